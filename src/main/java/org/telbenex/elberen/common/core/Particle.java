/*
 * A cloneable grid occupant; cells of the state's empty type count as empty.
 */
package org.telbenex.elberen.common.core;

public interface Particle extends Cloneable {
	public String getType();
	public Object clone() throws CloneNotSupportedException;
}
