/*
 * Stand-in for AndEngine's ZoomCamera: the game neither zooms nor scrolls, so it holds its bounds flag.
 */
package org.andengine.engine.camera;

public class ZoomCamera extends Camera {
	private boolean mBoundsEnabled;

	public ZoomCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBoundsEnabled(boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
	}
}
