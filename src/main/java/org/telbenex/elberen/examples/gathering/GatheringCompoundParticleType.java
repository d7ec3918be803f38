/*
 * Its constant's name is the type string of the gathering bond particles.
 */
package org.telbenex.elberen.examples.gathering;

public enum GatheringCompoundParticleType {
	
	b	//bond
}
