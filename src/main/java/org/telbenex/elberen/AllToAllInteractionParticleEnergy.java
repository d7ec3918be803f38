package org.telbenex.elberen;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.telbenex.elberen.common.core.CompoundParticle;
import org.telbenex.elberen.common.core.Particle;

/**
 * Calculates the energy of a compound particle. Each inner particle interacts
 * with its sibling and with every particle kept on the way down to it: the
 * enclosing particles and their siblings.
 */
public class AllToAllInteractionParticleEnergy extends SingleParticleEnergy {

    private InteractionEnergy interactionEnergy;

    /**
     * Only the outer particle seeds the list. Its own type energy is added by getParticleEnergy,
     * so this adds inner particles only. Only the first two inner particles are used.
     */
    @Override
    protected double getCompoundParticleEnergy(CompoundParticle p) {
        LinkedList<Particle> interactingParticle = new LinkedList<>();
        interactingParticle.add(p);
        return getCompoundParticleEnergy(
                p.getParticles()[0],
                p.getParticles()[1],
                interactingParticle);
    }

    /**
     *
     * @param p1 first particle of the pair
     * @param p2 second particle of the pair
     * @param p1Direct particles both of the pair interact with; restored before returning
     * @return the energy of the pair, of their interactions and of their inner particles
     */
    protected double getCompoundParticleEnergy(Particle p1, Particle p2,
                                               LinkedList<Particle> p1Direct) {
        double energy = 0d;

        //Energy of the particles
        energy += getParticleEnergy().get(p1.getType());
        energy += getParticleEnergy().get(p2.getType());

        //add sum(ed(a,d_i)
        energy += getInteracionEnergiesSumm(p1, p1Direct);
        energy += getInteracionEnergiesSumm(p2, p1Direct);

        // interaction between the two particles

        energy += interactionEnergy.getInteractionEnergy(p1,p2);

        // Both are pushed before either recursion, so each subtree also meets the other's sibling.
        // The list then reads [p2, p1, ...]; the order does not change the sum.
        p1Direct.addFirst(p1);
        p1Direct.addFirst(p2);
        if(p1 instanceof CompoundParticle){
            CompoundParticle cp = (CompoundParticle) p1;
            energy += getCompoundParticleEnergy(
                    cp.getParticles()[0],
                    cp.getParticles()[1],
                    p1Direct
            );
        }

        if(p2 instanceof CompoundParticle){
            CompoundParticle cp = (CompoundParticle) p2;
            energy += getCompoundParticleEnergy(
                    cp.getParticles()[0],
                    cp.getParticles()[1],
                    p1Direct
            );
        }

        // These pops must match the two pushes, so that the caller's list is intact for its second
        // branch.
        p1Direct.removeFirst();
        p1Direct.removeFirst();
        return energy;


    }

    private double getInteracionEnergiesSumm(
            Particle p,
            List<Particle> parentList
    ){
        double interactionSumm = 0d;
        Particle parent;
        // Interaction by type with every list entry. An empty list adds 0.
        for(Iterator<Particle> it = parentList.iterator();it.hasNext();){
            parent = it.next();
            interactionSumm += interactionEnergy.getInteractionEnergy(p.getType(), parent.getType());
        }
        return interactionSumm;
    }


    public InteractionEnergy getInteractionEnergy() {
        return interactionEnergy;
    }

    public void setInteractionEnergy(InteractionEnergy interactionEnergy) {
        this.interactionEnergy = interactionEnergy;
    }
}
