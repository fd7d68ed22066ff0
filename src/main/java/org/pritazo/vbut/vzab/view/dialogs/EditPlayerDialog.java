package org.pritazo.vbut.vzab.view.dialogs;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.pritazo.vbut.vzab.model.IPlayerShell;
import org.pritazo.vbut.vzab.view.tools.BoxLayoutUtils;
import org.pritazo.vbut.vzab.view.tools.GUITools;

/**
 * Class representing dialog window to edit player's name
 */
public class EditPlayerDialog extends JDialog {

    private IPlayerShell myPlayer;
    private JTextField myNameField;
    private JButton myOkButton;
    private JButton myCancelButton;
    /**
     * Result of showing dialog window. <b>true</b>
     * means that it was Ok, and <b>false</b>
     * means that it was cancel
     */
    private boolean myResult;
    
    /**
     * Constructor.
     * @param owner instance of Dialog which created it; it created
     * in center of this widow.
     * @param playerShell instance of IPlayerShell - target for 
     * changes.
     */
    public EditPlayerDialog(Dialog owner, IPlayerShell playerShell) {
        // Modal, so setVisible(true) at the end of the constructor blocks until Ok or Cancel
        // disposes the dialog. getResult() is therefore final once the constructor returns.
        super(owner, "edit player data", true);
        myPlayer = playerShell;
        myResult = false;
        
        getContentPane().add(createMainPanel());
        // Must follow createMainPanel(), which is where myNameField is created.
        myNameField.setText(playerShell.getName());
        pack();
        setResizable(false);
        // Centres over the owner. For example, with the owner at x 100 and 400 wide and the dialog
        // 200 wide: x = 100 + (400 - 200) / 2 = 200.
        setLocation(owner.getX() + (owner.getWidth() - getWidth()) / 2, 
                owner.getY() + (owner.getHeight() - getHeight()) / 2);
        this.setVisible(true);
    }

    private JPanel createNamePanel() {
        JPanel namePanel = BoxLayoutUtils.createHorizontalPanel();
        
        JLabel nameLabel = new JLabel("Name:");
        myNameField = new JTextField();
        
        namePanel.add(nameLabel);
        namePanel.add(Box.createHorizontalStrut(5));
        namePanel.add(myNameField);
        return namePanel;
    }

    private JPanel createConfirmPanel() {
        JPanel confirmPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        // GridLayout gives both buttons the same width, and the right-aligned FlowLayout keeps
        // them at the right edge.
        JPanel buttonsPanel = new JPanel(new GridLayout(1, 2, 5, 0));
        
        myOkButton = new JButton(new OkAction());
        myCancelButton = new JButton(new CancelAction());

        buttonsPanel.add(myOkButton);
        buttonsPanel.add(myCancelButton);
        confirmPanel.add(buttonsPanel);
        confirmPanel.setMinimumSize(confirmPanel.getPreferredSize());
        // In the vertical box the panel may stretch in width but keeps its preferred height.
        Dimension maximumSize = confirmPanel.getMaximumSize();
        confirmPanel.setMaximumSize(
                new Dimension(maximumSize.width, confirmPanel.getPreferredSize().height));
        BoxLayoutUtils.setGroupAlignmentY(new JComponent[] { myOkButton, myCancelButton }, 0.5f);
        GUITools.createRecommendedMargin(new JButton[] { myOkButton, myCancelButton });
        // Enter in the name field triggers Ok.
        getRootPane().setDefaultButton(myOkButton);
        return confirmPanel;
    }

    private JPanel createMainPanel() {
        JPanel mainPanel = BoxLayoutUtils.createVerticalPanel();
        mainPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        
        JPanel namePanel = createNamePanel();
        JPanel confirmPanel = createConfirmPanel();

        BoxLayoutUtils.setGroupAlignmentX( new JComponent[] { namePanel, confirmPanel }, 0.0f );
        GUITools.createRecommendedMargin(new JButton[] { myOkButton, myCancelButton });
        GUITools.fixComponentHeight(myNameField);
 
        mainPanel.add(namePanel);
        // Together the struts leave 12 + 17 = 29 pixels between the name row and the buttons.
        mainPanel.add(Box.createVerticalStrut(12));
        mainPanel.add(Box.createVerticalStrut(17));
        mainPanel.add(confirmPanel);
        return mainPanel;
    }

    private class OkAction extends AbstractAction {
        
        public OkAction() {
            super("Ok");
        }
        
        /**
         * The shell receives the text as typed, even if empty. Cancel leaves the shell unchanged.
         */
        public void actionPerformed(ActionEvent event) {
            // change playerShell
            myPlayer.setName(myNameField.getText());
            // close dialog
            myResult = true;
            EditPlayerDialog.this.dispose();
        }
    }
    
    private class CancelAction extends AbstractAction {
        
        public CancelAction() {
            super("Cancel");
        }
        
        public void actionPerformed(ActionEvent event) {
            // close dialog
            myResult = false;
            EditPlayerDialog.this.dispose();
        }
    }
    
    /**
     * Returns result of showing dialog window. <b>true</b>
     * means that it was Ok, and <b>false</b>
     * means that it was cancel. All change to player in
     * dialog performed immediately if and only if
     * it was Ok.
     * @return result of showing dialog window
     */
    public boolean getResult() {
        return myResult;
    }
}
