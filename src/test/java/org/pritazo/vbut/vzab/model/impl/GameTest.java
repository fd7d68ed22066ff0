/*
 * Unit tests that drive small games through scripted moves and check piece placement, turn order,
 * undo and redo, kills, game end, the grayed-area rule and renaming a player through a shell. The
 * play helper checks each move with canDoMove before applying it with doMove, so a script fails at
 * the first step the rules refuse. The fields are rebuilt for each test, since JUnit makes a new
 * instance per test method.
 */
package org.pritazo.vbut.vzab.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.pritazo.vbut.vzab.model.IBoard;
import org.pritazo.vbut.vzab.model.IGame;
import org.pritazo.vbut.vzab.model.IPiece;
import org.pritazo.vbut.vzab.model.IPlayer;
import org.pritazo.vbut.vzab.model.IPlayerShell;

public class GameTest {
    private final IPlayer myRed = ModelFactory.newPlayer("red", "/players/red-player");
    private final IPlayer myBlue = ModelFactory.newPlayer("blue", "/players/blue-player");
    /**
     * Red is player index 0 and moves first, with its base at (1,1); blue is index 1, with its
     * base at (6,6).
     */
    private final IGame myGame = ModelFactory.newGame(8, 8, Arrays.asList(myRed, myBlue));

    /** Plays moves given as {fromX, fromY, toX, toY}, each of which the rules must allow. */
    private void play(int[]... moves) {
        for (int[] m : moves) {
            IPiece piece = myGame.getBoard().getPiece(m[0], m[1]);
            // The move's array text becomes the failure message, naming the exact step that was
            // refused.
            assertTrue(Arrays.toString(m), myGame.canDoMove(m[2], m[3], piece, true));
            myGame.doMove(m[2], m[3], piece);
        }
    }

    private static int[] m(int fromX, int fromY, int toX, int toY) {
        return new int[] {fromX, fromY, toX, toY};
    }

    @Test
    public void newGamePutsEachBaseOnItsPoint() {
        IPlayer green = ModelFactory.newPlayer("green", "/players/green-player");
        IPlayer yellow = ModelFactory.newPlayer("yellow", "/players/yellow-player");
        IGame game = ModelFactory.newGame(10, 9, Arrays.asList(myRed, myBlue, green, yellow));
        IBoard board = game.getBoard();
        // The four bases sit one cell in from the corners of the 10 by 9 board, in list order:
        // top-left, bottom-right, top-right, bottom-left.
        assertSame(myRed, board.getPiece(1, 1).getPlayer());
        assertSame(myBlue, board.getPiece(8, 7).getPlayer());
        assertSame(green, board.getPiece(8, 1).getPlayer());
        assertSame(yellow, board.getPiece(1, 7).getPlayer());
        assertEquals(0, game.getCurrentPlayer());
        assertFalse(game.isGameOver() || game.isModified() || game.canUndoMove());
    }

    @Test
    public void undoAndRedoStepThroughMoves() {
        play(m(1, 1, 2, 2), m(6, 6, 5, 5));
        // Clearing the flag first proves that undo itself marks the game modified again.
        myGame.setModified(false);
        myGame.undoMove();
        assertNull(myGame.getBoard().getPiece(5, 5));
        assertEquals(1, myGame.getCurrentPlayer());
        assertTrue(myGame.isModified());
        myGame.undoMove();
        assertEquals(0, myGame.getCurrentPlayer());
        assertFalse(myGame.canUndoMove());
        myGame.redoMove();
        assertSame(myRed, myGame.getBoard().getPiece(2, 2).getPlayer());
        assertEquals(1, myGame.getMoves().size());
        // A new move after undo discards the redo history, so blue's undone move to (5,5) is not
        // replayed.
        play(m(6, 6, 7, 7));
        assertFalse(myGame.canRedoMove());
        assertNull(myGame.getBoard().getPiece(5, 5));
    }

    @Test
    public void killLeavesDeadPieceAndUndoRevivesIt() {
        // Red's last step lands on blue's piece at (4,4), which stays on the board as a dead piece
        // instead of being removed.
        play(m(1, 1, 2, 2), m(6, 6, 5, 5), m(2, 2, 3, 3), m(5, 5, 4, 4), m(3, 3, 4, 4));
        IPiece killed = myGame.getBoard().getPiece(4, 4);
        assertSame(myBlue, killed.getPlayer());
        assertFalse(killed.isAlive());
        assertTrue(myGame.isPlayerAlive(1));
        assertFalse(myGame.isPlayerKilled(1));
        // A live piece may not move onto a dead one.
        assertFalse(myGame.canDoMove(4, 4, myGame.getBoard().getPiece(5, 5), true));
        myGame.undoMove();
        assertTrue(killed.isAlive());
        assertEquals(0, myGame.getCurrentPlayer());
    }

    @Test
    public void killedBaseKillsPlayerAndEndsGame() {
        // Moves that start at a base, such as (6,6), leave the base in place; the final red move
        // lands on blue's base at (6,6), which kills blue and ends this two-player game.
        play(m(1, 1, 2, 2), m(6, 6, 5, 5), m(2, 2, 3, 3), m(5, 5, 4, 4), m(3, 3, 4, 4),
            m(6, 6, 7, 7), m(3, 3, 4, 3), m(7, 7, 7, 6), m(4, 3, 5, 4), m(5, 5, 4, 6),
            m(5, 4, 5, 5), m(4, 6, 3, 7), m(5, 4, 6, 5), m(3, 7, 2, 7), m(6, 5, 6, 6));
        assertFalse(myGame.isPlayerAlive(1));
        assertTrue(myGame.isPlayerKilled(1));
        assertTrue(myGame.isGameOver());
        // Once the game is over, even a free neighbouring cell is refused.
        assertFalse(myGame.canDoMove(6, 4, myGame.getBoard().getPiece(6, 5), true));
        myGame.undoMove();
        assertTrue(myGame.isPlayerAlive(1));
        assertFalse(myGame.isGameOver());
    }

    @Test
    public void fullGrayedAreaRefusesOwnGrowthOnlyWhenChecked() {
        // Red places pieces at (2,2), (2,1) and (0,0) around its base, after which its grayed area
        // counts as full.
        play(m(1, 1, 2, 2), m(6, 6, 5, 5), m(1, 1, 2, 1), m(5, 5, 4, 4), m(1, 1, 0, 0),
            m(4, 4, 3, 3));
        IPiece base = myGame.getBoard().getPiece(1, 1);
        assertTrue(myGame.isGrayedAreaFull(0));
        // The last argument decides whether the full-area check applies: with true the base may
        // not grow to (1,0), with false it may.
        assertFalse(myGame.canDoMove(1, 0, base, true));
        assertTrue(myGame.canDoMove(1, 0, base, false));
        // A non-base piece at (2,2) can still move even while the area is full.
        assertTrue(myGame.canDoMove(3, 2, myGame.getBoard().getPiece(2, 2), true));
        assertFalse(myGame.canDoMove(2, 2, base, false));
        // Targets off the board and cells already holding the mover's own piece are refused,
        // whatever the flag.
        assertFalse(myGame.canDoMove(-1, -1, myGame.getBoard().getPiece(0, 0), false));
    }

    @Test
    public void playerWithNoMoveIsSkipped() {
        play(m(1, 1, 0, 0), m(6, 6, 5, 5), m(1, 1, 1, 0), m(5, 5, 4, 4), m(1, 1, 0, 1),
            m(4, 4, 3, 3));
        // After blue's last move red has no legal move, so the turn comes straight back to blue at
        // index 1 while the game goes on.
        assertEquals(1, myGame.getCurrentPlayer());
        assertFalse(myGame.isGameOver());
    }

    @Test
    public void shellRenamesPlayerOnlyWhenApplied() {
        // Edits go to the shell only; the player keeps its old name until applyChanges copies them
        // over.
        IPlayerShell shell = ModelFactory.newPlayerShell(myRed, false);
        shell.setName("Anna");
        assertEquals("red", myRed.getName());
        shell.applyChanges();
        assertEquals("Anna", myRed.getName());
    }
}
