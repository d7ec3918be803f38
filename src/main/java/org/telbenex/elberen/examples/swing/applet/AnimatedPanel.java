/*
 * Swing panel that animates by repainting from its own thread at a fixed frame delay and painting
 * each frame offscreen through a FrameProvider. startAnimation starts the loop in run, which calls
 * repaint until the animator field no longer points at the running thread. paint draws the
 * provider's current frame into a buffer image matching the panel size, advances the provider by
 * one and copies the buffer to the screen. The default provider is a SimpleFrameProvider.
 */
package org.telbenex.elberen.examples.swing.applet;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

public class AnimatedPanel extends JPanel implements Runnable{
    private static final long serialVersionUID = -4825967800420811961L;

    private int frame;
    private int frameDelay = 100;
    /**
     * volatile so the loop thread sees the null written by stopAnimation and leaves its while
     * loop.
     */
    private volatile Thread animator;

    private Dimension bufferDimension;
    private Image bufferImage;
    private Graphics bufferGraphics;

    private FrameProvider frameProvider = new SimpleFrameProvider();

    public AnimatedPanel(){

    }




    /**
     * A second call replaces the field, so the earlier thread's loop ends at its next check and
     * only the newest thread keeps running.
     */
    public void startAnimation(){
        animator = new Thread(this);
        animator.start();
    }

    /**
     * With bufferGraphics cleared, the next paint builds a new buffer image.
     */
    public void stopAnimation(){
        animator = null;
        bufferImage = null;
        bufferGraphics = null;
    }

    /**
     * Frames are scheduled against a running target time rather than a fixed sleep, so time spent
     * in each pass does not add up as drift. With delay 100 and start 0 the targets are 100, 200,
     * 300…; a pass at 250 for target 200 sleeps 0 and catches up.
     */
    public void run(){
        long startingTime = System.currentTimeMillis();
        long cumulativeTime = startingTime;

        while (Thread.currentThread() == animator){

            // draw the next frame
            repaint();

            // sleep until the next frame is due, giving other threads a chance to run
            try {
                cumulativeTime = cumulativeTime + frameDelay;
                // Behind schedule the difference is negative, and Thread.sleep rejects negative
                // times, hence the clamp at 0.
                long sleepTime = Math.max(0, cumulativeTime - System.currentTimeMillis());
                Thread.sleep( sleepTime );
            }
            catch (InterruptedException e){
                break;
            }
            frame++;
        } // end while
    } // end of run()

    /**
     * The provider advances on every paint call, not on every timer tick, so any extra repaint
     * also moves the animation one frame.
     */
    public void paint(Graphics g){

        updateBufferImage(g);

        if (bufferImage != null){
            g.drawImage(bufferImage, 0, 0, null);
        }
    }

    private void updateBufferImage(Graphics g) {
        paintFrame( getBufferGraphics() );
        g.drawImage(bufferImage, 0, 0, null);
    }

    private Graphics getBufferGraphics() {
        Dimension dim = getSize();

        // The buffer is rebuilt when none exists or the panel size changed, and the old Graphics
        // is disposed first.
        if (bufferGraphics == null ||
                dim.width != bufferDimension.width || dim.height != bufferDimension.height ){
            bufferDimension = dim;
            if (bufferGraphics != null){
                bufferGraphics.dispose();
            }
            bufferImage = createImage(dim.width, dim.height);
            bufferGraphics = bufferImage.getGraphics();
        }

        return bufferGraphics;
    }

    private void paintFrame(Graphics g) {
        Dimension d = getSize();
        // The provider draws over the full current panel size; the buffer was sized to the same
        // size just before.
        frameProvider.drawCurrentFrame(g, d);
        frameProvider.nextFrame(1);
    }

    public void setFrameDelay(int frameDelay) {
        this.frameDelay = frameDelay;
    }

    public int getFrameDelay() {
        return frameDelay;
    }

    public void setFrameProvider(FrameProvider frameProvider) {
        this.frameProvider = frameProvider;
    }

}
