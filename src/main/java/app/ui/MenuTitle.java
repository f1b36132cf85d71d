/*
 * Builds a menu title as a row of animated letter tiles. Each character takes pooled nodes: a
 * white tile with a shadow and, except for spaces, letter and score children. Each tile fades and
 * scales in, rocks, bobs, drops in after a staggered delay, and queues a pop sound. titleGroup and
 * shadowGroup record the title area for getTitleHeightDifference. setLettersY later shifts the
 * top-level tiles.
 */
package app.ui;

import animation.Colors;
import animation.Rect;
import animation.Tween.Easing;
import app.ai.MainGame;
import app.anim.Frame;
import app.words.LetterCodes;
import app.deck.TileSet;
import app.geom.Debug;
import app.geom.MathUtils;
import app.sound.Sound;
import app.sound.SoundManager;
import game.board.BoardPart;
import game.board.SceneNode;
import ui.screen.GameScreen;

public class MenuTitle 
{
    public static final float shakeAmount = 4.0f;
    public static final Rect titleGroup 	= new Rect();
    public static final Rect shadowGroup 	= new Rect();
    
    public static void layoutTitle( String title )
    {
        // Titles whose length falls outside the range 2 to 10 are reported through Debug.fatal.
        if( MathUtils.isOutsideInt( title.length(), 2, 10 ) )
        {
            Debug.fatal( "Menu title '" + title + "' is too long (must be 10 letters or less including spaces)." );
        }
        // The title band is 200 tall on the layout menu and 300 elsewhere, zoom-scaled.
        final float height = GameScreen.isScreen( GameScreen.Screen.LAYOUT_MENU 
                ) ? MathUtils.scaleByZoom( 200.0f ) : MathUtils.scaleByZoom( 300.0f );
        
        titleGroup.setFromTopCenter( 0, MainGame.screenBounds.top, MainGame.hudBounds.width, height );
        final int end = title.length();
        
        for( int tileLoop = 0; tileLoop < end; ++tileLoop // create letters of title ========================
        ){
            // 37 is the code used for a space
            final byte letterCode = title.charAt( tileLoop ) == ' ' ? 37 : LetterCodes.toCode( title.charAt( tileLoop ) );
            // A negative code means LetterCodes could not map the character.
            if( letterCode < 0 )
            {
                Debug.fatal( "Invalid letter found in menu title." );
            }
            final BoardPart template = BoardPart.TILE_LETTER_TYPE;
            // Each letter takes four free nodes from the TILE_LETTER_TYPE pool, and each space
            // takes two.
            final SceneNode whiteTile = template.findFree();
            whiteTile.activateAt( 0, 0, 100, Frame.TILE_WHITE.clip );
            
            final SceneNode shadow = template.findFree();
            shadow.activateAt( 0, 0, 99, Frame.TILE_SHADOW.clip );
            whiteTile.addChild( shadow );
            
            // Spaces get only the white tile and shadow, with no letter or score.
            if( letterCode != 37 )
            {
                final SceneNode letterNode = template.findFree();
                letterNode.activate( 0, 0, 101, 
                        Frame.TILE_LETTER.clip, letterCode, true 
                    ).setColor( Colors.BLACK );
                
                final SceneNode scoreNode = template.findFree();
                // The score frame index is the display score minus one.
                scoreNode.activate( 0, 0, 101, 
                        Frame.TILE_SCORE.clip, TileSet.tilesForLanguage()[letterCode].getDisplayScore() - 1, true 
                    );
                
                whiteTile.addChild( letterNode ).addChild( scoreNode );
            }
            // Each tile starts tilted by ±4 at random and rotates to the opposite angle over 1.0
            // to 1.4.
            final float skew = MathUtils.nextIntBelow( 2 ) == 0 ? shakeAmount : -shakeAmount;
            final float centerY = titleGroup.centerY;
            // Even tiles start 5 (zoom-scaled) above centre and odd tiles 5 below, so neighbours
            // bob in opposite phase.
            final float wave = tileLoop % 2 == 0 ? MathUtils.scaleByZoom( 5 ) : -MathUtils.scaleByZoom( 5 );
            // Staggers the entrances: tile 0 waits 0.2, tile 3 waits 0.5.
            final float dropTime = tileLoop * 0.1f + 0.2f;
            // The final scale 0.765625 matches the factor used for shadowGroup's height below.
            whiteTile
                .setScale( 0.1f )
                .scaleTo( 0.765625f, 0.5f, Easing.OUT_BACK )
                .setAlphaRecursive( 0.0f )
                .fadeTo( 1.0f, 0.15f, Easing.OUT_QUAD )
                .setRotation( skew )
                .rotateTo( -skew, 1.0f + MathUtils.nextFloatBelow( 0.4f ), Easing.IN_OUT_QUAD, 0, true )
                .setPosition( letterOffset( tileLoop, end ), centerY + wave )
                .moveTo( letterOffset( tileLoop, end ), centerY - wave, 1.0f + MathUtils.nextFloatBelow( 0.4f ), Easing.IN_OUT_QUAD, 0, true )
                .sleep( dropTime, true );

            // The second argument rises linearly from 0.05 for the first tile to 0.25 for the
            // last. For example, with 5 tiles, tile 2 gets 0.05 + 2 * 0.2 / 4 = 0.15. The delay
            // matches the tile's drop time.
            SoundManager.playOnChannel( Sound.POP, 0.05f + tileLoop * 0.2f / ( end - 1 ), dropTime );
        } // end create letters ======================
        final Rect tile = Frame.TILE_WHITE.clip.getFrame( 0 ).scaledFullBounds;
        // shadowGroup shares the title's centre and width, but its height is one white tile at the
        // final scale.
        shadowGroup.setCenterSize( 0, titleGroup.centerY, titleGroup.width, 0.765625f * tile.height );
    }
    
    public static float getTitleHeightDifference()
    {
        return titleGroup.top - shadowGroup.top;
    }
    
    /**
     * Centres the row on x 0 with a step of 98 (zoom-scaled). For example, with max 5, i = 0 gives
     * -196, i = 2 gives 0 and i = 4 gives 196.
     */
    public static float letterOffset( final int i, final int max )
    {
        return ( i - ( max - 1 ) * 0.5f ) * MathUtils.scaleByZoom( 98.0f );
    }
    
    /**
     * Walks the pool from index 0 and stops at the first inactive node. Only parentless tiles are
     * moved, and their children move with them.
     */
    public static void setLettersY( final float y )
    {
        int i = - 1;
        while( true ){
            final SceneNode letter = BoardPart.TILE_LETTER_TYPE.imp( ++ i );
            if( !letter.isActive() ) break;
            if( letter.getParent() == null )
            {
                letter.translateWithTween( 0, y );
            }
        }
    }
}
