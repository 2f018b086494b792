/*
 * Holds what describes one scene object: its scene graph nodes, its translation, scale and
 * rotation, its file path, and its description, type and format. A new instance starts with an
 * identity placement: scale 1 on every axis, zero translation and a zero rotation.
 */
package wizard.util;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.TransformGroup;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Vector3d;

public class ObjectView {
	private BranchGroup branchGroup;
	private TransformGroup transformGroup;
	private Vector3d translation;
	/**
	 * Created at declaration, while translation and rotation are created in the constructor. All
	 * three are non-null until a setter replaces them.
	 */
	private Vector3d scale = new Vector3d();
	private AxisAngle4d rotation;
	private String pathObject;
	private String description;
	private String type;
	private int format;
	
	public ObjectView() {
		scale.x = 1;
		scale.y = 1;
		scale.z = 1;
		
		translation = new Vector3d();
		translation.x = 0;
		translation.y = 0;
		translation.z = 0;
		
		rotation = new AxisAngle4d();
		// The axis and the angle are both zero, so the rotation leaves the object unturned.
		rotation.x = 0;
		rotation.y = 0;
		rotation.z = 0;
		rotation.angle = 0;
	}
	
	public BranchGroup getBranchGroup() {
		return branchGroup;
	}
	
	public void setBranchGroup(BranchGroup branchGroup) {
		this.branchGroup = branchGroup;
	}
	
	public TransformGroup getTransformGroup() {
		return transformGroup;
	}
	
	public void setTransformGroup(TransformGroup transformGroup) {
		this.transformGroup = transformGroup;
	}

	public Vector3d getTranslation() {
		// The field itself is returned, so changing the result's x, y or z changes this object's
		// translation. The scale and rotation getters work the same way.
		return translation;
	}

	public void setTranslation(Vector3d translation) {
		// The reference is stored as is, so passing null makes later getTranslation calls return
		// null.
		this.translation = translation;
	}

	public Vector3d getScale() {
		return scale;
	}

	public void setScale(Vector3d scale) {
		this.scale = scale;
	}

	public AxisAngle4d getRotation() {
		return rotation;
	}

	public void setRotation(AxisAngle4d rotation) {
		this.rotation = rotation;
	}

	public String getPathObject() {
		return pathObject;
	}

	public void setPathObject(String pathObject) {
		this.pathObject = pathObject;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getFormat() {
		return format;
	}

	public void setFormat(int format) {
		this.format = format;
	}
}
