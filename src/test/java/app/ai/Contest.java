/*
 * Helpers for the word tests. Each Contest starts its own Device, walks through New game, runs the
 * given setup on the game thread and presses Start. Afterwards, calls that read or change game
 * state go through game so they run on the game thread. deal rebuilds the racks directly in the
 * tile registry. place and press drive the board through real touches and taps. The test that
 * creates a Contest must stop its device.
 */
package app.ai;

import android.view.MotionEvent;

import java.util.concurrent.Callable;

import app.board.Board;
import app.contest.ContestMode;
import app.deck.Deal;
import app.deck.Tile;
import app.deck.TileRack;
import app.deck.TileRegistry;
import app.event.ActionType;
import app.words.LetterCodes;
import device.Device;
import device.Device.Label;
import ixvara.Game;
import ui.screen.GameScreen.Screen;

/** A contest on the device for the word tests: New game, the setup on the game thread, Start. */
public class Contest
{
    public final Device device = Device.start();

    public Contest(Runnable setup)
    {
        // Waits up to ten seconds for the main menu before tapping, so the first tap lands on the
        // menu and not on the logo.
        device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 10);
        device.settle();
        device.tap("New game");
        device.settle();
        game(() -> {
            setup.run();
            return null;
        });
        device.tap("Start");
        device.settle();
        // An OK dialog appears only sometimes after Start; it is dismissed when it is found.
        if (device.find("OK") != null) device.tap("OK");
    }

    /**
     * Runs the call on the game thread and returns its result, so tests can read and change game
     * state without racing it.
     */
    public <T> T game(Callable<T> call)
    {
        return device.onGameThread(call);
    }

    public boolean waitFor(ActionType action, double seconds)
    {
        return device.waitUntil(() -> device.action() == action, seconds);
    }

    public String header()
    {
        return game(() -> app.ui.overlays.HeaderBar.firstLine.text.toString());
    }

    /** The current player's rack becomes these letters from the bag; the other player's is dealt again from the rest. */
    public void deal(String letters)
    {
        game(() -> {
            // First every tile on a rack goes back to the bag, so the loop below can choose from
            // all tiles.
            for (int i = 0; i < TileRegistry.getCount(); i++)
                if (TileRegistry.getTile(i).isAt(Tile.Location.RACK)) TileRegistry.getTile(i).moveToBag();
            // The first n passes search the deal for a card with the next letter. The seven extra
            // passes take slot 0 at once, because i >= n holds there. With "BDGJQVW", n is 7, so
            // passes 7 to 13 fill columns 0 to 6.
            for (int i = 0, n = letters.length(); i < n + 7; i++)
                for (int slot = 0;; slot++)
                    if (i >= n || Deal.getCard(slot).getLetter() == LetterCodes.toCode(letters.charAt(i)))
                    {
                        // The chosen card is moved to the deal's last slot, put on a rack and
                        // stamped with the current turn number.
                        Tile tile = Deal.getCard(slot).moveToSlot(Deal.size - 1).setLocation(Tile.Location.RACK)
                            .setTurnNumber(ContestMode.turnNum);
                        if (i < n) tile.placeAtColumn(i);
                        else tile.setColumn(i - n).owner = 1 - tile.owner;
                        break;
                    }
            // The racks were rebuilt directly, so the placed-tile state is reset before the game
            // continues.
            TileRack.resetPlacedTiles();
            return null;
        });
        device.settle();
    }

    /** Drags the rack tile showing the letter onto the square. */
    public void place(char letter, int column, int row)
    {
        // Only the first label with this letter below y 380 is taken, so tiles already on the
        // board are not matched.
        Label tile = device.tiles().stream().filter(t -> t.text.equals("" + letter) && t.y > 380).findFirst().get();
        // The target point is computed on the game thread from the board position of the square
        // and the rack offset.
        float[] to = game(() -> new float[] {Board.columnX(column) + 160, 235 - Board.rowY(row) + TileRack.getRackOffset()});
        device.touch(MotionEvent.ACTION_DOWN, tile.x, tile.y);
        // A short 20-pixel move starts the drag before the jump to the target, and the pause
        // before release lets the move land first.
        device.touch(MotionEvent.ACTION_MOVE, tile.x, tile.y - 20);
        device.touch(MotionEvent.ACTION_MOVE, to[0], to[1]);
        device.sleep(0.2);
        device.touch(MotionEvent.ACTION_UP, to[0], to[1]);
        // Waits up to five seconds for the game to return to HUMAN_THINK, then gives the screen
        // another 0.3 seconds.
        waitFor(ActionType.HUMAN_THINK, 5);
        device.sleep(0.3);
    }

    /** Taps a button once the last touch's hold is over. */
    public void press(String button)
    {
        device.sleep(1);
        device.tap(button);
    }

    public int score(int player)
    {
        // The score is read on the game thread, like all other game state.
        return game(() -> Game.players[player].score);
    }
}
