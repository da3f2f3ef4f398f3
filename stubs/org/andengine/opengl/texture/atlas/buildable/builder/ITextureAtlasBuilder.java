/*
 * Stand-in for AndEngine's ITextureAtlasBuilder: places the regions of a buildable atlas.
 */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.region.TextureRegion;

public interface ITextureAtlasBuilder<S, T> {

	/**
	 * Sets each region's position in a pWidth x pHeight atlas.
	 *
	 * @throws TextureAtlasBuilderException
	 *             when a region does not fit
	 */
	public void build(int pWidth, int pHeight, List<TextureRegion> pRegions)
			throws TextureAtlasBuilderException;

	public static class TextureAtlasBuilderException extends Exception {
		private static final long serialVersionUID = 1L;

		public TextureAtlasBuilderException(String pMessage) {
			super(pMessage);
		}
	}
}
