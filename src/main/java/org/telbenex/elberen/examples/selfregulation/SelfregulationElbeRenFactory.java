/*
 * Builds the self-regulation simulation: a Metropolis transformation with beta 1.0, a two-factor
 * energy, per-type particle actions and a 20x20 starting grid. The particle constants are shared
 * by the energy, the actions and the initial state, so their type strings always agree. Each panel
 * factory call creates a new ElbeRen from these parts and a new drawer.
 */
package org.telbenex.elberen.examples.selfregulation;

import java.awt.Panel;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.telbenex.elberen.AttractionEnergy;
import org.telbenex.elberen.DirectDescendantInteractionParticleEnergy;
import org.telbenex.elberen.FactorEnergy;
import org.telbenex.elberen.InteractionEnergy;
import org.telbenex.elberen.SimpleStateEnegy;
import org.telbenex.elberen.StateEnergy;
import org.telbenex.elberen.actions.BinaryBondAction;
import org.telbenex.elberen.actions.FloatAction;
import org.telbenex.elberen.actions.UnbondAction;
import org.telbenex.elberen.applet.DsPanel;
import org.telbenex.elberen.applet.StateDrawer;
import org.telbenex.elberen.common.core.AbstractElbeRenFactory;
import org.telbenex.elberen.common.core.Action;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.State;
import org.telbenex.elberen.common.core.Transformation;
import org.telbenex.elberen.common.particles.SimpleParticle;
import org.telbenex.elberen.common.utils.BinaryInteractionEnergyBuilder;
import org.telbenex.elberen.common.utils.ParticleActionsBuilder;
import org.telbenex.elberen.common.utils.SingleParticleEnergyBuilder;
import org.telbenex.elberen.examples.bz.ConstructionAction;
import org.telbenex.elberen.examples.bz.DestructionAction;
import org.telbenex.elberen.transformations.MetropolisTransformation;

public class SelfregulationElbeRenFactory extends AbstractElbeRenFactory {
	private static final Particle EMPTY = new SimpleParticle(ParticleType.EMPTY.getValue());
	private static final Particle FLOATING = new SimpleParticle(ParticleType.FLOATING.getValue());
	private static final Particle MEMBRANE = new SimpleParticle(ParticleType.MEMBRANE.getValue());
	private static final Particle CONSTRUCTOR_FLOATING = new SimpleParticle(ParticleType.CONSTRUCTOR_FLOATING.getValue());
	/**
	 * Type strings are read from the particle constants so the energy and action maps use the same
	 * keys as the particles themselves.
	 */
	private static final String FLOATING_TYPE = FLOATING.getType();
	private static final String EMPTY_TYPE = EMPTY.getType();
	private static final String MEMBRANE_TYPE = MEMBRANE.getType();
	private static final String BOND_TYPE = CompoundParticleType.BOND.getValue();
	private static final String CONSTRUCTOR_FLOATING_TYPE = CONSTRUCTOR_FLOATING.getType();

	protected StateEnergy createStateEnergy() {
		final List<FactorEnergy> factors = new LinkedList<FactorEnergy>();
		final DirectDescendantInteractionParticleEnergy ddiEnergy = new DirectDescendantInteractionParticleEnergy();
		// Per-type energies: empty and bond cost 0, while floating, membrane and constructor each
		// cost 1.0.
		ddiEnergy.setParticleEnergy(new SingleParticleEnergyBuilder().setEnergy(EMPTY_TYPE, 0.0).setEnergy(FLOATING_TYPE, 1.0).setEnergy(MEMBRANE_TYPE, 1.0).setEnergy(BOND_TYPE, 0.0).setEnergy(CONSTRUCTOR_FLOATING_TYPE, 1.0).toParticleEnergy());

		final Map<String, InteractionEnergy> bondEnergies = new HashMap<String, InteractionEnergy>();
		// Floating and constructor can bond at -0.5 in both orders. Any other pair gets positive
		// infinity through the missing value.
		final InteractionEnergy interactionEnergy = new BinaryInteractionEnergyBuilder().setSymmetricEnergy(FLOATING_TYPE, CONSTRUCTOR_FLOATING_TYPE, -0.5).setMissingValue(Double.POSITIVE_INFINITY).toBinaryInteractionEnergy();
		bondEnergies.put(BOND_TYPE, interactionEnergy);
		ddiEnergy.setBondEnergies(bondEnergies);
		factors.add(ddiEnergy);

		// The attraction term is the second factor, added after the bond energy.
		factors.add(getAttractionEnergy());
		return new SimpleStateEnegy(factors);
	}

	/**
	 * Acts within radius 3 with multiplier 1.0. Both pair energies, floating-floating and
	 * bond-floating, are set to 0.0.
	 */
	private FactorEnergy getAttractionEnergy() {
		final AttractionEnergy attractionEnergy = new AttractionEnergy();
		attractionEnergy.setFactorRadius(3);
		attractionEnergy.setConstantMultiplier(1.0);

		attractionEnergy.setInteractionEnergy(new BinaryInteractionEnergyBuilder().setSymmetricEnergy(FLOATING_TYPE, FLOATING_TYPE, 0.0).setSymmetricEnergy(BOND_TYPE, FLOATING_TYPE, 0.0).toBinaryInteractionEnergy());
		return attractionEnergy;
	}

	@Override
	public Transformation createTransformation() {
		final MetropolisTransformation metropolisTransformation = new MetropolisTransformation();
		metropolisTransformation.setBeta(1.0);
		metropolisTransformation.setStateEnergy(createStateEnergy());
		metropolisTransformation.setParticleActions(createParticleActions());
		return metropolisTransformation;
	}

	/**
	 * Floating particles only float. Bonds can float, unbond or be destroyed. Constructors can
	 * float, construct floating particles or bond. Membrane and empty have no entries, so membrane
	 * cells are given no actions. EMPTY is the empty particle every action is given.
	 */
	protected Map<String, Action[]> createParticleActions() {
		final FloatAction floatAction = new FloatAction(EMPTY);
		final BinaryBondAction binaryBondAction = new BinaryBondAction(EMPTY, BOND_TYPE);
		final UnbondAction unbondAction = new UnbondAction(EMPTY, BOND_TYPE);
		final ConstructionAction constructionAction = new ConstructionAction(EMPTY, FLOATING);
		final DestructionAction destructionAction = new DestructionAction(EMPTY, FLOATING);
		return new ParticleActionsBuilder().addParticleActions(FLOATING_TYPE, floatAction).addParticleActions(BOND_TYPE, floatAction, unbondAction, destructionAction).addParticleActions(CONSTRUCTOR_FLOATING_TYPE, floatAction, constructionAction, binaryBondAction).toParticleActions();
	}

	@Override
	public State createState() {
		// The grid is 20x20. Membrane fills the perimeter first, then 10 constructor particles are
		// placed at random.
		final State state = createEmptyState(20, 20);
		putOnPerimeter(state, MEMBRANE);
		putRandomly(state, CONSTRUCTOR_FLOATING, 10);
		return state;
	}

	protected StateDrawer createStateDrawer() {
		return new SelfregulationStateDrawer();
	}

	/**
	 * Builds the same panel as createDsPanel, each with a new ElbeRen and drawer.
	 */
	@Override
	public Panel createElbeRenPanel() {
		return new SelfregulationDsPanel(createElbeRen(), createStateDrawer(), getInitialStateGenerator());
	}

	@Override
	protected Particle getEmptyParticle() {
		return EMPTY;
	}

	public DsPanel createDsPanel() {
		return new SelfregulationDsPanel(createElbeRen(), createStateDrawer(), getInitialStateGenerator());
	}
}
