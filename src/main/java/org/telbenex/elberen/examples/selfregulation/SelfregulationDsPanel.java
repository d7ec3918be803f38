/*
 * Shows the running simulation with a live count of each particle kind and a colored legend beside
 * the grid. It also has a spinner that rewrites one bond interaction energy while the simulation
 * runs. The constructor chooses which types are counted. initComponents places every widget to the
 * right of the drawn grid and then pushes the spinner's default value into the energy model.
 * update paints the legend squares next to the count rows, and updateStats refreshes the text.
 * setInteractionEnergy edits the transformation's energy maps in place, so the change needs no
 * rebuild.
 */
package org.telbenex.elberen.examples.selfregulation;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextArea;
import java.util.List;
import java.util.Map;

import org.telbenex.elberen.DirectDescendantInteractionParticleEnergy;
import org.telbenex.elberen.FactorEnergy;
import org.telbenex.elberen.InteractionEnergy;
import org.telbenex.elberen.SimpleStateEnegy;
import org.telbenex.elberen.applet.Spinner;
import org.telbenex.elberen.applet.StateDrawer;
import org.telbenex.elberen.common.core.ElbeRen;
import org.telbenex.elberen.common.core.InitialStateGenerator;
import org.telbenex.elberen.examples.simple.ParticleStatisticsBuilder;
import org.telbenex.elberen.examples.simple.StatisticsableDsPanel;
import org.telbenex.elberen.transformations.MetropolisTransformation;

public class SelfregulationDsPanel extends StatisticsableDsPanel {
	private static final long serialVersionUID = 7476831401534080890L;

	private static final double DEFAULT_INTERACTION_VALUE = 0d;

	private TextArea statsTextArea;

	public SelfregulationDsPanel(final ElbeRen elbeRen, final StateDrawer stateDrawer, final InitialStateGenerator initialStateGenerator) {
		super(elbeRen, stateDrawer, initialStateGenerator);
		// Five types are counted. The bond entry is keyed by the bond type followed by its two
		// component types in brackets, constructor then floating. update draws its legend colors
		// in the same sequence as this list.
		setStats(new ParticleStatisticsBuilder().addParticleType(ParticleType.FLOATING.getValue()).addParticleType(CompoundParticleType.BOND.getValue() + "[" + ParticleType.CONSTRUCTOR_FLOATING.getValue() + "," + ParticleType.FLOATING.getValue() + "]").addParticleType(ParticleType.CONSTRUCTOR_FLOATING.getValue()).addParticleType(ParticleType.MEMBRANE.getValue()).addParticleType(ParticleType.EMPTY.getValue()).toParticlestatistics());
	}

	@Override
	protected void initComponents() {
		super.initComponents();
		// The grid's pixel width is the left edge for every widget below, so the controls never
		// overlap the drawn state.
		final int stateWidth = getStateDrawer().getWidth(getElbeRen().getState());

		final Label particlesLabel = new Label("Particles:");
		particlesLabel.setBounds(stateWidth + 10, 0, 60, 20);
		add(particlesLabel);

		// Ten rows and no scrollbars in a fixed 200x90 box, so the count list has to stay short
		// enough to fit.
		statsTextArea = new TextArea("", 10, 5, TextArea.SCROLLBARS_NONE);
		statsTextArea.setEditable(false);
		statsTextArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 14));
		statsTextArea.setBounds(stateWidth + 20, 20, 200, 90);
		add(statsTextArea);

		final Label innerInteractionValueLabel = new Label("Inner interaction value ");
		innerInteractionValueLabel.setBounds(stateWidth + 10, 130, 130, 20);
		add(innerInteractionValueLabel);

		final Spinner innerInteractionValueSpinner = new Spinner(DEFAULT_INTERACTION_VALUE, 0.1d, 5, -5);
		innerInteractionValueSpinner.setBounds(stateWidth + 150, 130, 60, 22);
		innerInteractionValueSpinner.setToolTip("Negative values increase the stability of compound particles.");
		innerInteractionValueSpinner.showToolTip(true);

		// Each spinner change goes straight into the live energy model, so it takes effect on the
		// next transformation step.
		innerInteractionValueSpinner.setValueChangedListener(new Spinner.ValueChangedListener() {
			public void valueChanged(final double value) {
				setInteractionEnergy(value);
			}
		});
		add(innerInteractionValueSpinner);

		// Applied once at start-up so the model matches the spinner. This replaces the -0.5 the
		// factory sets for that pair with 0.
		setInteractionEnergy(DEFAULT_INTERACTION_VALUE);
	}

	/**
	 * Requires the transformation to be a MetropolisTransformation holding a SimpleStateEnegy;
	 * otherwise the casts throw ClassCastException. Every
	 * DirectDescendantInteractionParticleEnergy factor in the list is updated.
	 */
	private void setInteractionEnergy(final double interactionValue) {
		final MetropolisTransformation metropolisTransformation = (MetropolisTransformation) getElbeRen().getTransformation();
		final SimpleStateEnegy stateEnergy = (SimpleStateEnegy) metropolisTransformation.getStateEnergy();
		final List<FactorEnergy> energyFunctions = stateEnergy.getEnergyFunctions();

		for (final FactorEnergy factorEnergy : energyFunctions) {
			if (factorEnergy instanceof DirectDescendantInteractionParticleEnergy) {
				final DirectDescendantInteractionParticleEnergy particleEnergy = (DirectDescendantInteractionParticleEnergy) factorEnergy;
				final String bondType = CompoundParticleType.BOND.getValue();
				final String floatingType = ParticleType.FLOATING.getValue();
				final String constructorType = ParticleType.CONSTRUCTOR_FLOATING.getValue();
				// The bond map must hold the bond type, and its interaction map must hold a row
				// for the constructor type; otherwise a null is dereferenced.
				final InteractionEnergy interactionEnergy = particleEnergy.getBondEnergies().get(bondType);
				final Map<String, Double> interactionEnergyMap = interactionEnergy.getInteractionEnergy().get(constructorType);
				// Only the constructor-to-floating entry is written. Any floating-to-constructor
				// entry is left unchanged.
				interactionEnergyMap.put(floatingType, interactionValue);
			}
		}
	}

	@Override
	public void update(final Graphics g) {
		super.update(g);

		final int stateWidth = getStateDrawer().getWidth(getElbeRen().getState());

		// Squares start at y=30 and are 17 pixels apart (30, 47, 64, 81, 98), one per text row.
		// The colors match the state drawer: blue floating, red bond, green constructor, gray
		// membrane.
		g.setColor(Color.blue);
		g.fillRect(stateWidth + 10, 30, 5, 5);

		g.setColor(Color.red);
		g.fillRect(stateWidth + 10, 47, 5, 5);

		g.setColor(Color.green);
		g.fillRect(stateWidth + 10, 64, 5, 5);

		g.setColor(Color.gray);
		g.fillRect(stateWidth + 10, 81, 5, 5);

		// Empty cells are white in the grid, so their legend mark is a black outline instead of a
		// fill.
		g.setColor(Color.black);
		g.drawRect(stateWidth + 10, 98, 5, 5);
	}

	protected void updateStats() {
		super.updateStats();
		// Rebuilds the whole text from the current counts each time rather than appending.
		statsTextArea.setText(formatStats(getStats().getStats()));
	}

	/**
	 * Pads each name with tabs so the counts line up in the monospaced area. Names under 6
	 * characters get three tabs, under 12 two, under 18 one, and longer names none. For example, a
	 * 5-character name gets three tabs and a 12-character name gets one. An empty map yields an
	 * empty string.
	 */
	private String formatStats(final Map<String, Integer> stats) {
		final StringBuilder strBuilder = new StringBuilder();
		for (final Map.Entry<String, Integer> stat : stats.entrySet()) {
			final String particleType = stat.getKey();
			final String tabbing;
			if (particleType.length() < 6) {
				tabbing = "\t\t\t";
			} else if (particleType.length() < 12) {
				tabbing = "\t\t";
			} else if (particleType.length() < 18) {
				tabbing = "\t";
			} else {
				tabbing = "";
			}
			strBuilder.append(particleType).append(tabbing).append(stat.getValue()).append("\n");
		}
		return strBuilder.toString();
	}
}
