/*
 * Sets up marker tracking with JARToolKit. It loads the camera parameters and adds a video
 * background and a recognition behavior to a transform group. It puts transpick under the
 * transform for one pattern, so transpick follows that marker, and adds everything to a compiled
 * branch graph on the locale.
 */
package fenvotia;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Locale;
import javax.media.j3d.Node;
import javax.media.j3d.TransformGroup;

import net.sourceforge.jartoolkit.java3d.Behavior.ARBehavior;
import net.sourceforge.jartoolkit.java3d.util.JARToolKit3D;

public class TransMark {

    private TransformGroup transG;
    private ARBehavior m_arBehavior = null;
    private JARToolKit3D m_JARToolKit3D = null;
    private TransformGroup objTrans;

    public TransMark(TransformGroup transpick, Locale l) {

        // pattern starts as transpick, so if building the pattern transform fails, transpick
        // itself is attached below.
        Object pattern = transpick;

        try {
            m_JARToolKit3D = JARToolKit3D.create();
            m_JARToolKit3D.initialize(JARToolKit3D.getAbsolutePath("data_jartoolkit/camera_para.dat"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        transG = new TransformGroup();
        transG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);

        // If create() failed, m_JARToolKit3D is null and the NullPointerException is caught here.
        try {
            // The background
            transG.addChild(m_JARToolKit3D.createBackground());

            // A ARBehavior to link between real and virtual world
            m_arBehavior = m_JARToolKit3D.createRecognition();
            transG.addChild(m_arBehavior);

            // Register markers
            pattern = m_JARToolKit3D.createPatternTransform(JARToolKit3D.getAbsolutePath("data_jartoolkit/pattern/patt.kanji"), true);
            ((TransformGroup) pattern).addChild(transpick);
            m_arBehavior.registerObject(pattern);

        } catch (Exception e) {
            System.err.println(e);
        }
        
        transG.addChild((Node) pattern);
        BranchGroup bg = new BranchGroup();
        bg.addChild(transG);

        // Compiling before the graph goes live lets Java 3D optimize it.
        bg.compile();
        l.addBranchGraph(bg);
    }
}
