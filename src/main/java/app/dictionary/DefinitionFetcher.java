/*
 * Lets a player swipe across a placed word on the board, sends it off for a dictionary definition,
 * and shows the reply over a veil. trySelectWord finds the word under the swipe, fills wordBuffer
 * and highlights its tiles. commitDefinition then switches to VIEW_WORDDEF, and showLoading fades
 * the veil in and calls sendRequest. The HTTP listener stores the reply in definitionText before
 * clearing requestInFlight, and drawDefinition waits for that flag before putting the text on
 * screen. All state is static and shared by these methods, and closeDefinition uses previousMode
 * to pick the mode to return to.
 */
package app.dictionary;

import animation.Colors;
import animation.Rect;
import animation.TextBox;
import animation.Tween;
import app.ai.HintHelper;
import app.ai.MainGame;
import app.ai.SearchNode;
import app.ai.TurnState;
import app.anim.Frame;
import app.board.Board;
import app.board.BoardCell;
import app.contest.ContestMode;
import app.deck.TileRack;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.geom.MathUtils;
import app.geom.StringBuilderUtils;
import app.sound.Sound;
import app.touch.TouchManager;
import app.ui.overlays.VeilFade;
import app.words.Language;
import app.words.LetterCodes;
import app.words.WordListManager;
import game.board.BoardPart;
import game.board.SceneNode;
import app.analytics.Analytics;
import translation.TranslationKey;
import translation.Translations;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class DefinitionFetcher {

    /**
     * One shared builder makes every outgoing definition request in sendRequest.
     */
    public static final HttpRequestBuilder httpFactory = new HttpRequestBuilder();

    /**
     * First cell of the selected word; null means nothing is selected, which blocks
     * commitDefinition and stops the walk in clearActiveTiles.
     */
    public static BoardCell activeTile = null;
    /**
     * Direction of the selected word, paired with activeTile so that clearActiveTiles walks the
     * same cells trySelectWord highlighted.
     */
    public static boolean horizontal;
    /**
     * Mode that opened the definition view; closeDefinition uses it to go back to
     * REVIEW_LAST_TURN.
     */
    public static ActionType previousMode = null;

    /**
     * Letters of the selected word, with two-letter tiles expanded; buildQueryWord reads it and
     * writes its result into queryBuffer.
     */
    public static final StringBuilder wordBuffer = new StringBuilder(21);
    public static final StringBuilder queryBuffer = new StringBuilder(21);

    /**
     * Atomic because the HTTP listener sets it from the network callback while the draw code reads
     * it; true blocks both a second request and drawing.
     */
    public static final AtomicBoolean requestInFlight = new AtomicBoolean(false);
    /**
     * Empty means nothing is pending to show, null means a reply is being read, and a braced
     * string is a reply waiting for drawDefinition.
     */
    public static String definitionText = "";
    public static final float panelMargin = 20;

    public static AtomicBoolean getRequestInFlight() {
        return requestInFlight;
    }

    public static void setDefinitionText(String text) {
        DefinitionFetcher.definitionText = text;
    }

    public static boolean handleResponse(Net.HttpResponse resp) {
        return parseResponse(resp);
    }

    /**
     * Does nothing while a request is in flight. Each reply is consumed once: definitionText is
     * reset to empty even when the view is not VIEW_WORDDEF.
     */
    public static void drawDefinition() {
        if(! requestInFlight.get()) {
            if(! MathUtils.isNullOrEmpty(definitionText)) // Might happen to be null because of async hittp request
            {
                if(ActionDispatcher.isCurrent(ActionType.VIEW_WORDDEF)) {
                    TextBox textBox = BoardPart.VEIL.first().getFirstLabel();
                    StringBuilder text = textBox.getText();

                    // Too short to strip the surrounding braces, show an error text instead
                    if (definitionText.length() < 5) {
                        definitionText = "{\nSorry, something went wrong. Please try again later.\n}";
                    }
                    // Drops the opening brace with its line break and the closing line break with
                    // its brace, then doubles every line break to space the paragraphs.
                    StringBuilderUtils.setString(text, definitionText.substring(2, definitionText.length() - 2));
                    StringBuilderUtils.replaceAll(text, "\n", "\n\n");

                    Rect bounds = MainGame.hudBounds;
                    textBox.setAlignAndOffsetDetached(Align.left, bounds.left + MathUtils.scaleByZoom(panelMargin), VeilFade.veilRect.centerY)
                            .setWrapWidth(bounds.width - MathUtils.scaleByZoom(panelMargin) * 2)
                            .setColorObject(Colors.WHITE)
                            .refresh();

                    // The "?" round button is shown only for a real definition and not for the
                    // disconnection message.
                    if(! MathUtils.equalStrings(definitionText, Translations.getText(TranslationKey.DEFINITION_DISCONNECTION))) {
                        SceneNode node = BoardPart.SPLASH_BANNER_TYPE.first()
                                .activateAt(VeilFade.veilRect.left + MathUtils.scaleByZoom(50), VeilFade.veilRect.bottom + MathUtils.scaleByZoom(100), 900, Frame.ROUND_BUTTON.clip)
                                .setScale(0.6f)
                                .createLabels(1, 2);
                        node.getFirstLabel().setFontScale(1.4f).setAlpha(0.8f).setAnchoredAlignOffset(Align.center, 0, 0).setText("?");
                    }
                }
                definitionText = "";
            }
        }
    }

    /**
     * Looks up only when a word is selected and the primary pointer has just been released, so the
     * lookup fires at the end of a swipe rather than during it.
     */
    public static boolean tryLookupOnTap() {
        if(trySelectWord() && TouchManager.isPrimaryReleased())
        {
            Sound.BEEP.play();
            commitDefinition();
            return true;
        }
        return false;
    }

    /**
     * Picks the next mode: TEACHER_REVIEW when a turn is being shown; otherwise, while the game is
     * not over, it goes back to REVIEW_LAST_TURN if the view was opened from there and to
     * HUMAN_THINK if not; once the game is over by the rules it goes to VIEW_END_BOARD. The mode
     * is posted after the veil fade-out.
     */
    public static double closeDefinition() {
        BoardPart.SPLASH_BANNER_TYPE.first().remove();

        clearActiveTiles();

        ActionType nextMode = ActionType.VIEW_END_BOARD;

        if (TurnState.turnShown) { // Then we're in teacher mode
            nextMode = ActionType.TEACHER_REVIEW;

        } else if (! ContestMode.isGameOverByRules()) {
            nextMode = previousMode == ActionType.REVIEW_LAST_TURN ? ActionType.REVIEW_LAST_TURN : ActionType.HUMAN_THINK;
        }

        BoardPart.SPLASH_BANNER_TYPE.first().remove();

        return ActionDispatcher.postAfter(nextMode, VeilFade.fadeVeilOut());
    }

    /**
     * Walks from activeTile along the saved direction until a cell has no tile, and undoes the
     * fade and shrink that trySelectWord applied.
     */
    public static void clearActiveTiles()
    {
        for(BoardCell boardCell = activeTile; boardCell != null && boardCell.isOnBoard() && boardCell.hasTile(); boardCell = Board.resolveCellAlong(boardCell.getPosition(), 1, horizontal))
        {
            boardCell.getTile().getSprite().clearColorTween().setAlphaRecursive(1f).stopScaleTween().setScale(BoardCell.getSpriteScale());
        }
        activeTile = null;
    }

    /**
     * Expects a non-empty wordBuffer, because it reads the last character. The last letter stays
     * as it is and sets the seed; earlier letters for which isValidIndex(first, 23) holds are
     * shifted, and the rest are copied unchanged. Example "CAT": seed = 3 + 'T' - 65 = 22; C (2)
     * gives 65 + 24 % 23 = 'B'; A (0) gives 65 + 25 % 23 = 'C'; result "BCT".
     */
    public static StringBuilder buildQueryWord()
    {
        StringBuilderUtils.setBuilder(queryBuffer, wordBuffer);
        int n = wordBuffer.length();

        int seed = n + wordBuffer.charAt(n - 1) - 65;

        // Shift each letter (except the last) by a position dependent amount, modulo 23
        for(int i = 0; i < n - 1; i++)
        {
            int first = wordBuffer.charAt(i) - 65;
            if(MathUtils.isValidIndex(first, 23))
            {
                int code = 65 + (first + seed + (i * 3)) % 23;
                queryBuffer.setCharAt(i, (char)code);
            }
        }

        return queryBuffer;
    }

    /**
     * The wait text replaces the veil label until drawDefinition fills it with the reply.
     */
    public static void showLoading() {
        VeilFade.fadeVeilIn(true);
        Rect bounds = MainGame.hudBounds;
        TextBox textBox = BoardPart.VEIL.first().getFirstLabel();

        textBox.setAlignAndOffsetDetached(Align.center, bounds.centerX, bounds.centerY)
               .setColorObject(Colors.GREEN).setText("- please wait -");

        sendRequest();
    }

    /**
     * Acts only when no request is running, a word is selected and no earlier reply is waiting; it
     * records the current mode so that closeDefinition can return to it.
     */
    public static void commitDefinition() {
        if(! requestInFlight.get() && activeTile != null && MathUtils.isNullOrEmpty(definitionText))
        {
            HintHelper.dismissHint();
            previousMode = ActionDispatcher.getCurrent();
            definitionText = "";
            ActionDispatcher.replaceAndPost(ActionType.VIEW_WORDDEF);
        }
    }

    /**
     * Returns false and stores the translated disconnection text for a non-2xx status, for an
     * unreadable or missing stream, or for a body outside 1 to 5000 characters or not wrapped in
     * braces. The lookup is logged only on success.
     */
    public static boolean parseResponse(Net.HttpResponse response) {
        definitionText = null;
        int httpCode = response.getStatus().getStatusCode();

        if (MathUtils.isOutsideInt(httpCode, 200, 299))
        {
            definitionText = Translations.getText(TranslationKey.DEFINITION_DISCONNECTION);
            return false;
        }

        // This is where the definition data comes from the server
        InputStream is = response.getResultAsStream();
        if (is != null) {
            try {
                // The 512 is only the size hint for the copy buffer, not a cap on the body length.
                definitionText = StreamUtils.copyStreamToString(is, 512, "UTF-8");
                // If we get here, then did read stream okay


            } catch (IOException ignored) { // Any failure while readString (stream) will return null
                definitionText = null;

            } finally {
                StreamUtils.closeQuietly(is);
            }

        }

        // Ensure we have a good result
        if (definitionText == null
                || MathUtils.isOutsideInt(definitionText.length(), 1, 5000)
                || definitionText.charAt(0) != '{'
                || definitionText.charAt(definitionText.length() - 1) != '}') {
            definitionText = Translations.getText(TranslationKey.DEFINITION_DISCONNECTION);
            return false;
        }

        Analytics.logDefinitionLookup();

        return true;
    }

    /**
     * Clears every shared field, including the in-flight flag, so a later request is no longer
     * blocked by one that never finished.
     */
    public static void resetState() {
        activeTile = null;
        previousMode = null;
        requestInFlight.set(false);
        definitionText = "";
        wordBuffer.setLength(0);
        queryBuffer.setLength(0);
    }

    /**
     * Succeeds only when the board is not oversized, no rack tile is being dragged over it, and
     * the press started inside the board.
     */
    public static boolean trySelectWord()
    {
        if(! Board.isBoardOversized() && TileRack.countTilesOverBoard() == 0
                && (TouchManager.isPrimaryDown() || TouchManager.isPrimaryReleased())
                && Board.screen.contains(TouchManager.getPrimaryDownX(), TouchManager.getPrimaryDownY()))
        {
            BoardCell boardCell = Board.cellAtPoint(TouchManager.getPrimaryDownX(), TouchManager.getPrimaryDownY());

            if (boardCell.isOnBoard() && boardCell.hasTile()) {
                // Depending on primary delta, grab word and display it.
                float deltaX = TouchManager.getPrimaryX() - boardCell.getScreenX();
                float deltaY = TouchManager.getPrimaryY() - boardCell.getScreenY();

                // A swipe must pass the threshold on one axis and stay under it on the other. With
                // a threshold of 20, dx 35 and dy 5 is horizontal, while dx 35 and dy 30 is
                // neither, and that clears the selection.
                boolean horiz = Math.abs(deltaX) > BoardCell.getSwipeThreshold() && Math.abs(deltaY) < BoardCell.getSwipeThreshold();
                boolean vert = Math.abs(deltaX) < BoardCell.getSwipeThreshold() && Math.abs(deltaY) > BoardCell.getSwipeThreshold();

                if (horiz || vert) {
                    int cellIndex = SearchNode.countSteps(boardCell.getPosition(), horiz, -1); // Seek beginning of word, or up to beginning of line

                    boardCell = Board.resolveCell(boardCell.getPosition(), cellIndex, 0, horiz);

                    // Single letters are ignored; a word needs at least two tiles.
                    if (SearchNode.wordLength(boardCell.getPosition(), horiz) >= 2) {
                        // The buffer and tile tweens are rebuilt only when the start cell or the
                        // direction changes, so holding the same swipe does not restart the
                        // animation.
                        if(boardCell != activeTile || horiz != horizontal)
                        {
                            clearActiveTiles();
                            wordBuffer.setLength(0);

                            activeTile = boardCell;
                            horizontal = horiz;

                            while(boardCell.isOnBoard() && boardCell.hasTile())
                            {
                                char ch = LetterCodes.toChar(boardCell.getTile().getLetter());
                                switch(ch)
                                {
                                    // The lowercase codes 'l', 'r' and 'c' stand for two-letter
                                    // tiles and are written out as two capitals in the query word.
                                    case 'l': wordBuffer.append("LL"); break;
                                    case 'r': wordBuffer.append("RR"); break;
                                    case 'c': wordBuffer.append("CH"); break;
                                    default: wordBuffer.append(ch); break;
                                }
                                boardCell.getTile().getSprite().fadeTo(0.7f, 0.25f, Tween.Easing.LINEAR, 0, true).scaleTo(BoardCell.getSpriteScale() * 0.9f, 0.25f, Tween.Easing.LINEAR, 0, true);
                                boardCell = Board.resolveCell(boardCell.getPosition(), 1, 0, horizontal);
                            }
                        }
                        return true;
                    }
                }
            }
        }

        clearActiveTiles();
        return false;
    }

    /**
     * getAndSet lets only one request run at a time. Each listener path writes definitionText
     * before clearing the flag, because drawDefinition reads the text as soon as the flag is
     * false.
     */
    public static void sendRequest() {
        if(requestInFlight.getAndSet(true)) {
            return;
        }

        // Determine the language to use for lookup, based on get WordListManager.getSelectedLanguage()
        Language lang = WordListManager.getSelectedLanguage();

        // Scramble the selected word for the query.
        StringBuilder query = buildQueryWord();

        // The language's string form and the scrambled query go in as the l and w parameters.
        String body = "v=401&l=" + lang + "&w=" + query;

        // The system property definition.url points runs and tests at a stand-in of the service.
        Net.HttpRequest newRequest = httpFactory.newRequest()
                .method("GET")
                .url(System.getProperty("definition.url", "https://www.word-service.example/lookup.php"))
                .content(body)
                .timeout(4900)
                .build();

        Gdx.net.sendHttpRequest(newRequest, new Net.HttpResponseListener() {

            @Override
            public void handleHttpResponse(Net.HttpResponse response) {
                handleResponse(response);
                requestInFlight.set(false);
            }

            @Override
            public void cancelled() {
                setDefinitionText(Translations.getText(TranslationKey.DEFINITION_DISCONNECTION));
                requestInFlight.set(false);
            }

            @Override
            public void failed(Throwable throwable) {
                setDefinitionText(Translations.getText(TranslationKey.DEFINITION_DISCONNECTION));
                requestInFlight.set(false);
            }
        });
    }
}
