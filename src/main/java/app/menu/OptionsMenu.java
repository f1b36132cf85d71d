/*
 * Builds the options screen as one menu page of section headings and setting items. Each setting's
 * layout listener copies the current value from GameOptions, BoardStyle, Board or Analytics into a
 * switch or a value list. Its click listener writes the selected index back, mostly as a boolean
 * (index 1 means on) or as an enum ordinal. onEnter removes entries that do not apply to the
 * current setup before showing the page, and leaving through OK or onReset saves GameOptions and
 * fades to the main menu.
 */
package app.menu;

import app.ai.GameOptions;
import app.ai.GameOptions.AllocationMethod;
import app.ai.GameOptions.PenaltyMode;
import app.ai.GameOptions.SortingType;
import app.ai.HintHelper.HintMode;
import app.ai.MainGame;
import app.analytics.Analytics;
import app.audio.Audio;
import app.board.Board;
import app.board.BoardStyle;
import app.contest.ContestMode;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.text.TextJoiner;
import app.ui.MenuItem;
import app.ui.MenuItem.ClickListener;
import app.ui.MenuItem.ItemKind;
import app.ui.MenuItem.LayoutListener;
import app.ui.MenuPage;
import animation.ScreenFade;
import translation.TranslationKey;
import translation.Translations;
import ui.screen.GameScreen;

public class OptionsMenu extends GameScreen {

	public MenuPage menuGroup;
	public final MenuItem boardHeading;
	public final MenuItem graphicsHeading;
	public final MenuItem soundHeading;
	public final MenuItem vocabHeading;
	public final MenuItem rackHeading;
	public final MenuItem privacyHeading;
	public final MenuItem blankItem;
	public final MenuItem styleItem;
	public final MenuItem randomStyleItem;
	public final MenuItem randomLayoutItem;
	public final MenuItem autoZoomItem;
	public final MenuItem graphicsItem;
	public final MenuItem sfxVolumeItem;
	public final MenuItem adVolumeItem;
	public final MenuItem showOpponentItem;
	public final MenuItem allocationItem;
	public final MenuItem sortingItem;
	public final MenuItem simpleWordsItem;
	public final MenuItem vocabItem;
	public final MenuItem teacherItem;
	public final MenuItem checkItem;
	public final MenuItem hintsItem;
	public final MenuItem penalizeItem;
	public final MenuItem consentItem;
	public final MenuItem okItem;

	public OptionsMenu() {
		super(Screen.OPTIONS_MENU);

		// Headings are built from a translated string once at construction and have no listeners,
		// so their text is not refreshed on later layouts.
		boardHeading = new MenuItem(Translations.getText(TranslationKey.OPTIONS_MENU_SUBHEADING_BOARD));
		graphicsHeading = new MenuItem(Translations.getText(TranslationKey.OPTIONS_MENU_SUBHEADING_GRAPHICS));
		soundHeading = new MenuItem(Translations.getText(TranslationKey.OPTIONS_MENU_SUBHEADING_SOUND));
		vocabHeading = new MenuItem(Translations.getText(TranslationKey.OPTIONS_MENU_SUBHEADING_VOCAB));
		rackHeading = new MenuItem(Translations.getText(TranslationKey.OPTIONS_MENU_SUBHEADING_RACK));
		privacyHeading = new MenuItem(Translations.getText(TranslationKey.OPTIONS_MENU_SUBHEADING_PRIVACY));
		// Built from an empty string and placed between the consent item and the OK item in the
		// page list.
		blankItem = new MenuItem("");

		styleItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				// While random styles are on and no contest can be resumed, the value shows the
				// "random" text instead of the current style's name.
				item.setLabel(Translations.getText(TranslationKey.OPTIONS_MENU_STYLE)).setValue(
						BoardStyle.isRandom() && !ContestMode.canResume() ? Translations
								.getText(TranslationKey.OPTIONS_MENU_RANDOM)
								: BoardStyle.currentStyle.styleName);
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				ActionDispatcher.postAfter(ActionType.VIEW_STYLE_EDITOR, ScreenFade.fadeToBlack());
			}
		});

		randomStyleItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.asSwitch(Translations.getText(TranslationKey.OPTIONS_MENU_RANDOM_STYLE))
						.setKind(ItemKind.BOOLSWITCH).setValueIndex(BoardStyle.isRandom() ? 1 : 0);
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				BoardStyle.setRandom(item.getValueIndex() == 1);
				// Rewrites styleItem's value and refreshes it at once, since that item otherwise
				// sets its text only in its own layout listener; the same random-and-not-resumable
				// test picks the text.
				styleItem.setValue(BoardStyle.randomStyle && !ContestMode.canResume() ? Translations
						.getText(TranslationKey.OPTIONS_MENU_RANDOM) : BoardStyle.currentStyle.styleName).refresh();
			}
		});

		randomLayoutItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.asSwitch(Translations.getText(TranslationKey.OPTIONS_MENU_RANDOM_LAYOUT))
						.setKind(ItemKind.BOOLSWITCH).setValueIndex(Board.isLocked() ? 1 : 0);
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				Board.setLocked(item.getValueIndex() == 1);
			}
		});

		autoZoomItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.asSwitch(Translations.getText(TranslationKey.OPTIONS_MENU_AUTOZOOM)).setKind(ItemKind.BOOLSWITCH)
						.setValueIndex(GameOptions.isEnableAutoZoom() ? 1 : 0);
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				GameOptions.setEnableAutoZoom(item.getValueIndex() == 1);
			}
		});

		graphicsItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				// The label key depends on MainGame.ANDROID_PLATFORM, giving separate Android and
				// desktop wording.
				item.asSwitch(
						Translations
								.getText(MainGame.ANDROID_PLATFORM ? TranslationKey.OPTIONS_MENU_GFX_ANDROID
										: TranslationKey.OPTIONS_MENU_GFX_DESKTOP)).setKind(ItemKind.BOOLSWITCH)
						.setValueIndex(GameOptions.shouldShowRegistration() ? 1 : 0);
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				// Before the reload request, the stored window size is set to 0 by 0 and the
				// default-graphics flag is taken from the switch.
				GameOptions.setWinSize(0, 0);
				GameOptions.isDefaultGraphics = (item.getValueIndex() == 1);
				MainGame.requestReload();
			}
		});

		sfxVolumeItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.setLabel(Translations.getText(TranslationKey.OPTIONS_MENU_SFX_VOLUME));
				// The 0 to 1 volume is scaled to a tenth-step index with rounding: 0.75 gives
				// round(7.5) = 8, shown as "80%", and a click then stores 0.8.
				item.setValueIndex(Math.round(GameOptions.getVolume() * 10.0f));

				// Eleven labels run from "0%" to "100%", the label at index i being i × 10 joined
				// with "%".
				String[] values = new String[11];
				for (int value = 0; value < values.length; ++value) {
					values[value] = TextJoiner.join(Integer.toString(value * 10), "%");
				}

				item.setValues(values);
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				GameOptions.setVolume(item.getValueIndex() / 10.0f);
			}
		});

		adVolumeItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.setLabel(Translations.getText(TranslationKey.OPTIONS_MENU_AD_VOLUME));
				// Same tenth-step mapping as the effects volume, applied to the ad volume.
				item.setValueIndex(Math.round(GameOptions.getAdVolume() * 10.0f));

				String[] values = new String[11];
				for (int value = 0; value < values.length; ++value) {
					values[value] = TextJoiner.join(Integer.toString(value * 10), "%");
				}

				item.setValues(values);
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				GameOptions.setAdVolume(item.getValueIndex() / 10.0f);
			}
		});

		showOpponentItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.asSwitch(Translations.getText(TranslationKey.OPTIONS_MENU_SHOW_OPPONENT));
				item.setKind(ItemKind.BOOLSWITCH).setValueIndex(GameOptions.isShowOpponentsRack() ? 1 : 0);
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				GameOptions.setShowOpponentsRack(item.getValueIndex() == 1);
			}
		});

		allocationItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.setLabel(Translations.getText(TranslationKey.OPTIONS_MENU_ALLOCATION));
				// The allocation method's ordinal indexes three labels and
				// AllocationMethod.fromOrdinal maps a click back, so label order must match enum
				// order.
				item.setValueIndex(GameOptions.getAllocationMethod().ordinal());
				item.setValues(MenuItem.collectStrings(TranslationKey.OPTIONS_MENU_ALLOCATION_X, 3));
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				GameOptions.setAllocationMethod(AllocationMethod.fromOrdinal(item.getValueIndex()));
			}
		});

		sortingItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.setLabel(Translations.getText(TranslationKey.OPTIONS_MENU_SORTING));
				// Same ordinal-to-label mapping over three labels, reversed by
				// SortingType.fromOrdinal on click.
				item.setValueIndex(GameOptions.getSortingType().ordinal());
				item.setValues(MenuItem.collectStrings(TranslationKey.OPTIONS_MENU_SORTING_X, 3));
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				GameOptions.setSortingType(SortingType.fromOrdinal(item.getValueIndex()));
			}
		});

		simpleWordsItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.asSwitch(Translations.getText(TranslationKey.OPTIONS_MENU_SIMPLE_WORDS));
				item.setKind(ItemKind.BOOLSWITCH).setValueIndex(GameOptions.isAvoidRareWords() ? 1 : 0);
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				GameOptions.setAvoidRareWords(item.getValueIndex() == 1);
			}
		});

		vocabItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.asSwitch(Translations.getText(TranslationKey.OPTIONS_MENU_VOCAB));
				item.setKind(ItemKind.BOOLSWITCH).setValueIndex(GameOptions.isVocabOverride() ? 1 : 0);
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				GameOptions.setVocabOverride(item.getValueIndex() == 1);
			}
		});

		teacherItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.asSwitch(Translations.getText(TranslationKey.OPTIONS_MENU_TEACHER));
				item.setKind(ItemKind.BOOLSWITCH).setValueIndex(GameOptions.isTeacher() ? 1 : 0);
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				GameOptions.setTeacher(item.getValueIndex() == 1);
			}
		});

		checkItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.asSwitch(Translations.getText(TranslationKey.OPTIONS_MENU_CHECK));
				item.setKind(ItemKind.BOOLSWITCH).setValueIndex(GameOptions.isPrecheckSpelling() ? 1 : 0);
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				GameOptions.setPrecheckSpelling(item.getValueIndex() == 1);
			}
		});

		hintsItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.setLabel(Translations.getText(TranslationKey.OPTIONS_MENU_HINTS));
				// Hint mode ordinal indexes three labels; HintMode.fromOrdinal turns the chosen
				// index back into a mode.
				item.setValueIndex(GameOptions.getHintMode().ordinal());
				item.setValues(MenuItem.collectStrings(TranslationKey.OPTIONS_MENU_HINTS_X, 3));
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				GameOptions.setHintMode(HintMode.fromOrdinal(item.getValueIndex()));
			}
		});

		penalizeItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.setLabel(Translations.getText(TranslationKey.OPTIONS_MENU_PENALIZE));
				// Penalty mode ordinal indexes three labels; PenaltyMode.fromOrdinal restores it
				// on click.
				item.setValueIndex(GameOptions.getPenalties().ordinal());
				item.setValues(MenuItem.collectStrings(TranslationKey.OPTIONS_MENU_PENALIZE_X, 3));
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				GameOptions.setPenalties(PenaltyMode.fromOrdinal(item.getValueIndex()));
			}
		});

		consentItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				// The internet-required hint is appended on every layout, and the item is enabled
				// only when Analytics reports consent as available.
				item.setValue(Translations.getText(TranslationKey.OPTIONS_MENU_CONSENT))
						.appendHint(Translations.getText(TranslationKey.OPTIONS_MENU_INTERNET_REQUIRED))
						.setEnabled(Analytics.isConsentAvailable());
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				// Nothing is stored here; the click only asks the platform hooks to request
				// consent.
				MainGame.platformHooks.requestConsent();
			}
		});

		okItem = new MenuItem(new LayoutListener() {
			@Override
			public void onLayout(MenuItem item) {
				item.setKind(ItemKind.TICKED);
				item.setValue(Translations.getText(TranslationKey.BUTTON_OK));
			}
		}, new ClickListener() {
			@Override
			public void onClick(MenuItem item) {
				onReset();
			}
		});

		// The page receives the items in this list order, with each heading placed ahead of the
		// settings it groups and OK last.
		menuGroup = new MenuPage(TranslationKey.OPTIONS_MENU_TITLE, null, vocabHeading, simpleWordsItem, vocabItem,
				checkItem, penalizeItem, hintsItem, teacherItem, rackHeading, allocationItem, sortingItem,
				showOpponentItem, boardHeading, styleItem, randomStyleItem, randomLayoutItem, autoZoomItem,
				graphicsHeading, graphicsItem, soundHeading, sfxVolumeItem, adVolumeItem, privacyHeading, consentItem,
				blankItem, okItem);
		update();
	}

	@Override
	public void onEnter() {
		// Drop entries that do not apply in the current setup
		if (!MainGame.ADS_IN_USE || !Audio.isReady()) {
			menuGroup.removeItem(privacyHeading).removeItem(consentItem);
		}

		// Ad volume is dropped whenever ads are not in use, even if the privacy entries were
		// already removed above.
		if (!MainGame.ADS_IN_USE) {
			menuGroup.removeItem(adVolumeItem);
		}

		// The graphics heading and its switch are removed whenever the platform hooks report
		// themselves available.
		if (MainGame.platformHooks.isAvailable()) {
			menuGroup.removeItem(graphicsHeading).removeItem(graphicsItem);
		}

		menuGroup.show();
	}

	@Override
	public void onReset() {
		// Click handlers only change GameOptions; this save, reached from both OK and the screen
		// reset, is what stores them before the fade to the main menu.
		GameOptions.saveOptions();
		ActionDispatcher.postAfter(ActionType.VIEW_MAIN_MENU, ScreenFade.fadeToBlack());
	}

	@Override
	public void onIdle() {
		menuGroup.update();
	}
}
