/*
 * Paints a particle grid as square cells of the configured size, row by row from the top left:
 * floating particles blue, bonds red, empty cells white.
 */
package org.telbenex.elberen.examples.simple;

import java.awt.Color;
import java.awt.Graphics;

import org.telbenex.elberen.applet.AbstractStateDrawer;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.State;

public class SimpleStateDrawer extends AbstractStateDrawer {

	public void draw(Graphics g, State state) {
		Particle[][] particles = state.getParticles();
		int rows = particles.length;
		int x = 0;
		int y = 0;
		int particleSize = getCellSize();
		// Row i is drawn at y = i * size and column j at x = j * size; with size 4, cell [2][5]
		// lands at x 20, y 8. Each row uses its own length.
		for (int i = 0; i < rows; i++) {
			int columns = particles[i].length;
			for (int j = 0; j < columns; j++) {
				// A type matching none of the three keeps whatever colour was last set on g.
				if (particles[i][j].getType().equals(ParticleType.FLOATING.getValue())) {
					g.setColor(Color.blue);							
				}
				else if (particles[i][j].getType().equals(ParticleType.BOND.getValue())) {
					g.setColor(Color.red);							
				}
				else if (particles[i][j].getType().equals(ParticleType.EMPTY.getValue())) {
					g.setColor(Color.white);							
				}
				g.fillRect(x, y, particleSize, particleSize);
				x += particleSize;
			}
			y += particleSize;
			// Resets x so the next row starts at the left edge.
			x = 0;
		}
	}

}
