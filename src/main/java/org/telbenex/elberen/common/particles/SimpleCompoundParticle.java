/*
 * A particle whose type is paired with an array of child particles. toString prints the type
 * followed by its children in brackets, and clone copies each child so the copy shares no child
 * objects with the original.
 */
package org.telbenex.elberen.common.particles;

import org.telbenex.elberen.common.core.CompoundParticle;
import org.telbenex.elberen.common.core.Particle;

public class SimpleCompoundParticle extends SimpleParticle implements
        CompoundParticle {
    private Particle compoundParticles[];

    public SimpleCompoundParticle(String type, Particle... compoundParticles) {
        super(type);
        this.compoundParticles = compoundParticles;
    }

    public void setParticles(Particle[] compoundParticles) {
        this.compoundParticles = compoundParticles;
    }

    @Override
    public Particle[] getParticles() {
        return compoundParticles;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The first child is read with no length check, so at least one child is required. For
        // example, type b with children x and e gives "b[", then x's string, a comma, e's string,
        // then "]".
        sb.append(getType()).append("[").append(compoundParticles[0].toString());
        int length = compoundParticles.length;
        if (length > 1) {
            for (int i = 1; i < length; i++) {
                sb.append(",").append(compoundParticles[i].toString());
            }
        }
        sb.append("]");
        return sb.toString();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        SimpleCompoundParticle t = (SimpleCompoundParticle) super.clone();
        if (compoundParticles != null) {
            // The copy gets a new array whose slots hold clones of each child. A null array is
            // left as super.clone produced it.
            Particle[] newC = compoundParticles.clone();
            for (int i = 0; i < compoundParticles.length; i++) {
                newC[i] = (Particle) compoundParticles[i].clone();
            }
            t.setParticles(newC);
        }
        return t;
    }
}
