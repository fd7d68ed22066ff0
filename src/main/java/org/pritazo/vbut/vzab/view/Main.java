package org.pritazo.vbut.vzab.view;

import java.awt.Toolkit;
import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;

import org.pritazo.vbut.vzab.VZabException;
import org.pritazo.vbut.vzab.io.IPlayerIO;
import org.pritazo.vbut.vzab.io.IReader;
import org.pritazo.vbut.vzab.io.ISettings;
import org.pritazo.vbut.vzab.io.impl.IOFactory;
import org.pritazo.vbut.vzab.model.IPlayer;

/**
 * Program entry point here.
 */
public class Main {
    public  static final String     GAME_EXTENSION = "vzg";
    /**
     * Both data files sit in the home directory as dot-files named .players.zab and .settings.zab.
     */
    public  static final String     USER_DIR = System.getProperty("user.home");
    
    public  static final String     PLAYERS_FILENAME = 
        USER_DIR + File.separator +  ".players" + ".zab";
    
    public  static final String     SETTINGS_FILENAME = 
        USER_DIR + File.separator + ".settings" + ".zab";
    
    public  static final String     IMAGES_PATH = "/images";
    
    /** This string is used to work with player's stored images */
    public static final String      PLAYERS_PATH = "/players";

    /**
     * Cell size value in pixels. Cell is a square field 
     *  (see Viewer for examples)
     */
    public static final int         CELL_SIZE = 37;

    
   
    /** 
     * @return maximal height of raster field (in cells) this screen could
     * be supported.
     */
    public static int getMaxHeight() {
        // Three rows are held back from the screen height. For example, a 1024-pixel height gives
        // 1024 / 37 = 27, so 24 rows.
        return Toolkit.getDefaultToolkit().getScreenSize().height / CELL_SIZE - 3;
    }

    /** 
     * @return maximal width of raster field (in cells) this screen could
     * be supported.
     */
    public static int getMaxWidth() {
        // One column is held back. For example, a 1280-pixel width gives 1280 / 37 = 34, so 33
        // columns.
        return Toolkit.getDefaultToolkit().getScreenSize().width / CELL_SIZE - 1;
    }

    
    /** Store list of default player's icon filenames */
    private final String[] myPlayerNames = {
        "red-player", "blue-player", "green-player", 
        "yellow-player", "magenta-player", "purple-player"
    };

    /**
     * Program entry point. Here file with players is read or
     * set of default players is loaded and game is started 
     */
    public static void main(String[] args) {
        new Main();
    }
    
    /**
     * All startup runs here: read players and settings, fall back to defaults, then open the
     * viewer.
     */
    public Main() {
        IReader reader = IOFactory.newReader();
        
        List<IPlayer> players = null;
        try {
            // A failed read is ignored. Leaving players null makes the built-in set load below.
            players = reader.readPlayers(PLAYERS_FILENAME);
        } catch (VZabException e) {
            // IGNORE
            players = null;
        }
       
        ISettings settings = null;
        try {
            settings = reader.readSettings(SETTINGS_FILENAME);
        } catch (VZabException ex) {
            // Unreadable settings fall back to the reader's defaults, so settings is set on both
            // paths.
            settings = reader.getDefaultSettings();
        }
        
        if (players == null) {
            players = new LinkedList<IPlayer>();
            IPlayerIO playerIO = IOFactory.newPlayerIO();
            // Each built-in player is read from PLAYERS_PATH + "/" + name and given that name. A
            // failure shows a dialog and skips only that player.
            for (int i = 0; i < myPlayerNames.length; i++) {
                try {
                    players.add(playerIO.readPlayer(
                        PLAYERS_PATH + "/" + myPlayerNames[i], myPlayerNames[i]));
                } catch (VZabException ex) {
                    JOptionPane.showMessageDialog(null, 
                        "Error occurred while loading players:\n" + ex.getMessage(), "Error",
                        JOptionPane.ERROR_MESSAGE);
                }
            }

            // A game needs at least two players
            if (players.size() < 2) {
                // Exits with -1 and no further message. Exit code -2 below means the viewer failed
                // to start.
                System.exit(-1); 
            }
        }             

        try {
            // 12 by 12 only sizes the empty panel until a game is set.
            VPanel vpanel = new VPanel(12, 12);
            Viewer viewer = new Viewer(settings, vpanel, players);
            viewer.updateDimensions();
            viewer.updateView();
        } catch (VZabException ex) {
            JOptionPane.showMessageDialog(null, 
                "Error occurred while starting game:\n" + ex.getMessage(), "Error", 
                JOptionPane.ERROR_MESSAGE);
            System.exit(-2);
        }
     }
}
