/*
 * One local energy term: the radius it needs and its energy at a location.
 */
package org.telbenex.elberen;

import java.util.List;

import org.telbenex.elberen.common.core.Location;
import org.telbenex.elberen.common.core.State;

public interface FactorEnergy {

    int getFactorRadius();
    double getFactorEnergy(Location loc,List<Location> neighbors, State state);

}
