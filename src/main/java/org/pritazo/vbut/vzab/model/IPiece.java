package org.pritazo.vbut.vzab.model;

/**
 * A piece on the board. A killed piece stays on its cell.
 */
public interface IPiece {

    /** @return the player the piece belongs to */
    public IPlayer getPlayer();

    /** @return false once the piece has been killed */
    public boolean isAlive();
}
