/*
 * An immutable axis-aligned rectangle of board cells, given by two corner coordinates and used to
 * test whether a point or coordinate pair lies inside it.
 */
package org.pritazo.vbut.vzab;

public class BoardRectangle {
    private final int myX0;
    private final int myY0;
    private final int myX1;
    private final int myY1;

    public BoardRectangle(int x0, int y0, int x1, int y1) {
        myX0 = x0;
        myY0 = y0;
        myX1 = x1;
        myY1 = y1;
    }

    public int getX0() {
        return myX0;
    }

    public int getY0() {
        return myY0;
    }

    public int getX1() {
        return myX1;
    }

    public int getY1() {
        return myY1;
    }

    /**
     * Both bounds are inclusive, so (0,0,2,2) contains x=2. If x0 > x1 or y0 > y1, no point is
     * inside.
     */
    public boolean inRect(int x, int y) {
        return ((x >= myX0) && (x <= myX1) && (y >= myY0) && (y <= myY1));
    }

    public boolean inRect(BoardPoint point) {
        return inRect(point.getX(), point.getY());
    }

}
