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
    public static final int DEFORMATION = 0;
    public static final int STEREOSCOPY = 0;
    public int typeObject;
    private Scene scene;
    private Shape3D shape3d;
    private Shape3D shape3dStereo;
    private BranchGroup branchGroup;
    private boolean deformable;
    private boolean applyIlumination;
    private TransformGroup transformGroupMotion;
    private TransformGroup transformGroup;
    public LoaderObject loaderObject = null;
    private GeometryTemplate geometryTemplate;

    public LoaderObject getLoaderObject() {
        return loaderObject;
    }

    public void setLoaderObject(LoaderObject loaderObject) {
        this.loaderObject = loaderObject;
    }

    /**
     * The branch group and both transform groups start null and must be set through their setters
     * before use.
     */
    public Object3D(Scene scene, Shape3D shape3d, GeometryTemplate geometryTemplate) {
        this.scene = scene;
        this.shape3d = shape3d;
        this.geometryTemplate = geometryTemplate;
    }

    public Shape3D getShape3d() {
        return shape3d;
    }

    public BranchGroup getBranchGroup() {
        return branchGroup;
    }

    public void setBranchGroup(BranchGroup branchGroup) {
        this.branchGroup = branchGroup;
    }

    public boolean isDeformable() {
        return deformable;
    }

    public void setDeformable(boolean deformable) {
        this.deformable = deformable;
    }

    public boolean isApplyIlumination() {
        return applyIlumination;
    }

    public void setApplyIlumination(boolean applyIlumination) {
        this.applyIlumination = applyIlumination;
    }

    public TransformGroup getTransformGroupMotion() {
        return transformGroupMotion;
    }

    public void setTransformGroupMotion(TransformGroup transformGroupMotion) {
        this.transformGroupMotion = transformGroupMotion;
    }

    public TransformGroup getTransformGroup() {
        return transformGroup;
    }

    public void setTransformGroup(TransformGroup transformGroup) {
        this.transformGroup = transformGroup;
    }

    /**
     * Reading the current transform first means only the scale changes; translation and rotation
     * already on the group are kept. Calling this before setTransformGroup throws a
     * NullPointerException.
     */
    public void setScaleTransformGroup(Vector3d scale) {
        Transform3D transform = new Transform3D();
        // On a live or compiled group, Java 3D requires ALLOW_TRANSFORM_READ for this read and
        // ALLOW_TRANSFORM_WRITE for the write below.
        transformGroup.getTransform(transform);
        transform.setScale(scale);
        transformGroup.setTransform(transform);
    }

    public void setTranslationTransformGroup(Vector3d translation) {
        Transform3D transform = new Transform3D();
        transformGroup.getTransform(transform);
        transform.setTranslation(translation);
        transformGroup.setTransform(transform);
    }

    /**
     * Only the upper 3x3 rotation is replaced; any existing scale is kept, so the scale and
     * rotation setters can be called in either order.
     */
    public void setRotationTransformGroup(AxisAngle4d rotation) {
        Transform3D transform = new Transform3D();
        transformGroup.getTransform(transform);
        transform.setRotation(rotation);
        transformGroup.setTransform(transform);
    }

    public Scene getScene() {
        return scene;
    }

    public GeometryTemplate getGeometryTemplates() {
        return geometryTemplate;

    }

    public GeometryTemplate getGeometryTemplate() {
        return geometryTemplate;
    }
}
