/*
 * Swing applet whose setNativeLookAndFeel switches to the system look and feel, printing any
 * failure to standard output instead of throwing.
 */
package org.telbenex.elberen.examples.swing.applet;

import javax.swing.JApplet;
import javax.swing.UIManager;

public class SimpleAplet extends JApplet {
	private static final long serialVersionUID = 1L;

	public void setNativeLookAndFeel() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			System.out.println(e);
		}
	}
}
