/*
 * Interface for a pipeline that compares itself with SamplerKey values and looks up texture
 * indices.
 */
package app.render;

import com.badlogic.gdx.graphics.GLTexture;

public interface Pipeline {
	public void prepare ();
	public void reset ();
	public int compareWith (SamplerKey other);
	public int size ();
	public void flush ();
	public int count ();
	public int indexOf (GLTexture key);
}
