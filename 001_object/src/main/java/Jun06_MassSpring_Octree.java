/*
 * Builds a Java 3D scene with one illuminated organ and an instrument, then creates a MassSpring
 * from the organ's geometry template and an Octree from its shape. Both models come from files
 * through FunctionsClass and get their own TransformGroups of scale, translation and rotation. The
 * MassSpring is created after Parameters and before the Octree, and neither it nor Parameters is
 * stored. The octree, with precision 0.001 and bounds from the organ's shape, is made live in its
 * own BranchGroup before the models are added through add. main shows the canvas in a 1000 by 800
 * frame.
 */
import Collision.Octree;

import deformation.MassSpring;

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
import fenvotia.Parameters;
import fenvotia.TMouse;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

public class Jun06_MassSpring_Octree extends Environment
{
    /**
     * This array holds a single organ.
     */
    private Object3D organs [];
    private Object3D instrument;

    private static Keyboard keyboard = null;

    public Jun06_MassSpring_Octree(Canvas3D canvas) {
        // This calls the four-argument Environment constructor with two strings after canvas and
        // false.
        super(canvas,false," Clara "," Ambiente ");
        // An exception from any step skips the rest of setup and is only printed.
        try
        {
            //declare
            organs    = new Object3D              [1];
            //--------------------------------------------------------------------------------------------------------------------------------------------------
            //----- load
            organs  [0] = FunctionsClass.loadObject(
                "./objects/organs/mama.off"        , ObjectTypeEnum.ORGAN       ,FileTypeEnum.MF);
            // Illumination is enabled right after loading.
            organs  [0].setApplyIlumination        (true);
            //------------------------------------------------------------------------------------------------------------
            //transform
            Transform3D organsT  = new Transform3D();
            // Scale 0.13 and translation (-7,0,0) put the model's origin at (-7,0,0).
            organsT.setScale(new Vector3d(0.13,0.13,0.13));
            organsT.setTranslation(new Vector3d(-7,0,0));
            // The organ turns about the y axis (0,1,0).
            organsT.setRotation(new AxisAngle4d(0,1,0,120));
            //set
            organs  [0].setTransformGroup(new TransformGroup(organsT));
            //--------------------------------------------------------------------------------------------------------------------------------------------------
            //load
            instrument = FunctionsClass.loadObject(
                "./objects/instruments/seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
            //transform
            Transform3D instrumentT = new Transform3D();
            //verificacao escala
            instrumentT.setScale(new Vector3d(1,1,1));
            // At scale 1, the instrument keeps its file units, and its origin sits at (-1,0,0),
            // six units to the right of the organ's origin.
            instrumentT.setTranslation(new Vector3d(-1,0,0));//(x,y,z)

            // The instrument is also rotated about the y axis.
            instrumentT.setRotation(new AxisAngle4d(0,1,0,90));
            //set
            instrument.setTransformGroup(new TransformGroup(instrumentT));
            // Parameters is constructed before MassSpring; neither instance is kept.
            new Parameters();
            // MassSpring receives the organ's geometry template, while the octree below receives
            // its Shape3D.
            new MassSpring(organs[0].getGeometryTemplate());
            Octree octree = new Octree(organs[0].getShape3d());
            // The octree gets precision 0.001 and no deformation object.
            octree.setPrecision(0.001);
            octree.setSchedulingBounds(organs[0].getShape3d().getBounds());

            // This BranchGroup holds only the octree and becomes live when it is added to the
            // locale.
            BranchGroup bgService = new BranchGroup();
            bgService.addChild(octree);
            super.myLocale.addBranchGraph(bgService);

            //--------------------------------------------------------------------------------------------------------------------------------------------------
            //add
            add(organs[0]);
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
        // Canvas3D requires the configuration chosen from the 3D template.
        Canvas3D canvas3d = new Canvas3D(gconfig);
        // The scene is built on the canvas before the frame exists; the instance is not stored.
        new Jun06_MassSpring_Octree(canvas3d);
        JFrame frame = new JFrame("Jun06_MassSpring_Octree");
        Container contentPane = frame.getContentPane();
        canvas3d.addKeyListener(keyboard);
        contentPane.add(canvas3d);
        frame.setSize(1000,800);
        frame.setVisible(true);
        // Closing the frame exits the JVM.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
}
