/*
 * Stand-in for AndEngine's AccelerationParticleInitializer: holds the acceleration ranges.
 */
package org.andengine.entity.particle.initializer;

/**
 * Only stores the ranges; AndEngine's applies a random acceleration to each particle.
 */
public class AccelerationParticleInitializer<T> implements IParticleInitializer<T> {
	private final float mMinAccelerationX;
	private final float mMaxAccelerationX;
	private final float mMinAccelerationY;
	private final float mMaxAccelerationY;

	public AccelerationParticleInitializer(float pMinAccelerationX,
			float pMaxAccelerationX, float pMinAccelerationY,
			float pMaxAccelerationY) {
		mMinAccelerationX = pMinAccelerationX;
		mMaxAccelerationX = pMaxAccelerationX;
		mMinAccelerationY = pMinAccelerationY;
		mMaxAccelerationY = pMaxAccelerationY;
	}
}
