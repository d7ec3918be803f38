/*
 * Checks that InnerSwapAction, applied to a site with one location, rearranges the compound
 * particle in place. The leaf z moves into the inner compound and one of its leaves comes out.
 */
package elberen.actions;

import junit.framework.TestCase;

import org.telbenex.elberen.actions.InnerSwapAction;
import org.telbenex.elberen.common.core.Location;
import org.telbenex.elberen.common.core.Particle;
import org.telbenex.elberen.common.core.Site;
import org.telbenex.elberen.common.particles.SimpleCompoundParticle;
import org.telbenex.elberen.common.particles.SimpleParticle;
import org.telbenex.elberen.common.utils.ParticleUtils;

public class InnerSwapTest extends TestCase {

    public void testInerSwap(){
        SimpleCompoundParticle p = new SimpleCompoundParticle(
                "b",new SimpleParticle("x"),new SimpleParticle("y"));
        assertEquals(2, ParticleUtils.getMaxHeight(p));
        p = new SimpleCompoundParticle(
                "b",new SimpleParticle("z"),p);
        Site site = new Site(new Location[]{new Location(0, 0)}, new Particle[]{p});
        InnerSwapAction action = new InnerSwapAction();
        action.apply(site);
        // the simple particle swaps with a random inner particle
        String swapped = p.toString();
        // z trades places with either x or y. Since the choice is random, both strings pass, and
        // the message shows the actual result.
        assertTrue(swapped, swapped.equals("b[x,b[z,y]]") || swapped.equals("b[y,b[x,z]]"));

    }

}
