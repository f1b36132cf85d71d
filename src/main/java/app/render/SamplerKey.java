package app.render;

import o4.k_2;
import o4.q_2.b_2;
import o4.q_2.c_2;

public class SamplerKey<T extends k_2> implements Comparable<SamplerKey<T>> {
	public T source = null;
	public b_2 minFilter, magFilter;
	public c_2 wrapS, wrapT;

	public SamplerKey (T source) {
		this(source, null, null, null, null);
	}

	/**
	 * Leaves every field null until assign or copyFrom sets them.
	 */
	public SamplerKey () {
	}

	public SamplerKey (T source, b_2 minFilter, b_2 magFilter, c_2 wrapS, c_2 wrapT) {
		assign(source, minFilter, magFilter, wrapS, wrapT);
	}

	public void assign (T source, b_2 minFilter, b_2 magFilter, c_2 wrapS, c_2 wrapT) {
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
		SamplerKey<?> other = (SamplerKey<?>)obj;
		// Equality is by reference: same source object and same filter and wrap values.
		return other.source == source && other.minFilter == minFilter && other.magFilter == magFilter && other.wrapS == wrapS
			&& other.wrapT == wrapT;
	}

	@Override
	public int compareTo (SamplerKey<T> other) {
		if (other == this) return 0;
		// Orders by source U, then source r0, then the filter and wrap U values; a null field
		// counts as 0.
		int sourceId = source == null ? 0 : source.U, otherSourceId = other.source == null ? 0 : other.source.U;
		if (sourceId != otherSourceId) return sourceId - otherSourceId;
		int sourceHash = source == null ? 0 : source.r0(), otherSourceHash = other.source == null ? 0 : other.source.r0();
		if (sourceHash != otherSourceHash) return sourceHash - otherSourceHash;
		if (minFilter != other.minFilter) return (minFilter == null ? 0 : minFilter.U) - (other.minFilter == null ? 0 : other.minFilter.U);
		if (magFilter != other.magFilter) return (magFilter == null ? 0 : magFilter.U) - (other.magFilter == null ? 0 : other.magFilter.U);
		if (wrapS != other.wrapS) return (wrapS == null ? 0 : wrapS.U) - (other.wrapS == null ? 0 : other.wrapS.U);
		if (wrapT != other.wrapT) return (wrapT == null ? 0 : wrapT.U) - (other.wrapT == null ? 0 : other.wrapT.U);
		return 0;
	}

	/**
	 * V extends T allows copying from a key whose source type is narrower.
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
		// field in the int. Only wrapT.U = 3 set gives 3.
		long v = 0;
		v = v * 811 + (source == null ? 0 : source.U);
		v = v * 811 + (source == null ? 0 : source.r0());
		v = v * 811 + (minFilter == null ? 0 : minFilter.U);
		v = v * 811 + (magFilter == null ? 0 : magFilter.U);
		v = v * 811 + (wrapS == null ? 0 : wrapS.U);
		v = v * 811 + (wrapT == null ? 0 : wrapT.U);
		return (int)(v ^ (v >> 32));
	}
}
