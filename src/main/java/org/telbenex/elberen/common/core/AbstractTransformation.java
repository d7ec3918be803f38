package org.telbenex.elberen.common.core;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.telbenex.elberen.StateEnergy;
import org.telbenex.elberen.actions.CascadeAction;
import org.telbenex.elberen.common.particles.SimpleParticle;
import org.telbenex.elberen.common.utils.Utils;

public abstract class AbstractTransformation implements Transformation {
	/**
	 * transform compares against this sentinel by identity and skips the step, so no site is built
	 * for arity 0.
	 */
	protected static final Action EMPTY_ACTION = new Action() {
		public void apply(Site site) {}
		public int getArity() { return 0; }
	};
	
	private Map<String, Action[] > particleActions;
	private StateEnergy stateEnergy = null;
	
	public StateEnergy getStateEnergy() {
		return stateEnergy;
	}
	public void setStateEnergy(StateEnergy stateEnergy) {
		this.stateEnergy = stateEnergy;
	}
	public Map<String, Action[] > getParticleActions() {
		return particleActions;
	}
	public void setParticleActions(Map<String, Action[] > particleActions) {
		this.particleActions = particleActions;
	}
	protected void applyAction(Site site, Action action, State currentState) {
		// The action changes the site's particles first, and putSite then writes them back.
		// Swapping the two steps would write back the old particles.
		action.apply(site);
		currentState.putSite(site);
	}
	protected Action getRandomParticleAction(Particle p) {
		List<Action> list = this.getParticleActions(p);
		return list.get(Utils.rand(0, list.size()-1));	
	}
	
	protected boolean containsCascadeAction(List<Action> list) {
		for (Action a : list)
			if (a instanceof CascadeAction) 
				return true;
		return false;
	}
	
	/**
	 * If the particle is a 
	 * <code>CompoundParticle</code> and one of its actions is a 
	 * <code>CascadeAction</code> the actions of its component particles are
	 * recursively added
	 * 
	 * @param p The particle
	 * @return A list of <code>Action</code> for the selected particle
	 */
	protected List<Action> getParticleActions(Particle p) {
		List<Action> l = new LinkedList<Action>();
		// A type with no entry gets EMPTY_ACTION, so the list is never empty and the random pick
		// always has an entry.
		Action[] a = particleActions.get(p.getType());
		if (a == null) 
			l.add(EMPTY_ACTION);
		else 
			l.addAll(Arrays.asList(a));
			
		// Component actions are added only when the compound has a CascadeAction. Each one is
		// another entry in the random pick. A component with no entry adds one more EMPTY_ACTION.
		if (p instanceof SimpleParticle && !(p instanceof CompoundParticle)) 
			return l;
		else if (p instanceof CompoundParticle) {
			// If one of the actions of the particle is a cascade of particle actions
			// add the selected particle actions to the list
			if (containsCascadeAction(l)) {
				for (Particle p1 : ((CompoundParticle)p).getParticles()) {
					l.addAll(getParticleActions(p1));
				}
			}
			
			return l;
		}
		else
			return l;
	}
	
	public void transform(State currentState) {
		// The location comes only from non-empty cells. SimpleState throws when none is found.
		Location l = currentState.getRandomLocation();
		Action a = getRandomParticleAction(currentState.getParticle(l));
		if (a == EMPTY_ACTION)
			return;

		Site site = currentState.getSite(l, a.getArity());
		applyAction(site, a, currentState);
	}
}
