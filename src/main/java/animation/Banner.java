/*
 * Builds a stretchable horizontal banner or vertical ribbon from the first three scene nodes of a
 * board part. Node 0 is the stretched middle piece and the returned parent; nodes 1 and 2 are end
 * caps attached as its children. The plain builders read the anchor's current position and
 * z-order, so the anchor must already be active and placed. The At variants activate it at the
 * given point and depth first, then delegate. A null color falls back to white, and the caps
 * inherit the color from the anchor.
 */
package animation;

import com.badlogic.gdx.graphics.Color;

import app.anim.AnimationClip;

import game.board.BoardPart;

import game.board.SceneNode;

public class Banner
{
	public static SceneNode buildBanner(AnimationClip clip, Color color, float width, BoardPart board)
	{
		if (color == null)
		{
			color = Colors.WHITE;
		}

		SceneNode anchor = board.imp(0);
		SceneNode left = board.imp(1);
		SceneNode right = board.imp(2);
		// Caps sit one layer behind the middle piece.
		int z = anchor.getZOrder() - 1;
		left.activate(z).setAnimation(clip, 0, true);
		// The cap's frame is set on the line above before its width is read. Example: width 200
		// with 30-wide caps gives innerWidth 140, so the caps land 70 left and right of the anchor
		// center.
		float innerWidth = width - left.getRegionWidth() * 2;

		left.setPosition(anchor.getPosX() - innerWidth * 0.5f, anchor.getPosY()).setColor(color).setInheritsColor(true);

		// Three-frame clips carry a separate far-end frame; other clips reuse frame 0 turned 180
		// degrees.
		if (clip.frameCount == 3)
		{
			right.activateAt(anchor.getPosX() + innerWidth * 0.5f, anchor.getPosY(), z).setAnimation(clip, 2, true);
		}
		else
		{
			right.activateAt(anchor.getPosX() + innerWidth * 0.5f, anchor.getPosY(), z).setAnimation(clip, 0, true).setRotation(180f);
		}

		right.setColor(color).setInheritsColor(true);
		// The middle piece shows frame 1 and is scaled along x by width / innerWidth, 200 / 140 ≈
		// 1.43 in the example above; the caps are attached only after they are positioned.
		anchor.setAnimation(clip, 1, true).setWidthRatioX(innerWidth).setColor(color).setScaleFactors(width / innerWidth, 1).addChild(left).addChild(right);
		return anchor;
	}

	public static SceneNode buildBannerAt(AnimationClip clip, Color color, float width, BoardPart board, float x, float y, int z)
	{
		board.imp(0).activateAt(x, y, z);
		return buildBanner(clip, color, width, board);
	}

	public static SceneNode buildRibbon(AnimationClip clip, Color color, float height, BoardPart board)
	{
		if (color == null)
		{
			color = Colors.WHITE;
		}

		SceneNode anchor = board.imp(0);
		SceneNode top = board.imp(1);
		SceneNode bottom = board.imp(2);
		int z = anchor.getZOrder() - 1;
		top.activate(z).setAnimation(clip, 0, true);
		float innerHeight = height - top.getRegionHeight() * 2;

		top.setPosition(anchor.getPosX(), anchor.getPosY() + innerHeight * 0.5f).setColor(color).setInheritsColor(true);

		if (clip.frameCount == 3)
		{
			bottom.activateAt(anchor.getPosX(), anchor.getPosY() - innerHeight * 0.5f, z).setAnimation(clip, 2, true);
		}
		else
		{
			bottom.activateAt(anchor.getPosX(), anchor.getPosY() - innerHeight * 0.5f, z).setAnimation(clip, 0, true).setRotation(180f);
		}

		bottom.setColor(color).setInheritsColor(true);
		// As in buildBanner, the ratio is applied along the strip, here the vertical scale factor.
		anchor.setAnimation(clip, 1, true).setHeight(innerHeight).setColor(color).setScaleFactors(1, height / innerHeight).addChild(top).addChild(bottom);
		return anchor;
	}

	public static SceneNode buildRibbonAt(AnimationClip clip, Color color, float height, BoardPart board, float x, float y, int z)
	{
		board.imp(0).activateAt(x, y, z);
		return buildRibbon(clip, color, height, board);
	}
}
