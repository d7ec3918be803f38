/*
 * Contract for an example panel: reload prepares it, and getPanel returns its AWT component.
 */
package org.telbenex.elberen.applet;

import java.awt.Panel;

public interface DsPanel {
    public void reload();

    public Panel getPanel();
}
