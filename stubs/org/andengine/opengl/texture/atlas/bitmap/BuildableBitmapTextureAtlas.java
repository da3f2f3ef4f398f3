/*
 * Stand-in for AndEngine's BuildableBitmapTextureAtlas: collects its images, then build lets the
 * builder place them and draws them in.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.TextureRegion;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	private final List<Bitmap> mBitmaps = new ArrayList<Bitmap>();
	private final List<TextureRegion> mRegions = new ArrayList<TextureRegion>();

	public BuildableBitmapTextureAtlas(TextureManager pTextureManager,
			int pWidth, int pHeight, TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	TextureRegion addSource(Bitmap pBitmap) {
		final TextureRegion region = new TextureRegion(this, 0, 0,
				pBitmap.getWidth(), pBitmap.getHeight());
		mBitmaps.add(pBitmap);
		mRegions.add(region);
		return region;
	}

	/**
	 * Keeps the added images after building, so a second call places and draws them all again;
	 * AndEngine's clears them and returns the atlas.
	 */
	public void build(
			ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder)
			throws TextureAtlasBuilderException {
		pTextureAtlasBuilder.build(getWidth(), getHeight(), mRegions);
		for (int i = 0; i < mRegions.size(); i++) {
			addBitmap(mBitmaps.get(i), (int) mRegions.get(i).getTextureX(),
					(int) mRegions.get(i).getTextureY());
		}
	}
}
