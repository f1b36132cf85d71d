/*
 * Runs a chain of yes/no popups. showChoice builds a dimmed backdrop, a text panel and two
 * buttons. handleInput reads the button clicks, and hidePopup animates the popup out. The fields
 * current and pending carry state between these calls. Once the panel is gone, tryAdvance opens
 * any pending follow-up. For example, answering No to ENQUIRY_HAPPY queues ENQUIRY_FEEDBACK, and
 * answering Yes queues ENQUIRY_RATE. A Yes on RATE or FEEDBACK asks MainGame to exit with the
 * matching product id.
 */
package app.ui;

import com.badlogic.gdx.utils.Align;
import animation.Banner;
import animation.Colors;
import animation.Rect;
import animation.TextBox;
import animation.Tween.Easing;
import app.ai.GameOptions;
import app.ai.MainGame;
import app.anim.Frame;
import app.billing.ProductId;
import app.event.ActionType;
import app.geom.GameClock;
import app.geom.MathUtils;
import app.sound.Sound;
import app.touch.TouchManager;
import game.board.BoardPart;
import game.board.SceneNode;
import translation.TranslationKey;
import translation.Translations;
import ui.screen.GameScreen;

public class EnquiryPopup
{
    /**
     * NONE means no popup is showing and nothing is queued.
     */
    public enum EnquiryChoice
    {
        NONE,
        ENQUIRY_HAPPY,
        ENQUIRY_RATE,
        ENQUIRY_FEEDBACK;
        
        /**
         * Builds a new array on each call, in declaration order.
         */
        public static EnquiryChoice[] allChoices()
        {
            return new EnquiryChoice[]{ 
                    NONE, 
                    ENQUIRY_HAPPY, 
                    ENQUIRY_RATE, 
                    ENQUIRY_FEEDBACK, 
                };
        }
    }
    /**
     * Duration used for each fade, slide, delayed KILL event and touch hold in this class.
     */
    public static final double TRANSITION_TIME = 0.2;
    /**
     * Zoom-scaled slide distance. The panel enters over the full offset and leaves over half of
     * it.
     */
    public static final float PANEL_OFFSET = 250.0f;
    
    public final Rect panelGroup = new Rect();
    /**
     * current is the choice on screen. pending is the choice to open after the current panel is
     * gone.
     */
    public EnquiryChoice current, pending;
    
    public EnquiryPopup( final EnquiryChoice option )
    {
        pending = current = EnquiryChoice.NONE;
        showChoice( option );
    }
    
    /**
     * Shows the given choice and clears any queued follow-up. NONE only resets the state and
     * builds nothing.
     */
    public final void showChoice( final EnquiryChoice option )
    {
        current = option;
        // Clearing pending here means a queued choice opens only once; otherwise tryAdvance would
        // keep reopening it.
        pending = EnquiryChoice.NONE;
        
        if( current == EnquiryChoice.NONE )
        {
            return;
        }
        TouchManager.setCatchBackKey( true );
        SceneNode panel;
        final String text;
        
        switch( current )
        {
            case ENQUIRY_HAPPY:
            {
                text = Translations.getText( TranslationKey.ENQUIRY_HAPPY );
                // The feedback point is updated only when the happy question is shown.
                GameOptions.updateFeedbackPoint();
                break;
            }
            case ENQUIRY_RATE:
            {
                text = Translations.getText( TranslationKey.ENQUIRY_RATE );
                break;
            }
            case ENQUIRY_FEEDBACK:
            {
                text = Translations.getText( TranslationKey.ENQUIRY_FEEDBACK );
                break;
            }
            // NONE has already returned above, so this branch exists only so the final text is
            // definitely assigned.
            default:
            {
                text = "";
                break;
            }
        }
        final SceneNode faders = BoardPart.FADER.first();
        // The active state is read before activate is called. A backdrop kept from a chained popup
        // therefore stays at 0.8 instead of fading in again from 0.
        final boolean isActive = faders.isActive();
        
        faders
            .activate( 1100, Frame.BLOCK.clip )
            .setSizeAndPosition( MainGame.screenBounds )
            .setColor( Colors.BLACK );
        
        if( isActive )
        {
            faders.setAlphaRecursive( 0.8f );
        }
        else
        {
            faders.setAlphaRecursive( 0.0f ).fadeTo( 0.8f, TRANSITION_TIME );
        }
        // The panel sits on layer 1101, above the backdrop's 1100, so it draws over the dimming.
        panel = BoardPart.POPUP_PANEL.first().activate( 1101, Frame.BLOCK.clip );
        final TextBox splashText = panel
            .createLabels( 1, 1000 )
            .getFirstLabel()
            .setFontScale( 1.1f )
            .setColorObject( Colors.BLACK )
            .enableInheritAlpha()
            .setText( text );
        
        // Panel height is the two buffers plus the text height, all zoom-scaled. For example, at
        // zoom 1 with 200 of text: 100 + 200 + 240 = 540.
        final float upper_buffer = MathUtils.scaleByZoom( 100.0f );
        final float lower_buffer = MathUtils.scaleByZoom( 240.0f );
        final float panel_width = MathUtils.scaleByZoom( 974.0f );
        
        panelGroup.setSize( panel_width, upper_buffer + splashText.getLayoutHeight() + lower_buffer );
        splashText.setAlignAndOffsetDetached( Align.top, panelGroup.centerX, panelGroup.top - upper_buffer ).setText( text );

        // The ribbon background is sized from the panel height computed above.
        Banner.buildRibbon( Frame.STYLE_PANEL.clip, Colors.WHITE, panelGroup.height, BoardPart.POPUP_PANEL );
        
        final float button_width = MathUtils.scaleByZoom( 190.0f );
        final float button_y = MathUtils.scaleByZoom( 90.0f );
        final float edge_gap = MathUtils.scaleByZoom( 30.0f );
        
        // Pool slot 0 is No, at -button_width, and slot 1 is Yes, at +button_width. handleInput
        // reads clicks by these indexes.
        final SceneNode buttonNo = BoardPart.STYLE_BAR_DARKENER_TYPE.imp( 0 ).activateAt( -button_width, panelGroup.bottom + button_y, 1101, Frame.POPUP_SAD.clip );
        buttonNo.createLabels( 1, 20 ).getFirstLabel()
            .setFontScale( 1.1f )
            .setColorObject( Colors.WHITE )
            .setAnchoredAlignOffset( Align.center, edge_gap, 0 )
            .enableInheritAlpha()
            .setText( Translations.getText( TranslationKey.BUTTON_NO ) );
        
        final SceneNode buttonYes = BoardPart.STYLE_BAR_DARKENER_TYPE.imp( 1 ).activateAt( button_width, panelGroup.bottom + button_y, 1101, Frame.POPUP_HAPPY.clip );
        buttonYes.createLabels( 1, 20 ).getFirstLabel()
            .setFontScale( 1.1f )
            .setColorObject( Colors.WHITE )
            .setAnchoredAlignOffset( Align.center, edge_gap, 0 )
            .enableInheritAlpha()
            .setText( Translations.getText( TranslationKey.BUTTON_YES ) );
        
        final float offY = MathUtils.scaleByZoom( PANEL_OFFSET );

        splashText.followAnchor().refresh();
        
        // translate runs before moveTo's arguments are evaluated, so getPosY() already includes
        // the -offY shift. The panel then tweens back to its original y.
        panel
            .addChild( buttonNo )
            .addChild( buttonYes )
            .setAlphaRecursive( 0.0f )
            .fadeTo( 1.0f, TRANSITION_TIME )
            .translate( 0, -offY )
            .moveTo( panel.getPosX(), panel.getPosY() + offY, TRANSITION_TIME, Easing.OUT_QUAD );
        
        
        // Blocks input until the transition ends; handleInput returns early while the hold is
        // running.
        TouchManager.setHoldTime( TRANSITION_TIME );
    }

    /**
     * Plays a click and animates the panel out, then kills it after the transition.
     */
    public final void hidePopup()
    {
        final Sound sound = Sound.CLICK;
        // The click plays only when more than 0.3 has passed since this sound last started.
        if( GameClock.lastUpdateTime - sound.startTime > 0.3 )
        {
            sound.play();
        }
        // The backdrop is kept when a follow-up is queued, so the next popup finds it active.
        if( pending == EnquiryChoice.NONE )
        {
            BoardPart.FADER.first().fadeTo( 0, TRANSITION_TIME ).sendEvent( ActionType.KILL, TRANSITION_TIME );
        }
        final SceneNode panel = BoardPart.POPUP_PANEL.first();

        panel
            .fadeTo( 0, TRANSITION_TIME )
            .moveTo(
                0,
                panel.getPosY() - MathUtils.scaleByZoom( PANEL_OFFSET * 0.5f ),
                TRANSITION_TIME, Easing.IN_QUAD 
            )
            .sendEvent( ActionType.KILL, TRANSITION_TIME );

        TouchManager.setHoldTime( TRANSITION_TIME );
    }
    
    /**
     * Returns true while the panel is active or when a queued choice was just opened. Otherwise it
     * clears current, sets back-key catching for every screen except the main menu, and returns
     * false.
     */
    public boolean tryAdvance()
    {
        final SceneNode popup = BoardPart.POPUP_PANEL.first();
        // While the panel is active the popup counts as open, so no queued choice opens yet.
        if( popup.isActive() )
        {
            return true;
        }
        if( pending != EnquiryChoice.NONE )
        {
            showChoice( pending );
            return true;
        }
        current = EnquiryChoice.NONE;
        
        TouchManager.setCatchBackKey( !GameScreen.isScreen( GameScreen.Screen.MAIN_MENU ) );
        return false;
    }
    
    public void handleInput()
    {
        // A false result means no popup is open, so there is no input to read.
        if( !tryAdvance() )
        {
            return;
        }
        if( TouchManager.isHoldRunning() )
        {
            return;
        }
        final BoardPart template = BoardPart.STYLE_BAR_DARKENER_TYPE;
        
        // No on the happy question queues the feedback question; on any other choice it just
        // closes.
        if( template.imp( 0 ).isClicked() ) // no button
        {
            switch( current )
            {
                case ENQUIRY_HAPPY:
                {
                    pending = EnquiryChoice.ENQUIRY_FEEDBACK;
                    break;
                }
                default:
                {
                    break;
                }
            }
            hidePopup();
        }
        else if( template.imp( 1 ).isClicked() ) // yes button
        {
            // Yes on the happy question queues the rate question; on rate or feedback it requests
            // exit with the matching product id.
            switch( current )
            {
                case ENQUIRY_HAPPY:
                {
                    pending = EnquiryChoice.ENQUIRY_RATE;
                    break;
                }
                case ENQUIRY_RATE:
                {
                    MainGame.requestExit( ProductId.RATE_US );
                    break;
                }
                case ENQUIRY_FEEDBACK:
                {
                    MainGame.requestExit( ProductId.FEEDBACK );
                    break;
                }
                default:
                {
                    break;
                }
            }
            hidePopup();
        }
        else if( TouchManager.isPrimaryDoubleTap() )
        {
            // A double tap closes the popup without queuing anything, which ends the chain.
            hidePopup();
        }
    }
}
