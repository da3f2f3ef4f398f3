/*
 * Stand-in for AndEngine's ExpireParticleInitializer: holds the particles' life time.
 */
package org.andengine.entity.particle.initializer;

public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {
	private float mLifeTime;

	public ExpireParticleInitializer(float pLifeTime) {
		mLifeTime = pLifeTime;
	}

	public void setLifeTime(float pLifeTime) {
		mLifeTime = pLifeTime;
	}
}
