/*
 * Stores the number of particles an Action works on, which subclasses set through setArity.
 */
package org.telbenex.elberen.actions;

import org.telbenex.elberen.common.core.Action;

public abstract class AbstractAction implements Action {
	public void setArity(int arity) {
		this.arity = arity;
	}
	private int arity;

	public int getArity() {
		return arity;
	}
}
