package org.pritazo.vbut.vzab;

/**
 * A cell of the board, by its column x and row y.
 */
public class BoardPoint {
    private final int myX;
    private final int myY;

    public BoardPoint(int x, int y) {
        myX = x;
        myY = y;
    }

    public int getX() {
        return myX;
    }

    public int getY() {
        return myY;
    }
}
