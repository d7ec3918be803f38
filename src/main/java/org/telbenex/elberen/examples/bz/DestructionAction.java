/*
 * Action that removes a destroyee from a site: it looks up a particle of the destroyee's type and,
 * if found, overwrites that array slot with the empty particle. If none is found, the site is left
 * unchanged.
 */
package org.telbenex.elberen.examples.bz;

import org.telbenex.elberen.actions.AbstractAction;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.Site;

public class DestructionAction extends AbstractAction {

	private final Particle emptyPartcile;
	private final Particle destroyeePartcile;
	
	public DestructionAction(Particle emptyPartcile,
			Particle destroyeePartcile) {
		setArity(2);
		this.emptyPartcile = emptyPartcile;
		this.destroyeePartcile = destroyeePartcile;
	}

	@Override
	public void apply(Site site) {
		Particle[] particles = site.getParticles();
		int destroyeeIndex = site.findByType(destroyeePartcile.getType());
		if (destroyeeIndex < 0) {
			return;
		}
		// Unlike construction, the same empty particle instance is stored every time, not a copy.
		particles[destroyeeIndex] = emptyPartcile;
		
	}

}
