/*
 * Sets up a Java 3D scene with two organs and an instrument, and attaches an Octree to the first
 * organ only. Each model gets a TransformGroup from a Transform3D of scale and translation. The
 * octree gets a precision, scheduling bounds from organs[0]'s shape and a DeformacaoNova built
 * from that organ's MF loader, then sits in its own BranchGroup on the inherited locale. The
 * models go in through add, and the instrument's TransformGroup is passed to TMouse. main creates
 * a canvas from the best 3D configuration of the default screen and shows it in a frame.
 */
import Collision.Octree;

import obdaRex.DeformacaoNova;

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
import fenvotia.loaders.MfLoader;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

public class Jun01_Duas_Mamas extends Environment
{
    /**
     * There are two entries: index 0 is the MF model the octree and deformation work on, and index
     * 1 is an OBJ model of type INTERNAL.
     */
    private Object3D organs [];
    private Object3D instrument;

    private static Keyboard keyboard = null;

    public Jun01_Duas_Mamas(Canvas3D canvas) {
        super(canvas,false);
        // A failure in any load or setup call skips all remaining steps. The catch only prints the
        // trace, and main still shows the window.
        try
        {
            //declare
            organs    = new Object3D[2];
            //----- load
            organs  [0] = FunctionsClass.loadObject("./objects/organs/mama2537.off"        , ObjectTypeEnum.ORGAN       ,FileTypeEnum.MF);
            //------------------------------------------------------------------------------------------------------------
            //transform
            Transform3D organsT  = new Transform3D();
            //verificacao escala
            double scale = 0.015;
            // A model point p maps to 0.015·p with no shift, since the translation is zero; a
            // vertex at (20,0,0) lands at (0.3,0,0).
            organsT.setScale(new Vector3d(scale,scale,scale));
            organsT.setTranslation(new Vector3d(0,0,0));
            organsT.setRotation(new AxisAngle4d(0,0,0,0));
            //set
            organs  [0].setTransformGroup(new TransformGroup(organsT));
            //--------------------------------------------------------------------------------------------------------------------------------------------------
            //transform2
            Transform3D organsT2  = new Transform3D();
            
            // The second organ comes from an OBJ file at scale 0.31, about 20.7 times organs[0]'s
            // 0.015. With offset (-0.1,0.1,0), a vertex at (1,0,0) lands at (0.21,0.1,0).
            double scale2 = 0.31;
            organsT2.setScale(new Vector3d(scale2,scale2,scale2));
            organsT2.setTranslation(new Vector3d(-0.1,0.1,0));
            organsT2.setRotation(new AxisAngle4d(0,0,0,0));
            //set
            organs  [1] = FunctionsClass.loadObject("./objects/organs/mama.obj"        , ObjectTypeEnum.INTERNAL,FileTypeEnum.OBJ);
            organs  [1].setTransformGroup(new TransformGroup(organsT2));
            // Only organs[1] is made non-collidable here; organs[0] keeps Java 3D's default
            // collidable setting.
            organs[1].getShape3d().setCollidable(false);
             
             //--------------------------------------------------------------------------------------------------------------------------------------------------
            //load
            instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
            //transform
            Transform3D instrumentT = new Transform3D();
            //verificacao escala
            instrumentT.setScale(new Vector3d(0.23,0.23,0.23));
            // At scale 0.23, the instrument's origin is placed at (-0.4,0.1,0), the same height as
            // organs[1]'s offset.
            instrumentT.setTranslation(new Vector3d(-0.4,0.1,0));
            instrumentT.setRotation(new AxisAngle4d(0,0,0,0));
            //set
            instrument.setTransformGroup(new TransformGroup(instrumentT));
            //--------------------------------------------------------------------------------------------------------------------------------------------------
            Octree octree = new Octree(organs[0].getShape3d());
            // The octree's precision is 0.001, and its scheduling bounds come from the same
            // Shape3D it is built on.
            octree.setPrecision(0.001);
            octree.setSchedulingBounds(organs[0].getShape3d().getBounds());
            // The Parameters object is not stored, so only its constructor matters; it runs before
            // DeformacaoNova is created.
            new Parameters();
            // The cast needs organs[0] to be loaded as MF, as it is above. organs[1] being OBJ
            // plays no part here.
            octree.setNovaDeformacao(new DeformacaoNova((MfLoader)organs[0].loaderObject,250.0F));

      
            // This group has no ALLOW_DETACH capability, and the octree is given neither the group
            // nor an intersection list.
            BranchGroup bgService = new BranchGroup();
            bgService.addChild(octree);

            // Adding the group to the locale makes it and the octree live.
            super.myLocale.addBranchGraph(bgService);

            //--------------------------------------------------------------------------------------------------------------------------------------------------
            //add
            add(organs[0]);
            add(organs[1]);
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
        // Canvas3D needs a GraphicsConfiguration, so the one chosen just above is passed in.
        Canvas3D canvas3d = new Canvas3D(gconfig);
        new Jun01_Duas_Mamas(canvas3d);
        JFrame frame = new JFrame("Jun01_Duas_Mamas");
        Container contentPane = frame.getContentPane();
        canvas3d.addKeyListener(keyboard);
        contentPane.add(canvas3d);
        // The window is 1000 by 800 pixels, and closing it ends the program.
        frame.setSize(1000,800);
        frame.setVisible(true);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
}
