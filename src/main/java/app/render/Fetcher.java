/*
 * Turns a file path into a libGDX Texture in one of two ways. EngineTextureFactory returns the
 * texture an AssetManager already holds for that path, so the manager owns it.
 * ConfigTextureFactory builds a new Texture from an internal file on every call and applies the
 * stored filter, wrap and mipmap settings, leaving disposal to the caller.
 */
package app.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;

public interface Fetcher {
	public Texture load (String file);

	public static class EngineTextureFactory implements Fetcher {
		public final AssetManager assetManager;
		public EngineTextureFactory (AssetManager assetManager) {
			this.assetManager = assetManager;
		}
		@Override
		public Texture load (String file) {
			return assetManager.get(file, Texture.class);
		}
	}

	public static class ConfigTextureFactory implements Fetcher {
		public TextureFilter minFilter = TextureFilter.Linear, magFilter = TextureFilter.Linear;
		public TextureWrap wrapS = TextureWrap.Repeat, wrapT = TextureWrap.Repeat;
		public boolean mipmaps = false;

		public ConfigTextureFactory () {
		}

		public ConfigTextureFactory (TextureFilter minFilter, TextureFilter magFilter, TextureWrap wrapS, TextureWrap wrapT, boolean mipmaps) {
			this.minFilter = minFilter;
			this.magFilter = magFilter;
			this.wrapS = wrapS;
			this.wrapT = wrapT;
			this.mipmaps = mipmaps;
		}

		@Override
		public Texture load (String file) {
			// A null format keeps the image file's own pixel format.
			Texture texture = new Texture(Gdx.files.internal(file), null, mipmaps);
			texture.setFilter(minFilter, magFilter);
			texture.setWrap(wrapS, wrapT);
			return texture;
		}
	}
}
