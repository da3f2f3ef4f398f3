/*
 * Stand-in for AndEngine's IUpdateHandler: called with the seconds elapsed at each engine tick.
 */
package org.andengine.engine.handler;

public interface IUpdateHandler {

	public void onUpdate(float pSecondsElapsed);
}
