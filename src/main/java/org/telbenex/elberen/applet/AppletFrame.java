/*
 * Runs an applet outside a browser. main builds the class named by the first argument through its
 * no-argument constructor and gives it an AppletFrame stub holding the remaining arguments as
 * parameters. It then adds the applet to an AWT frame, calls init and start, and shows the frame.
 * Closing the window exits the JVM, and the stub supplies no document base, code base or applet
 * context.
 */
package org.telbenex.elberen.applet;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Does the part of an applet viewer: runs the applet named by the first
 * argument in a frame, with the other arguments as name=value parameters.
 */
public class AppletFrame implements AppletStub {
	private final Map<String, String> parameters = new HashMap<String, String>();

	public AppletFrame(String... nameValues) {
		for (String nameValue : nameValues) {
			// The limit of 2 keeps later '=' signs in the value, so "a=b=c" maps "a" to "b=c". An
			// argument with no '=' maps to the empty string.
			String[] pair = nameValue.split("=", 2);
			parameters.put(pair[0], pair.length > 1 ? pair[1] : "");
		}
	}

	public String getParameter(String name) {
		return parameters.get(name);
	}

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		return null;
	}

	public URL getCodeBase() {
		return null;
	}

	public AppletContext getAppletContext() {
		return null;
	}

	public void appletResize(int width, int height) {
	}

	public static void main(String[] args) throws Exception {
		Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		String[] nameValues = new String[args.length - 1];
		System.arraycopy(args, 1, nameValues, 0, nameValues.length);
		applet.setStub(new AppletFrame(nameValues));

		Frame frame = new Frame(args[0]);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.add(applet);
		applet.init();
		applet.start();
		// The 600 by 600 default applies only when the applet set no size, and it comes before
		// pack so pack can use it.
		if (!applet.isPreferredSizeSet())
			applet.setPreferredSize(new Dimension(600, 600));
		frame.pack();
		frame.setVisible(true);
	}
}
