/*
 * Lists the simple particle types; the factory uses o for empty cells.
 */
package org.telbenex.elberen.examples.switchers;

public enum SwithersParticleType {
	x, o, y, z;
}
