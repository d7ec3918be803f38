/*
 * Paints a state as a grid of 15-pixel squares, row by row from the top-left: floating blue,
 * membrane gray, empty white.
 */
package org.telbenex.elberen.examples.floating;

import java.awt.Color;
import java.awt.Graphics;

import org.telbenex.elberen.applet.AbstractStateDrawer;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.State;

public class FloatingStateDrawer extends AbstractStateDrawer {

	private static int DEFAULT_CELL_SIZE = 15;

	@Override
	public void draw(Graphics g, State state) {
		int currentY = 0;
		int currentX = 0;
		Particle[][] particles = state.getParticles();
		int rows = particles.length;
		for (int y = 0; y < rows; y++) {
			int cols = particles[y].length;
			for (int x = 0; x < cols; x++) {
				// A type matching none of the three keeps the colour last set on the Graphics.
				if (particles[y][x].getType()
						.equals(ParticleType.FLOATING.getValue())) {
					g.setColor(Color.blue);
				} else if (particles[y][x].getType().equals(
						ParticleType.MEMBRANE.getValue())) {
					g.setColor(Color.gray);
				} else if (particles[y][x].getType().equals(
						ParticleType.EMPTY.getValue())) {
					g.setColor(Color.white);
				}
				g.fillRect(currentX, currentY, DEFAULT_CELL_SIZE,
						DEFAULT_CELL_SIZE);
				currentX += DEFAULT_CELL_SIZE;
			}
			currentY += DEFAULT_CELL_SIZE;
			// x is reset at each row end; a 10 by 10 state fills 150 by 150 pixels.
			currentX = 0;
		}
	}

	@Override
	public int getCellSize() {
		// This is the same size used for painting, so sizes derived from it match the drawn grid.
		return DEFAULT_CELL_SIZE;
	}

}
