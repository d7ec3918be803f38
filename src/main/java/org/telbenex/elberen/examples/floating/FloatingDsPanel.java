/*
 * Shows the running mean state energy over all moves. Each doTransform runs the parent step,
 * counts it, adds the new state's energy and writes total over count into a label. initComponents
 * places that label right of the drawn state, so initComponents must run before the first move.
 */
package org.telbenex.elberen.examples.floating;

import java.awt.Label;

import org.telbenex.elberen.StateEnergy;
import org.telbenex.elberen.applet.StateDrawer;
import org.telbenex.elberen.common.core.ElbeRen;
import org.telbenex.elberen.common.core.InitialStateGenerator;
import org.telbenex.elberen.examples.simple.SimpleDsPanel;
import org.telbenex.elberen.transformations.MetropolisTransformation;

public class FloatingDsPanel extends SimpleDsPanel {
	private static final long serialVersionUID = 7257017408582103438L;

	private long moves = 0;
	/**
	 * moves is incremented before the division, so the mean never divides by zero.
	 */
	private double totalEnergy = 0;
	private Label configurationEnergyLbl;

	public FloatingDsPanel(ElbeRen elbeRen,
			StateDrawer stateDrawer,
			InitialStateGenerator initialStateGenerator) {
		super(elbeRen, stateDrawer, initialStateGenerator);
	}

	@Override
	protected void initComponents() {
		super.initComponents();
		// The labels start 10 pixels past the state's drawn width, and both are added hidden.
		int posX = getStateDrawer().getWidth(
				getElbeRen().getState())
				+ 10;
		Label lbl = new Label("Configuration Energy: ");
		lbl.setBounds(posX, 10, 140, 20);
		this.add(lbl);
		lbl.setVisible(false);
		configurationEnergyLbl = new Label();
		configurationEnergyLbl.setBounds(posX + 150, 10, 100, 20);
		this.add(configurationEnergyLbl);
		configurationEnergyLbl.setVisible(false);
	}

	private double getCurrentStateEnergy() {
		// Throws ClassCastException unless the transformation is a MetropolisTransformation.
		StateEnergy energy = ((MetropolisTransformation) getElbeRen()
				.getTransformation()).getStateEnergy();
		return energy.getStateEnergy(this.getElbeRen().getState());
	}

	@Override
	protected void doTransform() {
		super.doTransform();
		moves++;
		this.totalEnergy += getCurrentStateEnergy();
		// E.g. energies 1, 0 and 2 give 3/3, shown as 1.0000 right-aligned in ten characters.
		this.configurationEnergyLbl.setText(String.format("%10.4f", this.totalEnergy / moves));
	}

}
