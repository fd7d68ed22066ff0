package org.pritazo.vbut.vzab.io;

import org.pritazo.vbut.vzab.model.IPlayer;

/**
 * Interface to create IPlayer object
 *
 */
public interface IPlayerIO {
    /**
     * @path path to file to read player from
     * @anchor player's anchor from whitch must be read infomation
     */
    public IPlayer readPlayer (String path , String anchor);
}
