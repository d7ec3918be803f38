/*
 * Creates an ElbeRen, plus either an AWT Panel, which is deprecated, or a DsPanel.
 */
package org.telbenex.elberen.common.core;

import java.awt.Panel;

import org.telbenex.elberen.applet.DsPanel;

public interface ElbeRenFactory {
	public ElbeRen createElbeRen();
	
	@Deprecated
	public Panel createElbeRenPanel();
	
	public DsPanel createDsPanel();
}
