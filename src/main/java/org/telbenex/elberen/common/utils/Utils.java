/*
 * Static helpers for random integers, neighbor locations over the Directions constants,
 * simple-particle checks and factorials.
 */
package org.telbenex.elberen.common.utils;

import org.telbenex.elberen.common.core.CompoundParticle;
import org.telbenex.elberen.common.core.Location;
import org.telbenex.elberen.common.core.Particle;

public class Utils {

    /**
     * @return a random integer between from and to (inclusive)
     */
    public static int rand(int from, int to) {
        if (from > to) {
            throw new IllegalArgumentException("from > to");
        }
        // The floor of a value in [0, span) gives 0 to span-1. For example, rand(3, 5) has span 3,
        // so 0 to 2 plus 3 gives 3, 4 or 5.
        return (int) (Math.floor(Math.random() * (to - from + 1)) + from);
    }

    public static Location getRandomNeighborLocation(Location l) {
        // Picks one Directions constant uniformly and offsets l by its value.
        int rand = rand(0, Directions.values().length - 1);
        return l.add(Directions.values()[rand].getValue());
    }

    public static Location[] getNeighborLocations(Location l) {
        Location[] rc = new Location[Directions.values().length];
        for (int i = 0; i < rc.length; i++) {
            rc[i] = l.add(Directions.values()[i].getValue());
        }
        return rc;
    }

    public static boolean isSimple(Particle particle) {
        // Null fails the instanceof test, so null is not simple.
        return (particle instanceof Particle)
                && !(particle instanceof CompoundParticle);
    }

    public static int factorial(int x) {
        if (x < 0) {
            throw new IllegalArgumentException("x < 0");
        }
        int accum = 1;
        // An int holds results up to 12! = 479001600, and larger x wrap around. An input of 0
        // returns 1 because the loop never runs.
        for (int i = 1; i <= x; i++) {
            accum *= i;
        }
        return accum;
    }
}
