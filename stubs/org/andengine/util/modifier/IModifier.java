/*
 * Stand-in for AndEngine's IModifier: changes an item over time.
 */
package org.andengine.util.modifier;

public interface IModifier<T> {

	/**
	 * @return the part of pSecondsElapsed that the modifier used
	 */
	public float onUpdate(float pSecondsElapsed, T pItem);

	public boolean isFinished();

	public void reset();
}
