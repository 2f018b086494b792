package fenvotia.object.geometries;

import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Tuple3d;
import javax.vecmath.Tuple3f;

/**
 * <p>Title: MfVertex</p>
 *
 */

public class MfVertex extends Point3f {

    /**
     * Kept apart from the inherited x, y and z. The constructors start it with the vertex's
     * coordinates; after that, changing one side never updates the other.
     */
    private float[] coords = new float[3];

    /**
     * Cell index set by MfMalha when cells are added or a vertex is replaced.
     */
    private int mae;

    /**
     * A default constructor
     *
     */
    public MfVertex (float f, float f1, float f2){
        super(f, f1, f2);
        coords[0] = f;
        coords[1] = f1;
        coords[2] = f2;
    }

    /**
     * A default constructor
     *
     * @param floats float[]
     */
    public MfVertex (float[] floats){
        super(floats);
        // The caller's array is kept, not copied, so later writes to it change what getCoords
        // returns.
        coords = floats;
    }

    /**
     * A default constructor
     *
     * @param pntf Point3f
     */
    public MfVertex (Point3f pntf){
        super(pntf);
        get(coords);
    }

    /**
     * A default constructor
     *
     * @param pntd Point3d
     */
    public MfVertex (Point3d pntd){
        super(pntd);
        get(coords);
    }

    /**
     * A default constructor
     *
     * @param tplf Tuple3f
     */
    public MfVertex (Tuple3f tplf){
        super(tplf);
        get(coords);
    }

    /**
     * A default constructor
     *
     * @param tpld Tuple3d
     */
    public MfVertex (Tuple3d tpld){
        super(tpld);
        get(coords);
    }

    /**
     * A default constructor
     */
    public MfVertex (){
        super();
    }

    /**
     * A method to set vertices' coordinates
     *
     * @param c float[]
     */
    public void setCoords (float[] c){
        // Copies exactly three values, so c must hold at least three.
        System.arraycopy(c, 0, coords, 0, 3);
    }

    /**
     * Metodo para retornar a determinada coordenada do vertice
     *
     * @param i int
     * @return float
     */
    public float getCoords (int i){
        return coords[i];
    }

    /**
     * A method to set vertices' adjacence
     *
     * @param i int
     */
    public void setMae (int i){
        mae = i;
    }

    /**
     * A method to return vertices' adjacence
     *
     * @return int
     */
    public int getMae (){
        return mae;
    }

}
