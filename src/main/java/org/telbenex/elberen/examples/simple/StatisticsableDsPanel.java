/*
 * Extends the simple panel so particle counts are recomputed after every batch of updates and
 * after each reload; subclasses reach the counts through getStats.
 */
package org.telbenex.elberen.examples.simple;

import org.telbenex.elberen.applet.StateDrawer;
import org.telbenex.elberen.common.core.ElbeRen;
import org.telbenex.elberen.common.core.InitialStateGenerator;

public class StatisticsableDsPanel extends SimpleDsPanel {

	private static final long serialVersionUID = 6626701902097452968L;
	
	/**
	 * Starts with no seeded types, so counts appear in the order types are first seen.
	 */
	private ParticleStatistics stats=new ParticleStatistics();
	
	public StatisticsableDsPanel(ElbeRen elbeRen, StateDrawer stateDrawer, InitialStateGenerator initialStateGenerator) {
		super(elbeRen, stateDrawer, initialStateGenerator);
	}

	protected ParticleStatistics getStats() {
		return stats;
	}

	protected void setStats(ParticleStatistics stats) {
		this.stats = stats;
	}

	protected void transform() {
		// Runs on the animation thread and counts the state left after all 100 updates.
		super.transform();
		updateStats();
	}

	public void reload() {
		// Recounts even when no generator is set and reload changed nothing.
		super.reload();
		updateStats();
	}
	
	protected void updateStats() {
		getStats().updateStats(getElbeRen().getState());
	}

}
