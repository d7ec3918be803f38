/*
 * Exposes a simulation's current State, its Transformation and an update step.
 */
package org.telbenex.elberen.common.core;

public interface ElbeRen {
	public void update();
	public State getState();
	public void setState(State s);
	public Transformation getTransformation();
}
