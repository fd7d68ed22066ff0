package org.pritazo.vbut.vzab.model;

/**
 * Working copy of a player: edits stay here until applyChanges writes them to the parent.
 */
public interface IPlayerShell extends IPlayer {

    /** Writes the shell's values to its parent player. */
    public void applyChanges();

    /** @return whether the user removed this player from the list */
    public boolean isDeleted();

    public void setDeleted(boolean value);

    /** @return the player this shell was made from */
    public IPlayer getParent();

    /** @return whether the player was made new in the dialog rather than taken from the list */
    public boolean isNew();
}
