package org.telbenex.elberen.actions;

import org.telbenex.elberen.common.core.Action;
import org.telbenex.elberen.common.core.Site;

//------------------------------------------------------------------------------------------------------
//----------------------------------EMPTY ACTION--------------------------------------------------------
/** Action which does not involves any particles. Does nothing */
public class EmptyAction implements Action {
	public void apply(Site site) {}
	/**
	 * Arity is hard-coded here because this class does not extend AbstractAction.
	 */
	public int getArity() {return 0;};
}
