/*
 * Shows one organ and an instrument in a Java 3D scene with no collision or deformation object.
 * The organ is loaded from an MF file with illumination switched on, and the instrument from an
 * OBJ file; each gets its own TransformGroup of scale, translation and rotation. A BranchGroup
 * with no children is added to the inherited locale, the models go in through add, and the
 * instrument's TransformGroup is passed to TMouse. main builds a canvas from the best 3D
 * configuration of the default screen and shows it in a 1000 by 800 frame.
 */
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

public class Jun03_NovaView extends Environment
{
    /**
     * This array holds a single organ.
     */
    private Object3D organs [];
    private Object3D instrument;

    private static Keyboard keyboard = null;

    public Jun03_NovaView(Canvas3D canvas) {
        // This calls the four-argument Environment constructor, passing two extra strings after
        // canvas and false.
        super(canvas,false," Clara "," Ambiente ");
        // Any exception during loading or setup skips the remaining steps, and only its stack
        // trace is printed.
        try
        {
            //declare
            organs    = new Object3D              [1];
            //--------------------------------------------------------------------------------------------------------------------------------------------------
            //----- load
            organs  [0] = FunctionsClass.loadObject("./objects/organs/mama.off"        , ObjectTypeEnum.ORGAN       ,FileTypeEnum.MF);
            // Illumination is switched on right after loading and before the TransformGroup is
            // set.
            organs  [0].setApplyIlumination        (true);
            //------------------------------------------------------------------------------------------------------------
            //transform
            Transform3D organsT  = new Transform3D();
            // This is a uniform 0.17 scale at the origin, so a vertex at (10,0,0) lands at
            // (1.7,0,0).
            organsT.setScale(new Vector3d(0.17,0.17,0.17));
            organsT.setTranslation(new Vector3d(0,0,0));
            organsT.setRotation(new AxisAngle4d(0,0,0,0));
            //set
            organs  [0].setTransformGroup(new TransformGroup(organsT));
            //--------------------------------------------------------------------------------------------------------------------------------------------------
            //load
            instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
            //transform
            Transform3D instrumentT = new Transform3D();
            //verificacao escala
            instrumentT.setScale(new Vector3d(0.1,0.1,0.1));
            // At scale 0.1, each model unit becomes 0.1 scene units, and the instrument's origin
            // sits 19 units along z from the organ's origin.
            instrumentT.setTranslation(new Vector3d(0,0,19));
            // The axis (0,0.01,0) is normalized, so the turn is about the y axis; only its
            // direction counts, not its length.
            instrumentT.setRotation(new AxisAngle4d(0,0.01,0,30));
            //set
            instrument.setTransformGroup(new TransformGroup(instrumentT));
            //--------------------------------------------------------------------------------------------------------------------------------------------------

            BranchGroup bgService = new BranchGroup();

            // This BranchGroup is attached with no children, so it adds nothing visible.
            super.myLocale.addBranchGraph(bgService);

            //--------------------------------------------------------------------------------------------------------------------------------------------------
            //add
            add(organs[0]);
            // The instrument is added after the organ, through the same add.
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
        // Canvas3D requires the GraphicsConfiguration chosen from the 3D template above.
        Canvas3D canvas3d = new Canvas3D(gconfig);
        // The scene is built before the frame is created; the instance is not stored.
        new Jun03_NovaView(canvas3d);
        JFrame frame = new JFrame("Jun03_NovaView");
        Container contentPane = frame.getContentPane();
        // The frame's content pane receives the canvas, which shows the scene.
        canvas3d.addKeyListener(keyboard);
        contentPane.add(canvas3d);
        frame.setSize(1000,800);
        frame.setVisible(true);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
}
