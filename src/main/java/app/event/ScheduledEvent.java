package app.event;

import app.ai.AiController;
import app.ai.HintHelper;
import app.ai.LogoScreen;
import app.ai.MainGame;
import app.ai.TurnState;
import app.contest.ContestMode;
import app.deck.TileRack;
import app.dictionary.BlankChooser;
import app.dictionary.DefinitionFetcher;
import app.dictionary.PlayerInfoView;
import app.dictionary.TileInfo;
import app.dictionary.TurnInfo;
import app.geom.Debug;
import app.geom.GameClock;
import app.geom.RecycleStack;
import app.words.InputBuffer;
import app.menu.CreatePlayerMenu;
import app.menu.EditPlayersMenu;
import app.menu.HelpMenu;
import app.menu.LanguageMenu;
import app.menu.LayoutMenu;
import app.menu.MainMenu;
import app.menu.NetNagMenu;
import app.menu.NewGameMenu;
import app.menu.OptionsMenu;
import app.menu.PlayersMenu;
import app.menu.ResumeMenu;
import app.menu.StatsMenu;
import app.menu.TrialMenu;
import app.net.MediaImporter;
import app.review.TurnReview;
import app.style.Effects;
import app.touch.TouchManager;
import app.ui.overlays.BingoBanner;
import app.ui.overlays.Flow;
import app.ui.overlays.FooterOverlay;
import app.ui.overlays.HeaderBar;
import app.ui.overlays.HoverScore;
import app.ui.overlays.SplashAnimations;
import app.ui.overlays.VeilFade;
import game.board.BoardPartRegistry;
import game.board.SceneNode;
import gamebuttons.ButtonBar;
import translation.TranslationKey;
import translation.Translations;
import ui.colour.PopupPanel;
import ui.screen.GameScreen;
import ixvara.Game;

/**
 * <p>
 * A ScheduledEvent represents a pending timed event that is processed by
 * {@link #runDue()} against {@link GameClock#currentTime}. Each event acts as a node in a doubly-linked list,
 * ordered by its scheduled execution time. Events are processed one at a time,
 * removing them from the list as their scheduled time is reached.
 * <p>
 * Events are allocated from a shared pool to reduce garbage collection overhead.
 * When an event is created, it is associated with an {@link ActionType} and the
 * {@link SceneNode} that will receive the event.
 *
 * @see #schedule(ActionType, double, SceneNode) for creating events
 * @see #runDue() for the execution lifecycle
 * @see GameClock for the underlying timer mechanism
 * @see ActionType for the list of available actions
 * @see SceneNode for the recipient of the event
 */
public class ScheduledEvent {

    /**
     * Both links are null while detached, and head.prev is always null.
     */
    public ScheduledEvent next;
    public ScheduledEvent prev;
    /// Scheduled execution time, in seconds (double-precision).
    public double time;
    /// The action type for this event.
    public ActionType action;
    /// The source object that this event is intended for.
    public SceneNode target;
    /// The start of the linked list of scheduled events, in time series order.
    public static ScheduledEvent head;
    public static RecycleStack.StackFactory<ScheduledEvent> poolFactory = new RecycleStack.StackFactory<>() {
        @Override
        public ScheduledEvent create() {
            return new ScheduledEvent();
        }
    };
    /// A pool of recycled events to avoid constant memory allocation.
    public static RecycleStack<ScheduledEvent> pool = new RecycleStack<>(poolFactory, 50);
    
    /**
     * Instances are normally obtained from {@link #pool}.
     */
    public ScheduledEvent() {
    }
    
    /**
     * Schedule an event for a given action, time, and target layer.
     *
     * @param act    the {@link ActionType action} to execute
     * @param delay  the delay from the current time, in seconds
     * @param target the {@link SceneNode target layer} for the event
     */
    public static void schedule(final ActionType act, double delay, final SceneNode target) {
        final ScheduledEvent event;
        // Events for a sleeping target, other than its own AWAKEN, are pushed back by the gap to
        // that target's first pending AWAKEN so they fire after the wake-up. With lastUpdateTime
        // 10, AWAKEN due at 12.5 and delay 1, the event is set for 13.5. With no pending AWAKEN
        // the delay stays as given.
        if (target.isNotAwake() && act != ActionType.AWAKEN) {
            // Push the event past the target's pending wake-up
            final var waker = findNextByAction(null, ActionType.AWAKEN, target);
            if (waker != null) {
                delay += waker.time - GameClock.lastUpdateTime;
            }
        }
        event = pool.obtain();
        event.action = act;
        // Due time is measured from GameClock.lastUpdateTime, not currentTime.
        event.time = GameClock.lastUpdateTime + delay;
        event.target = target;
        // A pooled instance may still hold links from earlier use. They are cleared before insert.
        event.prev = event.next = null;
        event.insert();
        if (event.isActivityEvent()) {
            // Activity events set the touch hold time to a hundredth of a second past their delay.
            TouchManager.setHoldTime(delay + 0.01);
        }
    }
    
    public static boolean hasEvents() {
        return head != null;
    }
    
    /**
     * Execute all remaning events with an execution time less than or equal to the current {@link GameClock#currentTime}.
     * An event might schedule another event to be executed after a certain period of time has passed. If both events
     * are due to execute during this method call, both will be executed.
     */
    public static void runDue() {
    
        // Pull a head scheduled too far ahead back to the current time
        if (head != null && head.time > GameClock.currentTime + 1000) {
            // Only the head moves. With currentTime 5 and the head due at 2000, it runs now while
            // later events keep their times. Order stays valid because the head's time only
            // decreases.
            head.time = GameClock.currentTime;
        }
    
        // head is re-read on every pass, so events added by a handler that are already due run
        // within this same call.
        while (head != null && head.time <= GameClock.currentTime) {
            head.execute();
        }
    }
    
    public final boolean isActivityEvent() {
        return isActivity(action);
    }
    
    public final boolean isSavepointEvent() {
        return isSavepointActivity(action);
    }
    
    /**
     * Remove all scheduled events for a specific target.
     *
     * @param target the target to remove events for
     */
    public static void removeAllFor(SceneNode target) {
        ScheduledEvent event = null;
        while ((event = findNextByTarget(event, target)) != null) {
            // Remove all events for this target
            event = event.recycle();
            while (event != null && event.target == target) {
                event = event.recycle();
            }
        }
    }
    
    /**
     * Unlink this event from the list and return it to the pool for recycling.
     *
     * @return this event's next link after unlinking (null if it was in the list)
     */
    public final ScheduledEvent recycle() {
        unlink();
        pool.recycle(this);
        // unlink cleared next, so this is null for any event that was in the list.
        return next;
    }
    
    /**
     * Enumerate the list of events from the head, after an optional cursor.
     *
     * @param cursor      optional cursor (pass null for head)
     * @return the next event in the list, or null if empty
     */
    public static ScheduledEvent nextOf(ScheduledEvent cursor) {
        return (cursor == null) ? head : cursor.next;
    }
    
    /**
     * Finds the correct insertion point to maintain chronological order for the given time.
     *
     * @param time the event time to find the insertion point for
     * @return the event after which the new event should be inserted, or null to insert at head
     */
    public static ScheduledEvent findInsertPoint(double time) {
        ScheduledEvent prev = null;
        ScheduledEvent current = head;
        
        // Using <= places a new event after existing ones with the same time, so equal-time events
        // run in the order they were scheduled.
        while (current != null && current.time <= time) {
            prev = current;
            current = current.next;
        }
        
        return prev;
    }
    
    /**
     * Insert this event into the correct position in the linked list based on its time.
     */
    public final void insert() {
        final var prev = findInsertPoint(this.time);
        
        this.prev = prev;
        
        if (prev == null) {
            // insert at head
            this.next = head;
            head = this;
        } else {
            // insert in middle
            this.next = prev.next;
            prev.next = this;
        }
        if (this.next != null) {
            this.next.prev = this;
        }
    }
    
    /**
     * Execute a scheduled event by its target.
     */
    public final void execute() {
        // Unlinking before the handler runs lets it scan, reschedule or clear the list without
        // meeting this event. A removeAllFor or drain called from the handler cannot recycle it
        // twice.
        unlink();
    
        BoardPartRegistry.advanceTo(this.time);
        // Events whose target is inactive, or asleep for anything but AWAKEN, are not run but are
        // still recycled below.
        if (target.isActive() && ( target.isAwake() || action == ActionType.AWAKEN )) {
        
            // Implement all action events
            if (isActivity(action)) {
                // Set before the switch so handlers already see this action as current.
                ActionDispatcher.setCurrent(action);
                ContestMode.refreshContestState();
                if (GameScreen.isContest()) {
                    HeaderBar.tick();
                    ButtonBar.updateButtons();
                }
            }
            switch (action) {
                case AWAKEN ->              target.wake();
                case KILL ->                target.remove();
                case BINGO_EXPIRE ->        BingoBanner.expire(target);
                case CONTEST_HEADER_RESET -> HeaderBar.updateFromGameState();
                case FLASH_HINT ->          HintHelper.flashHint(target);
                case GLIDE_END ->           TileRack.returnTile(target);
                case HOVERSCORE_EXPIRE ->   HoverScore.fadeOut(target);
                case IMPRINT_WORD ->        Game.getCurrentRack().advance();
                case LAYOUTMENU_LABEL_HIDE -> LayoutMenu.fadeOutMessage();
                case MAINMENU_FOOTER_HIDE ->  MainMenu.hideFooterLink();
                case MAINMENU_FOOTER_REVEAL ->MainMenu.cycleFooterLink();
                case SPLASH_BANNER_HIDE ->  SplashAnimations.animateSplashOut();
                case SPLASH_BANNER_REVEAL -> SplashAnimations.hideSplash();
                case TICK_CLOCK ->          Flow.tick();
                case ADD_CANCEL ->          Game.getCurrentRack().applyPenalty();
                case ADD_EXECUTE ->         Game.getCurrentRack().submit();
                case ADD_QUERY, HUMAN_DRAG, PREVIEW_PENALTY -> {}
                case AI_BEGIN ->           AiController.startSearch();
                case AI_THINK ->           AiController.advance();
                case ANNOUNCE_STARTER ->   ContestMode.scheduleRackReveal();
                case BAN_EXECUTE ->        InputBuffer.submitBan();
                case BAN_QUERY ->          InputBuffer.advanceBan();
                case BEGIN_CONTEST ->      ContestMode.startContest();
                case CHANGE_PLAYER ->      Game.beginTurn();
                case CHOOSE_BLANK ->       BlankChooser.showBlankChoice();
                case CHOOSE_STYLE ->       PopupPanel.hidePanel();
                case EXIT ->               MainGame.requestShutdown();
                case FILL_RACK ->          TileRack.dropTiles();
                case FIND_HINT -> {
                    // A hint is looked for only while the player has hints left.
                    if (Game.getCurrentPlayer().hasHints()) ActionDispatcher.replaceAndPost(ActionType.AI_BEGIN);
                    else {
                        HeaderBar.showWarningTimed(Translations.getText(TranslationKey.HINT_EXPIRED));
                        ActionDispatcher.replaceAndPost(ActionType.HUMAN_THINK);
                    }
                }
                case GAME_OVER ->          ContestMode.finishGame();
                case HIDE_RACK ->          TileRack.dropRackTiles();
                case HUMAN_RECALL ->       TileRack.recall();
                case HUMAN_THINK -> {
                    ContestMode.resetUndo();
                    HeaderBar.showHumanTurn();
                }
                case MODIFY_STYLE ->       PopupPanel.showPanel(true);
                case PREVIEW_HINT ->       HintHelper.startHints();
                case REVEAL_RACK ->        TileRack.revealRack();
                case REVIEW_LAST_TURN -> {
                    TurnReview.reviewLastTurn();
                    MediaImporter.preloadAd();
                }
                case SUBMIT_WORD ->        Game.getCurrentRack().commit();
                case SWAP_QUERY -> {
                    HintHelper.clearHints();
                    VeilFade.fadeVeilIn(false);
                }
                case TEACHER_BEGIN ->      TurnState.showTurnMessage();
                case TEACHER_END ->        TurnState.startTurn();
                case TEACHER_REVIEW -> {
                    Game.getCurrentRack().advance();
                    FooterOverlay.showTeacherReview();
                }
                case VIEW_CREATE_PLAYER_MENU -> GameScreen.current = new CreatePlayerMenu();
                case VIEW_EDIT_PLAYERS_MENU ->  GameScreen.current = new EditPlayersMenu();
                case VIEW_END_BOARD ->          VeilFade.fadeVeilOut();
                case VIEW_HELP_MENU ->          GameScreen.current = new HelpMenu();
                case VIEW_INTERSTITIAL_AD ->    GameScreen.current = new MediaImporter();
                case VIEW_LAYOUT_MENU ->        GameScreen.current = new LayoutMenu();
                case VIEW_LOGO ->               GameScreen.current = new LogoScreen();
                case VIEW_MAIN_MENU ->          GameScreen.current = new MainMenu();
                case VIEW_NEW_GAME_MENU ->      GameScreen.current = new NewGameMenu();
                case VIEW_NET_NAG_MENU ->       GameScreen.current = new NetNagMenu();
                case VIEW_OPTIONS_MENU ->       GameScreen.current = new OptionsMenu();
                case VIEW_PLAYER_1_INFO ->      PlayerInfoView.showPlayerInfo(0);
                case VIEW_PLAYER_2_INFO ->      PlayerInfoView.showPlayerInfo(1);
                case VIEW_PLAYERS_MENU ->       GameScreen.current = new PlayersMenu();
                case VIEW_RESUME_MENU ->        GameScreen.current = new ResumeMenu();
                case VIEW_STYLE_EDITOR ->       GameScreen.current = new Effects();
                case VIEW_STATS_MENU ->         GameScreen.current = new StatsMenu();
                case VIEW_TILE_INFO ->          TileInfo.showTileInfo();
                case VIEW_TRANSLATION_MENU ->   GameScreen.current = new LanguageMenu();
                case VIEW_TRIAL_MENU ->         GameScreen.current = new TrialMenu();
                case VIEW_TURN_INFO ->          TurnInfo.showTurnInfo();
                case VIEW_WORDDEF ->            DefinitionFetcher.showLoading();
                // NONE and the marker constants have no case and end here. Any newly added
                // constant needs its own case.
                default ->                      Debug.fatal("Unknown event act: "+action.toString());
            }
        }
        // Runs whether or not the action was handled, returning the instance to the pool.
        recycle();
    }
    
    public final void debugDump(String header) {
        final boolean isSavepointEvent = isSavepointEvent();
        final boolean isActivityEvent = isActivityEvent();
        final String eventName = action.toString();
        final int layerId = target.layerId;
        int total = count();
        int recycled = pool.size();
    }
    
    public final void unlink() {
        // An event in the list is either head or has a prev. A detached event is left untouched,
        // so a second unlink does nothing.
        if (head == this || prev != null) {
            final var prev = this.prev;
            if (prev == null) {
                head = this.next;
            } else {
                prev.next = this.next;
            }
            if (this.next != null) {
                this.next.prev = prev;
            }
            this.next = this.prev = null;
        }
    }
    
    /// Returns the count of events currently scheduled.
    public static int count() {
        // Walks the full list, so the cost grows with the number of scheduled events.
        int count = 0;
        ScheduledEvent cursor = head;
        
        while (cursor != null) {
            count++;
            cursor = cursor.next;
        }
        
        return count;
    }
    
    /**
     * Finds the next event matching a given action and target, starting after a given cursor.
     *
     * @param cursor the event to start searching after, or null to start from the head
     * @param act the action type to match
     * @param target the target to match
     * @return the next matching event or null if not found
     */
    public static ScheduledEvent findNextByAction(ScheduledEvent cursor, ActionType act, SceneNode target) {
        while ((cursor = findNextByTarget(cursor, target)) != null) {
            if (cursor.action == act) {
                break;
            }
        }
        // Null when no event for the target has this action.
        return cursor;
    }
    
    /**
     * Finds the next event for a given target, starting after a given cursor.
     *
     * @param cursor the event to start searching after, or null to start from the head
     * @param target the target to match
     * @return the next matching event or null if not found
     */
    public static ScheduledEvent findNextByTarget(ScheduledEvent cursor, SceneNode target) {
        while ((cursor = nextOf(cursor)) != null) {
            if (cursor.target == target) {
                break;
            }
        }
        return cursor;
    }
    
    /**
     * Checks if an action type is classified as an "activity".
     *
     * @param act the action type to check
     * @return true if the action type is an activity event
     */
    public static boolean isActivity(ActionType act) {
        // The check has no upper bound, so NONE, every later action and the trailing markers all
        // count as activities.
        return act.ordinal() > ActionType._ACTIVITIES_BEGIN_.ordinal();
    }
    
    /**
     * Checks if an action type is classified as a "savepoint activity".
     *
     * @param act the action type to check
     * @return true if the action type is a savepoint activity
     */
    public static boolean isSavepointActivity(ActionType act) {
        // Likewise everything after _SAVEPOINT_ACTIVITIES_BEGIN_ counts, including both end
        // markers.
        return act.ordinal() > ActionType._SAVEPOINT_ACTIVITIES_BEGIN_.ordinal();
    }
    
    /**
     * Returns true if an event with the given {@link ActionType} has already been scheduled
     * for a given {@link SceneNode target layer}.
     *
     * @param target the target layer to check
     * @param act the action type to search for
     * @return true if an event for the given action exists for the target
     */
    public static boolean hasPending(SceneNode target, ActionType act) {
        // Scans the list from head on every call.
        return findNextByAction(null, act, target) != null;
    }
    
    /**
     * Removes all events from the list and returns them to the pool.
     */
    public static void drain() {
        while (head != null) {
            // Each recycle unlinks the current head, which advances head to the next event.
            head.recycle();
        }
    }
}
