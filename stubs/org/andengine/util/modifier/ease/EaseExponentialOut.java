/*
 * Stand-in for AndEngine's EaseExponentialOut: fast at first, slowing exponentially to the end.
 */
package org.andengine.util.modifier.ease;

public class EaseExponentialOut implements IEaseFunction {
	private static final EaseExponentialOut INSTANCE = new EaseExponentialOut();

	public static EaseExponentialOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		if (pSecondsElapsed >= pDuration) {
			return 1;
		}
		return 1 - (float) Math.pow(2, -10 * pSecondsElapsed / pDuration);
	}
}
