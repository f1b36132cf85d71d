/*
 * Runs the main menu: a page of items, most of which post a screen change after a fade to black,
 * plus footer widgets built on entry. The footer message node steps through the rows of menuLinks,
 * each a label and a link. cycleFooterLink ends by scheduling a hide event, and hideFooterLink
 * ends by scheduling a reveal event. Pressing the shown label requests exit with that row's link.
 * onIdle also drives a feedback popup, a one-time long press on a title letter tile, a language
 * button and a bubble that queues the popup, with footerRow shared between the footer methods and
 * onIdle.
 */
package app.menu;

import animation.Banner;
import animation.Colors;
import animation.ScreenFade;
import animation.TextBox;
import animation.Tween;
import app.ai.GameOptions;
import app.ai.MainGame;
import app.analytics.Analytics;
import app.billing.ProductId;
import app.audio.Audio;
import app.board.Board;
import app.board.BoardStyle;
import com.badlogic.gdx.Gdx;
import app.contest.ContestMode;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.geom.MathUtils;
import app.sound.Sound;
import app.anim.Frame;
import app.touch.TouchManager;
import app.ui.EnquiryPopup;
import app.ui.MenuItem;
import app.ui.MenuPage;
import game.board.BoardPart;
import game.board.SceneNode;
import translation.TranslationKey;
import translation.Translations;
import ui.screen.GameScreen;

public class MainMenu extends GameScreen
{
	public static final int MAX_ITEMS = 5;
	public static final double STEP_DELAY = 0.7;
	public static final float FOOTER_HEIGHT = 80;

	public static final float TITLE_SCALE = 0.6f;
	
	public static final int ACTION_NONE = 0;
	public static final int ACTION_RESUME = 1;
	public static final int ACTION_EXIT = 2;

	public static final String TITLE_TEXT = "SCOREZERO";
	public static int footerRow = 0;
	/**
	 * Each row is a label and a link, and cycleFooterLink skips rows with an empty label, except
	 * the last row. Row 1 holds the version text from updateVersionLabel. onEnter fills row 0's
	 * label only when an update is due and row 2's label with the privacy text.
	 */
	public static String[][] menuLinks = new String[][]
	{
			{ 
					"",
					MainGame.IS_DESKTOP ? "steam://openurl/https://store.steampowered.com/app/STEAM_APP_ID/CrossCraze/" : ProductId.storeUrl
			},
			{ 
					"",
					"" 
			},
			{ 
					"",
					"https://www.gamestudio.example/privacy.html"
			},
			{ 
					"\u00a91999-2024 J.Doe", 
					""
			},
			{ 
					"",
					""
			}
	};

	/**
	 * Fades the footer message out while moving it to footerY minus FOOTER_HEIGHT over STEP_DELAY.
	 * It then schedules the reveal event after the same delay.
	 */
	public static void hideFooterLink()
	{
		SceneNode headerDisplay = BoardPart.HEADER_DISPLAY_TYPE.imp(0);
		headerDisplay.fadeTo(0.f, STEP_DELAY, Tween.Easing.OUT_QUAD);
		headerDisplay
				.moveYTo(footerY() - MathUtils.scaleByZoom(FOOTER_HEIGHT), STEP_DELAY, Tween.Easing.IN_QUAD)
				.sendEvent(ActionType.MAINMENU_FOOTER_REVEAL, STEP_DELAY);
	}
	
	public static void cycleFooterLink()
	{
		// Settles the audio check flag on the first call. The flag stays unset only when, after
		// more than 30 launches, the 1 in 14 roll hits and the consent request returns false.
		if (!Audio.isChecked())
		{
			if (Audio.launchCount > 30 && MathUtils.nextIntBelow(14) == 0)
			{
				if (MainGame.platformHooks.requestConsent())
					Audio.checked = true;
			}
			else
			{
				Audio.checked = true;
			}
		}

		// Advances footerRow cyclically past rows whose label is empty, but stops at the last row
		// even when its label is empty. Starting from -1, as set in onEnter, the first candidate
		// is row 0, and from the last row the modulo wraps back to row 0.
		int len;
		do
		{
			footerRow = ++footerRow % menuLinks.length;
			len = menuLinks.length - 1;
		} 
		while (footerRow < len && MathUtils.isNullOrEmpty(menuLinks[footerRow][0]));

		// Row 1 is the version row, and the glint plays whenever it shows.
		if (footerRow == 1)
		{
			startGlintAnimation();
		}

		// Rows with both a label and a link hide after 5 s instead of 3 and show in white at 0.8
		// scale over a banner. Other rows show in light cyan at full scale.
		boolean extraDelay = !MathUtils.isNullOrEmpty(menuLinks[footerRow][0]) 
				&& !MathUtils.isNullOrEmpty(menuLinks[footerRow][1]);
		
		BoardPart headerDisplay = BoardPart.HEADER_DISPLAY_TYPE;				
		SceneNode headerImp = headerDisplay.imp(0);
		// The node is put back at footerY minus FOOTER_HEIGHT with its animations and children
		// cleared, then slid to footerY.
		headerImp
				.setPosition(0, footerY() - MathUtils.scaleByZoom(FOOTER_HEIGHT))
				.resetAnimation()
				.removeAllChildren()
				.moveYTo(footerY(), STEP_DELAY, Tween.Easing.OUT_QUAD)
				.sendEvent(ActionType.MAINMENU_FOOTER_HIDE, extraDelay ? 5.0 : 3.0);
		TextBox label = headerImp
				.getLabel(0)
				.setInheritAlpha(true)
				.setColorObject(extraDelay ? Colors.WHITE : Colors.LIGHT_CYAN)
				.setFontScale(extraDelay ? 0.8f : 1.0f)
				.setText(menuLinks[footerRow][0]);

		if (extraDelay)
		{
			// Height of label = text height + padding
			float blockHeight = label.getLayoutWidth() + MathUtils.scaleByZoom(32.f);
			Banner.buildBanner(Frame.LABEL_BLOCK.clip, Colors.WHITE, blockHeight, headerDisplay);
		}
		headerImp
				.setAlphaRecursive(0.f)
				.fadeTo(1.f, STEP_DELAY, Tween.Easing.IN_OUT_QUAD);
	}

	/**
	 * Returns the screen bottom plus 50 plus 40 times scaleRatio(0.5), all zoom scaled. A ratio of
	 * 0.5 adds 70 before zoom.
	 */
	public static float footerY()
	{
		return  MainGame.screenBounds.bottom +					
				MathUtils.scaleByZoom(50.0f + (40.0f * MainGame.scaleRatio(0.5f)));
	}

	// Rotate the glint, hide it and then flash by fading in and out.
	public static void startGlintAnimation()
	{
		// The random start angle makes successive glints start at different angles before the full
		// turn over 2 s.
		final float glintRotation = MathUtils.nextFloatBelow(360.f);
		BoardPart.HOVERSCORE_GLINT
	           .first()
			   .setRotation(glintRotation)
			   .rotateTo(glintRotation + 360.f, 2.0f)
			   .setAlphaRecursive(0.f)
			   .fadeTo(1.0f, 1.0f, Tween.Easing.IN_OUT_QUAD, 2, true);
	}
	
	/**
	 * cheatIndex counts the leading TITLE_TEXT characters matched so far by taps. cheatSpent lets
	 * the long-press action run once per menu instance.
	 */
	public int cheatIndex = 0;
	public boolean cheatSpent = false;
	/**
	 * enquiry is the popup kind waiting to open, and enquiryDialog is the open popup. Both are
	 * cleared when the popup stops advancing.
	 */
	public EnquiryPopup.EnquiryChoice enquiry = EnquiryPopup.EnquiryChoice.NONE;
	public EnquiryPopup enquiryDialog = null;

	public final MenuItem newGameButton = new MenuItem(new MenuItem.LayoutListener()
	{
		@Override
		public void onLayout(MenuItem item)
		{
			item.setValue(Translations.getText(TranslationKey.MAIN_MENU_NEW_GAME));
		}
	},
	new MenuItem.ClickListener()
	{
		@Override
		public void onClick(MenuItem item) 
		{
			// Before leaving, a random style advances to its next random pick and a locked board
			// moves to its next layout.
			if (BoardStyle.isRandom())
			{
				BoardStyle.nextRandom();
			}
			if (Board.isLocked())
			{
				Board.nextLayout();
			}
						
			ActionDispatcher.postAfter(
					ActionType.VIEW_NEW_GAME_MENU, 
					ScreenFade.fadeToBlack());
		}
	});

	public final MenuItem resumeButton = new MenuItem(new MenuItem.LayoutListener()
	{
		@Override
		public void onLayout(MenuItem item)
		{
			// The hint is always appended, and the item is enabled only when
			// ContestMode.canResume() returns true.
			item.appendHint(Translations.getText(TranslationKey.NO_RESUME))
					.setEnabled(ContestMode.canResume());
			item.setValue(Translations.getText(TranslationKey.MAIN_MENU_RESUME_GAME));
		}
	},
	new MenuItem.ClickListener()
	{
		@Override
		public void onClick(MenuItem item)
		{
			ContestMode.loadSavedContest();
			ActionDispatcher.postAfter(
					ActionType.VIEW_RESUME_MENU,
					ScreenFade.fadeToBlack());
		}
	});

	public final MenuItem playersButton = new MenuItem(new MenuItem.LayoutListener()
	{
		@Override
		public void onLayout(MenuItem item)
		{
			item.setValue(Translations.getText(TranslationKey.MAIN_MENU_PLAYERS));
		}
	},
	 new MenuItem.ClickListener()
	{
		@Override
		public void onClick(MenuItem item) 
		{					
			ActionDispatcher.postAfter(
					ActionType.VIEW_PLAYERS_MENU, 
					ScreenFade.fadeToBlack());
		}
	});

	public final MenuItem optionsButton = new MenuItem(new MenuItem.LayoutListener()
	{
		@Override
		public void onLayout(MenuItem item)
		{
			item.setValue(Translations.getText(TranslationKey.MAIN_MENU_OPTIONS));
		}
	},
	new MenuItem.ClickListener()
	{
		@Override
		public void onClick(MenuItem item) 
		{
			ActionDispatcher.postAfter(
					ActionType.VIEW_OPTIONS_MENU, 
					ScreenFade.fadeToBlack());
		}
	});

	public final MenuItem helpButton = new MenuItem(new MenuItem.LayoutListener()
	{
		@Override
		public void onLayout(MenuItem item)
		{
			item.setValue(Translations.getText(TranslationKey.MAIN_MENU_HELP));
		}
	},
	new MenuItem.ClickListener()
	{
		@Override
		public void onClick(MenuItem item) 
		{
			// Help opens its link directly, with no fade or screen change.
			Gdx.net.openURI(ProductId.helpUrl);
		}
	});
	
	public final MenuItem upgradeButton = new MenuItem(new MenuItem.LayoutListener()
	{
		@Override
		public void onLayout(MenuItem item)
		{
			item.setValue(Translations.getText(TranslationKey.MAIN_MENU_UPGRADE));
		}
	},
	new MenuItem.ClickListener()
	{
		@Override
		public void onClick(MenuItem item)
		{
			ActionDispatcher.postAfter(
					ActionType.VIEW_TRIAL_MENU, 
					ScreenFade.fadeToBlack());
		}
	});

	public final MenuItem exitButton = new MenuItem(new MenuItem.LayoutListener()
	{
		@Override
		public void onLayout(MenuItem item)
		{
			item.setValue(Translations.getText(TranslationKey.MAIN_MENU_EXIT));
		}
	},
	new MenuItem.ClickListener()
	{
		@Override
		public void onClick(MenuItem item) 
		{
			// Exit reuses onReset, which requests exit only on desktop.
			onReset();
		}
	});

	/**
	 * Items appear in this order, and onEnter removes exit on Android and upgrade on the pro
	 * flavor.
	 */
	public final MenuPage mainMenuGroup = 
			new MenuPage(
				null,
				"CROSSCRAZE", 
				new MenuItem[] {
					newGameButton, 
					resumeButton, 
					playersButton, 
					optionsButton, 
					upgradeButton, 
					helpButton, 
					exitButton });
	
	public MainMenu()
	{
		super(Screen.MAIN_MENU);
		update();
	}

	@Override
	public void onEnter()
	{
		// A contest over by the rules is restarted before the menu shows.
		if (ContestMode.isGameOverByRules())
		{
			ContestMode.restartContest();
		}
		Analytics.refresh();
		
		if (MainGame.ANDROID_PLATFORM)
		{
			mainMenuGroup.removeItem(exitButton);
		}
		
		if (MainGame.PRO_FLAVOR)
		{
			mainMenuGroup.removeItem(upgradeButton);
		}
		updateVersionLabel();
		if (!GameOptions.isUpToDate())
		{
			// Row 0 gets a label only when an update is due; otherwise its label stays empty and
			// cycleFooterLink skips it.
			menuLinks[0][0] = Translations.getText(TranslationKey.MAIN_MENU_UPDATE);
		}
		menuLinks[2][0] = Translations.getText(TranslationKey.MAIN_MENU_PRIVACY);
		
		// Set to -1 so the first cycleFooterLink call starts at row 0.
		footerRow = -1;
		BoardPart headerDisplay = BoardPart.HEADER_DISPLAY_TYPE;
		// Side widgets sit 120 units in from the screen edges when the screen is wider than tall,
		// otherwise 55, zoom scaled.
		float rightMargin = MathUtils.scaleByZoom(MainGame.screenBounds.isWiderThanTall() ? 120.f : 55.f);
		headerDisplay
				.imp(0)
				.activateAt(0.f, 0.f, 100, null)
				.sendEvent(ActionType.MAINMENU_FOOTER_REVEAL, 0.1f)
				.setColor(Colors.LIGHT_CYAN)
				.createLabels(1, 50)
				.getLabel(0)
				.setAnchoredAlignOffset(1, MathUtils.scaleByZoom(3.f), 0.f)
				.setAutoScale(false)
				.setInheritAlpha(true);
		// The bubble, its digits 4 units lower and the glint share the left position. The glint
		// stays invisible until startGlintAnimation runs.
		BoardPart.HOVERSCORE_BUBBLE_TYPE
				.first()
				.activateAt(MainGame.screenBounds.left + rightMargin, footerY(), 100, Frame.ROUND_BUTTON.clip)
				.setScale(TITLE_SCALE);
		BoardPart.HOVERSCORE_DIGITS_TYPE
				.first()
				.activateAt(MainGame.screenBounds.left + rightMargin, footerY() - MathUtils.scaleByZoom(4), 101, Frame.ROUND_BUTTON_FEEDBACK.clip)
				.setScale(TITLE_SCALE);
		BoardPart.HOVERSCORE_GLINT
				.first()
				.activateAt(MainGame.screenBounds.left + rightMargin, footerY(), 102, Frame.HOVERSCORE_GLINT.clip)
				.setScale(TITLE_SCALE)
				.setAlphaRecursive(0.f);
		// The right button shows the current language code in upper case, and pressing it opens
		// the translation menu from onIdle.
		BoardPart.PLAYERS_DISPLAY_TYPE
				.first()
				.activateAt(MainGame.screenBounds.right - rightMargin, footerY(), 100, Frame.ROUND_BUTTON.clip)
				.setScale(TITLE_SCALE)
				.createLabels(1, 3)
				.getFirstLabel()
				.setFontScale(0.8f)
				.setAnchoredAlignOffset(1, 0.f, 0.f)
				.setText(Translations.getLanguage().code.toUpperCase());
		
		mainMenuGroup.show();
	}

	@Override
	public void onReset()
	{
		if (MainGame.IS_DESKTOP)
		{
			MainGame.requestExit(null);
		}
	}

	@Override
	public void onIdle()
	{
		// Operate menu kick back for happy/sad prompt.
		if (footerRow == 2 && GameOptions.getGamesCompleted() >= GameOptions.nextFeedbackPoint)
		{
			if (enquiryDialog == null)
				enquiry = EnquiryPopup.EnquiryChoice.ENQUIRY_HAPPY;
		}

		if (!TouchManager.isHoldRunning())
		{
			// A popup is created only when none is open, a choice is pending and no hold is
			// running.
			if (enquiryDialog == null && enquiry != EnquiryPopup.EnquiryChoice.NONE)
				enquiryDialog = new EnquiryPopup(enquiry);
		}
			
		// While the popup keeps advancing it takes all input and the rest of onIdle is skipped.
		// Once it stops, the pending choice is cleared.
		if (enquiryDialog != null)
		{
			if (enquiryDialog.tryAdvance())
			{
				enquiryDialog.handleInput();
				return;
			}
			else
			{
				enquiryDialog = null;
				enquiry = EnquiryPopup.EnquiryChoice.NONE;
			}
		}

		// A running hold lock skips the taps below and the menu update.
		if (TouchManager.isHoldRunning())
		{
			return;
		}
		else
		{
			if (!cheatSpent)
			{
				// A long press on the first letter tile, once per instance, adds the suffix to the
				// version label, sets the last update day offset to 0 and beeps.
				if (BoardPart.TILE_LETTER_TYPE.imp(0).isLongPressed())
				{
					cheatSpent = true;
					updateVersionLabel();
					GameOptions.setLastUpdateDayOffset(0);
					Sound.BEEP.play();
				}
			}
		}

		SceneNode headerDisplay = BoardPart.HEADER_DISPLAY_TYPE.first();
		// The footer label counts as pressed only while it is animating. A press requests exit
		// with the current row's link, which is empty for some rows.
		if (headerDisplay.hasAnimation() && headerDisplay.isPressed())
		{
			Sound.CLICK.play();
			MainGame.requestExit(menuLinks[footerRow][1]);
		}

		SceneNode playersDisplay = BoardPart.PLAYERS_DISPLAY_TYPE.first();		
		if (playersDisplay.isPressed())
		{
			Sound.CLICK.play();
			ActionDispatcher.postAfter(
					ActionType.VIEW_TRANSLATION_MENU, 
					ScreenFade.fadeToBlack());
		}

		SceneNode hoverscoreBubble = BoardPart.HOVERSCORE_BUBBLE_TYPE.first();
		if (hoverscoreBubble.isPressed())
		{
			Sound.CLICK.play();
			enquiry = EnquiryPopup.EnquiryChoice.ENQUIRY_HAPPY;
		}

		mainMenuGroup.update();
	}

	// Returns true once the whole cheat sequence has been tapped on the title letters.
	public final boolean checkCheatCode()
	{
		for (int n = 0; n < mainMenuGroup.title.length(); ++n)
		{
			if (BoardPart.TILE_LETTER_TYPE.imp(4 * n).isClicked())
			{
				if (mainMenuGroup.title.charAt(n) == TITLE_TEXT.charAt(cheatIndex))
				{
					++cheatIndex;
					Sound.CLICK.play();
				}
				else
				{
					if (mainMenuGroup.title.charAt(n) == TITLE_TEXT.charAt(0))
					{
						cheatIndex = 1;
						Sound.CLICK.play();
					}
					else
					{
						// Reset
						cheatIndex = 0;
					}
				}
				if (cheatIndex == TITLE_TEXT.length()) return true;
				break;
			}
		}		
		return false;
	}

	public final void updateVersionLabel()
	{
		// Row 1's label is rebuilt from the flavor text and the fixed version, plus a suffix once
		// cheatSpent is set and an alt-mode tag when altMode is on.
		menuLinks[1][0] = 
				"CrossCraze " +
				Translations.getText(MainGame.PRO_FLAVOR ? TranslationKey.VERSION_PRO : TranslationKey.VERSION_FREE).toUpperCase() +
				" v4.01" +
				(cheatSpent ? ".2" : "") +
				(GameOptions.altMode ? " 'alt-mode'" : "");
	}
}
