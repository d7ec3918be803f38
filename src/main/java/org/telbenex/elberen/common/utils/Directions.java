package org.telbenex.elberen.common.utils;

import org.telbenex.elberen.common.core.Location;

/**
 * The four steps from a location to its neighbours
 */
public enum Directions {
	UP(0, -1), DOWN(0, 1), LEFT(-1, 0), RIGHT(1, 0);

	private final Location value;

	private Directions(int x, int y) {
		value = new Location(x, y);
	}

	public Location getValue() {
		return value;
	}
}
