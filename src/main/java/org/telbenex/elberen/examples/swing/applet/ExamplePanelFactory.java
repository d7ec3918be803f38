/*
 * Creates a JPanel from a class name by reflection, falling back to a panel with an "Example not
 * found" label.
 */
package org.telbenex.elberen.examples.swing.applet;

import java.awt.BorderLayout;
import java.awt.Label;

import javax.swing.JPanel;

public class ExamplePanelFactory {

    private static JPanel createNotFoundExamplePanel(){
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        panel.add(new Label("Example not found"), BorderLayout.NORTH);

        return panel;
    }

    /**
     * The class needs a public no-argument constructor and must be a JPanel. Any failure,
     * including an unknown or null name or a failed cast, is caught as Exception and yields the
     * fallback panel.
     */
    public static JPanel createExamplePanel(String className){
        JPanel panel = null;

        try {

            Class<?> exampleClass = Class.forName( className );
            panel = (JPanel) exampleClass.newInstance();

        } catch (Exception e) {
            panel = createNotFoundExamplePanel();
        }

        return panel;
    }


    /**
     * Builds one named example panel and discards it.
     */
    public static void main(String[] args) {

        createExamplePanel("org.telbenex.elberen.examples.swing.binder.BinderExamplePanel");


    }


}
