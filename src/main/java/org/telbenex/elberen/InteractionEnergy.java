/*
 * Looks up a pairwise energy by two particle types in a nested map, keyed first type then second
 * type. Any absent entry gives the missing value, which is zero by default. The table is
 * directional: an entry for (a,b) gives no value for (b,a).
 */
package org.telbenex.elberen;

import java.util.HashMap;
import java.util.Map;

import org.telbenex.elberen.common.core.Particle;

/**
 * Models the bond energy between different units
 */

public class InteractionEnergy  {

    private Map<String,Map<String,Double>> interactionEnergy;
    private double missingValue;

    public InteractionEnergy(){
        interactionEnergy = new HashMap<>();
        missingValue = 0d;
    }

    public double getInteractionEnergy(String t1,String t2){
        Map<String,Double> int1 = interactionEnergy.get(t1);
        double val = 0d;
        // An unknown first type and an unknown second type both fall back to missingValue.
        if(int1 == null){
            return missingValue;
        }else{
            Double dv = int1.get(t2);
            if( dv == null){
                val = missingValue;
            }else{
                val = dv;
            }
            return val;
        }

    }

    /**
     * Only the two top-level types are used; the inner particles of compound particles play no
     * part.
     */
    public double getInteractionEnergy(Particle p1, Particle p2){
        return getInteractionEnergy(p1.getType(), p2.getType());
    }

    public Map<String, Map<String, Double>> getInteractionEnergy() {
        return interactionEnergy;
    }

    public void setInteractionEnergy(Map<String, Map<String, Double>> interactionEnergy) {
        this.interactionEnergy = interactionEnergy;
    }

    public double getMissingValue() {
        return missingValue;
    }

    public void setMissingValue(double missingValue) {
        this.missingValue = missingValue;
    }
}
