/*
 * A particle built from component particles, which getParticles returns.
 */
package org.telbenex.elberen.common.core;

public interface CompoundParticle extends Particle {
	public Particle[] getParticles();
}
