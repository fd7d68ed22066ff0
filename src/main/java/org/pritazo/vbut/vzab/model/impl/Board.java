package org.pritazo.vbut.vzab.model.impl;

import org.pritazo.vbut.vzab.BoardPoint;
import org.pritazo.vbut.vzab.model.IBoard;

/**
 * Board held as a grid of pieces, null for an empty cell.
 */
class Board implements IBoard {
    private final Piece[][] myPieces;

    Board(int width, int height) {
        myPieces = new Piece[width][height];
    }

    public int getWidth() {
        return myPieces.length;
    }

    public int getHeight() {
        return myPieces[0].length;
    }

    public Piece getPiece(int x, int y) {
        return contains(x, y) ? myPieces[x][y] : null;
    }

    Piece getPiece(BoardPoint point) {
        return getPiece(point.getX(), point.getY());
    }

    boolean contains(int x, int y) {
        return x >= 0 && y >= 0 && x < getWidth() && y < getHeight();
    }

    /** Puts piece on the cell, or empties the cell when piece is null. */
    void setPiece(BoardPoint point, Piece piece) {
        myPieces[point.getX()][point.getY()] = piece;
    }
}
