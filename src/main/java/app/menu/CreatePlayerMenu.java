/*
 * Lets a player type a new name on an on-screen keyboard of 28 tiles (A to Z, space, backspace),
 * laid out seven to a row, and shows the name as a row of eight tiles above it. onEnter positions
 * the keys first and then draws the name row, which is placed relative to the first key. onIdle
 * sends each pressed key to pressKey, which edits nameBuffer, redraws the name and re-checks the
 * OK button. isNameValid and the OK click both run normalizeName, so a name is checked and stored
 * in the same capitalized form. OK and cancel both clear the buffer and return to the players menu
 * after a fade.
 */
package app.menu;

import animation.Colors;
import animation.ScreenFade;
import animation.Tween;
import app.accounts.Accounts;
import app.ai.MainGame;
import app.anim.Frame;
import app.contest.ContestMode;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.geom.MathUtils;
import app.geom.StringBuilderUtils;
import app.sound.Sound;
import app.touch.TouchManager;
import app.ui.MenuItem;
import app.ui.MenuPage;
import app.ui.MenuTitle;
import game.board.BoardPart;
import game.board.SceneNode;
import translation.TranslationKey;
import translation.Translations;
import ui.screen.GameScreen;
import ixvara.Game;

public class CreatePlayerMenu extends GameScreen {

    /**
     * isNameValid refuses these names after normalizing, so a typed GUEST becomes Guest and is
     * refused.
     */
    public static final String[] GUEST_NAMES = { "Guest", "Gast", "Invitado", "Invite", "Ospite"};

    /**
     * Resting scale of every key tile; pressKey snaps a key back to it before tweening it up to 1.
     */
    public static final float TILE_SCALE = 0.765625f;

    /**
     * Key ids 0 to 25 are the letters, and key id plus 'A' gives the character, so key 3 types D.
     * These two ids follow the letters, and KEY_COUNT covers all 28.
     */
    public static final int SPACE_KEY = 26;
    public static final int BACKSPACE_KEY = 27;
    public static final int KEY_COUNT = 28;
    public static final int COLUMNS = 7;

    /**
     * pressKey limits it to 8 characters, so the capacity leaves one slot spare.
     */
    public final StringBuilder nameBuffer = new StringBuilder(8 + 1);
    /**
     * The layout attaches the invalid-name hint and enables the button only while isNameValid
     * holds.
     */
    public final MenuItem okButton = new MenuItem(
            new MenuItem.LayoutListener() {
                @Override
                public void onLayout(MenuItem item) {
                    item.setKind(MenuItem.ItemKind.TICKED);
                    item.appendHint(Translations.getText(TranslationKey.INVALID_NAME))
                    .setEnabled(isNameValid());

                    item.setValues(new String[] {Translations.getText(TranslationKey.BUTTON_OK) });
                }
            },
            new MenuItem.ClickListener() {
                @Override
                public void onClick(MenuItem item) {
                    // Normalizes the buffer in place, so the account is created under the same
                    // form that isNameValid checked.
                    normalizeName(nameBuffer);
                    Accounts.getOrCreateAccount(nameBuffer.toString());

                    // Player 0 is renamed and the contest restarted only when there is no contest
                    // to resume; otherwise only the account is created.
                    if (!ContestMode.canResume()) {
                        Game.getPlayer(0).setName(nameBuffer.toString());
                        ContestMode.restartContest();
                    }

                    // Cleared so the next visit starts with an empty name.
                    CreatePlayerMenu.this.nameBuffer.setLength(0);

                    ActionDispatcher.postAfter(ActionType.VIEW_PLAYERS_MENU, ScreenFade.fadeToBlack());
                }
            });

    public final MenuItem cancelButton = new MenuItem(
            new MenuItem.LayoutListener() {
                @Override
                public void onLayout(MenuItem item) {
                    item.setKind(MenuItem.ItemKind.CROSSED);
                    item.setValues(new String[] {Translations.getText(TranslationKey.BUTTON_CANCEL) });
                }
            },
            new MenuItem.ClickListener() {
                @Override
                public void onClick(MenuItem item) {
                    CreatePlayerMenu.this.onReset();
                }
            });

    public final MenuPage menu = new MenuPage(TranslationKey.CREATE_PLAYER_MENU_TITLE, null, new MenuItem[] {
            okButton,
            cancelButton
    });

    /**
     * Spacing between key centres, set in onEnter; tileX and tileY scale their offsets by it, so
     * keys must not be positioned before it is set.
     */
    public float cellWidth;

    public CreatePlayerMenu() {
        super(Screen.CREATE_PLAYER_MENU);
        update();
    }

    public static StringBuilder getNameBuffer(CreatePlayerMenu screen) {
        return screen.nameBuffer;
    }

    public static boolean canConfirmName(CreatePlayerMenu screen) {
        return screen.isNameValid();
    }

    public static void normalizeInto(CreatePlayerMenu screen, StringBuilder name) {
        screen.normalizeName(name);
    }

    @Override
    public void onEnter() {
        menu.show();

        // Must be set before the loop below, because tileX and tileY multiply by it.
        cellWidth = MathUtils.scaleByZoom(145);

        for (int keyId = 0; keyId < KEY_COUNT; keyId++) {
            SceneNode key = BoardPart.ALT_TILE.imp(keyId);
            key.activate(1000, Frame.TILE_WHITE.clip);

            // The space key gets a blank tile with no child; backspace gets its own frame, and
            // each letter key gets the letter frame indexed by its id.
            if (keyId != SPACE_KEY) {
                SceneNode letter = BoardPart.ALT_TILE_LETTER.imp(keyId);

                if (keyId == BACKSPACE_KEY) {
                    letter.activate(0, 0, 1000 + 1, Frame.BACKSPACE.clip, 0, true);
                } else {
                    letter.activate(0, 0, 1000 + 1, Frame.TILE_LETTER.clip, keyId, true)
                            .alignRegionCenter(-MathUtils.scaleByZoom(2), 0)
                            .setColor(Colors.BLACK);
                }

                key.addChild(letter);
            }

            // The scale factor is 1 while touch is being tracked and 1.3 otherwise.
            key.setPosition(tileX(keyId), tileY(keyId))
                .setScale(TILE_SCALE)
                .setScaleFactor(TouchManager.isTracking() ? 1f : 1.3f);
        }

        // Runs last because the name row's vertical position reads key 0's Y, which the loop above
        // sets.
        refreshNameTiles();
    }

    @Override
    public void onReset() {
        nameBuffer.setLength(0);

        ActionDispatcher.postAfter(ActionType.VIEW_PLAYERS_MENU, ScreenFade.fadeToBlack());
    }

    @Override
    public void onIdle() {
        menu.update();

        // Each key pressed in the same frame is handled in key order, so two tiles pressed
        // together both type.
        if (TouchManager.isPrimaryPressed()) {
            for (int keyId = 0; keyId < KEY_COUNT; keyId++) {
                if (BoardPart.ALT_TILE.imp(keyId).isPressed()) {
                    pressKey(keyId);
                }
            }
        }
    }

    /**
     * Rebuilds all eight name slots from scratch. The pool is reset, each slot gets a lit
     * background, filled slots get a black letter child, and unused slots are dimmed to 40% alpha.
     */
    public final void refreshNameTiles() {
        BoardPart.TILE_SCORE_TYPE.resetAll();

        int nameLength = nameBuffer.length();

        for (int charIndex = 0; charIndex < 8; ++charIndex) {
            SceneNode back = BoardPart.TILE_SCORE_TYPE.findFree();
            back.activateAt(0, 0, 100, Frame.TILE_WHITE_LIT.clip);

            if (charIndex < nameLength) {
                // A space gives 32 - 65 = -33, which is out of range, so its slot keeps the
                // background with no letter.
                byte letterId = (byte) (((int) nameBuffer.charAt(charIndex)) - 'A');

                // Characters outside A-Z get no letter tile
                if (MathUtils.isInvalidIndex(letterId, 26)) {
                    // Marker value that the next check uses to skip the letter child.
                    letterId = 37;
                }

                if (letterId != 37) {
                    SceneNode letter = BoardPart.TILE_SCORE_TYPE.findFree();
                    letter.activate(0, 0, 101, Frame.TILE_LETTER.clip, letterId, true)
                        .alignRegionCenter(-MathUtils.scaleByZoom(2), 0)
                        .setColor(Colors.BLACK);

                    back.addChild(letter);
                }
            } else {
                back.setAlphaRecursive(0.4f);
            }

            // Slot x starts at the HUD's left edge plus scaleByZoom(74) and steps by
            // scaleByZoom(126), so slot 3 sits three steps right of slot 0. Slot y is midway
            // between the title's bottom and key 0's row.
            back.setScale(0.96f)
                .setPosition(MainGame.hudBounds.left + MathUtils.scaleByZoom(74) + charIndex * MathUtils.scaleByZoom(126),
                        0.5f * (MenuTitle.titleGroup.bottom + BoardPart.ALT_TILE.imp(0).getPosY()));
        }
    }

    /**
     * Applies one key to nameBuffer. A refused key plays the warning sound and returns with no
     * animation or redraw: backspace on an empty name, any other key at 8 characters, or a space
     * at the start or after another space.
     */
    public final void pressKey(int keyId) {
        int nameLength = nameBuffer.length();

        // Backspace is checked before the length limit, so it still works on a full 8-character
        // name.
        if (keyId == BACKSPACE_KEY) {
            if (nameLength == 0) {
                Sound.WARNING.play();
                return;
            }

            nameBuffer.setLength(nameLength - 1);
        } else {
            if (nameLength == 8) {
                Sound.WARNING.play();
                return;
            }

            if (keyId == SPACE_KEY) {
                if (nameLength == 0) {
                    Sound.WARNING.play();
                    return;
                }

                // Blocks double spaces, which is why normalizeName only needs to trim one trailing
                // space.
                if (nameBuffer.charAt(nameLength - 1) == ' ') {
                    Sound.WARNING.play();
                    return;
                }

                nameBuffer.append(' ');
            } else {
                nameBuffer.append((char) (keyId + 'A'));
            }
        }

        // An accepted key snaps to TILE_SCALE and then tweens up to 1 over 0.1 with quadratic
        // ease-out.
        BoardPart.ALT_TILE.imp(keyId).setScale(TILE_SCALE)
            .scaleTo(1, 0.1f, Tween.Easing.OUT_QUAD, 2, true);

        Sound.CLICK.play();

        refreshNameTiles();

        // Re-evaluated after every edit, because validity depends on the whole name and on the
        // existing accounts.
        okButton.setEnabled(isNameValid());
    }

    /**
     * Edits the given builder in place. It drops one trailing space, then lowercases each capital
     * that neither starts the name nor follows a space, so RED FOX becomes Red Fox.
     */
    public final void normalizeName(StringBuilder name) {
        if (name.length() > 0 && name.charAt(name.length() - 1) == ' ') {
            name.setLength(name.length() - 1);
        }

        // Starts at index 1, so the first character keeps its case.
        for (int charIndex = 1; charIndex < name.length(); ++charIndex) {
            if ((name.charAt(charIndex - 1) != ' ') && (name.charAt(charIndex) >= 'A' && name.charAt(charIndex) <= 'Z')) {
                name.setCharAt(charIndex, (char) (name.charAt(charIndex) - 'A' + 'a'));
            }
        }
    }

    /**
     * Key 10 is in column 10 % 7 = 3 and row 10 / 7 = 1.
     */
    public final int columnOf(int keyId) {
        return keyId % COLUMNS;
    }

    /**
     * Returns 7 for rows 0 to 3 and 0 for row 4 or later.
     */
    public final int keysInRow(int keyId) {
        if (rowOf(keyId) + 1 < getRowCount()) {
            return COLUMNS;
        }

        return 0;
    }

    public final int rowOf(int keyId) {
        return keyId / COLUMNS;
    }

    /**
     * tileY centres on this count, so the four rows in use get offsets of 2, 1, 0 and -1 cell
     * widths.
     */
    public final int getRowCount() {
        return 5;
    }

    public final float tileX(int keyId) {
        // Every key lies in rows 0-3 of 5, so keysInRow is 7 and the offset is column minus 3.
        // This centers the seven columns on zero, with column 0 at -3 cell widths.
        return cellWidth * (columnOf(keyId) - 0.5f * (keysInRow(keyId) - 1));
    }

    /**
     * Starts at the menu content's top and adds a zoomed offset that grows with
     * MainGame.scaleRatio(0.5f). It then adds (2 - row) cell widths, so row 0 gets +2 and row 3
     * gets -1.
     */
    public final float tileY(int keyId) {
        return  menu.getContentBounds().top
                + MathUtils.scaleByZoom(340 + MainGame.scaleRatio(0.5f) * 160)
                + cellWidth * (0.5f * (getRowCount() - 1) - rowOf(keyId));
    }

    /**
     * A name is valid when it is non-empty and, once normalized, matches no existing account and
     * no guest name.
     */
    public final boolean isNameValid() {
        if (nameBuffer.length() == 0) {
            return false;
        }

        // Normalizes a copy, so the check never alters what the player has typed.
        StringBuilder name = new StringBuilder(8 + 1);
        StringBuilderUtils.setBuilder(name, nameBuffer);

        normalizeName(name);

        String nameAsString = name.toString();

        if (Accounts.findAccount(nameAsString) != null) {
            return false;
        }

        // For example, typed GUEST normalizes to Guest and is refused here.
        for (int nameIndex = 0; nameIndex < GUEST_NAMES.length; ++nameIndex) {
            if (MathUtils.equalStrings(nameAsString, GUEST_NAMES[nameIndex])) {
                return false;
            }
        }

        return true;
    }
}
