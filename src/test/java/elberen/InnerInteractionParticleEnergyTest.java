/*
 * Checks AllToAllInteractionParticleEnergy on small particle trees against totals computed by
 * hand. Each test builds a tree, sets per-type energies and type-pair interactions, then compares
 * the result. Most results are rounded to two decimals before comparing. Several tests switch on a
 * single term, so the total counts how often the code adds that term. In the traces, each inner
 * pair sees a list of the particles above it plus their siblings.
 */
package elberen;

import junit.framework.TestCase;

import org.telbenex.elberen.AllToAllInteractionParticleEnergy;
import org.telbenex.elberen.common.particles.SimpleCompoundParticle;
import org.telbenex.elberen.common.particles.SimpleParticle;
import org.telbenex.elberen.common.utils.BinaryInteractionEnergyBuilder;
import org.telbenex.elberen.common.utils.SingleParticleEnergyBuilder;

public class InnerInteractionParticleEnergyTest extends TestCase {


    public void testbpp1(){
        SimpleCompoundParticle p= new SimpleCompoundParticle("b",new SimpleParticle("a"),new SimpleParticle("a"));
        AllToAllInteractionParticleEnergy particleEnergy = new AllToAllInteractionParticleEnergy();
        particleEnergy.setParticleEnergy(new SingleParticleEnergyBuilder().setEnergy("a",0.0).setEnergy("b",0.0).toParticleEnergy());
        particleEnergy.setInteractionEnergy(new BinaryInteractionEnergyBuilder()
                .setSymmetricEnergy("a","a",1)
                .setSymmetricEnergy("b","b",1)
                .setSymmetricEnergy("b","a",0.3)
                .toBinaryInteractionEnergy());
        // Trace: the root b gives 0. The pair (a,a) with list [b] adds 0.3 for each a against b
        // and 1 for a with a, so 0.3 + 0.3 + 1 = 1.6.
        double r = (double)particleEnergy.getParticleEnergy(p);
        assertEquals(Double.valueOf(1.6), Double.valueOf(r));
    }

    public void testbpp2(){
        SimpleCompoundParticle p= new SimpleCompoundParticle("b",new SimpleParticle("a"),new SimpleParticle("a"));
        AllToAllInteractionParticleEnergy particleEnergy = new AllToAllInteractionParticleEnergy();
        particleEnergy.setParticleEnergy(new SingleParticleEnergyBuilder().setEnergy("a",1.0).setEnergy("b",0.1).toParticleEnergy());
        particleEnergy.setInteractionEnergy(new BinaryInteractionEnergyBuilder()
                .setSymmetricEnergy("a","a",1)
                .setSymmetricEnergy("b","b",1)
                .setSymmetricEnergy("b","a",0.3)
                .toBinaryInteractionEnergy());
        double r = (double)particleEnergy.getParticleEnergy(p);

        // Same tree with type energies: 0.1 for the root, 1 + 1 for the two a, 0.6 for both
        // against b and 1 between them, giving 3.7.
        assertEquals(Double.valueOf(3.7), Double.valueOf(Math.round(r*100)/100.0));
    }

    public void testbpbpp1(){
        SimpleCompoundParticle p= new SimpleCompoundParticle(
                "b",
                new SimpleParticle("a"),
                new SimpleCompoundParticle("b",new SimpleParticle("a"),new SimpleParticle("a"))
        );
        AllToAllInteractionParticleEnergy particleEnergy = new AllToAllInteractionParticleEnergy();
        particleEnergy.setParticleEnergy(new SingleParticleEnergyBuilder().setEnergy("a",1.0).setEnergy("b",0.1).toParticleEnergy());
        particleEnergy.setInteractionEnergy(new BinaryInteractionEnergyBuilder()
                .setSymmetricEnergy("a","a",1)
                .setSymmetricEnergy("b","b",1)
                .setSymmetricEnergy("b","a",0.3)
                .toBinaryInteractionEnergy());
        double r = (double)particleEnergy.getParticleEnergy(p);

        // Trace: the root adds 0.1. The pair (a, inner b) with [b] adds 1.1 of own energy, 0.3 + 1
        // against the root and 0.3 between the two, 2.7. The inner pair sees [inner b, a, root b],
        // so each a adds 1 + 0.3 + 1 + 0.3 and the two add 1 together, 6.2. The total is 9.0.
        assertEquals(Double.valueOf(9.0), Double.valueOf(Math.round(r*100)/100.0));
    }

    /**
     *    b
     *   / \
     *  a   b
     *     / \
     *    a  a
     */
    public void testBpbppB(){
        SimpleCompoundParticle p= new SimpleCompoundParticle(
                "b",
                new SimpleParticle("a"),
                new SimpleCompoundParticle("b",new SimpleParticle("a"),new SimpleParticle("a"))
        );
        AllToAllInteractionParticleEnergy particleEnergy = new AllToAllInteractionParticleEnergy();
        particleEnergy.setParticleEnergy(new SingleParticleEnergyBuilder().setEnergy("a",0.0).setEnergy("b",1.0).toParticleEnergy());
        particleEnergy.setInteractionEnergy(new BinaryInteractionEnergyBuilder()
                .setSymmetricEnergy("a","a",0)
                .setSymmetricEnergy("b","b",0)
                .setSymmetricEnergy("b","a",0)
                .toBinaryInteractionEnergy());
        double r = (double)particleEnergy.getParticleEnergy(p);

        // Only the type energy of b is non-zero, so the total counts the two b particles, 2; the
        // interactions add nothing.
        assertEquals(Double.valueOf(2.0), Double.valueOf(Math.round(r*100)/100.0));
    }

    /**
     *    b
     *   / \
     *  a   b
     *     / \
     *    a  a
     */
    public void testBpbppBb(){
        SimpleCompoundParticle p= new SimpleCompoundParticle(
                "b",
                new SimpleParticle("a"),
                new SimpleCompoundParticle("b",new SimpleParticle("a"),new SimpleParticle("a"))
        );
        AllToAllInteractionParticleEnergy particleEnergy = new AllToAllInteractionParticleEnergy();
        particleEnergy.setParticleEnergy(new SingleParticleEnergyBuilder().setEnergy("a",0.0).setEnergy("b",0.0).toParticleEnergy());
        particleEnergy.setInteractionEnergy(new BinaryInteractionEnergyBuilder()
                .setSymmetricEnergy("a","a",0)
                .setSymmetricEnergy("b","b",1)
                .setSymmetricEnergy("b","a",0)
                .toBinaryInteractionEnergy());
        double r = (double)particleEnergy.getParticleEnergy(p);

        // Only b-b interacts: the inner b meets the root once, in the top pair, and the inner a
        // particles add no b-b term, so the total is 1.
        assertEquals(Double.valueOf(1.0), Double.valueOf(Math.round(r*100)/100.0));
    }

    /**
     *    b
     *   / \
     *  a   b
     *     / \
     *    a  a
     */
    public void testBpbppBa(){
        SimpleCompoundParticle p= new SimpleCompoundParticle(
                "b",
                new SimpleParticle("a"),
                new SimpleCompoundParticle("b",new SimpleParticle("a"),new SimpleParticle("a"))
        );
        AllToAllInteractionParticleEnergy particleEnergy = new AllToAllInteractionParticleEnergy();
        particleEnergy.setParticleEnergy(new SingleParticleEnergyBuilder().setEnergy("a",0.0).setEnergy("b",0.0).toParticleEnergy());
        particleEnergy.setInteractionEnergy(new BinaryInteractionEnergyBuilder()
                .setSymmetricEnergy("a","a",0)
                .setSymmetricEnergy("b","b",0)
                .setSymmetricEnergy("b","a",1)
                .toBinaryInteractionEnergy());
        double r = (double)particleEnergy.getParticleEnergy(p);

        // Only b-a counts: the top pair adds a with the root b and a with the inner b, 2. Each
        // inner a then meets the inner b and the root b, 2 each, 4. The total is 6.
        assertEquals(Double.valueOf(6.0), Double.valueOf(Math.round(r*100)/100.0));
    }

    /**
     *    b
     *   / \
     *  a   b
     *     / \
     *    a  a
     */

    public void testBpbppAa(){
        SimpleCompoundParticle p= new SimpleCompoundParticle(
                "b",
                new SimpleParticle("a"),
                new SimpleCompoundParticle("b",new SimpleParticle("a"),new SimpleParticle("a"))
        );
        AllToAllInteractionParticleEnergy particleEnergy = new AllToAllInteractionParticleEnergy();
        particleEnergy.setParticleEnergy(new SingleParticleEnergyBuilder().setEnergy("a",0.0).setEnergy("b",0.0).toParticleEnergy());
        particleEnergy.setInteractionEnergy(new BinaryInteractionEnergyBuilder()
                .setSymmetricEnergy("a","a",1)
                .setSymmetricEnergy("b","b",0)
                .setSymmetricEnergy("b","a",0)
                .toBinaryInteractionEnergy());
        double r = (double)particleEnergy.getParticleEnergy(p);

        // Only a-a counts: each inner a meets the outer a from the list, 1 each, and the two inner
        // a meet each other, 1, for a total of 3.
        assertEquals(Double.valueOf(3.0), Double.valueOf(Math.round(r*100)/100.0));
    }
    /**
     *    b
     *   / \
     *  a   b
     *     / \
     *    a   b
     *       / \
     *      a   a
     */
    public void testSimple(){
        System.out.println("testSimple");
        SimpleCompoundParticle p= new SimpleCompoundParticle(
                "b",
                new SimpleParticle("a"),
                new SimpleCompoundParticle(
                        "b",
                        new SimpleParticle("a"),
                        new SimpleCompoundParticle("b",new SimpleParticle("a"),new SimpleParticle("a")))
        );
        AllToAllInteractionParticleEnergy particleEnergy = new AllToAllInteractionParticleEnergy();
        particleEnergy.setParticleEnergy(new SingleParticleEnergyBuilder().setEnergy("a", 0.0).setEnergy("b", 0.0).toParticleEnergy());
        particleEnergy.setInteractionEnergy(new BinaryInteractionEnergyBuilder()
                .setSymmetricEnergy("a", "a", 0)
                .setSymmetricEnergy("b", "b", 1)
                .setSymmetricEnergy("b", "a", 0)
                .toBinaryInteractionEnergy());
        // There is no assertion. Tracing the code with only b-b set gives 3: the middle b with the
        // root, then the innermost b with both enclosing b particles.
        System.out.println(p.toString() +" "+ particleEnergy.getParticleEnergy(p));
    }
}
