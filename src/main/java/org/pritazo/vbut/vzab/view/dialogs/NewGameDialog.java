/*
 * Shows a modal dialog in which the user picks board width and height, a player count and a player
 * for each of up to four seats, then builds a game from those choices. The constructor creates
 * four player combo boxes, lays out the panels, preselects values from an optional existing game
 * and shows the dialog, so it returns only after the dialog is closed; callers then read getResult
 * and getGame. Changes to the player count or to any combo box go through updateOkButton.
 * updateOkButton asks OkAction.isEnabled whether the active seats hold distinct players, and
 * isEnabled writes an error to the status label when they do not. OK creates the game through
 * ModelFactory and sets the result to true, while Cancel sets the game to null and the result to
 * false.
 */
package org.pritazo.vbut.vzab.view.dialogs;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pritazo.vbut.vzab.model.IBoard;
import org.pritazo.vbut.vzab.model.IGame;
import org.pritazo.vbut.vzab.model.IPlayer;
import org.pritazo.vbut.vzab.model.impl.ModelFactory;
import org.pritazo.vbut.vzab.view.Main;
import org.pritazo.vbut.vzab.view.tools.BoxLayoutUtils;
import org.pritazo.vbut.vzab.view.tools.GUITools;

public class NewGameDialog extends JDialog {

    /**
     * Set only by OkAction, so it stays null if the dialog is cancelled or closed another way.
     */
    private IGame myGame;
    private SpinnerNumberModel myWidthSpinnerModel;
    private SpinnerNumberModel myHeightSpinnerModel;
    private SpinnerNumberModel myPlayerSpinnerModel;
    private JPanel myBoxesPanel;
    private JLabel myStatusLabel;
    /**
     * Always four boxes, one per seat; only the first spinner-value many are enabled and read.
     */
    private JComboBox[] myPlayerBoxes;
    private OkAction myOkAction;
    private boolean myResult = false;
    /**
     * Upper bound of the player spinner: the smaller of the player list size and four. It is set
     * in createSpinPanel and reused by composePlayers.
     */
    private int mySpinnerMax;



    public IGame getGame(){
        return myGame;
    }


    public boolean getResult(){
        return myResult;
    }


    /**
     * The game may be null; if not, its board size and players are preselected. The players list
     * must hold at least two players, or the player spinner model rejects its bounds.
     */
    public NewGameDialog(Frame owner, IGame game, List<IPlayer> players) {
        // The true flag makes the dialog modal, so setVisible at the end blocks until dispose is
        // called.
        super(owner, "Create new game", true);

        myPlayerBoxes = new JComboBox[4];
        ItemListener itemListener = new BoxItemListener();

        Object[] playerObjects = players.toArray();
        PlayerListCellRenderer listCellRenderer = new PlayerListCellRenderer();
        
        // Every box lists all players and they share one listener, so any selection change re-runs
        // the duplicate check.
        for (int i = 0; i < 4; i++) {
            JComboBox combo = new JComboBox(playerObjects);
            GUITools.fixComponentHeight(combo);
            combo.addItemListener(itemListener);
            combo.setToolTipText("Player number " + (i + 1));
            combo.setRenderer(listCellRenderer);
            myPlayerBoxes[i] = combo;
        }
        getContentPane().add(createMainPanel(game, players));

        pack();

        setResizable(false);
        // Centres the dialog over the owner, which must not be null here; an owner at x 100 with
        // width 800 and a dialog width of 400 gives x = 100 + (800 - 400) / 2 = 300.
        setLocation(owner.getX() + (owner.getWidth() - getWidth())/2, owner.getY() + (owner.getHeight() - getHeight())/2);
        // Blocks here until OK or Cancel disposes the dialog, so the constructor returns with the
        // result already set.
        setVisible(true);
    }


    private JPanel createWidthHeightPanel(){

        JPanel widthHeightPanel = BoxLayoutUtils.createVerticalPanel();
        JPanel widthPanel = BoxLayoutUtils.createHorizontalPanel();
        JPanel heightPanel = BoxLayoutUtils.createHorizontalPanel();

        // Start value and minimum are both 8; the start value shown is replaced later in
        // createMainPanel.
        myWidthSpinnerModel = new SpinnerNumberModel(8 ,8 ,Main.getMaxWidth() , 1);
        myHeightSpinnerModel = new SpinnerNumberModel(8, 8, Main.getMaxHeight(), 1);

        JLabel widthText = new JLabel("Width:");
        JLabel heightText = new JLabel("Height:");

        GUITools.makeSameSize(new JComponent[] {widthText, heightText});

        JSpinner widthSpinner = new JSpinner(myWidthSpinnerModel);
        JSpinner heightSpinner = new JSpinner(myHeightSpinnerModel);

        widthSpinner.setToolTipText("Width of the board: integer from 8 to " + Main.getMaxWidth());
        heightSpinner.setToolTipText("Heigth of the board: integer from 8 to " + Main.getMaxHeight());

        GUITools.fixComponentHeight(widthSpinner);
        GUITools.fixComponentHeight(heightSpinner);

        widthPanel.add(widthText);
        widthPanel.add(Box.createHorizontalStrut(5));
        widthPanel.add(widthSpinner);

        heightPanel.add(heightText);
        heightPanel.add(Box.createHorizontalStrut(5));
        heightPanel.add(heightSpinner);

        widthHeightPanel.add(widthPanel);
        widthHeightPanel.add(Box.createVerticalStrut(5));
        widthHeightPanel.add(heightPanel);

        return widthHeightPanel;
    }

    private JPanel createSpinPanel(IGame game, List<IPlayer> players) {
        JPanel spinPanel = BoxLayoutUtils.createHorizontalPanel();

        JLabel numPlayersText = new JLabel("Number of players:");

        // With a game, its player count becomes the start value, and SpinnerNumberModel throws
        // IllegalArgumentException if that count lies outside 2 to mySpinnerMax.
        int spinnerValue = (game == null) ? 2 : game.getPlayers().size();
        // Caps the count at four, the number of combo boxes; with five players the range is 2 to
        // 4.
        mySpinnerMax = (players.size() < 4) ? players.size() : 4;
        myPlayerSpinnerModel = new SpinnerNumberModel(spinnerValue, 2, mySpinnerMax, 1);
        myPlayerSpinnerModel.addChangeListener(new PlayerSpinnerListener());

        JSpinner numPlayersSpinner = new JSpinner(myPlayerSpinnerModel);
        numPlayersSpinner.setToolTipText("Number of players: integer from 2 to " + mySpinnerMax);
        GUITools.fixComponentHeight(numPlayersSpinner);

        spinPanel.add(numPlayersText);
        spinPanel.add(Box.createHorizontalStrut(5));
        spinPanel.add(numPlayersSpinner);

        return spinPanel;
    }



    private JPanel createLeftPanel(IGame game, List<IPlayer> players) {

        JPanel leftPanel = BoxLayoutUtils.createVerticalPanel();

        JPanel widthHeightPanel = createWidthHeightPanel();
        JPanel spinPanel = createSpinPanel(game, players);

        BoxLayoutUtils.setGroupAlignmentX(new JComponent[] {widthHeightPanel, spinPanel}, 0.0f);

        leftPanel.add(widthHeightPanel);
        leftPanel.add(Box.createVerticalStrut(12));
        leftPanel.add(spinPanel);
        leftPanel.add(Box.createVerticalGlue());

        GUITools.fixComponentHeight(leftPanel);

        return leftPanel;
    }


    private JPanel createWorkPanel(IGame game, List<IPlayer> players) {
        JPanel workPanel = BoxLayoutUtils.createHorizontalPanel();

        JPanel leftPanel = createLeftPanel(game, players);

        myBoxesPanel = BoxLayoutUtils.createVerticalPanel();
        // Struts go only between boxes, not before the first, and the trailing glue takes any
        // extra height so the boxes stay at the top.
        for (int i = 0; i < myPlayerBoxes.length; i++) {
            if (i > 0)
                myBoxesPanel.add(Box.createVerticalStrut(5));
            myBoxesPanel.add(myPlayerBoxes[i]);
        }
        myBoxesPanel.add(Box.createVerticalGlue());

        workPanel.add(leftPanel);
        workPanel.add(Box.createHorizontalStrut(12));
        workPanel.add(myBoxesPanel);

        // Aligns both columns on their top edges.
        BoxLayoutUtils.setGroupAlignmentY(new JComponent[] {leftPanel, myBoxesPanel}, 0.0f);

        return workPanel;
    }



    private JLabel createStatusLabel() {
        // A single space rather than empty text keeps the label's height, so showing an error
        // later does not resize the layout.
        JLabel label = new JLabel(" ", JLabel.RIGHT);

        label.setForeground(Color.RED);

        Font f = label.getFont();
        label.setFont(new Font(f.getName(), Font.ITALIC, f.getSize()));

        return label;
    }

    private JPanel createMainPanel(IGame game, List<IPlayer> players) {

        JPanel mainPanel = BoxLayoutUtils.createVerticalPanel();
        mainPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        // The status label and myOkAction, which createConfirmPanel creates, must exist before
        // composePlayers runs. Each combo selection it makes fires BoxItemListener and so
        // OkAction.isEnabled, which uses both.
        myStatusLabel = createStatusLabel();

        JPanel workPanel = createWorkPanel(game, players);
        JPanel confirmPanel = createConfirmPanel();

        mainPanel.add(workPanel);
        mainPanel.add(Box.createVerticalStrut(5));
        mainPanel.add(myStatusLabel);
        mainPanel.add(Box.createVerticalStrut(5));
        mainPanel.add(confirmPanel);

        BoxLayoutUtils.setGroupAlignmentX(new JComponent[] {workPanel, confirmPanel, myStatusLabel}, 1.0f);

        if (game != null) {
            IBoard board = game.getBoard();
            myWidthSpinnerModel.setValue(new Integer(board.getWidth()));
            myHeightSpinnerModel.setValue(new Integer(board.getHeight()));
        } else {
            // Without a game the board opens at 12 by 12.
            myWidthSpinnerModel.setValue(new Integer(12));
            myHeightSpinnerModel.setValue(new Integer(12));
        }

        // Fills seats up to mySpinnerMax, not only the active count, so raising the spinner later
        // shows players that are already distinct.
        composePlayers(mySpinnerMax, game);

        // Sets the first OK state, since the action was created disabled; then only the first
        // spinner-value boxes are enabled.
        updateOkButton();
        updateBoxes(myPlayerSpinnerModel.getNumber().intValue());
        
        return mainPanel;
    }


    private JPanel createConfirmPanel() {
        JPanel confirmPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        JPanel buttonsPanel = new JPanel(new GridLayout(1, 2, 5, 0));

        myOkAction = new OkAction();
        myOkAction.setEnabled(false);
        JButton OKBtn = new JButton(myOkAction);
        JButton cancelBtn = new JButton(new CancelAction());

        buttonsPanel.add(OKBtn);
        buttonsPanel.add(cancelBtn);

        confirmPanel.add(buttonsPanel);
        confirmPanel.setMinimumSize(confirmPanel.getPreferredSize());   // not to stretch vertically
        Dimension dim = confirmPanel.getMaximumSize();
        // Keeps the full maximum width but caps the height at the preferred height, so BoxLayout
        // cannot give the button row extra vertical space.
        confirmPanel.setMaximumSize(new Dimension(dim.width, confirmPanel.getPreferredSize().height));

        BoxLayoutUtils.setGroupAlignmentY(new JComponent[] {OKBtn, cancelBtn}, 0.5f);
        GUITools.createRecommendedMargin(new JButton[] {OKBtn, cancelBtn});

        // Enter in the dialog triggers OK, but only while the action is enabled.
        getRootPane().setDefaultButton(OKBtn);

        return confirmPanel;
    }


    private class OkAction extends AbstractAction {

        public OkAction() {
            super("Ok");
        }

        public void actionPerformed(ActionEvent event) {

            // Boxes beyond the chosen player count are ignored even though they still hold a
            // selection.
            int width = myWidthSpinnerModel.getNumber().intValue();
            int height = myHeightSpinnerModel.getNumber().intValue();

            List<IPlayer> l = new LinkedList<IPlayer>();
            int numPlayers = myPlayerSpinnerModel.getNumber().intValue();
            // Players are added in seat order, so box 0 becomes the first entry of the list passed
            // to newGame.
            for (int i = 0; i < numPlayers; i++) {
                l.add((IPlayer) myPlayerBoxes[i].getSelectedItem());
            }

            myGame = ModelFactory.newGame(width, height, l);

            myResult = true;
            
            // dispose ends the modal wait in the constructor.
            dispose();
        }

        /**
         * Ignores the flag kept by setEnabled and re-checks the live selections on every call,
         * setting the status label as a side effect.
         */
        @Override
        public boolean isEnabled() {
            int numPlayers = myPlayerSpinnerModel.getNumber().intValue();
            // Compares each active seat with every earlier one by list index and stops at the
            // first clash. For indices 1, 0, 1 the pair i=2, j=0 matches, and the text names
            // players 1 and 3.
            for (int i = 1; i < numPlayers; i++) {
                for (int j = 0; j < i; j++) {
                    if (myPlayerBoxes[i].getSelectedIndex() ==
                        myPlayerBoxes[j].getSelectedIndex()) {
                        myStatusLabel.setText("Error: player " + (j + 1) + " and player " + (i + 1) + " are the same.");
                        return false;
                    }
                }
            }

            myStatusLabel.setText(" ");
            return true;
        }
    }


    private class CancelAction extends AbstractAction {

        public CancelAction() {
            super("Cancel");
        }

        /**
         * Closing the window through its frame does not call this but gives the same outcome,
         * since only OkAction sets the fields.
         */
        public void actionPerformed(ActionEvent event) {
            myGame = null;
            myResult = false;
            dispose();
        }
    }

    private class BoxItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent event) {
            updateOkButton();
        }
    }

    private class PlayerSpinnerListener implements ChangeListener {
        public void stateChanged(ChangeEvent event) {
            // Updates enablement first so the boxes match the new count, then re-checks only the
            // active seats.
            updateBoxes(myPlayerSpinnerModel.getNumber().intValue());
            updateOkButton();
        }
    }


    private void updateBoxes(int numPlayers) {
        // numPlayers never exceeds four here, because the spinner maximum is at most four.
        for (int i = 0; i < numPlayers; i++) {
            myPlayerBoxes[i].setEnabled(true);
        }
        for (int i = numPlayers; i < myPlayerBoxes.length; i++) {
            myPlayerBoxes[i].setEnabled(false);
        }
    }


    /**
     * Boxes from playerMax upward keep the first item, which a new combo box selects on creation;
     * they are never enabled because the spinner cannot exceed playerMax.
     */
    private void composePlayers(int playerMax, IGame game) {

        if (game != null) {
            List<IPlayer> players = game.getPlayers();
            int numExistedPlayers = players.size();
            // The spinner model has already rejected games with more than mySpinnerMax players, so
            // i stays within the four boxes; each saved player is matched to a list item by
            // equality.
            for (int i = 0; i < numExistedPlayers; i++) {
                myPlayerBoxes[i].setSelectedItem(players.get(i));
            }
            // Each remaining box takes the lowest list index that no earlier box holds, or
            // otherwise its own position i.
            for (int i = numExistedPlayers; i < playerMax; i++) {
                // With saved players at list indices 2 and 0, seat 2 takes index 1 and seat 3
                // takes index 3.
                int index = i;
                for (int candidate = 0; candidate < myPlayerBoxes[i].getItemCount(); candidate++) {
                    boolean alreadyInUse = false;
                    for (int k = 0; k < i; k++) {
                        if (myPlayerBoxes[k].getSelectedIndex() == candidate) {
                            alreadyInUse = true;
                            break;
                        }
                    }
                    if (!alreadyInUse) {
                        index = candidate;
                        break;
                    }
                }
                myPlayerBoxes[i].setSelectedIndex(index);
            }
        } else {
            // Seat i takes list index i; playerMax is at most the list size, so every index
            // exists.
            for (int i = 0; i < playerMax; i++) {
                myPlayerBoxes[i].setSelectedIndex(i);
            }
        }
    }



    private void updateOkButton() {
        // setEnabled stores the newly computed value and notifies the OK button when it differs
        // from the stored one.
        myOkAction.setEnabled(myOkAction.isEnabled());
    }
}
