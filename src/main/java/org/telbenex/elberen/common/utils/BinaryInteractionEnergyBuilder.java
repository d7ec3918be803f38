/*
 * Collects pair energies in a nested map, keyed first by one site type and then by the other. It
 * then hands that map and a missing value to a new InteractionEnergy. Each setter returns the
 * builder so calls can be chained.
 */
package org.telbenex.elberen.common.utils;

import java.util.HashMap;
import java.util.Map;

import org.telbenex.elberen.InteractionEnergy;

public class BinaryInteractionEnergyBuilder {
    private Map<String, Map<String, Double>> binaryInteractionEnergy = new HashMap<String, Map<String, Double>>();
    private double missingValue = 0.0;

    public BinaryInteractionEnergyBuilder setEnergy(String site1Type,
            String site2Type, double energy) {
        Map<String, Double> innerMap = binaryInteractionEnergy.get(site1Type);
        if (innerMap == null) {
            innerMap = new HashMap<String, Double>();
            binaryInteractionEnergy.put(site1Type, innerMap);
        }
        // A later call for the same ordered pair overwrites the earlier energy.
        innerMap.put(site2Type, energy);
        return this;
    }

    public BinaryInteractionEnergyBuilder setSymmetricEnergy(String site1Type,
            String site2Type, double energy) {
        setEnergy(site1Type, site2Type, energy);
        // Both orders are written, so the lookup finds the value whichever type comes first. When
        // both types are equal, the second write repeats the first.
        setEnergy(site2Type, site1Type, energy);
        return this;
    }

    public BinaryInteractionEnergyBuilder setMissingValue(double missingValue) {
        this.missingValue = missingValue;
        return this;
    }

    public InteractionEnergy toBinaryInteractionEnergy() {
        InteractionEnergy interactionEnergy = new InteractionEnergy();
        interactionEnergy.setInteractionEnergy(binaryInteractionEnergy);
        interactionEnergy.setMissingValue(missingValue);
        return interactionEnergy;
    }
}
