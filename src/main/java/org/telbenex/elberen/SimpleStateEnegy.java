/*
 * Sums a state's energy over each non-empty location. Each location's energy is the total of all
 * factor energies, evaluated against one shared neighbour list. That list is fetched once per
 * location with the largest radius any factor reports, so a factor with a smaller radius must
 * filter by distance itself. getStateEnergy casts its argument and so needs a SimpleState.
 */
package org.telbenex.elberen;

import java.util.List;

import org.telbenex.elberen.common.core.Location;
import org.telbenex.elberen.common.core.SimpleState;
import org.telbenex.elberen.common.core.State;

public class SimpleStateEnegy implements FactorizableStateEnergy {

    public SimpleStateEnegy(List<FactorEnergy> factors){
        energyFunctions = factors;
    }

    @Override
    public double getStateEnergy(State s) {
        double energy = 0d;
        SimpleState ss = (SimpleState) s;
        for (Location p : ss.getNonEmptyParticleLocations()) {
            energy += getFactorEnergy(p, s);
        }
        return energy;
    }

    public List<FactorEnergy> getEnergyFunctions() {
        return energyFunctions;
    }

    public void setEnergyFunctions(List<FactorEnergy> energyFunctions) {
        this.energyFunctions = energyFunctions;
    }

    private List<FactorEnergy> energyFunctions;

    /**
     * The -1 start marks an empty factor list, which throws; for example, radii 1 and 3 give 3.
     */
    public int getNeighborhoodRadius(){
        int maxRadius = -1;
        int currentFactorArity;
        for(FactorEnergy f : energyFunctions){
            currentFactorArity = f.getFactorRadius();
            if(maxRadius < currentFactorArity){
                maxRadius = currentFactorArity;
            }
        }
        if(maxRadius == -1){
            throw new IllegalStateException("max arity = " + maxRadius);
        }
        return maxRadius;
    }

    @Override
    public double getFactorEnergy(Location location, State state) {
        double energy = 0d;
        // The radius is recomputed on every call, so changing the factor list takes effect on the
        // next location.
        List<Location> neighbors = state.getNonEmptyNeighborhoodParticleLocations(location, getNeighborhoodRadius());
        for(FactorEnergy c : energyFunctions){
            energy += c.getFactorEnergy(location,neighbors,state);
        }
        return energy;
    }

}
