// Stand-in for NyARToolkit (README, "Stand-ins"): only what fenvotia's marker classes call.
package jp.nyatla.nyartoolkit.java3d.utils;

import javax.media.j3d.Transform3D;

public interface NyARSingleMarkerBehaviorListener {
    void onUpdate(boolean i_is_marker_exist, Transform3D i_transform3d);
}
