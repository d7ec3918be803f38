package org.telbenex.elberen.common.core;

/**
 * A cell of the lattice: column <code>x</code>, row <code>y</code>.
 */
public class Location {
	public final int x;
	public final int y;

	public Location(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public Location(Location l) {
		this(l.x, l.y);
	}

	public Location add(Location l) {
		return new Location(x + l.x, y + l.y);
	}

	/**
	 * Lattice distance: the number of steps between neighbours
	 */
	public int distanceTo(Location l) {
		return Math.abs(x - l.x) + Math.abs(y - l.y);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Location)) return false;
		Location l = (Location) o;
		return x == l.x && y == l.y;
	}

	@Override
	public int hashCode() {
		return 31 * x + y;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
