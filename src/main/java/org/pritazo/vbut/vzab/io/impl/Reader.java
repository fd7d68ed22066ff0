/*
 * Turns XML properties files into players, a game or settings, and reads the readme from the
 * classpath. Every value goes through get, getInt or getInts, so a missing key, a bad number or an
 * unreadable file becomes a VZabException that names the key or the path. readGame checks the
 * board size and the number of players first. It then builds a new game and replays the stored
 * moves through the game's own canDoMove and doMove, so the game is rebuilt with its undo history
 * rather than copied cell by cell.
 */
package org.pritazo.vbut.vzab.io.impl;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;

import org.pritazo.vbut.vzab.VZabException;
import org.pritazo.vbut.vzab.io.IPlayerIO;
import org.pritazo.vbut.vzab.io.IReader;
import org.pritazo.vbut.vzab.io.ISettings;
import org.pritazo.vbut.vzab.model.IGame;
import org.pritazo.vbut.vzab.model.IPiece;
import org.pritazo.vbut.vzab.model.IPlayer;
import org.pritazo.vbut.vzab.model.impl.ModelFactory;

/**
 * Reads the XML properties files that Writer writes.
 */
class Reader implements IReader {

    /**
     * Java picks the private overload for a Properties argument, so this one only loads the file
     * and hands over.
     */
    public List<IPlayer> readPlayers(String path) {
        return readPlayers(load(path));
    }

    /**
     * Replays the file's moves through the game's own rules, so that an illegal one is refused
     * and the moves can be undone.
     */
    public IGame readGame(String path, int minWidth, int minHeight, int maxWidth, int maxHeight) {
        Properties props = load(path);
        int width = getInt(props, "width");
        int height = getInt(props, "height");
        // The bounds are inclusive: a 10x9 game passes 8..33 by 8..24 but fails with a maximum
        // width of 9.
        if (width < minWidth || width > maxWidth || height < minHeight || height > maxHeight) {
            throw new VZabException("Board size " + width + "x" + height + " is out of bounds.");
        }
        List<IPlayer> players = readPlayers(props);
        // Game's getPlayerBasePoint gives a cell only for indexes 0 to 3, so more players would
        // have no base.
        if (players.size() < 2 || players.size() > 4) {
            throw new VZabException("A game needs 2 to 4 players.");
        }
        IGame game = ModelFactory.newGame(width, height, players);
        // Moves must be replayed in file order, because canDoMove checks whose turn it is and what
        // stands on the board after the earlier moves.
        int count = getInt(props, "moves");
        for (int i = 0; i < count; i++) {
            // Each value holds fromX,fromY,toX,toY; the piece is looked up at the from cell and is
            // null when that cell is empty or off the board.
            int[] move = getInts(props, "move." + i, 4);
            IPiece piece = game.getBoard().getPiece(move[0], move[1]);
            if (piece == null || !game.canDoMove(move[2], move[3], piece, true)) {
                throw new VZabException("Move " + (i + 1) + " is not allowed.");
            }
            game.doMove(move[2], move[3], piece);
        }
        return game;
    }

    public ISettings readSettings(String path) {
        Properties props = load(path);
        // Boolean.parseBoolean gives true only for "true" in any case, so any other text reads as
        // false; a missing key still throws.
        return new Settings(getInt(props, "mainWindowX"), getInt(props, "mainWindowY"),
            Boolean.parseBoolean(get(props, "winMessageShow")),
            Boolean.parseBoolean(get(props, "dieMessageShow")),
            Boolean.parseBoolean(get(props, "grayMessageShow")));
    }

    /**
     * @param path name of a resource at the classpath root
     * @return the text with its line breaks turned into spaces, since a message box shows only a
     * single line as HTML
     */
    public String readReadme(String path) {
        // The leading slash makes the name absolute on the classpath instead of relative to this
        // class's package.
        InputStream in = Reader.class.getResourceAsStream("/" + path);
        if (in == null) {
            throw new VZabException("Can not find \"" + path + "\"");
        }
        try (Scanner scanner = new Scanner(in, "UTF-8")) {
            // The "\A" delimiter makes next() return the whole stream as one token, and "\R"
            // matches every kind of line break.
            return scanner.useDelimiter("\\A").next().replaceAll("\\R", " ");
        }
    }

    public ISettings getDefaultSettings() {
        // The defaults put the main window at 0,0 and show all three messages.
        return new Settings(0, 0, true, true, true);
    }

    /**
     * Players keep their file order, index 0 to players-1. Their images are loaded again from the
     * stored path, and the computer flag is set afterwards because newPlayer makes a human player.
     */
    private static List<IPlayer> readPlayers(Properties props) {
        IPlayerIO playerIO = IOFactory.newPlayerIO();
        List<IPlayer> players = new LinkedList<IPlayer>();
        int count = getInt(props, "players");
        for (int i = 0; i < count; i++) {
            String key = "player." + i;
            IPlayer player = playerIO.readPlayer(get(props, key + ".path"), get(props, key + ".name"));
            player.setComputer(Boolean.parseBoolean(get(props, key + ".computer")));
            players.add(player);
        }
        return players;
    }

    private static Properties load(String path) {
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            // A malformed XML file also arrives as an IOException
            // (InvalidPropertiesFormatException), so it is reported the same way as a missing
            // file.
            props.loadFromXML(in);
        } catch (IOException e) {
            throw new VZabException("Can not read \"" + path + "\": " + e.getMessage());
        }
        return props;
    }

    private static String get(Properties props, String key) {
        String value = props.getProperty(key);
        if (value == null) {
            throw new VZabException("No value of \"" + key + "\"");
        }
        return value;
    }

    private static int getInt(Properties props, String key) {
        return getInts(props, key, 1)[0];
    }

    /** @return the count integers of the comma-separated value of key */
    private static int[] getInts(Properties props, String key, int count) {
        String[] values = get(props, key).split(",");
        int[] result = new int[count];
        try {
            if (values.length == count) {
                for (int i = 0; i < count; i++) {
                    result[i] = Integer.parseInt(values[i].trim());
                }
                return result;
            }
        } catch (NumberFormatException e) {
            // reported below like a wrong count
        }
        throw new VZabException("Bad value of \"" + key + "\"");
    }
}
