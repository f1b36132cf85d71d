/*
 * Builds two text columns from TurnHistory, one per player. Each turn goes to the player whose
 * turn it was, counting from the start player. Each player's name then goes into label 2 p and
 * their turns into label 2 p + 1, a quarter of the veil's width either side of its centre.
 */
package app.dictionary;

import animation.Colors;
import animation.Rect;
import app.ai.TurnHistory;
import app.geom.MathUtils;
import app.ui.overlays.VeilFade;
import com.badlogic.gdx.utils.Align;
import ixvara.Game;

/**
 * The turn page of the contest's info pages (VIEW_TURN_INFO): on the veil, each player's name over
 * a column of that player's turns, "number. entry", from TurnHistory. Only the latest LINES turns
 * of each player are listed.
 */
public class TurnInfo {

    /** Turns listed per player. */
    public static final int LINES = 15;

    public static void showTurnInfo() {
        VeilFade.fadeVeilIn(true);

        Rect area = VeilFade.veilRect;
        StringBuilder[] columns = {new StringBuilder(), new StringBuilder()};
        int count = TurnHistory.entries.size();
        // Turns go in pairs, one row for both players, from the start player's turn on.
        for (int turn = Math.max(0, count - LINES * 2) & ~1; turn < count; turn++) {
            // With start player 1, turn 0 goes in column 1 and turn 1 in column 0.
            StringBuilder column = columns[(Game.getStartPlayer() + turn) % 2];
            column.append(column.length() > 0 ? "\n" : "").append(turn + 1).append(". ").append(TurnHistory.getDisplayEntry(turn));
        }

        for (int player = 0; player < 2; player++) {
            float x = area.centerX + (player - 0.5f) * area.width * 0.5f;
            VeilFade.veilView.getLabel(player * 2)
                    .setAlignAndOffsetDetached(Align.center, x, area.top - MathUtils.scaleByZoom(50))
                    .setColorObject(Colors.WHITE)
                    .setText(Game.getPlayer(player).getDisplayName());
            VeilFade.veilView.getLabel(player * 2 + 1)
                    .setAlignAndOffsetDetached(Align.center, x, area.centerY - MathUtils.scaleByZoom(25))
                    .setColorObject(Colors.WHITE)
                    .setTextBuilder(columns[player]);
        }
    }

    /**
     * Closes the page.
     *
     * @return the veil's fade time, after which the next action may follow
     */
    public static double hideTurnInfo() {
        return VeilFade.fadeVeilOut();
    }
}
