/*
 * Particle kinds of the simple example, each with a one-letter code from getValue.
 */
package org.telbenex.elberen.examples.simple;

public enum ParticleType {
	EMPTY("o"), FLOATING("f"), BOND("b");

	private final String value;

	private ParticleType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
