/*
 * Supplies a State, such as the factory's fresh createState result.
 */
package org.telbenex.elberen.common.core;

public interface InitialStateGenerator {
	public State generate();
}
