/*
 * Type names for the two bond kinds, read through name() as compound particle types.
 */
package org.telbenex.elberen.examples.bz;

public enum BZCompoundParticleType {
    b, b2
}
