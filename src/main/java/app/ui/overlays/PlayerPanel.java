package app.ui.overlays;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import animation.Rect;
import animation.TextBox;
import animation.Colors;
import animation.Banner;
import animation.Tween.Easing;
import app.anim.Frame;
import game.board.SceneNode;
import game.board.BoardPart;
import app.board.BoardStyle;
import app.geom.MathUtils;
import app.contest.ContestMode;
import app.ai.GameOptions;
import app.event.ActionDispatcher;
import app.event.ActionType;
import ixvara.Game;
import ui.screen.GameScreen;

/**
 * PlayerPanel — panel showing both players' names, scores and turn markers.
 *
 * A single Banner sprite (BoardPart.PLAYERS_DISPLAY) is the card background.
 * Each player occupies one row:
 *   Player 0 → upper row
 *   Player 1 → lower row
 *
 * Per-row parts:
 *   PLAYER_MARKER imp(playerIndex)   — turn marker sprite
 *   nameLabels[playerIndex]          — rack letters or profile name
 *   scoreLabels[playerIndex]         — numeric score
 */
public class PlayerPanel {

    // ═══════════════════════════════════════════════════════════════════
    // BOUNDS
    // ═══════════════════════════════════════════════════════════════════

    /** Panel bounds, placed relative to the footer bounds. */
    public static final Rect panelBounds = new Rect();

    // ═══════════════════════════════════════════════════════════════════
    // TEXT LABELS
    // ═══════════════════════════════════════════════════════════════════

    /**
     * Name labels, one per player.
     * Text shows the rack letters or the profile name.
     */
    public static TextBox[] nameLabels = new TextBox[2];

    /** Score labels, one per player, in the same row. */
    public static TextBox[] scoreLabels = new TextBox[2];

    // ═══════════════════════════════════════════════════════════════════
    // LAYOUT
    // ═══════════════════════════════════════════════════════════════════

    /**
     * Build the panel: activate the Banner card, its labels and the 2 player markers.
     */
    public static void layoutPanel() {

        // Panel card, positioned from the footer bounds
        panelBounds.setFromBottomLeft(
            OverlayLayout.bounds.left + 14 * OverlayLayout.bounds.width / 1024.f,
            OverlayLayout.bounds.bottom + MathUtils.scaleByZoom(BaseSkin.getRowScale() * 38 + 12),
            394 * OverlayLayout.bounds.width / 1024.f,
            MathUtils.scaleByZoom(FooterOverlay.FOOTER_HEIGHT));

        // The banner sits at 701 and the markers at 702, which draws the markers on top of the
        // card.
        int order = 701;
        // The left inset is 14/1024 and the width 394/1024 of the footer width; example: a
        // 2048-wide footer gives a 28 inset and a 788 width.
        final SceneNode panel = Banner.buildBannerAt(Frame.FOOTER_DISPLAY.clip, BoardStyle.current().lightMid, panelBounds.width, BoardPart.PLAYERS_DISPLAY,
            panelBounds.centerX, panelBounds.centerY, order);

        // Two name labels and two score labels
        panel.createLabels(4,50);
        nameLabels[0] = panel.getLabel(0);
        nameLabels[1] = panel.getLabel(1);
        // Label indices 2 and 3 hold the scores; the name labels use 0 and 1.
        scoreLabels[0] = panel.getLabel(2);
        scoreLabels[1] = panel.getLabel(3);

        // Turn marker per player
        for (int i = 0; i < 2; ++i) {
            BoardPart.PLAYER_MARKER.imp(i).activateAt(
                MathUtils.snapToPixel(MathUtils.scaleByZoom(10) + panelBounds.left),
                markerY(i),
                702,
                null);
        }

        // refreshPanel reads nameLabels and scoreLabels, so they must be filled first.
        refreshPanel();
    }

    /** Row y of the given player: above the panel center for player 0, below for player 1. */
    public static float markerY(int i) {

        // Rows sit 27 zoomed units above (player 0) or below (player 1) the card center.
        return MathUtils.scaleByZoom(i == 0 ? 27 : -27) + panelBounds.centerY;
    }

    // ═══════════════════════════════════════════════════════════════════
    // UPDATE
    // ═══════════════════════════════════════════════════════════════════


    /** Update both player rows. */
    public static void refreshPanel() {

        if (!GameScreen.isContest()) return;
        // ── Update both player rows ──────────────────────────────────
        for (int i = 0; i < 2; i++) {

            // The next player's rack letters replace the name only when that player is a human,
            // the contest is not over by the rules, and the current player is the computer or opponent
            // racks are shown. That row is never highlighted.
            if (i == Game.getNextIndex() && Game.getNextPlayer().isHuman() && !ContestMode.isGameOverByRules() && (Game.getCurrentPlayer().isComputer() || GameOptions.isShowOpponentsRack())) {
                drawPlayer(i, Game.players[i].getRackText(), Game.players[i].getScore(),
                            Game.players[i].isHuman(), false);
            } else {
                drawPlayer(i, Game.players[i].getProfileFullName(), Game.players[i].getScore(),
                            Game.players[i].isHuman(), (i == Game.curPlayer));
            }
        }

        // The card color is reapplied on every refresh so it follows the current style.
        BoardPart.PLAYERS_DISPLAY.imp(0).setColor(BoardStyle.current().lightMid);

    }

    // ── Helpers ───────────────────────────────────────────────────────────

    /**
     * Draw one player's row: marker + name + score.
     *
     * @param i            player index (0 or 1)
     * @param name         display string (rack letters or profile name)
     * @param score        current or final score
     * @param isHuman      selects the marker frame (a person's frame first)
     * @param isCurrent    true to highlight this row as the current player's
     */
    public static void drawPlayer(int i, String name, int score, boolean isHuman, boolean isCurrent) {

        Color color = isCurrent ? Colors.WHITE : BoardStyle.current().textColor;

        SceneNode marker = BoardPart.PLAYER_MARKER.imp(i);
        // Frame = i*2, plus 1 for the computer: player 0 uses 0 or 1, player 1 uses 2 or 3.
        marker.setAnimation(Frame.PLAYER_MARKER.clip,i*2+(!isHuman?1:0),true)
        .setColor(color)
        .stopColorTween();

        if (isCurrent && isHuman &&
            ( ActionDispatcher.getCurrent() == ActionType.CHANGE_PLAYER ||
              ActionDispatcher.current == ActionType.REVEAL_RACK)) {
            // Only the highlighted person's row fades, and only during CHANGE_PLAYER or
            // REVEAL_RACK.
            marker.fadeTo(0.3f,0.3f,Easing.LINEAR,10,true);
        }

        TextBox scoreLabel = scoreLabels[i];

        final float scoreX = panelBounds.right - MathUtils.scaleByZoom(8);
        scoreLabel
        .setColorObject(color)
        .setAlignAndOffsetDetached(Align.right,
                scoreX,
                markerY(i) - MathUtils.scaleByZoom(2))
        .setTextInt(score);

        // Name width ends where the score begins; names starting with a quote are shifted left

        TextBox nameLabel = nameLabels[i];

        float x = MathUtils.scaleByZoom(88) + panelBounds.left;
        // The name may run up to the score's left side, less the score label's layout size.
        float maxWidth = scoreX - x - scoreLabel.getLayoutWidth();
        // The empty check comes first so charAt(0) is never called on an empty name; names with a
        // leading apostrophe start 4 zoomed units further left and get that space back.
        if (!MathUtils.isNullOrEmpty(name) && name.charAt(0) == '\'') {
            x -= MathUtils.scaleByZoom(4);
            maxWidth += MathUtils.scaleByZoom(4);
        }

        nameLabel
        .setColorObject(color)
        .setMaxWidth(maxWidth)
        .setAlignAndOffsetDetached(Align.left, x,
                markerY(i) - MathUtils.scaleByZoom(2))
        .setText(name);
    }
}
