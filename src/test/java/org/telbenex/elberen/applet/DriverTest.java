/*
 * Drives the Driver applet through an AppletFrame stub that supplies its parameters as name=value
 * strings. Under a BorderLayout, the chosen example's panel sits in the center and the example
 * selector box in the north. The tests read those regions to check the startup choice, switching
 * through the box, and hiding the box.
 */
package org.telbenex.elberen.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;

import javax.swing.JComboBox;

import org.junit.Test;
import org.telbenex.elberen.Components;
import org.telbenex.elberen.examples.bz.BzDsPanel;
import org.telbenex.elberen.examples.compound.CompoundDsPanel;

public class DriverTest {

    /**
     * The stub must be set before init, because init reads the parameters through it.
     */
    private static Driver start(String... parameters) {
        Driver driver = new Driver();
        driver.setStub(new AppletFrame(parameters));
        driver.init();
        return driver;
    }

    private static Component area(Driver driver, String position) {
        // Reads what currently occupies a BorderLayout region, so a check made after a switch sees
        // the replacement panel.
        return ((BorderLayout) driver.getLayout()).getLayoutComponent(position);
    }

    @Test
    public void startsOnTheNamedExampleAndTheBoxSwitchesIt() {
        Driver driver = start("dsName=Compound");
        assertTrue(area(driver, BorderLayout.CENTER) instanceof CompoundDsPanel);
        assertTrue(area(driver, BorderLayout.NORTH).isVisible());

        JComboBox<?> box = Components.find(driver, JComboBox.class).get(0);
        // The box holds nine entries; selecting the "Please select" entry leaves the current
        // example in place.
        assertEquals(9, box.getItemCount());
        box.setSelectedItem("Please select");
        assertTrue(area(driver, BorderLayout.CENTER) instanceof CompoundDsPanel);

        // The driver sits in a packed frame before the switch, so the new panel gets a laid-out
        // size; the test expects its width to be 600.
        Frame frame = new Frame();
        frame.add(driver);
        frame.pack();
        box.setSelectedItem(DsManager.Example.BZ);
        assertTrue(area(driver, BorderLayout.CENTER) instanceof BzDsPanel);
        assertEquals(600, area(driver, BorderLayout.CENTER).getWidth());
        frame.dispose();
        // After the switch exactly one BzDsPanel is in the tree, so switching replaces the center
        // panel rather than adding a second one.
        assertEquals(1, Components.find(driver, BzDsPanel.class).size());
    }

    @Test
    public void unknownExampleLeavesAnEmptyAreaAndTheBoxCanBeHidden() {
        Driver driver = start("dsName=Nothing", "selectPanelEnabled=false");
        Component area = area(driver, BorderLayout.CENTER);
        // An unknown example name leaves a plain, empty Panel, not some subclass, and
        // selectPanelEnabled=false hides the north region.
        assertEquals(Panel.class, area.getClass());
        assertEquals(0, ((Panel) area).getComponentCount());
        assertFalse(area(driver, BorderLayout.NORTH).isVisible());
    }
}
