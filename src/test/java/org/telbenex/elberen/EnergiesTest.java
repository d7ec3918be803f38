/*
 * Checks the energy functions on small, hand-built inputs whose expected values can be worked out
 * by hand. Energies are built through the builder classes, and the tests read them through the
 * same getters the simulation uses: per-particle energy, pair interaction, distance-weighted
 * attraction over a lattice, and bond energy inside compounds. Each expected value is written as
 * the arithmetic that produces it.
 */
package org.telbenex.elberen;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.telbenex.elberen.common.core.Location;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.SimpleState;
import org.telbenex.elberen.common.core.State;
import org.telbenex.elberen.common.particles.SimpleCompoundParticle;
import org.telbenex.elberen.common.particles.SimpleParticle;
import org.telbenex.elberen.common.utils.BinaryInteractionEnergyBuilder;
import org.telbenex.elberen.common.utils.SingleParticleEnergyBuilder;

public class EnergiesTest {
    private static final double DELTA = 1e-9;

    /**
     * Shorthand for a leaf particle of the given type.
     */
    private static Particle p(String type) {
        return new SimpleParticle(type);
    }

    @Test
    public void singleParticleEnergyAddsTheInnerParticles() {
        // The cast shows that toSiteEnergy yields a SingleParticleEnergy. Type a costs 1 and
        // compound type c costs -3.
        SingleParticleEnergy energy = (SingleParticleEnergy) new SingleParticleEnergyBuilder()
                .setEnergy("a", 1).setEnergy("c", -3).toSiteEnergy();
        // A c holding two a's gives -3 + 1 + 1 = -1, so the compound's own energy and each inner
        // particle's energy are summed.
        assertEquals(-1, energy.getParticleEnergy(new SimpleCompoundParticle("c", p("a"), p("a"))), DELTA);
        try {
            // No energy was set for z, so the call must throw IllegalStateException; the
            // AssertionError on the next line is reached only if it returns.
            energy.getParticleEnergy(p("z"));
            throw new AssertionError("no error for a type without energy");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void interactionEnergyFallsBackOnItsMissingValue() {
        // setEnergy stores only the ordered pair (a, b), and every other pair falls back to the
        // missing value, here positive infinity.
        InteractionEnergy energy = new BinaryInteractionEnergyBuilder()
                .setEnergy("a", "b", 2).setMissingValue(Double.POSITIVE_INFINITY).toBinaryInteractionEnergy();
        assertEquals(2, energy.getInteractionEnergy("a", "b"), DELTA);
        assertEquals(Double.POSITIVE_INFINITY, energy.getInteractionEnergy("a", "c"), DELTA);
        // Reversing the pair gives the missing value rather than 2, so setEnergy is not symmetric;
        // use setSymmetricEnergy, as in the next test, when both orders are wanted.
        assertEquals(Double.POSITIVE_INFINITY, energy.getInteractionEnergy("b", "a"), DELTA);
    }

    @Test
    public void attractionFallsWithDistanceInsideTheRadius() {
        Particle empty = p("o");
        // One row of five cells, all holding the shared empty particle of type o; putParticle then
        // places a at x 0, a compound of two b's at x 2 and a single b at x 4.
        Particle[][] cells = new Particle[1][5];
        Arrays.fill(cells[0], empty);
        State state = new SimpleState(1, 5, "o", cells);
        state.putParticle(new Location(0, 0), p("a"));
        state.putParticle(new Location(2, 0), new SimpleCompoundParticle("c", p("b"), p("b")));
        state.putParticle(new Location(4, 0), p("b"));

        AttractionEnergy energy = new AttractionEnergy();
        energy.setFactorRadius(4);
        energy.setConstantMultiplier(1);
        energy.setInteractionEnergy(new BinaryInteractionEnergyBuilder().setSymmetricEnergy("a", "b", 1).toBinaryInteractionEnergy());
        // The search distance of 5 reaches both the compound and the far b, so leaving the far b
        // out of the result depends on the factor radius of 4, not on this list.
        List<Location> neighbours = state.getNonEmptyNeighborhoodParticleLocations(new Location(0, 0), 5);
        // the compound at distance 2 counts each of its b; the b at distance 4 is outside the radius
        assertEquals(2 * 1.0 / 2, energy.getFactorEnergy(new Location(0, 0), neighbours, state), DELTA);
    }

    @Test
    public void directDescendantBondsAddTheInteractionsOfTheParts() {
        // Leaf f costs 1, leaf g costs 2 and compound c costs 0. The bond map gives compounds of
        // type c an inner interaction table in which (f, g) costs -0.5.
        DirectDescendantInteractionParticleEnergy energy = new DirectDescendantInteractionParticleEnergy();
        energy.setParticleEnergy(new SingleParticleEnergyBuilder().setEnergy("f", 1).setEnergy("g", 2).setEnergy("c", 0).toParticleEnergy());
        energy.setBondEnergies(Collections.singletonMap("c",
                new BinaryInteractionEnergyBuilder().setEnergy("f", "g", -0.5).toBinaryInteractionEnergy()));
        // c[f,g] gives 0 + 1 + 2 - 0.5 = 2.5: the compound's own energy, each part's energy, and
        // the interaction between its two parts.
        assertEquals(1 + 2 - 0.5, energy.getParticleEnergy(new SimpleCompoundParticle("c", p("f"), p("g"))), DELTA);
    }
}
