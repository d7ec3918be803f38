/*
 * Builds simulations and grid states, with subclasses supplying the starting state, the
 * transformation, the empty particle and the two panel methods of ElbeRenFactory. createElbeRen
 * puts a fresh state and transformation into a SimpleElbeRen, and the generator from
 * getInitialStateGenerator calls createState again on each generate. createEmptyState makes a
 * blank grid, which putOnPerimeter and putRandomly then seed with separate clones of a particle.
 */
package org.telbenex.elberen.common.core;

import org.telbenex.elberen.common.utils.Utils;
import org.telbenex.elberen.examples.simple.SimpleElbeRen;

public abstract class AbstractElbeRenFactory implements ElbeRenFactory {
	public ElbeRen createElbeRen() {
		SimpleElbeRen s = new SimpleElbeRen();
		s.setState(createState());
		s.setTransformation(createTransformation());
		return s;
	}

	protected abstract Transformation createTransformation();

	protected abstract State createState();
	
	public InitialStateGenerator getInitialStateGenerator() {
		return new InitialStateGenerator() {
			public State generate() {
				return createState();
			}
		};	
	}
	
	public State createEmptyState(int rows, int cols) {
		// Every cell refers to this one instance, and the new state starts with no non-empty
		// locations, matching an all-empty grid.
		Particle p = getEmptyParticle();
		Particle[][] particles = new Particle[rows][];
		for (int i = 0; i < rows; i++) {
			Particle[] row = new Particle[cols];
			for (int j = 0; j < cols; j++) {
				row[j] = p;
			}
			particles[i] = row;
		}
		return new SimpleState(rows, cols, p.getType(), particles);
	}
	
	protected abstract Particle getEmptyParticle();
	
	/**
	 * It does not report an error if the perimeter can not be reached.
	 */
	protected void putOnPerimeter(State s, Particle p) {
		int h = s.getHeight();
		int w = s.getWidth();
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// On a 3x3 grid 8 cells pass this border test; when h or w is 1, every cell does.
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
		// Free cells are the area minus the non-empty ones: a 10x10 grid with 95 filled leaves 5,
		// so count 6 throws.
		if (s.getHeight()*s.getWidth() - s.getNonEmptyParticleLocations().size() < count) 
			throw new IllegalArgumentException("Not enough empty space in the configuration to add " + count + " particles");

		String t = s.getEmptyParticleType();
		while (count > 0) {
			Location l = new Location(Utils.rand(0, s.getWidth()-1), Utils.rand(0, s.getHeight()-1));

			// Only cells holding the empty type take a clone, and count drops only then.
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
