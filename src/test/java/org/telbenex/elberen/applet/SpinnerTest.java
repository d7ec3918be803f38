/*
 * Checks that each example's spinner changes the energy function it is bound to. spinner builds
 * the example's panel and stores it in the panel field, and energies then digs the list of energy
 * functions out of that same panel's Metropolis transformation, so spinner must be called before
 * energies in each test. The arrows are simulated by dispatching scrollbar adjustment events
 * straight to the spinner's Scrollbar, and the tooltip is found by searching every showing window.
 */
package org.telbenex.elberen.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JToolTip;

import org.junit.Test;
import org.telbenex.elberen.AttractionEnergy;
import org.telbenex.elberen.Components;
import org.telbenex.elberen.DirectDescendantInteractionParticleEnergy;
import org.telbenex.elberen.FactorEnergy;
import org.telbenex.elberen.SimpleStateEnegy;
import org.telbenex.elberen.applet.DsManager.Example;
import org.telbenex.elberen.common.particles.SimpleCompoundParticle;
import org.telbenex.elberen.common.particles.SimpleParticle;
import org.telbenex.elberen.examples.simple.SimpleDsPanel;
import org.telbenex.elberen.transformations.MetropolisTransformation;

public class SpinnerTest {
    private static final double DELTA = 1e-9;

    private SimpleDsPanel panel;

    private Spinner spinner(Example example) {
        panel = (SimpleDsPanel) example.getFactory().createDsPanel();
        // The first Spinner in the panel's component tree is the one under test.
        return Components.find(panel, Spinner.class).get(0);
    }

    private List<FactorEnergy> energies() {
        // The casts rely on the example's ElbeRen using a MetropolisTransformation whose state
        // energy is a SimpleStateEnegy.
        MetropolisTransformation transformation = (MetropolisTransformation) panel.getElbeRen().getTransformation();
        return ((SimpleStateEnegy) transformation.getStateEnergy()).getEnergyFunctions();
    }

    /** The up arrow of the vertical scrollbar is its unit decrement. */
    private static void press(Spinner spinner, int arrow, int times) {
        // The event carries the arrow as its adjustment type and 0 as its value, so the spinner
        // must react to the event type rather than to the scrollbar's value.
        Scrollbar bar = Components.find(spinner, Scrollbar.class).get(0);
        for (int i = 0; i < times; i++)
            bar.dispatchEvent(new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, arrow, 0));
    }

    @Test
    public void compoundInnerInteractionChangesTheBondEnergyWithinBounds() {
        Spinner spinner = spinner(Example.Compound);
        DirectDescendantInteractionParticleEnergy energy = (DirectDescendantInteractionParticleEnergy) energies().get(0);
        SimpleCompoundParticle bond = new SimpleCompoundParticle("c", new SimpleParticle("f"), new SimpleParticle("f"));
        // Before any press, the compound c[f,f] has energy 2.0.
        assertEquals(2.0, energy.getParticleEnergy(bond), DELTA);

        // Three up presses give 0.3, so each press moves the value by 0.1. The bond energy becomes
        // 2 + 2 × 0.3 = 2.6, which matches the general formula checked below.
        press(spinner, AdjustmentEvent.UNIT_DECREMENT, 3);
        assertEquals(0.3, spinner.getValue(), DELTA);
        assertEquals(2.6, energy.getParticleEnergy(bond), DELTA);

        // 100 more up presses would pass 5 by a wide margin, so the value must stop in (4.8, 5];
        // 200 down presses must likewise stop in [-5, -4.8).
        press(spinner, AdjustmentEvent.UNIT_DECREMENT, 100);
        assertTrue(spinner.getValue() <= 5.0 && spinner.getValue() > 4.8);
        press(spinner, AdjustmentEvent.UNIT_INCREMENT, 200);
        assertTrue(spinner.getValue() >= -5.0 && spinner.getValue() < -4.8);
        // After clamping, the energy still follows 2 + 2 × value, so the spinner value and the
        // bound energy stay in step.
        assertEquals(2 + 2 * spinner.getValue(), energy.getParticleEnergy(bond), DELTA);
    }

    @Test
    public void selfregulationInnerInteractionChangesTheConstructorBond() {
        Spinner spinner = spinner(Example.Selfregulation);
        DirectDescendantInteractionParticleEnergy energy = (DirectDescendantInteractionParticleEnergy) energies().get(0);
        SimpleCompoundParticle bond = new SimpleCompoundParticle("b", new SimpleParticle("cf"), new SimpleParticle("f"));
        // Down presses lower the value: two give -0.2, and the cf–f bond becomes 2 - 0.5 - 0.2 =
        // 1.3.
        press(spinner, AdjustmentEvent.UNIT_INCREMENT, 2);
        assertEquals(-0.2, spinner.getValue(), DELTA);
        assertEquals(2 - 0.5 - 0.2, energy.getParticleEnergy(bond), DELTA);
    }

    @Test
    public void swarmingPotentialChangesTheAttraction() {
        Spinner spinner = spinner(Example.Swarming);
        // In Swarming the attraction is the second energy function, at index 1.
        AttractionEnergy energy = (AttractionEnergy) energies().get(1);
        assertEquals(-0.1, energy.getInteractionEnergy().getInteractionEnergy("s", "s"), DELTA);
        // Four up presses move the s–s interaction by 4 × 0.1, from -0.1 to 0.3.
        press(spinner, AdjustmentEvent.UNIT_DECREMENT, 4);
        assertEquals(0.3, energy.getInteractionEnergy().getInteractionEnergy("s", "s"), DELTA);
    }

    private static boolean tipShows(String tip) {
        // Only showing windows are searched, so a tooltip counts only while its popup window is on
        // screen.
        for (Window window : Window.getWindows())
            if (window.isShowing())
                for (JToolTip toolTip : Components.find(window, JToolTip.class))
                    if (tip.equals(toolTip.getTipText()))
                        return true;
        return false;
    }

    @Test
    public void tipShowsWhileTheMouseRestsOnTheSpinner() {
        Spinner spinner = spinner(Example.Compound);
        String tip = "Negative values increase the stability of compound particles.";
        // The panel must be in a visible frame before the tooltip can appear in a showing window.
        Frame frame = new Frame();
        frame.add(panel);
        frame.pack();
        frame.setVisible(true);
        try {
            TextField field = Components.find(spinner, TextField.class).get(0);
            assertTrue(!tipShows(tip));
            // The tip must appear at once when the mouse enters at (5, 5) and disappear when it
            // exits at (50, 5).
            field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0, false));
            assertTrue(tipShows(tip));
            field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_EXITED, 0, 0, 50, 5, 0, false));
            assertTrue(!tipShows(tip));
        } finally {
            frame.dispose();
        }
    }
}
