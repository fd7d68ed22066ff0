package org.pritazo.vbut.vzab.io.impl;

import org.pritazo.vbut.vzab.io.IOTools;
import org.pritazo.vbut.vzab.io.IPlayerIO;
import org.pritazo.vbut.vzab.model.IPlayer;
import org.pritazo.vbut.vzab.model.impl.ModelFactory;

/**
 * Reads a player's images from the resources under its path.
 */
class PlayerIO implements IPlayerIO {

    /**
     * @param path resource folder holding alive.png, base.png, basekilled.png, killed.png and
     * small.png
     * @param name name of the player
     */
    public IPlayer readPlayer(String path, String name) {
        IPlayer player = ModelFactory.newPlayer(name, path);
        player.setImageAlive(IOTools.loadIcon(path + "/alive.png"));
        player.setImageBase(IOTools.loadIcon(path + "/base.png"));
        player.setImageBaseKilled(IOTools.loadIcon(path + "/basekilled.png"));
        player.setImageKilled(IOTools.loadIcon(path + "/killed.png"));
        player.setImageSmall(IOTools.loadIcon(path + "/small.png"));
        return player;
    }
}
