package org.telbenex.elberen.common.core;

import java.util.List;
import java.util.Set;

public interface State {
	public int getHeight();
	public int getWidth();
	
	public Particle[][] getParticles();
	
	/**
	 * getRandomLocation draws from this set, so empty cells are never picked.
	 */
	public Set<Location> getNonEmptyParticleLocations();
	public String getEmptyParticleType();

	public Location getRandomLocation();
	public Particle getParticle(Location l);
	public void putParticle(Location l, Particle p);
	
	/**
	 * Returns the site formed by a random path starting at <code>l</code>
	 * @param l The first location of the path
	 * @param arity The length of the random path
	 * @return The site of the locations and particles along the path
	 */
	public Site getSite(Location l, int arity);
	/**
	 * Writes each site particle back at its location.
	 */
	public void putSite(Site site);
	/**
	 * In SimpleState only locations strictly closer than distance are returned.
	 */
	public List<Location> getNonEmptyNeighborhoodParticleLocations(Location location, int distance);
	
	/**
	 * Returns the sites of all paths starting at <code>l</code> whose locations get
	 * farther from <code>l</code> at each step. The length of the paths must be <code>arity</code>
	 * 
	 * @param l The first location of the paths
	 * @param arity The length of the paths
	 * 
	 * @return All the neighbourhood sites of length <code>arity</code> starting at <code>l</code>
	 */
	public List<Site> getNeighborhoodSites(Location l, int arity);
}
