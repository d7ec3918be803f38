/*
 * Performs one Metropolis step on a state: it measures the energy around a site, applies an action
 * to the site, measures again, and then keeps or reverts the change using inverse temperature
 * beta. A private memento copies the site before the action, so a rejected move can be undone.
 */
package org.telbenex.elberen.transformations;

import org.telbenex.elberen.FactorizableStateEnergy;
import org.telbenex.elberen.StateEnergy;
import org.telbenex.elberen.common.core.AbstractTransformation;
import org.telbenex.elberen.common.core.Action;
import org.telbenex.elberen.common.core.Location;
import org.telbenex.elberen.common.core.Site;
import org.telbenex.elberen.common.core.State;

public class MetropolisTransformation extends AbstractTransformation{

	private final SiteMemento siteMemento = new SiteMemento();
	private double beta = 10.0;
	
	public MetropolisTransformation() {
	}
	
	public double getBeta() {
		return beta;
	}

	public void setBeta(double beta) {
		this.beta = beta;
	}

	public MetropolisTransformation(final StateEnergy energy, final double beta) {
		this.setStateEnergy(energy);
		this.beta = beta;
	}
	
	@Override
	protected void applyAction(Site site, Action action, State state) {

		// The baseline energy must be read before the action mutates the site.
		double energy = getEnergy(site, state);
		
		siteMemento.saveState(site);
		action.apply(site);
		// The changed site goes into the state first so the second energy reading sees it.
		state.putSite(site);
		double newEnergy=getEnergy(site, state); 
		if (!acceptState(newEnergy-energy))
		{
			// rejected move: put the saved copy of the site back
			state.putSite(siteMemento.restoreState());
			// On rejection the energy stays at the old value.
			newEnergy = energy;
		}
		if (newEnergy>100.0) throw new IllegalArgumentException();
		
	}

	// Metropolis criterion: always accept a lower energy, otherwise accept with probability exp(-beta * delta)
	private boolean acceptState(final double deltaEnergy) {

		if (deltaEnergy<=0.0)
			return true;
		// With beta 10 and a delta of 0.1, the move is accepted with probability exp(-1), about
		// 0.37.
		double exp = Math.exp(-beta*deltaEnergy);
		if (Math.random() < exp)
						return true;
		
		return false;
	}
	
	private double getEnergy(final Site site, final State state) {
		double total=0.0;
		StateEnergy stateEnergy = getStateEnergy();
		
		// A factorizable energy sums only the factors at the site's locations; any other energy is
		// measured over the whole state.
		if (stateEnergy instanceof FactorizableStateEnergy) {
			
			FactorizableStateEnergy energy = (FactorizableStateEnergy) stateEnergy;
			Location[] locations = site.getLocations();
			for (Location location : locations) {
				total += energy.getFactorEnergy(location, state);
			}
		}
		else
		{
			total += stateEnergy.getStateEnergy(state);
		}
		return total;
	}
	
	/**
	 * Keeps only the latest copy, since each save overwrites it.
	 */
	private class SiteMemento
	{
		
		private Site memento;
		
		public void saveState(final Site site)
		{
			memento = new Site(site);
		}
		
		public Site restoreState()
		{
			return memento;
		}
	}

}
