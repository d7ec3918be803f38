/*
 * Names of the simple BZ particle types; the factory uses o for empty cells.
 */
package org.telbenex.elberen.examples.bz;

public enum BZParticleType {
    x, o, y, z, e, cbxe, dx, de, cz, dbze
}
