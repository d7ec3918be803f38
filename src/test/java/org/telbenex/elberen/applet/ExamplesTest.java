/*
 * Runs each shipped example through its factory and checks behaviour that should hold across many
 * random updates: particles move, leaf particles are neither created nor lost except where an
 * example is meant to create or remove them, compounds form, and the buttons work. units counts
 * leaf particles by type, looking inside compounds, so bonding and splitting do not change the
 * count. GUI tests build a panel in a real Frame, drive it with Components.press and always
 * dispose the frame in finally.
 */
package org.telbenex.elberen.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.SwingUtilities;

import org.junit.Test;
import org.telbenex.elberen.Components;
import org.telbenex.elberen.applet.DsManager.Example;
import org.telbenex.elberen.common.core.CompoundParticle;
import org.telbenex.elberen.common.core.ElbeRen;
import org.telbenex.elberen.common.core.Location;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.State;
import org.telbenex.elberen.examples.simple.SimpleDsPanel;

public class ExamplesTest {

    /** The simple particles of the state, those inside compounds too, by type; empty cells left out. */
    private static Map<String, Integer> units(State state) {
        // A TreeMap keeps the types sorted, so two maps compare equal, and print the same,
        // whenever their counts match.
        Map<String, Integer> units = new TreeMap<String, Integer>();
        for (Location l : state.getNonEmptyParticleLocations())
            count(state.getParticle(l), units);
        return units;
    }

    /**
     * Recurses into compounds so only leaves are counted. For example, c[a,a] plus a lone a gives
     * {a=2}... no, {a=3}.
     */
    private static void count(Particle p, Map<String, Integer> units) {
        if (p instanceof CompoundParticle)
            for (Particle inner : ((CompoundParticle) p).getParticles())
                count(inner, units);
        else
            units.merge(p.getType(), 1, Integer::sum);
    }

    private static boolean hasCompound(State state) {
        for (Location l : state.getNonEmptyParticleLocations())
            if (state.getParticle(l) instanceof CompoundParticle)
                return true;
        return false;
    }

    /**
     * deepToString of the particle grid is a snapshot string; two equal snapshots mean no cell
     * changed type or structure.
     */
    private static String picture(State state) {
        return Arrays.deepToString(state.getParticles());
    }

    @Test
    public void floatingAndSwarmingParticlesMoveAndStayAsMany() {
        for (Example example : new Example[] {Example.Floating, Example.Swarming}) {
            ElbeRen elbeRen = example.getFactory().createElbeRen();
            Map<String, Integer> before = units(elbeRen.getState());
            // Each update adds the set of occupied cells; more than one distinct set means at
            // least one particle moved during the 2000 updates.
            Set<Set<Location>> places = new HashSet<Set<Location>>();
            for (int i = 0; i < 2000; i++) {
                elbeRen.update();
                places.add(new HashSet<Location>(elbeRen.getState().getNonEmptyParticleLocations()));
            }
            assertTrue(example.name(), places.size() > 1);
            assertEquals(example.name(), before, units(elbeRen.getState()));
        }
    }

    @Test
    public void compoundKeepsItsFloatingUnitsLooseOrBonded() {
        ElbeRen elbeRen = Example.Compound.getFactory().createElbeRen();
        Map<String, Integer> before = units(elbeRen.getState());
        boolean bonded = false;
        // The loop stops as soon as a compound appears or after 200000 updates. Units are checked
        // after every update, so neither bonding nor floating may create or lose a leaf at any
        // point.
        for (int i = 0; i < 200000 && !bonded; i++) {
            elbeRen.update();
            bonded = hasCompound(elbeRen.getState());
            assertEquals(before, units(elbeRen.getState()));
        }
        assertTrue(bonded);
    }

    @Test
    public void selfregulationConstructorsFillAnUnbrokenMembrane() {
        ElbeRen elbeRen = Example.Selfregulation.getFactory().createElbeRen();
        for (int i = 0; i < 5000; i++)
            elbeRen.update();
        State state = elbeRen.getState();
        Map<String, Integer> units = units(state);
        assertEquals(Integer.valueOf(10), units.get("cf"));
        assertTrue(units.get("f") > 0);
        // Only getWidth is used, for both sides of the grid, so the border check assumes a square
        // lattice. The four locations per i walk the top row, left column, bottom row and right
        // column.
        int size = state.getWidth();
        for (int i = 0; i < size; i++)
            for (Location l : new Location[] {new Location(i, 0), new Location(0, i), new Location(i, size - 1), new Location(size - 1, i)})
                assertEquals(l.toString(), "m", state.getParticle(l).getType());
    }

    @Test
    public void bzSourcesConstructAndSinksDestroy() {
        ElbeRen elbeRen = Example.BZ.getFactory().createElbeRen();
        Map<String, Integer> before = units(elbeRen.getState());
        // count holds the previous total of constructible or destructible types, so a rise means a
        // source built something and a fall means a sink removed something.
        int count = total(before);
        boolean constructed = false;
        boolean destroyed = false;
        // The loop ends once both a rise and a fall have been seen, or after 300000 updates.
        for (int i = 0; i < 300000 && !(constructed && destroyed); i++) {
            elbeRen.update();
            int now = total(units(elbeRen.getState()));
            constructed |= now > count;
            destroyed |= now < count;
            count = now;
        }
        assertTrue(constructed);
        assertTrue(destroyed);
        Map<String, Integer> after = units(elbeRen.getState());
        // The source and sink types themselves must keep their counts; only x, e and z may vary.
        for (String source : new String[] {"cbxe", "cz", "dx", "de"})
            assertEquals(source, before.get(source), after.get(source));
    }

    /** Particles that sources construct or sinks destroy. */
    private static int total(Map<String, Integer> units) {
        int total = 0;
        // getOrDefault counts a type absent from the map as 0, since units leaves out types that
        // have no particles.
        for (String type : new String[] {"x", "e", "z"})
            total += units.getOrDefault(type, 0);
        return total;
    }

    @Test
    public void simpleSwitchersAndGatheringKeepTheirParticles() {
        // These three examples only move or rearrange particles, so every leaf count must match
        // after 5000 updates.
        for (Example example : new Example[] {Example.Simple, Example.Switchers, Example.Gathering}) {
            ElbeRen elbeRen = example.getFactory().createElbeRen();
            Map<String, Integer> before = units(elbeRen.getState());
            for (int i = 0; i < 5000; i++)
                elbeRen.update();
            assertEquals(example.name(), before, units(elbeRen.getState()));
        }
    }

    @Test
    public void reloadGivesAFreshInitialState() {
        SimpleDsPanel panel = (SimpleDsPanel) Example.Compound.getFactory().createDsPanel();
        // The same ElbeRen is read again after Reload, so the test expects Reload to give it a new
        // State object rather than replace the ElbeRen.
        ElbeRen elbeRen = panel.getElbeRen();
        Map<String, Integer> initial = units(elbeRen.getState());
        State used = elbeRen.getState();
        for (int i = 0; i < 1000; i++)
            elbeRen.update();
        Components.press(panel, "Reload");
        assertNotSame(used, elbeRen.getState());
        // Equal units show the new state is a fresh initial one and not the one left after the
        // 1000 updates.
        assertEquals(initial, units(elbeRen.getState()));
    }

    @Test
    public void everyButtonLiesWithinItsPanel() {
        for (Example example : Example.values()) {
            Panel panel = example.getFactory().createDsPanel().getPanel();
            for (Button button : Components.find(panel, Button.class)) {
                // Button bounds are relative to the button's parent, so they are converted into
                // panel coordinates before checking that the panel's own rectangle, anchored at
                // the origin, contains them.
                Rectangle bounds = SwingUtilities.convertRectangle(button.getParent(), button.getBounds(), panel);
                assertTrue(example.name() + " " + button.getLabel(), new Rectangle(panel.getSize()).contains(bounds));
            }
        }
    }

    @Test
    public void startAnimatesTheGridAndStopStopsIt() throws InterruptedException {
        SimpleDsPanel panel = (SimpleDsPanel) Example.Swarming.getFactory().createDsPanel();
        Frame frame = new Frame();
        frame.add(panel);
        frame.pack();
        frame.setVisible(true);
        try {
            // Painting into an offscreen 100 by 100 image lets the test read a pixel; (5, 5) is
            // expected to be gray before any update runs.
            BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
            panel.paint(image.getGraphics());
            assertEquals("the membrane is drawn before Start", Color.gray.getRGB(), image.getRGB(5, 5));

            String before = picture(panel.getElbeRen().getState());
            Components.press(panel, "Start");
            // Sleeps give the animation thread time to run: 300 ms for at least one change after
            // Start, and 200 ms after Stop for any update still running to finish before the first
            // stopped snapshot.
            Thread.sleep(300);
            assertNotEquals(before, picture(panel.getElbeRen().getState()));

            Components.press(panel, "Stop");
            Thread.sleep(200);
            String stopped = picture(panel.getElbeRen().getState());
            Thread.sleep(300);
            assertEquals(stopped, picture(panel.getElbeRen().getState()));
        } finally {
            // Stop is pressed again in finally so an animation left running by a failed assertion
            // does not outlive the test.
            Components.press(panel, "Stop");
            frame.dispose();
        }
    }
}
