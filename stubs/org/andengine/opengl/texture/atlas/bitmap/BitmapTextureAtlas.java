/*
 * Stand-in for AndEngine's BitmapTextureAtlas: a bitmap of the atlas's size that the images of its
 * regions are drawn into.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private final Bitmap mBitmap;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth,
			int pHeight, TextureOptions pTextureOptions) {
		mBitmap = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888);
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public int getWidth() {
		return mBitmap.getWidth();
	}

	public int getHeight() {
		return mBitmap.getHeight();
	}

	/**
	 * Nothing to upload: the bitmap is drawn from directly.
	 */
	public void load() {
	}

	void addBitmap(Bitmap pBitmap, int pX, int pY) {
		if (pX < 0 || pY < 0 || pX + pBitmap.getWidth() > getWidth()
				|| pY + pBitmap.getHeight() > getHeight()) {
			throw new IllegalArgumentException("The image exceeds the bounds of the "
					+ getWidth() + "x" + getHeight() + " atlas");
		}
		new Canvas(mBitmap).drawBitmap(pBitmap, pX, pY, null);
	}
}
