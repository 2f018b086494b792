// Stand-in for JARToolKit (README, "Stand-ins"): only what fenvotia.TransMark calls.
package net.sourceforge.jartoolkit.java3d.Behavior;

import java.util.Enumeration;

import javax.media.j3d.Behavior;

/** Links markers to their transforms; no marker is ever found, so it never wakes. */
public class ARBehavior extends Behavior {

    public void registerObject(Object padrao) {
    }

    public void initialize() {
    }

    public void processStimulus(Enumeration criterios) {
    }
}
