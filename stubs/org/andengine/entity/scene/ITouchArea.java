/*
 * Stand-in for AndEngine's ITouchArea: what a scene tests touches against.
 */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {

	public boolean contains(float pX, float pY);

	/**
	 * The touch, at pSceneX, pSceneY in scene pixels.
	 *
	 * @return whether it was handled
	 */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pSceneX, float pSceneY);
}
