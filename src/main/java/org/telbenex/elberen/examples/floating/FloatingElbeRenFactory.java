/*
 * Sets up a single floating particle inside a 10 by 10 box of membrane particles.
 * createTransformation builds a MetropolisTransformation from two parts: createStateEnergy and
 * createParticleActions. In createStateEnergy all site energies are zero, and the only nonzero
 * pair term attracts the floating particle to membrane particles within radius 2.
 * createParticleActions gives the floating type a FloatAction built on the empty particle.
 * createDsPanel joins a new ElbeRen, a FloatingStateDrawer and the initial state generator into a
 * FloatingDsPanel that reports mean energy.
 */
package org.telbenex.elberen.examples.floating;

import java.awt.Panel;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.telbenex.elberen.AttractionEnergy;
import org.telbenex.elberen.FactorEnergy;
import org.telbenex.elberen.SimpleStateEnegy;
import org.telbenex.elberen.StateEnergy;
import org.telbenex.elberen.actions.FloatAction;
import org.telbenex.elberen.applet.DsPanel;
import org.telbenex.elberen.applet.StateDrawer;
import org.telbenex.elberen.common.core.AbstractElbeRenFactory;
import org.telbenex.elberen.common.core.Action;
import org.telbenex.elberen.common.core.Location;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.State;
import org.telbenex.elberen.common.core.Transformation;
import org.telbenex.elberen.common.particles.SimpleParticle;
import org.telbenex.elberen.common.utils.BinaryInteractionEnergyBuilder;
import org.telbenex.elberen.common.utils.ParticleActionsBuilder;
import org.telbenex.elberen.common.utils.SingleParticleEnergyBuilder;
import org.telbenex.elberen.transformations.MetropolisTransformation;

public class FloatingElbeRenFactory extends
		AbstractElbeRenFactory {

	/**
	 * These are shared particle instances; the drawer and the energy builders match particles by
	 * their type strings.
	 */
	private static final Particle EMPTY_PARTICLE = new SimpleParticle(
			ParticleType.EMPTY.getValue());
	private static final Particle FLOATING_PARTICLE = new SimpleParticle(
			ParticleType.FLOATING.getValue());
	private static final Particle MEMBRANE_PARTICLE = new SimpleParticle(
			ParticleType.MEMBRANE.getValue());

	protected StateEnergy createStateEnergy() {
		List<FactorEnergy> energies = new LinkedList<FactorEnergy>();
		// All three site energies are zero, so the state energy comes only from the attraction
		// term.
		energies.add(new SingleParticleEnergyBuilder()
				.setEnergy(ParticleType.EMPTY.getValue(), 0d)
				.setEnergy(ParticleType.FLOATING.getValue(), 0d)
				.setEnergy(ParticleType.MEMBRANE.getValue(), 0d).toSiteEnergy());

		AttractionEnergy attractionEnergy = new AttractionEnergy();
		attractionEnergy.setFactorRadius(2);
		attractionEnergy.setRadiusMultiplier(new AttractionEnergy.RadiusMultiplier() {

			@Override
			public double getMultiplier(double distance) {
				// The weight falls with distance: 1 at distance 1, 0.5 at distance 2.
				return 1 / distance;
			}
		});
		// Only the floating–membrane pair has energy 1; every other type pair falls back to 0.
		attractionEnergy.setInteractionEnergy(new BinaryInteractionEnergyBuilder().setEnergy(FLOATING_PARTICLE.getType(), MEMBRANE_PARTICLE.getType(), 1d).setMissingValue(0d).toBinaryInteractionEnergy());

		energies.add(attractionEnergy);
		
		
		return new SimpleStateEnegy(energies);
	}

	@Override
	public Transformation createTransformation() {
		MetropolisTransformation transformation = new MetropolisTransformation();
		transformation.setBeta(0d);
		transformation.setStateEnergy(createStateEnergy());
		transformation.setParticleActions(createParticleActions());
		return transformation;
	}
	
	protected Map<String, Action[]> createParticleActions() {
		// Only the floating type gets an entry in the map.
		FloatAction floatAction = new FloatAction(EMPTY_PARTICLE);
		return new ParticleActionsBuilder().addParticleActions(ParticleType.FLOATING.getValue(), floatAction).toParticleActions();
	}

	@Override
	public State createState() {
		// initialize state
		State state = this.createEmptyState(10, 10);

		// put membrane particles around
		putOnPerimeter(state, MEMBRANE_PARTICLE);

		// put a single particle
		Location location = new Location(1, 1);
		// This is put after the perimeter, so this cell holds the floating particle whatever was
		// there before.
		state.putParticle(location, FLOATING_PARTICLE);

		return state;
	}

	protected StateDrawer createStateDrawer() {
		return new FloatingStateDrawer();
	}

	@Override
	public Panel createElbeRenPanel() {
		// Each call builds a new ElbeRen and a new panel through createDsPanel.
		return this.createDsPanel().getPanel();
	}

	@Override
	protected Particle getEmptyParticle() {
		return EMPTY_PARTICLE;
	}

	@Override
	public DsPanel createDsPanel() {
		return new FloatingDsPanel(this.createElbeRen(),
				this.createStateDrawer(), this.getInitialStateGenerator());
	}
}
