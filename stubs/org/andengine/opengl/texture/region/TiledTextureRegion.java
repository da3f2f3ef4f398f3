/*
 * Stand-in for AndEngine's TiledTextureRegion.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final BitmapTextureAtlas mTexture;
	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(BitmapTextureAtlas pTexture,
			ITextureRegion... pTextureRegions) {
		mTexture = pTexture;
		mTextureRegions = pTextureRegions;
	}

	/**
	 * The pWidth x pHeight rectangle at pTextureX, pTextureY cut into pTileColumns x pTileRows equal
	 * tiles, row by row.
	 */
	public static TiledTextureRegion create(BitmapTextureAtlas pTexture,
			int pTextureX, int pTextureY, int pWidth, int pHeight,
			int pTileColumns, int pTileRows) {
		final ITextureRegion[] tiles = new ITextureRegion[pTileColumns * pTileRows];
		final int tileWidth = pWidth / pTileColumns;
		final int tileHeight = pHeight / pTileRows;
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new TextureRegion(pTexture, pTextureX + (i % pTileColumns)
					* tileWidth, pTextureY + (i / pTileColumns) * tileHeight,
					tileWidth, tileHeight);
		}
		return new TiledTextureRegion(pTexture, tiles);
	}

	@Override
	public ITextureRegion getTextureRegion(int pTileIndex) {
		return mTextureRegions[pTileIndex];
	}

	@Override
	public int getTileCount() {
		return mTextureRegions.length;
	}

	@Override
	public BitmapTextureAtlas getTexture() {
		return mTexture;
	}

	/**
	 * Always tile 0 here, for all four getters; AndEngine's answer for its current tile index.
	 */
	@Override
	public float getTextureX() {
		return mTextureRegions[0].getTextureX();
	}

	@Override
	public float getTextureY() {
		return mTextureRegions[0].getTextureY();
	}

	@Override
	public float getWidth() {
		return mTextureRegions[0].getWidth();
	}

	@Override
	public float getHeight() {
		return mTextureRegions[0].getHeight();
	}
}
