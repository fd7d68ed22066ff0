/*
 * Saves the panel's current game to a user-chosen file. The static saveGame is shared with the
 * new- and open-game actions, which rely on its boolean result to decide whether to continue;
 * after a successful write it clears the panel's modified flag.
 */
package org.pritazo.vbut.vzab.view.events;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.pritazo.vbut.vzab.VZabException;
import org.pritazo.vbut.vzab.io.IOTools;
import org.pritazo.vbut.vzab.io.impl.IOFactory;
import org.pritazo.vbut.vzab.model.IGame;
import org.pritazo.vbut.vzab.view.ExtensionFileFilter;
import org.pritazo.vbut.vzab.view.Main;
import org.pritazo.vbut.vzab.view.Viewer;

@SuppressWarnings("serial")
public class SaveGameAction extends AbstractAction {

	private Viewer myView;
	
	public SaveGameAction(Viewer view) {
		super("save game", IOTools.loadIcon("/images/save.png"));
		putValue(Action.SHORT_DESCRIPTION, "Save current game");
		myView = view;
	}
	
	public static boolean saveGame(Viewer view) {
		JFileChooser fc = new JFileChooser(".");
		fc.setMultiSelectionEnabled(false);
		fc.setDialogTitle("Save current game...");
		fc.addChoosableFileFilter(new ExtensionFileFilter(Main.GAME_EXTENSION, "VZab game file (*.vzg)"));
		if (fc.showSaveDialog(view) == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			String name = file.getName();
			String path = file.getAbsolutePath();
			// Searching from index 1 ignores a leading dot, so "game" and ".game" get "." plus
			// GAME_EXTENSION appended while "game.dat" is kept as typed.
			int dotIndex = name.indexOf('.', 1);		
			if (dotIndex == -1) {
				path += "." + Main.GAME_EXTENSION;
			}
			if (new File(path).exists()) {
				int answer = JOptionPane.showConfirmDialog(view, 
						"file \"" + path + "\" already exists.\nReplace it?", 
						"confirm replace",
						JOptionPane.YES_NO_OPTION, 
						JOptionPane.WARNING_MESSAGE);
				// Any answer but Yes, including closing the dialog, cancels without writing.
				if (answer != JOptionPane.YES_OPTION) {
					return false;
				}
			}
			try {
				IOFactory.newWriter().writeGame(view.getVPanel().getGame(), path);
			} catch (VZabException ex) {
				JOptionPane.showMessageDialog(view, 
					"Unable to save game to file:\n\"" + path + "\".\n" 
					+ "Error: " + ex.getMessage(), 
					"Error", 
					JOptionPane.ERROR_MESSAGE);
				return false;
			}
			// Cleared only after a successful write, which also turns this action off through
			// isEnabled.
			view.getVPanel().setModified(false);
			return true;
		}
		else {
			return false;
		}
	}
	
	public void actionPerformed(ActionEvent e) {
		saveGame(myView);
		// The save result is ignored; the refresh runs whether or not a file was written.
		myView.updateView();
	}
	
	public boolean isEnabled() {
		IGame g = myView.getVPanel().getGame();
		if (g != null && g.isModified()) {
			return true;
		}
		else {
			return false;
		}
	}
	
}
