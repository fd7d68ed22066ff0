/*
 * Redoes the next move of the panel's current game and refreshes the viewer; enabled only while a
 * game exists that can redo a move.
 */
package org.pritazo.vbut.vzab.view.events;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.pritazo.vbut.vzab.io.IOTools;
import org.pritazo.vbut.vzab.model.IGame;
import org.pritazo.vbut.vzab.view.Viewer;

@SuppressWarnings("serial")
public class RedoMoveAction extends AbstractAction {

	private Viewer myView;
	
	public RedoMoveAction(Viewer view) {
		super("redo move", IOTools.loadIcon("/images/redo.png"));
		putValue(Action.SHORT_DESCRIPTION, "Redo move");
		myView = view;
	}
	
	public void actionPerformed(ActionEvent e) {
		// Rechecked here so redoMove is never called on a missing game or with nothing to redo;
		// the view is refreshed either way.
		if (this.isEnabled() == true) {
			myView.getVPanel().getGame().redoMove();
		}
		myView.updateView();
	}
	
	public boolean isEnabled() {
		IGame game = myView.getVPanel().getGame();
		if (game == null) {
			return false;
		}
		return game.canRedoMove();
	}
	
}
