/*
 * Game state held as a board, the player list in turn order, and a move list with a cursor,
 * myMoveCount. doMove drops the undone tail, appends the move and calls redoMove, which applies
 * the move at the cursor and advances it. undoMove steps the cursor back and reverses one move.
 * passTurn runs after each redo and picks the next player or ends the game, and the result is
 * cached in myGameOver. isLegal holds the movement rules, and both canDoMove and canMove use it.
 */
package org.pritazo.vbut.vzab.model.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.pritazo.vbut.vzab.BoardPoint;
import org.pritazo.vbut.vzab.BoardRectangle;
import org.pritazo.vbut.vzab.model.IBoard;
import org.pritazo.vbut.vzab.model.IGame;
import org.pritazo.vbut.vzab.model.IPiece;
import org.pritazo.vbut.vzab.model.IPlayer;

/**
 * Game on a board with a base piece per player. A move grows a new piece onto an empty
 * neighbouring cell or kills the alive piece of another player there.
 */
class Game implements IGame {
    private final Board myBoard;
    private final List<IPlayer> myPlayers;
    /** Every move made, each as {from, to}; those from myMoveCount on have been undone. */
    private final List<BoardPoint[]> myMoves = new ArrayList<BoardPoint[]>();
    /**
     * Moves at indexes below this count are applied to the board; those from it on are undone but
     * can be redone.
     */
    private int myMoveCount;
    /**
     * Index into myPlayers; it starts at 0, so player 0 moves first.
     */
    private int myCurrentPlayer;
    /** Kept up to date after each change, because paint asks for it often. */
    private boolean myGameOver;
    /**
     * Set by every undo and redo, and cleared only through setModified.
     */
    private boolean myModified;

    Game(int width, int height, List<IPlayer> players) {
        myBoard = new Board(width, height);
        // The list is copied, so later changes to the caller's list do not change the game's
        // players.
        myPlayers = new ArrayList<IPlayer>(players);
        for (int i = 0; i < myPlayers.size(); i++) {
            // Each player gets a base piece before any move is made; the base pieces count as
            // alive pieces from the start.
            BoardPoint base = getPlayerBasePoint(i);
            myBoard.setPiece(base, new Piece(myPlayers.get(i), base));
        }
    }

    public IBoard getBoard() {
        return myBoard;
    }

    public List<IPlayer> getPlayers() {
        return myPlayers;
    }

    public int getCurrentPlayer() {
        return myCurrentPlayer;
    }

    public int getPlayerIndex(IPlayer player) {
        return myPlayers.indexOf(player);
    }

    public BoardPoint getPlayerBasePoint(int index) {
        // On a 10x9 board, right is 8 and bottom is 7, so the bases are (1,1), (8,7), (8,1) and
        // (1,7), each one cell in from a corner.
        int right = myBoard.getWidth() - 2;
        int bottom = myBoard.getHeight() - 2;
        switch (index) {
        case 0:
            return new BoardPoint(1, 1);
        case 1:
            return new BoardPoint(right, bottom);
        case 2:
            return new BoardPoint(right, 1);
        case 3:
            return new BoardPoint(1, bottom);
        default:
            return null;
        }
    }

    /**
     * isGrayedAreaFull walks these bounds inclusively, so a base at (1,1) gives cells (0,0)
     * through (2,2).
     */
    public BoardRectangle getGrayedRectangle(BoardPoint point) {
        return new BoardRectangle(point.getX() - 1, point.getY() - 1, point.getX() + 1,
            point.getY() + 1);
    }

    /**
     * The count includes the base piece and killed pieces, and off-board cells give null and are
     * skipped. For example, a base plus three grown pieces counts 4, so the area is full.
     */
    public boolean isGrayedAreaFull(int index) {
        BoardRectangle area = getGrayedRectangle(getPlayerBasePoint(index));
        IPlayer player = myPlayers.get(index);
        int count = 0;
        for (int x = area.getX0(); x <= area.getX1(); x++) {
            for (int y = area.getY0(); y <= area.getY1(); y++) {
                IPiece piece = myBoard.getPiece(x, y);
                if (piece != null && piece.getPlayer() == player) {
                    count++;
                }
            }
        }
        return count >= 4;
    }

    public boolean canStartCurrentMove(int x, int y) {
        Piece piece = myBoard.getPiece(x, y);
        return piece != null && piece.isAlive()
            && piece.getPlayer() == myPlayers.get(myCurrentPlayer);
    }

    public boolean canDoMove(int x, int y, IPiece piece, boolean checkGrayedArea) {
        Piece from = (Piece) piece;
        // The cast requires a piece of this game's board. The start check uses the piece's own
        // cell, so it must be an alive piece of the current player, and nothing is allowed once
        // the game is over.
        return !myGameOver && canStartCurrentMove(from.getPoint().getX(), from.getPoint().getY())
            && isLegal(from, x, y, checkGrayedArea);
    }

    /** Move rules for an alive piece of any player. */
    private boolean isLegal(Piece from, int x, int y, boolean checkGrayedArea) {
        BoardPoint point = from.getPoint();
        // The Chebyshev distance must be exactly 1, so all eight neighbours qualify. From (1,1),
        // (2,2) is allowed, while (3,1) (distance 2) and (1,1) itself (distance 0) are not.
        if (!myBoard.contains(x, y) || Math.max(Math.abs(x - point.getX()),
            Math.abs(y - point.getY())) != 1) {
            return false;
        }
        Piece target = myBoard.getPiece(x, y);
        if (target != null) {
            // An occupied cell can only be a kill of another player's alive piece, so killed
            // pieces block their cell.
            return target.isAlive() && target.getPlayer() != from.getPlayer();
        }
        int index = getPlayerIndex(from.getPlayer());
        // The grayed-area rule limits only growth onto empty cells: it is refused when checking is
        // on, the mover's own area is full, and the target lies inside that area.
        return !checkGrayedArea || !isGrayedAreaFull(index)
            || !getGrayedRectangle(getPlayerBasePoint(index)).inRect(x, y);
    }

    public void doMove(int x, int y, IPiece piece) {
        // Example: with 5 moves of which 2 are undone (count 3), the last 2 are dropped, the new
        // move is added as the fourth, and redoMove raises the count to 4.
        myMoves.subList(myMoveCount, myMoves.size()).clear();
        myMoves.add(new BoardPoint[] {((Piece) piece).getPoint(), new BoardPoint(x, y)});
        redoMove();
    }

    public List<BoardPoint[]> getMoves() {
        // Only the moves in effect are returned, read-only.
        return Collections.unmodifiableList(myMoves.subList(0, myMoveCount));
    }

    public boolean isGameOver() {
        return myGameOver;
    }

    public boolean isPlayerAlive(int index) {
        return myBoard.getPiece(getPlayerBasePoint(index)).isAlive();
    }

    public boolean isPlayerKilled(int index) {
        if (myMoveCount == 0) {
            return false;
        }
        // The last done move's target is the base point only when that move killed the base,
        // because a base cell is never empty.
        BoardPoint to = myMoves.get(myMoveCount - 1)[1];
        BoardPoint base = getPlayerBasePoint(index);
        return to.getX() == base.getX() && to.getY() == base.getY();
    }

    public void undoMove() {
        // Requires canUndoMove. The pre-decrement makes the index point at the last done move.
        BoardPoint[] move = myMoves.get(--myMoveCount);
        Piece target = myBoard.getPiece(move[1]);
        // The from cell still holds the mover's piece, alive or killed, so it tells who made the
        // move.
        IPlayer mover = myBoard.getPiece(move[0]).getPlayer();
        // A target owned by the mover was grown by this move and is removed; otherwise the move
        // was a kill and the victim is revived.
        if (target.getPlayer() == mover) {
            myBoard.setPiece(move[1], null);
        } else {
            target.setAlive(true);
        }
        myCurrentPlayer = getPlayerIndex(mover);
        // The position before a move always allowed that move, so it was not over.
        myGameOver = false;
        myModified = true;
    }

    public void redoMove() {
        // Requires canRedoMove. The post-increment applies the move at the cursor and then counts
        // it as done.
        BoardPoint[] move = myMoves.get(myMoveCount++);
        Piece target = myBoard.getPiece(move[1]);
        IPlayer mover = myBoard.getPiece(move[0]).getPlayer();
        if (target == null) {
            myBoard.setPiece(move[1], new Piece(mover, move[1]));
        } else {
            target.setAlive(false);
        }
        myModified = true;
        // The turn goes on from the mover's index, not from myCurrentPlayer.
        passTurn(getPlayerIndex(mover));
    }

    /**
     * Gives the turn to the next player after mover that is alive and can move, or ends the game
     * when fewer than two players are alive or nobody can move.
     */
    private void passTurn(int mover) {
        int alive = 0;
        for (int i = 0; i < myPlayers.size(); i++) {
            alive += isPlayerAlive(i) ? 1 : 0;
        }
        myGameOver = true;
        // k runs from 1 to the player count, so every other player is tried in turn order and the
        // mover last. With 3 players and mover 2, the order is 0, 1, 2. When fewer than 2 are
        // alive, the loop does not run.
        for (int k = 1; k <= myPlayers.size() && alive >= 2; k++) {
            int index = (mover + k) % myPlayers.size();
            if (isPlayerAlive(index) && canMove(index)) {
                myCurrentPlayer = index;
                myGameOver = false;
                return;
            }
        }
    }

    /** @return whether some alive piece of the player has a legal move */
    private boolean canMove(int index) {
        for (int x = 0; x < myBoard.getWidth(); x++) {
            for (int y = 0; y < myBoard.getHeight(); y++) {
                Piece piece = myBoard.getPiece(x, y);
                if (piece != null && piece.isAlive() && piece.getPlayer() == myPlayers.get(index)) {
                    for (int dx = -1; dx <= 1; dx++) {
                        for (int dy = -1; dy <= 1; dy++) {
                            if (isLegal(piece, x + dx, y + dy, true)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean canUndoMove() {
        return myMoveCount > 0;
    }

    public boolean canRedoMove() {
        return myMoveCount < myMoves.size();
    }

    public boolean isModified() {
        return myModified;
    }

    public void setModified(boolean modified) {
        myModified = modified;
    }
}
