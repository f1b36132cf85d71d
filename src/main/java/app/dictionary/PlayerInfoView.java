/*
 * Fills the veil with one player's statistics for this game. TextBox.layoutPairs splits them into
 * a names column in label 0 and a values column in label 1, both centred on the veil's middle
 * height.
 */
package app.dictionary;

import animation.TextBox;
import app.ui.overlays.VeilFade;
import com.badlogic.gdx.utils.Align;
import ixvara.Game;

/**
 * The player pages of the contest's info pages (VIEW_PLAYER_1_INFO, VIEW_PLAYER_2_INFO): the
 * player's statistics of this game on the veil, as name and value columns. The header shows the
 * player's name.
 */
public class PlayerInfoView {

    /**
     * @param index player index, 0 or 1
     */
    public static void showPlayerInfo(int index) {
        VeilFade.fadeVeilIn(true);

        String text = Game.getPlayer(index).getStatsText();
        TextBox names = VeilFade.veilView.getLabel(0).setOffsetY(VeilFade.veilRect.centerY);
        TextBox values = VeilFade.veilView.getLabel(1).setOffsetY(VeilFade.veilRect.centerY);

        // Text too wide for two columns is shown as one centred block instead.
        if (!TextBox.layoutPairs(text, names, values)) {
            // Fallback: the whole text goes into label 0, centred on the veil both ways.
            names.setAlignAndOffsetDetached(Align.center, VeilFade.veilRect.centerX, VeilFade.veilRect.centerY).setText(text);
        }
    }
}
