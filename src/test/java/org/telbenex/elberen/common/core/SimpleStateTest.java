/*
 * Checks SimpleState's bookkeeping of occupied cells, its bounds check, its random paths, its
 * enumeration of neighbourhood paths and random filling through two initial-state generators.
 * Every lattice is built square and filled with one shared empty particle of type o.
 */
package org.telbenex.elberen.common.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.telbenex.elberen.common.particles.SimpleParticle;
import org.telbenex.elberen.examples.compound.CompoundElbeRenFactory;

public class SimpleStateTest {
    private static final Particle EMPTY = new SimpleParticle("o");

    private static SimpleState empty(int size) {
        Particle[][] particles = new Particle[size][size];
        for (Particle[] row : particles)
            Arrays.fill(row, EMPTY);
        return new SimpleState(size, size, "o", particles);
    }

    @Test
    public void keepsTheLocationsOfNonEmptyParticles() {
        SimpleState state = empty(3);
        state.putParticle(new Location(2, 1), new SimpleParticle("a"));
        assertEquals(Collections.singleton(new Location(2, 1)), state.getNonEmptyParticleLocations());
        // With a single occupied cell, the random location must be that cell.
        assertEquals(new Location(2, 1), state.getRandomLocation());
        assertEquals("a", state.getParticles()[1][2].getType());

        state.putParticle(new Location(0, 0), new SimpleParticle("b"));
        // From (1, 0), radius 2 finds (0, 0) at distance 1. The particle at (2, 1), at distance 2,
        // is left out, so the radius bound is exclusive.
        assertEquals(Collections.singletonList(new Location(0, 0)), state.getNonEmptyNeighborhoodParticleLocations(new Location(1, 0), 2));

        // Putting the empty particle back must remove the location from the occupied set.
        state.putParticle(new Location(2, 1), EMPTY);
        state.putParticle(new Location(0, 0), EMPTY);
        assertTrue(state.getNonEmptyParticleLocations().isEmpty());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesALocationOutsideTheLattice() {
        // x 3 is one past the last column of a 3-wide lattice.
        empty(3).getParticle(new Location(3, 0));
    }

    @Test
    public void randomPathsStepToNeighboursAwayFromTheStart() {
        SimpleState state = empty(3);
        Location corner = new Location(0, 0);
        for (int i = 0; i < 50; i++) {
            // A site of length 3 from the corner is a random path of two neighbour steps, and its
            // end never returns to the start. Fifty draws make it likely that every turn the
            // corner allows is tried.
            Location[] path = state.getSite(corner, 3).getLocations();
            assertEquals(corner, path[0]);
            assertEquals(1, path[0].distanceTo(path[1]));
            assertEquals(1, path[1].distanceTo(path[2]));
            assertTrue(path[0].distanceTo(path[2]) >= 1);
        }
    }

    @Test
    public void neighbourhoodSitesAreAllPathsGettingFarther() {
        SimpleState state = empty(5);
        Location center = new Location(2, 2);
        // Paths of two cells are single steps: four from the center, and two from a corner where
        // two directions leave the lattice.
        assertEquals(4, state.getNeighborhoodSites(center, 2).size());
        assertEquals(2, state.getNeighborhoodSites(new Location(0, 0), 2).size());

        List<Site> sites = state.getNeighborhoodSites(center, 3);
        Set<Location> ends = new HashSet<Location>();
        for (Site site : sites) {
            Location[] path = site.getLocations();
            assertEquals(2, center.distanceTo(path[2]));
            assertEquals(1, path[1].distanceTo(path[2]));
            ends.add(path[2]);
        }
        // Each of the 4 first steps has 3 continuations that move farther away, giving 12 paths.
        // They end at 4 straight cells two steps out and 4 diagonal cells each reached twice, so
        // there are 8 distinct ends.
        assertEquals(12, sites.size());
        assertEquals(8, ends.size());
    }

    @Test
    public void putRandomlyFillsEveryCellOfAGridWiderThanItIsHigh() {
        CompoundElbeRenFactory factory = new CompoundElbeRenFactory();
        // A 2 by 5 grid has 10 cells, so putting 10 particles must fill every cell without looping
        // forever or skipping a row. The factory and SimpleInitialStateGenerator are both checked.
        State state = factory.createEmptyState(2, 5);
        factory.putRandomly(state, new SimpleParticle("a"), 10);
        assertEquals(10, state.getNonEmptyParticleLocations().size());

        state = factory.createEmptyState(2, 5);
        new SimpleInitialStateGenerator().putRandomly(state, new SimpleParticle("a"), 10);
        assertEquals(10, state.getNonEmptyParticleLocations().size());
    }
}
