/*
 * Lets the user rename and reorder players in a modal dialog, leaving the given list unchanged
 * until Ok. Each player is wrapped in a shell; the shells fill both the list model shown in the
 * JList and the parallel myShells list, and Edit, Up and Down act on the selected shell, with Up
 * and Down swapping positions in both lists. Each of these three actions computes its own enabled
 * state from the current selection, and updateDialog, run on every selection change and after each
 * action, pushes that state to its button. Ok rebuilds the caller's list from the shells in their
 * current order; Cancel leaves it as it was.
 */
package org.pritazo.vbut.vzab.view.dialogs;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.pritazo.vbut.vzab.model.IPlayer;
import org.pritazo.vbut.vzab.model.IPlayerShell;
import org.pritazo.vbut.vzab.model.impl.ModelFactory;
import org.pritazo.vbut.vzab.view.tools.BoxLayoutUtils;
import org.pritazo.vbut.vzab.view.tools.GUITools;

/**
 * Dialog window for work with list of players. Shows list,
 * allow to change name of existing player and change order.<br>
 * If dialog was closed with Ok then the given list of players
 * is changed according to the list in this dialog window.
 * 
 */
public class EditPlayersListDialog extends JDialog {

    public static final String DEFAULT_PLAYER_NAME = "default-player";
    
    /**
     * The caller's list; only OkAction changes it, in place.
     */
    private List<IPlayer> myPlayers;
    /**
     * Shells in the current display order; kept in step with myListModel, which holds the same
     * shell objects.
     */
    private List<IPlayerShell> myShells;
    private DefaultListModel myListModel;
    private JList myPlayersList;
    /** Used for save result of showing dialog window */
    private boolean myResult;
    /**
     * The Edit, Up and Down actions, whose enabled state updateDialog refreshes.
     */
    private List<Action> myActions;

    /**
     * Constructor
     * @param owner instance of Frame which created it; it created
     * in center of this widow.
     * @param inPlayers list of players which we want to modify
     * and if return after showing is Ok. All changes will
     * applied to this list.
     */
    public EditPlayersListDialog(Frame owner, List<IPlayer> inPlayers) {
        super(owner, "Edit players list", true);
        myPlayers = inPlayers;
        myShells = new LinkedList<IPlayerShell>();
        myActions = new LinkedList<Action>();
        myResult = false;
        
        // create shells
        Iterator<IPlayer> iterator = inPlayers.iterator();
        while (iterator.hasNext()) {
            IPlayer player = iterator.next();
            // One shell per player, in the caller's order, so both shell lists start aligned.
            myShells.add(ModelFactory.newPlayerShell(player, false));
        }
        // show dialog
        getContentPane().add(createMainPanel(myShells));
        pack();
        // Centres the dialog over the owner: an owner at x = 100 with width 600 and a dialog 200
        // wide gives x = 100 + (600 - 200) / 2 = 300, and likewise for y.
        setLocation(owner.getX() + (owner.getWidth() - getWidth()) / 2, 
                owner.getY() + (owner.getHeight() - getHeight()) / 2);
        // The dialog is modal, so this call blocks until Ok or Cancel disposes it; the constructor
        // returns only then, and the caller can read getResult right away.
        this.setVisible(true);
        updateDialog();
    } 
    
    /**
     * Starting each action disabled stores false as its flag, so the first updateDialog that finds
     * the action enabled fires a change and the button follows.
     */
    private Action addToList(List<Action> actionsList, Action action) {
        actionsList.add(action);
        action.setEnabled(false);
        return action;
    }
    
    private JPanel createButtonsPanel() {
        final JPanel buttonsPanel = BoxLayoutUtils.createVerticalPanel();

        final JButton editButton = new JButton(addToList(myActions, new EditAction()));
        final JButton upButton = new JButton(addToList(myActions, new UpAction()));
        final JButton downButton = new JButton(addToList(myActions, new DownAction()));

        editButton.setToolTipText("Edit selected player");
        upButton.setToolTipText("Move up selected player");
        downButton.setToolTipText("Move down selected player");
        
        buttonsPanel.add(editButton);
        buttonsPanel.add(Box.createVerticalStrut(17));
        buttonsPanel.add(upButton);
        buttonsPanel.add(Box.createVerticalStrut(5));
        buttonsPanel.add(downButton);
        buttonsPanel.add(Box.createVerticalGlue());
        
        // Right-aligns the three buttons and gives them one common size so the column is even.
        BoxLayoutUtils.setGroupAlignmentX(new JComponent[] { editButton, upButton, downButton }, 1.0f);
        GUITools.createRecommendedMargin(new JButton[] { editButton, upButton, downButton });
        GUITools.makeSameSize(new JComponent[] { editButton, upButton, downButton });
        // Pinning the panel's maximum and minimum to its preferred size keeps the button column
        // from stretching, so the horizontal box gives extra width to the scroll pane.
        buttonsPanel.setMaximumSize(buttonsPanel.getPreferredSize());
        buttonsPanel.setMinimumSize(buttonsPanel.getPreferredSize());
        // Top alignment matches the scroll pane so both start at the same height in the horizontal
        // box.
        buttonsPanel.setAlignmentY(JPanel.TOP_ALIGNMENT);
        return buttonsPanel;
    }

    /**
     * setEnabled compares its argument with the stored flag, not with the overridden isEnabled,
     * and fires a property change when they differ; passing back isEnabled therefore syncs the
     * stored flag and the bound button with the current selection.
     */
    private void updateDialog() {
        // re-apply each action's own enabled state
        Iterator<Action> iterator = myActions.iterator();
        while (iterator.hasNext()) {
            Action next = iterator.next();
            next.setEnabled(next.isEnabled());
        }
    }

    private JScrollPane createPlayersPane(List<IPlayerShell> shellsList) {
        // The model holds the same shell objects as myShells, so Up and Down can find them in
        // myShells with indexOf.
        myListModel = new DefaultListModel();
        Iterator<IPlayerShell> iterator = shellsList.iterator();
        while (iterator.hasNext()) {
            IPlayerShell next = iterator.next();
            myListModel.addElement(next);
        }
        myPlayersList = new JList(myListModel); 
        // Single selection, so every action works on the one index from getSelectedIndex.
        myPlayersList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        myPlayersList.addListSelectionListener(new VListSelectionListener());
        myPlayersList.setToolTipText("List of players");
        myPlayersList.setCellRenderer(new PlayerListCellRenderer());
        JScrollPane scrollPane = new JScrollPane(myPlayersList);
        Dimension preferredSize = scrollPane.getPreferredSize();
        // Widens the list by 68 pixels beyond its preferred width; the height stays as it is.
        scrollPane.setPreferredSize(new Dimension(preferredSize.width + 68, preferredSize.height));
        scrollPane.setAlignmentY(JScrollPane.TOP_ALIGNMENT);
        return scrollPane;

    }
    
    private JPanel createConfirmPanel() {
        JPanel confirmPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        JPanel buttonsPanel = new JPanel(new GridLayout(1, 2, 5, 0));
        
        JButton okButton = new JButton(new OkAction());
        JButton cancelButton = new JButton(new CancelAction());

        buttonsPanel.add(okButton);
        buttonsPanel.add(cancelButton);
        confirmPanel.add(buttonsPanel);
        confirmPanel.setMinimumSize(confirmPanel.getPreferredSize());
        Dimension maximumSize = confirmPanel.getMaximumSize();
        confirmPanel.setMaximumSize(
                new Dimension(maximumSize.width, confirmPanel.getPreferredSize().height));
        BoxLayoutUtils.setGroupAlignmentY(new JComponent[] { okButton, cancelButton }, 0.5f);
        GUITools.createRecommendedMargin(new JButton[] { okButton, cancelButton });
        // Pressing Enter in the dialog triggers Ok.
        getRootPane().setDefaultButton(okButton);
        return confirmPanel;
    }

    private JPanel createMainPanel(List<IPlayerShell> playersList) {
        JPanel mainPanel = BoxLayoutUtils.createVerticalPanel();
        mainPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        JPanel playersTablePanel = BoxLayoutUtils.createHorizontalPanel();
        
        JScrollPane scrollPlayersTable = createPlayersPane(playersList);
        JPanel buttonsPanel = createButtonsPanel();
        
        playersTablePanel.add(scrollPlayersTable);
        playersTablePanel.add(Box.createHorizontalStrut(12));
        playersTablePanel.add(buttonsPanel);
        
        mainPanel.add(playersTablePanel);
        mainPanel.add(Box.createVerticalStrut(17));
        mainPanel.add(createConfirmPanel());
        return mainPanel;
    }
    
    
    private class OkAction extends AbstractAction {
        
        public OkAction() {
            super("Ok");
        }
        
        /**
         * Clears the caller's list and refills it from the shells in their current order, skipping
         * shells marked deleted and applying each other shell's changes to its player before
         * adding that player; e.g. after Down on the first of players A, B the caller's list
         * becomes B, A.
         */
        public void actionPerformed(ActionEvent event) {
            // change myPlayers
            myPlayers.clear();
            
            Iterator<IPlayerShell> iterator = myShells.iterator();
            while (iterator.hasNext()) {
                IPlayerShell shell = iterator.next();
                if (shell.isDeleted()) {
                    continue;
                }
                shell.applyChanges();
                myPlayers.add(shell.getParent());
            }
            
            // close dialog
            myResult = true;
            EditPlayersListDialog.this.dispose();
        }
    }
    
    private class CancelAction extends AbstractAction {
        
        public CancelAction() {
            super("Cancel");
        }
        
        /**
         * Nothing here calls applyChanges, so edits held in the shells never reach the players and
         * the caller's list stays untouched.
         */
        public void actionPerformed(ActionEvent event) {
            // close dialog
            myResult = false;
            EditPlayersListDialog.this.dispose();
        }
    }
    
    private class EditAction extends AbstractAction {
        
        public EditAction() {
            super("Edit");
        }
        
        public void actionPerformed(ActionEvent event) {
            int selected = myPlayersList.getSelectedIndex();
            if (selected == -1) {
                // It is possible because disable / enable actions is not instantly
            } else {
                // The child dialog is modal and renames the shell, not the player; on Ok only a
                // repaint is needed to show the new name in the list.
                IPlayerShell playerShell = (IPlayerShell)myListModel.get(selected);
                // shell to change
                boolean result = new EditPlayerDialog(EditPlayersListDialog.this, playerShell).getResult();
                // if Ok then change accordingly
                if (result) {
                    EditPlayersListDialog.this.repaint();
                }
            }
            // Runs after every attempt so the buttons follow the selection even when nothing
            // changed.
            updateDialog();
        }
        
        @Override
        public boolean isEnabled() {
            // Editing needs any selected row.
            return (myPlayersList.getSelectedIndex() != -1);
        }
    }

    private class UpAction extends AbstractAction {
        
        public UpAction() {
            super("Up");
        }
        
        public void actionPerformed(ActionEvent event) {
            int selected = myPlayersList.getSelectedIndex();
            // to be sure that we do not try to move up first element
            if (selected > 0) {
                // transposition
                Object firstShell = myListModel.get(selected);
                Object secondShell = myListModel.get(selected - 1);
                myListModel.set(selected, secondShell);
                myListModel.set(selected -1, firstShell);
                
                // Swaps the same two shells in myShells; indexOf relies on both lists holding the
                // same objects. E.g. with A, B, C and C selected (index 2), both lists become A,
                // C, B and the selection moves to index 1.
                int firstId = myShells.indexOf(firstShell);
                int secondId = myShells.indexOf(secondShell);
                
                myShells.set(firstId, (IPlayerShell) secondShell);
                myShells.set(secondId, (IPlayerShell) firstShell);
                
                // changing selection
                myPlayersList.setSelectedIndex(selected - 1);
                // force repaint
                EditPlayersListDialog.this.repaint();
            }
            // Moving the selection above already ran updateDialog through the selection listener;
            // this call also covers the case where nothing moved.
            updateDialog();
        }

        @Override
        public boolean isEnabled() {
            // Up needs a selected row other than the first; both -1 (no selection) and 0 disable
            // it.
            return (myPlayersList.getSelectedIndex() > 0);
        }

    }
        
    private class DownAction extends AbstractAction {
        
        public DownAction() {
            super("Down");
        }
        
        public void actionPerformed(ActionEvent event) {
            int selected = myPlayersList.getSelectedIndex();
            // to be sure that we do not try to move down last element
            if (selected == -1 || selected >= myListModel.getSize() - 1) {
                // It is possible because disable / enable actions is not instantly
            } else {
                // transposition
                Object firstShell = myListModel.get(selected);
                Object secondShell = myListModel.get(selected + 1);
                myListModel.set(selected, secondShell);
                myListModel.set(selected +1, firstShell);

                // Mirrors the swap in UpAction, with the neighbour below: with A, B, C and A
                // selected, both lists become B, A, C.
                int firstId = myShells.indexOf(firstShell);
                int secondId = myShells.indexOf(secondShell);
                
                myShells.set(firstId, (IPlayerShell) secondShell);
                myShells.set(secondId, (IPlayerShell) firstShell);
                
                // changing selection
                myPlayersList.setSelectedIndex(selected + 1);
                // force repaint
                EditPlayersListDialog.this.repaint();
            }
            updateDialog();
        }

        @Override
        public boolean isEnabled() {
            int selected = myPlayersList.getSelectedIndex();
            // Down needs a selection above the last row: with 3 rows only indices 0 and 1 qualify,
            // and an empty list gives size - 1 = -1, so nothing qualifies.
            return (selected != -1 && selected < myListModel.getSize() - 1);
        }

    }
    
    private class VListSelectionListener implements ListSelectionListener {
        
        public void valueChanged(ListSelectionEvent e) {
            // Every selection change, whether by the user or by Up and Down, refreshes the
            // buttons.
            updateDialog();
        }
        
    }
    
    /**
     * Returns result of showing dialog window. <b>true</b>
     * means that it was Ok, and <b>false</b>
     * means that it was cancel. All change to list in
     * dialog performed immediately if and only if
     * it was Ok.
     * @return result of showing dialog window
     */
    public boolean getResult() {
        // Stays false unless OkAction ran, including when the window is closed without either
        // button.
        return myResult;
    }
}
