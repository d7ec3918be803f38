/*
 * Paints the state as a grid of filled squares of cell size, row by row. Rows advance downward and
 * columns rightward, and each type maps to a colour: blue floating, red compound, gray membrane,
 * white empty.
 */
package org.telbenex.elberen.examples.compound;

import java.awt.Color;
import java.awt.Graphics;

import org.telbenex.elberen.applet.AbstractStateDrawer;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.State;

public class CompoundStateDrawer extends AbstractStateDrawer {

	@Override
	public void draw(Graphics g, State state) {
		int cellSize = getCellSize();
		Particle[][] particles = state.getParticles();
		int rows = particles.length; 
		int currentX = 0;
		int currentY = 0;
		
		for (int i = 0; i < rows; i++) {
			int columns = particles[i].length;
			for (int j = 0; j < columns; j++) {
				// A type outside these four keeps whatever colour was last set, which may be the
				// previous cell's.
				String particleType = particles[i][j].getType();
				if (particleType.equals(ParticleType.FLOATING.getValue())) {
					g.setColor(Color.blue);
				} else if (particleType.equals(ParticleType.COMPOUND.getValue())) {
					g.setColor(Color.red);
				} else if (particleType.equals(ParticleType.MEMBRANE.getValue())) {
					g.setColor(Color.gray);
				} else if (particleType.equals(ParticleType.EMPTY.getValue())) {
					g.setColor(Color.white);
				}
				
				// With cell size 20, the cell in row 2, column 3 fills the square at x 60, y 40.
				g.fillRect(currentX, currentY, cellSize, cellSize);
				currentX += cellSize;
			}
			// Moving to the next row shifts down one cell and returns x to the left edge.
			currentY += cellSize;
			currentX = 0;
		}
		
	}

}
