/*
 * Shows the current player's name and small icon in a horizontal strip with a lowered etched
 * border. The constructor adds a fixed caption, an empty value label and trailing glue. After each
 * change to the game state, updateStatusBar must be called to refill the value label from the
 * viewer panel's game, or to blank it when no game is set.
 */
package org.pritazo.vbut.vzab.view;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.pritazo.vbut.vzab.model.IGame;
import org.pritazo.vbut.vzab.model.IPlayer;
import org.pritazo.vbut.vzab.view.dialogs.PlayerListCellRenderer;

/**
 * Game status bar, which shows the information about current player
 */
@SuppressWarnings("serial")
public class StatusBar extends JPanel {

    private Viewer myView;
    private JLabel myCurrentPlayerLabel;

    public StatusBar(Viewer view) {
        super();
        
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        
        Dimension minimumSize = getMinimumSize();
        // Raises the minimum height to at least 23 pixels: a computed 18 becomes 23, while 30
        // stays 30.
        minimumSize.height = Math.max(minimumSize.height, 23);
        setMinimumSize(minimumSize);

        // remember important objects
        myView = view;
        
        // Fill in status bar elements
        fillElements();
    }

    private void fillElements() {
        add(new JLabel("Current player: "));
        myCurrentPlayerLabel = new JLabel();
        add(myCurrentPlayerLabel);
        // Glue takes up the spare width, so both labels stay packed to the left.
        add(Box.createHorizontalGlue());
    }

    public void updateStatusBar() {
        IGame game = myView.getVPanel().getGame();
        if (game != null) {

            IPlayer player = game.getPlayers().get(game.getCurrentPlayer());
            myCurrentPlayerLabel.setText(PlayerListCellRenderer.getPlayerText(player));
            myCurrentPlayerLabel.setIcon(player.getImageSmall());

        } else {
            myCurrentPlayerLabel.setText("");
            myCurrentPlayerLabel.setIcon(null);
        }
    }

}
