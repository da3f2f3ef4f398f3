/*
 * Stand-in for AndEngine's AnimatedSprite: shows one tile of its tiled region at a time. animate
 * shows the first of the given frames at once, then steps through them as engine time passes, each
 * for its duration in milliseconds; it plays them once, for ever, or once plus a number of loops,
 * then stays on the last frame. A new animate replaces the one running.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	public static final int LOOP_CONTINUOUS = -1;

	private final ITiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mFrameIndex;
	private float mFrameMilliseconds;
	private int mLoopCount;
	private int mRemainingLoopCount;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion,
				pVertexBufferObjectManager);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public AnimatedSprite(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	public void animate(long[] pFrameDurations, int[] pFrames) {
		animate(pFrameDurations, pFrames, true);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop) {
		animate(pFrameDurations, pFrames, pLoop, null);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop,
			IAnimationListener pAnimationListener) {
		animate(pFrameDurations, pFrames, pLoop ? LOOP_CONTINUOUS : 0,
				pAnimationListener);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, int pLoopCount) {
		animate(pFrameDurations, pFrames, pLoopCount, null);
	}

	/**
	 * @param pLoopCount
	 *            LOOP_CONTINUOUS, or how many times to play the frames again after the first
	 */
	public void animate(long[] pFrameDurations, int[] pFrames, int pLoopCount,
			IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoopCount = pLoopCount;
		mRemainingLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mFrameIndex = 0;
		mFrameMilliseconds = 0;
		mCurrentTileIndex = pFrames[0];
		mAnimationRunning = true;
		if (pAnimationListener != null) {
			pAnimationListener.onAnimationStarted(this, pLoopCount);
		}
	}

	/* A listener may call animate again, so the loop reads the fields afresh. */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mAnimationRunning) {
			mFrameMilliseconds += pSecondsElapsed * 1000;
		}
		while (mAnimationRunning
				&& mFrameMilliseconds >= mFrameDurations[mFrameIndex]) {
			mFrameMilliseconds -= mFrameDurations[mFrameIndex];
			final IAnimationListener listener = mAnimationListener;
			final int oldFrameIndex = mFrameIndex;
			boolean looped = false;
			if (mFrameIndex + 1 < mFrames.length) {
				mFrameIndex++;
			} else if (mLoopCount == LOOP_CONTINUOUS || mRemainingLoopCount > 0) {
				if (mLoopCount != LOOP_CONTINUOUS) {
					mRemainingLoopCount--;
				}
				mFrameIndex = 0;
				looped = true;
			} else {
				mAnimationRunning = false;
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				continue;
			}
			mCurrentTileIndex = mFrames[mFrameIndex];
			if (listener != null) {
				if (looped) {
					listener.onAnimationLoopFinished(this, mRemainingLoopCount,
							mLoopCount);
				}
				listener.onAnimationFrameChanged(this, oldFrameIndex, mFrameIndex);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	@Override
	protected ITextureRegion getDrawnRegion() {
		return mTiledTextureRegion.getTextureRegion(mCurrentTileIndex);
	}

	public interface IAnimationListener {

		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount);

		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex);

		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount);

		public void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
