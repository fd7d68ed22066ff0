/*
 * JUnit 4 tests that write files into a temporary folder with the writer from IOFactory and read
 * them back with the reader. Built-in players come from classpath resources under /players/<name>,
 * with the name equal to the folder. writeGame builds the shared saved game: 10x9, red against
 * blue, two moves. It is used by the round-trip test and by the tests of refused games.
 */
package org.pritazo.vbut.vzab.io.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.pritazo.vbut.vzab.VZabException;
import org.pritazo.vbut.vzab.io.IReader;
import org.pritazo.vbut.vzab.io.ISettings;
import org.pritazo.vbut.vzab.io.IWriter;
import org.pritazo.vbut.vzab.model.IGame;
import org.pritazo.vbut.vzab.model.IPiece;
import org.pritazo.vbut.vzab.model.IPlayer;
import org.pritazo.vbut.vzab.model.impl.ModelFactory;

public class ReaderWriterTest {
    /**
     * TemporaryFolder makes a fresh folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder myFolder = new TemporaryFolder();

    private final IReader myReader = IOFactory.newReader();
    private final IWriter myWriter = IOFactory.newWriter();

    private IPlayer builtIn(String name) {
        return IOFactory.newPlayerIO().readPlayer("/players/" + name, name);
    }

    private String path(String name) {
        return myFolder.getRoot() + "/" + name;
    }

    /** Writes a 10x9 game of red and blue with two moves. */
    private String writeGame() {
        IGame game = ModelFactory.newGame(10, 9,
            Arrays.asList(builtIn("red-player"), builtIn("blue-player")));
        game.doMove(2, 2, game.getBoard().getPiece(1, 1));
        game.doMove(7, 6, game.getBoard().getPiece(8, 7));
        myWriter.writeGame(game, path("game.vzg"));
        return path("game.vzg");
    }

    @Test
    public void builtInPlayersHaveTheirImages() {
        for (String name : new String[] {"red-player", "blue-player", "green-player",
            "yellow-player", "magenta-player", "purple-player"}) {
            IPlayer player = builtIn(name);
            assertEquals(name, player.getName());
            assertEquals(16, player.getImageSmall().getIconWidth());
            // Base images are expected to be wider than ordinary piece images, both alive and
            // killed.
            assertTrue(player.getImageBase().getIconWidth() > player.getImageAlive().getIconWidth());
            assertTrue(player.getImageBaseKilled().getIconWidth() > player.getImageKilled().getIconWidth());
        }
    }

    @Test
    public void settingsAreReadBackInTheirOrder() {
        myWriter.writeSettings(path("settings"), 30, 40, true, false, true);
        ISettings settings = myReader.readSettings(path("settings"));
        assertEquals(30, settings.getMainWindowX());
        assertEquals(40, settings.getMainWindowY());
        assertTrue(settings.isWinMessageShow());
        assertFalse(settings.isDieMessageShow());
        assertTrue(settings.isGrayMessageShow());
    }

    @Test
    public void playersAreReadBackWithImages() {
        IPlayer red = builtIn("red-player");
        red.setComputer(true);
        IPlayer blue = builtIn("blue-player");
        blue.setName("Bob");
        // Written in the order blue, red. Equality compares name, path and flag, so the renamed
        // "Bob" and red's computer flag must survive the round trip, and images are reloaded from
        // the stored path.
        myWriter.writePlayers(Arrays.asList(blue, red), path("players"));
        List<IPlayer> players = myReader.readPlayers(path("players"));
        assertEquals(Arrays.asList(blue, red), players);
        assertEquals(16, players.get(1).getImageSmall().getIconHeight());
    }

    @Test
    public void savedGameOpensWithItsMovesAndUndo() {
        // Bounds 8..33 by 8..24 contain the 10x9 board, so the game is accepted.
        IGame game = myReader.readGame(writeGame(), 8, 8, 33, 24);
        assertEquals(10, game.getBoard().getWidth());
        assertEquals(9, game.getBoard().getHeight());
        assertEquals("blue-player", game.getPlayers().get(1).getName());
        assertEquals(2, game.getMoves().size());
        // After the two replayed moves, the turn is back with player 0.
        assertEquals(0, game.getCurrentPlayer());
        IPiece piece = game.getBoard().getPiece(7, 6);
        assertSame(game.getPlayers().get(1), piece.getPlayer());
        // Undoing blue's growth removes the piece it grew instead of marking it killed.
        game.undoMove();
        assertNull(game.getBoard().getPiece(7, 6));
    }

    @Test
    public void readmeIsOneLineOfHtml() {
        // readme.xml is looked up at the classpath root, and its line breaks must have become
        // spaces.
        String readme = myReader.readReadme("readme.xml");
        assertTrue(readme.startsWith("<html>"));
        assertFalse(readme.contains("\n"));
    }

    @Test(expected = VZabException.class)
    public void missingFileIsRefused() {
        // The FileNotFoundException from load comes out as a VZabException.
        myReader.readPlayers(path("none"));
    }

    @Test(expected = VZabException.class)
    public void gameWiderThanBoundsIsRefused() {
        // A maximum width of 9 is below the saved width of 10.
        myReader.readGame(writeGame(), 8, 8, 9, 24);
    }

    @Test(expected = VZabException.class)
    public void illegalMoveIsRefused() throws Exception {
        String path = writeGame();
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            props.loadFromXML(in);
        }
        // Blue's move becomes (8,7) to (8,5), distance 2, so canDoMove refuses it while the game
        // is replayed.
        props.setProperty("move.1", "8,7,8,5");
        try (OutputStream out = new FileOutputStream(path)) {
            props.storeToXML(out, null);
        }
        myReader.readGame(path, 8, 8, 33, 24);
    }
}
