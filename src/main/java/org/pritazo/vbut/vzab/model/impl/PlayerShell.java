package org.pritazo.vbut.vzab.model.impl;

import org.pritazo.vbut.vzab.model.IPlayer;
import org.pritazo.vbut.vzab.model.IPlayerShell;

/** 
 * This class is used to store player's pretendent state. It has the same
 * functionality as an Player class, but has two additional fields: deleted
 * (identifies whether this player is deleted -- the program's users choice) and
 * myPlayer (link to original player) fields.
 */
class PlayerShell extends Player implements IPlayerShell {
    private IPlayer myPlayer;
    private boolean myDeleted;
    private boolean myNew;

    /** Create new player body, which has all the values of <b>player</b> */
    public PlayerShell(IPlayer player, boolean isNew) {
        // The shell starts from the values of player and keeps player as its parent; applyChanges
        // is what writes edits back to it.
        super(player);
        myPlayer = player;
        myDeleted = false;
        myNew = isNew;
    }

    /** Apply all changes to the original player */
    public void applyChanges() {
        // Writes eight fields back to the parent in this order. The deleted and new flags stay on
        // the shell and are never written.
        myPlayer.setComputer(isComputer());
        myPlayer.setPath(getPath());
        myPlayer.setImageAlive(getImageAlive());
        myPlayer.setImageBase(getImageBase());
        myPlayer.setImageBaseKilled(getImageBaseKilled());
        myPlayer.setImageKilled(getImageKilled());
        myPlayer.setImageSmall(getImageSmall());
        myPlayer.setName(getName());
    }

    /** Indicates whether this player was removed from list*/
    public boolean isDeleted() {
        return myDeleted;
    }

    public void setDeleted(boolean value) {
        myDeleted = value;
    }

    public IPlayer getParent() {
        return myPlayer;
    }

    public boolean isNew() {
        return myNew;
    }

    @Override
    public boolean equals(Object object) {
        // Shells that are equal as players but differ in the deleted flag are unequal, and any
        // object that is not an IPlayerShell is unequal.
        if (!super.equals(object)) {
            return false;
        }
        if (!(object instanceof IPlayerShell)) {
            return false;
        }
        IPlayerShell playerShell = (IPlayerShell) object;
        return isDeleted() == playerShell.isDeleted();
    }
}
