/*
 * Configures the switchers simulation by overriding the SimpleElbeRenFactory hooks: the actions
 * each particle type may take, how a state's energy is computed, the starting grid and the drawer.
 * Types are identified by the name() strings of the two enums, so actions, energy tables and the
 * drawer all key on the same strings. The starting state is a 40 by 40 grid of empty cells with
 * ten x particles and one y particle on distinct random cells. The energy is built from one
 * per-particle factor with bond tables and two distance-based attraction factors, handed together
 * to SimpleStateEnegy.
 */
package org.telbenex.elberen.examples.switchers;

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
import org.telbenex.elberen.actions.CascadeAction;
import org.telbenex.elberen.actions.FloatAction;
import org.telbenex.elberen.actions.InnerSwapAction;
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

public class SwithersElbeRenFactory extends SimpleElbeRenFactory {

	/**
	 * Shared particle instances; the grid stores references to these same objects, and their
	 * getType() strings are the keys used everywhere below.
	 */
	private static final Particle EMPTY = new SimpleParticle(
			SwithersParticleType.o.name());

	private static final Particle X = new SimpleParticle(
			SwithersParticleType.x.name());

	private static final Particle Y = new SimpleParticle(
			SwithersParticleType.y.name());

	private static final Particle Z = new SimpleParticle(
			SwithersParticleType.z.name());

	/**
	 * The two compound instances are used here only for their type strings.
	 */
	private static final Particle BOND = new SimpleCompoundParticle(
			SwitchersCompoundParticleType.b.name());

	private static final Particle BOND2 = new SimpleCompoundParticle(
			SwitchersCompoundParticleType.b2.name());

	/**
	 * Maps each type to its allowed actions: x and z only float, y may also take the bond action
	 * targeting b, b may float or bond toward b2, and b2 may float, swap internally or unbond. The
	 * empty type gets no entry.
	 */
	@Override
	protected Map<String, Action[]> createParticleActions() {
		FloatAction floatAction = new FloatAction(EMPTY);
		BinaryBondAction xBond = new BinaryBondAction(EMPTY, BOND.getType());
		UnbondAction xUnbond = new UnbondAction(EMPTY, BOND.getType());

		BinaryBondAction bondBond = new BinaryBondAction(EMPTY,
				BOND2.getType());
		UnbondAction bondUnbond = new UnbondAction(EMPTY, BOND2.getType());

		CascadeAction cascadeAction = new CascadeAction();
		InnerSwapAction innerSwapAction = new InnerSwapAction();
		// The same FloatAction instance is registered for all five types.
		return new ParticleActionsBuilder().addParticleActions(BOND.getType(),
				floatAction, bondBond).addParticleActions(BOND2.getType(),
				floatAction, innerSwapAction, bondUnbond).addParticleActions(
				X.getType(), floatAction).addParticleActions(Y.getType(),
				floatAction, xBond).addParticleActions(Z.getType(), floatAction)
				.toParticleActions();
	}

	/**
	 * The single-particle factor goes first in the list, followed by the attraction factors.
	 */
	@Override
	protected StateEnergy createStateEnergy() {
		List<FactorEnergy> factorsEnergy = new LinkedList<FactorEnergy>();
		factorsEnergy.add(createSingleParticleEnergy());
		factorsEnergy.addAll(createAttractionEnergies());
		return new SimpleStateEnegy(factorsEnergy);
	}
	
	/**
	 * Gives each type a base energy (5.0 for x, y and z, 0.1 for either bond type, 0.0 for empty)
	 * and, for each bond type, a pair-energy table stored in bondEnergies under that bond's type
	 * string.
	 */
	private FactorEnergy createSingleParticleEnergy() {
		DirectDescendantInteractionParticleEnergy particleEnergy = new DirectDescendantInteractionParticleEnergy();
		Map<String, InteractionEnergy> bondEnergies = new HashMap<String, InteractionEnergy>();

		particleEnergy
				.setParticleEnergy(new SingleParticleEnergyBuilder()
						.setEnergy(X.getType(), 5.0)
						.setEnergy(Y.getType(), 5.0)
						.setEnergy(Z.getType(), 5.0)				
						.setEnergy(BOND.getType(), 0.1)
						.setEnergy(BOND2.getType(), 0.1)
						.setEnergy(EMPTY.getType(), 0.0).toParticleEnergy());

		InteractionEnergy bondEnergy = new InteractionEnergy();
		// Pair energies for b: x with b and y with b at 10.0.
		bondEnergy.setInteractionEnergy(new BinaryInteractionEnergyBuilder()
				.setSymmetricEnergy(X.getType(), BOND.getType(), 10.0)
				.setSymmetricEnergy(X.getType(), BOND.getType(), 10.0)
				.setSymmetricEnergy(Y.getType(), BOND.getType(), 10.0)
				.setSymmetricEnergy(Y.getType(), X.getType(), -0.0)
														.toBinaryInteractionEnergy()
														.getInteractionEnergy());
		bondEnergies.put(BOND.getType(), bondEnergy);
		
		// Pair energies for b2: b with x at -0.1 and b with y at -0.5.
		InteractionEnergy bondEnergy2 = new InteractionEnergy();
		bondEnergy2
				.setInteractionEnergy(new BinaryInteractionEnergyBuilder()
						.setSymmetricEnergy(BOND.getType(), X.getType(), -0.1)
						.setSymmetricEnergy(BOND.getType(),
								Y.getType(), -0.5).toBinaryInteractionEnergy()
						.getInteractionEnergy());
		bondEnergies.put(BOND2.getType(), bondEnergy2);		

		particleEnergy.setBondEnergies(bondEnergies);
		return particleEnergy;
	}
	
	/**
	 * Builds two attraction factors, each scaling pair energies by a multiplier of 1/radius; for
	 * example a pair at radius 2 gets multiplier 0.5, so x-x at 0.5 contributes 0.25 per that
	 * scaling.
	 */
	private List<FactorEnergy> createAttractionEnergies() {
		List<FactorEnergy> attractionEnergies = new LinkedList<FactorEnergy>();
		
		AttractionEnergy xAtractionEnergy = new AttractionEnergy();
		// The first factor uses radius 10 and covers x-x, x-b, y-x and y-b.
		xAtractionEnergy.setFactorRadius(10);
		xAtractionEnergy.setRadiusMultiplier(new AttractionEnergy.RadiusMultiplier() {
			@Override
			public double getMultiplier(double radius) {
				// A radius of 0 would give Infinity in double arithmetic.
				return (1.0/radius);
			}
		});
		xAtractionEnergy.setInteractionEnergy(new BinaryInteractionEnergyBuilder()
			.setSymmetricEnergy(X.getType(), X.getType(), 0.5)
			.setSymmetricEnergy(X.getType(), BOND.getType(), -0.5)
			.setSymmetricEnergy(Y.getType(), X.getType(), -0.1)
			.setSymmetricEnergy(Y.getType(), BOND.getType(), 0.1)
			.toBinaryInteractionEnergy());
		attractionEnergies.add(xAtractionEnergy);
		
		AttractionEnergy bondAtractionEnergy = new AttractionEnergy();
		// The second factor uses the shorter radius 5 and covers only b-b.
		bondAtractionEnergy.setFactorRadius(5);
		bondAtractionEnergy.setRadiusMultiplier(new AttractionEnergy.RadiusMultiplier() {
			@Override
			public double getMultiplier(double radius) {
				return (1.0/radius);
			}
		});
		bondAtractionEnergy.setInteractionEnergy(new BinaryInteractionEnergyBuilder()
			.setSymmetricEnergy(BOND.getType(), BOND.getType(), -0.0)
			.toBinaryInteractionEnergy());
		attractionEnergies.add(bondAtractionEnergy);
		
		return attractionEnergies;
	}

	/**
	 * Builds one fresh array per row with every cell pointing at EMPTY, then passes height, width,
	 * the empty type string and the rows to SimpleState.
	 */
	@Override
	protected State createState() {
		int height = 40;
		int width = 40;
		Particle[][] particles = new Particle[height][];
		for (int row = 0; row < height; row++) {
			Particle[] rowArray = new Particle[width];
			for (int column = 0; column < width; column++) {
				rowArray[column] = EMPTY;
			}
			particles[row] = rowArray;
		}
		SimpleState state = new SimpleState(height, width, EMPTY.getType(), particles);
		// Y is placed after X, so its cell is one none of the ten X particles took.
		addAtRandomLocation(X, 10, state);
		addAtRandomLocation(Y, 1, state);
		return state;
	}

	/**
	 * Places a particle the given number of times; a number of zero or less throws
	 * IllegalArgumentException before anything is placed.
	 */
	private void addAtRandomLocation(Particle particle, int number, State state) {
		if (number < 1) {
			throw new IllegalArgumentException("number < 1: " + number);
		}
		for (int i = 0; i < number; i++) {
			addAtRandomLocation(particle, state);
		}
	}

	/**
	 * Requires at least one empty cell, since the loop only stops on a cell whose type equals the
	 * empty type; with 1600 cells and 11 particles here that always holds.
	 */
	private void addAtRandomLocation(Particle particle, State state) {
		Location location = null;
		// pick random cells until an empty one is found
		do {
			location = getRandomLocation(state);
		} while (state.getParticle(location).getType()
				.equals(EMPTY.getType()) == false);

		state.putParticle(location, particle);
	}

	/**
	 * Draws row in 0..height-1 and column in 0..width-1 through Utils.rand.
	 */
	private Location getRandomLocation(State state) {
		int row = Utils.rand(0, state.getHeight() - 1);
		int column = Utils.rand(0, state.getWidth() - 1);
		// Location takes column first, then row, the reverse of the row-major array order.
		Location location = new Location(column, row);
		return location;
	}

	/**
	 * Pairs this factory with the drawer that colours these same type strings.
	 */
	@Override
	protected StateDrawer createStateDrawer() {
		return new SwithersStateDrawer();
	}

}
