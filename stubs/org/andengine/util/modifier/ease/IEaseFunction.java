/*
 * Stand-in for AndEngine's IEaseFunction: maps the time passed to the part of the change done.
 */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {

	public float getPercentage(float pSecondsElapsed, float pDuration);
}
