/*
 * Stores a height-by-width grid of particles indexed [y][x], together with the set of cells whose
 * particle is not of the empty type. putParticle keeps grid and set in step, and putSite goes
 * through it, so writes should use these rather than the array from getParticles. getSite reads
 * one random path outward from a cell; getNeighborhoodSites reads all such paths.
 */
package org.telbenex.elberen.common.core;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.telbenex.elberen.common.utils.Utils;

public class SimpleState implements State {
	private final int height;
	private final int width;
	/**
	 * Must mirror the grid: a location is present exactly when its cell holds a non-empty
	 * particle.
	 */
	private final Set<Location> particleLocations = new HashSet<Location>();
	private final Particle[][] particles;
	private String emptyParticleType;
	
	public String getEmptyParticleType() {
		return emptyParticleType;
	}
	public void setEmptyParticleType(String emptyParticleType) {
		this.emptyParticleType = emptyParticleType;
	}
	public Set<Location> getNonEmptyParticleLocations() {
		return particleLocations;
	}
	
	/**
	 * The set starts empty, so the given array should hold only empty particles, as
	 * createEmptyState supplies.
	 */
	public SimpleState(int height, int width, String emptyParticleType, Particle[][] particles) {
		this.height = height;
		this.width = width;
		this.emptyParticleType = emptyParticleType;
		this.particles = particles;
	}
	
	public Particle[][] getParticles() {
		return this.particles;
	}
	
	public Location getRandomLocation() {
		// Takes the r-th element in the set's iteration order, giving each non-empty cell an equal
		// chance; if none is reached, it throws.
		int r = Utils.rand(0, particleLocations.size() - 1);
		int count = 0;
		for (Location l : particleLocations) {
			if (count++ == r) return l;
		}
		
		throw new IllegalStateException("No non-empty particles found");
	}
	
	public Particle getParticle(Location l) {
		if (!isValidLocation(l)) 
			throw new IllegalArgumentException("Invalid location: " + l);

		return particles[l.y][l.x];
	}
	
	public Site getSite(Location l, int arity) {
		// Obtain the path
		Location[] locations = getRandomPath(l, arity);
		Particle[] particles = getPathParticles(locations);
		return new Site(locations, particles);
	}
	
	private Particle[] getPathParticles(Location[] locations) {
		Particle[] particles = new Particle[locations.length];
		for (int i = 0; i < locations.length; i++)
			particles[i] = getParticle(locations[i]);
		return particles;
	}

	private boolean isValidLocation(Location l) {
		if (l.x < 0 || l.y < 0) return false;
		if (l.x >= width || l.y >= height) return false;
		return true;
		
	}
	private Location[] getRandomPath(Location l, int arity) {
		Location[] locations = new Location[arity];
		if (arity == 0) {
			System.out.println("Zero length");
		}
		locations[0] = l;
		
		// Select the rest of the path of length arity-1
		int minDistance = 0;
		// Step i must lie at least i-1 from the start: with arity 3 from (5,5), the second cell is
		// any valid neighbour and the third must be at least 1 from (5,5); invalid picks are
		// redrawn.
		for (int i = 1; i < arity; i++) {
			do {
				// Select a random neighbour
				// Repeat if it is not a valid location or its distance to the first location is below the required minimum
				locations[i] = Utils.getRandomNeighborLocation(l);				
			} while (!isValidLocation(locations[i]) || locations[0].distanceTo(locations[i]) < minDistance);
			minDistance++;
			l = locations[i];
		}
		return locations;
	}
	public int getHeight() {
		return height;
	}
	public int getWidth() {
		return width;
	}
	public void putParticle(Location l, Particle p) {
		// An empty-type particle removes the location from the non-empty set, and any other type
		// adds it.
		if (p.getType().equals(emptyParticleType)) 
			particleLocations.remove(l);
		else 
			particleLocations.add(l);
		
		particles[l.y][l.x] = p;
	}
	public void putSite(Site site) {
		Location[] locations = site.getLocations();
		Particle[] particles = site.getParticles();
		
		for (int i = 0; i < locations.length; i++) {
			putParticle(locations[i], particles[i]);
		}
	}
	public List<Site> getNeighborhoodSites(Location l, int arity) {
		List<Location[]> paths = buildPaths(arity, new Location[] {l});
		List<Site> sites = new LinkedList<Site>();
		for (Location[] locations : paths) {
			Particle[] particles = getPathParticles(locations);
			sites.add(new Site(locations, particles));
		}
		return sites;
	}
	
	private List<Location[]> buildPaths(int arity, Location[] p) {
		List<Location[]> list = new LinkedList<Location[]>();
		// A path of full length is returned as it is, so arity 1 yields just [l].
		if (p.length == arity) {
			list.add(p);
			return list;
		}
		Location last = p[p.length-1];
		Location l = p[0];

		// The next location is a neighbor of last whose distance to l is greater than
		// that of last
		Location[] neighborLocationsOfLast = Utils.getNeighborLocations(last);
		for (Location i : neighborLocationsOfLast) {
			// Each step must move strictly farther from the start, so paths never double back;
			// each qualifying neighbour branches into its own recursive call.
			if (isValidLocation(i) && i.distanceTo(l) > last.distanceTo(l)) {
				Location[] newPath = new Location[p.length+1];
				for (int j = 0; j < p.length; j++) 
					newPath[j] = p[j];
				newPath[p.length] = i;
				list.addAll(buildPaths(arity, newPath));
			}
		}

		return list;
	}

	public List<Location> getNonEmptyNeighborhoodParticleLocations(
			Location location, int distance) {
		List<Location> list = new LinkedList<Location>();
		for (Location l : particleLocations) {
			// Scans every non-empty location and keeps those strictly nearer than distance.
			if (location.distanceTo(l) < distance) 
				list.add(l);
		}
		return list;
	}
}
