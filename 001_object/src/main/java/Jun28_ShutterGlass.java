import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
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
 * 28.06 - Shutter Glass
 *
 */
public class Jun28_ShutterGlass extends Environment {

    private Object3D[] organs;
    private Object3D instrument;
    private static Keyboard keyboard = null;

    /**
     * Construtor da classe {@link Jun28_ShutterGlass}.
     *
     * @param canvas canvas 3D de renderização
     */
    public Jun28_ShutterGlass(Canvas3D canvas) {
        super(canvas, true, " Clara ", " Ambiente ");

        // Any failure while loading or attaching is only printed. The constructor still returns,
        // and main shows the frame with whatever was added before the failure.
        try {
            /**
             * Organ
             */
            organs = new Object3D[1];
            // A scale of 0.012 brings a model 100 units across down to 1.2 units. The organ stays
            // at the origin.
            organs[0] = FunctionsClass.loadObject("./objects/organs/mama.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
            organs[0].setApplyIlumination(true);
            // The rotation is a zero angle about a zero axis, so only scale and translation take
            // effect.
            Transform3D t3d = new Transform3D();

            //Scale
            t3d.setScale(new Vector3d(0.012, 0.012, 0.012));

            //Translation
            t3d.setTranslation(new Vector3d(0.0, 0.0, 0.0));

            //Rotation
            t3d.setRotation(new AxisAngle4d(0, 0, 0, 0));

            organs[0].setTransformGroup(new TransformGroup(t3d));

            /**
             * Instrument
             */
            instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
            instrument.setApplyIlumination(true);
            // The syringe is scaled to 0.1 and placed at x = -0.4, left of the organ.
            t3d = new Transform3D();

            //Scale
            t3d.setScale(new Vector3d(0.1, 0.1, 0.1));

            //Translation
            t3d.setTranslation(new Vector3d(-0.40, 0.00, 0.00));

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
            BranchGroup branchGroup = new BranchGroup();

            /**
             * Adiciona o ramo ao locale.
             */
            super.myLocale.addBranchGraph(branchGroup);

            add(organs[0]);

            //Seta a cor para o determinado objeto ou todos.
            super.setCor("instrumento");
            
            add(instrument);

            //Adiciona o mouse
            new TMouse(instrument.getTransformGroup(), super.myLocale);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Main da classe {@link Jun28_ShutterGlass}.
     *
     * @param args argumentos da linha de comando
     */
    public static void main(String[] args) {

        /**
         * GraphicsConfigTemplate3D - Holds information required to select a
         * GraphicsConfiguration.
         */
        GraphicsConfigTemplate3D gct3d = new GraphicsConfigTemplate3D();
        // The template has to be configured before getBestConfiguration is called, because the
        // configuration is chosen only from what the template holds at that moment.
        GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        // PREFERRED takes a stereo configuration where the display has one and a plain one where it
        // has none, so a display without stereo still gives the Canvas3D a configuration.
        gct3d.setStereo(GraphicsConfigTemplate3D.PREFERRED);

        /**
         * Returns the best GraphicsConfiguration of the default screen device
         * for the template.
         */
        GraphicsConfiguration gc
                = device.getBestConfiguration(gct3d);

        /**
         * creates a new 3D canvas with the specified configuration
         */
        Canvas3D canvas3D = new Canvas3D(gc);

        //Creates the environment on the canvas.
        new Jun28_ShutterGlass(canvas3D);

        /**
         * Creates a new frame titled with the class name
         */
        javax.swing.JFrame frame
                = new javax.swing.JFrame(Jun28_ShutterGlass.class.getSimpleName());

        /**
         * Gets the content pane and adds the canvas to it
         */
        Container panel = frame.getContentPane();
        // Component.addKeyListener does nothing when given null, and keyboard is never assigned
        // here.
        canvas3D.addKeyListener(Jun28_ShutterGlass.keyboard);

        // The canvas fills the 1000 x 800 frame as the only child of the content pane's
        // BorderLayout centre.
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
