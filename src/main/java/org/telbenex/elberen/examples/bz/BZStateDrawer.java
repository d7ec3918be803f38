/*
 * Paints the grid as squares of a fixed cell size, one colour per type string, inside a one-pixel
 * margin, then outlines the whole area. The reported width and height include those margin pixels.
 */
package org.telbenex.elberen.examples.bz;

import java.awt.Color;
import java.awt.Graphics;

import org.telbenex.elberen.applet.AbstractStateDrawer;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.State;

public class BZStateDrawer extends AbstractStateDrawer {
    private static int DEFAULT_CELL_SIZE = 5;

    @Override
    public void draw(Graphics g, State s) {
        Particle particles[][] = s.getParticles();
        int length = particles.length;
        int cellSize = DEFAULT_CELL_SIZE;
        // x restarts at 1 for each row, and y moves down one cell per row. So cell [2][3] is drawn
        // at x = 1 + 3*5 = 16, y = 1 + 2*5 = 11.
        for (int i = 0, x = 1, y = 1; i < length; i++, x = 1, y += cellSize) {
            int rowLength = particles[i].length;
            for (int j = 0; j < rowLength; j++, x += cellSize) {
                // Compound particles are coloured by their own type, b or b2, not by their
                // children. A type that matches no branch, such as dbze, is drawn in the colour
                // left over from the previous cell.
                String type = particles[i][j].getType();
                if (type.equals(BZParticleType.x.name())) {
                    g.setColor(Color.BLUE);
                } else if (type.equals(BZParticleType.y.name())) {
                    g.setColor(Color.RED);
                } else if (type.equals(BZParticleType.z.name())) {
                    g.setColor(Color.green);
                } else if (type.equals(BZParticleType.e.name())) {
                    g.setColor(Color.yellow);
                } else if (type.equals(BZParticleType.cbxe.name())) {
                    g.setColor(Color.gray);
                } else if (type.equals(BZParticleType.cz.name())) {
                    g.setColor(Color.gray);
                } else if (type.equals(BZParticleType.dx.name())) {
                    g.setColor(Color.gray);
                } else if (type.equals(BZParticleType.de.name())) {
                    g.setColor(Color.gray);
                } else if (type.equals(BZParticleType.o.name())) {
                    g.setColor(Color.WHITE);
                } else if (type.equals(BZCompoundParticleType.b.name())) {
                    g.setColor(Color.ORANGE);
                } else if (type.equals(BZCompoundParticleType.b2.name())) {
                    g.setColor(Color.BLACK);
                }
                g.fillRect(x, y, cellSize, cellSize);
            }
        }
        g.setColor(Color.black);
        // The outline spans the padded size from getWidth and getHeight, enclosing the cells drawn
        // from offset 1.
        g.drawRect(0, 0, getWidth(s), getHeight(s));
    }

    @Override
    public int getCellSize() {
        return DEFAULT_CELL_SIZE;
    }

    @Override
    public int getWidth(State s) {
        // Adds 2 to the superclass width to cover the one-pixel margin on each side.
        return super.getWidth(s) + 2;
    }

    @Override
    public int getHeight(State s) {
        return super.getHeight(s) + 2;
    }

}
