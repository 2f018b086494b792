import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JFrame;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Vector3d;

import util.FileTypeEnum;
import util.ObjectTypeEnum;

import fenvotia.Environment;
import fenvotia.Keyboard;
import fenvotia.TMouse;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

/**
 * Shows a single organ and an instrument in a Java 3D scene, both loaded from MF files and with no
 * collision object. The organ has illumination switched on, and each model gets its own
 * TransformGroup from a Transform3D. A childless BranchGroup is added to the inherited locale, the
 * models go in through add, and the instrument's TransformGroup is passed to TMouse. main builds a
 * canvas from the best 3D configuration of the default screen and places it in a 1000 by 800
 * frame.
 */
public class Jun04_View extends Environment
{
    /**
     * This array holds a single organ.
     */
    private Object3D organs [];
    private Object3D instrument;

    private static Keyboard keyboard = null;

    /**
     * The constructor receives the canvas that main later places in the frame.
     */
    public Jun04_View(Canvas3D canvas) {
        // This calls the four-argument Environment constructor, passing two strings after canvas
        // and false.
        super(canvas,false," Clara "," Ambiente ");
        // If any load or setup call throws, the rest of the constructor is skipped and only the
        // trace is printed.
        try
        {
            //declare
            organs    = new Object3D              [1];
            //--------------------------------------------------------------------------------------------------------------------------------------------------
            //----- load
            organs  [0] = FunctionsClass.loadObject("./objects/organs/mama2537.off"        , ObjectTypeEnum.ORGAN       ,FileTypeEnum.MF);
            // Illumination is switched on before the TransformGroup is attached.
            organs  [0].setApplyIlumination        (true);
            //------------------------------------------------------------------------------------------------------------
            //transform
            Transform3D organsT  = new Transform3D();
            // A uniform scale of 0.11 at the origin maps a vertex at (10,0,0) to (1.1,0,0).
            organsT.setScale(new Vector3d(0.11,0.11,0.11));
            organsT.setTranslation(new Vector3d(0,0,0));
            organsT.setRotation(new AxisAngle4d(0,0,0,0));
            //set
            organs  [0].setTransformGroup(new TransformGroup(organsT));
            //--------------------------------------------------------------------------------------------------------------------------------------------------
            //load
            instrument = FunctionsClass.loadObject(".\\objects\\instruments\\seringaPronta.off", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.MF);
            //transform
            Transform3D instrumentT = new Transform3D();
            //verificacao escala
            instrumentT.setScale(new Vector3d(0.05,0.05,0.05));
            // At scale 0.05, the instrument's origin is shifted 7 units to the negative x side, so
            // a model point at (20,0,0) lands at (-6,0,0).
            instrumentT.setTranslation(new Vector3d(-7,0,0));//(x,y,z)

            // A zero angle leaves the instrument unrotated and keeps the scale already set.
            instrumentT.setRotation(new AxisAngle4d(0,0,0,0));
            //set
            instrument.setTransformGroup(new TransformGroup(instrumentT));
             //--------------------------------------------------------------------------------------------------------------------------------------------------

            BranchGroup bgService = new BranchGroup();

            // The group is attached to the locale without any children.
            super.myLocale.addBranchGraph(bgService);

            //--------------------------------------------------------------------------------------------------------------------------------------------------
            //add
            add(organs[0]);
            // Both models join the scene through add, the organ first.
            add(instrument);
            //--------------------------------------------------------------------------------------------------------------------------------------------------
            //mouse-----------------------------
            new TMouse(instrument.getTransformGroup(), super.myLocale);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args){

        GraphicsConfigTemplate3D gconfigTemplate3d =
            new GraphicsConfigTemplate3D();
        GraphicsConfiguration gconfig =
            GraphicsEnvironment.getLocalGraphicsEnvironment().
            getDefaultScreenDevice().
            getBestConfiguration(gconfigTemplate3d);
        // Canvas3D is created with the configuration chosen from the 3D template.
        Canvas3D canvas3d = new Canvas3D(gconfig);
        // The scene is set up on the canvas before the frame exists; the instance is not kept.
        new Jun04_View(canvas3d);
        JFrame frame = new JFrame("Jun04_View");
        Container contentPane = frame.getContentPane();
        canvas3d.addKeyListener(keyboard);
        contentPane.add(canvas3d);
        frame.setSize(1000,800);
        frame.setVisible(true);
        // Closing the frame exits the JVM.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
}
