/*
 * Checks that ExampleSelectorApplet shows the panel class named by its parameter, or a "Example
 * not found" label, and that the binder example's Start button toggles the animation. The applet
 * gets its parameters through an AppletFrame stub before init. Animation is observed through a
 * counting frame provider, with sleeps that let the animation thread run.
 */
package org.telbenex.elberen.examples.swing.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;

import org.junit.Test;
import org.telbenex.elberen.Components;
import org.telbenex.elberen.applet.AppletFrame;
import org.telbenex.elberen.examples.swing.binder.BinderExamplePanel;

public class ExampleSelectorAppletTest {

    private static Container start(String... parameters) {
        ExampleSelectorApplet applet = new ExampleSelectorApplet();
        applet.setStub(new AppletFrame(parameters));
        applet.init();
        // Components are read from the content pane, where the applet puts the chosen panel.
        return applet.getContentPane();
    }

    private static boolean notFound(Container pane) {
        for (Label label : Components.find(pane, Label.class))
            if (label.getText().equals("Example not found"))
                return true;
        return false;
    }

    @Test
    public void showsTheNamedPanelOrExampleNotFound() {
        Container pane = start("exampleSelector.example.class=" + BinderExamplePanel.class.getName());
        assertEquals(1, Components.find(pane, BinderExamplePanel.class).size());
        assertTrue(!notFound(pane));

        // Both a class name that does not resolve and a missing parameter show the not-found
        // label.
        assertTrue(notFound(start("exampleSelector.example.class=no.such.Panel")));
        assertTrue(notFound(start()));
    }

    @Test
    public void binderStartAnimatesAndStopStops() throws InterruptedException {
        BinderExamplePanel panel = new BinderExamplePanel();
        final AtomicInteger frames = new AtomicInteger();
        // Replacing the frame provider with a counter shows how many frames the animated panel
        // draws, without checking what is drawn.
        Components.find(panel, AnimatedPanel.class).get(0).setFrameProvider(new SimpleFrameProvider() {
            @Override
            public void drawCurrentFrame(Graphics g, Dimension d) {
                frames.incrementAndGet();
            }
        });
        JButton start = Components.find(panel, JButton.class).get(0);
        Frame frame = new Frame();
        frame.add(panel);
        frame.setSize(300, 300);
        frame.setVisible(true);
        try {
            // The first 300 ms let any frames from showing the window settle before the baseline
            // count.
            Thread.sleep(300);
            int shown = frames.get();
            start.doClick();
            assertEquals("Stop", start.getText());
            Thread.sleep(500);
            // More than two new frames in 500 ms show the animation is running after Start; the
            // button label flips to Stop.
            assertTrue(frames.get() > shown + 2);

            start.doClick();
            assertEquals("Start", start.getText());
            // The 300 ms wait lets a frame already in flight finish, so the count taken next must
            // stay fixed over the following 500 ms.
            Thread.sleep(300);
            int stopped = frames.get();
            Thread.sleep(500);
            assertEquals(stopped, frames.get());
        } finally {
            frame.dispose();
        }
    }
}
