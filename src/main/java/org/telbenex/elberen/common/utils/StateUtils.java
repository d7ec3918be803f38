/*
 * Pairs a location with every other occupied location within a radius, producing one two-member
 * Site per neighbor.
 */
package org.telbenex.elberen.common.utils;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.telbenex.elberen.common.core.Location;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.Site;
import org.telbenex.elberen.common.core.State;

public class StateUtils {
    public static List<Site> getBinaryNeighborhoodSites(State s, Location l,
            int radius) {
        Set<Location> locations = s.getNonEmptyParticleLocations();
        Particle mainP = s.getParticle(l);
        List<Site> neighborSites = new LinkedList<Site>();
        for (Location ln : locations) {
            // The radius bound is inclusive and the centre itself is skipped. The centre need not
            // be occupied, and its location and particle are always first in each Site.
            if (l.distanceTo(ln) <= radius && !l.equals(ln)) {
                Location[] nls = { l, ln };
                Particle[] nps = { mainP, s.getParticle(ln) };
                neighborSites.add(new Site(nls, nps));
            }
        }
        return neighborSites;
    }
}
