// Stand-in for NyARToolkit (README, "Stand-ins"): only what fenvotia's marker classes call.
package jp.nyatla.nyartoolkit.java3d.utils;

import java.util.Enumeration;

import javax.media.j3d.Behavior;
import javax.media.j3d.TransformGroup;

import jp.nyatla.nyartoolkit.core.NyARCode;

/** Moves a TransformGroup to the marker; no marker is ever found, so nothing moves. */
public class NyARSingleMarkerBehaviorHolder {

    private final Behavior behavior = new Behavior() {
        public void initialize() {
        }

        public void processStimulus(Enumeration criterios) {
        }
    };

    public NyARSingleMarkerBehaviorHolder(J3dNyARParam param, float taxa, NyARCode codigo, double largura) {
    }

    public void setTransformGroup(TransformGroup tg) {
    }

    public void setUpdateListener(NyARSingleMarkerBehaviorListener ouvinte) {
    }

    public Behavior getBehavior() {
        return behavior;
    }

    public void start() {
    }
}
