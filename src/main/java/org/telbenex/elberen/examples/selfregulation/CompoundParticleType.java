/*
 * A single compound particle kind, BOND, whose code getValue returns.
 */
package org.telbenex.elberen.examples.selfregulation;

public enum CompoundParticleType {
	BOND("b");

	private final String value;

	private CompoundParticleType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
