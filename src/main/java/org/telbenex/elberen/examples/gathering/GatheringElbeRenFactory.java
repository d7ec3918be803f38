/*
 * Sets up a 20 by 20 gathering scene of one queen, fifty workers and five energy particles on
 * empty ground. It overrides the simple factory's actions, energy, state and drawer. Particles are
 * compared by type string, taken from the two enums' constant names. The state energy sums two
 * factors: per-type site energies with all-pairs interaction terms, and a radius-5 attraction
 * between workers and other workers, energy particles and the queen. createState fills the grid
 * with the shared empty particle and then drops each particle into a randomly chosen empty cell.
 */
package org.telbenex.elberen.examples.gathering;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.telbenex.elberen.AllToAllInteractionParticleEnergy;
import org.telbenex.elberen.AttractionEnergy;
import org.telbenex.elberen.FactorEnergy;
import org.telbenex.elberen.SimpleStateEnegy;
import org.telbenex.elberen.StateEnergy;
import org.telbenex.elberen.actions.BinaryBondAction;
import org.telbenex.elberen.actions.FloatAction;
import org.telbenex.elberen.actions.UnbondAction;
import org.telbenex.elberen.applet.StateDrawer;
import org.telbenex.elberen.common.core.Action;
import org.telbenex.elberen.common.core.Location;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.SimpleState;
import org.telbenex.elberen.common.core.State;
import org.telbenex.elberen.common.particles.SimpleCompoundParticle;
import org.telbenex.elberen.common.particles.SimpleParticle;
import org.telbenex.elberen.common.utils.BinaryInteractionEnergyBuilder;
import org.telbenex.elberen.common.utils.ParticleActionsBuilder;
import org.telbenex.elberen.common.utils.SingleParticleEnergyBuilder;
import org.telbenex.elberen.common.utils.Utils;
import org.telbenex.elberen.examples.simple.SimpleElbeRenFactory;

public class GatheringElbeRenFactory extends SimpleElbeRenFactory {

	private static final Particle EMPTY = new SimpleParticle(
			GatheringBasicParticleType.o.name());

	private static final Particle ENERGY = new SimpleParticle(
			GatheringBasicParticleType.e.name());

	private static final Particle QUEEN = new SimpleParticle(
			GatheringBasicParticleType.q.name());

	private static final Particle WORKER = new SimpleParticle(
			GatheringBasicParticleType.w.name());

	private static final Particle BOND = new SimpleCompoundParticle(
			GatheringCompoundParticleType.b.name());

	@Override
	protected Map<String, Action[]> createParticleActions() {

		FloatAction floatAction = new FloatAction(EMPTY);
		// Bond and unbond actions both use the bond type and the empty particle.
		BinaryBondAction bondAction = new BinaryBondAction(EMPTY,
				BOND.getType());
		UnbondAction unbondAction = new UnbondAction(EMPTY, BOND.getType());

		ParticleActionsBuilder builder = new ParticleActionsBuilder();
		// Empty, bond and worker types can float and bond, and bond can also unbond. The queen can
		// only bond, and the energy type has no entry.
		return builder.addParticleActions(EMPTY.getType(), floatAction, bondAction)
				.addParticleActions(BOND.getType(), floatAction, bondAction, unbondAction)
				.addParticleActions(WORKER.getType(), floatAction, bondAction)
				.addParticleActions(QUEEN.getType(), bondAction)
				.toParticleActions();
	}

	@Override
	protected StateEnergy createStateEnergy() {
		List<FactorEnergy> energies = new LinkedList<FactorEnergy>();
		FactorEnergy singleParticleEnergy = createSingleParticleEnergy();
		energies.add(singleParticleEnergy);

		FactorEnergy interaction = attractionEnergy();
		energies.add(interaction);

		return new SimpleStateEnegy(energies);
	}

	private FactorEnergy attractionEnergy() {

		AttractionEnergy interaction = new AttractionEnergy();

		interaction.setFactorRadius(5);
		interaction.setConstantMultiplier(1);

		// Worker–worker uses setSymmetricEnergy, while the worker pairs with energy and queen use
		// setEnergy, set in one direction only.
		interaction.setInteractionEnergy(new BinaryInteractionEnergyBuilder()
		.setSymmetricEnergy(WORKER.getType(), WORKER.getType(), 0.7)
		.setEnergy(WORKER.getType(), ENERGY.getType(), -0.4)
		.setEnergy(WORKER.getType(), QUEEN.getType(), -0.4).toBinaryInteractionEnergy());
		return interaction;
	}

	private FactorEnergy createSingleParticleEnergy() {
		AllToAllInteractionParticleEnergy allInteractions = new AllToAllInteractionParticleEnergy();

		// Site energies are 1 for energy, queen and worker, 0.1 for a bond and 0 for empty.
		allInteractions.setParticleEnergy(new SingleParticleEnergyBuilder()
				.setEnergy(EMPTY.getType(), 0)
				.setEnergy(ENERGY.getType(), 1)
				.setEnergy(QUEEN.getType(), 1)
				.setEnergy(WORKER.getType(), 1)
				.setEnergy(BOND.getType(), 0.1)
				.toParticleEnergy());

		// All pair terms here are symmetric; the queen–energy pair is the strongest at -1.5.
		allInteractions.setInteractionEnergy(new BinaryInteractionEnergyBuilder().setSymmetricEnergy(WORKER.getType(), WORKER.getType(), 1d)
				.setSymmetricEnergy(WORKER.getType(), ENERGY.getType(), -0.5)
				.setSymmetricEnergy(QUEEN.getType(), ENERGY.getType(), -1.5)
				.setSymmetricEnergy(WORKER.getType(), QUEEN.getType(), 1d)
				.toBinaryInteractionEnergy());

		return allInteractions;
	}

	@Override
	protected State createState() {
		int width = 20;
		int height = 20;
		Particle[][] particles = new Particle[height][];
		for (int m = 0; m < height; m++) {
			Particle[] aRow = new Particle[width];
			for (int n = 0; n < width; n++) {
				// Every cell holds the same EMPTY instance until putParticle replaces it.
				aRow[n] = EMPTY;
			}
			particles[m] = aRow;
		}

		State state = new SimpleState(height, width, EMPTY.getType(),
				particles);

		// 56 particles go into 400 cells, so an empty cell remains for every placement.
		addAtRandomLocation(QUEEN, state);
		addAtRandomLocation(WORKER, 50, state);
		addAtRandomLocation(ENERGY, 5, state);

		return state;
	}

	private void addAtRandomLocation(Particle particle, int number, State state) {
		// Zero or negative counts are rejected with IllegalArgumentException.
		if (number < 1) {
			throw new IllegalArgumentException("number < 1: " + number);
		}

		for (int m = 0; m < number; m++) {
			addAtRandomLocation(particle, state);
		}
	}
	
	private void addAtRandomLocation(Particle particle, State state) {
		
		Location location;
		// Redraws until the cell is empty, so no particle is overwritten; the loop needs at least
		// one empty cell to finish.
		do {
			location = getRandomLocation(state);	
		} while (!state.getParticle(location).getType().equals(EMPTY.getType()));
		
		state.putParticle(location, particle);
	}

	private Location getRandomLocation(State state) {
		int row = Utils.rand(0, state.getHeight() - 1);
		int col = Utils.rand(0, state.getWidth() - 1);
		// Location takes the column first, then the row.
		return new Location(col, row);
	}

	@Override
	protected StateDrawer createStateDrawer() {
		return new GatheringStateDrawer();
	}
}
