/*
 * Particle kinds of the swarming example, each with a one-letter code from getValue.
 */
package org.telbenex.elberen.examples.swarming;

public enum ParticleType {
	EMPTY("o"), SWARMING("s"), MEMBRANE("m");

	private final String value;

	private ParticleType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
