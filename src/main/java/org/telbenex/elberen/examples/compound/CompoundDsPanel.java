/*
 * Panel that adds a live particle census to the simple panel. After every transform and on reload
 * it counts the state's particles by their string form, keeps a running sum of compound counts,
 * and shows the counts and the compound average in a text area. Colour swatches are drawn beside
 * the text lines. A spinner writes the floating–floating bond energy of compound particles
 * straight into the transformation's energy tables.
 */
package org.telbenex.elberen.examples.compound;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextArea;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.telbenex.elberen.DirectDescendantInteractionParticleEnergy;
import org.telbenex.elberen.FactorEnergy;
import org.telbenex.elberen.InteractionEnergy;
import org.telbenex.elberen.SimpleStateEnegy;
import org.telbenex.elberen.applet.Spinner;
import org.telbenex.elberen.applet.StateDrawer;
import org.telbenex.elberen.common.core.ElbeRen;
import org.telbenex.elberen.common.core.InitialStateGenerator;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.examples.simple.SimpleDsPanel;
import org.telbenex.elberen.transformations.MetropolisTransformation;

public class CompoundDsPanel extends SimpleDsPanel {

	private static final long serialVersionUID = 7257017408582103438L;

	/**
	 * Applied when the components are built, so it replaces the -0.5 floating–floating energy that
	 * the factory configures.
	 */
	private static final double DEFAULT_INTERACTION_VALUE = 0d;

	/**
	 * The stats key for compound particles. Only particles whose toString equals exactly this
	 * string are counted under it.
	 */
	private final static String COMPOUND_PARTICLE_REPRESENTATION = ParticleType.COMPOUND
			.getValue()
			+ "["
			+ ParticleType.FLOATING.getValue()
			+ ","
			+ ParticleType.FLOATING.getValue() + "]";

	private TextArea statsTextArea;
	/**
	 * Insertion order fixes the display order of the four known keys. Any other representation
	 * found in the state is appended after them.
	 */
	private Map<String, Integer> stats;

	/**
	 * Sum of the compound counts from every update so far. formatStats divides it by t, the number
	 * of updates.
	 */
	private double avgCompound = 0;
	private long t = 0;

	public CompoundDsPanel(ElbeRen elbeRen,
			StateDrawer stateDrawer, InitialStateGenerator initialStateGenerator) {
		super(elbeRen, stateDrawer, initialStateGenerator);
		stats = new LinkedHashMap<String, Integer>();
		stats.put(ParticleType.FLOATING.getValue(), 0);
		stats.put(COMPOUND_PARTICLE_REPRESENTATION, 0);
		stats.put(ParticleType.MEMBRANE.getValue(), 0);
		stats.put(ParticleType.EMPTY.getValue(), 0);
	}

	@Override
	protected void initComponents() {
		super.initComponents();

		int stateWidth = getStateDrawer().getWidth(
				getElbeRen().getState());

		Label label = new Label("Particles:");
		label.setBounds(stateWidth + 10, 0, 60, 20);
		add(label);

		statsTextArea = new TextArea("", 10, 5, TextArea.SCROLLBARS_NONE);
		statsTextArea.setEditable(false);
		statsTextArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 14));
		statsTextArea.setBounds(stateWidth + 20, 20, 200, 90);
		add(statsTextArea);

		label = new Label("Inner interaction value ");
		label.setBounds(stateWidth + 10, 115, 130, 20);
		add(label);

		Spinner interactionSpinner = new Spinner(DEFAULT_INTERACTION_VALUE,
				0.1, 5.0, -5.0);
		interactionSpinner.setBounds(stateWidth + 150, 115, 70, 22);
		interactionSpinner
				.setToolTip("Negative values increase the stability of compound particles.");
		interactionSpinner.showToolTip(true);
		interactionSpinner.setValueChangedListener(
				new Spinner.ValueChangedListener() {
					@Override
					public void valueChanged(double value) {
						setInteractionEnergy(value);
					}
				});
		add(interactionSpinner);

		// Pushes the spinner's starting value into the energy model, so the display and the model
		// agree from the start.
		setInteractionEnergy(DEFAULT_INTERACTION_VALUE);
	}

	/**
	 * Relies on the factory's setup: a MetropolisTransformation with a SimpleStateEnegy, otherwise
	 * the casts throw. The value is written into the map the transformation itself reads, so the
	 * next transform already uses it. If the floating row is absent from the compound bond table,
	 * the lookup yields null and the put fails.
	 */
	private void setInteractionEnergy(double interactionEnergy) {
		MetropolisTransformation transformation = (MetropolisTransformation) getElbeRen()
				.getTransformation();
		SimpleStateEnegy stateEnergy = (SimpleStateEnegy) transformation
				.getStateEnergy();

		for (FactorEnergy energy : stateEnergy.getEnergyFunctions()) {
			if (energy instanceof DirectDescendantInteractionParticleEnergy) {
				DirectDescendantInteractionParticleEnergy particleEnergy = (DirectDescendantInteractionParticleEnergy) energy;

				String compoundType = ParticleType.COMPOUND.getValue();
				String floatingType = ParticleType.FLOATING.getValue();

				InteractionEnergy compoundInteractionEnergy = particleEnergy
						.getBondEnergies().get(compoundType);
				Map<String, Double> currentIneraction = compoundInteractionEnergy
						.getInteractionEnergy().get(floatingType);
				// Only the floating→floating entry under the compound bond is changed. The
				// symmetric companion and the other pairs keep their factory values.
				currentIneraction.put(floatingType, interactionEnergy);
			}
		}

	}

	@Override
	protected void afterStateDraw(Graphics g) {
		int stateWidth = getStateDrawer().getWidth(
				getElbeRen().getState());
		// Swatches sit 17 px apart, starting at y 30, to line up with the first four text rows.
		// Their colours match CompoundStateDrawer, in the order floating, compound, membrane,
		// empty (outline only).
		g.setColor(Color.blue);
		g.fillRect(stateWidth + 10, 30, 5, 5);
		g.setColor(Color.red);
		g.fillRect(stateWidth + 10, 47, 5, 5);
		g.setColor(Color.gray);
		g.fillRect(stateWidth + 10, 64, 5, 5);
		g.setColor(Color.black);
		g.drawRect(stateWidth + 10, 81, 5, 5);
	}

	@Override
	protected void transform() {
		super.transform();
		// Counting after super.transform means the display reflects the state just produced.
		updateStats();
	}

	@Override
	public void reload() {
		super.reload();
		// The average restarts with the new state. updateStats then sets t to 1, so the division
		// never sees zero.
		avgCompound = 0;
		t = 0;
		updateStats();
	}

	/**
	 * Keys are kept and zeroed, so a representation seen once keeps showing with 0.
	 */
	private void clearStats() {
		Set<Entry<String, Integer>> entries = stats.entrySet();

		for (Entry<String, Integer> entry : entries) {
			entry.setValue(0);
		}
	}

	private void updateStats() {
		clearStats();
		Particle[][] particles = getElbeRen().getState().getParticles();
		for (int i = 0; i < particles.length; i++) {
			for (int j = 0; j < particles[i].length; j++) {
				// Counting uses toString, not getType, which lets compound particles with
				// different contents form separate keys.
				String particleTypeRep = particles[i][j].toString();
				if (stats.containsKey(particleTypeRep)) {
					stats.put(particleTypeRep,
							stats.get(particleTypeRep) + 1);
				} else {
					stats.put(particleTypeRep, 1);
				}
			}
		}
		
		// If no compound particle with this exact string exists, the count stays 0 from clearStats
		// and the sum does not grow.
		avgCompound = avgCompound + stats.get(COMPOUND_PARTICLE_REPRESENTATION);
		t += 1;
		statsTextArea.setText(formatStats());
	}

	private String formatStats() {
		StringBuilder builder = new StringBuilder();
		Set<Entry<String, Integer>> entries = stats.entrySet();

		for (Entry<String, Integer> entry : entries) {
			String whiteSapaces = "";
			
			String key = entry.getKey();
			// Pads with fewer tabs as keys get longer. A 4-character key gets three tabs, a
			// 10-character key two, and keys of 18 or more characters none.
			if (key.length() < 6) {
				whiteSapaces = "\t\t\t";
			} else if (key.length() < 12) {
				whiteSapaces = "\t\t";
			} else if (key.length() < 18) {
				whiteSapaces = "\t";
			}
			
			builder.append(key)
					.append(whiteSapaces)
					.append(entry.getValue())
					.append("\n");
		}
			
		// For example, compound counts of 2, 3 and 4 over three updates give 9/3, shown as
		// "3.0000".
		builder.append(String.format("Compound avg.\t%1.4f", avgCompound/t));
		
		return builder.toString();
	}

}
