/*
 * Renders a State onto AWT Graphics and reports the pixel size it needs.
 */
package org.telbenex.elberen.applet;

import java.awt.Graphics;

import org.telbenex.elberen.common.core.State;

public interface StateDrawer {
	void draw(Graphics g, State state);

	int getHeight(State state);

	int getWidth(State state);
}
