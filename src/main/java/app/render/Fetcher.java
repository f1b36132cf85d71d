package app.render;

import h4.e_2;
import o4.q_2;
import o4.q_2.b_2;
import o4.q_2.c_2;

public interface Fetcher {
	public q_2 load (String file);

	public static class EngineTextureFactory implements Fetcher {
		public final e_2 engine;
		public EngineTextureFactory (e_2 engine) {
			this.engine = engine;
		}
		@Override
		public q_2 load (String file) {
			return engine.W0(file, q_2.class);
		}
	}

	public static class ConfigTextureFactory implements Fetcher {
		/**
		 * No-argument defaults: linear filtering, repeat wrapping, no mipmaps.
		 */
		public b_2 minFilter = b_2.Linear, magFilter = b_2.Linear;
		public c_2 wrapS = c_2.Repeat, wrapT = c_2.Repeat;
		public boolean mipmaps = false;

		public ConfigTextureFactory () {
		}

		public ConfigTextureFactory (b_2 minFilter, b_2 magFilter, c_2 wrapS, c_2 wrapT, boolean mipmaps) {
			this.minFilter = minFilter;
			this.magFilter = magFilter;
			this.wrapS = wrapS;
			this.wrapT = wrapT;
			this.mipmaps = mipmaps;
		}

		@Override
		public q_2 load (String file) {
			// Each call builds a new texture, so loading one file twice gives two objects.
			q_2 texture = new q_2(g4.j_2.e.a(file), null, mipmaps);
			texture.s1(minFilter, magFilter);
			texture.t1(wrapS, wrapT);
			return texture;
		}
	}
}
