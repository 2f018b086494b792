/*
 * Places the mama.off model, cow.off and elephant.off side by side with the seringa.obj instrument
 * in a Java 3D scene and shows it in a 1000x800 window. Each model is loaded by
 * FunctionsClass.loadObject, given a fresh TransformGroup from its own scale, translation and
 * rotation, and passed to add in array order. Cow and elephant are INTERNAL and excluded from
 * collision. The instrument's TransformGroup then goes to TMouse with the inherited myLocale.
 */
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

public class Jun14 extends Environment {

	private Object3D organs[];
	private Object3D instrument;
	private static Keyboard keyboard = null;

	public Jun14(Canvas3D canvas) {
		super(canvas, false);

		try {

			organs = new Object3D[3];
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama.off",
					ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
			Transform3D t0 = new Transform3D();
			// The first model is drawn at 1/1000 of its file units, while cow and elephant keep
			// unit scale: a vertex at (100, 0, 0) maps to 0.1 - 0.7 = -0.6 on x.
			t0.setScale(new Vector3d(0.001, 0.001, 0.001));
			t0.setTranslation(new Vector3d(-0.7, 0.0, 0.0));
			t0.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));
			organs[0].setTransformGroup(new TransformGroup(t0));
			organs[0].setTransformGroup(new TransformGroup(t0));

			organs[1] = FunctionsClass.loadObject("./objects/organs/cow.off",
					ObjectTypeEnum.INTERNAL, FileTypeEnum.MF);
			Transform3D t1 = new Transform3D();
			t1.setScale(new Vector3d(1, 1, 1));
			t1.setTranslation(new Vector3d(-0.3, 0.2, 0.0));
			t1.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));
			organs[1].setTransformGroup(new TransformGroup(t1));
			// setCollidable(false) is called on the Shape3D of each INTERNAL model, so Java 3D
			// collision detection leaves them out. In this scene only the organ and the instrument
			// keep the default collidable setting.
			organs[1].getShape3d().setCollidable(false);

			organs[2] = FunctionsClass.loadObject(
					"./objects/organs/elephant.off", ObjectTypeEnum.INTERNAL,
					FileTypeEnum.MF);
			Transform3D t3 = new Transform3D();
			t3.setScale(new Vector3d(1, 1, 1));
			t3.setTranslation(new Vector3d(0.1, 0.0, 0.0));
			t3.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));
			organs[2].setTransformGroup(new TransformGroup(t3));
			organs[2].getShape3d().setCollidable(false);

			instrument = FunctionsClass.loadObject(
					"./objects/instruments/seringa.obj",
					ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
			Transform3D t2 = new Transform3D();
			t2.setScale(new Vector3d(0.1, 0.1, 0.1));
			// The instrument starts just below the first organ: it shares that organ's x of -0.7
			// and is offset by -0.1 on y.
			t2.setTranslation(new Vector3d(-0.7, -0.1, 0.0));
			t2.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));
			instrument.setTransformGroup(new TransformGroup(t2));

			BranchGroup luzes = new BranchGroup();
			super.myLocale.addBranchGraph(luzes);

			add(organs[0]);
			add(organs[1]);
			add(organs[2]);
			add(instrument);

			TMouse mouse = new TMouse(instrument.getTransformGroup(),
					super.myLocale);

		} catch (Exception erro) {
			// On failure the trace is printed, and the constructor still returns an Environment
			// that main puts in the frame.
			erro.printStackTrace();
		}
	}

	public static void main(String[] args) {
		GraphicsConfigTemplate3D config = new GraphicsConfigTemplate3D();
		GraphicsEnvironment ge = GraphicsEnvironment
				.getLocalGraphicsEnvironment();
		GraphicsDevice gd = ge.getDefaultScreenDevice();
		GraphicsConfiguration gc = gd.getBestConfiguration(config);

		Canvas3D canvas3D = new Canvas3D(gc);
		Jun14 app = new Jun14(canvas3D);

		JFrame frame = new JFrame("Jun14");
		Container content = frame.getContentPane();
		canvas3D.addKeyListener(keyboard);
		content.add(canvas3D);

		frame.setSize(1000, 800);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
