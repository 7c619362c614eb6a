// Stand-in for the maker's utility library, which can't be had: only the members that
// TechnicalToolDialog calls.
package ru.medsoftpro.util.table;

/**
 * A row of a PanelWithTable, which reads its cells through this interface.
 */
public interface TableRow {

    /**
     * Value of the cell in the given column.
     */
    Object getColumnValue(int column);
}
