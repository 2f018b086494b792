package fenvotia.object.geometries;

import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Tuple3d;
import javax.vecmath.Tuple3f;

/**
 * Besides x, y, z it keeps a separate coords array and the index of one half-edge leaving the
 * vertex. Every constructor starts coords with the vertex's coordinates; later changes to x, y, z
 * don't reach it.
 */
public class CheCoords extends Point3f{
	/*
	 * Classe herdeira de Point3f que possibilita guardar também
	 * a semiAresta mãe do vértice.
	 */

	private float coords[] = new float[3];
	private int mae;

	public CheCoords(float x,float y,float z){
		super(x,y,z);
		coords[0]=x;
		coords[1]=y;
		coords[2]=z;
	}

	/**
	 * The caller's array is kept, not copied, so later writes to it change getCoords but not x, y,
	 * z.
	 */
	public CheCoords(float[] coords){
		super(coords);
		this.coords=coords;
	}

	public CheCoords(Point3f pntf){
		super(pntf);
		get(coords);
	}

	public CheCoords(Point3d pntd){
		super(pntd);
		get(coords);
	}

	public CheCoords(Tuple3f tplf){
		super(tplf);
		get(coords);
	}

	public CheCoords(Tuple3d tpld){
		super(tpld);
		get(coords);
	}

	public CheCoords(){

	}

	public void setCoords(final float[] coords){
		for(int ind=0;ind<3;ind++)
			this.coords[ind]=coords[ind];
	}

	public float getCoords(int i){
		return this.coords[i];
	}

	public void addMae(int aresta){
		mae=aresta;
	}

	public int getMae(){
		return(mae);
	}
}
