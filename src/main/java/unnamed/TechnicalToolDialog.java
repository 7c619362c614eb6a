/*
 * A document-modal Swing dialog in which the user picks rehabilitation technical tools from a
 * two-level category list and types free-text notes. The constructor builds the form and swaps the
 * category combo's model for a repository-backed RootToolModel. Selecting index 0 then sets off a
 * chain: onCategoryChanged installs a SubToolModel, that selection fires onSubtypeChanged, and
 * loadTools fills the table. Row selection shows the chosen tool's type in infoPanel. OK copies
 * the selected rows into selectedTools and disposes the dialog, after which the caller reads
 * getSelectedTools and getNotes.
 */
package unnamed;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import ru.medsoftpro.util.LblScrollPanel;
import ru.medsoftpro.util.table.PanelWithTable;
import ru.medsoftpro.util.table.TableRow;

import talon88.tools.TechnicalTool;

public class TechnicalToolDialog extends JDialog {

    /**
     * Only onOkClicked fills this list. It stays empty if the window is closed without OK, and
     * getSelectedTools returns this same list object.
     */
    private List<TechnicalTool> selectedTools = new ArrayList<>();

    private JButton okButton;
    private JComboBox categoryComboBox;
    private JComboBox subtypeComboBox;
    private JLabel notesLabel;
    private JLabel multiSelectHintLabel;
    private JLabel typeLabel;
    private JLabel paragraphLabel;
    private JLabel titleLabel;
    private JLabel sectionLabel;
    private JSeparator separator;
    private JLabel orderLabel;
    private LblScrollPanel infoPanel;
    private PanelWithTable toolTable;
    private JTextField notesField; // End of variables declaration

    /**
     * Creates new form TechnicalToolDialog
     */
    public TechnicalToolDialog(Window parent) {
        // With DOCUMENT_MODAL, setVisible(true) from the caller blocks until dispose runs, and
        // other windows sharing the parent's document root get no input meanwhile.
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL);
	
        // Must run before anything below, because every component field is created inside
        // initComponents.
        initComponents();
        // Placed after initComponents so that centring uses the size already computed by pack.
        setLocationRelativeTo(parent);
        
        // The two column headers pair by position with the two integers.
        toolTable.createTableModel(new String[]{ "Номер", "Вид технического средства" }, new Integer[]{80, 700 });
        toolTable.getTable().getSelectionModel().addListSelectionListener(new ToolSelectionListener());
	
        
        // top-level tool categories
        categoryComboBox.setModel(new RootToolModel()); 
        // Selecting index 0 fires onCategoryChanged, which installs a SubToolModel and selects its
        // index 0, which fires onSubtypeChanged and loadTools, so the table is filled before the
        // dialog is shown. If the repository returns no root nodes, JComboBox throws
        // IllegalArgumentException here.
        categoryComboBox.setSelectedIndex(0);
 
        // set order description at form
        orderLabel.setText("<html>Приказ Минтруда РФ от 13.02.2018 N 86Н об утверждении классификации технических средств реабилитации (изделий) в рамках федерального перечня реабилитационных мероприятий, технических средств реабилитации и услуг, предоставляемых инвалиду, утвержденного распоряжением Правительства РФ от 30.12.2005 г. N 2347-Р<html>");
    }
    
    /**
     * Runs on every selection change of the tool table, including intermediate adjusting events,
     * and only ever writes to infoPanel.
     */
    class ToolSelectionListener implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent event) {
            // The cast relies on the table holding only TechnicalTool rows, as loadTools supplies.
            TechnicalTool tool = (TechnicalTool) toolTable.getTable().getValue();
            // When getValue gives null, the panel keeps whatever text the previous selection put
            // there.
            if (tool != null) {
                infoPanel.setText("<html><strong>Вид технического средства: </strong>" + tool.getTypeTool() + "</html>");
            }
        }
    }
    
    /**
     * Updates the table with the tools of the selected subtype.
     */
    private void loadTools() {
    	// Needs a non-null ToolNode selection, or tn.getId() throws; the selectIndex(0) calls in
    	// the constructor and onCategoryChanged ensure one.
    	ToolNode tn = (ToolNode) subtypeComboBox.getSelectedItem();
    	// A fresh ToolRepository is queried each time, and the table contents are replaced, so any
    	// earlier row selection is lost.
    	toolTable.updateTable(new ToolRepository().getTools(tn.getId()));
    }
    
    /**
     * Get tools that user selected in dialog. 
     */
    public List<TechnicalTool> getSelectedTools() {
        return selectedTools;
    }

    /**
     * Get notes. 
     */
    public String getNotes() {
    	// Reads the field's current text; it stays readable after dispose, because the component
    	// object is kept.
    	return notesField.getText();
    }
    
    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        subtypeComboBox = new JComboBox<>();
        typeLabel = new JLabel();
        okButton = new JButton();
        toolTable = new PanelWithTable();
        separator = new JSeparator();
        paragraphLabel = new JLabel();
        orderLabel = new JLabel();
        titleLabel = new JLabel();
        categoryComboBox = new JComboBox<>();
        sectionLabel = new JLabel();
        notesLabel = new JLabel();
        notesField = new JTextField();
        multiSelectHintLabel = new JLabel();
        infoPanel = new LblScrollPanel();

        // Closing from the title bar ends the modal wait without onOkClicked, so selectedTools
        // keeps its previous contents, which are empty on first use.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(815, 620));
        // AbsoluteLayout places each component at fixed x, y, width and height; a width or height
        // of -1 means the component's preferred size.
        getContentPane().setLayout(new AbsoluteLayout());

        subtypeComboBox.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
        // The action listener is added only after this model is set, so installing it fires no
        // onSubtypeChanged.
        subtypeComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "6. Трости опорные и тактильные, костыли, опоры, поручни ", "7. Кресла-коляски с ручным приводом (комнатные, прогулочные, активного типа), с электроприводом, малогабаритные ", "8. Протезы и ортезы", "9. Ортопедическая обувь ", "10. Противопролежневые матрацы и подушки ", "11. Приспособления для одевания, раздевания и захвата предметов ", "12. Специальная одежда ", "13. Специальные устройства для чтения \"говорящих книг», для оптической коррекции слабовидения ", "14. Собаки-проводники с комплектом снаряжения", "15. Медицинские термометры и тонометры с речевым выходом ", "16. Сигнализаторы звука световые и вибрационные ", "17. Слуховые аппараты, в том числе с ушными вкладышами индивидуального изготовления ", "18. Телевизоры с телетекстом для приема программ со скрытыми субтитрами ", "19. Телефонные устройства с текстовым выходом ", "20. Голосообразующие аппараты ", "21. Специальные средства при нарушениях функций выделения (моче- и калоприемники) ", "22. Абсорбирующее белье, подгузники ", "23. Кресла-стулья с санитарным оснащением " }));
        subtypeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSubtypeChanged(evt);
            }
        });
        // Every action event on this combo reloads the table, including events fired by
        // programmatic setSelectedIndex calls.
        getContentPane().add(subtypeComboBox, new AbsoluteConstraints(10, 160, 780, -1));

        typeLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
        typeLabel.setText("<html>Вид технического средства реабилитации (изделия)</html>");
        getContentPane().add(typeLabel, new AbsoluteConstraints(10, 190, 310, 20));

        okButton.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
        okButton.setText("Готово");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onOkClicked(evt);
            }
        });
        getContentPane().add(okButton, new AbsoluteConstraints(540, 550, 250, -1));
        getContentPane().add(toolTable, new AbsoluteConstraints(10, 210, 780, 190));

        getContentPane().add(separator, new AbsoluteConstraints(10, 540, 780, 10));

        paragraphLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
        paragraphLabel.setText("<html>Подпункт раздела</html>");
        getContentPane().add(paragraphLabel, new AbsoluteConstraints(10, 140, 700, 20));

        orderLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.ITALIC, 10));
        orderLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        // The constructor replaces this text afterwards, since it calls setText once
        // initComponents returns.
        orderLabel.setText("<html>Приказ Минтруда России от 28.12.2017 N 888н \"Об утверждении перечня показаний и противопоказаний для обеспечения инвалидов техническими средствами реабилитации\"\n</html>");
        orderLabel.setVerticalAlignment(SwingConstants.TOP);
        getContentPane().add(orderLabel, new AbsoluteConstraints(330, 0, 470, 60));

        titleLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 16));
        titleLabel.setText("Технические средства реабилитации");
        getContentPane().add(titleLabel, new AbsoluteConstraints(10, 10, 290, -1));

        categoryComboBox.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
        // As with the subtype combo, setting this model before adding the listener fires no
        // onCategoryChanged; the constructor later replaces it with a RootToolModel.
        categoryComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "6. Трости опорные и тактильные, костыли, опоры, поручни ", "7. Кресла-коляски с ручным приводом (комнатные, прогулочные, активного типа), с электроприводом, малогабаритные ", "8. Протезы и ортезы", "9. Ортопедическая обувь ", "10. Противопролежневые матрацы и подушки ", "11. Приспособления для одевания, раздевания и захвата предметов ", "12. Специальная одежда ", "13. Специальные устройства для чтения \"говорящих книг», для оптической коррекции слабовидения ", "14. Собаки-проводники с комплектом снаряжения", "15. Медицинские термометры и тонометры с речевым выходом ", "16. Сигнализаторы звука световые и вибрационные ", "17. Слуховые аппараты, в том числе с ушными вкладышами индивидуального изготовления ", "18. Телевизоры с телетекстом для приема программ со скрытыми субтитрами ", "19. Телефонные устройства с текстовым выходом ", "20. Голосообразующие аппараты ", "21. Специальные средства при нарушениях функций выделения (моче- и калоприемники) ", "22. Абсорбирующее белье, подгузники ", "23. Кресла-стулья с санитарным оснащением " }));
        categoryComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onCategoryChanged(evt);
            }
        });
        getContentPane().add(categoryComboBox, new AbsoluteConstraints(10, 110, 780, -1));

        sectionLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
        sectionLabel.setText("<html>Пункт раздела «Технические средства реабилитации» федерального перечня реабилитационных мероприятий, технических средств реабилитации и услуг, предоставляемых инвалиду</html>");
        getContentPane().add(sectionLabel, new AbsoluteConstraints(10, 70, 780, 40));

        notesLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
        notesLabel.setText("Примечания (количество, кратность и пр.)");
        getContentPane().add(notesLabel, new AbsoluteConstraints(10, 490, -1, 20));

        notesField.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
        getContentPane().add(notesField, new AbsoluteConstraints(10, 510, 780, -1));

        multiSelectHintLabel.setText("<html>(множественный выбор - <b>Ctrl</b> или <b>Shift</b>)</html>");
        getContentPane().add(multiSelectHintLabel, new AbsoluteConstraints(340, 190, 280, 20));
        getContentPane().add(infoPanel, new AbsoluteConstraints(10, 410, 780, 70));

        // Sizes the window from the components' constraints; the 815 by 620 minimum set above
        // still applies.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void onSubtypeChanged(ActionEvent evt) {//GEN-FIRST:event_onSubtypeChanged
        loadTools();
    }//GEN-LAST:event_onSubtypeChanged

    private void onOkClicked(ActionEvent evt) {//GEN-FIRST:event_onOkClicked
        // Clearing first keeps the list to the rows chosen in this click, even if the list was
        // filled earlier.
        selectedTools.clear();
        // Selected rows are copied in the order getSelectedTableRows returns them; no selection
        // yields an empty list.
        for (TableRow tableRow : toolTable.getSelectedTableRows()) {
            // Every table row must be a TechnicalTool, as loaded by loadTools, or this cast
            // throws.
            selectedTools.add((TechnicalTool) tableRow);
        }
        // Disposing ends the modal block in the caller, which then reads the results.
        dispose();
    }//GEN-LAST:event_onOkClicked

    private void onCategoryChanged(ActionEvent evt) {//GEN-FIRST:event_onCategoryChanged
        // The cast holds because the constructor installed a RootToolModel; it would fail while
        // the initial String model is still in place.
        ToolNode tn = (ToolNode) categoryComboBox.getSelectedItem();
        // Each category change builds a new model from the repository, discarding the previous
        // subtype list and selection.
        subtypeComboBox.setModel(new SubToolModel(tn));
        // Requires the category to have at least one child, or setSelectedIndex throws
        // IllegalArgumentException; otherwise it fires onSubtypeChanged and so loadTools.
        subtypeComboBox.setSelectedIndex(0);
    }//GEN-LAST:event_onCategoryChanged


    /**
     * Holds the root nodes fetched once when the model is built. Listener registration is ignored,
     * so the model never announces changes; JComboBox.setSelectedItem still fires its action event
     * after updating the selection, which is what drives onCategoryChanged.
     */
    class RootToolModel implements ComboBoxModel {

        private final List<ToolNode> items;
        private ToolNode selectedItem;

        public RootToolModel() {
            items = new ToolRepository().getRootNodes();
        }

        @Override
        public void setSelectedItem(Object anItem) {
            // Anything other than a ToolNode or null throws ClassCastException; null clears the
            // selection.
            selectedItem = (ToolNode) anItem;
        }

        @Override
        public Object getSelectedItem() {
            return selectedItem;
        }

        @Override
        public int getSize() {
            return items.size();
        }

        @Override
        public Object getElementAt(int index) {
            return items.get(index);
        }

        /**
         * No listener is stored, so the combo is never told of changes; the dialog replaces the
         * whole model instead of editing it.
         */
        @Override
        public void addListDataListener(ListDataListener l) {
        }

        @Override
        public void removeListDataListener(ListDataListener l) {
        }
    }

    /**
     * Same structure as RootToolModel, but it lists the children of one node, fetched once in the
     * constructor.
     */
    class SubToolModel implements ComboBoxModel {

        private final List<ToolNode> items;
        private ToolNode selectedItem;

        public SubToolModel(ToolNode toolNode) {
            // toolNode must be non-null, because its id is read immediately.
            items = new ToolRepository().getChildNodes(toolNode.getId());
        }

        @Override
        public void setSelectedItem(Object anItem) {
            // As in RootToolModel, only ToolNode or null is accepted.
            selectedItem = (ToolNode) anItem;
        }

        @Override
        public Object getSelectedItem() {
            return selectedItem;
        }

        @Override
        public int getSize() {
            return items.size();
        }

        @Override
        public Object getElementAt(int index) {
            return items.get(index);
        }

        @Override
        public void addListDataListener(ListDataListener l) {
        }

        @Override
        public void removeListDataListener(ListDataListener l) {
        }

    }
}
