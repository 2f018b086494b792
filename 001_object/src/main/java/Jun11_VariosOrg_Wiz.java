/*
 * Builds a Java 3D scene on the Environment base class with two copies of the mama.obj model and
 * the seringa.obj instrument, then shows it in a 1000x800 Swing window. main picks a graphics
 * configuration for the default screen, makes a Canvas3D and passes it to the constructor. The
 * constructor loads each model through FunctionsClass.loadObject, gives it its own TransformGroup
 * built from a scale, translation and rotation, and calls add on it. The instrument's
 * TransformGroup is then handed to TMouse together with the inherited myLocale.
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

public class Jun11_VariosOrg_Wiz extends Environment {

	private Object3D organs[];
	private Object3D instrument;
	private static Keyboard keyboard = null;

	public Jun11_VariosOrg_Wiz(Canvas3D canvas) {
		super(canvas, false);

		try {

			organs = new Object3D[2];
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama.obj",
					ObjectTypeEnum.ORGAN, FileTypeEnum.OBJ);
			Transform3D t0 = new Transform3D();
			t0.setScale(new Vector3d(0.26, 0.26, 0.26));
			t0.setTranslation(new Vector3d(0.0, 0.0, 0.0));
			t0.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));
			organs[0].setTransformGroup(new TransformGroup(t0));
			organs[0].setTransformGroup(new TransformGroup(t0));

			// A second, smaller copy of the same mesh at the same origin: with 0.23 against 0.26,
			// a vertex at (1, 0, 0) lands at x = 0.23 instead of 0.26, so it sits inside the first
			// copy. It is marked INTERNAL and taken out of Java 3D collision detection.
			organs[1] = FunctionsClass.loadObject("./objects/organs/mama.obj",
					ObjectTypeEnum.INTERNAL, FileTypeEnum.OBJ);
			Transform3D t1 = new Transform3D();
			t1.setScale(new Vector3d(0.23, 0.23, 0.23));
			t1.setTranslation(new Vector3d(0.0, 0.0, 0.0));
			t1.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));
			organs[1].setTransformGroup(new TransformGroup(t1));
			organs[1].getShape3d().setCollidable(false);

			instrument = FunctionsClass.loadObject(
					"./objects/instruments/seringa.obj",
					ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
			Transform3D t2 = new Transform3D();
			t2.setScale(new Vector3d(0.22, 0.22, 0.22));
			// Translation is applied after scale, so a model vertex at (1, 0, 0) ends at 0.22 -
			// 0.3 = -0.08 on x.
			t2.setTranslation(new Vector3d(-0.3, 0.0, 0.0));
			t2.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));
			instrument.setTransformGroup(new TransformGroup(t2));

			BranchGroup luzes = new BranchGroup();
			super.myLocale.addBranchGraph(luzes);

			add(organs[0]);
			add(organs[1]);
			add(instrument);

			TMouse mouse = new TMouse(instrument.getTransformGroup(),
					super.myLocale);

		} catch (Exception erro) {
			// Any failure while loading or building is only printed; the constructor still returns
			// and main still shows the window.
			erro.printStackTrace();
		}
	}

	public static void main(String[] args) {
		GraphicsConfigTemplate3D config = new GraphicsConfigTemplate3D();
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice gd = ge.getDefaultScreenDevice();
		GraphicsConfiguration gc = gd.getBestConfiguration(config);

		Canvas3D canvas3D = new Canvas3D(gc);
		Jun11_VariosOrg_Wiz app = new Jun11_VariosOrg_Wiz(canvas3D);

		JFrame frame = new JFrame("Jun11_VariosOrg_Wiz");
		Container content = frame.getContentPane();
		canvas3D.addKeyListener(keyboard);
		content.add(canvas3D);

		frame.setSize(1000, 800);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
