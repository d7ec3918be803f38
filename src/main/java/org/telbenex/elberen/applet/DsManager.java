/*
 * Builds the panel for a named example. Each Example constant creates its factory once, when the
 * enum is loaded, and every createDs call for that name shares it. createDs looks the name up with
 * Example.valueOf, which is case-sensitive, so "BZ" works and "bz" does not. It has the factory
 * make a DsPanel, reloads it and returns its AWT Panel.
 */
package org.telbenex.elberen.applet;

import java.awt.Panel;

import org.telbenex.elberen.common.core.ElbeRenFactory;
import org.telbenex.elberen.examples.bz.BZElbeRenFactory;
import org.telbenex.elberen.examples.compound.CompoundElbeRenFactory;
import org.telbenex.elberen.examples.floating.FloatingElbeRenFactory;
import org.telbenex.elberen.examples.gathering.GatheringElbeRenFactory;
import org.telbenex.elberen.examples.selfregulation.SelfregulationElbeRenFactory;
import org.telbenex.elberen.examples.simple.SimpleElbeRenFactory;
import org.telbenex.elberen.examples.swarming.SwarmingElbeRenFactory;
import org.telbenex.elberen.examples.switchers.SwithersElbeRenFactory;

public class DsManager {
    public static Panel createDs(String name) {
        // An unknown name makes valueOf throw IllegalArgumentException, which is printed before an
        // empty Panel is returned. The same happens if the factory or reload throws that
        // exception.
        try {
            DsPanel dsPanel = Example.valueOf(name).getFactory().createDsPanel();
            dsPanel.reload();
            return dsPanel.getPanel();
        } catch (IllegalArgumentException e) {
            System.out.println(e);
        }
        return new Panel();
    }

    public static enum Example {
        Floating(new FloatingElbeRenFactory()),
        Swarming(new SwarmingElbeRenFactory()),
        Compound(new CompoundElbeRenFactory()),
        Selfregulation(new SelfregulationElbeRenFactory()),
        Simple(new SimpleElbeRenFactory()),
        BZ(new BZElbeRenFactory()),
        Switchers(new SwithersElbeRenFactory()),
        Gathering(new GatheringElbeRenFactory());

        private ElbeRenFactory factory;

        private Example(ElbeRenFactory factory) {
            this.factory = factory;
        }

        public ElbeRenFactory getFactory() {
            return factory;
        }
    }
}
