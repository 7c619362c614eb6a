// Stand-in for the maker's utility library, which can't be had: only the members that
// TechnicalToolDialog calls.
package ru.medsoftpro.util.table;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Panel with a read-only table of TableRow objects in a scroll pane. Several rows can be selected.
 */
public class PanelWithTable extends JPanel {

    private final RowTable table = new RowTable();
    private List<? extends TableRow> rows = new ArrayList<>();

    public PanelWithTable() {
        super(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /**
     * Sets the columns and their preferred widths. Must be called before updateTable.
     */
    public void createTableModel(final String[] names, Integer[] widths) {
        table.setModel(new AbstractTableModel() {
            @Override
            public int getRowCount() {
                return rows.size();
            }

            @Override
            public int getColumnCount() {
                return names.length;
            }

            @Override
            public String getColumnName(int column) {
                return names[column];
            }

            @Override
            public Object getValueAt(int row, int column) {
                return rows.get(row).getColumnValue(column);
            }
        });
        for (int i = 0; i < widths.length; i++) {
            table.getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
        }
    }

    public RowTable getTable() {
        return table;
    }

    /**
     * Replaces the rows; the selection is cleared.
     */
    public void updateTable(List<? extends TableRow> rows) {
        this.rows = rows;
        ((AbstractTableModel) table.getModel()).fireTableDataChanged();
    }

    /**
     * Selected rows, in table order.
     */
    public List<TableRow> getSelectedTableRows() {
        List<TableRow> list = new ArrayList<>();
        for (int row : table.getSelectedRows()) {
            list.add(rows.get(row));
        }
        return list;
    }

    /**
     * The table, which gives the row object of its selection.
     */
    public class RowTable extends JTable {

        /**
         * Row object of the selected row, or null when none is selected.
         */
        public TableRow getValue() {
            int row = getSelectedRow();
            return row < 0 ? null : rows.get(row);
        }
    }
}
