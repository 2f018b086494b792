/*
 * Sets up a Java 3D scene where a CollisionJava object links one organ to an instrument and a
 * deformation. The organ is an MF model and the instrument an OBJ model, each with its own
 * TransformGroup. The collision object gets scheduling bounds from the organ's shape, a
 * DeformacaoNova built from the organ's MF loader, and the instrument. The MF loader is then given
 * the organ's shape and initializes its vertex cells; its areas are computed only after both
 * models are added through add. The collision object sits in its own BranchGroup on the inherited
 * locale, and main shows the canvas in a frame.
 */
import Collision.CollisionJava;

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

public class Jun06_Colisao_Wizard extends Environment
{
    /**
     * This array holds a single organ, the one the collision object and deformation work on.
     */
    private Object3D organs [];
    private Object3D instrument;

    private static Keyboard keyboard = null;

    public Jun06_Colisao_Wizard(Canvas3D canvas) {
        super(canvas,false);
        // An exception at any step skips the rest, including the loader's area calculation; it is
        // only printed.
        try
        {
            //declare
            organs    = new Object3D              [1];
            //----- load
            organs  [0] = FunctionsClass.loadObject("./objects/organs/mama2537.off"       , ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
            //------------------------------------------------------------------------------------------------------------
            //transform
            Transform3D organsT  = new Transform3D();
            //verificacao escala
            double scale = 0.012;
            // At scale 0.012 at the origin, a vertex at (50,0,0) lands at (0.6,0,0).
            organsT.setScale(new Vector3d(scale,scale,scale));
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
            instrumentT.setScale(new Vector3d(0.56,0.56,0.56));
            // At scale 0.56, the instrument's origin starts 0.4 units to the left of the organ's
            // origin.
            instrumentT.setTranslation(new Vector3d(-0.4,0,0));//(x,y,z)

            instrumentT.setRotation(new AxisAngle4d(0,0,0,0));
            //set
            instrument.setTransformGroup(new TransformGroup(instrumentT));
             //--------------------------------------------------------------------------------------------------------------------------------------------------
            CollisionJava octree = new CollisionJava(organs[0].getShape3d());
            // The scheduling bounds are taken from the same shape the collision object is built
            // on.
            octree.setSchedulingBounds(organs[0].getShape3d().getBounds());
                // The Parameters object is not stored; its constructor runs before DeformacaoNova
                // is built.
                new Parameters();
                // Each cast to MfLoader requires organs[0] to have been loaded with
                // FileTypeEnum.MF; otherwise a ClassCastException ends setup in the catch. The
                // loader is given the organ's shape before inicializaCelulasVertices runs.
                octree.setNovaDeformacao(new DeformacaoNova((MfLoader)organs[0].loaderObject,250.0F));
                ((MfLoader)organs[0].loaderObject).setShape(organs[0].getShape3d());
                ((MfLoader)organs[0].loaderObject).inicializaCelulasVertices();
                // The collision object is given the instrument itself, not only its
                // TransformGroup.
                octree.setInstrumento(instrument);

            // This BranchGroup holds only the collision object and is made live on the locale.
            BranchGroup bgService = new BranchGroup();
            bgService.addChild(octree);

            super.myLocale.addBranchGraph(bgService);

            //--------------------------------------------------------------------------------------------------------------------------------------------------
            //add
            add(organs[0]);
            // calculaAreasAV is called only after both models have been added through add.
            add(instrument);
            ((MfLoader)organs[0].loaderObject).calculaAreasAV();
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
        // Canvas3D requires the configuration chosen from the 3D template above.
        Canvas3D canvas3d = new Canvas3D(gconfig);
        // The scene is built before the frame is created; the instance is not stored.
        new Jun06_Colisao_Wizard(canvas3d);
        JFrame frame = new JFrame("Jun06_Colisao_Wizard");
        Container contentPane = frame.getContentPane();
        canvas3d.addKeyListener(keyboard);
        contentPane.add(canvas3d);
        // The frame is 1000 by 800 pixels, and closing it exits the program.
        frame.setSize(1000,800);
        frame.setVisible(true);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
}
