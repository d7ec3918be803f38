/*
 * Shows a Swing tooltip popup for an AWT component, and the constructor registers this object as
 * the owner's mouse listener. When enabled, entering the owner opens a popup just below it, and
 * exiting hides it. setVisible(false) also closes any open popup, while setTip affects only the
 * next popup shown.
 */
package org.telbenex.elberen.applet;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;

/**
 * Tooltip for AWT components: while it is visible and the mouse rests on the
 * owner, the tip shows beside the owner.
 */
public class ToolTip extends MouseAdapter {
	private final Component owner;
	private String tip;
	private boolean visible;
	private Popup popup;

	public ToolTip(String tip, Component owner) {
		this.tip = tip;
		this.owner = owner;
		owner.addMouseListener(this);
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		// mouseExited ignores its event, so null serves to close the popup.
		if (!visible)
			mouseExited(null);
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		if (!visible || popup != null)
			return;
		JToolTip toolTip = new JToolTip();
		toolTip.setTipText(tip);
		Point p = owner.getLocationOnScreen();
		popup = PopupFactory.getSharedInstance().getPopup(owner, toolTip,
				p.x, p.y + owner.getHeight());
		popup.show();
	}

	@Override
	public void mouseExited(MouseEvent e) {
		if (popup != null) {
			popup.hide();
			popup = null;
		}
	}
}
