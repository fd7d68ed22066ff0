package org.pritazo.vbut.vzab.model;

import javax.swing.ImageIcon;

/**
 * A player: its name, the resource path its images come from, the images themselves and whether
 * the computer plays it.
 */
public interface IPlayer {

    public String getName();

    public void setName(String name);

    /** @return resource path of the player's images, e.g. "/players/red-player" */
    public String getPath();

    public void setPath(String path);

    public boolean isComputer();

    public void setComputer(boolean computer);

    /** @return image of an alive piece */
    public ImageIcon getImageAlive();

    public void setImageAlive(ImageIcon image);

    /** @return image of the alive base piece */
    public ImageIcon getImageBase();

    public void setImageBase(ImageIcon image);

    /** @return image of the killed base piece */
    public ImageIcon getImageBaseKilled();

    public void setImageBaseKilled(ImageIcon image);

    /** @return image of a killed piece */
    public ImageIcon getImageKilled();

    public void setImageKilled(ImageIcon image);

    /** @return 16x16 image shown beside the player's name */
    public ImageIcon getImageSmall();

    public void setImageSmall(ImageIcon image);
}
