package org.telbenex.elberen.actions;

import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.Site;

//------------------------------------------------------------------------------------------------------
//----------------------------------FLOAT ACTION -------------------------------------------------------
/** Action represents moving of particle through empty (E) particles. Action is valid for sites EE, AE, EA, AB.  */
public class FloatAction extends AbstractAction {
	public FloatAction(Particle emptyPartcile) {
		setArity(2);
		this.emptyPartcile = emptyPartcile;
	}

	@Override
	public void apply(Site site) {
		if (site.getParticles().length != 2)
			throw new IllegalArgumentException("site.getParticles().length != arity");

		Particle[] particles = site.getParticles();

		// Emptiness is judged by type. EA becomes AE and AE becomes EA, so a lone particle moves
		// across its empty neighbour. EE and AA are left as they are.
		if (particles[0].getType().equals(emptyPartcile.getType())) {
			if (particles[1].getType().equals(emptyPartcile.getType()))
				return; // EE - do nothing
			// EA -> AE
			particles[0] = particles[1];
			// The shared empty instance refills the vacated slot.
			particles[1] = emptyPartcile;
			return;
		}
		// AA | AE

		if (particles[1].getType().equals(emptyPartcile.getType()))
		{
			// AE -> EA
			particles[1] = particles[0];
			particles[0] = emptyPartcile;
		}
		// AA - do nothing
	}

	private final Particle emptyPartcile;
}
