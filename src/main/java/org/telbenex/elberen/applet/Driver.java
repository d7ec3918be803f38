/*
 * Applet that shows a strip with a combo box of examples on top, and the selected example's panel
 * in the centre. init builds the strip first, because setDsPanel reads selectDsPanel's height. It
 * then shows either the example named by the "dsName" parameter or an empty panel. Picking an
 * entry in the combo box goes through VetoableModel, which rebuilds the centre panel through
 * DsManager. The combo box passes the enum constant's toString, which is its name, so it matches
 * Example.valueOf. The "selectPanelEnabled" parameter can hide the strip.
 */
package org.telbenex.elberen.applet;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.Panel;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class Driver extends Applet {
	private static final long serialVersionUID = -4797904338139562905L;
	
	private Panel dsPanel;
    private Panel selectDsPanel;
    private static final String PLEASE_SELECT = "Please select";

    @Override
    public void init() {
        // Clearing first keeps a repeated init from stacking a second set of panels.
        removeAll();
        setLayout(new BorderLayout());
        initSelectDsPanel();
        add(selectDsPanel, BorderLayout.NORTH);
        initDsPanel();
        add(dsPanel, BorderLayout.CENTER);

        setPreferredSize(new Dimension(600, 600));
    }

    /**
     * Wrapping the component in its own Panel keeps it at its preferred size under Panel's default
     * FlowLayout.
     */
    public void addComponent(String pos, Component c) {
        Panel p = new Panel();
        p.add(c);
        add(p, pos);
    }

    /**
     * Without a "dsName" parameter the centre holds an empty Panel, so dsPanel is non-null after
     * init either way and repaint can use it.
     */
    private void initDsPanel() {
        String dsName = getParameter("dsName");
        if (dsName != null) {
            setDsPanel(dsName);
            return;
        }
        dsPanel = new Panel();
    }

    private void setDsPanel(String dsName) {
        // The previous panel is taken off the applet before the new one is added to the same
        // CENTER slot.
        if (dsPanel != null) {
            remove(dsPanel);
        }
        dsPanel = DsManager.createDs(dsName);
        dsPanel.setLocation(0, selectDsPanel.getHeight());
        add(dsPanel, BorderLayout.CENTER);
        // validate lays out the newly added panel before it is repainted.
        validate();
        dsPanel.repaint();
    }

    private void initSelectDsPanel() {
        selectDsPanel = new Panel();
        selectDsPanel.setLayout(new BorderLayout());
        Panel panel = new Panel();
        panel.add(new Label("Select Example:"));
        Object[] items = {PLEASE_SELECT};
        final DefaultComboBoxModel selectExampleModel = new VetoableModel(items);
        for (DsManager.Example example : DsManager.Example.values()) {
            selectExampleModel.addElement(example);
        }
        panel.add(new JComboBox(selectExampleModel));
        selectDsPanel.add(panel, BorderLayout.WEST);

        // If the parameter is absent the strip stays visible; any value other than "true" (any
        // case) hides it.
        String selectPanelEnabled = getParameter("selectPanelEnabled");
        if (selectPanelEnabled != null) {
            selectDsPanel.setVisible(Boolean.parseBoolean(selectPanelEnabled));
        }
    }

    @Override
    public void repaint() {
        super.repaint();
        selectDsPanel.repaint();
        dsPanel.repaint();
    }

    private class VetoableModel extends DefaultComboBoxModel {
		private static final long serialVersionUID = 5090832394006238303L;

		private VetoableModel(Object[] items) {
            super(items);
        }

        @Override
        public void setSelectedItem(Object object) {
            // Selecting the placeholder is ignored and not stored, so the combo box keeps showing
            // the previous example.
            if (!object.toString().equals(PLEASE_SELECT)) {
                super.setSelectedItem(object);
                setDsPanel(object.toString());
            }
        }
    }
}
