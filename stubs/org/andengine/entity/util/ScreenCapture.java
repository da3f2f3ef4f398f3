/*
 * Stand-in for AndEngine's ScreenCapture. Attached to a scene, it takes the picture in the engine's
 * next draw pass: the visible entities of that scene, then of the camera's HUD, drawn into a
 * pWidth x pHeight bitmap from the screen's top-left and written to pFilePath as a PNG.
 */
package org.andengine.entity.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.FileOutputStream;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {
	private int mCaptureWidth;
	private int mCaptureHeight;
	private String mFilePath;
	private IScreenCaptureCallback mCallback;

	public void capture(int pCaptureWidth, int pCaptureHeight,
			String pFilePath, IScreenCaptureCallback pCallback) {
		mCaptureWidth = pCaptureWidth;
		mCaptureHeight = pCaptureHeight;
		mFilePath = pFilePath;
		mCallback = pCallback;
	}

	@Override
	protected void onManagedDraw(Camera pCamera) {
		final IScreenCaptureCallback callback = mCallback;
		if (callback == null) {
			return;
		}
		mCallback = null;
		try {
			final Bitmap bitmap = Bitmap.createBitmap(mCaptureWidth,
					mCaptureHeight, Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.BLACK);
			Entity scene = this;
			while (scene.hasParent()) {
				scene = scene.getParent();
			}
			scene.drawTo(canvas, 1);
			if (pCamera.getHUD() != null) {
				pCamera.getHUD().drawTo(canvas, 1);
			}
			final FileOutputStream out = new FileOutputStream(mFilePath);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			callback.onScreenCaptureFailed(mFilePath, e);
			return;
		}
		callback.onScreenCaptured(mFilePath);
	}

	public interface IScreenCaptureCallback {

		public void onScreenCaptured(String pFilePath);

		public void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
