/*
 * Runs each action on a small site and checks the particles it leaves behind. The apply helper
 * places the particles left to right at (i, 0), applies the action in place and prints the site's
 * particles separated by spaces, so a compound prints as type[part,part] and an empty cell prints
 * as o. All tests share one empty particle, EMPTY, which the actions receive so they can recognize
 * empty cells.
 */
package org.telbenex.elberen.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.telbenex.elberen.common.core.Action;
import org.telbenex.elberen.common.core.Location;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.Site;
import org.telbenex.elberen.common.particles.SimpleCompoundParticle;
import org.telbenex.elberen.common.particles.SimpleParticle;
import org.telbenex.elberen.examples.bz.ConstructionAction;
import org.telbenex.elberen.examples.bz.DestructionAction;

public class ActionsTest {
    private static final Particle EMPTY = new SimpleParticle("o");

    private static Particle p(String type) {
        return new SimpleParticle(type);
    }

    /** Applies the action to a site of the given particles and shows the result. */
    private static String apply(Action action, Particle... particles) {
        // Locations only need to be distinct and in order; the action reads the site, and nothing
        // here checks that the cells are neighbours.
        Location[] locations = new Location[particles.length];
        for (int i = 0; i < particles.length; i++)
            locations[i] = new Location(i, 0);
        Site site = new Site(locations, particles);
        action.apply(site);
        StringBuilder result = new StringBuilder();
        // The space goes in only before the second and later particles, so "a o" has no leading or
        // trailing space.
        for (Particle particle : site.getParticles())
            result.append(result.length() > 0 ? " " : "").append(particle);
        return result.toString();
    }

    @Test
    public void floatMovesIntoEmptyCellsOnly() {
        FloatAction action = new FloatAction(EMPTY);
        // A particle that moves into the empty cell leaves an empty cell behind. Two occupied
        // cells or two empty cells stay as they are.
        assertEquals("a o", apply(action, EMPTY, p("a")));
        assertEquals("o a", apply(action, p("a"), EMPTY));
        assertEquals("a b", apply(action, p("a"), p("b")));
        assertEquals("o o", apply(action, EMPTY, EMPTY));
    }

    @Test
    public void bondJoinsTwoParticlesButNotAnEmptyOne() {
        BinaryBondAction action = new BinaryBondAction(EMPTY, "c");
        // The bond puts the new compound c in the first cell and empties the second. When either
        // cell is empty, nothing changes.
        assertEquals("c[a,b] o", apply(action, p("a"), p("b")));
        assertEquals("a o", apply(action, p("a"), EMPTY));
        assertEquals("o a", apply(action, EMPTY, p("a")));
    }

    @Test
    public void unbondSplitsItsCompoundBesideAnEmptyCell() {
        UnbondAction action = new UnbondAction(EMPTY, "c");
        // The split happens with the compound in either cell, and the parts fill both cells in
        // order.
        assertEquals("a b", apply(action, new SimpleCompoundParticle("c", p("a"), p("b")), EMPTY));
        assertEquals("a b", apply(action, EMPTY, new SimpleCompoundParticle("c", p("a"), p("b"))));
        // With no empty neighbour there is nowhere to put the second part, so the compound stays
        // whole.
        assertEquals("c[a,b] d", apply(action, new SimpleCompoundParticle("c", p("a"), p("b")), p("d")));
        // Only compounds whose type matches the action's type, c, are split; e is left alone.
        assertEquals("e[a,b] o", apply(action, new SimpleCompoundParticle("e", p("a"), p("b")), EMPTY));
    }

    @Test
    public void innerSwapNeedsASimpleAndACompoundPart() {
        // Here both parts of b are simple and a lone x has no parts, so neither site changes.
        InnerSwapAction action = new InnerSwapAction();
        assertEquals("b[x,y]", apply(action, new SimpleCompoundParticle("b", p("x"), p("y"))));
        assertEquals("x", apply(action, p("x")));
    }

    @Test
    public void constructionFillsAnEmptyCellWithACopy() {
        Particle made = p("x");
        ConstructionAction action = new ConstructionAction(EMPTY, made);
        // The array is handed to the Site directly, so after apply it shows what the action wrote
        // into each cell.
        Particle[] particles = {p("s"), EMPTY};
        action.apply(new Site(new Location[] {new Location(0, 0), new Location(1, 0)}, particles));
        assertEquals("x", particles[1].toString());
        // The new particle must be a copy of the template, not the template itself, so later
        // changes to one cannot touch the other.
        assertNotSame(made, particles[1]);
        // An occupied target cell is not replaced.
        assertEquals("s a", apply(action, p("s"), p("a")));
    }

    @Test
    public void destructionEmptiesTheCellOfItsType() {
        // Only a particle of the same type as the template x is replaced by the empty particle.
        DestructionAction action = new DestructionAction(EMPTY, p("x"));
        assertEquals("s o", apply(action, p("s"), p("x")));
        assertEquals("s a", apply(action, p("s"), p("a")));
    }
}
