/*
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: decodes an asset image into an
 * atlas and returns its region; a missing or unreadable asset fails.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	/**
	 * This stub decodes the image at once and uses pAssetPath as given, while AndEngine's prefixes
	 * the asset base path and decodes when the atlas loads.
	 */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas,
			Context pContext, String pAssetPath, int pTextureX, int pTextureY) {
		final Bitmap bitmap = decodeAsset(pContext, pAssetPath);
		pAtlas.addBitmap(bitmap, pTextureX, pTextureY);
		return new TextureRegion(pAtlas, pTextureX, pTextureY,
				bitmap.getWidth(), bitmap.getHeight());
	}

	public static TiledTextureRegion createTiledFromAsset(
			BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath,
			int pTextureX, int pTextureY, int pTileColumns, int pTileRows) {
		final Bitmap bitmap = decodeAsset(pContext, pAssetPath);
		pAtlas.addBitmap(bitmap, pTextureX, pTextureY);
		return TiledTextureRegion.create(pAtlas, pTextureX, pTextureY,
				bitmap.getWidth(), bitmap.getHeight(), pTileColumns, pTileRows);
	}

	/**
	 * The region is placed when the atlas is built.
	 */
	public static TextureRegion createFromAsset(
			BuildableBitmapTextureAtlas pAtlas, Context pContext,
			String pAssetPath) {
		return pAtlas.addSource(decodeAsset(pContext, pAssetPath));
	}

	private static Bitmap decodeAsset(Context pContext, String pAssetPath) {
		Bitmap bitmap = null;
		try {
			final InputStream in = pContext.getAssets().open(pAssetPath);
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading " + pAssetPath, e);
		}
		if (bitmap == null) {
			throw new IllegalArgumentException("Failed decoding " + pAssetPath);
		}
		return bitmap;
	}
}
