/*
 * Particle kinds of the floating example, each with a one-letter code from getValue.
 */
package org.telbenex.elberen.examples.floating;

public enum ParticleType {
	EMPTY("o"), FLOATING("f"), MEMBRANE("m");

	private final String value;

	private ParticleType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
