/*
 * Holds a reusable text buffer with layout settings and lays it out with the font chosen by index
 * from FontRegistry. Every setText variant normalizes dashes, copies the text into the buffer and
 * calls refresh, which re-runs layout and makes the box visible. Layout either wraps at maxWidth
 * or, when shrinking is on, truncates with an ellipsis until the text fits, recording the result
 * in overflowed. draw re-lays out when alpha or scale track the anchor, then draws at the anchor
 * position plus offsets, or at the offsets alone. Anchor-dependent flags are forced false when
 * there is no anchor.
 */
package animation;

import com.badlogic.gdx.graphics.Color;

import app.geom.MathUtils;

import app.geom.StringBuilderUtils;

import app.ai.MainGame;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import fonts.FontDrawer;

import app.fonts.FontRegistry;

import app.text.TextJoiner;

import game.board.SceneNode;

/**
 * A block of text laid out with one of the shared fonts, optionally placed relative to a scene node.
 */
public class TextBox
{
	/**
	 * getText returns this buffer itself, so edits made through it are not laid out until refresh
	 * or updateLayout runs.
	 */
	public final StringBuilder text;
	public final GlyphLayout layoutBounds;
	public final SceneNode anchor;
	public int alignment;
	public final Color textColor;
	public int fontIndex;
	public boolean followsAnchor;
	public boolean autoScale;
	public boolean inheritAlpha;
	public boolean visible;
	public float maxWidth;
	public boolean wrap;
	public boolean canShrink;
	public boolean overflowed;
	public float fontScale;
	public float lineSpacing;
	public float offsetX;
	public float offsetY;

	public TextBox(SceneNode anchor, int initialCapacity)
	{
		this.layoutBounds = new GlyphLayout();
		this.textColor = new Color();
		this.fontIndex = 0;
		this.text = new StringBuilder(initialCapacity + 1);
		this.anchor = anchor;
		// Runs last because it reads anchor to decide the anchor-following flags.
		this.reset();
	}

	public TextBox(int initialCapacity)
	{
		this(null, initialCapacity);
	}

	/**
	 * Splits src into lines. For each line with a colon, the part up to and including the last
	 * colon goes to keys and the rest to values, so "HP: 10" gives "HP:" and " 10". Both boxes get
	 * a newline for each newline in src, which keeps the rows aligned even for lines without a
	 * colon. If the two laid-out widths together exceed 95% of the screen width, both boxes are
	 * reset and false is returned.
	 */
	public static boolean layoutPairs(String src, TextBox keys, TextBox values)
	{
		String keyText = "";
		String valText = "";

		int start = 0;
		while (start < src.length())
		{
			int separator = -1;
			int end;
			for (end = start; end < src.length() && src.charAt(end) != '\n'; ++end)
			{
				// Later colons overwrite earlier ones, so the split falls at the last colon of the
				// line.
				if (src.charAt(end) == ':')
				{
					separator = end;
				}
			}

			// A colon at the very start of src does not count, since separator must be above 0.
			if (separator > 0)
			{
				++separator;

				keyText = TextJoiner.join(keyText, src.substring(start, separator));
				valText = TextJoiner.join(valText, src.substring(separator, end));
			}

			if (start == end || end < src.length())
			{
				keyText = TextJoiner.join(keyText, "\n");
				valText = TextJoiner.join(valText, "\n");
			}

			// Skips the newline that ended the line.
			start = end + 1;
		}

		// setText lays each column out once just to measure it.
		float keyW = keys.setText(keyText).getLayoutWidth();
		float valW = values.setText(valText).getLayoutWidth();

		// Both widths are checked against 95% of the screen width.
		float maxW = MainGame.screenBounds.width * 0.95f;

		if (keyW + valW > maxW)
		{
			keys.reset();
			values.reset();

			return false;
		}
		else
		{
			// The offset starts at 10 zoom-scaled units and shifts toward the narrower column.
			// With maxW 950 (half 475), keyW 500 adds 25, while keyW 300 with valW 520 subtracts
			// 45.
			float offset = MathUtils.scaleByZoom(10);
			float halfMaxW = maxW * 0.5f;

			if (keyW > halfMaxW)
			{
				offset += keyW - halfMaxW;
			}
			else if (valW > halfMaxW)
			{
				offset += halfMaxW - valW;
			}

			// Alignment is set before the text so the final layout uses it; both boxes are
			// detached from any anchor, which makes the offset absolute.
			keys.setAlignXOffset(16, offset).setText(keyText);
			values.setAlignXOffset(8, offset).setText(valText);
			return true;
		}
	}

	public TextBox setAlignXOffset(int newAlignment, float newOffsetX)
	{
		return this.setAlignAndOffsetDetached(newAlignment, newOffsetX, offsetY);
	}

	public TextBox setOffsetX(float newOffsetX)
	{
		return this.setAlignAndOffsetDetached(alignment, newOffsetX, offsetY);
	}

	public TextBox setOffsetY(float newOffsetY)
	{
		return this.setAlignAndOffsetDetached(alignment, offsetX, newOffsetY);
	}

	public TextBox setAlignY(int newAlignment, float newOffsetY)
	{
		return this.setAlignAndOffsetDetached(newAlignment, offsetX, newOffsetY);
	}

	public TextBox setColor(float r, float g, float b)
	{
		return this.setColorRgba(r, g, b, 1);
	}

	public TextBox setColorRgba(float r, float g, float b, float a)
	{
		this.textColor.set(r, g, b, a);
		return this;
	}

	public TextBox setColorObject(Color c)
	{
		this.textColor.set(c);
		return this;
	}

	public TextBox setFontIndex(int fontIndex)
	{
		this.fontIndex = fontIndex;
		return this;
	}

	public TextBox setLineSpacing(float lines)
	{
		this.lineSpacing = lines;
		return this;
	}

	public TextBox setAlpha(float a)
	{
		this.textColor.a = a;
		return this;
	}

	public TextBox setAlignAndOffset(int newAlignment, float newOffsetX, float newOffsetY)
	{
		this.offsetX = newOffsetX;
		this.offsetY = newOffsetY;

		this.alignment = newAlignment;
		return this;
	}

	public TextBox setAnchoredAlignOffset(int alignment, float x, float y)
	{
		this.setFollowAnchor(true);
		return this.setAlignAndOffset(alignment, x, y);
	}

	public TextBox setFontScale(float scale)
	{
		this.fontScale = scale;
		return this;
	}

	/**
	 * Truncation mode: updateLayout cuts the text with an ellipsis until it fits within w.
	 */
	public TextBox setMaxWidth(float w)
	{
		this.maxWidth = w;
		this.wrap = false;
		this.canShrink = true;
		return this;
	}

	public TextBox setVisible(boolean val)
	{
		this.visible = val;
		return this;
	}

	/**
	 * Passes the width to the font layout, which wraps the text at it, instead of trimming
	 * characters.
	 */
	public TextBox setWrapWidth(float w)
	{
		this.maxWidth = w;
		this.wrap = true;
		this.canShrink = false;
		return this;
	}

	public TextBox show()
	{
		return this.setVisible(true);
	}

	/**
	 * Clears overflowed, then lays out with the font at fontIndex. In the non-wrap path the loop
	 * lays out first, so layoutBounds is always refreshed. It stops as soon as the width fits,
	 * shrinking is off or truncateWithEllipsis returns false. Cut characters are removed from the
	 * buffer itself, and overflowed holds the last truncation result.
	 */
	public final void updateLayout()
	{
		this.overflowed = false;

		FontDrawer fontData = FontRegistry.instance().fonts[this.fontIndex];
		if (this.wrap)
		{
			// The wrap path lets the font fit the text into maxWidth, and the text is not
			// changed.
			fontData.layout(this.layoutBounds, this.text.toString(), this.fontScale, this.lineSpacing, this.textColor, this.alignment, this.maxWidth, this.wrap);
		}
		else
		{
			// Shorten the text until it fits, remembering whether anything was cut
			while (fontData.layout(this.layoutBounds, this.text.toString(), this.fontScale, this.lineSpacing, this.textColor, this.alignment, 0, false) > this.maxWidth
					&& this.canShrink && (this.overflowed = StringBuilderUtils.truncateWithEllipsis(this.text)))
			{
			}
		}
	}

	public TextBox refresh()
	{
		this.updateLayout();
		this.show();
		return this;
	}

	public TextBox setTextInt(int i)
	{
		StringBuilderUtils.setInt(this.text, i);
		return this.refresh();
	}

	public TextBox setText(String panelText)
	{
		StringBuilderUtils.setString(this.text, this.normalizeDashes(panelText));
		return this.refresh();
	}

	public TextBox setTextBuilder(StringBuilder sb)
	{
		StringBuilderUtils.setBuilder(this.text, this.normalizeDashesBuilder(sb));
		return this.refresh();
	}

	/**
	 * setAlignAndOffsetDetached runs after setFollowAnchor(true), so a reset box ends up not
	 * following its anchor, with alignment 8 and offset (0, 0). setText("") shows the box, so hide
	 * must come after it.
	 */
	public TextBox reset()
	{
		this.overflowed = false;
		this.setFollowAnchor(true);
		this.setAutoScale(false);
		this.setInheritAlpha(false);
		this.setColorObject(Colors.DEFAULT_TEXT);
		this.setFontScale(1);
		this.setLineSpacing(1);
		this.clearMaxWidth();
		this.setAlignAndOffsetDetached(8, 0, 0);
		this.setText("");
		this.hide();
		return this;
	}

	public TextBox clearMaxWidth()
	{
		// With canShrink false the layout loop runs once, whatever the text width.
		this.maxWidth = 0;
		this.wrap = false;
		this.canShrink = false;
		return this;
	}

	public void draw()
	{
		if (this.isVisible())
		{
			// Layout is redone only when the alpha or the anchor's average size actually differs,
			// compared exactly.
			boolean update = false;

			// inheritAlpha and autoScale can only be true when an anchor exists, so these reads
			// never meet a null anchor.
			if (this.inheritAlpha && this.textColor.a != this.anchor.getAlpha())
			{
				this.textColor.a = this.anchor.getAlpha();
				update = true;
			}

			if (this.autoScale && this.fontScale != this.anchor.getAverageSize())
			{
				this.fontScale = this.anchor.getAverageSize();
				update = true;
			}

			if (update)
			{
				this.updateLayout();
			}

			FontDrawer fontData = FontRegistry.instance().fonts[this.fontIndex];
			if (this.followsAnchor)
			{
				// Following boxes draw at the anchor's position plus the offsets; detached boxes
				// use the offsets as absolute coordinates.
				fontData.draw(this.layoutBounds, this.anchor.getPosX() + this.offsetX, this.anchor.getPosY() + this.offsetY, this.alignment, this.fontScale);
			}
			else
			{
				fontData.draw(this.layoutBounds, this.offsetX, this.offsetY, this.alignment, this.fontScale);
			}
		}
	}

	public float getLayoutHeight()
	{
		return this.layoutBounds.height;
	}

	public StringBuilder getText()
	{
		return this.text;
	}

	public float getLayoutWidth()
	{
		return this.layoutBounds.width;
	}

	public float getOffsetX()
	{
		return this.offsetX;
	}

	public float getOffsetY()
	{
		return this.offsetY;
	}

	public TextBox hide()
	{
		return this.setVisible(false);
	}

	public TextBox enableInheritAlpha()
	{
		return this.setInheritAlpha(true);
	}

	public TextBox setInheritAlpha(boolean val)
	{
		// Forced false without an anchor, because draw reads the anchor's alpha when this is set.
		this.inheritAlpha = val && this.anchor != null;
		return this;
	}

	public TextBox followAnchor()
	{
		return this.setFollowAnchor(true);
	}

	public TextBox setFollowAnchor(boolean val)
	{
		this.followsAnchor = val && this.anchor != null;
		return this;
	}

	public TextBox enableAutoScale()
	{
		return this.setAutoScale(true);
	}

	public TextBox setAutoScale(boolean val)
	{
		this.autoScale = val && this.anchor != null;
		return this;
	}

	public boolean isOverflowing()
	{
		return this.overflowed;
	}

	public boolean isVisible()
	{
		return this.visible;
	}

	/**
	 * Null comes back as null.
	 */
	public String normalizeDashes(String s)
	{
		// Replaces dash variants with "-", the right single quote with "'" and drops narrow no-break spaces
		return s != null ? s.replaceAll("[\\\u2011\\\u2212\\\u2013\\\u2014\\\ufe63\\\uff0d\\\u2010]", "-").replaceAll("\u2019", "'").replaceAll("\\\u202f", "") : s;
	}

	public StringBuilder normalizeDashesBuilder(StringBuilder sb)
	{
		// Rewrites sb in place and passes that same builder on.
		return sb == null ? null : StringBuilderUtils.setString(sb, this.normalizeDashes(sb.toString()));
	}

	public TextBox setAlignAndOffsetDetached(int newAlignment, float newOffsetX, float newOffsetY)
	{
		// setAlignXOffset, setOffsetX, setOffsetY and setAlignY all route here, so each of them
		// stops the box following its anchor; setAnchoredAlignOffset turns following back on.
		this.setFollowAnchor(false);
		return this.setAlignAndOffset(newAlignment, newOffsetX, newOffsetY);
	}
}
