/*
 * Applet whose content shows a selection row above an example panel. The example is chosen once at
 * init from the applet parameter "exampleSelector.example.class".
 */
package org.telbenex.elberen.examples.swing.applet;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ExampleSelectorApplet extends SimpleAplet{

    private static final long serialVersionUID = 3956479491803779173L;



    @Override
    public void init() {
        setNativeLookAndFeel();

        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());

        contentPane.add( createInfoPanel(), BorderLayout.NORTH);
        contentPane.add( createExamplePanel(), BorderLayout.CENTER);
    }


    private JPanel createInfoPanel(){
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout());

        panel.add( new JLabel("Please select:") );
        // The combo box holds three fixed labels, and no listener is attached here.
        panel.add( new JComboBox( new String[]{"One", "Two", "Three"} ) );

        return panel;
    }


    private JPanel createExamplePanel(){
        // A missing parameter gives null, which the factory turns into the not-found panel.
        return ExamplePanelFactory.createExamplePanel( getParameter("exampleSelector.example.class"));
    }
}
