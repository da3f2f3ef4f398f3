/*
 * Stand-in for AndEngine's RatioResolutionPolicy: holds the ratio's width and height; the render
 * view here always fills its layout.
 */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
		mRatio = pWidthRatio / pHeightRatio;
	}
}
