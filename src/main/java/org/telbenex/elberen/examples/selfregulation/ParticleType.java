/*
 * Particle kinds of the self-regulation example, where only CONSTRUCTOR_FLOATING uses a two-letter
 * code.
 */
package org.telbenex.elberen.examples.selfregulation;

public enum ParticleType {
	EMPTY("o"), FLOATING("f"), MEMBRANE("m"), CONSTRUCTOR_FLOATING("cf");

	private final String value;

	private ParticleType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
