/*
 * Builds the main game window around a given VPanel. It reads the window position and three
 * message flags from the settings, puts a toolbar of game actions above the panel and a status bar
 * below it, and sends the panel's mouse input to one VMouseListener. Toolbar actions are kept in a
 * list so updateView can refresh their enabled state together with the status bar. Closing the
 * window is intercepted: a modified game may be saved first or the close cancelled, then the
 * player list, the window position and the message flags are written out and the process exits.
 */
package org.pritazo.vbut.vzab.view;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;

import org.pritazo.vbut.vzab.VZabException;
import org.pritazo.vbut.vzab.io.ISettings;
import org.pritazo.vbut.vzab.io.IWriter;
import org.pritazo.vbut.vzab.io.impl.IOFactory;
import org.pritazo.vbut.vzab.model.IGame;
import org.pritazo.vbut.vzab.model.IPlayer;
import org.pritazo.vbut.vzab.view.events.AboutAction;
import org.pritazo.vbut.vzab.view.events.EditPlayersAction;
import org.pritazo.vbut.vzab.view.events.NewGameAction;
import org.pritazo.vbut.vzab.view.events.OpenGameAction;
import org.pritazo.vbut.vzab.view.events.RedoMoveAction;
import org.pritazo.vbut.vzab.view.events.SaveGameAction;
import org.pritazo.vbut.vzab.view.events.UndoMoveAction;

/**
 * View class.
 */
public class Viewer extends JFrame {

    /**
     * The close handler reads the current game and the three message flags back from this panel.
     */
    private final VPanel myVPanel;
    /**
     * The very list passed to the constructor, not a copy; the close handler writes this list to
     * the players file.
     */
    private final List<IPlayer> myPlayers;
    /**
     * Every action placed on the toolbar, in toolbar order, so updateView can refresh them all.
     */
    private List<Action> myActions;
    private StatusBar myStatusBar;
    
    
    /**
     * Returns component in which game table shown.
     * @return component in which game table shown.
     */
    public VPanel getVPanel() {
        return myVPanel;
    }
    
    /**
     * Returns list of players available for start game
     * with. It is list which get to constructor.
     * @return list of players available for start game
     * with.
     */
    public List<IPlayer> getPlayers() {
        return myPlayers;
    }

    /**
     * Constructor. Builds and show view.
     * @param settings settings used for window position and messages.
     * @param vPanel instance of VPanel with game.
     * @param playersList list of available for game players.
     */
    public Viewer(ISettings settings, VPanel vPanel, List<IPlayer> playersList) {
        super("VZab by Example Author, AMSE 2007.");
        // Closing does nothing by itself; VWindowListener decides whether to save, cancel or exit.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new VWindowListener());
        setLocation(settings.getMainWindowX(), settings.getMainWindowY());
        // From here on the panel holds the message flags, and on close they are read back from the
        // panel, not from the settings.
        vPanel.setDieMessageShow(settings.isDieMessageShow());
        vPanel.setWinMessageShow(settings.isWinMessageShow());
        vPanel.setGrayMessageShow(settings.isGrayMessageShow());
        
        // Fields are set before the toolbar is built because addToToolBar adds to myActions, and
        // the status bar must exist before updateView runs at the end.
        myPlayers = playersList;
        myVPanel = vPanel;
        myActions = new LinkedList<Action>();
        myStatusBar = new StatusBar(this);
        
        getContentPane().add(createMainToolBar(), BorderLayout.NORTH);
        getContentPane().add(vPanel);
        getContentPane().add(myStatusBar, BorderLayout.SOUTH);
        
        // One listener object receives both mouse events and mouse motion events from the panel.
        VMouseListener mouseListener = new VMouseListener(this);
        vPanel.addMouseListener(mouseListener);
        vPanel.addMouseMotionListener(mouseListener);

        // Sizes the frame to its content before the size is fixed and the frame is shown.
        pack();
        setResizable(false);
        
        setVisible(true);
        updateView();
    } 

    
    /**
     * Add action to toolbar and myActions.
     * @param toolBar toolbar
     * @param action action
     */
    private void addToToolBar(JToolBar toolBar, Action action) {
        myActions.add(action);
        toolBar.add(action);
    }
    
    private JToolBar createMainToolBar() {
        JToolBar toolBar = new JToolBar();
        
        addToToolBar(toolBar, new NewGameAction(this));
        
        addToToolBar(toolBar, new OpenGameAction(this));
        addToToolBar(toolBar, new SaveGameAction(this));
        
        toolBar.addSeparator();
        
        addToToolBar(toolBar, new UndoMoveAction(this));
        addToToolBar(toolBar, new RedoMoveAction(this));
        
        toolBar.addSeparator();
        
        addToToolBar(toolBar, new EditPlayersAction(this));

        toolBar.addSeparator();

        addToToolBar(toolBar, new AboutAction(this));
        
        toolBar.setFloatable(false);

        return toolBar;
    }
    
    public void updateView() {
        // re-apply each action's own enabled state
        Iterator<Action> iterator = myActions.iterator();
        while (iterator.hasNext()) {
            Action next = iterator.next();
            next.setEnabled(next.isEnabled());
        }
        myStatusBar.updateStatusBar();
        repaint();
    }   

    /**
     * Repacks the frame so it follows a change in the panel's preferred size, repainting before
     * and after.
     */
    public void updateDimensions() {
        repaint();
        pack();
        repaint();

    }
    
    
    
    private class VWindowListener extends WindowAdapter {
        
        
        @Override
        public void windowClosing(WindowEvent event) {
            IGame game = getVPanel().getGame();
            if (game != null && game.isModified()) {
                int answer = JOptionPane.showConfirmDialog(Viewer.this, 
                        "Current game is modified.\nDo you want to save it?", 
                        "Save game",  
                        JOptionPane.YES_NO_CANCEL_OPTION, 
                        JOptionPane.QUESTION_MESSAGE);
                // Closing the confirm dialog returns CLOSED_OPTION, which falls to default and
                // proceeds like No.
                switch (answer) {
                case JOptionPane.CANCEL_OPTION:
                    return;
                case JOptionPane.YES_OPTION:
                    // If saving does not succeed, the window stays open and nothing is written.
                    if (!SaveGameAction.saveGame(Viewer.this)) {
                        return;
                    }
                    break;
                case JOptionPane.NO_OPTION:
                default:
                    break;
                }
            }
            // Players and settings are written in separate try blocks so a failure in one still
            // lets the other be attempted; the finally block exits the process even if creating
            // the writer throws.
            try {
                IWriter writer = IOFactory.newWriter();
                try {
                    writer.writePlayers(getPlayers(), Main.PLAYERS_FILENAME);
                } catch (VZabException e) {
                    JOptionPane.showMessageDialog(Viewer.this, "Error while saving players list: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                }
                try {
                    VPanel panel = getVPanel();
                    // Saves the current window position and the panel's three message flags.
                    writer.writeSettings(Main.SETTINGS_FILENAME, getX(), getY(), 
                            panel.isWinMessageShow(), panel.isDieMessageShow(), panel.isGrayMessageShow());
                } catch (VZabException e) {
                    JOptionPane.showMessageDialog(Viewer.this, "Error while saving settings: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                }
            } finally {
                System.exit(0);
            }
        }
        
    }
}
