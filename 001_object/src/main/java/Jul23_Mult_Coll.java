/*
 * Builds a Java 3D scene with two organ models and an instrument, and attaches an Octree collision
 * object to the first organ that is given both organs to test against. The constructor loads each
 * model through FunctionsClass and gives it its own TransformGroup of scale and translation. It
 * then sets up the octree with a precision, scheduling bounds, a DeformacaoNova built from the
 * first organ's MF loader, the whole organs array and this environment. The octree sits in its own
 * detachable BranchGroup on the inherited locale, while the models go in through add. main builds
 * the scene on a 3D canvas and shows it in a window.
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

public class Jul23_Mult_Coll extends Environment
{
    /**
     * Index 0 is the model the octree is built on and deformed through; index 1 is loaded as
     * INTERNAL. Both reach the octree through setObjetoInterseccao.
     */
    private Object3D organs [];
    private Object3D instrument;

    private static Keyboard keyboard = null;

    public Jul23_Mult_Coll(Canvas3D canvas) {
        super(canvas,false);
        // Any exception thrown while loading or wiring skips every later step. The catch only
        // prints it, so main still opens the window with whatever part of the scene was already
        // built.
        try
        {
            //declare
            organs    = new Object3D              [2];
            //----- load
            organs  [0] = FunctionsClass.loadObject("./objects/organs/mama2537.off"        , ObjectTypeEnum.ORGAN       ,FileTypeEnum.MF);
            //transform
            Transform3D organsT  = new Transform3D();
            //verificacao escala
            double scale = 0.016;
            // The matrix maps a model point p to scale·p plus the translation. For example, a
            // vertex at (10,0,0) becomes (0.16,0,0) and is then shifted by (-0.1,-0.1,0) to
            // (0.06,-0.1,0).
            organsT.setScale(new Vector3d(scale,scale,scale));
            organsT.setTranslation(new Vector3d(-0.1,-0.1,0));
            // A zero angle leaves the model unrotated, and Java 3D's setRotation keeps the scale
            // set just above.
            organsT.setRotation(new AxisAngle4d(0,0,0,0));
            //set
            organs  [0].setTransformGroup(new TransformGroup(organsT));
            //--------------------------------------------------------------------------------------------------------------------------------------------------
            //transform2
            Transform3D organsT2  = new Transform3D();
            
            double scale2 = 0.016;
            organsT2.setScale(new Vector3d(scale2,scale2,scale2));
            // This uses the same 0.016 scale as organs[0], but the x offset is 0.001 instead of
            // -0.1, so the two copies sit 0.101 apart along x.
            organsT2.setTranslation(new Vector3d(0.001,-0.1,0));
            organsT2.setRotation(new AxisAngle4d(0,0,0,0));
            //set
            organs  [1] = FunctionsClass.loadObject("./objects/organs/mama.off"        , ObjectTypeEnum.INTERNAL,FileTypeEnum.MF);
            organs[1].setTransformGroup(new TransformGroup(organsT2));
            // organs[1]'s shape is excluded from Java 3D collision, yet it still reaches the
            // octree through the organs array.
            organs[1].getShape3d().setCollidable(false);
             
             //--------------------------------------------------------------------------------------------------------------------------------------------------
            //load
            instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
            //transform
            Transform3D instrumentT = new Transform3D();
            //verificacao escala
            instrumentT.setScale(new Vector3d(0.13,0.13,0.13));
            // The instrument's origin starts at x = -0.6, to the left of both organ offsets.
            instrumentT.setTranslation(new Vector3d(-0.6,-0.1,0));//(x,y,z)
            instrumentT.setRotation(new AxisAngle4d(0,0,0,0));
            //set
            instrument.setTransformGroup(new TransformGroup(instrumentT));
            //--------------------------------------------------------------------------------------------------------------------------------------------------
            Octree octree = new Octree(organs[0].getShape3d());
            // The octree is constructed from organs[0]'s Shape3D, and its scheduling bounds come
            // from the same shape.
            octree.setPrecision(0.001);
            octree.setSchedulingBounds(organs[0].getShape3d().getBounds());
            // organs[0] is marked non-collidable only after the octree has been built from its
            // shape and bounded by it.
            organs[0].getShape3d().setCollidable(false);
            // The Parameters instance is not stored, so only what its constructor does matters; it
            // runs before DeformacaoNova is created.
            new Parameters();
            // The cast requires organs[0] to have been loaded with FileTypeEnum.MF. Any other
            // loader would throw ClassCastException, which the catch below takes, skipping every
            // later step.
            octree.setNovaDeformacao(new DeformacaoNova((MfLoader)organs[0].loaderObject,250.0F));
            
            //colisao com lista de objetos
            octree.setObjetoInterseccao(organs);
            //a colisao mantem referencia a aplicacao
            octree.setAplicacao(this);
            
      
            // The octree gets a BranchGroup of its own instead of going through add.
            BranchGroup bgService = new BranchGroup();
            bgService.addChild(octree);
            /////-----------------------------------------------------------------------------------------------------------------------------------------------
            bgService.setCapability(BranchGroup.ALLOW_DETACH);
            // ALLOW_DETACH has to be set before addBranchGraph makes the group live, because Java
            // 3D rejects capability changes on live nodes. The octree is also handed this group.
            octree.setBranchColisao(bgService);
            super.myLocale.addBranchGraph(bgService);

            //--------------------------------------------------------------------------------------------------------------------------------------------------
            //add
            add(organs[0]);
            // organs[1] and the instrument join the scene through the same add as organs[0].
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

        // A default template asks only for a basic 3D-capable configuration, and
        // getBestConfiguration picks one from the default screen device.
        GraphicsConfigTemplate3D gconfigTemplate3d =
            new GraphicsConfigTemplate3D();
        GraphicsConfiguration gconfig =
            GraphicsEnvironment.getLocalGraphicsEnvironment().
            getDefaultScreenDevice().
            getBestConfiguration(gconfigTemplate3d);
        Canvas3D canvas3d = new Canvas3D(gconfig);
        // The whole scene is built on the canvas before any frame exists; the instance itself is
        // not kept.
        new Jul23_Mult_Coll(canvas3d);
        JFrame frame = new JFrame("Jul23_Mult_Coll");
        Container contentPane = frame.getContentPane();
        canvas3d.addKeyListener(keyboard);
        contentPane.add(canvas3d);
        // The window is 1000 by 800 pixels, and closing it exits the JVM.
        frame.setSize(1000,800);
        frame.setVisible(true);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
}
