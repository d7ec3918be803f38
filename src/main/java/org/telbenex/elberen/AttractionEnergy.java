package org.telbenex.elberen;

import java.util.List;

import org.telbenex.elberen.common.core.CompoundParticle;
import org.telbenex.elberen.common.core.Location;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.State;

/**
 * Attraction of the particle at a location to nearby particles, divided by distance times a radius
 * multiplier.
 */
public class AttractionEnergy implements FactorEnergy {

    private InteractionEnergy interactionEnergy;
    private RadiusMultiplier radiusMultiplier;
    private int factorRadius;

    /**
     * @return The interaction energy between the particles.
     *
     * If the first particle is compound, the attraction of each of its inner
     * particles to the other side is added; otherwise, if the second one is
     * compound, the attraction of the first to each of its inner particles.
     */
    private double getAttractionEnergy(Particle p1, Particle p2) {
        double energy = interactionEnergy.getInteractionEnergy(p1,p2);
        // The first side is expanded before the second. A(x,y) against plain q gives
        // e(A,q)+e(x,q)+e(y,q). A(x,y) against B(u,v) gives seven terms: e(A,B), then x and y each
        // against B, u and v.
        if(p1 instanceof CompoundParticle){
            CompoundParticle cp = (CompoundParticle) p1;
            for(Particle inner :cp.getParticles()){
                energy += getAttractionEnergy(inner,p2);
            }
        }else if(p2 instanceof CompoundParticle){
            CompoundParticle cp = (CompoundParticle) p2;
            for(Particle inner :cp.getParticles()){
                energy += getAttractionEnergy(p1,inner);
            }
        }
        return energy;
    }

    @Override
    public int getFactorRadius() {
        return factorRadius;
    }

    public InteractionEnergy getInteractionEnergy() {
        return interactionEnergy;
    }

    public void setInteractionEnergy(InteractionEnergy interactionEnergy) {
        this.interactionEnergy = interactionEnergy;
    }

    public void setConstantMultiplier(double multiplier){
        // The multiplier ignores the radius it is given.
        setRadiusMultiplier(new RadiusMultiplier() {
            @Override
            public double getMultiplier(double radius) {
                return multiplier;
            }
        });
    }
    public void setFactorRadius(int factorRadius) {
        this.factorRadius = factorRadius;
    }

    /**
     * Calculate the 1 particle interraction energy of a particle with agiven neighboerhood.
     *
     * Note: this method assumes the given neighboards are not empty
     */
    @Override
    public double getFactorEnergy(Location loc, List<Location> neighbors,
                                  State state) {
        double energy = 0d;
        Particle p1 = state.getParticle(loc);
        Particle p2 = null;

        for(Location neighbor : neighbors){

            // Ignore interaction with the particle itself
            if(neighbor.equals(loc)){
                continue;
            }
            int d= loc.distanceTo(neighbor);
            // Only neighbours strictly closer than factorRadius count. With the default 0, none at
            // distance 0 or more do.
            if (d < factorRadius) {
                p2 = state.getParticle(neighbor);
                double m = radiusMultiplier.getMultiplier(d);
                // Example: a constant multiplier of 2, d of 3 and an attraction of 0.6 add 0.1. A
                // zero m*d makes the term infinite or NaN. An empty neighbour list yields 0.
                energy += getAttractionEnergy(p1, p2) / (m * d);
            }

        }
        return energy;
    }

    public RadiusMultiplier getRadiusMultiplier() {
        return radiusMultiplier;
    }
    public void setRadiusMultiplier(RadiusMultiplier radiusMultiplier) {
        this.radiusMultiplier = radiusMultiplier;
    }

    public interface RadiusMultiplier{
        double getMultiplier(double radius);
    }
}
