/*
 * Mutable player with a name, a resource path, a computer flag and five images. equals and
 * hashCode use only the name, path and flag, so a player read back from a file with freshly loaded
 * images equals the one that was written.
 */
package org.pritazo.vbut.vzab.model.impl;

import java.util.Objects;

import javax.swing.ImageIcon;

import org.pritazo.vbut.vzab.model.IPlayer;

/**
 * Plain player. Two players are equal when their names, paths and computer flags are.
 */
public class Player implements IPlayer {
    private String myName;
    private String myPath;
    private boolean myComputer;
    private ImageIcon myImageAlive;
    private ImageIcon myImageBase;
    private ImageIcon myImageBaseKilled;
    private ImageIcon myImageKilled;
    private ImageIcon myImageSmall;

    /** Creates a human player with no images. */
    public Player(String name, String path) {
        myName = name;
        myPath = path;
    }

    /** Creates a player with all the values of <b>player</b>. */
    public Player(IPlayer player) {
        this(player.getName(), player.getPath());
        myComputer = player.isComputer();
        myImageAlive = player.getImageAlive();
        myImageBase = player.getImageBase();
        myImageBaseKilled = player.getImageBaseKilled();
        myImageKilled = player.getImageKilled();
        myImageSmall = player.getImageSmall();
    }

    public String getName() {
        return myName;
    }

    public void setName(String name) {
        myName = name;
    }

    public String getPath() {
        return myPath;
    }

    public void setPath(String path) {
        myPath = path;
    }

    public boolean isComputer() {
        return myComputer;
    }

    public void setComputer(boolean computer) {
        myComputer = computer;
    }

    public ImageIcon getImageAlive() {
        return myImageAlive;
    }

    public void setImageAlive(ImageIcon image) {
        myImageAlive = image;
    }

    public ImageIcon getImageBase() {
        return myImageBase;
    }

    public void setImageBase(ImageIcon image) {
        myImageBase = image;
    }

    public ImageIcon getImageBaseKilled() {
        return myImageBaseKilled;
    }

    public void setImageBaseKilled(ImageIcon image) {
        myImageBaseKilled = image;
    }

    public ImageIcon getImageKilled() {
        return myImageKilled;
    }

    public void setImageKilled(ImageIcon image) {
        myImageKilled = image;
    }

    public ImageIcon getImageSmall() {
        return myImageSmall;
    }

    public void setImageSmall(ImageIcon image) {
        myImageSmall = image;
    }

    @Override
    public boolean equals(Object object) {
        // Any IPlayer can be equal to this one, not only a Player, and Objects.equals lets a null
        // name or path match another null.
        if (!(object instanceof IPlayer)) {
            return false;
        }
        IPlayer player = (IPlayer) object;
        return Objects.equals(myName, player.getName()) && Objects.equals(myPath, player.getPath())
            && myComputer == player.isComputer();
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal players hash alike and images never
        // affect either.
        return Objects.hash(myName, myPath, myComputer);
    }
}
