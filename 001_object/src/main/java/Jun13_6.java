/*
 * Fills a Java 3D scene with four meshes and the seringa.obj instrument, placing each at its own
 * scale, position and rotation, then opens it in a 1000x800 window. The first mesh is loaded as
 * ORGAN and keeps the default collidable setting. The other three are INTERNAL and have collision
 * turned off on their Shape3D. All five pass through add in array order, and the instrument's
 * TransformGroup is then given to TMouse along with myLocale.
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

/**
 * Carrega um órgão com o ChE junto de outros objetos (.off e .obj) e um
 * instrumento movimentado pelo mouse.
 * */

public class Jun13_6 extends Environment {

	private Object3D organs[];
	private Object3D instrument;
	private static Keyboard keyboard = null;

	public Jun13_6(Canvas3D canvas) {
		super(canvas, false);

		try {

			organs = new Object3D[4];
			// The loader is told the file type by this argument, not by the name: the same
			// mama2537.off is passed with FileTypeEnum.MF in Jun13.
			organs[0] = FunctionsClass.loadObject(
					"./objects/organs/mama2537.off", ObjectTypeEnum.ORGAN,
					FileTypeEnum.CHE);
			Transform3D t0 = new Transform3D();
			// The scale is small: a model vertex at (100, 0, 0) becomes 1.8, and the -0.3
			// translation then puts it at x = 1.5.
			t0.setScale(new Vector3d(0.018, 0.018, 0.018));
			t0.setTranslation(new Vector3d(-0.3, 0.0, 0.0));
			t0.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));
			organs[0].setTransformGroup(new TransformGroup(t0));
			organs[0].setTransformGroup(new TransformGroup(t0));

			organs[1] = FunctionsClass.loadObject("./objects/organs/cow.off",
					ObjectTypeEnum.INTERNAL, FileTypeEnum.MF);
			Transform3D t1 = new Transform3D();
			t1.setScale(new Vector3d(0.2, 0.2, 0.2));
			t1.setTranslation(new Vector3d(0.2, 0.3, 0.0));
			t1.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));
			organs[1].setTransformGroup(new TransformGroup(t1));
			organs[1].getShape3d().setCollidable(false);

			organs[2] = FunctionsClass.loadObject("./objects/organs/mama.obj",
					ObjectTypeEnum.INTERNAL, FileTypeEnum.OBJ);
			Transform3D t2 = new Transform3D();
			t2.setScale(new Vector3d(0.43, 0.43, 0.43));
			t2.setTranslation(new Vector3d(0.1, 0.0, 0.0));
			// AxisAngle4d takes the angle in radians, so 120.0 turns about y by 120 - 19·2π ≈ 0.62
			// rad, about 35.5 degrees. setRotation keeps the scale already set on t2.
			t2.setRotation(new AxisAngle4d(0.0, 1.0, 0.0, 120.0));
			organs[2].setTransformGroup(new TransformGroup(t2));
			organs[2].getShape3d().setCollidable(false);

			organs[3] = FunctionsClass.loadObject(
					"./objects/organs/elephant.off", ObjectTypeEnum.INTERNAL,
					FileTypeEnum.MF);
			Transform3D t3 = new Transform3D();
			t3.setScale(new Vector3d(0.2, 0.2, 0.2));
			t3.setTranslation(new Vector3d(-0.7, -0.3, 0.0));
			t3.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));
			organs[3].setTransformGroup(new TransformGroup(t3));
			organs[3].getShape3d().setCollidable(false);

			instrument = FunctionsClass.loadObject(
					"./objects/instruments/seringa.obj",
					ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
			Transform3D t5 = new Transform3D();
			t5.setScale(new Vector3d(0.2, 0.2, 0.2));
			t5.setTranslation(new Vector3d(0.1, -0.4, 0.0));
			// The same radians rule applies: 90.0 is 90 - 14·2π ≈ 2.04 rad, about 116.6 degrees
			// about y.
			t5.setRotation(new AxisAngle4d(0.0, 1.0, 0.0, 90.0));
			instrument.setTransformGroup(new TransformGroup(t5));

			BranchGroup luzes = new BranchGroup();
			super.myLocale.addBranchGraph(luzes);

			add(organs[0]);
			add(organs[1]);
			add(organs[2]);
			add(organs[3]);
			add(instrument);

			TMouse mouse = new TMouse(instrument.getTransformGroup(),
					super.myLocale);

		} catch (Exception erro) {
			// Any exception ends setup at that point; objects not yet added stay out of the scene,
			// and the error is only printed.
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
		Jun13_6 app = new Jun13_6(canvas3D);

		JFrame frame = new JFrame("Jun13_6");
		Container content = frame.getContentPane();
		canvas3D.addKeyListener(keyboard);
		content.add(canvas3D);

		frame.setSize(1000, 800);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
