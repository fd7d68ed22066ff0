/*
 * Builds a Properties of string values and stores it as XML, using the same keys that Reader reads
 * back. Players are written as name, path and computer flag only, and a game as its size, its
 * players and its done moves. getMoves returns only the moves in effect, so undone moves are not
 * saved.
 */
package org.pritazo.vbut.vzab.io.impl;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Properties;

import org.pritazo.vbut.vzab.BoardPoint;
import org.pritazo.vbut.vzab.VZabException;
import org.pritazo.vbut.vzab.io.IWriter;
import org.pritazo.vbut.vzab.model.IGame;
import org.pritazo.vbut.vzab.model.IPlayer;

/**
 * Writes players, games and settings as XML properties files.
 */
class Writer implements IWriter {

    /** Writes each player's name, path and computer flag; the images are read again from the path. */
    public void writePlayers(List<IPlayer> players, String path) {
        Properties props = new Properties();
        putPlayers(props, players);
        store(props, path);
    }

    /** Writes the board size, the players and the moves done so far. */
    public void writeGame(IGame game, String path) {
        Properties props = new Properties();
        props.setProperty("width", String.valueOf(game.getBoard().getWidth()));
        props.setProperty("height", String.valueOf(game.getBoard().getHeight()));
        putPlayers(props, game.getPlayers());
        List<BoardPoint[]> moves = game.getMoves();
        // The count lets Reader loop over "move.0" to "move.(n-1)"; a move from (1,1) to (2,2) is
        // stored as "1,1,2,2".
        props.setProperty("moves", String.valueOf(moves.size()));
        for (int i = 0; i < moves.size(); i++) {
            BoardPoint from = moves.get(i)[0];
            BoardPoint to = moves.get(i)[1];
            props.setProperty("move." + i,
                from.getX() + "," + from.getY() + "," + to.getX() + "," + to.getY());
        }
        store(props, path);
    }

    public void writeSettings(String path, int mainWindowX, int mainWindowY,
        boolean isWinMessageShow, boolean isDieMessageShow, boolean isGrayMessageShow) {
        Properties props = new Properties();
        props.setProperty("mainWindowX", String.valueOf(mainWindowX));
        props.setProperty("mainWindowY", String.valueOf(mainWindowY));
        props.setProperty("winMessageShow", String.valueOf(isWinMessageShow));
        props.setProperty("dieMessageShow", String.valueOf(isDieMessageShow));
        props.setProperty("grayMessageShow", String.valueOf(isGrayMessageShow));
        store(props, path);
    }

    private static void putPlayers(Properties props, List<IPlayer> players) {
        // The player count comes first, then keys "player.i.name", "player.i.path" and
        // "player.i.computer" for i from 0.
        props.setProperty("players", String.valueOf(players.size()));
        for (int i = 0; i < players.size(); i++) {
            IPlayer player = players.get(i);
            props.setProperty("player." + i + ".name", player.getName());
            props.setProperty("player." + i + ".path", player.getPath());
            props.setProperty("player." + i + ".computer", String.valueOf(player.isComputer()));
        }
    }

    /**
     * FileOutputStream replaces any existing file. The stream is closed by try-with-resources, and
     * a failure is rethrown as VZabException with the path.
     */
    private static void store(Properties props, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            props.storeToXML(out, "VZab");
        } catch (IOException e) {
            throw new VZabException("Can not write \"" + path + "\": " + e.getMessage());
        }
    }
}
