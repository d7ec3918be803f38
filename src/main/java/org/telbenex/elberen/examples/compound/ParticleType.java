/*
 * Particle kinds of the compound example, each paired with a short code from getValue.
 */
package org.telbenex.elberen.examples.compound;

public enum ParticleType {
	EMPTY("o"), FLOATING("f"), MEMBRANE("m"), COMPOUND("c");

	private final String value;

	private ParticleType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
