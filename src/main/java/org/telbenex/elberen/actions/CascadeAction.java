package org.telbenex.elberen.actions;

import org.telbenex.elberen.common.core.Site;

//------------------------------------------------------------------------------------------------------
//----------------------------------CASCADE ACTION------------------------------------------------------
/** Action on a single particle. Does nothing */
public class CascadeAction extends AbstractAction {
	public CascadeAction() {
		setArity(1);
	}
	
	/**
	 * Leaves the site unchanged and does not check its length against the arity.
	 */
	public void apply(Site site) {}
}
