package org.telbenex.elberen;

import org.telbenex.elberen.common.core.Location;
import org.telbenex.elberen.common.core.State;

/**
 * Per-location terms, which SimpleStateEnegy sums over the non-empty locations.
 */
public interface FactorizableStateEnergy extends StateEnergy {

    /**
     * gets the energy in the given position of the state
     */
    public double getFactorEnergy(Location loc, State s);

}
