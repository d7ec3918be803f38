/*
 * Seeds particle types at count 0, in call order, for a ParticleStatistics; the result shares this
 * builder's map, so later additions reach it too.
 */
package org.telbenex.elberen.examples.simple;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParticleStatisticsBuilder {
	
	private Map<String, Integer> stats=new LinkedHashMap<String, Integer>();
	
	public ParticleStatisticsBuilder addParticleType(String particleType) {
		stats.put(particleType, 0);
		return this;
	}
	
	public ParticleStatistics toParticlestatistics() {
		ParticleStatistics particleStatistics=new ParticleStatistics();
		particleStatistics.setStats(stats);
		return particleStatistics;
	}

}
