package app.words;

import app.ai.SearchNode;
import app.contest.ContestMode;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.geom.StringBuilderUtils;
import app.touch.TouchManager;
import app.ui.overlays.HeaderBar;
import animation.ScreenFade;
import translation.Translations;
import translation.TranslationKey;
import ui.screen.GameScreen;
import ixvara.Game;

/**
 * <p>InputBuffer is a helper class that holds the word that is about to be
 * banned. It handles starting, stopping, and advancing the process of
 * banning a word.
 */
public class InputBuffer {

    /**
     * The capacity is only initial, and the builder grows for longer words.
     */
    public static final StringBuilder BUFFER = new StringBuilder( 21 );

    /**
     * Called to ban the word in the buffer.
     */
    public static void submitBan() {
        ContestMode.undoTurn();

        // addText converts the buffer to a new String, so clearing the buffer next does not alter
        // the stored ban.
        BannedWords.addText( BUFFER );

        // Clear the buffer and refresh contest state.
        InputBuffer.clearBuffer();
        ContestMode.refreshContestState();

        // Refresh the screen and show the confirmation in the header.
        GameScreen.updateCurrent();
        ScreenFade.fadeOutAndRemove();
        HeaderBar.showStatementTimed( Translations.getText( TranslationKey.BAN_EXECUTED ) );
    }


    /**
     * Advances to the next step in the banning process, either populating the
     * input buffer with the pending word, or canceling the ban request.
     */
    public static void advanceBan() {
        // resetAlternatives runs first so that handleBanTurn reads the pending node as it stands after
        // the turn.
        Game.getNextRack().resetAlternatives();
        handleBanTurn();
    }

    /**
     * Clears the input buffer by setting its length to zero.
     */
    public static void clearBuffer() {
        InputBuffer.BUFFER.setLength( 0 );
    }

    /**
     * Returns the buffer of the word to ban.
     * 
     * @return  current word buffer
     */
    public static StringBuilder getBuffer() {
        return InputBuffer.BUFFER;
    }

    /**
     * <p>Sets up the word buffer with the pending word to ban. If there is
     * no pending word, the buffer is cleared and the ban is canceled.</p>
     */
    public static void handleBanTurn() {
        SearchNode nextMove = Game.getNextRack().nextAlternative();

        // No pending node means there is nothing to ban, so banning mode ends.
        if( nextMove == null ) {
            // Exiting banning mode
            InputBuffer.clearBuffer();
            ActionDispatcher.post( ActionType.HUMAN_THINK );
            HeaderBar.showStatementTimed( Translations.getText( TranslationKey.BAN_CANCELLED ) );

        } else {
            TouchManager.setHoldTime( 0.3 );
            // BUFFER receives the pending word so that submitBan can ban it.
            StringBuilderUtils.setBuilder( BUFFER, nextMove.getWordText() );
            HeaderBar.updateFromGameState();
        }
    }

    /**
     * Resets the input buffer by clearing its contents.
     */
    public static void resetBuffer() {
        // This has the same effect as clearBuffer.
        InputBuffer.BUFFER.setLength( 0 );
    }

}
