/*
 * Starts a DefinitionServer, opens a two-person game, lays CAT and ZA straight onto the board, and
 * drags across each word to open its definition. CAT shows the served definitions and a sources
 * banner; ZA shows the disconnection text. lay and drag read and change board positions on the
 * game thread, and value reads the setting shown beside a menu label.
 */
package app.dictionary;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.board.Board;
import app.deck.Deal;
import app.event.ActionType;
import app.geom.GridPoint;
import app.words.LetterCodes;
import device.Device;
import ui.screen.GameScreen.Screen;

@RunWith(RobolectricTestRunner.class)
public class DefinitionFetcherTest
{
    private final DefinitionServer server = DefinitionServer.start();
    private Device device;

    @After
    public void stop()
    {
        device.stop();
        server.stop();
        // Clearing the property keeps it from carrying over to later tests in the same JVM.
        System.clearProperty(DefinitionServer.URL_PROPERTY);
    }

    /** Lays the word across from the square, with tiles out of the bag given its letters, as if played earlier. */
    private void lay(String word, int column, int row)
    {
        device.onGameThread(() -> {
            // Each letter takes the card at the top of the bag, relabels it and puts it on its
            // square. Board.resetBoard runs once, after every letter is down.
            for (int i = 0; i < word.length(); i++)
                Deal.getCard(Deal.size - 1).setLetter(LetterCodes.toCode(word.charAt(i)))
                        .setPosition(new GridPoint().set(column + i, row)).moveToBoard();
            Board.resetBoard();
            return null;
        });
        device.settle();
    }

    /** Drags a finger along the row from the first square to the last, as a person selects a word. */
    private void drag(int row, int fromColumn, int toColumn)
    {
        // One game-thread call returns the start x, the shared y and the end x, so the swipe runs
        // straight along the row.
        float[] from = device.onGameThread(() -> new float[] {Board.columnX(fromColumn) + 160, 235 - Board.rowY(row), Board.columnX(toColumn) + 160});
        device.swipe(from[0], from[1], from[2], from[1]);
    }

    @Test
    public void aWordDraggedOnTheBoardShowsItsDefinitionOrTheDisconnectionText()
    {
        device = Device.start();
        assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 10));
        device.settle();
        // A game of two people.
        device.tap("New game");
        device.settle();
        // Player 2's setting is tapped until it shows the same value as Player 1's; the 12-tap cap
        // ends the loop if it never does.
        for (int i = 0; i < 12 && !value("Player 2 :").equals(value("Player 1 :")); i++)
        {
            device.tap("Player 2 :");
            device.settle();
        }
        device.tap("Start");
        assertTrue(device.waitUntil(() -> device.screen() != Screen.NEW_GAME_MENU, 5));
        device.settle();
        // The help page shows only on some starts, so OK is tapped only when it does.
        if (device.screen() == Screen.HELP_MENU) device.tap("OK");
        assertTrue(device.waitUntil(() -> device.action() == ActionType.HUMAN_THINK, 20));
        lay("CAT", 6, 7);
        lay("ZA", 6, 10);

        // Columns 6 to 8 of row 7 cover C, A and T.
        drag(7, 6, 8);
        assertTrue(device.waitUntil(() -> device.action() == ActionType.VIEW_WORDDEF, 3));
        device.settle();
        assertNotNull(device.find("Definition of CAT"));
        assertNotNull(device.find("a small furry animal"));
        assertNotNull(device.find("to raise an anchor"));
        // The banner opens the sources; OK closes the definition.
        device.tap("?");
        device.settle();
        // device.opened records the links the game asked to open; the first must point at the
        // definitions page's sources.
        assertTrue(device.opened.toString(), device.opened.get(0).contains("definitions.html#sources"));
        device.tap("OK");
        assertTrue(device.waitUntil(() -> device.action() == ActionType.HUMAN_THINK, 3));

        // The service knows no ZA: its error status shows the disconnection text, and a tap closes it.
        device.sleep(1);
        // Columns 6 to 7 of row 10 cover Z and A.
        drag(10, 6, 7);
        assertTrue(device.waitUntil(() -> device.action() == ActionType.VIEW_WORDDEF, 3));
        device.settle();
        assertNotNull(device.find("No definition could be loaded"));
        assertNull(device.find("?"));
        device.tap(160, 300);
        assertTrue(device.waitUntil(() -> device.action() == ActionType.HUMAN_THINK, 3));
    }

    /** The value shown beside the label's text on a menu row. */
    private String value(String text)
    {
        Device.Label label = device.find(text);
        // A value is a label right of x 160 within 2 pixels of the given label's y. The first such
        // label is taken, or null if there is none.
        return device.labels().stream().filter(l -> l.x > 160 && Math.abs(l.y - label.y) < 2).map(l -> l.text).findFirst().orElse(null);
    }
}
