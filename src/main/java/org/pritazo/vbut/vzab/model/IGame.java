package org.pritazo.vbut.vzab.model;

import java.util.List;

import org.pritazo.vbut.vzab.BoardPoint;
import org.pritazo.vbut.vzab.BoardRectangle;

/**
 * A game: its board, its players in turn order, the moves made and the rules that allow them.
 * Players are addressed by their index in getPlayers().
 */
public interface IGame {

    public IBoard getBoard();

    /** @return the players in turn order */
    public List<IPlayer> getPlayers();

    /** @return index of the player whose turn it is */
    public int getCurrentPlayer();

    /** @return index of player in getPlayers(), or -1 */
    public int getPlayerIndex(IPlayer player);

    /** @return cell of the base piece of the player with this index, or null for no such player */
    public BoardPoint getPlayerBasePoint(int index);

    /** @return the 3x3 square around point */
    public BoardRectangle getGrayedRectangle(BoardPoint point);

    /**
     * @return whether the player has 4 or more pieces, alive or killed, in the grayed rectangle
     * of its own base point
     */
    public boolean isGrayedAreaFull(int index);

    /** @return whether the cell holds an alive piece of the current player */
    public boolean canStartCurrentMove(int x, int y);

    /**
     * @param piece alive piece of the current player to move from
     * @param checkGrayedArea whether growth into the player's own full grayed area is refused
     * @return whether piece may grow onto the empty cell (x, y) or kill the alive piece of another
     * player there
     */
    public boolean canDoMove(int x, int y, IPiece piece, boolean checkGrayedArea);

    /** Makes a move that canDoMove allows, and drops the moves that were undone. */
    public void doMove(int x, int y, IPiece piece);

    /** @return the moves done so far, each as {from, to} */
    public List<BoardPoint[]> getMoves();

    /** @return whether fewer than two players are alive or no alive player can move */
    public boolean isGameOver();

    /** @return whether the player's base piece is alive */
    public boolean isPlayerAlive(int index);

    /** @return whether the last move killed the player's base piece */
    public boolean isPlayerKilled(int index);

    /** Takes back the last move and gives the turn back to its mover. */
    public void undoMove();

    /** Makes the last undone move again. */
    public void redoMove();

    public boolean canUndoMove();

    public boolean canRedoMove();

    /** @return whether the game changed since it was created, opened or saved */
    public boolean isModified();

    public void setModified(boolean modified);
}
