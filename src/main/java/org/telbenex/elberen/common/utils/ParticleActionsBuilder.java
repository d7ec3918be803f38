/*
 * Gathers actions for each particle type in insertion order and turns them into a map of arrays.
 * Repeated calls for one type keep appending to its list.
 */
package org.telbenex.elberen.common.utils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.telbenex.elberen.common.core.Action;

/**
 * Use this class to help build a map of particle actions (for a dynamical
 * system)
 */
public class ParticleActionsBuilder {
    private Map<String, List<Action>> particleActions = new HashMap<String, List<Action>>();

    public ParticleActionsBuilder addParticleAction(String particleType,
            Action action) {
        List<Action> as = particleActions.get(particleType);
        if (as == null) {
            as = new LinkedList<Action>();
            particleActions.put(particleType, as);
        }
        as.add(action);
        return this;
    }

    public ParticleActionsBuilder addParticleActions(String particleType,
            Action... actions) {
        List<Action> as = particleActions.get(particleType);
        if (as == null) {
            as = new LinkedList<Action>();
            // A call with no actions still creates an entry for the type, which later becomes an
            // empty array.
            particleActions.put(particleType, as);
        }
        for (Action action : actions) {
            as.add(action);
        }
        return this;
    }

    /**
     * Builds a new map and new arrays in list order, so actions added to the builder later do not
     * appear in a result already returned. Duplicate actions are kept.
     */
    public Map<String, Action[]> toParticleActions() {
        Map<String, Action[]> rc = new HashMap<String, Action[]>();
        for (Map.Entry<String, List<Action>> e : particleActions.entrySet()) {
            List<Action> as = e.getValue();
            Action[] as2 = new Action[as.size()];
            int count = 0;
            for (Action a : as) {
                as2[count++] = a;
            }
            rc.put(e.getKey(), as2);
        }
        return rc;
    }
}
