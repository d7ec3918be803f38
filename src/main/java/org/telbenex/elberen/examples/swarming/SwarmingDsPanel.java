/*
 * Adds a control for the swarming–swarming interaction potential to the simple simulation panel.
 * initComponents places a label and a spinner to the right of the drawn state. Every spinner
 * change rewrites the swarming–swarming entry of the attraction energy, in place, inside the
 * running transformation's state energy. The default is written once at setup so the simulation
 * starts with the value the spinner shows.
 */
package org.telbenex.elberen.examples.swarming;

import java.awt.Label;
import java.util.List;
import java.util.Map;

import org.telbenex.elberen.AttractionEnergy;
import org.telbenex.elberen.FactorEnergy;
import org.telbenex.elberen.InteractionEnergy;
import org.telbenex.elberen.SimpleStateEnegy;
import org.telbenex.elberen.applet.Spinner;
import org.telbenex.elberen.applet.StateDrawer;
import org.telbenex.elberen.common.core.ElbeRen;
import org.telbenex.elberen.common.core.InitialStateGenerator;
import org.telbenex.elberen.examples.simple.SimpleDsPanel;
import org.telbenex.elberen.transformations.MetropolisTransformation;

public class SwarmingDsPanel extends SimpleDsPanel{

    private static final long serialVersionUID = 7476831401534080890L;

    /**
     * Initial swarming–swarming potential; per the tooltip, a negative value attracts and a
     * positive one repels.
     */
    private static final double DEFAULT_POTENTIAL_VALUE = -0.1;


    public SwarmingDsPanel(ElbeRen elbeRen,
            StateDrawer stateDrawer, InitialStateGenerator initialStateGenerator) {
        super(elbeRen, stateDrawer, initialStateGenerator);
    }


    protected void initComponents(){
        super.initComponents();

        // The controls start 10 px past the drawn width of the current state, so they sit beside
        // the grid rather than over it.
        int stateWidth = getStateDrawer().getWidth( getElbeRen().getState() );

        int textX = stateWidth + 10;
        Label valueLabel = new Label("Potential value ");
        valueLabel.setBounds(textX, 10, 50, 20);
        add(valueLabel);

        Spinner valueSpinner = new Spinner(DEFAULT_POTENTIAL_VALUE , 0.1, 1, -1);
        valueSpinner.setBounds(textX+60, 10, 60, 22);
        valueSpinner.setToolTip("Positive values for repulsion, negative values for attraction.");
        valueSpinner.showToolTip(true);
        valueSpinner.setValueChangedListener(new Spinner.ValueChangedListener() {
            @Override
            public void valueChanged(double newValue) {
                setAttractionEnergy(newValue);
            }
        });
        add(valueSpinner);

        // The factory builds the swarming–swarming entry as 0, so without this call the simulation
        // would run at 0 until the spinner is first moved.
        setAttractionEnergy( DEFAULT_POTENTIAL_VALUE );
    }



    /**
     * Casts assume the transformation is a MetropolisTransformation holding a SimpleStateEnegy;
     * anything else throws ClassCastException. Each AttractionEnergy in the list has only its
     * (SWARMING, SWARMING) entry overwritten, and a missing SWARMING row would throw
     * NullPointerException at put.
     */
    private void setAttractionEnergy(double potential) {
        SimpleStateEnegy stateEnergy = (SimpleStateEnegy) ((MetropolisTransformation)getElbeRen().getTransformation()).getStateEnergy();

        List<FactorEnergy> functions = stateEnergy.getEnergyFunctions();
        for (FactorEnergy factorEnergy : functions) {
            if( factorEnergy instanceof AttractionEnergy ){
                InteractionEnergy interactionEnergy = ((AttractionEnergy)factorEnergy).getInteractionEnergy();

                String swarmingType = ParticleType.SWARMING.getValue();
                Map<String, Double> map = interactionEnergy.getInteractionEnergy().get(swarmingType);
                map.put(swarmingType, potential);
            }
        }


    }
}
