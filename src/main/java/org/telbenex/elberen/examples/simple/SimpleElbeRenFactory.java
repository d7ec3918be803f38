/*
 * Assembles the simple example: a 100 by 100 grid of empty cells with floating particles on the
 * main diagonal, a Metropolis transformation with beta 10 fed by per-type site energies and
 * per-type actions, a drawer with 4-pixel cells, and a panel that shows and runs it. Each create
 * method builds new objects, but the two particle constants are shared by every cell that holds
 * them.
 */
package org.telbenex.elberen.examples.simple;

import java.awt.Panel;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.telbenex.elberen.FactorEnergy;
import org.telbenex.elberen.SimpleStateEnegy;
import org.telbenex.elberen.StateEnergy;
import org.telbenex.elberen.actions.BinaryBondAction;
import org.telbenex.elberen.actions.FloatAction;
import org.telbenex.elberen.actions.UnbondAction;
import org.telbenex.elberen.applet.DsPanel;
import org.telbenex.elberen.applet.StateDrawer;
import org.telbenex.elberen.common.core.Action;
import org.telbenex.elberen.common.core.ElbeRen;
import org.telbenex.elberen.common.core.ElbeRenFactory;
import org.telbenex.elberen.common.core.Location;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.SimpleState;
import org.telbenex.elberen.common.core.State;
import org.telbenex.elberen.common.core.Transformation;
import org.telbenex.elberen.common.particles.SimpleParticle;
import org.telbenex.elberen.common.utils.ParticleActionsBuilder;
import org.telbenex.elberen.common.utils.SingleParticleEnergyBuilder;
import org.telbenex.elberen.transformations.MetropolisTransformation;

public class SimpleElbeRenFactory implements ElbeRenFactory {

	/**
	 * Single instances reused for every empty or floating cell of every created state.
	 */
	private final static Particle EMPTY_PARTICLE=new SimpleParticle(ParticleType.EMPTY.getValue());
	private final static Particle FLOATING_PARTICLE=new SimpleParticle(ParticleType.FLOATING.getValue());
	
	public ElbeRen createElbeRen() {
		SimpleElbeRen elbeRen=new SimpleElbeRen();
		elbeRen.setState(createState());
		elbeRen.setTransformation(createTransformation());
		return elbeRen;
	}

	protected StateEnergy createStateEnergy() {
		List<FactorEnergy> siteEnergies=new LinkedList<FactorEnergy>();
		// Site energy per particle type: empty 0, floating 1, bond -3, so bonded particles carry
		// the lowest value.
		siteEnergies.add(new SingleParticleEnergyBuilder()
				.setEnergy(ParticleType.EMPTY.getValue(), 0d)
				.setEnergy(ParticleType.FLOATING.getValue(), 1d)
				.setEnergy(ParticleType.BOND.getValue(), -3d)
				.toSiteEnergy());
		return new SimpleStateEnegy(siteEnergies);
	}

	protected Transformation createTransformation() {
		MetropolisTransformation transformation=new MetropolisTransformation();
		transformation.setBeta(10d);
		transformation.setStateEnergy(createStateEnergy());
		transformation.setParticleActions(createParticleActions());
		return transformation;
	}

	/**
	 * Empty cells get no entry, so only floating and bond particles have actions, and only bond
	 * particles can also unbond; each action is built with EMPTY_PARTICLE and the bond type.
	 */
	protected Map<String, Action[]> createParticleActions() {
		FloatAction floatAction=new FloatAction(EMPTY_PARTICLE);
		BinaryBondAction bind=new BinaryBondAction(EMPTY_PARTICLE, ParticleType.BOND.getValue());
		UnbondAction breakBond=new UnbondAction(EMPTY_PARTICLE, ParticleType.BOND.getValue());
		return new ParticleActionsBuilder()
				.addParticleActions(ParticleType.FLOATING.getValue(),
						floatAction,
						bind)
				.addParticleActions(ParticleType.BOND.getValue(),
						floatAction,
						bind,
						breakBond)
				.toParticleActions();
	}
	
	protected State createState() {
		int height=100;
		int width=100;
		// Every cell first holds the shared EMPTY_PARTICLE before the state is built from these
		// rows.
		Particle[][] particles=new Particle[height][];
		for (int i=0; i<height; i++) {
			Particle[] row=new Particle[width];
			for (int j=0; j<width; j++) {
				row[j]=EMPTY_PARTICLE;
			}
			particles[i]=row;
		}
		SimpleState state=new SimpleState(height, width, EMPTY_PARTICLE.getType(), particles);
		// Only cells with i equal to j change, giving 100 floating particles, one per row and
		// column; the column index j is passed before the row index i.
		for (int i=0; i<height; i++) {
			for (int j=0; j<width; j++) {
				if (i==j) {
					state.putParticle(new Location(j, i), FLOATING_PARTICLE);
				}
			}
		}
		return state;
	}
	
	protected StateDrawer createStateDrawer() {
		SimpleStateDrawer stateDrawer=new SimpleStateDrawer();
		// At 4 pixels per cell the 100 by 100 grid draws as 400 by 400 pixels, the size of
		// SimpleDsPanel's off-screen buffer.
		stateDrawer.setCellSize(4);
		return stateDrawer;
	}

	public Panel createElbeRenPanel() {
		// Builds a new engine and drawer on each call.
		return createDsPanel().getPanel();
	}

	public DsPanel createDsPanel() {
		// Uses the two-argument constructor, so the panel has no initial-state generator and shows
		// no Reload button.
		return new SimpleDsPanel(createElbeRen(), createStateDrawer());
	}

}
