// Stand-in for the maker's utility library, which can't be had: only the members that
// TechnicalToolDialog calls.
package ru.medsoftpro.util;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Scroll pane holding a label, for text longer than the space given to it.
 */
public class LblScrollPanel extends JScrollPane {

    private final JLabel label = new JLabel();

    public LblScrollPanel() {
        label.setVerticalAlignment(SwingConstants.TOP);
        setViewportView(label);
    }

    /**
     * Sets the label's text, which may be HTML.
     */
    public void setText(String text) {
        label.setText(text);
    }
}
