/*
 * Draws the state as a grid of 15-pixel squares, row by row, each filled with the color mapped to
 * its particle type. The constructor sets that type-to-color map once.
 */
package org.telbenex.elberen.examples.selfregulation;

import java.awt.Color;
import java.awt.Graphics;
import java.util.HashMap;
import java.util.Map;

import org.telbenex.elberen.applet.AbstractStateDrawer;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.State;

public class SelfregulationStateDrawer extends AbstractStateDrawer {
	/**
	 * Side length in pixels of every drawn cell; getCellSize reports the same value.
	 */
	private static int DEFAULT_CELL_SIZE = 15;

	SelfregulationStateDrawer() {
		final Map<String, Color> particleColors = new HashMap<String, Color>();

		particleColors.put(ParticleType.FLOATING.getValue(), Color.blue);
		particleColors.put(CompoundParticleType.BOND.getValue(), Color.red);
		particleColors.put(ParticleType.MEMBRANE.getValue(), Color.gray);
		particleColors.put(ParticleType.EMPTY.getValue(), Color.white);
		particleColors.put(ParticleType.CONSTRUCTOR_FLOATING.getValue(), Color.green);
		setParticleColors(particleColors);
	}

	public void draw(final Graphics g, final State state) {
		final Particle[][] particles = state.getParticles();
		final int height = particles.length;
		int xPos = 0;
		int yPos = 0;

		// The outer index is the row (y) and the inner one the column (x), so cell [2][3] is drawn
		// at x=45, y=30. xPos goes back to 0 at each new row, and each row may have its own
		// length.
		for (int y = 0; y < height; y++) {
			final int width = particles[y].length;
			for (int x = 0; x < width; x++) {
				g.setColor(getParticleColor(particles[y][x].getType()));
				g.fillRect(xPos, yPos, DEFAULT_CELL_SIZE, DEFAULT_CELL_SIZE);
				xPos += DEFAULT_CELL_SIZE;
			}
			xPos = 0;
			yPos += DEFAULT_CELL_SIZE;

		}
	}

	public int getCellSize() {
		return DEFAULT_CELL_SIZE;
	}
}
