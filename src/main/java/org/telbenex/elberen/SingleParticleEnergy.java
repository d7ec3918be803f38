/*
 * Gives a particle's energy from a per-type table; for compound particles it also adds the energy
 * of the inner particles, recursively. As a factor it reads only the particle at the location and
 * ignores the neighbours. Subclasses change how the inner part is scored by overriding
 * getCompoundParticleEnergy, which getParticleEnergy calls after adding the compound's own type
 * energy.
 */
package org.telbenex.elberen;

import java.util.List;
import java.util.Map;

import org.telbenex.elberen.common.core.CompoundParticle;
import org.telbenex.elberen.common.core.Location;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.State;

public class SingleParticleEnergy implements FactorEnergy {

    private Map<String,Double> particleEnergy;

    /**
     * Energy of the particle's type plus, for a compound particle, the energy
     * of its inner particles. Fails when the type has no energy value.
     */
    public double getParticleEnergy(Particle p) {
        double energy = 0d;
        Double ep =  particleEnergy.get(p.getType());
        // A missing type throws at any depth, because inner particles come back through this
        // method.
        if (ep == null ){
            throw new IllegalStateException("No energy value found for particle "+p);
        }
        energy += ep ;

        if (p instanceof CompoundParticle){
            energy += getCompoundParticleEnergy((CompoundParticle)p);
        }
        return energy;
    }

    /**
     * For example, b[a,a] with a=1 and b=0.1 gives 0.1 + 1 + 1 = 2.1, with no interaction terms.
     */
    protected double getCompoundParticleEnergy(CompoundParticle p){
        double energy =0d;
        for(int i=0;i<p.getParticles().length;i++){
            energy += getParticleEnergy(p.getParticles()[i]);
        }
        return energy;
    }


    @Override
    public int getFactorRadius() {
        // Radius 1 still counts in SimpleStateEnegy's maximum, even though this term never reads
        // the neighbours.
        return 1;
    }

    public void setParticleEnergy(Map<String,Double> particleEnergy) {
        this.particleEnergy = particleEnergy;
    }

    public Map<String, Double> getParticleEnergy() {
        return particleEnergy;
    }

    @Override
    public double getFactorEnergy(Location loc, List<Location> neighbors,
                                  State state) {
        return getParticleEnergy(
                state.getParticle(loc)
        );

    }
}
