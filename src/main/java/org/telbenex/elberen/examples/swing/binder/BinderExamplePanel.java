/*
 * Builds a Swing panel with an AnimatedPanel in the center and a row holding Start and Refresh
 * buttons below it, with itself listening to both buttons. Clicks are told apart by action
 * command, which for a JButton defaults to its label. Relabelling the start button to Stop after
 * starting means its next click takes the stop branch, so one button toggles the animation.
 */
package org.telbenex.elberen.examples.swing.binder;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.telbenex.elberen.examples.swing.applet.AnimatedPanel;

public class BinderExamplePanel extends JPanel implements ActionListener {
	private static final long serialVersionUID = -519859313666595346L;
	
	private AnimatedPanel animatedPanel = new AnimatedPanel();

	private JButton startButton = new JButton("Start");
	private JButton refreshButton = new JButton("Refresh");
	
	private JPanel controlPanel = new JPanel();
	
	public BinderExamplePanel() {
		super();
		setLayout(new BorderLayout());
		controlPanel.setLayout(new FlowLayout());
		
		startButton.addActionListener(this);
		refreshButton.addActionListener(this);
		
		controlPanel.add(startButton);
		controlPanel.add(refreshButton);
		
		add(controlPanel, BorderLayout.SOUTH);
		add(animatedPanel, BorderLayout.CENTER);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		String actionCommand = event.getActionCommand();
		if("Start".equals(actionCommand)) {
			animatedPanel.startAnimation();
			startButton.setText("Stop");
		} else if("Stop".equals(actionCommand)) {
			animatedPanel.stopAnimation();
			startButton.setText("Start");
		} else if("Refresh".equals(actionCommand)) {
			System.out.println("Refresh");
		}
		
	}
}
