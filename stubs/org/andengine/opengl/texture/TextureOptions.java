/*
 * Stand-in for AndEngine's TextureOptions: the filtering of a texture.
 */
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}
