/*
 * Stand-in for AndEngine's ITextureRegion: a rectangle of an atlas's bitmap.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public interface ITextureRegion {

	public BitmapTextureAtlas getTexture();

	public float getTextureX();

	public float getTextureY();

	public float getWidth();

	public float getHeight();
}
