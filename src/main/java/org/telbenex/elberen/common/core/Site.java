package org.telbenex.elberen.common.core;

import java.util.Arrays;

/**
 * Pairs a path of locations with the particles on them, where index i of both arrays describes the
 * same cell. The main constructor keeps the given arrays; the copy constructor builds new Location
 * objects and clones each particle, so replacing entries in the copy leaves the source's arrays
 * unchanged.
 */
public class Site  {
	// The locations of <code>particles[i]</code> in the environment
	private Location[] locations;
	
	// The particles that occupy the current locations in the environment
	private Particle[] particles;

	public Site(Location[] locations, Particle[] particles) {
		if (locations.length != particles.length)
			throw new IllegalArgumentException("locations.length != particles.length");

		this.locations = locations;
		this.particles = particles;
	}

	public Site(Site site) {
		Location[] siteLocations = site.getLocations();
		this.locations = new Location[siteLocations.length];
		for (int i = 0; i < siteLocations.length; i++)
			this.locations[i] = new Location(siteLocations[i]);
		
		Particle[] siteParticles = site.getParticles();
		this.particles = new Particle[siteParticles.length];
		for (int i = 0; i < siteParticles.length; i++) {
			try {
				this.particles[i] = (Particle) siteParticles[i].clone();
			} catch (CloneNotSupportedException e) {
				throw new IllegalStateException("Particle p " + siteParticles[i].toString() + " does not support cloning", e);
			}
		}
	}
	
	public int findByType(String type) {
		// Returns the index of the first particle of the given type, or -1 when none matches.
		for (int i = 0; i < particles.length; i++)
			if (particles[i].getType().equals(type)) return i;
		return -1;
	}
	
	public Location[] getLocations() {
		return locations;
	}

	public Particle[] getParticles() {
		return particles;
	}
	
	public static void main(String args[]) {
		Location[] x = new Location[] {new Location(1, 1)};
		// Arrays.copyOf copies references, so y[0] is the same Location object as x[0].
		Location[] y = Arrays.copyOf(x, 1);
		for (Location i : y) {
			System.out.println("i: " + i);
		}
	}
}
