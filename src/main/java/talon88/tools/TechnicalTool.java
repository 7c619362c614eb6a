package talon88.tools;

import ru.medsoftpro.util.table.TableRow;

/**
 * Technical rehabilitation tool of the classification: its number and its type. As a table row
 * its cells are the number and the type.
 */
public class TechnicalTool implements TableRow {

    private final String number;
    private final String typeTool;

    public TechnicalTool(String number, String typeTool) {
        this.number = number;
        this.typeTool = typeTool;
    }

    public String getNumber() {
        return number;
    }

    public String getTypeTool() {
        return typeTool;
    }

    @Override
    public Object getColumnValue(int column) {
        return column == 0 ? number : typeTool;
    }
}
