/*
 * Saves players, a game or settings to a file path.
 */
package org.pritazo.vbut.vzab.io;

import java.util.List;

import org.pritazo.vbut.vzab.model.IGame;
import org.pritazo.vbut.vzab.model.IPlayer;

public interface IWriter {

    public void writePlayers(List<IPlayer> players, String path);

    public void writeGame(IGame game, String path);

    /**
     * Unlike the other two methods, this one takes the path first rather than last.
     */
    public void writeSettings(String path, int mainWindowX, int mainWindowY,
        boolean isWinMessageShow, boolean isDieMessageShow, boolean isGrayMessageShow);

}
