/*
 * Packs a GL texture with its min and mag filters and its S and T wraps into one mutable key.
 * equals requires the same texture object and the same enum values, and hashCode folds the same
 * fields, so equal keys hash alike. compareTo sorts by texture target, then texture handle, then
 * the four settings. assign and copyFrom overwrite every field in place, so a key must not change
 * while it sits in a hashed or sorted collection.
 */
package app.render;

import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;

public class SamplerKey<T extends GLTexture> implements Comparable<SamplerKey<T>> {
	public T source = null;
	public TextureFilter minFilter, magFilter;
	public TextureWrap wrapS, wrapT;

	/**
	 * Filters and wraps stay null; compareTo and hashCode count null as 0.
	 */
	public SamplerKey (T source) {
		this(source, null, null, null, null);
	}

	public SamplerKey () {
	}

	public SamplerKey (T source, TextureFilter minFilter, TextureFilter magFilter, TextureWrap wrapS, TextureWrap wrapT) {
		assign(source, minFilter, magFilter, wrapS, wrapT);
	}

	public void assign (T source, TextureFilter minFilter, TextureFilter magFilter, TextureWrap wrapS, TextureWrap wrapT) {
		this.source = source;
		this.minFilter = minFilter;
		this.magFilter = magFilter;
		this.wrapS = wrapS;
		this.wrapT = wrapT;
	}

	@Override
	public boolean equals (Object obj) {
		if (obj == null) return false;
		if (obj == this) return true;
		if (! (obj instanceof SamplerKey)) return false;
		// Source is compared by reference, so two distinct texture objects never match even with
		// equal settings.
		SamplerKey<?> other = (SamplerKey<?>)obj;
		return other.source == source && other.minFilter == minFilter && other.magFilter == magFilter && other.wrapS == wrapS
			&& other.wrapT == wrapT;
	}

	@Override
	public int compareTo (SamplerKey<T> other) {
		if (other == this) return 0;
		// Orders by source glTarget, then source texture handle, then the filter and wrap GL enums; a null field
		// counts as 0.
		int sourceId = source == null ? 0 : source.glTarget, otherSourceId = other.source == null ? 0 : other.source.glTarget;
		// The subtraction gives the sign; keys that share a target and handle sort next to each
		// other, ordered by their sampler settings.
		if (sourceId != otherSourceId) return sourceId - otherSourceId;
		int sourceHash = source == null ? 0 : source.getTextureObjectHandle(), otherSourceHash = other.source == null ? 0 : other.source.getTextureObjectHandle();
		if (sourceHash != otherSourceHash) return sourceHash - otherSourceHash;
		if (minFilter != other.minFilter) return (minFilter == null ? 0 : minFilter.getGLEnum()) - (other.minFilter == null ? 0 : other.minFilter.getGLEnum());
		if (magFilter != other.magFilter) return (magFilter == null ? 0 : magFilter.getGLEnum()) - (other.magFilter == null ? 0 : other.magFilter.getGLEnum());
		if (wrapS != other.wrapS) return (wrapS == null ? 0 : wrapS.getGLEnum()) - (other.wrapS == null ? 0 : other.wrapS.getGLEnum());
		if (wrapT != other.wrapT) return (wrapT == null ? 0 : wrapT.getGLEnum()) - (other.wrapT == null ? 0 : other.wrapT.getGLEnum());
		return 0;
	}

	/**
	 * The bound V extends T lets a key for a texture subtype be copied into this one.
	 */
	public <V extends T> void copyFrom (SamplerKey<V> other) {
		source = other.source;
		minFilter = other.minFilter;
		magFilter = other.magFilter;
		wrapS = other.wrapS;
		wrapT = other.wrapT;
	}

	@Override
	public int hashCode () {
		// Each field is folded in base 811 in a long; XOR of the high and low halves keeps every
		// field in the int. Only wrapT.getGLEnum() = 3 set gives 3.
		long v = 0;
		// Equal keys share every folded field, which keeps hashCode consistent with equals.
		v = v * 811 + (source == null ? 0 : source.glTarget);
		v = v * 811 + (source == null ? 0 : source.getTextureObjectHandle());
		v = v * 811 + (minFilter == null ? 0 : minFilter.getGLEnum());
		v = v * 811 + (magFilter == null ? 0 : magFilter.getGLEnum());
		v = v * 811 + (wrapS == null ? 0 : wrapS.getGLEnum());
		v = v * 811 + (wrapT == null ? 0 : wrapT.getGLEnum());
		return (int)(v ^ (v >> 32));
	}
}
