/*
 * Checks that a mouse drag across the panel makes a game move. The mouse helper maps a cell to the
 * pixel at its centre, past the panel border, so each press and release lands inside the intended
 * cell.
 */
package org.pritazo.vbut.vzab.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.Arrays;

import org.junit.Test;
import org.pritazo.vbut.vzab.model.IGame;
import org.pritazo.vbut.vzab.model.IPlayer;
import org.pritazo.vbut.vzab.model.impl.ModelFactory;

public class VPanelTest {

    private static MouseEvent mouse(VPanel panel, int id, int cellX, int cellY) {
        int half = Main.CELL_SIZE / 2;
        // For cell x = 2 the pixel is BORDER_SIZE + 2 * CELL_SIZE + CELL_SIZE / 2, the middle of
        // that cell.
        return new MouseEvent(panel, id, 0, 0, VPanel.BORDER_SIZE + cellX * Main.CELL_SIZE + half,
            VPanel.BORDER_SIZE + cellY * Main.CELL_SIZE + half, 1, false, MouseEvent.BUTTON1);
    }

    @Test
    public void dragMakesMoveAndPassesTurn() {
        IPlayer red = ModelFactory.newPlayer("red", "/players/red-player");
        IPlayer blue = ModelFactory.newPlayer("blue", "/players/blue-player");
        IGame game = ModelFactory.newGame(8, 8, Arrays.asList(red, blue));
        VPanel panel = new VPanel(12, 12);
        panel.setGame(game);
        // Pressing on red's base at (1,1) and releasing on (2,2) must act like doMove, passing the
        // turn to blue and marking the game modified.
        panel.onMousePressed(mouse(panel, MouseEvent.MOUSE_PRESSED, 1, 1));
        panel.onMouseReleased(mouse(panel, MouseEvent.MOUSE_RELEASED, 2, 2));
        assertSame(red, game.getBoard().getPiece(2, 2).getPlayer());
        assertEquals(1, game.getCurrentPlayer());
        assertTrue(game.isModified());
    }
}
