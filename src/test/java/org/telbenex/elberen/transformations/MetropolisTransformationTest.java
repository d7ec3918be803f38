/*
 * Checks MetropolisTransformation's accept-or-reject step on a two-cell lattice. The state energy
 * is a single per-particle energy, with empty cells costing 0, and the only action is the one
 * registered for the particle types present. Each transform call picks a site, applies an action
 * and keeps or undoes the change depending on the energy difference and beta.
 */
package org.telbenex.elberen.transformations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.telbenex.elberen.SimpleStateEnegy;
import org.telbenex.elberen.actions.BinaryBondAction;
import org.telbenex.elberen.actions.CascadeAction;
import org.telbenex.elberen.actions.FloatAction;
import org.telbenex.elberen.common.core.Location;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.SimpleState;
import org.telbenex.elberen.common.core.State;
import org.telbenex.elberen.common.particles.SimpleCompoundParticle;
import org.telbenex.elberen.common.particles.SimpleParticle;
import org.telbenex.elberen.common.utils.ParticleActionsBuilder;
import org.telbenex.elberen.common.utils.SingleParticleEnergyBuilder;

public class MetropolisTransformationTest {
    private static final Particle EMPTY = new SimpleParticle("o");

    /** Two particles a that may bond into c, whose own energy is given. */
    private static MetropolisTransformation bonding(double compoundEnergy, double beta) {
        // Only type a has an action, a bond into c. The energy before a bond is a + a = 2, and
        // after it is compoundEnergy + 0 for the emptied cell.
        MetropolisTransformation transformation = new MetropolisTransformation(new SimpleStateEnegy(Collections.singletonList(
                new SingleParticleEnergyBuilder().setEnergy("o", 0).setEnergy("a", 1).setEnergy("c", compoundEnergy).toSiteEnergy())), beta);
        transformation.setParticleActions(new ParticleActionsBuilder()
                .addParticleAction("a", new BinaryBondAction(EMPTY, "c")).toParticleActions());
        return transformation;
    }

    private static State pair() {
        // One row of two empty cells, then an a in each.
        State state = new SimpleState(1, 2, "o", new Particle[][] {{EMPTY, EMPTY}});
        state.putParticle(new Location(0, 0), new SimpleParticle("a"));
        state.putParticle(new Location(1, 0), new SimpleParticle("a"));
        return state;
    }

    private static String picture(State state) {
        return state.getParticle(new Location(0, 0)) + " " + state.getParticle(new Location(1, 0));
    }

    @Test
    public void acceptsALowerEnergyAndAHigherOneWhenBetaIsZero() {
        // bonding(-5, 10) lowers the energy from 2 to -5, so it is accepted. bonding(5, 0) raises
        // it from 2 to 5, yet with beta 0 it is accepted too, since Metropolis accepts with
        // probability exp(-beta × difference), which is 1 here.
        for (MetropolisTransformation transformation : new MetropolisTransformation[] {bonding(-5, 10), bonding(5, 0)}) {
            State state = pair();
            transformation.transform(state);
            String picture = picture(state);
            // The compound may land in either cell, depending on which a the transformation
            // picked.
            assertTrue(picture, picture.equals("c[a,a] o") || picture.equals("o c[a,a]"));
            assertEquals(1, state.getNonEmptyParticleLocations().size());
        }
    }

    @Test
    public void rejectsAnImpossibleEnergyAndPutsTheSiteBack() {
        State state = pair();
        // An infinite compound energy gives an acceptance probability of 0, so every bond is
        // undone; twenty tries show the site is always put back to "a a".
        MetropolisTransformation transformation = bonding(Double.POSITIVE_INFINITY, 10);
        for (int i = 0; i < 20; i++)
            transformation.transform(state);
        assertEquals("a a", picture(state));
        assertEquals(2, state.getNonEmptyParticleLocations().size());
    }

    @Test
    public void aCompoundWithACascadeActionTakesTheActionsOfItsParts() {
        // All energies are 0, so every proposed move is accepted.
        MetropolisTransformation transformation = new MetropolisTransformation(new SimpleStateEnegy(Collections.singletonList(
                new SingleParticleEnergyBuilder().setEnergy("o", 0).setEnergy("a", 0).setEnergy("c", 0).toSiteEnergy())), 10);
        // c's CascadeAction uses the actions of its parts, so the FloatAction registered for a
        // lets the whole compound float.
        transformation.setParticleActions(new ParticleActionsBuilder().addParticleAction("c", new CascadeAction())
                .addParticleAction("a", new FloatAction(EMPTY)).toParticleActions());
        State state = new SimpleState(1, 2, "o", new Particle[][] {{EMPTY, EMPTY}});
        state.putParticle(new Location(0, 0), new SimpleCompoundParticle("c", new SimpleParticle("a"), new SimpleParticle("a")));
        // Transform is repeated, up to 50 times, until the compound leaves the first cell; the
        // compound must then be whole in the second cell.
        for (int i = 0; i < 50 && picture(state).startsWith("c"); i++)
            transformation.transform(state);
        assertEquals("o c[a,a]", picture(state));
    }
}
