/*
 * Applies one update step to a State, changing it in place.
 */
package org.telbenex.elberen.common.core;

public interface Transformation {
	public void transform(State s);
}
