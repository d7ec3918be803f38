/*
 * Supplies the BZ example's settings to the simple factory's hooks: the actions each particle type
 * may take, and a state energy built from per-particle, bond and distance-weighted pair terms. It
 * also supplies a 40 by 40 grid seeded with sources and Y particles, plus the drawer and panel
 * that show it. Everything is keyed by type strings taken from the two enums, so a name must match
 * across actions, energies and the drawer. The static particles are prototypes; placed cells
 * receive clones, while every empty cell starts as the one shared EMPTY instance.
 */
package org.telbenex.elberen.examples.bz;

import java.awt.Panel;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.telbenex.elberen.AttractionEnergy;
import org.telbenex.elberen.DirectDescendantInteractionParticleEnergy;
import org.telbenex.elberen.FactorEnergy;
import org.telbenex.elberen.InteractionEnergy;
import org.telbenex.elberen.SimpleStateEnegy;
import org.telbenex.elberen.StateEnergy;
import org.telbenex.elberen.actions.BinaryBondAction;
import org.telbenex.elberen.actions.CascadeAction;
import org.telbenex.elberen.actions.FloatAction;
import org.telbenex.elberen.actions.InnerSwapAction;
import org.telbenex.elberen.actions.UnbondAction;
import org.telbenex.elberen.applet.DsPanel;
import org.telbenex.elberen.applet.StateDrawer;
import org.telbenex.elberen.common.core.Action;
import org.telbenex.elberen.common.core.Location;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.SimpleState;
import org.telbenex.elberen.common.core.State;
import org.telbenex.elberen.common.particles.SimpleCompoundParticle;
import org.telbenex.elberen.common.particles.SimpleParticle;
import org.telbenex.elberen.common.utils.BinaryInteractionEnergyBuilder;
import org.telbenex.elberen.common.utils.ParticleActionsBuilder;
import org.telbenex.elberen.common.utils.SingleParticleEnergyBuilder;
import org.telbenex.elberen.common.utils.Utils;
import org.telbenex.elberen.examples.simple.SimpleElbeRenFactory;

/**
 * Builds a BZ-style reaction system from simple particles, bonds between them
 * and construction/destruction sources placed at random locations.
 */
public class BZElbeRenFactory extends SimpleElbeRenFactory {
    /**
     * Type o is the empty marker. It fills every cell at the start, is passed to the float, bond
     * and source actions, and is the type addAtRandomLocation looks for.
     */
    private static final Particle EMPTY = new SimpleParticle(BZParticleType.o
            .name());
    private static final Particle X = new SimpleParticle(BZParticleType.x.name());
    private static final Particle E = new SimpleParticle(BZParticleType.e.name());
    private static final Particle Y = new SimpleParticle(BZParticleType.y.name());
    private static final Particle Z = new SimpleParticle(BZParticleType.z.name());
    private static final Particle CBXE = new SimpleParticle(
            BZParticleType.cbxe.name());
    private static final Particle CZ = new SimpleParticle(BZParticleType.cz.name());
    private static final Particle DX = new SimpleParticle(BZParticleType.dx.name());
    private static final Particle DE = new SimpleParticle(BZParticleType.de.name());
    private static final Particle DBZE = new SimpleParticle(BZParticleType.dbze
            .name());
    /**
     * Both bond prototypes have no children; only their type strings are used, as action, energy
     * and template types.
     */
    private static final Particle BOND = new SimpleCompoundParticle(
            BZCompoundParticleType.b.name());
    private static final Particle BOND2 = new SimpleCompoundParticle(
            BZCompoundParticleType.b2.name());
    /**
     * Template bond of X and E, given to the construction action of the CBXE source.
     */
    private static final Particle BXE = new SimpleCompoundParticle(
            BOND.getType(), X, E);
    private static final Particle BZE = new SimpleCompoundParticle(
            BOND.getType(), Z, E);

    /**
     * Every registered type gets the same FloatAction object first. Bonds add unbinding of their
     * own bond type, b2 also swaps internally, Y and Z may form b2 bonds, and the four sources add
     * construction or destruction. Types with no entry, such as o and dbze, get no actions. Within
     * each type, the array keeps argument order.
     */
    @Override
    protected Map<String, Action[]> createParticleActions() {
        Action diffuseSimple = new FloatAction(EMPTY);
        Action bindActionSimple = new BinaryBondAction(EMPTY, BOND.getType());
        Action unbindActionSimple = new UnbondAction(EMPTY, BOND.getType());
        Action bindActionSimple2 = new BinaryBondAction(EMPTY, BOND2.getType());
        Action unbindActionSimple2 = new UnbondAction(EMPTY, BOND2.getType());
        Action cascade = new CascadeAction();
        Action innerSwap = new InnerSwapAction();
        Action cbxeConstruction = new ConstructionAction(EMPTY, BXE);
        Action dxDestruction = new DestructionAction(EMPTY, X);
        Action deDestruction = new DestructionAction(EMPTY, E);
        Action czConstruction = new ConstructionAction(EMPTY, Z);
        Action dbzeDestruction = new DestructionAction(EMPTY, BZE);
        return new ParticleActionsBuilder()
                .addParticleActions(X.getType(), diffuseSimple)
                .addParticleActions(Y.getType(), diffuseSimple, bindActionSimple2)
                .addParticleActions(Z.getType(), diffuseSimple, bindActionSimple2)
                .addParticleAction(E.getType(), diffuseSimple)
                .addParticleActions(BOND.getType(), diffuseSimple,
                        unbindActionSimple)
                .addParticleActions(BOND2.getType(), diffuseSimple,
                        unbindActionSimple2, innerSwap)
                .addParticleActions(CBXE.getType(), diffuseSimple,
                        cbxeConstruction)
                .addParticleActions(CZ.getType(), diffuseSimple, czConstruction)
                .addParticleActions(DX.getType(), diffuseSimple, dxDestruction)
                .addParticleActions(DE.getType(), diffuseSimple, deDestruction)
                .toParticleActions();
    }

    /**
     * The single-particle and bond factor comes first, then the two attraction factors: three
     * factors in all, in that order.
     */
    @Override
    protected StateEnergy createStateEnergy() {
        List<FactorEnergy> factorEnergies = new LinkedList<FactorEnergy>();
        factorEnergies.add(createSingleParticleEnergy());
        factorEnergies.addAll(createAttractionEnergies());
        return new SimpleStateEnegy(factorEnergies);
    }

    /**
     * Sets a base energy for each listed type plus tables keyed by bond type. The b table maps the
     * X–E and Y–E pairs to -0.7, and the b2 table maps BOND with Z, Y and X to -0.25, -0.2 and
     * -0.1, each in both orders.
     */
    private FactorEnergy createSingleParticleEnergy() {
        DirectDescendantInteractionParticleEnergy ddipe = new DirectDescendantInteractionParticleEnergy();
        Map<String, InteractionEnergy> bondEnergy = new HashMap<String, InteractionEnergy>();
        ddipe
                .setParticleEnergy(new SingleParticleEnergyBuilder()
                        .setEnergy(X.getType(), 1.0).setEnergy(Y.getType(), 1.0)
                        .setEnergy(Z.getType(), 0.2)
                        .setEnergy(BOND.getType(), 0.5)
                        .setEnergy(BOND2.getType(), 0.1)
                        .setEnergy(E.getType(), 0.1).setEnergy(
                                CBXE.getType(), 1.0).setEnergy(CZ.getType(),
                                1.0).setEnergy(DX.getType(), 1.0).setEnergy(
                                DE.getType(), 1.0).setEnergy(
                                EMPTY.getType(), 0.0).toParticleEnergy());

        // Only the map is taken from the built InteractionEnergy; the builder's missing value is
        // not set on bOe.
        InteractionEnergy bOe = new InteractionEnergy();
        bOe
                .setInteractionEnergy(new BinaryInteractionEnergyBuilder()
                        .setSymmetricEnergy(X.getType(), E.getType(), -0.7)
                        .setSymmetricEnergy(Y.getType(), E.getType(), -0.7)
                        .toBinaryInteractionEnergy().getInteractionEnergy());
        bondEnergy.put(BOND.getType(), bOe);

        InteractionEnergy bbOe = new InteractionEnergy();
        bbOe
                .setInteractionEnergy(new BinaryInteractionEnergyBuilder()
                        .setSymmetricEnergy(BOND.getType(), Z.getType(), -0.25)
                        .setSymmetricEnergy(BOND.getType(), Y.getType(), -0.2)
                        .setSymmetricEnergy(BOND.getType(), X.getType(), -0.1)
                        .toBinaryInteractionEnergy().getInteractionEnergy());
        bondEnergy.put(BOND2.getType(), bbOe);

        ddipe.setBondEnergies(bondEnergy);
        return ddipe;
    }

    /**
     * Builds two distance-weighted factors, each using 1/r as its multiplier (for example 0.5 at r
     * = 2 and 0.1 at r = 10). w1 reaches radius 10. It weights same-type pairs of X, Z and E at
     * 0.1, DX with X and DE with E at -0.1, and both of those sources with BOND at 0.1.
     */
    private List<FactorEnergy> createAttractionEnergies() {
        List<FactorEnergy> factorEnergies = new LinkedList<FactorEnergy>();
        AttractionEnergy w1 = new AttractionEnergy();
        int factorRadius = 10;
        w1.setFactorRadius(factorRadius);
        w1.setRadiusMultiplier(new AttractionEnergy.RadiusMultiplier() {
            @Override
            public double getMultiplier(double r) {
                return (1.0 / r);
            }
        });
        // Scales every w1 pair value; at 2.0, each 0.1 would become 0.2.
        double factorMultiplier = 1.0;
        w1.setInteractionEnergy(new BinaryInteractionEnergyBuilder()
                .setSymmetricEnergy(X.getType(), X.getType(),
                        factorMultiplier * 0.1).setSymmetricEnergy(Z.getType(),
                        Z.getType(), factorMultiplier * 0.1).setSymmetricEnergy(
                        E.getType(), E.getType(), factorMultiplier * 0.1)
                // destruction of X/E attract X/E
                .setSymmetricEnergy(DX.getType(), X.getType(),
                        factorMultiplier * -0.1).setSymmetricEnergy(
                        DX.getType(), BOND.getType(), factorMultiplier * 0.1)
                .setSymmetricEnergy(DE.getType(), E.getType(),
                        factorMultiplier * -0.1).setSymmetricEnergy(DE.getType(),
                        BOND.getType(), factorMultiplier * 0.1)
                .toBinaryInteractionEnergy());
        factorEnergies.add(w1);
        // w2 has radius 5 but an empty pair table, with the builder's default missing value of
        // 0.0.
        AttractionEnergy w2 = new AttractionEnergy();
        int w2Radius = 5;
        w2.setFactorRadius(w2Radius);
        w2.setRadiusMultiplier(new AttractionEnergy.RadiusMultiplier() {
            @Override
            public double getMultiplier(double r) {
                return (1.0 / r);
            }
        });
        w2.setInteractionEnergy(new BinaryInteractionEnergyBuilder()
                .toBinaryInteractionEnergy());
        factorEnergies.add(w2);
        return factorEnergies;
    }

    /**
     * Every cell of the 40 by 40 grid first holds the shared EMPTY instance. Then 22 cloned
     * particles go to distinct empty cells: 1 CBXE, 5 DX, 5 DE, 10 Y and 1 CZ. No X, E, Z or bond
     * is placed at the start.
     */
    @Override
    protected State createState() {
        int height = 40;
        int width = 40;
        // The outer index runs over height and the inner index over width, matching the (height,
        // width) order passed to SimpleState.
        Particle[][] particles = new Particle[height][];
        for (int i = 0; i < height; i++) {
            Particle[] arr = new Particle[width];
            for (int j = 0; j < width; j++) {
                arr[j] = EMPTY;
            }
            particles[i] = arr;
        }
        State s = new SimpleState(height, width, EMPTY.getType(), particles);
        addAtRandomLocation(CBXE, 1, s);
        addAtRandomLocation(DX, 5, s);
        addAtRandomLocation(DE, 5, s);
        addAtRandomLocation(Y, 10, s);
        addAtRandomLocation(CZ, 1, s);
        return s;
    }

    private void addAtRandomLocation(Particle p, int number, State s) {
        // number must be at least 1, so a count of 0 throws instead of placing nothing.
        if (number < 1) {
            throw new IllegalArgumentException("number < 1: " + number);
        }
        for (int i = 0; i < number; i++) {
            addAtRandomLocation(p, s);
        }
    }

    private void addAtRandomLocation(Particle p, State s) {
        Location l = null;
        // Random cells are tried until one has the empty type, so the loop ends only while an
        // empty cell remains. With 22 particles on 1600 cells, most tries land on an empty cell.
        do {
            l = getRandomLocation(s);
        } while (!s.getParticle(l).getType().equals(EMPTY.getType()));
        // Placing p itself would put one object in several cells; a clone gives each cell its own
        // particle. A refused clone is rethrown as an unchecked exception.
        try {
            // note: each particle must be a clone!
            s.putParticle(l, (Particle) p.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    private Location getRandomLocation(State s) {
        // rand is inclusive at both ends, so on the 40 by 40 grid y and x each fall in 0 to 39.
        // Note that Location takes x first.
        int y = Utils.rand(0, s.getHeight() - 1);
        int x = Utils.rand(0, s.getWidth() - 1);
        return (new Location(x, y));
    }

    @Override
    protected StateDrawer createStateDrawer() {
        return new BZStateDrawer();
    }

    /**
     * Both panel methods build a BzDsPanel from a new createElbeRen() call and a new drawer each
     * time.
     */
    @Override
    public Panel createElbeRenPanel() {
        return new BzDsPanel(createElbeRen(), createStateDrawer());
    }

    @Override
    public DsPanel createDsPanel() {
        return new BzDsPanel(createElbeRen(), createStateDrawer());
    }
}
