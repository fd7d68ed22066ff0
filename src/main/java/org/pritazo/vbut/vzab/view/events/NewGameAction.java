/*
 * Starts a new game. It first offers to save a modified current game through
 * SaveGameAction.saveGame, then installs the game produced by a NewGameDialog built from the
 * current game and the viewer's players.
 */
package org.pritazo.vbut.vzab.view.events;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.pritazo.vbut.vzab.io.IOTools;
import org.pritazo.vbut.vzab.model.IGame;
import org.pritazo.vbut.vzab.view.VPanel;
import org.pritazo.vbut.vzab.view.Viewer;
import org.pritazo.vbut.vzab.view.dialogs.NewGameDialog;

@SuppressWarnings("serial")
public class NewGameAction extends AbstractAction {

	private Viewer myView;
	
	public NewGameAction(Viewer view) {
		super("new game", IOTools.loadIcon("/images/new.png"));
		putValue(Action.SHORT_DESCRIPTION, "Start new game");
		myView = view;
	}
	
	public void actionPerformed(ActionEvent e) {
		VPanel panel = myView.getVPanel();
		IGame currentGame = panel.getGame();
		if (currentGame != null && currentGame.isModified()) {
			int option =  JOptionPane.showConfirmDialog(myView, 
					"Current game is modified.\nDo you want to save it?", 
					"Save game", 
					JOptionPane.YES_NO_CANCEL_OPTION, 
					JOptionPane.QUESTION_MESSAGE);
			switch (option) {
			// OK_OPTION has the same value as YES_OPTION; a successful save falls through to the
			// NO_OPTION break and continues, while a failed save aborts.
			case JOptionPane.OK_OPTION:
				if (!SaveGameAction.saveGame(myView)) {
					return;
				}
			case JOptionPane.NO_OPTION:
				break;
			// Cancel or closing the prompt aborts without starting a new game.
			default:
				return;	
			}
		}
		NewGameDialog dialog = new NewGameDialog(myView, currentGame, myView.getPlayers());
		if (dialog.getResult()) {
			panel.setGame(dialog.getGame());
		}
		myView.updateDimensions();
		myView.updateView();
	}
	
	public boolean isEnabled() {
		// Evaluated on each call from current state rather than from the stored enabled flag: a
		// new game needs at least two players.
		if (myView.getPlayers().size() < 2) {
			return false;
		}
		return true;
	}
	
}
