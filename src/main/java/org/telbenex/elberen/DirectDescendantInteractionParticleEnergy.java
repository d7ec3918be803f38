/*
 * Scores a compound particle from its direct inner particles only: each inner particle's own
 * energy, found recursively through getParticleEnergy, plus a bond energy for each ordered pair of
 * distinct inner particles. The bond table is picked by the compound's type.
 */
package org.telbenex.elberen;

import java.util.Map;

import org.telbenex.elberen.common.core.CompoundParticle;
import org.telbenex.elberen.common.core.Particle;

public class DirectDescendantInteractionParticleEnergy extends SingleParticleEnergy {

    @Override
    protected double getCompoundParticleEnergy(CompoundParticle p) {
        double energy = 0d;
        Particle[] ps = p.getParticles();
        // The bond table must exist for the compound's type once there are two or more inner
        // particles, otherwise the call on ie fails.
        InteractionEnergy ie = bondEnergies.get(p.getType());
        for(int i=0;i<ps.length ;i++){
            Particle pi = ps[i];
            energy += getParticleEnergy(pi);
            for(int j=0;j<ps.length;j++){
                Particle pj = ps[j];
                // This compares object identity, so two inner particles of the same type still
                // bond, and each pair is counted twice, as (i,j) and (j,i); for example, two
                // particles with bond value 0.5 add 1.0.
                if(pj != pi){
                    energy += ie.getInteractionEnergy(pi,pj);
                }
            }
        }
        return energy;
    }

    public Map<String, InteractionEnergy> getBondEnergies() {
        return bondEnergies;
    }

    public void setBondEnergies(Map<String, InteractionEnergy> bondEnergies ) {
        this.bondEnergies = bondEnergies;
    }

    private Map< String ,InteractionEnergy> bondEnergies;
}
