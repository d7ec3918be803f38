/*
 * Fills a map from particle type to energy through chained setters. It exposes that map directly
 * or wrapped in a SingleParticleEnergy.
 */
package org.telbenex.elberen.common.utils;

import java.util.HashMap;
import java.util.Map;

import org.telbenex.elberen.FactorEnergy;
import org.telbenex.elberen.SingleParticleEnergy;

/**
 * Use this class to help build a map of particle energies
 */
public class SingleParticleEnergyBuilder {
    private Map<String, Double> particleEnergy = new HashMap<String, Double>();

    public SingleParticleEnergyBuilder setEnergy(String particleType,
            double energy) {
        particleEnergy.put(particleType, energy);
        return this;
    }

    public Map<String, Double> toParticleEnergy() {
        // Returns the builder's own map, not a copy, so later setEnergy calls still change it.
        return particleEnergy;
    }

    public FactorEnergy toSiteEnergy() {
        SingleParticleEnergy spe = new SingleParticleEnergy();
        spe.setParticleEnergy(particleEnergy);
        return spe;
    }
}
