/*
 * Builds a NyARToolkit single-marker behavior that drives objectHand's transform from a marker
 * pattern. It registers itself as the update listener and attaches the behavior to a new branch
 * graph on the locale. Capture does not begin until startCapture is called, and load errors from
 * the constructor propagate to the caller.
 */
package fenvotia;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Locale;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;

import jp.nyatla.nyartoolkit.core.NyARCode;
import jp.nyatla.nyartoolkit.java3d.utils.J3dNyARParam;
import jp.nyatla.nyartoolkit.java3d.utils.NyARSingleMarkerBehaviorHolder;
import jp.nyatla.nyartoolkit.java3d.utils.NyARSingleMarkerBehaviorListener;

public class TranslateMark implements NyARSingleMarkerBehaviorListener {

    private final String CARCODE_FILE = "Data/patt.hiro";
    private final String PARAM_FILE = "Data/camera_para.dat";
    private NyARSingleMarkerBehaviorHolder nya_behavior;
    private J3dNyARParam ar_param;

    // callback invoked on each marker update; nothing is done here
    public void onUpdate(boolean i_is_marker_exist, Transform3D i_transform3d) { }

    /**
     * This is valid only after the constructor has created nya_behavior.
     */
    public void startCapture() throws Exception {
        nya_behavior.start();
    }

    public TranslateMark(TransformGroup objectHand, Locale l) throws Exception {
        // The pattern is read at 16 by 16 resolution.
        NyARCode ar_code = new NyARCode(16, 16);
        ar_code.loadARPattFromFile(CARCODE_FILE);

        ar_param = new J3dNyARParam();
        ar_param.loadARParamFromFile(PARAM_FILE);
        // The camera parameters are rescaled to a 320 by 240 capture size.
        ar_param.changeScreenSize(320, 240);
        nya_behavior = new NyARSingleMarkerBehaviorHolder(ar_param, 15.0f, ar_code, 0.08);

        nya_behavior.setTransformGroup(objectHand);
        // local for virtual objects
        BranchGroup branchgroup = new BranchGroup();
        branchgroup.addChild(nya_behavior.getBehavior());

        nya_behavior.setUpdateListener(this);
        l.addBranchGraph(branchgroup);
    }
}
