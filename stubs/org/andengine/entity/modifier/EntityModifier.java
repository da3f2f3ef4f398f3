/*
 * Stand-in for AndEngine's EntityModifier: the base of the modifiers that take a duration. It moves
 * each of its values from its start to its end over the duration, eased where an ease function is
 * given, hands them to onSetValues, and tells its listener when it starts and finishes.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mListener;
	private final IEaseFunction mEaseFunction;
	/* Pairs of start and end values. */
	private final float[] mFromTo;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(float pDuration,
			IEntityModifierListener pListener, IEaseFunction pEaseFunction,
			float... pFromTo) {
		mDuration = pDuration;
		mListener = pListener;
		mEaseFunction = pEaseFunction;
		mFromTo = pFromTo;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		final float percentage;
		if (mSecondsElapsed >= mDuration) {
			percentage = 1;
		} else if (mEaseFunction != null) {
			percentage = mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
		} else {
			percentage = mSecondsElapsed / mDuration;
		}
		final float[] values = new float[mFromTo.length / 2];
		for (int i = 0; i < values.length; i++) {
			values[i] = mFromTo[2 * i] + (mFromTo[2 * i + 1] - mFromTo[2 * i])
					* percentage;
		}
		onSetValues(pItem, values);
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	protected abstract void onSetValues(IEntity pItem, float[] pValues);

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}
}
