/*
 * An operation on a Site; its arity sets the site's path length.
 */
package org.telbenex.elberen.common.core;

public interface Action {
	public int getArity();
	public void apply(Site s);
}
