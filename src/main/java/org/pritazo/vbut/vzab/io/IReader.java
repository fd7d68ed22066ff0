package org.pritazo.vbut.vzab.io;

import java.util.List;

import org.pritazo.vbut.vzab.model.IGame;
import org.pritazo.vbut.vzab.model.IPlayer;

/**
 * Builds players, games and settings from the file named by path.
 */
public interface IReader {
    /**
     * @param path path to file from which to read
     * @return List with all players
     */
    public List<IPlayer> readPlayers(String path);

    /**
     * @param path path to file from which to read
     * @param minWidth smallest board width allowed
     * @param minHeight smallest board height allowed
     * @param maxWidth largest board width allowed
     * @param maxHeight largest board height allowed
     * @return new board with players from a file on it
     */
    public IGame readGame(String path, int minWidth, int minHeight, int maxWidth, int maxHeight);

    /**
     * @param path path to file from which to read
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
