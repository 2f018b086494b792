/*
 * Holds integer codes for the collision, deformation and stereoscopy options. COLLISION,
 * DEFORMATION and STEREOSCOPY are 1, 8 and 64, and FEM is 24.
 */
package util;

/**
 * Constantes
 */
public abstract class FenvotiaConstants
{

    /* Collision*/
    public static final int COLLISION = 1;
    public static final int OCTREE = 1;
    public static final int CJAVA = 3;
    public static final int CNOVA = 2;

    /* Deformacao*/
    public static final int DEFORMATION = 8;
    public static final int MASS_SPRING = 8; 
    public static final int FEM         = 24;

    /* Stereoscopy*/
    public static final int STEREOSCOPY = 64;

}
