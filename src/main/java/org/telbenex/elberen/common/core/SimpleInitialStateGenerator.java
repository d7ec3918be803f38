/*
 * Seeds a State with particle clones, either along its border or at random empty cells; generate
 * itself builds no state and returns null.
 */
package org.telbenex.elberen.common.core;

import org.telbenex.elberen.common.utils.Utils;

public class SimpleInitialStateGenerator implements InitialStateGenerator {
	public State generate() {
		return null;
	}
	
	/**
	 * It does not report an error if the perimeter can not be reached.
	 */
	protected void putOnPerimeter(State s, Particle p) {
		int h = s.getHeight();
		int w = s.getWidth();
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// A cell is on the border when it lies in the first or last row or column, and
				// each such cell gets its own clone.
				if (y == 0 || x == 0 || y == (h-1) || x == (w-1)) {
					try {
						s.putParticle(new Location(x, y), (Particle)p.clone());
					}
					catch (CloneNotSupportedException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
	
	protected void putRandomly(State s, Particle p, int count) {
		// Requests larger than the free cells, the area minus the non-empty locations, are
		// rejected before sampling.
		if (s.getHeight()*s.getWidth() - s.getNonEmptyParticleLocations().size() < count) 
			throw new IllegalArgumentException("Not enough empty space in the configuration to add " + count + " particles");

		String t = s.getEmptyParticleType();
		while (count > 0) {
			Location l = new Location(Utils.rand(0, s.getWidth()-1), Utils.rand(0, s.getHeight()-1));

			// Occupied picks are drawn again; count falls only when an empty cell is filled.
			if (s.getParticle(l).getType().equals(t)) {
				try {
					s.putParticle(l, (Particle)p.clone());
					count--;
				}
				catch (CloneNotSupportedException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

}
