/*
 * Rearranges the members of a compound particle held by a one-particle site, and leaves any other
 * particle unchanged. apply checks the site size and hands compounds to innerSwap. innerSwap finds
 * one nested compound and one other member of the outer compound. It swaps that member with a
 * randomly chosen member of the nested compound, printing the compound before and after.
 */
package org.telbenex.elberen.actions;

import org.telbenex.elberen.common.core.CompoundParticle;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.Site;
import org.telbenex.elberen.common.utils.Utils;

//------------------------------------------------------------------------------------------------------
//-----------------------------------INNER SWAP ACTION -------------------------------------------------
/** Action represents swap particle inside compound particle. */
public class InnerSwapAction extends AbstractAction {
	public InnerSwapAction(){
		setArity(1);
	}
	@Override
	public void apply(Site site) {
		if (site.getParticles().length != 1)
			throw new IllegalArgumentException("Incorrect arity");

		Particle particle = site.getParticles()[0];
		
		if (particle instanceof CompoundParticle)
			innerSwap((CompoundParticle)particle);
	}
	
	private void innerSwap(CompoundParticle compoundParticle) {
		Particle[] particles = compoundParticle.getParticles();
		if (particles.length < 2)
			throw new IllegalArgumentException("particles.length < 2");

		CompoundParticle someCompound = null;
		Particle someParticle = null;
		int someParticleIdx = -1;
		
		// The first CompoundParticle met becomes someCompound, and the first other element,
		// compound or not, becomes someParticle; the loop stops once both are found, e.g. [A, (B
		// C), D] gives someParticle A at index 0 and someCompound (B C).
		for (int i = 0; i < particles.length; ++i) {
			Particle p =  particles[i]; 
			if (someCompound == null && p instanceof CompoundParticle)
			{
				someCompound = (CompoundParticle) p;
				continue;
			}
			
			if (someParticle == null)
			{
				someParticle = p;
				someParticleIdx = i;
			}
			
			if (someParticle != null && someCompound != null)
			{
				break;
			}
		}
		
		System.out.println("Inner Swap before: " + compoundParticle);

		// When no member is compound there is nothing to swap into; the "before" line has already
		// been printed.
		if (someParticle == null || someCompound == null)
			return;
		
		Particle[] innerParticles = someCompound.getParticles();
		// Picks an index through Utils.rand, bounded by 0 and the last index of the nested
		// compound's members.
		int innerIdx = Utils.rand(0, innerParticles.length - 1);
		// Exchanges the two by writing into the arrays that getParticles returned, e.g. [A, (B C)]
		// with index 1 becomes [C, (B A)].
		particles[someParticleIdx] = innerParticles[innerIdx];
		innerParticles[innerIdx] = someParticle;

		System.out.println("Inner Swap after: " + compoundParticle);
	}

}
