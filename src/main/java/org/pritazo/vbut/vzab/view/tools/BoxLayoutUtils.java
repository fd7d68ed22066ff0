package org.pritazo.vbut.vzab.view.tools;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panels laid out with BoxLayout, and alignment of groups of components.
 */
public class BoxLayoutUtils {

    /** @return new panel whose components are laid out left to right */
    public static JPanel createHorizontalPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        return panel;
    }

    /** @return new panel whose components are laid out top to bottom */
    public static JPanel createVerticalPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        return panel;
    }

    /** Gives every component the same horizontal alignment. */
    public static void setGroupAlignmentX(JComponent[] components, float alignment) {
        for (JComponent c : components) {
            c.setAlignmentX(alignment);
        }
    }

    /** Gives every component the same vertical alignment. */
    public static void setGroupAlignmentY(JComponent[] components, float alignment) {
        for (JComponent c : components) {
            c.setAlignmentY(alignment);
        }
    }
}
