/*
 * Extends the simple panel with a read-only monospaced text area beside the drawn state. The area
 * lists how many cells hold each particle string and is refreshed after every transform step.
 */
package org.telbenex.elberen.examples.bz;

import java.awt.Font;
import java.awt.TextArea;
import java.util.HashMap;
import java.util.Map;

import org.telbenex.elberen.applet.StateDrawer;
import org.telbenex.elberen.common.core.ElbeRen;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.examples.simple.SimpleDsPanel;

public class BzDsPanel extends SimpleDsPanel {

    private static final long serialVersionUID = -8909906363074068384L;
    private TextArea statsTextArea;

    public BzDsPanel(ElbeRen ds, StateDrawer sd) {
        super(ds, sd);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        statsTextArea = new TextArea("", 10, 10, TextArea.SCROLLBARS_NONE);
        statsTextArea.setEditable(false);
        statsTextArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 14));
        
        // Placed 10 pixels to the right of the drawer's width for the current state, at a fixed
        // 200 by 200 size.
        statsTextArea.setBounds(getStateDrawer().getWidth(getElbeRen().getState()) + 10, 2, 200, 200);
        add(statsTextArea);
    }

    @Override
    protected void transform() {
        // Counts are taken after the superclass transform, so they reflect the state it leaves.
        super.transform();
        updateStats();
    }

    private void updateStats() {
        Particle particles[][] = getElbeRen().getState().getParticles();
        Map<String, Integer> particlesToCount = new HashMap<String, Integer>();
        for (int row = 0; row < particles.length; row++) {
            for (int column = 0; column < particles[row].length; column++) {
                // Keys come from toString, not getType, so compound particles are counted by their
                // full structure: bonds with different children land under different keys.
                String particleString = particles[row][column].toString();
                if (particlesToCount.containsKey(particleString)) {
                    particlesToCount.put(particleString, particlesToCount.get(particleString).intValue() + 1);
                } else {
                    particlesToCount.put(particleString, 1);
                }
            }
        }
        statsTextArea.setText(formatStats(particlesToCount));
    }
    
    /**
     * Pads each key with tabs by length: 3 below 6 characters, 2 below 12, 1 below 18 and none
     * beyond. For example, a 7-character key gets two tabs. Lines follow HashMap iteration order,
     * so their order is not fixed.
     */
    private String formatStats(Map<String, Integer> ptc) {
        StringBuilder sb = new StringBuilder();
        for(Map.Entry<String, Integer> e : ptc.entrySet()) {
            String t = e.getKey();
            String tabbing = "";
            if(t.length() < 6) {
                tabbing = "\t\t\t";
            } else if(t.length() < 12) {
                tabbing = "\t\t";
            } else if(t.length() < 18) {
                tabbing = "\t";
            }
            sb.append(t).append(tabbing).append(e.getValue()).append("\n");
        }
        return sb.toString();
    }

}
