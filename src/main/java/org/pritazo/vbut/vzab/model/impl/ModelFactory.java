package org.pritazo.vbut.vzab.model.impl;

import java.util.List;

import org.pritazo.vbut.vzab.model.IGame;
import org.pritazo.vbut.vzab.model.IPlayer;
import org.pritazo.vbut.vzab.model.IPlayerShell;

/**
 * Creates the model objects.
 */
public class ModelFactory {

    /** @return new game with each player's base piece on its base point; player 0 moves first */
    public static IGame newGame(int width, int height, List<IPlayer> players) {
        return new Game(width, height, players);
    }

    /** @return working copy of player, see PlayerShell */
    public static IPlayerShell newPlayerShell(IPlayer player, boolean isNew) {
        return new PlayerShell(player, isNew);
    }

    /** @return new human player with no images */
    public static IPlayer newPlayer(String name, String path) {
        return new Player(name, path);
    }
}
