/*
 * Paints a state as a grid of 5-pixel squares, one per cell, coloured by type string, then draws
 * bottom and right border lines. Columns advance x and rows advance y, so cell (row, column) fills
 * the square starting at pixel (5*column, 5*row); a 40 by 40 grid covers 200 by 200 pixels.
 */
package org.telbenex.elberen.examples.switchers;

import java.awt.Color;
import java.awt.Graphics;

import org.telbenex.elberen.applet.AbstractStateDrawer;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.State;

public class SwithersStateDrawer extends AbstractStateDrawer {

	private static int DEFAULT_CELL_SIZE = 5;

	@Override
	public void draw(Graphics g, State state) {
		Particle particles[][] = state.getParticles();
		int rows = particles.length;
		int x = 0;
		int y = 0;
		for (int row = 0; row < rows; row++) {
			int columns = particles[row].length;
			for (int column = 0; column < columns; column++) {
				if (particles[row][column].getType().equals(
						SwithersParticleType.x.name())) {
					g.setColor(Color.BLUE);
				} else if (particles[row][column].getType().equals(
						SwithersParticleType.y.name())) {
					g.setColor(Color.RED);
				} else if (particles[row][column].getType().equals(
						SwithersParticleType.z.name())) {
					g.setColor(Color.GREEN);
				} else if (particles[row][column].getType().equals(
						SwithersParticleType.o.name())) {
					g.setColor(Color.WHITE);
				} else if (particles[row][column].getType().equals(
						SwitchersCompoundParticleType.b.name())) {
					g.setColor(Color.ORANGE);
				} else if (particles[row][column].getType().equals(
						SwitchersCompoundParticleType.b2.name())) {
					g.setColor(Color.BLACK);
				}
				// A type matching none of the branches keeps the colour set for the previous cell.
				g.fillRect(x, y, DEFAULT_CELL_SIZE, DEFAULT_CELL_SIZE);
				x += DEFAULT_CELL_SIZE;
			}
			y += DEFAULT_CELL_SIZE;
			// x resets to the left edge at each new row.
			x = 0;
		}

		// draw a border
		g.setColor(Color.black);
		// The border width comes from row 0, so an empty particles array throws here, and rows of
		// other lengths are bordered at the first row's width.
		int Xdim = DEFAULT_CELL_SIZE * particles[0].length;
		int Ydim = DEFAULT_CELL_SIZE * rows;
		g.drawLine(0, Ydim, Xdim, Ydim); // Bottom line
		g.drawLine(Xdim, Ydim, Xdim, 0); // Right Line
	}

	@Override
	public int getCellSize() {
		return DEFAULT_CELL_SIZE;
	}
}
