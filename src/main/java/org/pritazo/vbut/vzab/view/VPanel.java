package org.pritazo.vbut.vzab.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.pritazo.vbut.vzab.BoardPoint;
import org.pritazo.vbut.vzab.BoardRectangle;
import org.pritazo.vbut.vzab.model.IBoard;
import org.pritazo.vbut.vzab.model.IGame;
import org.pritazo.vbut.vzab.model.IPiece;
import org.pritazo.vbut.vzab.model.IPlayer;

/**
 * This is a game field panel. Here games are drawn to the application's 
 * user.
 */

@SuppressWarnings("serial")
public class VPanel extends JPanel {
    
    // --------------------------------------------------------------------------------------------------
    // Constants
    // --------------------------------------------------------------------------------------------------

    /** Game field border size */
    public static final int             BORDER_SIZE = 2;

    /** This variable used to draw highlighted frame around pieces */
    public final static int             PIECE_OUTER_SIZE = 3;

    // --------------------------------------------------------------------------------------------------
    // Fields
    // --------------------------------------------------------------------------------------------------

    /** Indicates whether drag and drop is here */
    private boolean                     myDragPiece; 
    
    /** Selected with mouse piece is here */
    private IPiece                      myDraggedPiece;
    
    /** x-coordinate of piece before dragging began */
    private int                         myDraggedX;
    
    /** y-coordinate of piece before dragging began */
    private int                         myDraggedY;
 
    /** Game which we draw */
    private IGame                       myGame;
    
    /** Default board's x-size (used while drawing empty panel) */
    private final int                   myDefaultXSize;
    
    /** Default board's y-size (used while drawing empty panel) */
    private final int                   myDefaultYSize;
    
    /** Flag which indicate whether we show win player messages */
    private boolean                     myWinMessageShow;

    /** Flag which indicate whether we show "player has been killed" messages */
    private boolean                     myDieMessageShow;

    /** Flag which indicate whether we show "grayed area filled" message */
    private boolean                     myGrayMessageShow;
        
    /**
     * Does nothing when no game is set.
     */
    public void setModified(boolean modified) {
        IGame game = getGame();
        if (game != null) {
            game.setModified(modified);
        }
    }
        
    // --------------------------------------------------------------------------------------------------
    // Construction and game setup
    // --------------------------------------------------------------------------------------------------
    
    public VPanel(int xSize, int ySize) {
        super();
        myDefaultXSize = xSize;
        myDefaultYSize = ySize;
        myDragPiece = false;
        myDraggedPiece = null;
        myDraggedX = myDraggedY = 0;
        myGame = null;
        
        // Cells times 37 pixels, plus a border on both sides, plus one pixel for the closing grid
        // line. For example, 12 cells give 12 * 37 + 4 + 1 = 449.
        Dimension size = new Dimension(myDefaultXSize * Main.CELL_SIZE + 2 * BORDER_SIZE + 1, 
            myDefaultYSize * Main.CELL_SIZE + 2 * BORDER_SIZE + 1);
        setPreferredSize(size);
        setMaximumSize(size);
        setMinimumSize(size);
    }
    

    /** Set up a new game to draw */
    public void setGame(IGame game) {
        // game must be non-null, because its board is read right away. A newly set game always
        // starts unmodified.
        myGame = game;
        setModified(false);
        IBoard board = game.getBoard();
        
        Dimension size = new Dimension(board.getWidth() * Main.CELL_SIZE + 2 * BORDER_SIZE + 1, 
            board.getHeight() * Main.CELL_SIZE + 2 * BORDER_SIZE + 1);
        setPreferredSize(size);
        setMaximumSize(size);
        setMinimumSize(size);
    }

    /** 
     * @return IGame object which is associated with this game field, 
     * or <code>null</code> otherwise.
     */
    public IGame getGame() {
        return myGame;
    }

    // --------------------------------------------------------------------------------------------------
    // Some event handlers
    //     (other source of events is setGame, which are called from Viewer)
    // --------------------------------------------------------------------------------------------------

    public void onMousePressed(MouseEvent e) {
        IGame game = getGame();
        if (game != null) {
            
            // Clicks are ignored when there is no game or the game is over, because isGameOver
            // returns true for both.
            if (isGameOver()) {
                return;
            }
            
            int x = getCellX(e.getX());
            int y = getCellY(e.getY());

            
            // A drag starts only on a left-button press over a cell the current player may move
            // from. The piece and its start cell are remembered for the release.
            if ((e.getButton() == MouseEvent.BUTTON1) && (game.canStartCurrentMove(x, y))) {
                myDragPiece = true;
                myDraggedX = x;
                myDraggedY = y;
                myDraggedPiece = game.getBoard().getPiece(x, y);
            }
        }
    }

    public void onMouseReleased(MouseEvent e) {
        IGame game = getGame();
        if (game != null) {
            // Obtaining release point                
            int x = getCellX(e.getX());
            int y = getCellY(e.getY());                
 
            // A release with no drag in progress changes nothing here. It only reaches the reset
            // at the end.
            if (myDragPiece && (myDraggedPiece != null)) {
                // Doing the move if it is allowed
                if (game.canDoMove(x, y, myDraggedPiece, true)) {
                    game.doMove(x, y, myDraggedPiece);
                        
                    List<IPlayer> players = game.getPlayers();
                    int playerCount = players.size();             
                    // Check death or winning               
                    if (isGameOver()) {
                        if (myWinMessageShow) {
                            StringBuffer buffer = new StringBuffer();
                            
                            // Living players are listed comma-separated, and the title becomes
                            // "Winners" when more than one is alive.
                            int aliveCount = 0;
                            for (int i = 0; i < playerCount; i++) {
                                if (game.isPlayerAlive(i)) {
                                    aliveCount++;
                                    if (aliveCount > 1) {
                                        buffer.append(", ");
                                    }
                                    buffer.append(players.get(i).getName());
                                }
                            }
                           
                            JOptionPane.showMessageDialog(
                                this, (aliveCount == 1 ? "Winner" : "Winners") + ": " +
                                buffer.toString() + ".", "Game over",
                                JOptionPane.INFORMATION_MESSAGE);
                        }
                    } else {
                        // Find out whether we have some players who has been killed
                        if (myDieMessageShow) {
                            StringBuffer buffer = new StringBuffer();
                                
                            // Builds the same comma-separated list, here of players that
                            // isPlayerKilled reports. No dialog is shown when that list is empty.
                            int deadCount = 0;
                            for (int i = 0; i < playerCount; i++) {
                                if (game.isPlayerKilled(i)) {
                                    deadCount++;
                                    if (deadCount > 1) {
                                        buffer.append(", ");
                                    }
                                    buffer.append(players.get(i).getName());
                                }
                            }
                                
                            // If we have some players, who has been killed - show it to user 
                            if (deadCount > 0) {
                                String message;
                                if (deadCount > 1) {
                                    message = "Players " + buffer.toString() + " have been killed."; 
                                  
                                } else {
                                    message = "Player " + buffer.toString() + " has been killed.";                                           
                                }
                                
                                JOptionPane.showMessageDialog(
                                    this, message, "Player " +
                                    "has been killed.",
                                    JOptionPane.INFORMATION_MESSAGE);
                            }
                        }
                    }                    
                // Check whether we have filled a base area
                } else if (myGrayMessageShow && game.canDoMove(x, y, myDraggedPiece, false)) {
                    // Runs only when the move is rejected by the true check but allowed by the
                    // false check. The dialog appears only if the target lies in the moving
                    // player's grayed rectangle and that area is full.
                    IPlayer player = myDraggedPiece.getPlayer();
                    int index = game.getPlayerIndex(player);
                    if (game.getGrayedRectangle(game.getPlayerBasePoint(index)).inRect(x, y) 
                        && game.isGrayedAreaFull(index)) {
                    
                        JOptionPane.showMessageDialog(
                            this, "Player \"" + player.getName()
                            + "\" grayed area is filled.", 
                            "Incorrect move", 
                            JOptionPane.INFORMATION_MESSAGE);                       
                    }
                }
            }
        }
       
        // Clear selected piece and reset dragging flag 
        myDragPiece = false;
        // This reset runs whether or not there was a game or a move, so a drag never outlives a
        // release.
        myDraggedPiece = null;
        myDraggedX = myDraggedY = 0;
    }
    
    // --------------------------------------------------------------------------------------------------
    // Internal utility methods        
    // --------------------------------------------------------------------------------------------------    

    /** 
     * @return width of the field. If answer does not defined we 
     * return value of defaultX.
     */
    private final int getBoardWidth() {
        IGame game = getGame();
        if (game == null) {
            return myDefaultXSize;
        } else {
            return game.getBoard().getWidth();
        }
    }

    private final int getBoardHeight() {
        IGame game = getGame();
        if (game == null) {
            return myDefaultYSize;
        } else {
            return game.getBoard().getHeight();
        }
    }

    private final boolean isGameOver() {
        IGame game = getGame();
        if (game == null) {
            return true;
        }
        // A missing game counts as over, which blocks clicks and the hover highlight.
        return getGame().isGameOver();
    }

    private final int getCellX(int x) {
        // Floor division maps pixels to cells. For example, x = 39 gives (39 - 2) / 37 = 1.
        // Pixels before the first cell, in the border or outside the panel, give negative
        // indices, and pixels past the board give indices at or beyond the board width.
        return Math.floorDiv(x - BORDER_SIZE, Main.CELL_SIZE);
    }

    private final int getCellY(int y) {
        return Math.floorDiv(y - BORDER_SIZE, Main.CELL_SIZE);        
    }

    private final int getCellCoordinateX(int x) {
        // The inverse of getCellX: cell 1 starts at 1 * 37 + 2 = 39.
        return x * Main.CELL_SIZE + BORDER_SIZE; 
    }

    private final int getCellCoordinateY(int y) {
        return y * Main.CELL_SIZE + BORDER_SIZE; 
    }

    /**
     * Returns null without a game. drawGrid calls it only after checking for a game.
     */
    private Rectangle getGrayedRect(BoardPoint boardPoint) {

        IGame game = getGame();
        if (game == null) {
            return null;
        }
        
        BoardRectangle boardRect = 
            game.getGrayedRectangle(boardPoint);

        int x0 = getCellCoordinateX(boardRect.getX0());
        int y0 = getCellCoordinateY(boardRect.getY0());
        // Adding 1 makes the rectangle include the X1 and Y1 cells. For example, X0 = 0 and X1 = 2
        // give 2 to 113, so a width of 111.
        int width = getCellCoordinateX(boardRect.getX1() + 1) - x0;
        int height = getCellCoordinateY(boardRect.getY1() + 1) - y0;
       
        return new Rectangle(x0, y0, width, height);
    }
  
    /** Draws grid for empty cells */
    private void drawGrid(Graphics gr) {
        // Getting the size of the board to draw it
        int boardWidth = getBoardWidth();
        int boardHeight = getBoardHeight();

        IGame game = getGame();
        
        if (game != null) {
            // Draw base areas
            int playerCount = game.getPlayers().size();
            
            for (int i = 0; i < playerCount; i++) {
                BoardPoint basePoint = game.getPlayerBasePoint(i);
                if (basePoint != null) {
                    Rectangle rect = getGrayedRect(basePoint);             
                    gr.setColor(Color.LIGHT_GRAY);
                    gr.fillRect(rect.x, rect.y, rect.width, rect.height);
                    gr.setColor(Color.BLACK);
                    // The black frame is inset one pixel inside the gray fill.
                    gr.drawRect(rect.x + 1, rect.y + 1, 
                        rect.width - 2, rect.height - 2);
                }
            }
        }        
        
        // Draw vertical grid lines
        gr.setColor(Color.BLACK);
        // Uses <= so the closing line is drawn, giving boardWidth + 1 vertical lines.
        for (int i = 0; i <= boardWidth; i++) {
            gr.drawLine(
                getCellCoordinateX(i), getCellCoordinateY(0),
                getCellCoordinateX(i), getCellCoordinateY(boardHeight));
        }

        // Draw horizontal grid lines
        for (int i = 0; i <= boardHeight; i++) {
            gr.drawLine(getCellCoordinateX(0), getCellCoordinateY(i), 
                getCellCoordinateX(boardWidth), getCellCoordinateY(i));
        }                
    }
    
    /** 
     * @return icon which is to be drawn at (cellX, cellY) with piece.
     */
    private final ImageIcon receiveImage(int cellX, int cellY, IPiece piece) {
        IGame game = getGame();
        IPlayer player = piece.getPlayer();

        // The player must belong to the game and have a base point, because basePoint is
        // dereferenced without a null check.
        BoardPoint basePoint = game.getPlayerBasePoint(game.getPlayerIndex(player));
        boolean alive = piece.isAlive();
         
        if ((basePoint.getX() == cellX) 
            && (basePoint.getY() == cellY)) {
            if (alive) { 
                return player.getImageBase();
            } else {
                return player.getImageBaseKilled();
            }
        } else {
            if (alive) {
                return player.getImageAlive();
            } else {
                return player.getImageKilled();
            }
        }
    }

    /** 
     * Draws piece image at (cellX, cellY),
     * enlarged by <code>enlargeValue</code> pixels on every side.
     */
    private void drawPiece(Graphics gr, 
        int cellX, int cellY, IPiece piece, int enlargeValue) {

        int px = getCellCoordinateX(cellX);
        int py = getCellCoordinateY(cellY);        
        drawPiece(gr, px, py, receiveImage(cellX, cellY, piece), 
            cellX, cellY, enlargeValue);                
    }
    
    /** 
     * Draws piece image at pixel position (px, py), centered in a cell and
     * enlarged by <code>enlargeValue</code> pixels on every side.
     */
    private void drawPiece(Graphics gr, 
        int px, int py, ImageIcon image, int cellX, int cellY, int enlargeValue) {
        
        // Drawing the piece
        int ix = image.getIconWidth();
        int iy = image.getIconHeight();                    
             
        // Offsets that center the image inside the cell
        int rx = (Main.CELL_SIZE - ix) / 2;
        int ry = (Main.CELL_SIZE - iy) / 2;
                
        // enlargeValue grows the target rectangle on every side, so the image is scaled up rather
        // than moved.
        gr.drawImage(image.getImage(), 
            px + rx - enlargeValue, py + ry - enlargeValue, 
            px + Main.CELL_SIZE - rx + enlargeValue, py + Main.CELL_SIZE - ry + enlargeValue, 
            0, 0, ix, iy, this);            
    }

    /** Draws cell at (x, y). */
    private void drawCell(Graphics gr, 
        int cellX, int cellY, boolean isActiveCell, IPiece piece) {
        
        int frameBias = 0;
        // A hovered piece is drawn 3 pixels larger on each side only if the current player may
        // move it, no drag is running and the game is not over.
        if (isActiveCell && 
            (getGame().canStartCurrentMove(cellX, cellY)) && 
            (!myDragPiece) && 
            (!isGameOver())) {
            frameBias = PIECE_OUTER_SIZE;
        }
       
        drawPiece(gr, cellX, cellY, piece, frameBias);
    }
    
    /** Draw all cells with pieces */
    private void drawAllPieces(Graphics gr, int activeCellX, int activeCellY) {
        
        IGame game = getGame();
        if (game != null) {

            int boardWidth = getBoardWidth();
            int boardHeight = getBoardHeight();               
            
            // Draw every cell that holds a piece
            for (int y = 0; y < boardHeight; y++) {                
                for (int x = 0; x < boardWidth; x++) {
                     
                    IPiece piece = game.getBoard().getPiece(x, y);
                    if (piece != null) {
                        // Determine whether we have active cell here
                        boolean isActiveCell = 
                            (activeCellX == x) && (activeCellY == y);    
                        drawCell(gr, x, y, isActiveCell, piece);
                    }
                }
            }               
        }
       
    }
    
    /** Main paint method */
    @Override
    public void paint(Graphics gr) {
        // The superclass paints first, then grid and pieces are drawn on top.
        super.paint(gr);
        
        drawGrid(gr);
 
        // Get game
        IGame game = getGame();
        if (game != null) { 
            Point mousePoint = getMousePosition();
            // -1 marks "mouse outside the panel" so no cell matches as active.
            int activeCellX = (mousePoint == null ? -1 : getCellX(mousePoint.x));
            int activeCellY = (mousePoint == null ? -1 : getCellY(mousePoint.y));
            drawAllPieces(gr, activeCellX, activeCellY);
            
            // The dragged piece stays drawn at its start cell, and a copy is drawn on top. The
            // copy snaps to the target cell when the move is legal, otherwise it is centered on
            // the cursor.
            if (myDragPiece && (mousePoint != null)) {
                // Drawing game if we're in drag-and-drop mode
                int mx = 0;
                int my = 0;
                
                if (getGame().canDoMove(activeCellX, activeCellY, myDraggedPiece, true)) {
                    mx = getCellCoordinateX(activeCellX);
                    my = getCellCoordinateY(activeCellY);
                } else {   
                    mx = mousePoint.x - Main.CELL_SIZE / 2;
                    my = mousePoint.y - Main.CELL_SIZE / 2;
                }
                // The copy always uses the alive image, whatever the piece's state.
                drawPiece(gr, mx, my, myDraggedPiece.getPlayer().getImageAlive(), myDraggedX, myDraggedY, 0);       
            }
        
        } else {
            Font font = gr.getFont();
            gr.setFont(new Font(font.getName(), Font.BOLD, 26));
            gr.setColor(Color.RED);
            String string = "Press \"New Game\" button";
            FontMetrics fontMetrics = gr.getFontMetrics();
            Rectangle2D rect = fontMetrics.getStringBounds(string, gr);
            int fontWidth = (int) rect.getWidth();
            int fontHeight = (int) rect.getHeight();
            // The first line sits one text height above the middle and the second line at the
            // middle, both centered horizontally.
            gr.drawString(string, (this.getWidth() - fontWidth) / 2, this.getHeight() / 2 - fontHeight);
            string = "to start the game.";
            rect = fontMetrics.getStringBounds(string, gr);
            fontWidth = (int) rect.getWidth();
            gr.drawString(string, (this.getWidth() - fontWidth) / 2, this.getHeight() / 2);
        }
    }
    
    /** @return whether windows would be shown for win players */
    public boolean isWinMessageShow() {
        return myWinMessageShow;
    }
    
    /** @return whether windows would be shown for dead players */
    public boolean isDieMessageShow() {
        return myDieMessageShow;
    }
    
    /** @return whether windows would be shown for filled grayed areas */        
    public boolean isGrayMessageShow() {
        return myGrayMessageShow;
    }
    
    
    /** Set whether windows would be shown for win players */
    public void setWinMessageShow(boolean value) {
        myWinMessageShow = value;
    }
    
    /** Set whether windows would be shown for dead players */
    public void setDieMessageShow(boolean value) {
        myDieMessageShow = value;
    }
    
    /** Set whether windows would be shown for filled grayed areas */        
    public void setGrayMessageShow(boolean value) {
        myGrayMessageShow = value;
    }
    
}
