/*
 * Stand-in for AndEngine's Sprite: draws its texture region stretched to its size, and is a touch
 * area that contains the points inside its rectangle as its parents place, scale and turn it (none
 * under a parent scaled to 0).
 */
package org.andengine.entity.sprite;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity implements ITouchArea {
	private final ITextureRegion mTextureRegion;

	public Sprite(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		mTextureRegion = pTextureRegion;
	}

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(),
				pTextureRegion, pVertexBufferObjectManager);
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	@Override
	public boolean contains(float pX, float pY) {
		final Matrix sceneToLocal = new Matrix();
		if (!getLocalToSceneMatrix().invert(sceneToLocal)) {
			return false;
		}
		final float[] point = { pX, pY };
		sceneToLocal.mapPoints(point);
		return point[0] >= 0 && point[0] < mWidth && point[1] >= 0
				&& point[1] < mHeight;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pSceneX,
			float pSceneY) {
		return false;
	}

	/**
	 * Whether the two sprites' rectangles, in scene pixels, overlap.
	 */
	public boolean collidesWith(Sprite pOtherSprite) {
		return RectF.intersects(getSceneRectangle(),
				pOtherSprite.getSceneRectangle());
	}

	private RectF getSceneRectangle() {
		final RectF rectangle = new RectF(0, 0, mWidth, mHeight);
		getLocalToSceneMatrix().mapRect(rectangle);
		return rectangle;
	}

	@Override
	protected void draw(Canvas pCanvas, float pAlpha) {
		final ITextureRegion region = getDrawnRegion();
		final int x = (int) region.getTextureX();
		final int y = (int) region.getTextureY();
		final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAlpha(Math.round(255 * Math.max(0, Math.min(1, pAlpha))));
		pCanvas.drawBitmap(region.getTexture().getBitmap(), new Rect(x, y, x
				+ (int) region.getWidth(), y + (int) region.getHeight()),
				new RectF(0, 0, mWidth, mHeight), paint);
	}

	/**
	 * The region drawn now: an animated sprite draws its current tile.
	 */
	protected ITextureRegion getDrawnRegion() {
		return mTextureRegion;
	}
}
