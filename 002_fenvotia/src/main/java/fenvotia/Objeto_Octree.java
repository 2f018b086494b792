/*
 * Holds an Objeto reference and an initially empty Vector of Integers; the no-argument constructor
 * leaves obj null.
 */
package fenvotia;

import java.util.Vector;

public class Objeto_Octree {

    Objeto obj;
    public Vector<Integer> indiceFace = new Vector<Integer>();
    
    public Objeto_Octree()
    {
    
    }

    public Objeto_Octree(Objeto obj) {
        this.obj = obj;
    }
}
