/*
 * Opens the player-list editing dialog on the viewer's current players, then refreshes the viewer.
 */
package org.pritazo.vbut.vzab.view.events;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.pritazo.vbut.vzab.io.IOTools;
import org.pritazo.vbut.vzab.view.Viewer;
import org.pritazo.vbut.vzab.view.dialogs.EditPlayersListDialog;

@SuppressWarnings("serial")
public class EditPlayersAction extends AbstractAction {

	private Viewer myView;
	
	public EditPlayersAction(Viewer view) {
		super("Edit players list", IOTools.loadIcon("/images/editplayers.png"));
		putValue(Action.SHORT_DESCRIPTION, "Edit players list");
		myView = view;
	}
	
	public void actionPerformed(ActionEvent e) {
		new EditPlayersListDialog(myView, myView.getPlayers());
		// Runs once the dialog constructor returns, so the view shows whatever the dialog did to
		// the player list.
		myView.updateView();
	}
	
}
