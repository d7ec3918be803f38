/*
 * Counts how many cells of a state's particle grid hold each particle type, keyed by each
 * particle's toString() text, in a map that keeps insertion order.
 */
package org.telbenex.elberen.examples.simple;

import java.util.LinkedHashMap;
import java.util.Map;

import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.State;

public class ParticleStatistics {

	private Map<String, Integer> stats=new LinkedHashMap<String, Integer>();

	public void updateStats(State state) {
		// Zeroes existing counts instead of emptying the map, so seeded or earlier-seen types stay
		// listed with 0, while newly seen types are appended at the end.
		clearStats();
		Particle[][] particles = state.getParticles();
		for (int i = 0; i < particles.length; i++) {
			for (int j = 0; j < particles[i].length; j++) {
				String particleType = particles[i][j].toString();
				if (stats.containsKey(particleType)) {
					stats.put(particleType, stats.get(particleType) + 1);
				}
				else {
					stats.put(particleType, 1);
				}
			}
		}
	}

	/**
	 * Returns the live map, not a copy, so its values change on the next update.
	 */
	public Map<String, Integer> getStats() {
		return stats;
	}

	public void setStats(Map<String, Integer> stats) {
		this.stats = stats;
	}

	private void clearStats() {
		for (Map.Entry<String, Integer> e : stats.entrySet()) {
			e.setValue(0);
		}
	}

}
