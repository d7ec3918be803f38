/*
 * Scores a whole state with a single energy value.
 */
package org.telbenex.elberen;

import org.telbenex.elberen.common.core.State;

public interface StateEnergy {

    double getStateEnergy(State s);

}
