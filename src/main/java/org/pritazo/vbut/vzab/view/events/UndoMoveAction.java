/*
 * Undoes the last move of the panel's current game and refreshes the viewer; enabled only while a
 * game exists that can undo a move.
 */
package org.pritazo.vbut.vzab.view.events;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.pritazo.vbut.vzab.io.IOTools;
import org.pritazo.vbut.vzab.model.IGame;
import org.pritazo.vbut.vzab.view.Viewer;

@SuppressWarnings("serial")
public class UndoMoveAction extends AbstractAction {

	private Viewer myView;
	
	public UndoMoveAction(Viewer view) {
		super("undo move", IOTools.loadIcon("/images/undo.png"));
		putValue(Action.SHORT_DESCRIPTION, "Undo move");
		myView = view;
	}
	
	public void actionPerformed(ActionEvent e) {
		// Rechecked here so undoMove is never called on a missing game or with nothing to undo;
		// the view is refreshed either way.
		if (this.isEnabled() == true) {
			myView.getVPanel().getGame().undoMove();
		}
		myView.updateView();
	}
	
	public boolean isEnabled() {
		IGame game = myView.getVPanel().getGame();
		if (game == null) {
			return false;
		}
		return game.canUndoMove();
	}
}
