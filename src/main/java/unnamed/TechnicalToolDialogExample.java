package unnamed;

import talon88.tools.TechnicalTool;

/**
 * Example of a caller: opens the dialog, waits until it is closed, then prints the chosen tools
 * and the notes.
 */
public class TechnicalToolDialogExample {

    public static void main(String[] args) {
        TechnicalToolDialog dialog = new TechnicalToolDialog(null);
        // Blocks until the dialog is disposed.
        dialog.setVisible(true);
        for (TechnicalTool tool : dialog.getSelectedTools()) {
            System.out.println(tool.getNumber() + " " + tool.getTypeTool());
        }
        System.out.println("Примечания: " + dialog.getNotes());
    }
}
