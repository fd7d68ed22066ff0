/*
 * Loads a saved game file chosen by the user, installs it on the viewer's panel and merges its
 * players into the viewer's list. actionPerformed first offers to save a modified game via
 * SaveGameAction.saveGame, then calls the static openGame.
 */
package org.pritazo.vbut.vzab.view.events;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.pritazo.vbut.vzab.VZabException;
import org.pritazo.vbut.vzab.io.IOTools;
import org.pritazo.vbut.vzab.io.impl.IOFactory;
import org.pritazo.vbut.vzab.model.IGame;
import org.pritazo.vbut.vzab.model.IPlayer;
import org.pritazo.vbut.vzab.view.ExtensionFileFilter;
import org.pritazo.vbut.vzab.view.Main;
import org.pritazo.vbut.vzab.view.Viewer;

@SuppressWarnings("serial")
public class OpenGameAction extends AbstractAction {

	private Viewer myView;
	
	public OpenGameAction(Viewer view) {
		super("open game", IOTools.loadIcon("/images/open.png"));
		putValue(Action.SHORT_DESCRIPTION, "Open saved game");
		myView = view;
	}
	
	/**
	 * True only when a file was chosen and read; on cancel or a VZabException it returns false and
	 * the panel keeps its previous game, since setGame is never reached.
	 */
	public static boolean openGame(Viewer view) {
		JFileChooser fc = new JFileChooser(".");
		fc.setMultiSelectionEnabled(false);
		fc.setDialogTitle("Open saved game...");
		fc.addChoosableFileFilter(new ExtensionFileFilter(Main.GAME_EXTENSION, "VZab game file (*.vzg)"));
		if (fc.showOpenDialog(view) == JFileChooser.APPROVE_OPTION) {
			try {
				IGame newGame = IOFactory.newReader().readGame(fc.getSelectedFile().getAbsolutePath(), 8, 8, Main.getMaxWidth(), Main.getMaxHeight());
				view.getVPanel().setGame(newGame);
				List<IPlayer> players = view.getPlayers();
				List<IPlayer> loadedPlayers = newGame.getPlayers();
				int count = loadedPlayers.size();
				// Players from the file are appended only if contains finds no equal entry already
				// in the list, so repeated loads add no duplicates.
				for (int i = 0; i < count; i++) {
					IPlayer player = loadedPlayers.get(i);
					if (!players.contains(player)) {
						players.add(player);						
					}
				}
			} catch (VZabException ex) {
				JOptionPane.showMessageDialog(view, 
					"Unable to open file:\n\"" + fc.getSelectedFile().getAbsolutePath() + "\".\n" 
					+ "Error: " + ex.getMessage(), 
					"Error", 
					JOptionPane.ERROR_MESSAGE);
				return false;
			}
			// Reached only after a successful load.
			view.updateDimensions();
			view.updateView();
			return true;
		}
		return false;
	}
		
	public void actionPerformed(ActionEvent e) {
		IGame currentGame = myView.getVPanel().getGame();
		if (currentGame != null && currentGame.isModified()) {
			int option =  JOptionPane.showConfirmDialog(myView, 
					"Current game is modified.\nDo you want to save it?", 
					"Save game", 
					JOptionPane.YES_NO_CANCEL_OPTION, 
					JOptionPane.QUESTION_MESSAGE);
			switch (option) {
			// A successful save falls through to the NO_OPTION break and opening proceeds; a
			// failed save, Cancel or closing the prompt returns.
			case JOptionPane.OK_OPTION:
				if (!SaveGameAction.saveGame(myView)) {
					return;
				}
			case JOptionPane.NO_OPTION:
				break;
			default:
				return;
			}
		}
		openGame(myView);
	}

}
