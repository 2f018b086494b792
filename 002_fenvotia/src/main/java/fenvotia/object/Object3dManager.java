/*
 * Holds one instrument object and a list of organ objects, with the list created lazily on the
 * first add.
 */
package fenvotia.object;

import java.util.Vector;

public class Object3dManager {

	private Object3D instrument;
	private Vector<Object3D> organs;

	public Object3D getInstrument() {
		return instrument;
	}

	public void setInstrument(Object3D instrument) {
		this.instrument = instrument;
	}

	public Vector<Object3D> getOrgans() {
		return organs;
	}

	public void setOrgans(Vector<Object3D> organs) {
		this.organs = organs;
	}

	/**
	 * Replaces any existing list with a new one that holds only this organ.
	 */
	public void setOrgan(Object3D organ) {
		organs = new Vector<Object3D>();
		organs.add(organ);
	}

	public void addOrgan(Object3D organ) {
		if (organs == null)
			organs = new Vector<Object3D>();
		organs.add(organ);
	}

	/**
	 * Returns null while no organ was ever added; an out-of-range index throws from Vector.get.
	 */
	public Object3D getOrgan(int index) {
		if (organs == null)
			return null;
		return organs.get(index);
	}

	public Object3D getOrgan() {
		return getOrgan(0);
	}

}
