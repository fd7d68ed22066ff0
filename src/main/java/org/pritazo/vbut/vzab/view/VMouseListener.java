/*
 * Mouse moves and drags only repaint the panel, so hover frames and the dragged piece follow the
 * cursor. Presses and releases first go to the panel, which starts or ends a move, and then
 * refresh the viewer.
 */
package org.pritazo.vbut.vzab.view;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

/**
 * Forwards mouse events to the game panel and refreshes the view.
 */
public class VMouseListener extends MouseInputAdapter {

    private Viewer myView;

    public VMouseListener(Viewer view) {
        super();
        myView = view;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        myView.getVPanel().repaint();
    }
    
    @Override
    public void mousePressed(MouseEvent e) {
        myView.getVPanel().onMousePressed(e);
        myView.updateView();
    }
    
    @Override
    public void mouseDragged(MouseEvent e) {
        myView.getVPanel().repaint();
    }
    
    @Override
    public void mouseReleased(MouseEvent e) {
        // The panel handles the release before updateView, so the refreshed view shows the
        // finished move.
        myView.getVPanel().onMouseReleased(e);
        myView.updateView();
    }

}
