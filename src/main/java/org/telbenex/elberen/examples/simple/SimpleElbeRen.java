/*
 * Pairs a state with a transformation, and update applies the current transformation to the
 * current state. setTransformation must therefore come before the first update. Either part can be
 * replaced at any time, and the next update uses it.
 */
package org.telbenex.elberen.examples.simple;

import org.telbenex.elberen.common.core.ElbeRen;
import org.telbenex.elberen.common.core.State;
import org.telbenex.elberen.common.core.Transformation;

public class SimpleElbeRen implements ElbeRen {
	private State state;
	private Transformation transformation;

	public void update() {
		transformation.transform(state);
	}

	public State getState() {
		return state;
	}

	public void setState(State s) {
		this.state = s;
	}

	public Transformation getTransformation() {
		return transformation;
	}

	public void setTransformation(Transformation transformation) {
		this.transformation = transformation;
	}
}
