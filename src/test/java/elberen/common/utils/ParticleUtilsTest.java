/*
 * Checks getMaxHeight: a compound over two leaves has height 2, and wrapping it with a leaf in a
 * new compound raises it to 3.
 */
package elberen.common.utils;

import junit.framework.TestCase;

import org.telbenex.elberen.common.particles.SimpleCompoundParticle;
import org.telbenex.elberen.common.particles.SimpleParticle;
import org.telbenex.elberen.common.utils.ParticleUtils;

public class ParticleUtilsTest extends TestCase {

    public void testGetMaxHeigth(){
        SimpleCompoundParticle p = new SimpleCompoundParticle(
                "b",new SimpleParticle("x"),new SimpleParticle("y"));
        assertEquals(2,ParticleUtils.getMaxHeight(p));
        p = new SimpleCompoundParticle(
                "b",new SimpleParticle("z"),p);
        // The new root adds one level; the leaf z beside it does not.
        assertEquals(3, ParticleUtils.getMaxHeight(p));
    }

}
