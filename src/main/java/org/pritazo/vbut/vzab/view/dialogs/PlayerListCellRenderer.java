/*
 * Draws list entries that are players as a label with the player's name and small image; any other
 * value falls back to the default rendering.
 */
package org.pritazo.vbut.vzab.view.dialogs;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import org.pritazo.vbut.vzab.model.IPlayer;

public class PlayerListCellRenderer extends DefaultListCellRenderer{

    public static String getPlayerText(IPlayer player) {
        return player.getName();
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        if (value instanceof IPlayer) {
            IPlayer player = (IPlayer) value;
            // The default renderer gets the name string instead of the player and resets the icon
            // for non-icon values, so the player's icon is set after the call.
            JLabel label = (JLabel) super.getListCellRendererComponent(list, getPlayerText(player), index, isSelected, cellHasFocus);
            label.setIcon(player.getImageSmall());
            return label;
        }
        return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    }
}
