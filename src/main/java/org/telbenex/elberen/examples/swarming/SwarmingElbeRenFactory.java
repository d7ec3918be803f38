/*
 * Builds the swarming example: an 18×18 grid with membrane particles on its perimeter and 36
 * swarming particles placed at random, evolved by a Metropolis transformation with beta 10. The
 * state energy sums a per-site energy and an attraction energy between swarming particles within
 * radius 3. Only swarming particles get an action: floating with the EMPTY particle. Both panel
 * methods hand a newly built ElbeRen to SwarmingDsPanel, which later edits the attraction entry
 * set up here.
 */
package org.telbenex.elberen.examples.swarming;

import java.awt.Panel;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.telbenex.elberen.AttractionEnergy;
import org.telbenex.elberen.FactorEnergy;
import org.telbenex.elberen.SimpleStateEnegy;
import org.telbenex.elberen.StateEnergy;
import org.telbenex.elberen.actions.FloatAction;
import org.telbenex.elberen.applet.DsPanel;
import org.telbenex.elberen.applet.StateDrawer;
import org.telbenex.elberen.common.core.AbstractElbeRenFactory;
import org.telbenex.elberen.common.core.Action;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.State;
import org.telbenex.elberen.common.core.Transformation;
import org.telbenex.elberen.common.particles.SimpleParticle;
import org.telbenex.elberen.common.utils.BinaryInteractionEnergyBuilder;
import org.telbenex.elberen.common.utils.ParticleActionsBuilder;
import org.telbenex.elberen.common.utils.SingleParticleEnergyBuilder;
import org.telbenex.elberen.transformations.MetropolisTransformation;

public class SwarmingElbeRenFactory extends AbstractElbeRenFactory {

    /**
     * Shared particle prototypes whose type strings key the site energies, the interaction table,
     * the action map and the drawer's colours.
     */
    private static final Particle EMPTY = new SimpleParticle( ParticleType.EMPTY.getValue() );
    private static final Particle SWARMING = new SimpleParticle( ParticleType.SWARMING.getValue() );
    private static final Particle MEMBRANE = new SimpleParticle( ParticleType.MEMBRANE.getValue() );



    protected StateEnergy createStateEnergy(){
        List<FactorEnergy> energyFunctions = new LinkedList<FactorEnergy>();

        // Site energy per type: empty 0, swarming 1, membrane 1.
        energyFunctions.add( new SingleParticleEnergyBuilder()
                .setEnergy(EMPTY.getType(), 0)
                .setEnergy(SWARMING.getType(), 1)
                .setEnergy(MEMBRANE.getType(), 1)
                .toSiteEnergy() );

        // SwarmingDsPanel finds this term by instanceof, so its position in the list does not
        // matter to the panel.
        energyFunctions.add( getAttractionEnergy() );

        return new SimpleStateEnegy( energyFunctions );
    }

    /**
     * Only the swarming–swarming pair is given an interaction, set symmetrically, and it starts at
     * 0, so there is no pull until the panel writes its potential.
     */
    private FactorEnergy getAttractionEnergy(){
        AttractionEnergy energy = new AttractionEnergy();
        energy.setFactorRadius(3);
        energy.setConstantMultiplier(1);

        energy.setInteractionEnergy(
                new BinaryInteractionEnergyBuilder()
                    .setSymmetricEnergy(
                            SWARMING.getType(), SWARMING.getType(), 0)
                    .toBinaryInteractionEnergy() );

        return energy;
    }




    public Transformation createTransformation(){

        MetropolisTransformation transformation = new MetropolisTransformation();
        transformation.setBeta(10);
        transformation.setStateEnergy( createStateEnergy() );
        transformation.setParticleActions( createParticleActions() );

        return transformation;
    }


    /**
     * The map has a single key, the swarming type; no other type is given an action here.
     */
    protected Map<String, Action[]> createParticleActions(){

        FloatAction floatAction = new FloatAction(EMPTY);

        return new ParticleActionsBuilder()
        .addParticleActions( SWARMING.getType(), floatAction )
        .toParticleActions();
    }


    public State createState(){
        // Perimeter goes in before the random placement, so the 36 swarming particles are placed
        // after the border exists.
        State state = createEmptyState(18, 18);

        putOnPerimeter(state, MEMBRANE);
        putRandomly(state, SWARMING, 36);

        return state;
    }

    protected StateDrawer createStateDrawer(){
        return new SwarmingStateDrawer();
    }

    /**
     * Each call builds a new ElbeRen through createElbeRen, so separate panels do not share one
     * simulation; createDsPanel below does the same.
     */
    public Panel createElbeRenPanel() {
        return new SwarmingDsPanel(
                createElbeRen(),
                createStateDrawer(),
                getInitialStateGenerator() );
    }

    protected Particle getEmptyParticle() {
        return EMPTY;
    }

    public DsPanel createDsPanel() {
        return new SwarmingDsPanel(
                createElbeRen(),
                createStateDrawer(),
                getInitialStateGenerator() );
    }


}
