package org.pritazo.vbut.vzab.model;

/**
 * Rectangular board of cells, each empty or holding one piece.
 */
public interface IBoard {

    /** @return number of columns */
    public int getWidth();

    /** @return number of rows */
    public int getHeight();

    /** @return piece at column x and row y, or null for an empty or off-board cell */
    public IPiece getPiece(int x, int y);
}
