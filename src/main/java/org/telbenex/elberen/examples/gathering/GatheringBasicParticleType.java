package org.telbenex.elberen.examples.gathering;

/**
 * name() of each constant is used as the particle type string, so renaming a constant changes the
 * type key.
 */
public enum GatheringBasicParticleType {
	e,	//energy packet
	q,	//queen
	w,	//worker
	o	//'empty' particle
}
