/*
 * Shared color constants and static helpers that build Colors from 0–255 channel values or packed
 * ints, blend and scale them, and compare them by hue, saturation and value rounded to whole
 * percent. Most helpers change the Color passed in and return it for chaining. The constants are
 * ordinary Color objects, so a constant must be copied, for example with newWhite, before it is
 * handed to one of those helpers. The HSV helpers write into the single shared hsvScratch array on
 * every call.
 */
package animation;

import com.badlogic.gdx.graphics.Color;

import app.geom.MathUtils;

import util.Interpolation;

public class Colors
{
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT = 2;

	public static final Color TRANSPARENT = new Color(0, 0, 0, 0);
	public static final Color BLACK = new Color(0, 0, 0, 1);
	public static final Color WHITE = new Color(1, 1, 1, 1);
	public static final Color GREEN = new Color(0, 1, 0, 1);
	public static final Color RED = new Color(1, 0, 0, 1);
	public static final Color DUSTY_ROSE = new Color(0.7f, 0.4f, 0.4f, 1);
	public static final Color YELLOW = new Color(1, 1, 0, 1);
	public static final Color LIGHT_CYAN = Colors.rgb(100, 231, 255);
	public static final Color DEEP_NAVY = new Color(0.05f, 0.1f, 0.3f, 0.98f);
	public static final Color BLUE = Colors.rgb(37, 125, 224);
	public static final Color DEFAULT_TEXT = Colors.WHITE;
	public static final Color DEFAULT_LABEL = Colors.DEFAULT_TEXT;
	public static final Color LIME = Colors.rgb(154, 230, 98);
	public static final Color DARK_GREEN = Colors.rgb(0, 130, 0);
	public static final Color DARK_RED = Colors.rgb(190, 0, 0);
	
	/**
	 * Scratch output for Color.toHsv, overwritten by every getHsvComponent call.
	 */
	public static final float[] hsvScratch = new float[3];
	
	/**
	 * @param a a Color
	 * @param b another Color
	 * @return true if both have the same hue, saturation and value in whole percent (even if different alpha)
	 */
	public static boolean sameHsv(Color a, Color b)
	{
		return  getPercent(a, 0) == getPercent(b, 0) &&
				getPercent(a, 1) == getPercent(b, 1) &&
				getPercent(a, 2) == getPercent(b, 2);
	}

	/**
	 * Blends a with b by progress, clamped to at most 1, and stores the result in a.
	 *
	 * @param a the color to change
	 * @param b the other color
	 * @param progress the blend amount
	 * @return a, for chaining
	 */
	public static Color lerp(Color a, Color b, float progress)
	{
		// Only the upper bound is clamped; progress below 0 is passed through as is. Alpha is
		// blended along with the color channels.
		progress = MathUtils.clampToMaxFloat(progress, 1);
		a.r = Interpolation.interpolate(b.r, a.r, progress, a.r);
		a.g = Interpolation.interpolate(b.g, a.g, progress, a.g);
		a.b = Interpolation.interpolate(b.b, a.b, progress, a.b);
		a.a = Interpolation.interpolate(b.a, a.a, progress, a.a);
		return a;
	}

	public static float getHsvComponent(Color color, int component)
	{
		float[] hsv = hsvScratch;
		// toHsv fills hue in degrees and saturation and value in 0..1; the hue is then divided by
		// 360 so all three share the 0..1 range.
		color.toHsv(hsv);
		hsv[0] /= 360f;
		// Hue has no meaning for grays or black, and saturation has none for black, so they are
		// fixed at 0.5. Black thus yields (0.5, 0.5, 0), and any two grays with the same value
		// compare equal in sameHsv.
		if (hsv[1] == 0 || hsv[2] == 0)
		{
			hsv[0] = 0.5f;
		}
		if (hsv[2] == 0)
		{
			hsv[1] = 0.5f;
		}
		// Component 0 is hue, 1 saturation, 2 value.
		return MathUtils.clampToMaxFloat(hsv[component], 1);
	}

	public static int getPercent(Color color, int component)
	{
		// For example, 0.456 becomes 46.
		return Math.round(getHsvComponent(color, component) * 100);
	}
	
	public static Color normalize(Color color)
	{
		// Scales so the largest RGB channel becomes 1 and keeps the ratios. For example, (0.5,
		// 0.25, 0) becomes (1, 0.5, 0). Black has no largest channel and stays black.
		float max = Math.max(color.r, Math.max(color.g, color.b));
		return max == 0 ? color : scaleRgb(color, 1 / max);
	}
	
	public static Color newWhite()
	{
		return new Color(WHITE);
	}
	
	public static Color fromRgbInt(int rgb)
	{
		// Starts from white because setRgbFromInt writes only r, g and b, leaving alpha at 1.
		Color color = newWhite();
		setRgbFromInt(color, rgb);
		return color;
	}
	
	public static Color rgb(int red, int green, int blue)
	{
		return rgba(red, green, blue, 255);
	}
	
	public static Color rgba(int red, int green, int blue, int alpha)
	{
		Color color = new Color();
		setRgba(color, red, green, blue, alpha);
		return color;
	}
	
	public static Color scaleColor(Color color, float factor)
	{
		color.r = MathUtils.clampToMaxFloat(color.r * factor, 1);
		color.g = MathUtils.clampToMaxFloat(color.g * factor, 1);
		color.b = MathUtils.clampToMaxFloat(color.b * factor, 1);
		// Unlike scaleRgb, alpha is scaled too, so a factor of 0.5 also halves opacity.
		color.a = MathUtils.clampToMaxFloat(color.a * factor, 1);
		return color;
	}
	
	public static Color scaleRgb(Color color, float factor)
	{
		color.r = MathUtils.clampToMaxFloat(color.r * factor, 1);
		color.g = MathUtils.clampToMaxFloat(color.g * factor, 1);
		color.b = MathUtils.clampToMaxFloat(color.b * factor, 1);
		return color;
	}
	
	public static Color setRgb(Color color, int red, int green, int blue)
	{
		return Colors.setRgba(color, red, green, blue, 255);
	}
	
	public static Color setRgba(Color color, int red, int green, int blue, int alpha)
	{
		return color.set(red / 255f, green / 255f, blue / 255f, alpha / 255f);
	}
	
	public static Color setGray(Color color, int gray)
	{
		return setRgb(color, gray, gray, gray);
	}
	
	public static Color setRgbFromInt(Color color, int rgb)
	{
		// Red is the low byte, green the next, blue the third; 0x0080FF gives red 1, green
		// 128/255, blue 0.
		color.r = (rgb & 255) / 255f;
		color.g = ((rgb >> 8) & 255) / 255f;
		color.b = ((rgb >> 16) & 255) / 255f;
		return color;
	}
	
	public static int toRgbInt(Color color)
	{
		// Each channel is truncated rather than rounded, so 0.5 packs as 127.
		return (int) (255 * color.r) + ((int) (255 * color.g) << 8) + ((int) (255 * color.b) << 16);
	}
	
	public static String toCode(Color color)
	{
		int r = Math.round(255 * color.r);
		int g = Math.round(255 * color.g);
		int b = Math.round(255 * color.b);
		// Channels are rounded to 0–255 and alpha is left out of the generated text.
		return "Colors.newColor(" + r + "," + g + "," + b + ")";
	}
}
