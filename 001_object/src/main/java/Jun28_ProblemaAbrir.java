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

/**
 * 28.06 - Problema Abrir
 */
public class Jun28_ProblemaAbrir extends Environment {

    private Object3D[] organs;
    private Object3D instrument;
    private static Keyboard keyboard = null;

    /**
     * Construtor da classe {@link Jun28_ProblemaAbrir}.
     *
     * @param canvas canvas 3D de renderização
     */
    public Jun28_ProblemaAbrir(Canvas3D canvas) {
        super(canvas, true, " Negra ", " Direcional ");

        // Any failure below, including a failed cast, is only printed. The constructor still
        // returns, and main shows the frame with whatever was added before the failure.
        try {
            /**
             * Organ
             */
            organs = new Object3D[3];
            // Only this organ is loaded as MF. The octree, its scheduling bounds and the
            // deformation below are all built on organs[0], and the cast to MfLoader relies on
            // this loader type.
            organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
            organs[0].setApplyIlumination(true);
            Transform3D t3d = new Transform3D();

            //Scale
            t3d.setScale(new Vector3d(1.0, 1.0, 1.0));

            //Translation
            t3d.setTranslation(new Vector3d(0.0, 0.0, 0.0));

            //Rotation
            t3d.setRotation(new AxisAngle4d(0, 0, 0, 0));

            organs[0].setTransformGroup(new TransformGroup(t3d));

            /**
             * Organ 1
             */
            organs[1] = FunctionsClass.loadObject("./objects/organs/mama.obj", ObjectTypeEnum.INTERNAL, FileTypeEnum.OBJ);
            // organs[1] and organs[2] share the file and the 0.18 scale. They differ only in x
            // (-0.4 and 0.30), both at y = -0.2, on either side of organs[0] at the origin.
            organs[1].setApplyIlumination(true);
            t3d = new Transform3D();

            //Scale
            t3d.setScale(new Vector3d(0.18, 0.18, 0.18));

            //Translation
            t3d.setTranslation(new Vector3d(-0.4, -0.2, 0.0));

            //Rotation
            t3d.setRotation(new AxisAngle4d(0, 0, 0, 0));
            organs[1].setTransformGroup(new TransformGroup(t3d));
            // This takes the copy out of Java 3D collision detection, leaving organs[0] as the
            // only collidable organ. It is set before add(), while the node is not yet live.
            organs[1].getShape3d().setCollidable(false);

            /**
             * Organ 2
             */
            organs[2] = FunctionsClass.loadObject("./objects/organs/mama.obj", ObjectTypeEnum.INTERNAL, FileTypeEnum.OBJ);
            organs[2].setApplyIlumination(true);
            t3d = new Transform3D();

            //Scale
            t3d.setScale(new Vector3d(0.18, 0.18, 0.18));

            //Translation
            t3d.setTranslation(new Vector3d(0.30, -0.2, 0.0));

            //Rotation
            t3d.setRotation(new AxisAngle4d(0, 0, 0, 0));
            organs[2].setTransformGroup(new TransformGroup(t3d));
            // Like organs[1], this copy is not collidable.
            organs[2].getShape3d().setCollidable(false);

            /**
             * Instrument
             */
            instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
            instrument.setApplyIlumination(true);
            // With scale 1, no translation and a zero-angle rotation, the syringe starts at the
            // origin, where organs[0] also sits.
            t3d = new Transform3D();

            //Scale
            t3d.setScale(new Vector3d(1.0, 1.0, 1.0));

            //Translation
            t3d.setTranslation(new Vector3d(0.0, 0.0, 0.0));

            //Rotation
            t3d.setRotation(new AxisAngle4d(0, 0, 0, 0));
            instrument.setTransformGroup(new TransformGroup(t3d));


            /**
             * Eye offset
             */
            super.setEyeOffset(0.017f);


            /**
             * BranchGroups
             */
            //Octree adicionada
            Octree octree = new Octree(organs[0].getShape3d());

            octree.setPrecision(0.001);
            // Java 3D schedules a node only while the viewer's activation volume intersects its
            // scheduling bounds, and here those are organs[0]'s bounds.
            octree.setSchedulingBounds(organs[0].getShape3d().getBounds());

            //Deformação do órgão principal
            new Parameters();
            // The instance built just above is discarded, so only its constructor's effects
            // matter. The cast throws ClassCastException unless the object is an MfLoader, and
            // the catch then only prints it.
            octree.setNovaDeformacao(new DeformacaoNova((MfLoader) organs[0].loaderObject, 250));

            //Linkagens para a OCTREE
            BranchGroup branchGroup = new BranchGroup();

            // The octree must be attached before addBranchGraph, because once the group is live
            // addChild needs the ALLOW_CHILDREN_EXTEND capability.
            branchGroup.addChild(octree);
            super.myLocale.addBranchGraph(branchGroup);
            add(organs[0]);
            add(organs[1]);
            add(organs[2]);

            super.setCor("instrumento");

            add(instrument);

            //Adiciona o mouse
            new TMouse(instrument.getTransformGroup(), super.myLocale);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Main da classe {@link Jun28_ProblemaAbrir}.
     *
     * @param args argumentos da linha de comando
     */
    public static void main(String[] args) {

        /**
         * GraphicsConfigTemplate3D - Holds information required to select a
         * GraphicsConfiguration.
         */
        GraphicsConfigTemplate3D gct3d = new GraphicsConfigTemplate3D();

        /**
         * Returns the best GraphicsConfiguration of the default screen device
         * for the template.
         */
        GraphicsConfiguration gc
                = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration(gct3d);

        /**
         * creates a new 3D canvas with the specified configuration
         */
        Canvas3D canvas3D = new Canvas3D(gc);

        //Creates the environment on the canvas.
        new Jun28_ProblemaAbrir(canvas3D);

        /**
         * Creates a new frame titled with the class name
         */
        javax.swing.JFrame frame
                = new javax.swing.JFrame(Jun28_ProblemaAbrir.class.getSimpleName());

        /**
         * Gets the content pane and adds the canvas to it
         */
        Container panel = frame.getContentPane();
        // Component.addKeyListener does nothing when given null, and keyboard is never assigned
        // here.
        canvas3D.addKeyListener(Jun28_ProblemaAbrir.keyboard);

        // The canvas fills the frame as the only child of the content pane's BorderLayout centre.
        panel.add(canvas3D);

        /**
         * Sets the size of the frame
         */
        frame.setSize(1000, 800);

        frame.setVisible(true);

        /**
         * Exits the application when the frame is closed.
         */
        frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);

    }
}
