package app.ui.overlays;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import app.anim.Frame;
import animation.Banner;
import animation.Rect;
import animation.TextBox;
import game.board.SceneNode;
import game.board.BoardPart;
import app.board.Board;
import app.board.BoardStyle;
import app.geom.MathUtils;
import app.ai.MainGame;
import app.ai.TurnState;
import app.ai.GameOptions;
import app.ai.HintHelper;
import app.ai.SearchNode;
import translation.Translations;
import translation.TranslationKey;
import app.event.ActionType;
import app.event.ActionDispatcher;
import ixvara.Game;
import ui.screen.GameScreen;
import ui.screen.ButtonLayout;
import app.sound.Sound;
import app.deck.TileRegistry;
import app.dictionary.DefinitionFetcher;
import app.words.InputBuffer;

/**
 * HeaderBar — top banner of the game screen.
 *
 * Parts:
 *   1. HEADER sprite  — backdrop stretched across the header bounds
 *   2. HEADER_WING    — two wing sprites, shown when the header is wider than the wing bounds
 *   3. MESSAGE banner — colored panel whose color follows the message kind
 *   4. Primary label  — the message text
 *   5. Secondary label — the score of the word in the rack, right-aligned
 *
 * Three message kinds set the banner color:
 *   STATEMENT, QUERY, WARNING
 *
 * Timed messages schedule a CONTEST_HEADER_RESET event after RESET_DELAY seconds.
 */
public class HeaderBar {

    // ═══════════════════════════════════════════════════════════════════
    // CONSTANTS
    // ═══════════════════════════════════════════════════════════════════

    /** Banner text reset timer (seconds) */
    public static final double RESET_DELAY = 3.0;

    /** Base header height, before zoom scaling. */
    public static final float HEADER_HEIGHT = 91;

    /** Offset of the header sprite below the header bounds. */
    public static final float HEADER_PADDING = 10;

    // ═══════════════════════════════════════════════════════════════════
    // SCENE NODES
    // ═══════════════════════════════════════════════════════════════════

    /** The header backdrop sprite. */
    public static final SceneNode headerSprite =
        BoardPart.HEADER.first();

    /** The colored message banner. */
    public static final SceneNode messageGroup =
        BoardPart.HEADER_DISPLAY.imp(0);

    /** Two text labels: [0]=primary (message), [1]=secondary (score). */
    public static final SceneNode textGroup =
        BoardPart.HEADER_TEXT.first();

    /** Bounds of the header area; also positions the wing sprites. */
    public static final Rect wingBounds = new Rect();

    /** Bounds for the message banner panel (the colored centered rect). */
    public static final Rect messageBounds = new Rect();

    /** Bounds for the header backdrop sprite. */
    public static final Rect headerBounds = new Rect();

    // ── Message classification ────────────────────────────────────────────

    /** Current message category — controls banner color. */
    public enum MessageType {
        STATEMENT, QUERY, WARNING;

        public static MessageType[] allTypes() {
            return new MessageType[]{STATEMENT, QUERY, WARNING};
        }
    }

    /** Active message color category. */
    public static MessageType messageType = MessageType.STATEMENT;

    /** Fraction of the available banner width taken by the primary line's text. */
    public static float messageFill = 0;

    // ── Text labels ───────────────────────────────────────────────────────

    /** Primary label — the message text. */
    public static TextBox firstLine;

    /** Secondary label — score of the word in the rack. */
    public static TextBox secondLine;

    // ═══════════════════════════════════════════════════════════════════
    // LAYOUT
    // ═══════════════════════════════════════════════════════════════════

    /**
     * Rebuild all sprites and label handles from the current bounds.
     */
    public static void layoutHeader() {
        // Header backdrop sprite
        headerSprite.activateAt(headerBounds.centerX, headerBounds.bottom - MathUtils.scaleByZoom(HEADER_PADDING),
                700, Frame.HEADER.clip)
                    .setWidthRatio(headerBounds.width)
                    .setColor(BoardStyle.current().headerColor);

        // Colored message banner
        Banner.buildBannerAt(
            Frame.HEADER_DISPLAY.clip,
            BoardStyle.currentStyle.lightMid,
            messageBounds.width,
            BoardPart.HEADER_DISPLAY,
            messageBounds.centerX, messageBounds.centerY,
            701
        );

        // Two text labels for primary/secondary message text
        textGroup.activateAt(messageBounds.left, messageBounds.top, 750)
                     .createLabels(2, 75);
        // Both handles must be set before the updateFromGameState call below, because showMessage
        // writes to firstLine without a null check.
        firstLine  = textGroup.getLabel(0);
        secondLine = textGroup.getLabel(1);

        // Wing sprites are shown only when the header is wider than the wing bounds.
        if (headerBounds.width > wingBounds.width) {
            // Wing 0 hangs from the top-right corner; wing 1 is placed at the opposite bottom-left
            // corner and turned 180 degrees to mirror it.
            BoardPart.HEADER_WING.imp(0)
                     .activateAt(wingBounds.right, wingBounds.top,
                                   701, Frame.WING_GRADIENT.clip)
                     .setHeight(wingBounds.height);
            BoardPart.HEADER_WING.imp(1)
                     .activateAt(wingBounds.left, wingBounds.bottom,
                                   701, Frame.WING_GRADIENT.clip)
                     .setHeight(wingBounds.height)
                     .setRotation(180);
        } else {
            // Clears wings left over from an earlier, wider layout so they don't stay on screen.
            BoardPart.HEADER_WING.resetAll();
        }

        // Runs after the labels exist so the first message is laid out against the new
        // messageBounds; the score line follows so it sits beside it.
        updateFromGameState();
        updateSecondLine();
        Flow.layout();
    }

    /** Recalculate message text from current game state. */
    public static void refreshMessage() {
        // Before the first layoutHeader the banner is inactive and firstLine may still be null, so
        // nothing is recalculated.
        if (messageGroup.isActive())
            updateFromGameState();
    }

    /** Header text for a human's turn; a timed message stays up until its reset. */
    public static void showHumanTurn() {
        if (!isResetPending()) {
            updateFromGameState();
            updateSecondLine();
        }
    }

    /** Before a hint is shown: rewrite the message for the hint just used and drop the score line. */
    public static void prepare() {
        refreshMessage();
        clearSecondLine();
    }

    /** Clear secondary label text container. */
    public static void clearSecondLine() {
        if (secondLine != null) secondLine.reset();
    }

    /**
     * Header area height: HEADER_HEIGHT plus 36.4 per BaseSkin row-scale unit, scaled by zoom.
     */
    public static float computeHeaderHeight() {
        // Example: a row scale of 0 gives 91 and a row scale of 1 gives 127.4, both before zoom
        // scaling.
        return MathUtils.scaleByZoom(BaseSkin.getRowScale() * 36.4F + HEADER_HEIGHT);
    }

    // ── Accessors ─────────────────────────────────────────────────────────

    public static HeaderBar.MessageType getMessageType() { return messageType; }

    /**
     * Returns the fraction of the available banner width taken by the last message's text.
     */
    public static float getMessageFill() {
        return messageFill;
    }

    /** True when the reset timer is currently scheduled. */
    public static boolean isResetPending() {
        // While this returns true, tick and updateSecondLine leave the header alone, so a timed
        // message stays up for RESET_DELAY.
        return messageGroup.hasPendingEvent(ActionType.CONTEST_HEADER_RESET);
    }

    /** True if the secondary label has any text showing. */
    public static boolean hasSecondLineText() {
        return secondLine != null && secondLine.getText().length() > 0;
    }

    /** True if the primary label's text overflows its width. */
    public static boolean isFirstLineOverflowing() {
        // ADD_QUERY uses it to switch to the shortened text.
        return firstLine != null && firstLine.isOverflowing();
    }

    // ═══════════════════════════════════════════════════════════════════
    // STATEMENT / QUERY / WARNING  — non-timed public API
    // ═══════════════════════════════════════════════════════════════════

    /** Show a statement message. No auto-reset. */
    public static void showStatement(String text) { showMessage(text, MessageType.STATEMENT, false); }

    /** Show a query message. No auto-reset. */
    public static void showQuery(String text) { showMessage(text, MessageType.QUERY, false); }

    /** Show a warning message. No auto-reset. */
    public static void showWarning(String text) { showMessage(text, MessageType.WARNING, false); }

    /** Show a message with optional auto-reset to current-state text. */
    public static void showMessage(String text, final MessageType type, boolean autoReset) {
        messageType = type;

        // Available text width inside the message panel
        final float width = messageBounds.width - MathUtils.scaleByZoom(22);

        // The text is set after the width and centered offset so the overflow and size read just
        // below reflect this message.
        firstLine.setMaxWidth(width)
                 .setAlignAndOffsetDetached(Align.center, messageBounds.centerX, messageBounds.centerY)
                 .setText(text);

        // Fraction of the available width the text occupies
        messageFill = firstLine.getLayoutWidth() / width;

        final Color color;
        switch (messageType) {
            case STATEMENT: color = BoardStyle.current().lightMid; break;
            case QUERY:     color = BoardStyle.current().greenMid; break;
            case WARNING:   color = BoardStyle.current().redMid; break;
            default:        color = BoardStyle.current().lightMid; break;
        }
        // Statement, query and warning each pick their own color from the current BoardStyle, so a
        // style change takes effect on the next message.
        messageGroup.setColor(color).unregister();

        // Only timed messages schedule the reset. Plain messages stay until something else calls
        // showMessage.
        if (autoReset) {
            messageGroup.sendEvent(ActionType.CONTEST_HEADER_RESET, RESET_DELAY);
        }
        Flow.refresh();
        // The score line is rebuilt after every message because it is hidden while a reset is
        // pending.
        updateSecondLine();
        ButtonLayout.updateVisibility();
    }

    // ═══════════════════════════════════════════════════════════════════
    // TIMED MESSAGES  — schedule a reset after RESET_DELAY seconds
    // ═══════════════════════════════════════════════════════════════════

    /** Show a statement that schedules a reset after RESET_DELAY. */
    public static void showStatementTimed(String text) { showMessage(text, MessageType.STATEMENT, true); }

    /** Show a query that schedules a reset after RESET_DELAY. */
    public static void showQueryTimed(String text) { showMessage(text, MessageType.QUERY, true); }

    /** Play the warning sound and show a warning that schedules a reset after RESET_DELAY. */
    public static void showWarningTimed(String text) { Sound.WARNING.play(); showMessage(text, MessageType.WARNING, true); }

    // ═══════════════════════════════════════════════════════════════════
    // GAME STATE TEXT  — sets primary line from current game action
    // ═══════════════════════════════════════════════════════════════════

    /**
     * Set the primary header text based on current game state.
     * Style editor → style name.
     * Game action  → per-action informational text.
     * Default      → current player display name.
     */
    public static void updateFromGameState() {
        if (GameScreen.isScreen(GameScreen.Screen.STYLE_EDITOR)) {
            // Style editor: show current style name
            String text = Translations.getText(TranslationKey.OPTIONS_MENU_STYLE) + " : " + BoardStyle.current().styleName;
            // The style editor takes precedence over every game state, including turnShown.
            showStatement(text);

        } else if (TurnState.turnShown && !ActionDispatcher.isCurrent(ActionType.VIEW_WORDDEF)) {
            // Show the teacher label
            showStatement(Translations.getText(TranslationKey.OPTIONS_MENU_TEACHER).toUpperCase());

        } else if (GameScreen.isContest()) {
            switch (ActionDispatcher.getCurrent()) {

                // The full text is shown first only so its overflow can be measured; when it
                // overflows, the shortened key replaces it.
                case ADD_QUERY:
                    // Show full query, then the shortened variant if the text overflows
                    showQuery(Translations.getTextWithBuilder(TranslationKey.QUERY_UNKNOWN_WORD_X,
                                                               Game.getCurrentRack().findUnknownWord().getWordText()));
                    if (isFirstLineOverflowing()) {
                        showQuery(Translations.getTextWithBuilder(TranslationKey.QUERY_UNKNOWN_WORD_X_SHORTENED,
                                                                   Game.getCurrentRack().findUnknownWord().getWordText()));
                    }
                    break;

                case ANNOUNCE_STARTER:
                    showStatement(Translations.getText(TranslationKey.NEW_GAME));
                    break;

                case BAN_QUERY:
                    showQuery(Translations.getTextWithBuilder(TranslationKey.QUERY_BAN_WORD_X, InputBuffer.getBuffer()));
                    break;

                // Outside that condition this case leaves the previous text in place.
                case CHANGE_PLAYER:
                    // With hidden racks, prompt the current player to get ready
                    if (GameOptions.isRackHidden() && Game.countHumans() > 1) {
                        // curPlayer is 0-based, while the displayed number is 1-based.
                        showStatement(Translations.getTextWithInt(TranslationKey.READY_PLAYER_X, Game.curPlayer + 1));
                    }
                    break;

                case CHOOSE_BLANK:
                    showQuery(Translations.getText(TranslationKey.CHOOSE_BLANK));
                    break;

                // Only player 0's isTied is checked for a draw.
                case GAME_OVER:
                case VIEW_END_BOARD:
                    // Determine winner and show appropriate message
                    if (Game.getPlayer(0).isTied()) {
                        showQuery(Translations.getText(TranslationKey.GAME_DRAWN));
                    } else if (Game.countHumans() == 1 &&
                               ((Game.players[0].isHuman() && Game.players[0].isAhead()) ||
                                (Game.players[1].isHuman() && Game.players[1].isAhead()))) {
                        // With exactly one player flagged isHuman, that player being ahead
                        // selects YOU_WIN instead of a numbered winner.
                        showQuery(Translations.getText(TranslationKey.YOU_WIN));
                    } else {
                        // Player 2 is reported whenever player 0 is not ahead and the game is not
                        // tied.
                        int winnerNum = Game.players[0].isAhead() ? 1 : 2;
                        showQuery(Translations.getTextWithInt(TranslationKey.PLAYER_X_WINS, winnerNum));
                    }
                    break;

                case PREVIEW_HINT:
                    if (GameOptions.getHintMode() == HintHelper.HintMode.SHOW_POSITION) {
                        // Position-mode hint: show the current player's display name
                        showStatement(Game.getCurrentPlayer().getDisplayName());
                    } else {
                        // Otherwise ask to reveal the hint, or report that hints are used up
                        showQuery(Translations.getText(
                            Game.getCurrentPlayer().hasHints() ? TranslationKey.HINT_REVEAL : TranslationKey.HINT_EXPIRED));
                    }
                    break;

                case PREVIEW_PENALTY:
                    showWarning(Translations.getTextWithBuilder(TranslationKey.X_IS_UNKNOWN_WORD,
                                Game.getCurrentRack().findUnknownWord().getWordText()));
                    break;

                case SWAP_QUERY:
                    showQuery(Translations.getText(TranslationKey.SWAP_SELECT_TILES));
                    break;

                case VIEW_PLAYER_1_INFO:
                    showStatement(Translations.getTextWithInt(TranslationKey.PLAYER_X, 1) + " : " + Game.getPlayer(0).getProfileFullName());
                    break;

                case VIEW_PLAYER_2_INFO:
                    showStatement(Translations.getTextWithInt(TranslationKey.PLAYER_X, 2) + " : " + Game.getPlayer(1).getProfileFullName());
                    break;

                case VIEW_TILE_INFO:
                    showStatement(Translations.getTextWithIntPair(TranslationKey.TILE_INFO,
                                  TileRegistry.countInHand(), TileRegistry.count));
                    break;

                case VIEW_TURN_INFO:
                    showStatement(Translations.getText(TranslationKey.GAME_HISTORY));
                    break;

                case VIEW_WORDDEF:
                    showStatement(Translations.getTextWithBuilder(TranslationKey.DEFINITION_TITLE_X, DefinitionFetcher.wordBuffer));
                    break;

                // Any other action in a contest shows the current player's display name.
                default:
                    showStatement(Game.getCurrentPlayer().getDisplayName());
                    break;
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════
    // UPDATE
    // ═══════════════════════════════════════════════════════════════════

    /** Recalculate all header bounds from current screen and HUD bounds. */
    public static void updateLayout() {
        // Wings shape (used for layout math even when not rendered directly)
        wingBounds.setFromTopCenter(0, MainGame.hudBounds.top, BaseSkin.getWidth(), computeHeaderHeight());

        // Message panel: wing width minus a margin
        messageBounds.setFromBottomCenter(
            0,
            wingBounds.bottom,
            wingBounds.width - MathUtils.scaleByZoom(28),
            MathUtils.scaleByZoom(HEADER_HEIGHT));

        // Header sprite bounds: screen width, wing height
        headerBounds.setFromTopLeft(
            MainGame.screenBounds.left,
            wingBounds.top,
            MainGame.screenBounds.width,
            wingBounds.height);
    }

    /** Update the header text for the current game state. */
    public static void tick() {
        // Only in contest screens
        if (!GameScreen.isContest())
            return;

        // Clear the next rack's word in these states
        SearchNode rack = Game.getNextRack();
        // The next rack's word is cleared, and the board reset, while either side is thinking,
        // during HIDE_RACK, or whenever the current player is the computer.
        if (rack.hasWord() &&
            (ActionDispatcher.isCurrent(ActionType.HUMAN_THINK) ||
                ActionDispatcher.isCurrent(ActionType.AI_THINK) ||
                ActionDispatcher.isCurrent(ActionType.HIDE_RACK) ||
                Game.getCurrentPlayer().isComputer()
                 )) {
            rack.reset();
            Board.resetBoard();
        }

        // Don't overwrite a timed reset in progress
        if (!isResetPending()) {
            // Skipped while a timed message is pending so it isn't overwritten before RESET_DELAY
            // runs out.
            updateFromGameState();
            updateSecondLine();
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────

    /** Refresh the secondary score line. */
    public static void updateSecondLine() {
        if (!GameScreen.isContest())
            return;

        // Clearing first means every early return below leaves the score line empty.
        clearSecondLine();

        // Nothing more to show while TurnState.turnShown is set
        if (TurnState.turnShown)
            return;

        // Prefer queued (next) rack; fall back to current rack, then the player's refilled rack
        SearchNode rack = Game.getNextRack();
        if (!rack.hasWord()) rack = Game.getCurrentRack();
        // refillRack may also have no word; rack.hasWord() in the check below then keeps the line
        // empty.
        if (!rack.hasWord()) rack = Game.getCurrentPlayer().refillRack();

        // Only show scores at certain transition moments
        boolean isScoreMoment =
            ActionDispatcher.isCurrent(ActionType.CHANGE_PLAYER) ||
            ActionDispatcher.isCurrent(ActionType.FILL_RACK) ||
            ActionDispatcher.isCurrent(ActionType.HIDE_RACK) ||
            ActionDispatcher.isCurrent(ActionType.PREVIEW_HINT) ||
            ActionDispatcher.isCurrent(ActionType.REVEAL_RACK) ||
            ActionDispatcher.isCurrent(ActionType.REVIEW_LAST_TURN) ||
            ActionDispatcher.isCurrent(ActionType.HUMAN_THINK) ||
            ActionDispatcher.isCurrent(ActionType.SUBMIT_WORD) ||
            ActionDispatcher.isCurrent(ActionType.GAME_OVER);

        // Scores are shown only for a human player's word, only at the listed moments, and
        // never while a timed message is pending.
        if (isScoreMoment && rack.hasWord() && Game.getCurrentPlayer().isHuman() && !isResetPending()) {
            int score = rack.getScore();
            secondLine.setColorObject(BoardStyle.current().textColor).setTextInt(score);
            ButtonLayout.updateVisibility();

            // Right-align the secondary line inside the message panel's right edge
            float inset = ButtonLayout.canAnimateButton() ? 62 : 12;
            // The inset is 62 instead of 12 when a button can animate, which keeps the score clear
            // of the button.
            secondLine.setAlignAndOffsetDetached(Align.right,
                                                  messageBounds.right - MathUtils.scaleByZoom(inset),
                                                  messageBounds.centerY).refresh();
        } else {
            clearSecondLine();
        }
    }
}
