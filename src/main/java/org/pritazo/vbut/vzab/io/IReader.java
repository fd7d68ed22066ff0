package org.pritazo.vbut.vzab.io;

import java.util.List;

import org.pritazo.vbut.vzab.model.IGame;
import org.pritazo.vbut.vzab.model.IPlayer;

/**
 * Builds players, games and settings from the file named by path.
 */
public interface IReader {
    /**
     * @path path to file from which to read
     * @return List with all players
     */
    public List<IPlayer> readPlayers(String path);

    /**
     * @path path to file from which to read
     * @width board width
     * @height board height
     * @return new board with players from a file on it
     */
    public IGame readGame(String path, int width, int height, int win, int die);

    /**
     * @path path to file from which to read
     *
     */
    public ISettings readSettings(String path);

    /**
     * Returns the readme file's contents as a single string.
     */
    public String readReadme(String path);

    /**
     * Settings that are available without reading any file.
     */
    public ISettings getDefaultSettings();

}
