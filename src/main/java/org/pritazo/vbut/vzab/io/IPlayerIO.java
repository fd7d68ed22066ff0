package org.pritazo.vbut.vzab.io;

import org.pritazo.vbut.vzab.model.IPlayer;

/**
 * Interface to create IPlayer object
 *
 */
public interface IPlayerIO {
    /**
     * @param path path to file to read player from
     * @param name name of the player
     */
    public IPlayer readPlayer (String path , String name);
}
