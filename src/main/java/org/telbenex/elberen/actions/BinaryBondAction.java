package org.telbenex.elberen.actions;

import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.Site;
import org.telbenex.elberen.common.particles.SimpleCompoundParticle;

//------------------------------------------------------------------------------------------------------
//----------------------------------BINARY BOND ACTION--------------------------------------------------
/** Action which involves two non empty reactants a and b.
 * Forms a compound particle ab in place of a and leaves an empty particle in place of b. */
public class BinaryBondAction extends AbstractAction {

	public BinaryBondAction(Particle emptyParticle, String bondParticleName) {
		setArity(2);
		this.emptyParticle = emptyParticle;
		this.bondParticleName = bondParticleName;
	}

	@Override
	public void apply(Site site) {
		// Arity is fixed at 2, so any other site length is rejected before indexing.
		if (site.getParticles().length != 2)
			throw new IllegalArgumentException("Site length does not match action arity");

		Particle[] particles = site.getParticles();

		// Emptiness is judged by type, so any particle of the empty type counts as empty, not just
		// this instance.
		if (particles[0].getType().equals(emptyParticle.getType()) || particles[1].getType().equals(emptyParticle.getType())) {
			// no bonding to empty particle
			return;
		}

		// The compound takes slot 0 and the shared emptyParticle instance takes slot 1.
		Particle abParticle = new SimpleCompoundParticle(bondParticleName, particles[0], particles[1]);
		particles[0] = abParticle;
		particles[1] = emptyParticle;
	}

	private final Particle emptyParticle;
	private final String bondParticleName;
}
