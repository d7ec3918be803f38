/*
 * Builds a compound-particle simulation: a 12×12 state bounded by membrane, with six floating
 * particles placed at random. Floating particles may move or bond in pairs into compounds, and
 * compounds may move or unbond. A Metropolis transformation at beta 1 scores each candidate change
 * with a single energy function. That function combines per-type energies with bond energies for
 * compounds. The factory also supplies the 20-pixel drawer and the stats panel.
 */
package org.telbenex.elberen.examples.compound;

import java.awt.Panel;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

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
import org.telbenex.elberen.transformations.MetropolisTransformation;

public class CompoundElbeRenFactory extends AbstractElbeRenFactory {

	private static final Particle EMPTY_PARTICLE = new SimpleParticle(ParticleType.EMPTY.getValue());
	private static final Particle FLOATING_PARTICLE = new SimpleParticle(ParticleType.FLOATING.getValue());
	private static final Particle MEMBRANE_PARTICLE = new SimpleParticle(ParticleType.MEMBRANE.getValue());
	
	private final static String EMPTY_TYPE = ParticleType.EMPTY.getValue();
	private final static String FLOATING_TYPE = ParticleType.FLOATING.getValue();
	private final static String MEMBRANE_TYPE = ParticleType.MEMBRANE.getValue();
	private final static String COMPOUND_TYPE = ParticleType.COMPOUND.getValue();
	
	/**
	 * Only floating and compound types get actions, so membrane and empty particles are never
	 * acted on. The float action is shared by both types, and all three actions use the shared
	 * EMPTY_PARTICLE.
	 */
	protected Map<String, Action[]> createParticleActions() {
		FloatAction floatAction = new FloatAction(EMPTY_PARTICLE);
		BinaryBondAction binaryBondAction = new BinaryBondAction(EMPTY_PARTICLE, ParticleType.COMPOUND.getValue());
		UnbondAction unbondAction = new UnbondAction(EMPTY_PARTICLE, ParticleType.COMPOUND.getValue());

		ParticleActionsBuilder actionsBuilder = new ParticleActionsBuilder();
		return actionsBuilder
			.addParticleActions(FLOATING_TYPE, floatAction, binaryBondAction)
			.addParticleActions(COMPOUND_TYPE, floatAction, unbondAction)
			.toParticleActions();


	}
		

	/**
	 * The state energy is made of just one factor, which is the instance CompoundDsPanel later
	 * finds and edits.
	 */
	protected StateEnergy createStateEnergy() {
		List<FactorEnergy> energyFunctions = new LinkedList<FactorEnergy>();
		energyFunctions.add(createSingleParticleEnergy());
		
		return new SimpleStateEnegy(energyFunctions);
	}


	private FactorEnergy createSingleParticleEnergy() {
		DirectDescendantInteractionParticleEnergy interactionEnergy = new DirectDescendantInteractionParticleEnergy();
		
		// Free floating and membrane particles cost 1, while empty and compound cost 0. This
		// difference is what the Metropolis step weighs when a bond forms or breaks.
		Map<String, Double> particleEnergy = new SingleParticleEnergyBuilder()
			.setEnergy(EMPTY_TYPE, 0)
			.setEnergy(FLOATING_TYPE, 1)
			.setEnergy(MEMBRANE_TYPE, 1)
			.setEnergy(COMPOUND_TYPE, 0)
			.toParticleEnergy();
		interactionEnergy.setParticleEnergy(particleEnergy);

		Map<String, InteractionEnergy> bondEnergies = new HashMap<String, InteractionEnergy>();
		
		InteractionEnergy interactionParticleEnergy = new InteractionEnergy();
		// Pair energies inside a compound: 10 for every pair involving a compound or membrane, and
		// -0.5 for two floating particles.
		Map<String, Map<String, Double>> interactionParticleEnergies = new BinaryInteractionEnergyBuilder()
			.setSymmetricEnergy(COMPOUND_TYPE, FLOATING_TYPE, 10)
			.setSymmetricEnergy(COMPOUND_TYPE, COMPOUND_TYPE, 10)
			.setSymmetricEnergy(COMPOUND_TYPE, MEMBRANE_TYPE, 10)
			.setSymmetricEnergy(FLOATING_TYPE, FLOATING_TYPE, -0.5d)
			.setSymmetricEnergy(FLOATING_TYPE, MEMBRANE_TYPE, 10)
			.toBinaryInteractionEnergy()
			.getInteractionEnergy();
		interactionParticleEnergy.setInteractionEnergy(interactionParticleEnergies);

		// Bond energies are registered only under the compound type.
		bondEnergies.put(COMPOUND_TYPE, interactionParticleEnergy);
		interactionEnergy.setBondEnergies(bondEnergies);
		
		return interactionEnergy;
	}

	@Override
	public Transformation createTransformation() {
		// Beta is set to 1 and the energy and actions are attached before the transformation is
		// returned.
		MetropolisTransformation transformation = new MetropolisTransformation();
		transformation.setBeta(1d);
		transformation.setStateEnergy(createStateEnergy());
		transformation.setParticleActions(createParticleActions());
		return transformation;
	}


    @Override
    public State createState() {
        // The grid is 12 by 12, with membrane on its border and six floating particles scattered
        // over it.
        State state = createEmptyState(12, 12);
		putOnPerimeter(state, MEMBRANE_PARTICLE);
        putRandomly(state, FLOATING_PARTICLE, 6);
        return state;
    }


	protected StateDrawer createStateDrawer() {
        CompoundStateDrawer stateDrawer = new CompoundStateDrawer();
        stateDrawer.setCellSize(20);
        return stateDrawer;
	}


	@Override
	public Panel createElbeRenPanel() {
		return createDsPanel().getPanel();
	}


	@Override
	protected Particle getEmptyParticle() {
		return EMPTY_PARTICLE;
	}

	@Override
	public DsPanel createDsPanel() {
        // Each call builds a new ElbeRen, so createElbeRenPanel also gets a fresh simulation each
        // time.
        return new CompoundDsPanel(createElbeRen(),
		        createStateDrawer(),
                getInitialStateGenerator());
	}

}
