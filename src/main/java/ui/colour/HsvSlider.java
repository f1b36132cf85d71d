package ui.colour;

import animation.Colors;
import animation.Rect;
import app.anim.Frame;
import app.board.BoardStyle;
import app.geom.MathUtils;
import app.sound.Sound;
import app.touch.TouchManager;
import app.style.Effects;
import com.badlogic.gdx.utils.Align;
import game.board.BoardPart;
import game.board.SceneNode;
import translation.TranslationKey;
import translation.Translations;

/**
 * Defines and manages one of three hue, saturation or brightness
 * slider bars displayed on the board's colour editor panel.
 * Determines each one's shape and appearance, reads touch input
 * for interactive sliders, and maps cursor position to a
 * percentage value read from HSB. The panel is built using
 * three sliders for changing the colour of HSB.
 */
public class HsvSlider {
    /**
     * The lowest brightness percentage the cursor can be set to
     * while the second tab is selected.
     */
    public static final int MIN_BRIGHTNESS = 25;

    /**
     * A static set containing the three colour sliders.
     */
    public static HsvSlider[] sliders =
            {new HsvSlider(0),
                    new HsvSlider(1),
                    new HsvSlider(2)};

    /**
     * The index of the slider. 0 = hue, 1 = saturation,
     * 2 = brightness.
     */
    public final int index;

    /**
     * The bounds of the slider, subsection of the panel.
     */
    public final Rect bounds = new Rect();

    /**
     * The bounds of the frame, slightly larger than the bar.
     */
    public final Rect frameBounds = new Rect();

    /**
     * The touch area of the slider: the panel's width and
     * three times the frame's height.
     */
    public final Rect touchArea = new Rect();

    /**
     * True if the slider is being dragged in with touch input.
     */
    public boolean active = false;

    /**
     * Declares an actor for the coloured gradient body of the slider.
     */
    public final SceneNode barActor;

    /**
     * Declares an actor for the left-right cursor thumb
     * that is dragged along a slider bar to modify its value.
     */
    public final SceneNode cursorActor;

    /**
     * Declares an actor for the rectangular formed border
     * surrounding the entire slider shape
     */
    public final SceneNode frameActor;

    /**
     * Declares a black overlay on the bar whose alpha follows the
     * brightness. The brightness slider has none.
     */
    public final SceneNode darkener;

    /**
     * Sets the index. Hue is 0, sat is 1, bri is 2.
     * Obtains all the actors by their part and index.
     * @param index the slider index
     */
    public HsvSlider(int index)
    {
        this.index = index;
        barActor = BoardPart.STYLE_BAR.imp(index);
        cursorActor = BoardPart.STYLE_CURSOR.imp(index);
        // The brightness slider has no darkener. layout guards it with index < 2, and
        // updateVisuals touches it only in cases 0 and 1.
        darkener = index == 2 ? null : BoardPart.STYLE_BAR_DARKENER.imp(index);
        frameActor = BoardPart.STYLE_FRAME.imp(index);
    }

    /**
     * Clears all three sliders to hide them, then reshows and
     * layouts each one individually again. Note: This does not
     * actually dispose of the sliders themselves.
     */
    public static void layoutAll()
    {
        clearAll();
        for (int i = 0; i < 3; i++)
            sliders[i].layout();
    }

    /**
     * Returns true if any of the three sliders are in the active state.
     * @return true if any active
     */
    public static boolean anyActive()
    {
        for (int i = 0; i < 3; i++)
            if (sliders[i].active)
                return true;
        return false;
    }

    /**
     * Calls clearFrame on each of the three sliders.
     */
    public static void clearAll()
    {
        for (int i = 0; i < 3; i++)
            sliders[i].clearFrame();
    }

    /**
     * Checks whether the user touched a slider, and moves a slider to
     * the specified position if so. This also updates its value, and
     * recolours the board according to the palette colour.
     */
    public static void updateAll() {
        for (int i = 0; i < 3; i++)
            sliders[i].updateState();
    }

    /**
     * Updates the visuals of all three sliders.
     */
    public static void refreshAll()
    {
        for (int i = 0; i < 3; i++)
            sliders[i].updateVisuals();
    }

    /**
     * Lays out the frame, the coloured bar, the cursor and, for hue and
     * saturation, the darkener of the slider, then refreshes its visuals.
     */
    public final void layout()
    {
        clearFrame();
        // Read after clearFrame, so the hidden slider takes its value from the selected colour
        // rather than the old cursor position.
        float percent = getValue();

        Rect pb = PopupPanel.bounds;
        float w = pb.width * 0.90f;
        // The bar height is 15/500 of its width. For example, a panel width of 1000 gives w=900
        // and h=27.
        float h = 15f * w / 500f;
        float gap = MathUtils.scaleByZoom(140f);
        // Hue sits one gap above saturation and brightness one gap below. All three are shifted 75
        // scaled units down from the panel centre.
        bounds.setCenterSize(pb.centerX, pb.centerY - (gap * (index - 1)) - MathUtils.scaleByZoom(75f), w, h);

        frameBounds
                .setCenterSize(bounds.centerX, bounds.centerY,
                        MathUtils.scaleByZoom(10f) + bounds.width, MathUtils.scaleByZoom(10f) + bounds.height);

        touchArea
                .setFrom(frameBounds)
                .setSize(pb.width, frameBounds.height * 3f);

        barActor
                .activateAt(0f, 0f, 301, Frame.STYLE_HUE.clip)
                .setSizeAndPosition(bounds)
                .setRotation(index == 1 ? 180f : 0f);

        frameActor
                .activateAt(bounds.centerX, bounds.centerY, 300, Frame.BLOCK.clip)
                .setSizeAndPosition(frameBounds)
                .createLabels(1, 100)
                .getFirstLabel()
                .setFontScale(0.75f)
                .setColorObject(Colors.BLACK)
                .setAlpha(0.4f)
                .setText(Translations.getTextWithInt(TranslationKey.STYLE_COLOUR_BAR_X, index));

        cursorActor
                .activateAt((percent * bounds.width) + bounds.left, bounds.centerY, 800, Frame.STYLE_CURSOR.clip)
                .createLabels(1, 4)
                .getFirstLabel()
                .setFontIndex(1)
                .setAnchoredAlignOffset(Align.center, 0f, MathUtils.scaleByZoom(54f))
                .setFontScale(0.75f)
                .setColorObject(Colors.BLACK)
                .setAlpha(0.6f);

        frameActor
                .addChild(barActor)
                .addChild(cursorActor);

        if (index < 2) {
            darkener
                    .activateAt(0f, 0f, 302, Frame.BLOCK.clip)
                    .setSizeAndPosition(bounds)
                    .setColor(Colors.BLACK);
            frameActor
                    .addChild(darkener);
        }

        // A relayout ends any drag in progress.
        active = false;
        updateVisuals();
    }

    /**
     * Returns the slider value as a whole percentage.
     * @return a percentage between 0-100
     */
    public final int getPercent()
    {
        // For example, 0.456 rounds to 46.
        return MathUtils.clampIndex(Math.round(getValue() * 100f), 101);
    }

    /**
     * Gets the relative value of the slider between 0.0 and 1.0.
     * While the slider is visible this is read from the cursor position,
     * otherwise from the matching HSV component of the selected colour,
     * rounded to two decimals.
     * @return a value between 0.0 and 1.0
     */
    public final float getValue()
    {
        if (isVisible())
            return MathUtils.clampToMaxFloat((cursorActor.getPosX() - bounds.left) / bounds.width , 1f);
        // For example, a component of 0.456 becomes 0.46.
        return Math.round(Colors.getHsvComponent(StyleTabs.getSelectedColour(), index) * 100f) / 100f;
    }

    /**
     * Returns true if the slider is currently visible. This is determined by
     * checking whether the slider's frame actor is active in the scene.
     * @return true if the slider is visible
     */
    public final boolean isVisible()
    {
        return frameActor.isActive();
    }

    /**
     * Hides the slider by removing its frame actor.
     */
    public final void clearFrame()
    {
        frameActor.remove();
    }

    /**
     * Detects whether the slider is currently being touched,
     * and if so, moves the cursor to the new position and
     * applies the new colour.
     */
    public void updateState()
    {
        boolean prevActive = active;
        // A drag continues until the primary touch is released. A new drag starts only if no
        // slider is active. Because anyActive sees this slider's old state, a just-released slider
        // cannot restart in the same frame, and only one slider is active at a time.
        active = isVisible() &&
                (active && !TouchManager.isPrimaryReleased() ||
                touchArea.isTouched() && !anyActive());

        if (active) {
            if (!prevActive)
                Sound.CLICK.play();
            // The cursor is moved to the touch first so getPercent reads the new position. It is
            // then snapped to a whole percent.
            cursorActor.setPosX(TouchManager.getPrimaryX());
            int percent = getPercent();
            if (index == 2 && StyleTabs.isSecondTab() && percent < MIN_BRIGHTNESS)
                percent = MIN_BRIGHTNESS;
            cursorActor.setPosX((percent * bounds.width) / 100f + bounds.left);
            // Colour is built from all three cursor positions, so the snapped position must be set
            // first.
            applyColour();
            Effects.refresh();
        }
    }

    /**
     * Sets the selected colour from the HSB values of the three
     * sliders, applies it to the style and refreshes the sliders.
     */
    public final void applyColour()
    {
        if (isVisible()) {
            // Hue is scaled from 0-1 to 0-360 degrees. Saturation and brightness stay 0-1.
            StyleTabs.getSelectedColour().fromHsv(
                    sliders[0].getValue() * 360f,
                    sliders[1].getValue(),
                    sliders[2].getValue()
            );
            BoardStyle.current().applyColors();
            // Every bar is redrawn because each one depends on the others' values.
            refreshAll();
        }
    }

    /**
     * Updates the bar colouring, the cursor's percentage label and the
     * side on which the frame label is placed.
     */
    public void updateVisuals()
    {
        if (isVisible()) {
            switch (index) {
                case 0:
                    // The hue bar's alpha follows saturation. The darkener's alpha is 1 -
                    // brightness, so brightness 0.3 gives 0.7.
                    barActor
                            .setAlphaRecursive(sliders[1].getValue());
                    darkener
                            .setAlphaRecursive(1f - sliders[2].getValue());
                    break;

                case 1:
                    barActor
                            .setAnimationReset(Frame.STYLE_WHITE_TO_TRANSPARENT.clip)
                            .setHsv(sliders[0].getValue() * 360f, 1f, 1f);
                    darkener
                            .setAlphaRecursive(1f - sliders[2].getValue());
                    break;

                default:
                    barActor
                            .setAnimationReset(Frame.STYLE_BLACK_TO_WHITE.clip)
                            .setHsv(sliders[0].getValue() * 360f, sliders[1].getValue(), 1f);
                    break;
            }

            cursorActor
                    .getFirstLabel()
                    .setTextInt(getPercent());

            // update label anchors
            if (getValue() < 0.5f)
                frameActor
                        .getFirstLabel()
                        .setAlignAndOffset(Align.right, frameBounds.right, frameBounds.top + MathUtils.scaleByZoom(25f))
                        .refresh();
            else
                frameActor
                        .getFirstLabel()
                        .setAlignAndOffset(Align.left, frameBounds.left, frameBounds.top + MathUtils.scaleByZoom(25f))
                        .refresh();
        }
    }
}
