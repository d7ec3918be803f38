/*
 * Action that turns an empty slot into a constructee: it looks up a particle of the empty
 * particle's type in the site and, if one is present, writes a copy of the constructee particle
 * into that array slot.
 */
package org.telbenex.elberen.examples.bz;

import org.telbenex.elberen.actions.AbstractAction;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.Site;

public class ConstructionAction extends AbstractAction {

	private final Particle emptyPartcile;
	private final Particle constructeePartcile;
	
	public ConstructionAction(Particle emptyPartcile,
			Particle constructeePartcile) {
		setArity(2);
		this.emptyPartcile = emptyPartcile;
		this.constructeePartcile = constructeePartcile;
	}

	@Override
	public void apply(Site site) {
		Particle[] particles = site.getParticles();
		int emptyIndex = site.findByType(emptyPartcile.getType());
		if (emptyIndex < 0) {
			return;
		}
		// Each construction places its own cloned instance in the slot. A particle that cannot be
		// cloned is rethrown as IllegalArgumentException.
		try {
			particles[emptyIndex] = (Particle) constructeePartcile.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalArgumentException(e);
		}
		
	}

}
