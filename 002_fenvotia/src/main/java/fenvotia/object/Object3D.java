/*
 * Wraps one loaded Java 3D shape together with its scene, geometry template and the scene-graph
 * groups that place it. The constructor takes the scene, shape and template and unlocks
 * capabilities on the shape. The branch group and the two transform groups are filled in
 * afterwards through setters. The three transform setters change the correction group's transform
 * in place and work only after setTransformGroup has been called.
 */
package fenvotia.object;

import com.sun.j3d.loaders.Scene;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Vector3d;

import fenvotia.loaders.LoaderObject;
import fenvotia.object.geometries.GeometryTemplate;

public class Object3D {
	// constants for all 3D objects
	public static final int	DEFORMATION	= 0;
	public static final int	STEREOSCOPY	= 0;

	private BranchGroup branchGroup;
	private boolean deformable;
	private boolean applyIlumination;
	private TransformGroup transformGroupMotion;
	private TransformGroup transformGroup;
	private Shape3D shape3d;
	private Shape3D shape3dStereo;
	private Scene scene;
	private GeometryTemplate geometryTemplate;
	public int typeObject;
	public LoaderObject loaderObject = null;

	public LoaderObject getLoaderObject() {
		return loaderObject;
	}

	public void setLoaderObject(LoaderObject loaderObject) {
		this.loaderObject = loaderObject;
	}

	/**
	 * Capabilities have to be set before the shape becomes live or compiled, so they are granted
	 * here up front; later code can then read bounds and world position and replace the geometry,
	 * bounds and appearance.
	 */
	public Object3D(Scene scene, Shape3D shape3d,
			GeometryTemplate geometryTemplate) {
		this.scene = scene;
		this.shape3d = shape3d;

		this.geometryTemplate = geometryTemplate;
		this.shape3d.setCapability(Shape3D.ALLOW_LOCAL_TO_VWORLD_READ);
		this.shape3d.setCapability(Shape3D.ALLOW_GEOMETRY_WRITE);
		this.shape3d.setCapability(Shape3D.ALLOW_COLLISION_BOUNDS_WRITE);
		this.shape3d.setCapability(Shape3D.ALLOW_BOUNDS_READ);
		this.shape3d.setCapability(Shape3D.ALLOW_BOUNDS_WRITE);
		this.shape3d.setCapability(Shape3D.ALLOW_APPEARANCE_READ);
		this.shape3d.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);

	}

	public Shape3D getShape3d() {
		return this.shape3d;
	}

	public BranchGroup getBranchGroup() {
		return this.branchGroup;
	}

	public void setBranchGroup(BranchGroup branchGroup) {
		this.branchGroup = branchGroup;
	}

	public boolean isDeformable() {
		return this.deformable;
	}

	public void setDeformable(boolean deformable) {
		this.deformable = deformable;
	}

	public boolean isApplyIlumination() {
		return this.applyIlumination;
	}

	public void setApplyIlumination(boolean applyIlumination) {
		this.applyIlumination = applyIlumination;
	}

	public TransformGroup getTransformGroupMotion() {
		return this.transformGroupMotion;
	}

	public void setTransformGroupMotion(TransformGroup tgM) {
		this.transformGroupMotion = tgM;
	}

	public TransformGroup getTransformGroup() {
		return this.transformGroup;
	}

	public void setTransformGroup(TransformGroup transformGroup) {
		this.transformGroup = transformGroup;
	}
	/**
	 * Reads the current transform, changes only the scale and writes it back, so an earlier
	 * translation and rotation are kept; a null transformGroup throws here.
	 */
	public void setScaleTransformGroup(Vector3d scale) {
		// set correction 3D transformation
		Transform3D t = new Transform3D();
		this.transformGroup.getTransform(t);
		t.setScale(scale);
		this.transformGroup.setTransform(t);
	}
	/**
	 * Same read-modify-write as the scale setter, replacing only the translation part.
	 */
	public void setTranslationTransformGroup(Vector3d translation) {
		Transform3D t = new Transform3D();
		this.transformGroup.getTransform(t);
		t.setTranslation(translation);
		this.transformGroup.setTransform(t);
	}
	/**
	 * Replaces only the rotation of the current transform; scale and translation stay.
	 */
	public void setRotationTransformGroup(AxisAngle4d rotation) {
		Transform3D t = new Transform3D();
		this.transformGroup.getTransform(t);
		t.setRotation(rotation);
		this.transformGroup.setTransform(t);
		
	}
	public Scene getScene() {
		return this.scene;
	}

	/**
	 * Returns the same field as getGeometryTemplate.
	 */
	public GeometryTemplate getGeometryTemplates() {
		return this.geometryTemplate;
	}
	
	public GeometryTemplate getGeometryTemplate(){
		return this.geometryTemplate;
	}
}
