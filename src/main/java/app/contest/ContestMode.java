/*
 * Runs a two-player contest screen and keeps three save slots (current, teacher and undo) in step
 * with the game's action flow. The contest settings live in static fields that ContestSave writes
 * and reads back. startNewContest fills those fields and the game state, saves with
 * ANNOUNCE_STARTER and writes all three files. loadSavedContest reads the files at startup and
 * falls back to a guest contest. As actions change, advanceContest and refreshContestState copy
 * current into undo or teacher and write the files, and finishGame scores and ends the game.
 * onEnter resumes the saved action, onReset handles the reset input for each action, and onIdle
 * turns each frame's touches into rack, board and overlay actions.
 */
package app.contest;

import animation.Rect;
import animation.ScreenFade;
import animation.Tween;

import app.accounts.Accounts;
import app.accounts.PlayerStats;

import app.ai.GameOptions;
import app.ai.HintHelper;
import app.ai.MainGame;
import app.ai.TurnHistory;
import app.ai.TurnState;

import app.board.Board;
import app.board.BoardStyle;

import app.deck.Deal;
import app.deck.Tile;
import app.deck.TileRack;

import app.event.ActionDispatcher;
import app.event.ActionType;

import app.geom.GameClock;
import app.geom.MathUtils;

import app.sound.Sound;
import app.sound.SoundManager;

import app.touch.TouchManager;

import app.ui.overlays.Animator;
import app.ui.overlays.Flow;
import app.ui.overlays.HeaderBar;
import app.ui.overlays.OverlayManager;
import app.ui.overlays.PlayerPanel;
import app.ui.overlays.SplashAnimations;
import app.ui.overlays.VeilFade;

import app.dictionary.BlankChooser;
import app.dictionary.DefinitionFetcher;

import ui.screen.GameScreen;

import app.words.AddedWords;
import app.words.BannedWords;
import app.words.Language;
import app.words.WordListManager;

import com.badlogic.gdx.Gdx;
import app.audio.Audio;

import game.board.BoardPart;
import game.board.BoardPartRegistry;
import game.board.SceneNode;

import gamebuttons.BarButton;
import gamebuttons.ButtonBar;

import translation.Translations;
import translation.TranslationKey;

import ixvara.Game;

public class ContestMode extends GameScreen
{
    /**
     * Each file name starts with the upper-cased edition name, so different editions keep separate
     * save files.
     */
    public static final String currentFileName = MainGame.EDITION_NAME.toUpperCase() + "-contest-current.sav";
    public static final String teacherFileName = MainGame.EDITION_NAME.toUpperCase() + "-contest-teacher.sav";
    public static final String undoFileName = MainGame.EDITION_NAME.toUpperCase() + "-contest-undo.sav";

    /**
     * current holds the live contest, undo holds the point undoTurn returns to, and teacher holds
     * the copy that refreshContestState keeps for review. Each slot buffers its JSON in memory and
     * writes it only through writeFile.
     */
    public static final ContestSave currentSave = new ContestSave("=current=", currentFileName);
    public static final ContestSave teacherSave = new ContestSave("=teacher=", teacherFileName);
    public static final ContestSave undoSave = new ContestSave("=undo=", undoFileName);

    /** The three save slots count as loaded once loadSavedContest has run, until clearCurrent empties them. */
    public static final Snapshots snapshots = new Snapshots();

    /**
     * Contest settings shared with ContestSave, which writes them through the getters in save and
     * sets them through the setters in restore.
     */
    public static int contestId;
    public static boolean finalized;
    public static int turnNum;
    public static int clockSpan;
    public static int maxHints;
    public static boolean stacking;

    public ContestMode() 
    {
        super(Screen.CONTEST);
        update();
    }

    /**
     * Over by the rules: the deal is empty and either player's rack is empty, or four or more
     * trailing turns were passes. ContestSave.restore uses it for saves older than version 357,
     * which store no finalized flag.
     */
    public static boolean isGameOverByRules()
    {
        return (Deal.size == 0 && (TileRack.countTilesMatching(0) == 0 ||
                                   TileRack.countTilesMatching(1) == 0)) ||
                TurnHistory.countTrailingPasses() >= 4;
    }
    
    /**
     * True while the saved next action is ANNOUNCE_STARTER, which is how startNewContest leaves
     * the current slot before the first move.
     */
    static public boolean isAnnouncingStarter()
    {
        return currentSave.getAction() == ActionType.ANNOUNCE_STARTER;
    }

    /**
     * Teacher and undo are loaded before current, so a failed or missing current save still leaves
     * them read. An unreadable current file, or a restore that throws, starts a guest contest. A
     * save from version 354 or older is restored and then restarted with the same settings,
     * because restartContest reads language, layout, stacking, names, clock span and hints from
     * the restored state.
     */
    static public void loadSavedContest()
    {
        TurnState.turnShown = false;
        teacherSave.load();
        undoSave.load();
        
        if(!currentSave.load())
            startGuestContest();
        else if(!currentSave.restore())
        {
            startGuestContest();
        }
        else if(currentSave.version <= 354)
        {
            restartContest();
        }
        snapshots.loaded = true;
    }
    
    /**
     * Transient views (last-turn review, ban or add queries, penalty or hint previews, or a word
     * definition opened before the turn is shown) fall back to HUMAN_THINK. This clears undo and
     * resaves state, and all three files are then written whatever the action was.
     */
    public static void advanceContest()
    {
        if(!GameScreen.isContest()) 
            return;
        
        ActionType act = ActionDispatcher.getCurrent();

        if(act == ActionType.REVIEW_LAST_TURN ||
                act == ActionType.BAN_QUERY ||
                act == ActionType.ADD_QUERY ||
                act == ActionType.PREVIEW_PENALTY ||
                act == ActionType.PREVIEW_HINT ||
                (act == ActionType.VIEW_WORDDEF && !TurnState.turnShown))
        {
            ActionDispatcher.current = ActionType.HUMAN_THINK;
            resetUndo();
            refreshContestState();
            
        }

        saveAll();
        BoardPartRegistry.sortByPosition();
    }

    /// copy `current` to `undo`/`teacher` as needed
    public static void refreshContestState()
    {
        // Current is snapshotted first, so the copies below take the latest state. autoSave does
        // nothing on other screens, on non-savepoint actions or once the turn is shown.
        currentSave.autoSave();
        
        switch(ActionDispatcher.getCurrent())
        {
            // At the end board no undo or teacher review is possible, so both are emptied and the
            // emptied slots are written too.
            case VIEW_END_BOARD:
                undoSave.reset();
                teacherSave.reset();
                saveAll();
                return;
            // When a computer is to play against a human, current is kept as the undo point, and
            // teacher is emptied on the computer's turn. On the other player's turn, current is kept
            // for teacher review until that turn is shown.
            case REVEAL_RACK:
                if(Game.getCurrentPlayer().isComputer())
                {
                    if(Game.getNextPlayer().isHuman())
                        undoSave.copyFrom(currentSave);
                    teacherSave.reset();
                }
                else
                {
                    if(!TurnState.turnShown)
                        teacherSave.copyFrom(currentSave);
                }
                saveAll();
                return;
            // Only the undo file is written here. When advanceContest is the caller, its saveAll
            // then writes current.
            case HUMAN_THINK:
                undoSave.resetAndSave();
                return;
        }
    }

    /**
     * Teacher, then undo, then current. Each write is skipped while TurnState.turnShown is set.
     */
    public static void saveAll()
    {
        teacherSave.writeFile();
        undoSave.writeFile();
        currentSave.writeFile();
    }

    public static void setClockSpan(int clockSpan)
    {
        ContestMode.clockSpan = clockSpan;
    }

    public static void setContestId(int contestId)
    {
        ContestMode.contestId = contestId;
    }

    public static void setFinalized(boolean finalized)
    {
        ContestMode.finalized = finalized;
    }

    public static void setMaxHints(int maxHints)
    {
        ContestMode.maxHints = maxHints;
    }

    public static void setStacking(boolean stacking)
    {
        ContestMode.stacking = stacking;
    }

    public static void setTurnNum(int turnNum)
    {
        ContestMode.turnNum = turnNum;
    }
    
    public static boolean getStacking()
    {
        return ContestMode.stacking;
    }
    
    /// undo back to start of current turn
    public static void undoTurn()
    {
        currentSave.copyFrom(undoSave);
        teacherSave.resetAndSave();
        currentSave.restore();
    }

    /**
     * True only when undo has both a non-empty buffer and an action other than NONE.
     */
    public static boolean hasUndo()
    {
        return undoSave.hasContent();
    }

    /**
     * Empties all three buffers in memory without writing any file, and marks the snapshots as not
     * loaded until loadSavedContest runs again.
     */
    public static void clearCurrent()
    {
        currentSave.reset();
        teacherSave.reset();
        undoSave.reset();
        snapshots.loaded = false;
    }

    public static void scheduleRackReveal()
    {
        // The start player index is zero-based, so an index of 0 is announced as player 1.
        final int starter = (Game.getStartPlayer() + 1);
        // The splash returns its duration, so REVEAL_RACK is posted to arrive when the splash
        // ends.
        double delay = SplashAnimations.playSplash(Translations.getTextWithInt(TranslationKey.PLAYER_X_STARTS, starter));
        ActionDispatcher.postAfter(ActionType.REVEAL_RACK, delay);
    }
    
    public static void startContest()
    {
        // If the word lists are not loaded yet, BEGIN_CONTEST is posted again and the screen is
        // not built. This retries on a later dispatch instead of starting without words.
        if(!WordListManager.isLoaded())
        {
            ActionDispatcher.post(ActionType.BEGIN_CONTEST);
            return;
        }
        GameOptions.nextGamesStarted();
        GameScreen.current = new ContestMode();
    }
    
    /**
     * Starts a fresh contest with the current settings and player names. It gets a new contest id,
     * a new deal, turn 0 and a new random starter.
     */
    public static void restartContest()
    {
        startNewContest(WordListManager.getSelectedLanguage(), Board.getLayoutIndex(), stacking,
                       Game.getPlayer(0).getName(), 
                       Game.players[1].getName(),
                       clockSpan,
                       maxHints);
    }

    public static void resetUndo()
    {
        undoSave.resetAndSave();
    }
    
    /**
     * Undo is cleared first, so a finished game cannot be undone. Each player then gets penalize
     * called with the negated count of their remaining tiles, and the turn counter advances.
     */
    public static void finishGame() 
    {
        resetUndo();
        for(int pos = 0; pos < 2; pos++) 
            Game.getPlayer(pos).penalize(-Game.players[pos].getRemainingTiles());
        
        incrementTurn();

        // Accounts and the completed-games count are updated only on the first call. The flag is
        // then set, so finishing an already finalized game does not count it twice.
        if(!finalized) 
        {
            Accounts.updateAll();
            GameOptions.incrementGamesCompleted();
        }
        finalized = true;

        HeaderBar.updateFromGameState();
        
        String msg;
        
        // A tie is read from player 0 alone. YOU_WIN is chosen only when exactly one player is
        // human and that human is ahead. Otherwise the winner number is 1 when player 0 is ahead,
        // else 2. For example, a human trailing a computer that holds index 1 gets "player 2
        // wins".
        if(Game.getPlayer(0).isTied()) 
            msg = Translations.getText(TranslationKey.GAME_DRAWN);
        else if(Game.countHumans() == 1 && (Game.players[0].isHuman() && Game.players[0].isAhead() || Game.players[1].isHuman()
                && Game.players[1].isAhead())) 
        {
                msg = Translations.getText(TranslationKey.YOU_WIN);
        } else 
        {
            final int winner = (Game.players[0].isAhead() ? 1 : 2);
            msg = Translations.getTextWithInt(TranslationKey.PLAYER_X_WINS, winner);
        }
        
        SplashAnimations.playSplash(msg);
        // replaceAndPost is used instead of post, so VIEW_END_BOARD takes the place of the current
        // action.
        ActionDispatcher.replaceAndPost(ActionType.VIEW_END_BOARD);
    }

    public static int getClockSpan()
    {
        return clockSpan;
    }

    public static int getContestId()
    {
        return contestId;
    }

    public static int getMaxHints()
    {
        return maxHints;
    }

    public static int getTurnNum()
    {
        return turnNum;
    }

    public static void incrementTurn()
    {
        turnNum++;
    }
    
    public static void startNewContest(Language language, int boardLayout, boolean isStacking, String player1Name, String player2Name, int playTime, int hintCount)
    {
        GameOptions.altMode = false;
        // The id is the clock reading minus a fixed constant, cast to int, so contests started at
        // different clock readings get different ids.
        contestId = (int) (GameClock.now() - 1707000000);
        finalized = false;
        // The generator is reseeded before the shuffle and the starter choice below, so each new
        // contest draws differently.
        MathUtils.reseedFromClock();
        currentSave.reset();
        undoSave.reset();
        teacherSave.reset();
        TurnState.turnShown = false;
        stacking = isStacking;
        clockSpan = playTime;
        maxHints = hintCount;
        turnNum = 0;
        // The language is set before the added and banned word lists are cleared, so those lists
        // start empty for the new language.
        WordListManager.setLanguage(language);
        AddedWords.clearWords();
        BannedWords.clearWords();
        TurnHistory.reset();
        Board.loadLayout(boardLayout);
        Deal.addAll();
        // The two players are reset in a random order. Names are set only after both resets.
        final int first = MathUtils.nextIntBelow(2);
        Game.getPlayer(first).reset();
        final int second = (first + 1) % 2;
        Game.players[second].reset();
        Game.players[0].setName(player1Name);
        Game.players[1].setName(player2Name);
        Game.chooseStartPlayer();
        GameOptions.incrementStarterBalance();
        Flow.resetClock();
        // The state is saved with ANNOUNCE_STARTER, so isAnnouncingStarter is true and canResume
        // false until play moves past the announcement.
        currentSave.save(ActionType.ANNOUNCE_STARTER);
        saveAll();
    }

    public static void startGuestContest()
    {
        // Guest defaults: the system locale's language, board layout 0, no stacking, clock span 0
        // and 2 hints.
        startNewContest(Language.fromSystemLocale(), 0, false, "#GUEST#", PlayerStats.FIRST_INDEX_TEXT, 0, 2);
    }

    public static boolean canResume()
    {
        return !isAnnouncingStarter() && !isFinalized();
    }

    public static boolean isFinalized()
    {
        return finalized;
    }
    
    @Override
    public void onEnter()
    {
        // The screen resumes at the action stored in the current slot, not at whatever the
        // dispatcher last held.
        ActionType act = currentSave.getAction();
        ActionDispatcher.setCurrent(act);
        
        OverlayManager.updateBounds();
        Board.refreshBoard();
        OverlayManager.refreshOverlays();
        
        // Both racks are refilled, the next player's first, before the saved action is reissued so
        // that its handling runs again on the rebuilt screen.
        Game.getNextPlayer().refillRack();
        Game.getCurrentPlayer().refillRack();
        HintHelper.dismissHint();
        
        SoundManager.resetAll();
        ActionDispatcher.reissue();
    }
    
    @Override
    public void onReset()
    {
        // Each reset closes whatever the current action has open. Queries and info views click bar
        // button 1 and the penalty preview clicks button 0. A teacher review fades to black and
        // posts TEACHER_END after the fade's duration. Any other action advances the contest,
        // which saves it.
        switch(ActionDispatcher.getCurrent())
        {
            case CHOOSE_BLANK:
                BlankChooser.close();
                break;
            case BAN_QUERY:
            case ADD_QUERY: 
            case SWAP_QUERY:
            case VIEW_END_BOARD:
            case VIEW_TURN_INFO:
            case VIEW_PLAYER_1_INFO:
            case VIEW_PLAYER_2_INFO:
            case VIEW_TILE_INFO:
                ButtonBar.clickButton(1);
                break;
            case PREVIEW_PENALTY:
                ButtonBar.clickButton(0);
                break;
            case VIEW_WORDDEF:
                DefinitionFetcher.closeDefinition();
                break;
            case TEACHER_REVIEW:
                Sound.CLICK.play();
                ActionDispatcher.postAfter(ActionType.TEACHER_END, ScreenFade.fadeToBlack());
                break;
            default:
                advanceContest();
                Audio.update();
                break;
        }
    }

    @Override
    public void onIdle()
    {
        // Only the branch for the current action runs. Every break reaches tryClickAny at the end,
        // but the early returns in the thinking branch skip it for that frame.
        switch(ActionDispatcher.getCurrent())
        {
            case TEACHER_REVIEW:
                // A tap used for a definition lookup does not end the review; only a release it
                // leaves unused does.
                if(!DefinitionFetcher.tryLookupOnTap())
                {
                    if(TouchManager.isPrimaryReleased())
                    {
                        Sound.CLICK.play();
                        ActionDispatcher.postAfter(ActionType.TEACHER_END, ScreenFade.fadeToBlack());
                    }
                }
                break;
            case VIEW_END_BOARD:
                DefinitionFetcher.tryLookupOnTap();
                break;
            case SWAP_QUERY:
                Rect rackArea = TileRack.boardArea;
                if(rackArea.isPressed())
                {
                    // The hit test uses the touch's x with the rack's vertical center, so a press
                    // anywhere in the rack's height picks the tile under that column.
                    SceneNode slot = BoardPart.TILE.hitTest(TouchManager.getPrimaryX(), rackArea.centerY);
                    TileRack.onRackTileTapped(slot);
                }
                break;
            case HUMAN_DRAG:
                // While the touch is held the drag follows it, and the break skips the drop below.
                // Releasing the touch drops the tile at the square cursor.
                if (TouchManager.isPrimaryHeld())
                {
                    TileRack.updateDrag();
                    break;
                }
                TouchManager.releasePrimary();
                TileRack.dropSquareCursor();
                break;
            case HUMAN_THINK:
            case PREVIEW_HINT:
            case REVIEW_LAST_TURN:
                Rect rack = TileRack.boardArea;
                // A double tap on the rack shuffles it and ends the frame's handling, so no tile
                // press or drag starts from the same touch.
                if(rack.isDoubleTapped())
                {
                    Sound.CLICK.playWithVolume(0.2f);
                    TileRack.shuffleRack();
                    return;
                }

                // A tile pulses only when the press is apart from the last release.
                if (rack.isPressed() && TouchManager.isPrimaryApartFromLastRelease())
                {
                    scaleTileNearPoint();
                }

                if (rack.isDragStarted())
                {
                    selectTileNearPoint();
                }

                // A press that hits a tile on the board starts dragging that tile. A press on an
                // empty spot falls through to the checks below.
                if (Board.screen.isPressed())
                {
                    final SceneNode sprite = BoardPart.TILE.hitTest(TouchManager.getPrimaryX(), TouchManager.getPrimaryY());
                    if (sprite != null)
                    {
                        TileRack.startDrag(sprite);
                        return;
                    }
                }

                // A long press activates the board cell under the touch and ends handling for this
                // frame.
                if (Board.screen.isLongPressed())
                {
                    Board.cellAtPoint(
                            TouchManager.getPrimaryX(),
                            TouchManager.getPrimaryY()
                    ).activate();
                    return;
                }

                // Tapping the bag flashes its display from the highlight color back to lightMid
                // over 0.5, drops any hint and switches to the tile info view. Tapping the player
                // panel does the same for the turn info view.
                if (Animator.bagBounds.isClicked())
                {
                    Sound.CLICK.play();
                    BoardPart.BAG_DISPLAY.imp(0).setColor(BoardStyle.current().highlightColor)
                                 .fadeToColor(BoardStyle.current().lightMid, 0.5);
                    HintHelper.dismissHint();

                    ActionDispatcher.replaceAndPost(ActionType.VIEW_TILE_INFO);
                    return;
                }

                if (PlayerPanel.panelBounds.isClicked())
                {
                    Sound.CLICK.play();
                    BoardPart.PLAYERS_DISPLAY.imp(0).setColor(BoardStyle.current().highlightColor)
                                 .fadeToColor(BoardStyle.current().lightMid, 0.5);
                    HintHelper.dismissHint();

                    ActionDispatcher.replaceAndPost(ActionType.VIEW_TURN_INFO);
                    return;
                }

                // A board gesture counts when the board is double tapped, pinched in while
                // oversized, or pinched out while it fits. An active hint drops back to
                // HUMAN_THINK.
                if (
                        Board.screen.isDoubleTapped() || Board.screen.isPinchedIn() && Board.isBoardOversized() ||
                                Board.screen.isPinchedOut() && !Board.isBoardOversized()
                )
                {
                    if (HintHelper.isHintActive())
                    {
                        HintHelper.dismissHint();
                        ActionDispatcher.replaceAndPost(ActionType.HUMAN_THINK);
                    }

                    // An oversized board not pinched out is fitted. A fitting board not pinched
                    // in is panned to the touch point.
                    if (Board.isBoardOversized() && !Board.screen.isPinchedOut())
                    {
                        Board.fitBoard();
                    }
                    else if (!Board.isBoardOversized() && !Board.screen.isPinchedIn())
                    {
                        Board.panTo(TouchManager.getPrimaryX(), TouchManager.getPrimaryY());
                    }
                    return;
                }

                // Only an oversized board pans. A held touch moves it by the frame's touch delta,
                // and a fling moves it by velocity times frame time. For example, a velocity of
                // 600 at a frame time of 1/60 moves it by 10 this frame.
                if (Board.isBoardOversized())
                    {
                        if (Board.screen.isHeld())
                        {
                            Board.moveBoard(
                                    TouchManager.getPrimaryDeltaX(),
                                    TouchManager.getPrimaryDeltaY(),
                                    0.0);
                        }
                        else if (Board.screen.isFlinging())
                        {
                            Board.moveBoard(
                                    (float) (TouchManager.getPrimaryVelocityX() * GameClock.frameDelta),
                                    (float) (TouchManager.getPrimaryVelocityY() * GameClock.frameDelta),
                                    0.0
                            );
                        }
                    }

                DefinitionFetcher.tryLookupOnTap();
                break;
            case VIEW_TURN_INFO:
            case VIEW_PLAYER_1_INFO:
            case VIEW_PLAYER_2_INFO:
            case VIEW_TILE_INFO:
            {
                // Touches on side -1 page back and on side 1 page forward; any other value does
                // nothing.
                int side = VeilFade.veilRect.getTouchSide();
                if (side == -1)
                    ButtonBar.clickAction(BarButton.ButtonAction.PREVIOUS);
                else if (side == 1)
                    ButtonBar.clickAction(BarButton.ButtonAction.NEXT);
                break;
            }
            case CHOOSE_BLANK:
                if (TouchManager.isPrimaryPressed())
                {
                    // Whatever the hit test on the alternate tiles returns is passed to
                    // BlankChooser.choose.
                    SceneNode blank = BoardPart.ALT_TILE.hitTest(TouchManager.getPrimaryX(), TouchManager.getPrimaryY());
                    BlankChooser.choose(blank);
                }
                break;
            case VIEW_WORDDEF:
                // Clicking the banner opens an external web page in the browser. Any other release
                // closes the definition.
                if (BoardPart.SPLASH_BANNER_TYPE.first().isClicked())
                {
                    Sound.CLICK.play();
                    Gdx.net.openURI("https://www.wordgame.example/definitions.html#sources");
                }
                else if (TouchManager.isPrimaryReleased())
                {
                    Sound.CLICK.play();
                    DefinitionFetcher.closeDefinition();
                }
                break;
        }

        ButtonBar.tryClickAny();
    }

    /// starts dragging the tile of the first rack slot where a drag started
    private void selectTileNearPoint()
    {
        // Only the first slot whose drag started is looked at. The loop returns there even if that
        // slot holds no tile or the tile has no sprite.
        for (int slot = 0; slot < TileRack.HAND_SIZE; slot++)
        {
            if (TileRack.slotAreas[slot].isDragStarted())
            {
                Tile tile = TileRack.findTileInSlot(slot);
                if (tile != null)
                {
                    SceneNode sprite = tile.getSprite();
                    if (sprite != null)
                    {
                        TileRack.startDrag(sprite);
                    }
                }
                return;
            }
        }
    }

    /// pulses the tile of the first rack slot being pressed
    private void scaleTileNearPoint()
    {
        // Stops at the first pressed slot, and shrinks its tile to 90% of its average size over
        // 0.2.
        for (int slot = 0; slot < TileRack.HAND_SIZE; slot++)
        {
            if (TileRack.slotAreas[slot].isPressed())
            {
                Tile tile = TileRack.findTileInSlot(slot);
                if (tile != null)
                {
                    SceneNode sprite = tile.getSprite();
                    if (sprite != null)
                    {
                        Sound.CLICK.playWithVolume(0.2f);
                        sprite.scaleTo(sprite.getAverageSize() * 0.9f, 0.2f, Tween.Easing.OUT_QUAD, 2, true);
                    }
                }
                return;
            }
        }
    }

    public static class Snapshots
    {
        public boolean loaded;

        public boolean isLoaded()
        {
            return loaded;
        }
    }
}
