package fenvotia;

import com.sun.j3d.utils.behaviors.mouse.MouseRotate;
import com.sun.j3d.utils.behaviors.mouse.MouseTranslate;
import com.sun.j3d.utils.behaviors.mouse.MouseZoom;

import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Locale;
import javax.media.j3d.TransformGroup;

/**
 * Attaches rotate, translate and zoom mouse behaviors to one TransformGroup, so all three edit the
 * same transform, and that group needs transform read and write capabilities. Each behavior is
 * scheduled within a default BoundingSphere of radius 1 at the origin.
 */
public class TMouse {

    public MouseRotate myMouseRotate;
    public MouseTranslate myMouseTranslate;
    public MouseZoom myMouseZoom;

    public TMouse(TransformGroup vector3d, Locale l) {
        BranchGroup bg = new BranchGroup();

        // MouseRotate behavior node
        myMouseRotate = new MouseRotate();
        myMouseRotate.setTransformGroup(vector3d);
        myMouseRotate.setSchedulingBounds(new BoundingSphere());
        bg.addChild(myMouseRotate);
        // MouseTranslate behavior node
        myMouseTranslate = new MouseTranslate();
        myMouseTranslate.setTransformGroup(vector3d);
        myMouseTranslate.setSchedulingBounds(new BoundingSphere());
        bg.addChild(myMouseTranslate);
        // MouseZoom behavior node
        myMouseZoom = new MouseZoom();
        myMouseZoom.setTransformGroup(vector3d);
        myMouseZoom.setSchedulingBounds(new BoundingSphere());
        bg.addChild(myMouseZoom);
        l.addBranchGraph(bg);
    }
}
