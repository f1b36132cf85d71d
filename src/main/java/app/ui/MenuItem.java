/*
 * A menu entry that holds a label, optional value texts and a selected index, and draws them on a
 * scene node taken from the BoardPart.BUTTON pool. Chained setters set the kind, label and values.
 * place() stores the slot and Y position, then calls rebuild(), which creates labels and bracket
 * or switch child nodes to suit the kind, and then starts the enter fade. activate() runs each
 * frame: on a click it steps valueIndex forward or back by the side of the primary touch, then
 * calls the click listener. rebuild() reads content bounds from MenuPage.getInstance(), so a page
 * must be current before items are placed or refreshed.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import animation.Colors;
import animation.Rect;
import animation.TextBox;
import animation.Tween;
import app.anim.Frame;
import app.geom.MathUtils;
import app.geom.StringBuilderUtils;
import app.ai.MainGame;
import app.sound.Sound;
import app.touch.TouchManager;
import game.board.BoardPart;
import game.board.SceneNode;
import translation.TranslationKey;
import translation.Translations;
import ui.screen.GameScreen;

/**
 * Item usually appears as a rectangular, labeled button, drawn differently when it is not enabled
 */
public class MenuItem {

    /**
     * ANIM_DURATION is the length of the press dip tween in activate(). RESET_DELAY is how long a
     * disabled item's hint stays before MenuPage.update() refreshes every item.
     */
    public static final double ANIM_DURATION = 0.1, RESET_DELAY = 1.2;

    public enum ItemKind {
        TITLE, TICKED, CROSSED, PLAIN, BOOLSWITCH, SINGLEVALUE, MULTIVALUE;

        /**
         * Returns a new array on each call, so callers may change it without affecting other
         * callers.
         */
        public static ItemKind[] allKinds() {return new ItemKind[] {TITLE, TICKED, CROSSED, PLAIN, BOOLSWITCH, SINGLEVALUE, MULTIVALUE};}
    }

    public interface ClickListener {
        void onClick(MenuItem item);
    }

    public interface LayoutListener {
        void onLayout(MenuItem item);
    }

    public int slot; //positional index of the item in the menu
    /**
     * Vertical centre used by rebuild() for the view and every child node it adds; place() sets it
     * and shift() moves it.
     */
    public float yPos;
    public LayoutListener layoutListener = null;
    public ClickListener clickListener = null; //additional action tied to button
    public StringBuilder labelText = new StringBuilder(); //the string describing the button (question before possible answers)
    public StringBuilder[] valueTexts = null; //the strings describing possible values of a multi-button group ordered left-right
    public int valueIndex = 0; //(0..[valueTexts.length-1]) currently selected value among values
    /**
     * A value of -1 means unbounded. Once maxIndex is set, forward stepping wraps from maxIndex to
     * minIndex instead of using the value count; backward stepping checks minIndex on its own, so
     * set both through setValueRange.
     */
    public int minIndex = -1, maxIndex = -1;
    public boolean enabled = true;
    /**
     * rebuild() reads valueTexts[0] for PLAIN items, so a PLAIN item must have values before it is
     * placed.
     */
    public ItemKind kind = ItemKind.PLAIN; //determines the actual appearance of the button

    //appearance
    public SceneNode view = null; //the view model of this button and its involved part
    /**
     * Starts with the translated PRO_ONLY text and replaces the label when a disabled item is
     * clicked.
     */
    public final StringBuilder hintText = new StringBuilder(Translations.getText(TranslationKey.PRO_ONLY));

    //================================================================================================================
    // INITIALIZATION
    //================================================================================================================

    public MenuItem() {
        // view stays null until rebuild() claims a node. Until then refresh() and
        // updateValueView() do nothing and activate() returns false.
        view = null;
    }

    /**
     * Instantiate a button with the given values
     *
     * @param values the values of this item<br>null or empty to make it a {@link ItemKind#BOOLSWITCH}
     */
    public MenuItem(String[] values, ClickListener clickListener) {
        this();
        // Runs while labelText is still empty. Non-empty values therefore leave the kind at PLAIN,
        // while null or empty values turn the item into a BOOLSWITCH.
        setValues(values);
        this.clickListener = clickListener;
    }

    public MenuItem(LayoutListener layoutListener, ClickListener clickListener) {
        this();
        this.layoutListener = layoutListener;
        this.clickListener = clickListener;
    }

    public MenuItem(String title) {
        this();
        // The kind is set before the label so that setLabel stores the title without a suffix.
        setKind(ItemKind.TITLE);
        setLabel(title);
    }

    /** @return String[] or null (if the translation key has no text) */
    public static String[] collectStrings(TranslationKey tKey, int slots) {
        // An empty base text gives null, and a constructor given null values makes the item a
        // two-state switch.
        if (Translations.getText(tKey).isEmpty())
            return null;

        String[] s = new String[slots];
        for (int i = 0; i < s.length; i++) {
            // Slot i gets the key's text formatted with i, for i from 0 to slots-1.
            s[i] = Translations.getTextWithInt(tKey, i);
        }

        return s;
    }

    /**
     * Scaled height of the first frame of the MENU_BUTTON_ON clip. MenuPage uses it as the unit
     * for spacing and layout.
     */
    public static float getButtonHeight() {return Frame.MENU_BUTTON_ON.clip.getFrame(0).scaledFullBounds.height;}

    public static float getButtonWidth() {return Frame.MENU_BUTTON_ON.clip.getFrame(0).scaledFullBounds.width;}

    public MenuItem asSwitch(String label) {
        // The kind must be set first so that setLabel adds "?" rather than " :".
        setKind(ItemKind.BOOLSWITCH);
        return setLabel(label);
    }

    public MenuItem appendHint(String hint) {
        // Replaces the whole hint text; it does not add to it.
        StringBuilderUtils.setString(hintText, hint);
        return this;
    }

    public MenuItem setEnabled(boolean value) {
        if (enabled != value) {
            enabled = value;
            // Only rebuilds on a real change, and only once a view exists.
            refresh();
        }
        return this;
    }

    public MenuItem setLabel(String label) {
        // The suffix depends on the kind at call time, so set the kind before the label. For
        // example, "Sound" becomes "Sound?" for a switch and "Sound :" for other kinds, and stays
        // unchanged for a title or an empty label.
        if (label.length() == 0 || isTitle()) {
            StringBuilderUtils.setString(labelText, label);
        } else if (kind == ItemKind.BOOLSWITCH) {
            StringBuilderUtils.setString(labelText, label.concat("?"));
        } else {
            StringBuilderUtils.setString(labelText, label.concat(" :"));
        }
        return this;
    }

    public MenuItem setValues(String[] stringValues) {
        // With no values the item becomes a switch, and activate() then cycles valueIndex between
        // 0 and 1.
        if (stringValues == null || stringValues.length == 0) {
            valueTexts = null;
            setKind(ItemKind.BOOLSWITCH);
            return this;
        }

        valueTexts = new StringBuilder[stringValues.length];
        for (int i = 0; i < valueTexts.length; i++) {
            valueTexts[i] = new StringBuilder(stringValues[i]); //wrap the values
        }
        // The kind changes only if a label is already set. setLabel followed by setValues with
        // three values gives MULTIVALUE; the reverse order keeps the previous kind.
        if (!StringBuilderUtils.isEmpty(labelText)) {
            setKind(valueTexts.length == 1 ? ItemKind.SINGLEVALUE : ItemKind.MULTIVALUE);
        }
        return this;
    }

    public MenuItem setValue(String text) {return setValues(new String[] {text});}

    public MenuItem setValueRange(int startIncl, int endIncl) {
        // Both bounds are inclusive. For example, with range 1..3 and index 3, a forward click
        // goes to 1.
        minIndex = startIncl;
        maxIndex = endIncl;
        return this;
    }

    public MenuItem setValueIndex(int valueIndex) {
        // No bounds check and no redraw; call refresh() or updateValueView() to show the change.
        this.valueIndex = valueIndex;
        return this;
    }

    public MenuItem setKind(ItemKind kind) {
        this.kind = kind;
        return this;
    }

    /** recreate item slots based on current layout information retrieved from the parent */
    public MenuItem refresh() {
        if (view != null) {
            // Always rebuilds with the normal label, which also clears a hint shown by a disabled
            // click.
            rebuild(false);
        }
        return this;
    }

    public MenuItem updateValueView() {
        if (kind == ItemKind.MULTIVALUE && view != null) {
            // Only swaps the right label's text; valueIndex must be inside valueTexts.
            view.getLabel(1).setTextBuilder(valueTexts[valueIndex]);
        }
        return this;
    }

    /** create / destroy all child shapes or labels associated with this item, position them and start animating */
    public final MenuItem rebuild(boolean hint) {
        final Rect bounds = MenuPage.getInstance().getContentBounds();

        if (view == null) {
            // The pooled node is kept across rebuilds; only the first call takes one from the
            // pool.
            view = BoardPart.BUTTON.getFreeOrBest();
        }
        view.activateAt(0, yPos, 900);
        if (!isTitle()) {
            // Titles keep their current clip; other kinds show the ON or OFF button art according
            // to enabled.
            view.setAnimationReset((enabled ? Frame.MENU_BUTTON_ON : Frame.MENU_BUTTON_OFF).clip);
        }

        // Disabled items colour both labels and every child node LIME.
        final Color col = enabled ? Colors.DEFAULT_LABEL : Colors.LIME;
        // Label 0 holds the left or main text and label 1 the value. Both start centred, and the
        // cases below re-anchor them.
        view.createLabels(2, 100);
        final TextBox labelLeft = view.getLabel(0).setColorObject(col).enableInheritAlpha().setAnchoredAlignOffset(Align.center, 0, 0);
        final TextBox labelRight = view.getLabel(1).setColorObject(col).enableInheritAlpha().setAnchoredAlignOffset(Align.center, 0, 0);

        if (hint) {
            // In hint mode only the left label is set; no value text or child nodes are added.
            labelLeft.setTextBuilder(hintText);
        } else {
            switch (kind) {
                case TICKED:
                case CROSSED:
                    labelRight.setTextBuilder(valueTexts[0]);
                    // Frame 1 of the bracket clip marks TICKED and frame 2 marks CROSSED, placed
                    // at both content edges inset by a scaled 35.
                    final SceneNode tl = BoardPart.BUTTON.getFreeOrBest().activate(bounds.left + MathUtils.scaleByZoom(35), yPos, 901, Frame.BRACKET.clip, kind == ItemKind.TICKED ? 1 : 2, true).setColor(col);
                    final SceneNode tr = BoardPart.BUTTON.getFreeOrBest().activate(bounds.right - MathUtils.scaleByZoom(35), yPos, 901, Frame.BRACKET.clip, kind == ItemKind.TICKED ? 1 : 2, true).setColor(col);
                    view.addChild(tl).addChild(tr);
                    break;
                case BOOLSWITCH:
                    labelLeft.setAnchoredAlignOffset(Align.left, bounds.left + MathUtils.scaleByZoom(30), 0).setTextBuilder(labelText);
                    // valueIndex is used as the frame of the switch clip, so indices 0 and 1 pick
                    // its two states.
                    final SceneNode bs = BoardPart.BUTTON.getFreeOrBest().activate(bounds.right - MathUtils.scaleByZoom(45), yPos, 901, Frame.MENU_BUTTON_SWITCH.clip, valueIndex, true).setColor(col);
                    view.addChild(bs);
                    break;
                case SINGLEVALUE:
                    labelLeft.setAnchoredAlignOffset(Align.left, bounds.left + MathUtils.scaleByZoom(30), 0).setTextBuilder(labelText);
                    labelRight.setAnchoredAlignOffset(Align.right, bounds.right - MathUtils.scaleByZoom(30), 0).setTextBuilder(valueTexts[0]);
                    break;
                case MULTIVALUE:
                    // Without a label the value text stays centred between the brackets.
                    if (!StringBuilderUtils.isEmpty(labelText)) {
                        labelLeft.setAnchoredAlignOffset(Align.left, bounds.left + MathUtils.scaleByZoom(60), 0).setTextBuilder(labelText);
                        labelRight.setAnchoredAlignOffset(Align.right, bounds.right - MathUtils.scaleByZoom(60), 0);
                    }
                    labelRight.setTextBuilder(valueTexts[valueIndex]);
                    // The left bracket is the same frame rotated 180 degrees, mirroring the right
                    // one.
                    final SceneNode mvl = BoardPart.BUTTON.getFreeOrBest().activate(bounds.left + MathUtils.scaleByZoom(35), yPos, 901, Frame.BRACKET.clip, 0, true).setColor(col).setRotation(180);
                    final SceneNode mvr = BoardPart.BUTTON.getFreeOrBest().activate(bounds.right - MathUtils.scaleByZoom(35), yPos, 901, Frame.BRACKET.clip, 0, true).setColor(col);
                    view.addChild(mvl).addChild(mvr);
                    break;
                case PLAIN:
                    // Value text is drawn at 1.2 scale on the main menu and 1 elsewhere.
                    labelRight.setFontScale(GameScreen.isScreen(GameScreen.Screen.MAIN_MENU) ? 1.2f : 1).setTextBuilder(valueTexts[0]);
                    break;
                case TITLE:
                    // Titles sit flush with the content's left edge at 1.4 font scale and have no
                    // button art.
                    labelLeft.setAnchoredAlignOffset(Align.left, bounds.left, 0).setFontScale(1.4f).setTextBuilder(labelText);
                    break;
            }
        }
        return this;
    }

    //================================================================================================================
    // INTERACTIVITY
    //================================================================================================================

    public final boolean isTitle() {return kind == ItemKind.TITLE;}

    /**
     * handles user interaction with this menu item
     *
     * @return true if an action (such as button change) took place
     */
    public boolean activate() {
        // Titles, items without a view and items not clicked this frame do nothing.
        if (isTitle() || view == null || !view.isClicked())
            return false;

        int newIndex = valueIndex;
        // Number of states to cycle through: the value count, or 2 for a switch.
        final int range = valueTexts == null ? 2 : valueTexts.length; //without values the item has two states

        //determine whether to use forward or backward scrolling
        if (TouchManager.getPrimaryX() >= 0) {
            // A touch at or right of x 0 steps forward. For example, with 3 values, index 2 goes
            // to 3 and wraps to 0; with range 2..4, index 4 wraps to 2.
            newIndex++;
            if (maxIndex == -1) {
                if (newIndex >= range) {
                    newIndex = 0;
                }
            } else if (newIndex > maxIndex) {
                newIndex = minIndex;
            }
        } else {
            // Otherwise it steps back, and index 0 wraps to range-1, or to maxIndex once the index
            // drops below minIndex.
            newIndex--;
            if (minIndex == -1) {
                if (newIndex < 0) {
                    newIndex = range - 1;
                }
            } else if (newIndex < minIndex) {
                newIndex = maxIndex;
            }
        }
        // The new index is computed either way but kept only when the item is enabled.
        if (isEnabled()) {
            setValueIndex(newIndex);
            refresh();
        } else {
            if (!StringBuilderUtils.isEmpty(hintText)) {
                // Shows the hint, and setTimer has MenuPage.update() refresh all items after
                // RESET_DELAY, which puts the label back.
                rebuild(true);
                MenuPage.getInstance().setTimer(RESET_DELAY);
            }
            Sound.WARNING.play();
            return false;
        }
        if (!view.isMoving()) {
            // The press dip of a scaled 6 only starts when the view is not already moving.
            view.moveYTo(view.getPosY() - MathUtils.scaleByZoom(6), MenuItem.ANIM_DURATION, Tween.Easing.IN_OUT_QUAD, 2, true);
        }
        if (clickListener != null) {
            // The listener sees the updated valueIndex and the rebuilt view.
            clickListener.onClick(this);
        }
        Sound.CLICK.play();

        return true;
    }

    public MenuItem disable() {return setEnabled(false);}

    public MenuItem enable() {return setEnabled(true);}

    //================================================================================================================
    // GETTER / SETTER
    //================================================================================================================
    public float getYPos() {return yPos;}

    public int getSlot() {return slot;}

    /**
     * Titles weigh 0.8, or 0.4 with an empty label, and other items weigh 1; MenuPage multiplies
     * the weight by button height and spacing.
     */
    public float getSpacingWeight() {return isTitle() ? (StringBuilderUtils.isEmpty(labelText) ? 0.4f : 0.8f) : 1;}

    public StringBuilder getCurrentValue() {return getValue(valueIndex);}

    /**
     * Switch items have no value texts, so call this only on items that have values.
     */
    public StringBuilder getValue(int i) {return valueTexts[i];}

    public int getValueIndex() {return valueIndex;}

    /** places the item at the given slot and Y position and starts its enter animation */
    public MenuItem place(int itemIndex, float posY) {
        if (layoutListener != null) {
            // Runs before slot and yPos change, so the listener sees the old placement but can
            // still change the label or values before rebuild.
            layoutListener.onLayout(this);
        }
        this.slot = itemIndex;
        this.yPos = posY;
        rebuild(false);

        //enter animation
        final float delay;
        if (GameScreen.isScreen(GameScreen.Screen.MAIN_MENU) || GameScreen.isScreen(GameScreen.Screen.NEW_GAME_MENU) ||
            GameScreen.isScreen(GameScreen.Screen.OPTIONS_MENU) || GameScreen.isScreen(GameScreen.Screen.PLAYERS_MENU) ||
            GameScreen.isScreen(GameScreen.Screen.RESUME_MENU)) {
            final float delta = MainGame.screenBounds.top - yPos;
            // The delay grows with distance from the screen top. With screen height 1000, an item
            // 400 below the top waits 0.14 seconds, and an item at the top waits 0.
            delay = 0.35f * delta / MainGame.screenBounds.height; //fetch items faster on top
            // Starts a scaled 100 below its target and slides up over 0.4 seconds.
            view.setPosition(0, yPos - MathUtils.scaleByZoom(100))
                .moveTo(0, yPos, 0.4f, Tween.Easing.OUT_QUAD); //set aside below desired Y
        } else {
            delay = 0.1f;
        }
        // The view is set fully transparent and then faded in over 0.4 seconds, with the sleep
        // call applying the computed delay.
        view.setAlphaRecursive(0).fadeTo(1, 0.4f, Tween.Easing.OUT_QUAD)
            .sleep(delay, false);

        return this;
    }

    public boolean isDisabled() {return !enabled;}

    public boolean isEnabled() {return enabled;}

    public void shift(float delta) {
        yPos += delta;
        // Moves both the stored position and the view, so a later rebuild stays at the scrolled
        // place; MenuPage.scrollBy calls this.
        view.translateWithTween(0, delta);
    }
}
