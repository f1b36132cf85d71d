/*
 * Drives the word hint: startHints copies the current player's rack into the shared hintState,
 * then marks each hinted tile that still sits on the rack with a fading tile sprite and a flashing
 * square. A second call copies the held hint back into the rack. dismissHint and showWordHint
 * clear hintState and the marker sprites, and both may also reset the rack.
 */
package app.ai;

import app.anim.Frame;
import app.board.Board;
import app.board.BoardCell;
import app.deck.Tile;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.ui.overlays.HeaderBar;
import app.sound.Sound;
import animation.Tween;
import game.board.BoardPart;
import game.board.SceneNode;
import ixvara.Game;

public class HintHelper
{

    /**
     * Shared by every method here; a hint counts as active exactly while this node holds a word.
     */
    public static final SearchNode hintState = new SearchNode(null);

    public static double dismissHint()
    {
        if (isHintActive())
        {
            BoardPart.ALT_TILE.resetAll();
            hintState.reset();
            Game.getCurrentPlayer().getRack().reset();
        }

        return 0d;
    }

    public static void flashHint(SceneNode flasher)
    {
        // Scales to 70% of the cell sprite scale over 0.15, then posts another FLASH_HINT event
        // 1.4 later.
        flasher.scaleTo(BoardCell.getSpriteScale() * 0.7f, 0.15f, Tween.Easing.LINEAR, 2, true)
                .sendEvent(ActionType.FLASH_HINT, 1.4d);
    }

    public static boolean isHintActive()
    {
        return hintState.hasWord();
    }

    public static void startHints()
    {
        // The first call spends a hint and builds the markers; a call made while a word is already
        // held only copies the hint into the rack.
        if (!hintState.hasWord())
        {
            Game.getCurrentPlayer().useHint();
            HeaderBar.prepare();

            Sound.POP.play();
            hintState.copyState(Game.getCurrentPlayer().getRack());

            // Sprites from any earlier hint are cleared before new ones are taken with findFree.
            BoardPart.ALT_TILE.resetAll();

            for (int i = 0; i < hintState.size(); i++)
            {
                // Hinted tiles that are already on the board get no marker.
                if (hintState.tileAt(i).isOnRack())
                {
                    BoardCell cell = Board.resolveCellAlong(hintState.getStart(), i, hintState.isHorizontal());

                    // Markers appear one after another: for i = 3 the fades use 0.6, and the
                    // square's flash event is posted after 0.3.
                    double delay = 0.2 * i, fade = 0.1 * i;

                    BoardPart.ALT_TILE.findFree().activateAt(cell.getScreenX(), cell.getScreenY(), 300, Tile.chooseSprite(true, false))
                            .setScale(BoardCell.getSpriteScale())
                            .setAlphaRecursive(0f)
                            .fadeTo(1f, delay);

                    BoardPart.ALT_TILE.findFree().activateAt(cell.getScreenX(), cell.getScreenY(), 301, Frame.SQUARE_HINT.clip)
                            .setScale(BoardCell.getSpriteScale())
                            .setAlphaRecursive(0f)
                            .fadeTo(0.4f, delay)
                            .sendEvent(ActionType.FLASH_HINT, fade);
                }
            }
        }
        else
        {
            Game.getCurrentPlayer().getRack().copyState(hintState);
        }

        HeaderBar.tick();
    }

    public static void clearHints()
    {
        hintState.reset();
    }

    public static double showWordHint()
    {
        TurnState.refreshTurn();

        if (Game.getCurrentPlayer().isHuman() && Game.getCurrentPlayer().hasHints())
        {
            Game.getCurrentPlayer().useHint();

            ActionDispatcher.postAfter(ActionType.HUMAN_THINK, Game.getCurrentRack().layTiles());
        }
        else
        {
            // With no hints left the pending hint is discarded; a person otherwise uses a hint and
            // is shown the word.
            Game.getCurrentPlayer().getRack().reset();
        }

        hintState.reset();

        BoardPart.ALT_TILE.resetAll();

        return 0d;
    }

    public enum HintMode
    {
        SHOW_POSITION,
        SHOW_WORD,
        SHOW_POSITION_WORD;

        /**
         * Linear search over the values, so any code outside 0 to 2, such as 3 or -1, gives null.
         */
        public static HintMode fromOrdinal(int code)
        {
            for (HintMode mode : HintMode.values())
            {
                if (mode.ordinal() == code)
                {
                    return mode;
                }
            }

            return null;
        }

    }

}
