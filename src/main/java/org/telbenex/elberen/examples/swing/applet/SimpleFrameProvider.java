/*
 * Draws one frame as vertical lines between two sine curves that shift with the frame count. The
 * first curve moves one way and the second the other way.
 */
package org.telbenex.elberen.examples.swing.applet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class SimpleFrameProvider implements FrameProvider {

    private long currentFrame = 0;


    public void drawCurrentFrame(Graphics g, Dimension d) {
        g.setColor(Color.white);
        g.fillRect(0, 0, d.width, d.height);

        g.setColor(Color.black);

        // Each curve's y is half-height·(1 + sin), so it spans 0 to the full height; with d.height
        // 200 it ranges from 0 to 200.
        int height = d.height/2;
        for (int i = 0; i < d.width; i++) {
            g.drawLine(i,
                    (int) (height * (1 + Math.sin((i - currentFrame) * 0.05))),
                    i,
                    (int) (height * (1 + Math.sin((i + currentFrame) * 0.07))));
        }
    }


    /**
     * The argument is ignored; each call advances by exactly one frame.
     */
    public void nextFrame(long frame) {
        currentFrame++;
    }

    public long getCurrentFrame() {
        return currentFrame;
    }


}
