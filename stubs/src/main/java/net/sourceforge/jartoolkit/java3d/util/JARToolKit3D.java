// Stand-in for JARToolKit (README, "Stand-ins"): only what fenvotia.TransMark calls.
package net.sourceforge.jartoolkit.java3d.util;

import java.io.File;

import javax.media.j3d.Background;
import javax.media.j3d.Node;
import javax.media.j3d.TransformGroup;

import net.sourceforge.jartoolkit.java3d.Behavior.ARBehavior;

/** A blank camera: its background is plain, and no pattern is ever found. */
public class JARToolKit3D {

    public static JARToolKit3D create() {
        return new JARToolKit3D();
    }

    public static String getAbsolutePath(String caminho) {
        return new File(caminho).getAbsolutePath();
    }

    public void initialize(String parametrosCamera) {
    }

    public Node createBackground() {
        return new Background();
    }

    public ARBehavior createRecognition() {
        return new ARBehavior();
    }

    public TransformGroup createPatternTransform(String padrao, boolean x) {
        return new TransformGroup();
    }
}
