/*
 * Stand-in for AndEngine's TextureManager: the atlases need no GPU memory here.
 */
package org.andengine.opengl.texture;

public class TextureManager {
}
