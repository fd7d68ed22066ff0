/*
 * Shows program information: when fired, the action reads the text of readme.xml through a reader
 * from IOFactory and displays it in an information dialog over the viewer.
 */
package org.pritazo.vbut.vzab.view.events;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.pritazo.vbut.vzab.io.IOTools;
import org.pritazo.vbut.vzab.io.impl.IOFactory;
import org.pritazo.vbut.vzab.view.Viewer;

@SuppressWarnings("serial")
public class AboutAction extends AbstractAction {

	private Viewer myView;
	
	public AboutAction(Viewer view) {
		super("About VZab", IOTools.loadIcon("/images/about.png"));
		putValue(Action.SHORT_DESCRIPTION, "About this program");
		myView = view;
	}
	
	public void actionPerformed(ActionEvent e) {
		// The file is read again on every click, so no text is cached between uses.
		String about = IOFactory.newReader().readReadme("readme.xml");
		JOptionPane.showMessageDialog(myView, about, "About VZab", JOptionPane.INFORMATION_MESSAGE);
	}

}
