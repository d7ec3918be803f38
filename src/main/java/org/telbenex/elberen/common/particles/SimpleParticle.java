/*
 * Holds nothing but a type string, which getType returns and toString prints as is; clone is left
 * to Object.clone.
 */
package org.telbenex.elberen.common.particles;

import org.telbenex.elberen.common.core.Particle;

public class SimpleParticle implements Particle {
	private final String type;

	public SimpleParticle(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public String toString() {
		return type;
	}
}
