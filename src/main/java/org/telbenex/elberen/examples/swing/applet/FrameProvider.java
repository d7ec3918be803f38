/*
 * Source of animation frames: draws the current frame into a Graphics of the given size, advances,
 * and reports its frame count.
 */
package org.telbenex.elberen.examples.swing.applet;

import java.awt.Dimension;
import java.awt.Graphics;

public interface FrameProvider {

    public void drawCurrentFrame(Graphics g, Dimension d);

    public void nextFrame(long frame);

    public long getCurrentFrame();

}
