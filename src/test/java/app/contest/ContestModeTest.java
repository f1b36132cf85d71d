/*
 * Drives whole two-person contests on a Robolectric device through simulated taps and drags. It
 * covers entering a game, moving tiles, playing words and a blank, swaps and passes, the turn
 * timer, the info pages, the game's end and resuming after a relaunch. Each test starts a fresh
 * Device through newGame or enter, and stop ends it. game runs a call on the game thread to read
 * or set state. waitFor and press hold each step until the screen takes input. deal, place and
 * drag set up racks and move tiles by screen coordinates.
 */
package app.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.accounts.Accounts;
import app.ai.TurnHistory;
import app.board.Board;
import app.board.PatternTable;
import app.deck.Deal;
import app.deck.Tile;
import app.deck.TileRack;
import app.deck.TileRegistry;
import app.event.ActionType;
import app.touch.TouchManager;
import app.words.LetterCodes;
import device.Device;
import device.Device.Label;
import gamebuttons.BarButton.ButtonAction;
import gamebuttons.ButtonBar;
import game.board.BoardPart;
import ixvara.Game;
import ui.screen.GameScreen.Screen;

/** A contest of two people, Guest and BOB, on one device, played by taps and drags. */
@RunWith(RobolectricTestRunner.class)
public class ContestModeTest
{
    private Device device;

    @After
    public void stop()
    {
        device.stop();
    }

    private <T> T game(Callable<T> call)
    {
        // Game state is read and changed only through this call, so it happens on the game thread.
        return device.onGameThread(call);
    }

    /** Waits for the action, and then until touches are taken again and the buttons for it have come in. */
    private boolean waitFor(ActionType... actions)
    {
        // Each stage may wait up to 10 seconds. The second holds until no touch hold is running or
        // just ended, and every button with an action is enabled and fully opaque. If the action
        // never comes, the second wait is skipped and false is returned.
        return device.waitUntil(() -> Arrays.asList(actions).contains(device.action()), 10)
                && device.waitUntil(() -> !TouchManager.isHoldRunning() && !TouchManager.wasHolding && Arrays.stream(ButtonBar.buttons).allMatch(
                        button -> button.action == ButtonAction.NONE || button.isEnabled() && button.buttonModel.getAlpha() == 1), 10);
    }

    /** Taps the button (or label) once it has come in. */
    private void press(String text)
    {
        device.shows(text, 5);
        // After the text shows (up to 5 seconds), the tap waits up to 2 seconds more for every
        // button's colour animation to end. Neither wait stops the tap if it times out.
        device.waitUntil(() -> Arrays.stream(ButtonBar.buttons).noneMatch(button -> button.buttonModel.isColorAnimating()), 2);
        device.tap(text);
    }

    private List<String> texts()
    {
        // Every label's text on screen, used to check that a score, name or button is shown.
        return device.labels().stream().map(label -> label.text).collect(Collectors.toList());
    }

    /** The rack tiles on screen, left to right, as letters. */
    private String rack()
    {
        // Tiles below y 380 are taken as the rack's, and sorting by x puts them left to right. An
        // empty string means no rack tile is on screen.
        return device.tiles().stream().filter(tile -> tile.y > 380).sorted((a, b) -> Float.compare(a.x, b.x))
                .map(tile -> tile.text).collect(Collectors.joining());
    }

    /** From the main menu to New game, with BOB, a second person, as player 2. */
    private void newGame()
    {
        device = Device.start();
        device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 10);
        device.settle();
        // BOB's account is made before New game, so the name can be given to player 2 once the
        // menu is up.
        game(() -> Accounts.getOrCreateAccount("BOB"));
        device.tap("New game");
        device.settle();
        game(() -> Game.players[1].setName("BOB"));
    }

    /** Start, past the help page of the first game, and on to the first turn. */
    private void start()
    {
        device.tap("Start");
        device.settle();
        // OK only appears on the first game's help page, so it is pressed only when found.
        if (device.find("OK") != null) press("OK");
        waitFor(ActionType.HUMAN_THINK);
    }

    private void enter()
    {
        newGame();
        start();
    }

    /** The current player's rack becomes these letters, taken from the top of the bag as a deal takes them. */
    private void deal(String letters)
    {
        game(() -> {
            // Every rack tile first goes back to the bag, so the new rack holds only the given
            // letters. Each letter is then found by scanning bag slots from 0. The first card with
            // its code moves to the top slot, is marked as on the rack for this turn and is put in
            // column i.
            for (int i = 0; i < TileRegistry.getCount(); i++)
                if (TileRegistry.getTile(i).isOnRack()) TileRegistry.getTile(i).moveToBag();
            for (int i = 0; i < letters.length(); i++)
                for (int slot = 0;; slot++)
                    if (Deal.getCard(slot).getLetter() == LetterCodes.toCode(letters.charAt(i)))
                    {
                        Deal.getCard(slot).moveToSlot(Deal.size - 1).setLocation(Tile.Location.RACK)
                            .setTurnNumber(ContestMode.turnNum).placeAtColumn(i);
                        break;
                    }
            TileRack.resetPlacedTiles();
            return null;
        });
    }

    /** Screen position of a square's centre. */
    private float[] square(int column, int row)
    {
        // Board.columnX shifted by 160 and Board.rowY taken from 235 give the coordinates that the
        // device's touches and labels use.
        return game(() -> new float[] {Board.columnX(column) + 160, 235 - Board.rowY(row)});
    }

    /** Drags a tile from the point to the square; a dragged tile is held a little above the finger. */
    private void drag(float x, float y, int column, int row)
    {
        float[] to = square(column, row);
        // The rack offset is added to the target y because the dragged tile rides above the finger
        // by that much; without it the tile would miss its square.
        float offset = game(TileRack::getRackOffset);
        device.touch(MotionEvent.ACTION_DOWN, x, y);
        // A first short move of 20 upward starts the drag from the tile's own spot, before it
        // travels to the square.
        device.touch(MotionEvent.ACTION_MOVE, x, y - 20);
        device.touch(MotionEvent.ACTION_MOVE, to[0], to[1] + offset);
        device.sleep(0.2);
        device.touch(MotionEvent.ACTION_UP, to[0], to[1] + offset);
        waitFor(ActionType.HUMAN_THINK);
    }

    /** Drags the rack tile showing the letter onto the square. */
    private void place(char letter, int column, int row)
    {
        // Only tiles below y 380 are searched, so a board tile with the same letter is never
        // picked; the first match is taken.
        Label tile = device.tiles().stream().filter(t -> t.text.equals("" + letter) && t.y > 380).findFirst().get();
        drag(tile.x, tile.y, column, row);
    }

    private int score(int player)
    {
        return game(() -> Game.players[player].score);
    }

    @Test
    public void entersAContest()
    {
        newGame();
        game(() -> {
            // Layout 1 is loaded before Start so the board can be compared with
            // PatternTable.patterns[1] below.
            Board.loadLayout(1);
            return null;
        });
        device.tap("Start");
        device.settle();
        if (device.find("OK") != null) press("OK");
        // The starter is announced, then the first turn begins.
        assertTrue(device.shows("starts", 5));
        assertTrue(waitFor(ActionType.HUMAN_THINK));
        // The chosen layout is drawn square by square with its bonuses.
        StringBuilder rows = new StringBuilder();
        // The pattern has two characters per square, the second giving its kind. That character's
        // index in "#.*lLwW" picks two characters of "##..**DLTLDWTW"; for example 'l', index 3,
        // gives characters 6 and 7, "DL". Every 26 characters, that is 13 squares, a new indented
        // row starts, matching the 13x13 board. substring(1) drops the newline put before the
        // first row.
        for (int i = 0; i < PatternTable.patterns[1].length(); i += 2)
        {
            int code = "#.*lLwW".indexOf(PatternTable.patterns[1].charAt(i + 1));
            rows.append(i % 26 == 0 ? "\n   " : "").append(' ').append("##..**DLTLDWTW", code * 2, code * 2 + 2);
        }
        String board = device.board();
        assertTrue(board, board.startsWith("  board 13x13") && board.endsWith(rows.substring(1) + "\n"));
        // Both racks are dealt from the bag; the current one shows.
        assertTrue(game(() -> TileRack.countTilesMatching(0) == 7 && TileRack.countTilesMatching(1) == 7
                && Deal.size == TileRegistry.getCount() - 14));
        assertEquals(7, rack().length());
        // The header names the player to play; the card both players and scores; the bag its tiles.
        String current = game(() -> Game.getCurrentPlayer().getDisplayName());
        // The header is the first label above y 30.
        assertEquals(current, device.labels().stream().filter(label -> label.y < 30).findFirst().get().text);
        // "0" is a starting score, and the bag shows its own count.
        assertTrue(texts().containsAll(List.of("Guest", "BOB", "0", "" + game(() -> Deal.size), "Swap")));
    }

    @Test
    public void movesTiles()
    {
        enter();
        String letters = rack();
        Label first = device.tiles().stream().filter(t -> t.y > 380).findFirst().get();
        drag(first.x, first.y, 7, 7);
        float[] start = square(7, 7);
        // The only tile above y 380 is the dragged one, and it must sit within 1 pixel of the
        // start square's centre.
        Label placed = device.tiles().stream().filter(t -> t.y < 380).findFirst().get();
        assertEquals(first.text, placed.text);
        assertEquals(start[0], placed.x, 1);
        assertEquals(start[1], placed.y, 1);
        assertTrue(texts().containsAll(List.of("Recall", "Play")));
        // and back into the rack.
        device.touch(MotionEvent.ACTION_DOWN, placed.x, placed.y);
        device.touch(MotionEvent.ACTION_MOVE, placed.x, placed.y + 30);
        device.touch(MotionEvent.ACTION_MOVE, 300, 420);
        device.touch(MotionEvent.ACTION_UP, 300, 420);
        waitFor(ActionType.HUMAN_THINK);
        device.settle();
        assertEquals(7, rack().length());
        // Recall brings every tile home.
        place(letters.charAt(0), 7, 7);
        place(letters.charAt(1), 8, 7);
        assertEquals(5, rack().length());
        press("Recall");
        waitFor(ActionType.HUMAN_THINK);
        assertEquals(7, rack().length());
        // A double tap on the rack shuffles it.
        String before = game(() -> Game.getCurrentPlayer().getRackText());
        // Two quick taps on the rack at 160,404 shuffle it, so the rack text read from the game
        // must change.
        device.tap(160, 404);
        device.tap(160, 404);
        device.settle();
        assertNotEquals(before, game(() -> Game.getCurrentPlayer().getRackText()));
        // A double tap on the board zooms in on the square, a drag pans the larger board, and a double
        // tap fits it again.
        float[] corner = square(0, 0);
        // square(0,0) is read before zooming, after zooming and after panning. A swipe of 40 right
        // and 40 down must move it right and down. After the double tap that fits the board, its x
        // must come back to within 1 pixel of the first reading.
        device.tap(start[0], start[1]);
        device.tap(start[0], start[1]);
        device.settle();
        assertTrue(game(Board::isBoardOversized));
        float[] zoomed = square(0, 0);
        device.swipe(160, 200, 200, 240);
        device.settle();
        float[] panned = square(0, 0);
        assertTrue(panned[0] > zoomed[0] && panned[1] > zoomed[1]);
        device.tap(160, 200);
        device.tap(160, 200);
        device.settle();
        assertEquals(corner[0], square(0, 0)[0], 1);
        // A rack of one letter has no other order: a shuffle leaves it and the turn goes on.
        deal("EE");
        device.settle();
        device.tap(160, 404);
        device.tap(160, 404);
        assertTrue(waitFor(ActionType.HUMAN_THINK));
        assertEquals("EE", rack());
    }

    @Test
    public void playsWords()
    {
        enter();
        deal("RETAINS");
        // Tiles with a gap are refused with the reason.
        place('R', 3, 7);
        place('E', 5, 7);
        press("Play");
        device.settle();
        assertNotNull(device.find("gap"));
        // Fixed, the seven tiles make a word over the start square: the R on a double letter, the
        // word doubled, and the bonus for seven tiles.
        drag(square(5, 7)[0], square(5, 7)[1], 4, 7);
        for (char letter : "TAINS".toCharArray()) place(letter, 5 + "TAINS".indexOf(letter), 7);
        // The expected score sums every tile over the board and adds the R at 3,7 once more for
        // its double letter. The total is doubled for the word, and 40 is added for seven tiles.
        // For example, tiles summing to 8 with an R worth 1 give (8 + 1) * 2 + 40 = 58. The
        // preview must show this before Play.
        int expected = game(() -> {
            int sum = 0;
            for (int i = 0; i < TileRegistry.getCount(); i++)
                if (TileRegistry.getTile(i).isOverBoard()) sum += TileRegistry.getTile(i).score;
            return (sum + TileRack.findTileAt(3, 7).score) * 2 + 40;
        });
        assertTrue(texts().contains("" + expected));
        int player = game(Game::getCurrentIndex);
        press("Play");
        // Seven tiles played: the score's celebration is the bingo banner over the board.
        assertTrue(device.waitUntil(() -> BoardPart.BINGO_LETTER.first().isActive(), 3));
        assertTrue(waitFor(ActionType.CHANGE_PLAYER));
        assertEquals(expected, score(player));
        // The rack of the player who played is refilled to seven.
        assertEquals(7, (int) game(() -> TileRack.countTilesMatching(player)));
        assertTrue(device.board().contains(" R  E  T  A  I  N  S "));
        // The next person hooks AT over the S: AT and AS.
        device.settle();
        press("OK");
        waitFor(ActionType.REVIEW_LAST_TURN);
        deal("AT");
        // RETAINS runs from column 3 to 9, so its S is at 9,7. An A at 9,6 makes AS down through
        // the S and AT across row 6. The A counts in both words, hence twice, while T and S count
        // once.
        place('A', 9, 6);
        place('T', 10, 6);
        int cross = game(() -> 2 * TileRack.findTileAt(9, 6).score + TileRack.findTileAt(10, 6).score + Board.tileAtXY(9, 7).score);
        assertTrue(texts().contains("" + cross));
        press("Play");
        assertTrue(waitFor(ActionType.CHANGE_PLAYER));
        // The points go to 1 - player, the person whose turn this was.
        assertEquals(cross, score(1 - player));
    }

    @Test
    public void playsABlankAsAChosenLetter()
    {
        enter();
        deal("?AT");
        place('?', 6, 7);
        // Laying the blank opens the letter chooser, and tapping C there makes it a C.
        assertTrue(waitFor(ActionType.CHOOSE_BLANK));
        assertNotNull(device.find("Choose a letter"));
        Label c = device.tiles().stream().filter(t -> t.text.equals("C")).findFirst().get();
        device.tap(c.x, c.y);
        assertTrue(waitFor(ActionType.HUMAN_THINK));
        place('A', 7, 7);
        place('T', 8, 7);
        assertTrue(device.board().contains(" C  A  T "));
        // Only A and T are summed, so the blank adds nothing; the total is doubled as before.
        int expected = game(() -> (TileRack.findTileAt(7, 7).score + TileRack.findTileAt(8, 7).score) * 2);
        assertTrue(texts().contains("" + expected));
        int player = game(Game::getCurrentIndex);
        press("Play");
        assertTrue(waitFor(ActionType.CHANGE_PLAYER));
        assertEquals(expected, score(player));
    }

    @Test
    public void swapsAndPassesAndHidesTheNextRackUntilThePassesEndTheGame()
    {
        enter();
        // Only one tile is left in the bag, so only one can be swapped.
        game(() -> {
            while (Deal.size > 1) Deal.getCard(Deal.size - 1).setLocation(Tile.Location.RETIRED);
            return null;
        });
        String letters = rack();
        press("Swap");
        assertTrue(waitFor(ActionType.SWAP_QUERY));
        List<Label> tiles = device.tiles();
        // The second tile tapped is refused: the warning shows and only one tile stays tagged.
        device.tap(tiles.get(0).x, tiles.get(0).y);
        device.settle();
        device.tap(tiles.get(1).x, tiles.get(1).y);
        device.settle();
        assertNotNull(device.find("Not enough tiles"));
        assertEquals(1, (int) game(TileRack::countTaggedTiles));
        press("Cancel");
        assertTrue(waitFor(ActionType.HUMAN_THINK));
        assertEquals(letters, rack());
        press("Swap");
        waitFor(ActionType.SWAP_QUERY);
        // The tile positions read during the first swap are used again to tag one tile.
        device.tap(tiles.get(0).x, tiles.get(0).y);
        device.settle();
        press("OK");
        assertTrue(waitFor(ActionType.CHANGE_PLAYER));
        // One tile out and one in keeps the bag at one.
        assertEquals(1, (int) game(() -> Deal.size));
        assertEquals("+TURNINFO_SWAP", game(() -> TurnHistory.entries.get(0).toString()));
        // The next person's rack stays hidden until they are ready.
        int next = game(Game::getCurrentIndex);
        assertTrue(device.shows("Player " + (next + 1) + ", get ready!", 5));
        // While the get-ready message shows, no rack tile is on screen.
        assertEquals("", rack());
        press("OK");
        assertTrue(waitFor(ActionType.REVIEW_LAST_TURN));
        // getRackText puts the letters between single quotes, so quotes are added around the
        // screen's rack before comparing.
        assertEquals(game(() -> Game.players[next].getRackText()), "'" + rack() + "'");
        // Four passes in a row end the game.
        for (int pass = 0; pass < 4; pass++)
        {
            press("Swap");
            waitFor(ActionType.SWAP_QUERY);
            press("Pass");
            assertTrue(device.waitUntil(() -> device.action() == ActionType.CHANGE_PLAYER || device.action() == ActionType.VIEW_END_BOARD, 10));
            // The next player confirms each of the first three passes with OK; the fourth ends the
            // game, so no OK follows it.
            if (pass < 3)
            {
                press("OK");
                waitFor(ActionType.REVIEW_LAST_TURN);
            }
        }
        // The tiles left on the racks count against their players.
        assertTrue(waitFor(ActionType.VIEW_END_BOARD));
        // The player with the smaller rack sum wins, and winner holds that player's 1-based
        // number. Equal sums expect the draw message instead.
        int winner = game(() -> TileRack.sumScore(0) < TileRack.sumScore(1) ? 1 : 2);
        assertTrue(device.shows(game(() -> TileRack.sumScore(0) == TileRack.sumScore(1)) ? "It's a draw!" : "Player " + winner + " wins!", 5));
        assertTrue(game(ContestMode::isFinalized));
    }

    @Test
    public void runsTheContestClock()
    {
        newGame();
        // The turn timer's first step after Off.
        device.tap(280, device.find("Turn timer").y);
        device.settle();
        assertNotNull(device.find("10 s"));
        start();
        assertTrue(texts().contains("10"));
        device.sleep(2.2);
        // After 2.2 seconds the clock may read 8 or 7, depending on where its tick falls.
        assertTrue(texts().contains("8") || texts().contains("7"));
        // When the time is up, the turn passes.
        int player = game(Game::getCurrentIndex);
        // Up to 12 seconds are allowed for the 10-second clock to run out.
        assertTrue(device.waitUntil(() -> device.action() == ActionType.CHANGE_PLAYER, 12));
        assertEquals(1 - player, (int) game(Game::getCurrentIndex));
        assertEquals("+TURNINFO_PASS", game(() -> TurnHistory.entries.get(0).toString()));
        // The next turn's clock counts from the review of the last turn.
        press("OK");
        assertTrue(waitFor(ActionType.REVIEW_LAST_TURN));
        device.sleep(2.2);
        // The action is still REVIEW_LAST_TURN, yet the clock has counted down, so it runs during
        // the review.
        assertEquals(ActionType.REVIEW_LAST_TURN, device.action());
        assertTrue(texts().contains("8") || texts().contains("7"));
        // Time runs out with a tile laid: it goes back to the rack and the turn passes.
        char[] letters = game(() -> Game.players[1 - player].getRackText()).toCharArray();
        Label first = device.tiles().stream().filter(t -> t.y > 380).findFirst().get();
        drag(first.x, first.y, 7, 7);
        assertEquals(1, (int) game(TileRack::countTilesOverBoard));
        assertTrue(device.waitUntil(() -> device.action() == ActionType.CHANGE_PLAYER, 12));
        char[] after = game(() -> Game.players[1 - player].getRackText()).toCharArray();
        // Both letter sets are sorted because the returned tile may take another place in the
        // rack.
        Arrays.sort(letters);
        Arrays.sort(after);
        assertEquals(new String(letters), new String(after));
        assertTrue(game(() -> TileRack.countTilesOverBoard() == 0 && TileRack.countTilesMatching(1 - player) == 7));
        // The second history entry is this timed-out pass.
        assertEquals("+TURNINFO_PASS", game(() -> TurnHistory.entries.get(1).toString()));
        // The game goes on with the other person.
        press("OK");
        assertTrue(waitFor(ActionType.REVIEW_LAST_TURN));
        assertEquals(player, (int) game(Game::getCurrentIndex));
        assertEquals(7, rack().length());
    }

    @Test
    public void pagesThroughTheInfoPages()
    {
        enter();
        // One pass is played first, so the game history has an entry to list as "1. Pass".
        press("Swap");
        waitFor(ActionType.SWAP_QUERY);
        press("Pass");
        waitFor(ActionType.CHANGE_PLAYER);
        press("OK");
        waitFor(ActionType.REVIEW_LAST_TURN);
        // The bag shows the tiles left in it; a tap on it shows the tiles not on the board yet.
        device.tap("" + game(() -> Deal.size));
        assertTrue(waitFor(ActionType.VIEW_TILE_INFO));
        assertNotNull(device.find("Tiles left"));
        List<Label> tiles = device.tiles();
        assertTrue(tiles.toString(), tiles.stream().anyMatch(t -> t.text.equals("E")) && tiles.size() > 20);
        press("Next");
        assertTrue(waitFor(ActionType.VIEW_PLAYER_1_INFO));
        assertNotNull(device.find("Player 1 : Guest"));
        assertNotNull(device.find("Words per turn"));
        press("Next");
        assertTrue(waitFor(ActionType.VIEW_PLAYER_2_INFO));
        assertNotNull(device.find("Player 2 : BOB"));
        press("Next");
        assertTrue(waitFor(ActionType.VIEW_TURN_INFO));
        assertNotNull(device.find("Game history"));
        assertNotNull(device.find("1. Pass"));
        press("Previous");
        assertTrue(waitFor(ActionType.VIEW_PLAYER_2_INFO));
        press("Done");
        assertTrue(waitFor(ActionType.HUMAN_THINK));
        // A tap on the player card shows the turn history.
        device.tap("BOB");
        assertTrue(waitFor(ActionType.VIEW_TURN_INFO));
        press("Done");
        assertTrue(waitFor(ActionType.HUMAN_THINK));
    }

    @Test
    public void endsTheGameWhenTheBagAndARackAreEmpty()
    {
        enter();
        // Each account's games played are read first, so the end can be checked to add exactly one
        // to each. "#GUEST#" is the name the Guest account is found by.
        int[] games = game(() -> new int[] {Accounts.findAccount("#GUEST#").totalGames, Accounts.findAccount("BOB").totalGames});
        deal("CAT");
        // With CAT dealt and the whole bag retired, playing all three tiles empties both the bag
        // and this rack.
        game(() -> {
            while (Deal.size > 0) Deal.getCard(Deal.size - 1).setLocation(Tile.Location.RETIRED);
            return null;
        });
        int player = game(Game::getCurrentIndex);
        // The other player's rack sum, read before the play, is what that player loses at the end.
        int left = game(() -> TileRack.sumScore(1 - player));
        place('C', 6, 7);
        place('A', 7, 7);
        place('T', 8, 7);
        int word = game(() -> Game.getCurrentRack().getScore());
        press("Play");
        assertTrue(device.waitUntil(() -> device.action() == ActionType.VIEW_END_BOARD, 10));
        assertTrue(device.shows("Player " + (player + 1) + " wins!", 5));
        assertEquals(word, score(player));
        // The other player ends at minus that sum.
        assertEquals(-left, score(1 - player));
        int[] after = game(() -> new int[] {Accounts.findAccount("#GUEST#").totalGames, Accounts.findAccount("BOB").totalGames});
        assertEquals(games[0] + 1, after[0]);
        assertEquals(games[1] + 1, after[1]);
        assertTrue(device.board().contains(" C  A  T "));
        waitFor(ActionType.VIEW_END_BOARD);
        press("Done");
        assertTrue(device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 5));
        // Leaving through Done does not count the game for BOB a second time.
        assertEquals(games[1] + 1, (int) game(() -> Accounts.findAccount("BOB").totalGames));
    }

    @Test
    public void resumesTheSavedContestAfterARelaunch()
    {
        enter();
        deal("CAT");
        place('C', 6, 7);
        place('A', 7, 7);
        place('T', 8, 7);
        press("Play");
        assertTrue(waitFor(ActionType.CHANGE_PLAYER));
        press("OK");
        assertTrue(waitFor(ActionType.REVIEW_LAST_TURN));
        // Both racks, both scores, the current player and the turn history go into one string, so
        // a single comparison checks all of them after the relaunch.
        String state = game(() -> Game.players[0].getRackText() + Game.players[1].getRackText() + Game.players[0].score
                + " " + Game.players[1].score + " " + Game.curPlayer + TurnHistory.entries);
        String board = device.board();
        device.restart();
        device.waitUntil(() -> device.screen() == Screen.MAIN_MENU, 10);
        device.settle();
        // Resume game is tapped twice: first on the main menu, then on the screen that follows.
        device.tap("Resume game");
        device.settle();
        device.tap("Resume game");
        device.sleep(2);
        // The game may come back in the review or in the turn itself, so either action is
        // accepted.
        assertTrue(waitFor(ActionType.REVIEW_LAST_TURN, ActionType.HUMAN_THINK));
        assertEquals(board, device.board());
        assertEquals(state, game(() -> Game.players[0].getRackText() + Game.players[1].getRackText() + Game.players[0].score
                + " " + Game.players[1].score + " " + Game.curPlayer + TurnHistory.entries));
    }
}
