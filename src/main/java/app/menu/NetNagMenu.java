/*
 * Shows a countdown nag with an optional consent item and a buy item, then starts a contest when
 * the count reaches zero. The count starts at 15 for fewer than 30 sessions and at 30 otherwise.
 * onIdle lowers it once per second of GameClock time and shows it on the second rack label. Reset
 * returns to the main menu after a fade to black.
 */
package app.menu;

import animation.ScreenFade;
import app.ai.MainGame;
import app.analytics.Analytics;
import app.billing.ProductId;
import app.audio.Audio;
import app.event.ActionDispatcher;
import app.event.ActionType;
import app.geom.GameClock;
import app.geom.MathUtils;
import app.ui.MenuItem;
import app.ui.MenuPage;
import game.board.BoardPart;
import game.board.SceneNode;
import translation.TranslationKey;
import translation.Translations;
import ui.screen.GameScreen;

public class NetNagMenu extends GameScreen
{
	public final MenuItem consentButton = new MenuItem(new MenuItem.LayoutListener() 
	{
		@Override
		public void onLayout(MenuItem item) 
		{
			item.setValue(Translations.getText(TranslationKey.OPTIONS_MENU_CONSENT))
					.appendHint(Translations.getText(TranslationKey.OPTIONS_MENU_INTERNET_REQUIRED))
					.setEnabled(Analytics.isOnline());
		}
	}, 
	new MenuItem.ClickListener() 
	{
		@Override
		public void onClick(MenuItem item) 
		{
			MainGame.platformHooks.requestConsent();
		}
	});

	public final MenuItem buyButton = new MenuItem(new MenuItem.LayoutListener() 
	{
		@Override
		public void onLayout(MenuItem item) 
		{
			item.setKind(MenuItem.ItemKind.TICKED);
			item.setValues(new String[]
			{
					Translations.getText(TranslationKey.TRIAL_MENU_BUY)
			});
		}
	}, 
	new MenuItem.ClickListener() 
	{
		@Override
		public void onClick(MenuItem item) 
		{
			// Buying requests exit with the buy link.
			MainGame.requestExit(ProductId.buyUrl);
		}
	});
	
	public MenuPage nagMenu = new MenuPage(
			TranslationKey.TRIAL_MENU_TITLE, 
			null, 
			new MenuItem[] { consentButton, buyButton });
		
	public int nagCountdown = (Audio.getSessionCount() < 30) ? 15 : 30;
	/**
	 * The first tick is due one second after construction, not after onEnter.
	 */
	public double nextTick = GameClock.lastUpdateTime + 1.0;
	
	public NetNagMenu()
	{
		super(Screen.NET_NAG_MENU);

   		update();
	}

	@Override
	public void onEnter()
	{
		// The consent item is dropped when consent cannot be asked.
		if (!Audio.canAskConsent())
		{
			nagMenu.removeItem(consentButton);
		}
		nagMenu.show();
		
		BoardPart rackDisplay = BoardPart.RACK_TYPE;
		rackDisplay
				.first()
				.getLabel(0)
				.setAlignAndOffsetDetached(4, 0.f, 0.f)
				.setText(Translations.getText(TranslationKey.NET_NAG_MENU_MESSAGE));
		// The second label shows the count at triple font scale, offset by -200 zoom-scaled units.
		rackDisplay
				.first()
				.getLabel(1)
				.setAlignAndOffsetDetached(2, 0.f, MathUtils.scaleByZoom(-200.f))
				.setFontScale(3.0f)
				.setTextInt(nagCountdown);
	}

	@Override
	public void onReset() 
	{
		ActionDispatcher.postAfter(
				ActionType.VIEW_MAIN_MENU, 
				ScreenFade.fadeToBlack());
	}

	@Override
	public void onIdle()
	{
		nagMenu.update();
		
		final double timeNow = GameClock.lastUpdateTime;
		// At most one tick is taken per call, because nextTick restarts from the current time; a 3
		// s stall lowers the count by 1, not 3.
		if (timeNow >= nextTick)
		{
			if (nagCountdown > 0)
				--nagCountdown;
			nextTick = timeNow + 1.0;
			
			SceneNode rackDisplay = BoardPart.RACK_TYPE.first();
			rackDisplay.getLabel(1).setTextInt(nagCountdown);
			// When the count reaches 0, the contest start is posted after a fade to black.
			if (nagCountdown <= 0)
			{
				ActionDispatcher.postAfter(
						ActionType.BEGIN_CONTEST, 
						ScreenFade.fadeToBlack());
			}
		}
	}
}
