/*
 * Stand-in for AndEngine's IParticleInitializer: sets up each new particle.
 */
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer<T> {
}
