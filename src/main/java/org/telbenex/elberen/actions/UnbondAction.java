/*
 * Splits a bonded compound back into its members when the two-particle site pairs it with an empty
 * particle, in either order. A slot counts as the compound when its type equals bondParticleName,
 * and it is then cast to CompoundParticle. The compound's first member always lands in slot 0 and
 * its second in slot 1, whichever slot held it, and the empty particle is dropped. For example,
 * [ab, E] and [E, ab] both become [a, b].
 */
package org.telbenex.elberen.actions;

import org.telbenex.elberen.common.core.CompoundParticle;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.Site;

//------------------------------------------------------------------------------------------------------
//----------------------------------UNBOUND ACTION -----------------------------------------------------
/**  Inverse of BinaryBondAction. */
public class UnbondAction extends AbstractAction {
	public UnbondAction(Particle emptyParticle, String bondParticleName) {
		setArity(2);
		this.emptyParticle = emptyParticle;
		this.bondParticleName = bondParticleName;
	}

	@Override
	public void apply(Site site) {
		// The arity is 2, set in the constructor.
		if (site.getParticles().length != getArity())
			throw new IllegalArgumentException("Invalid site length: " + site.getParticles().length);

		Particle[] particles = site.getParticles();
		Particle emptyP = null;
		CompoundParticle compoundP = null;
		
		if (particles[0].getType().equals(emptyParticle.getType())) {
			emptyP = particles[0];
		} else
		if (particles[0].getType().equals(bondParticleName)) 
			{
				compoundP = (CompoundParticle)particles[0];
			}
		
		// A second empty or compound slot overwrites the first match, so a site of two compounds
		// leaves emptyP null and returns unchanged.
		if (particles[1].getType().equals(emptyParticle.getType())) {
			emptyP = particles[1];
		} else
		if (particles[1].getType().equals(bondParticleName)) 
			{
				compoundP = (CompoundParticle)particles[1];
			}

		
		if (emptyP == null || compoundP == null)
			return;
		
		particles[0] = compoundP.getParticles()[0];
		particles[1] = compoundP.getParticles()[1];
	}

	private final Particle emptyParticle;
	private final String bondParticleName;

}
