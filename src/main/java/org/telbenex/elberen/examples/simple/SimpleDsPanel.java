/*
 * Builds an AWT panel that shows a simulation state and runs it with Start, Stop and, when an
 * initial-state generator is given, Reload buttons. Start launches a background thread that,
 * roughly every 40 ms, applies 100 simulation updates and requests a repaint; Stop ends that loop
 * by clearing the shared animator field. All painting goes through update, which draws the state
 * into a 400 by 400 off-screen image and then copies it to the screen. Subclasses can hook into
 * transform, doTransform and afterStateDraw.
 */
package org.telbenex.elberen.examples.simple;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.telbenex.elberen.applet.DsPanel;
import org.telbenex.elberen.applet.StateDrawer;
import org.telbenex.elberen.common.core.ElbeRen;
import org.telbenex.elberen.common.core.InitialStateGenerator;

public class SimpleDsPanel extends Panel implements DsPanel {

	private static final long serialVersionUID = 5658411868817687090L;
    private static final int MOVEES_PER_FRAME=100;

    private Image offImage;
    private Graphics offGraphics;
	private Dimension offDimension;
	/**
	 * Volatile so a null or replacement set from the button thread is seen by the loop, which
	 * exits once it is no longer the animator.
	 */
	private volatile Thread animator;
	
	/**
	 * Target frame length in milliseconds.
	 */
	private final long delay=40;

	private StateDrawer stateDrawer;
	private ElbeRen elbeRen;
	private InitialStateGenerator initialStateGenerator;
	
	public SimpleDsPanel(ElbeRen elbeRen, StateDrawer stateDrawer, InitialStateGenerator initialStateGenerator) {
		this.setElbeRen(elbeRen);
		this.setStateDrawer(stateDrawer);
		this.initialStateGenerator=initialStateGenerator;
		// Must come after the engine and drawer are set, since it measures the current state to
		// place the buttons.
		initComponents();
	}
	
	/**
	 * Leaves the generator null, so no Reload button is added and reload does nothing.
	 */
	@Deprecated
	public SimpleDsPanel(ElbeRen elbeRen, StateDrawer stateDrawer) {
		this.setElbeRen(elbeRen);
		this.setStateDrawer(stateDrawer);
		initComponents();
	}
	
	public InitialStateGenerator getInitialStateGenerator() {
		return initialStateGenerator;
	}

	public StateDrawer getStateDrawer() {
		return stateDrawer;
	}

	public void setStateDrawer(StateDrawer stateDrawer) {
		this.stateDrawer = stateDrawer;
	}

	public void setElbeRen(ElbeRen elbeRen) {
		this.elbeRen=elbeRen;
	}

	public ElbeRen getElbeRen() {
		return elbeRen;
	}

	protected void transform() {
		for (int i=0; i<MOVEES_PER_FRAME; i++)
			doTransform();
	}

	protected void doTransform() {
		elbeRen.update();
	}

	protected void start() {
        // Paints once right away so the current state shows before the first frame.
        update(getGraphics());
		
		// A second Start replaces the field; the earlier thread then fails the identity check and
		// exits after its current frame.
		animator = new Thread(
				new Runnable() {
					public void run() {
						while (Thread.currentThread() == animator) {
							long time = System.currentTimeMillis();
							transform();
							repaint();
							try {
								// Sleeps only what is left of the frame: work taking 15 ms gives
								// 40 - 15 = 25 ms of sleep, while 50 ms gives -10, which max
								// clamps to 0.
								Thread.sleep(Math.max(0, time + delay-System.currentTimeMillis()));
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				});
		animator.start();
	}

	protected void stop() {
		// Does not interrupt the thread; the loop stops at its next check, so a frame already in
		// progress still finishes.
		animator = null;
	}

	public void reload() {
		if (getInitialStateGenerator()!=null) {
			// Ends the animation, after any frame in progress, before the generated state replaces
			// the current one.
			stop();
			getElbeRen().setState(getInitialStateGenerator().generate());
		}
	}

	private Button createStartButton() {
		Button startButton=new Button("Start");
		startButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				start();
			}

		});
		return startButton;
	}

	private Button createStopButton() {
		Button stopButton=new Button("Stop");
		stopButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				stop();
			}

		});
		return stopButton;
	}

	private Button createReloadButton() {
		Button reloadButton = new Button("Reload");
		reloadButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				reload();
				repaint();
			}
		});
		return reloadButton;
	}
	
	protected void initComponents() {
        // With no layout manager each button is placed by hand through setBounds.
        setLayout(null);
		setSize(500, 500);
		
		// The button row sits 10 pixels below the height of the drawn state.
		int stateHeight=stateDrawer.getHeight(elbeRen.getState())+10;
		
		Button startButton=createStartButton();
		startButton.setBounds(0, stateHeight, 40, 20);
        add(startButton);

		Button stopButton=createStopButton();
		stopButton.setBounds(50, stateHeight, 40, 20);
        add(stopButton);

        if (getInitialStateGenerator()!=null) {
    		Button reloadButton = createReloadButton();
    		reloadButton.setBounds(100, stateHeight, 60, 20);
            add(reloadButton);
        }
	}
	
	public void update(Graphics g) {
	    super.paintComponents(g);
	    
	    // The size is fixed, so the image is created once and then reused; checking offGraphics
	    // first keeps offDimension from being read while still null.
	    Dimension d = new Dimension(400, 400);
	    if ((offGraphics == null)
	        || (d.width != offDimension.width)
	        || (d.height != offDimension.height)) {
		    offDimension = d;
		    offImage = createImage(d.width, d.height);
		    offGraphics = offImage.getGraphics();
		}
		    
	    // Erase the previous image.
	    offGraphics.setColor(getBackground());
	    offGraphics.fillRect(0, 0, d.width, d.height);
		    
	    // Paint the frame into the image.
	    offGraphics.setColor(Color.black);
	    stateDrawer.draw(offGraphics, elbeRen.getState());
	    afterStateDraw(offGraphics);
	    
	    // Paint the image onto the screen.
	    g.drawImage(offImage, 0, 0, null);
	}

	public void paint(Graphics g) {
		// Routing paint through update keeps all drawing on the off-screen buffer.
		update(g);
	}

	/**
	 * Performs some extra drawing operations after standard drawing state 
	 * is finished
	 * @param g
	 */
	protected void afterStateDraw(Graphics g) {
		// Default implementation - does nothing
	}

	public Panel getPanel() {
		return this;
	}

}
