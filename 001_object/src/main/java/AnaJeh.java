/*
 * Opens a 1000×800 Swing window showing a Java 3D scene with one organ mesh and one instrument
 * mesh, both read from OBJ files by Wizard.loadObject. main picks the best graphics configuration
 * of the default screen, builds the Canvas3D and hands it to the constructor. The constructor
 * loads both meshes, gives each its own TransformGroup, adds them to the inherited scene and
 * attaches a TMouse to the instrument alone.
 */
import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Vector3d;

import util.FileTypeEnum;
import util.ObjectTypeEnum;

import fenvotia.Environment;
import fenvotia.Keyboard;
import fenvotia.TMouse;
import fenvotia.object.Object3D;

import wizard.Wizard;

/**
 *
 * Cria os objetos com o wizard, recebendo o canvas3d de fora.
 *
 */

public class AnaJeh extends Environment {

	/**
	 * Holds exactly one organ, always at index 0.
	 */
	private Object3D[] organs;

	private Object3D instrument;

	/**
	 * Creates a new instance of AnaJeh
	 */
	public AnaJeh(Canvas3D canvas3D) {
		super(canvas3D, false, " Clara ", " Direcional  ");
		try {

			this.organs = new Object3D[1];

			// The path is resolved against the working directory, so the program must start from
			// the folder that holds objects.
			this.organs[0] = Wizard.loadObject(
					".\\objects\\organs\\mama.obj",
					ObjectTypeEnum.ORGAN,
					FileTypeEnum.OBJ);
			this.organs[0].setApplyIlumination(true);

			Transform3D tObject1 = new Transform3D();
			tObject1.setScale(new Vector3d(1.0, 1.0, 1.0));
			tObject1.setTranslation(new Vector3d(0.0, 0.0, 0.0));
			// A zero axis with a zero angle leaves the rotation at identity; Java 3D's setRotation
			// keeps the scale and translation already set.
			tObject1.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));

			this.organs[0].setTransformGroup(new TransformGroup(tObject1));

			this.instrument = Wizard.loadObject(
					".\\objects\\instruments\\seringa.obj",
					ObjectTypeEnum.INSTRUMENT,
					FileTypeEnum.OBJ);

			Transform3D tObject2 = new Transform3D();
			tObject2.setScale(new Vector3d(1.0, 1.0, 1.0));
			tObject2.setTranslation(new Vector3d(1.0, 0.0, 0.0));
			// Places the instrument 1 unit along +x and turns it 0.8 rad (about 45.8°) around the
			// Y axis.
			tObject2.setRotation(new AxisAngle4d(0.0, 1.0, 0.0, 0.8));

			this.instrument.setTransformGroup(new TransformGroup(tObject2));

			this.add(this.organs[0]);

			this.add(this.instrument);

			new TMouse(this.instrument.getTransformGroupMotion(), myLocale);

		} catch (Exception ex) {
			// A failed load is only printed, so the scene keeps whatever was added before it and
			// the window still opens.
			ex.printStackTrace();
		}
	}


	private static Keyboard keyboard = null;

	public static void main(String[] args) {
		GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
		GraphicsConfiguration config = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration(template);
		Canvas3D canvas3D = new Canvas3D(config);
		new AnaJeh(canvas3D);


		javax.swing.JFrame janela = new javax.swing.JFrame("AnaJeh");
		Container con = janela.getContentPane();

		canvas3D.addKeyListener(keyboard);
		con.add(canvas3D);

		janela.setSize(1000, 800);
		janela.setVisible(true);
		janela.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
	}
}
