/*
 * Drives a TechnicalToolDialog through its own components and checks each state against what
 * ToolRepository returns for the same numbers. JUnit makes a new instance per test, so each test
 * gets a fresh dialog whose combos, table, field and button are found by type and position in the
 * content pane. Helpers reduce combos, node lists, tool lists and table rows to lists of numbers,
 * so every comparison is by number alone.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import ru.medsoftpro.util.LblScrollPanel;
import ru.medsoftpro.util.table.PanelWithTable;
import talon88.tools.TechnicalTool;

/**
 * Each job of the dialog, as a caller creates it, with the real repository and data file.
 */
class TechnicalToolDialogTest {

    private final ToolRepository repository = new ToolRepository();
    /**
     * Never made visible here, so no test waits for the dialog to close.
     */
    private final TechnicalToolDialog dialog = new TechnicalToolDialog(null);
    // the content pane holds the subsection combo first, then the section combo
    private final JComboBox<?> subtypes = find(JComboBox.class, 0);
    private final JComboBox<?> categories = find(JComboBox.class, 1);
    private final JTable table = find(PanelWithTable.class, 0).getTable();

    /**
     * Only direct children of the content pane are searched, in pane order; index counts among
     * matches of the type, and too few matches throws IndexOutOfBoundsException.
     */
    private <T> T find(Class<T> type, int index) {
        List<T> found = new ArrayList<>();
        for (Component component : dialog.getContentPane().getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
        }
        return found.get(index);
    }

    private static List<String> ids(List<ToolNode> nodes) {
        List<String> ids = new ArrayList<>();
        for (ToolNode node : nodes) {
            ids.add(node.getId());
        }
        return ids;
    }

    /**
     * Every combo item must be a ToolNode, or the cast throws.
     */
    private static List<String> ids(JComboBox<?> combo) {
        List<ToolNode> nodes = new ArrayList<>();
        for (int i = 0; i < combo.getItemCount(); i++) {
            nodes.add((ToolNode) combo.getItemAt(i));
        }
        return ids(nodes);
    }

    private static List<String> numbers(List<TechnicalTool> tools) {
        List<String> numbers = new ArrayList<>();
        for (TechnicalTool tool : tools) {
            numbers.add(tool.getNumber());
        }
        return numbers;
    }

    /**
     * Column 0 holds the number, as TechnicalTool.getColumnValue returns it for column 0.
     */
    private List<String> tableNumbers() {
        List<String> numbers = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++) {
            numbers.add((String) table.getValueAt(row, 0));
        }
        return numbers;
    }

    private String selectedId(JComboBox<?> combo) {
        return ((ToolNode) combo.getSelectedItem()).getId();
    }

    @Test
    void opensWithFirstSectionAndSubsection() {
        assertEquals(ids(repository.getRootNodes()), ids(categories));
        assertEquals(0, categories.getSelectedIndex());
        // Passes only if the dialog fills the subsection combo from the selected section and
        // selects its first entry.
        assertEquals(ids(repository.getChildNodes(selectedId(categories))), ids(subtypes));
        assertEquals(0, subtypes.getSelectedIndex());
        assertEquals(numbers(repository.getTools(selectedId(subtypes))), tableNumbers());
    }

    @Test
    void choosingSectionLoadsItsSubsectionsAndTools() {
        // Needs at least two sections; the subsection combo must reset to index 0.
        categories.setSelectedIndex(1);
        assertEquals(ids(repository.getChildNodes(selectedId(categories))), ids(subtypes));
        assertEquals(0, subtypes.getSelectedIndex());
        assertEquals(numbers(repository.getTools(selectedId(subtypes))), tableNumbers());
    }

    @Test
    void choosingSubsectionLoadsItsTools() {
        // Needs at least two subsections in the first section.
        subtypes.setSelectedIndex(1);
        assertEquals(numbers(repository.getTools(selectedId(subtypes))), tableNumbers());
    }

    @Test
    void selectedToolTypeIsShownAndKept() {
        // The label is the viewport view that LblScrollPanel sets.
        JLabel info = (JLabel) find(LblScrollPanel.class, 0).getViewport().getView();
        // Tool 1 matches table row 1 because the rows follow getTools order.
        TechnicalTool tool = repository.getTools(selectedId(subtypes)).get(1);
        table.setRowSelectionInterval(1, 1);
        assertTrue(info.getText().contains(tool.getTypeTool()));
        String text = info.getText();
        // Clearing the selection must leave the last shown type in place.
        table.clearSelection();
        assertEquals(text, info.getText());
    }

    @Test
    void okGivesSelectedToolsAndNotes() {
        table.setRowSelectionInterval(0, 1);
        find(JTextField.class, 0).setText("2 шт., раз в год");
        find(JButton.class, 0).doClick();
        List<TechnicalTool> tools = repository.getTools(selectedId(subtypes));
        // Rows 0 and 1 selected give the first two tools, in table order.
        assertEquals(numbers(tools.subList(0, 2)), numbers(dialog.getSelectedTools()));
        assertEquals("2 шт., раз в год", dialog.getNotes());
        // OK disposes the dialog, so it is no longer displayable.
        assertFalse(dialog.isDisplayable());
    }

    @Test
    void okWithoutSelectionGivesNoTools() {
        find(JButton.class, 0).doClick();
        assertTrue(dialog.getSelectedTools().isEmpty());
    }
}
