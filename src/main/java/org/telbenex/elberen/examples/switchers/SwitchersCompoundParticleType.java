/*
 * Lists the two compound particle types, whose name() strings serve as type keys.
 */
package org.telbenex.elberen.examples.switchers;

public enum SwitchersCompoundParticleType {
	b, b2;
}
