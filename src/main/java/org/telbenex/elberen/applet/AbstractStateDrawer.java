/*
 * Holds the pixel sizing and colour lookup shared by StateDrawer implementations, and leaves draw
 * to subclasses. getWidth and getHeight scale the state's cell counts by cellSize, which defaults
 * to 5, so a state 100 cells wide needs 500 pixels.
 */
package org.telbenex.elberen.applet;

import java.awt.Color;
import java.util.Map;

import org.telbenex.elberen.common.core.State;

public abstract class AbstractStateDrawer implements StateDrawer {

	private Map<String, Color> particleColors;
	private int cellSize = 5;

	public int getHeight(State state) {
		return state.getHeight() * getCellSize();
	}

	public int getCellSize() {
		return cellSize;
	}
	public void setCellSize(int cellSize) {
		this.cellSize = cellSize;
	}

	public int getWidth(State state) {
		return state.getWidth() * getCellSize();
	}

	public Map<String, Color> getParticleColors() {
		return particleColors;
	}
	public void setParticleColors(Map<String, Color> particleColors) {
		this.particleColors = particleColors;
	}

	/**
	 * Map.get gives null for a type with no colour; calling this before setParticleColors throws
	 * NullPointerException.
	 */
	public Color getParticleColor(String type) {
		return particleColors.get(type);
	}
}
