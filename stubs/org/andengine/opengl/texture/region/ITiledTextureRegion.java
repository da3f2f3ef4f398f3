/*
 * Stand-in for AndEngine's ITiledTextureRegion: a list of tiles; as a single region it is its first
 * tile.
 */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {

	public ITextureRegion getTextureRegion(int pTileIndex);

	public int getTileCount();
}
