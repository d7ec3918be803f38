/*
 * Paints a state as a grid of 20-pixel squares: orange for swarming, gray for membrane, white for
 * empty. Row i is drawn at y = 20·i and column j at x = 20·j, so cell (2, 3) fills the square from
 * (60, 40).
 */
package org.telbenex.elberen.examples.swarming;

import java.awt.Color;
import java.awt.Graphics;

import org.telbenex.elberen.applet.AbstractStateDrawer;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.State;

public class SwarmingStateDrawer extends AbstractStateDrawer {

    /**
     * Fixed square size in pixels; getCellSize reports this same value.
     */
    private static int DEFAULT_CELL_SIZE = 20;


    public void draw(Graphics g, State state) {
        int cellSize = DEFAULT_CELL_SIZE;

        Particle particles[][] = state.getParticles();

        int height = particles.length;
        int xLoc = 0;
        int yLoc = 0;

        for (int i = 0; i < height; i++) {
            // Width is read per row, so rows of different lengths are each drawn fully.
            int width = particles[i].length;

            for (int j = 0; j < width; j++) {

                // A type matching none of the three keeps whatever colour was last set, normally
                // the previous cell's.
                if( particles[i][j].getType().equals( ParticleType.SWARMING.getValue() ) )
                    g.setColor( Color.orange );

                else if( particles[i][j].getType().equals( ParticleType.MEMBRANE.getValue() ))
                    g.setColor( Color.gray );

                else if( particles[i][j].getType().equals( ParticleType.EMPTY.getValue() ))
                    g.setColor( Color.white );

                g.fillRect( xLoc, yLoc, cellSize, cellSize);

                xLoc += cellSize;
            }

            yLoc += cellSize;
            // x goes back to the left edge after each row, while y keeps growing by one cell.
            xLoc = 0;
        }
    }

    public int getCellSize() {
        return DEFAULT_CELL_SIZE;
    }

}
