/*
 * Opens a real window with a Java 3D canvas and Environment, and places an instrument
 * TransformGroup at (1,2,3). It then builds a Haptic on that group with a null second argument.
 * The test polls until the instrument's transform becomes the identity.
 */
package fenvotia;

import static org.junit.Assert.assertEquals;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JFrame;
import javax.vecmath.Vector3d;

import org.junit.Test;

import com.sun.j3d.utils.universe.SimpleUniverse;

public class HapticTest {

    /** The Wizard passes no collision detector; the device at rest puts the instrument at the origin. */
    @Test
    public void semColisaoAplicaAPoseDoDispositivo() throws Exception {
        Canvas3D c = new Canvas3D(SimpleUniverse.getPreferredConfiguration());
        Environment env = new Environment(c, false, " Clara ", " Ambiente ");
        JFrame j = new JFrame();
        j.getContentPane().add(c);
        j.setSize(200, 200);
        j.setVisible(true);
        // Both capabilities are set before the group goes live, because Java 3D rejects reading or
        // writing the transform of a live node without them.
        TransformGroup instrumento = new TransformGroup();
        instrumento.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        instrumento.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        Transform3D t = new Transform3D();
        t.setTranslation(new Vector3d(1, 2, 3));
        instrumento.setTransform(t);
        BranchGroup bg = new BranchGroup();
        bg.addChild(instrumento);
        env.myLocale.addBranchGraph(bg);

        new Haptic(instrumento, null, env.myLocale);
        // Polls up to 100 times at 100 ms, about ten seconds, and stops once the transform equals
        // a fresh identity Transform3D. Each pass refills t from the group.
        for (int i = 0; i < 100 && !t.equals(new Transform3D()); i++) {
            Thread.sleep(100);
            instrumento.getTransform(t);
        }
        // The frame is disposed before the assertion, so a failing check doesn't leave the window
        // open.
        j.dispose();
        assertEquals(new Transform3D(), t);
    }
}
