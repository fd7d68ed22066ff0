/*
 * A board piece tied to its player and to a fixed cell. Game's redoMove and undoMove switch its
 * alive flag when it is killed or revived.
 */
package org.pritazo.vbut.vzab.model.impl;

import org.pritazo.vbut.vzab.BoardPoint;
import org.pritazo.vbut.vzab.model.IPiece;
import org.pritazo.vbut.vzab.model.IPlayer;

/**
 * Piece that knows its cell; it is born alive.
 */
class Piece implements IPiece {
    private final IPlayer myPlayer;
    private final BoardPoint myPoint;
    /**
     * Killed pieces stay on the board with this false; undoMove sets it back to true.
     */
    private boolean myAlive = true;

    Piece(IPlayer player, BoardPoint point) {
        myPlayer = player;
        myPoint = point;
    }

    public IPlayer getPlayer() {
        return myPlayer;
    }

    public boolean isAlive() {
        return myAlive;
    }

    void setAlive(boolean alive) {
        myAlive = alive;
    }

    BoardPoint getPoint() {
        return myPoint;
    }
}
