/*
 * Measures how deeply compound particles nest, by recursion: a simple child counts 1, and each
 * compound level adds 1 over its deepest child.
 */
package org.telbenex.elberen.common.utils;

import org.telbenex.elberen.common.core.CompoundParticle;
import org.telbenex.elberen.common.core.Particle;

public class ParticleUtils {
    public static int getMaxHeight(CompoundParticle cp) {
        int childMax = 0;
        for (Particle particle : cp.getParticles()) {
            int val;
            if (particle instanceof CompoundParticle) {
                val = getMaxHeight((CompoundParticle) particle);
            } else {
                val = 1;
            }
            if (val > childMax) childMax = val;
        }
        // For example, a bond of two simple particles gives 1 + 1 = 2, and a compound with no
        // children gives 1.
        return (childMax+1);
    }
}
