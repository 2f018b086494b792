/*
 * Holds one placement of an object within an application: the linked ApplicationTable and
 * ObjectTable, a scale and a translation vector, an axis-angle rotation, and an integer order. The
 * getters and setters store and return the vecmath references directly, so a caller that mutates a
 * returned Vector3d or AxisAngle4d changes this entity's value.
 */
package fenvotia.banco.entity;

import javax.vecmath.AxisAngle4d;
import javax.vecmath.Vector3d;

public class ApplicationObjectTable { 
	
	private ApplicationTable applicationTable;	
	private ObjectTable objectTable;
	private Vector3d scale;
	private Vector3d translation;
	private AxisAngle4d rotation;
	/**
	 * A plain int with no uniqueness or range check here; it defaults to 0 until set.
	 */
	private int order;
	
	public ApplicationTable getApplicationTable() {
		return applicationTable;
	}
	public void setApplicationTable(ApplicationTable applicationTable) {
		this.applicationTable = applicationTable;
	}
	public ObjectTable getObjectTable() {
		return objectTable;
	}
	public void setObjectTable(ObjectTable objectTable) {
		this.objectTable = objectTable;
	}
	public Vector3d getScale() {
		return scale;
	}
	public void setScale(Vector3d scale) {
		this.scale = scale;
	}
	public Vector3d getTranslation() {
		return translation;
	}
	public void setTranslation(Vector3d translation) {
		this.translation = translation;
	}
	public AxisAngle4d getRotation() {
		return rotation;
	}
	public void setRotation(AxisAngle4d rotation) {
		this.rotation = rotation;
	}
	public int getOrder() {
		return order;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	
	
}
