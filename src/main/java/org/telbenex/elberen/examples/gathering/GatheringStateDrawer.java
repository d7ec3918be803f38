/*
 * Paints a state as 5-pixel squares row by row from the top-left, colouring energy yellow, queen
 * red, bond black, empty white and worker green. It then draws a black border along the bottom and
 * right edges.
 */
package org.telbenex.elberen.examples.gathering;

import java.awt.Color;
import java.awt.Graphics;

import org.telbenex.elberen.applet.AbstractStateDrawer;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.State;

public class GatheringStateDrawer extends AbstractStateDrawer {

	private static int DEFAULT_CELL_SIZE = 5;

	@Override
	public void draw(Graphics g, State state) {
		int currentY = 0;
		int currentX = 0;
		Particle[][] particles = state.getParticles();
		int rows = particles.length;
		for (int y = 0; y < rows; y++) {
			int cols = particles[y].length;
			for (int x = 0; x < cols; x++) {
				// A type matching none of these keeps the colour set for the previous cell.
				if (particles[y][x].getType()
						.equals(GatheringBasicParticleType.e.name())) {
					g.setColor(Color.yellow);
				} else if (particles[y][x].getType().equals(
						GatheringBasicParticleType.q.name())) {
					g.setColor(Color.red);
				} else if (particles[y][x].getType().equals(
						GatheringCompoundParticleType.b.name())) {
					g.setColor(Color.black);
				} else if (particles[y][x].getType().equals(
						GatheringBasicParticleType.o.name())) {
					g.setColor(Color.white);
				} else if (particles[y][x].getType().equals(
						GatheringBasicParticleType.w.name())) {
					g.setColor(Color.green);
				}
				g.fillRect(currentX, currentY, DEFAULT_CELL_SIZE,
						DEFAULT_CELL_SIZE);
				currentX += DEFAULT_CELL_SIZE;
			}
			currentY += DEFAULT_CELL_SIZE;
			currentX = 0;
		}

		g.setColor(Color.black);
		// Width comes from the first row, so the state needs at least one row; a 20 by 20 state
		// gives lines at x = 100 and y = 100.
		int xMax = DEFAULT_CELL_SIZE * particles[0].length;
		int yMax = DEFAULT_CELL_SIZE * rows;
		g.drawLine(0, yMax, xMax, yMax);
		g.drawLine(xMax, yMax, xMax, 0);
	}

	@Override
	public int getCellSize() {
		return DEFAULT_CELL_SIZE;
	}
}
