/*
 * Shows the mama2537.off model and the seringa.obj instrument in a Java 3D window, using the
 * four-argument Environment constructor. main chooses the best graphics configuration of the
 * default screen, builds a Canvas3D on it and hands it to the constructor. The constructor loads
 * both models through FunctionsClass.loadObject, gives each a TransformGroup and adds them to the
 * scene before the 1000x800 frame is shown.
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
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

public class Jun13 extends Environment {

	private Object3D organs[];
	private Object3D instrument;
	private static Keyboard keyboard = null;

	public Jun13(Canvas3D canvas) {
		super(canvas, false, " Clara ", " Ambiente ");

		try {

			organs = new Object3D[1];
			organs[0] = FunctionsClass.loadObject(
					"./objects/organs/mama2537.off",
					ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
			// Illumination is switched on for this organ only; the instrument keeps whatever
			// default Object3D uses.
			organs[0].setApplyIlumination(true);
			Transform3D t0 = new Transform3D();
			t0.setScale(new Vector3d(1.0, 1.0, 1.0));
			t0.setTranslation(new Vector3d(0.0, 0.0, 0.000));
			t0.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));
			organs[0].setTransformGroup(new TransformGroup(t0));
			organs[0].setTransformGroup(new TransformGroup(t0));

			instrument = FunctionsClass.loadObject(
					"./objects/instruments/seringa.obj",
					ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
			Transform3D t2 = new Transform3D();
			// Both transforms use unit scale and zero translation, so the organ and the instrument
			// sit in their own model coordinates around the same origin and may overlap.
			t2.setScale(new Vector3d(1.0, 1.0, 1.0));
			t2.setTranslation(new Vector3d(0.0, 0.0, 0.0));
			t2.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));
			instrument.setTransformGroup(new TransformGroup(t2));

			BranchGroup luzes = new BranchGroup();
			super.myLocale.addBranchGraph(luzes);

			add(organs[0]);
			add(instrument);

		} catch (Exception erro) {
			// A failed load is printed and the constructor returns normally, so the window still
			// opens with whatever was added before the failure.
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
		Jun13 app = new Jun13(canvas3D);

		JFrame frame = new JFrame("Jun13");
		Container content = frame.getContentPane();
		canvas3D.addKeyListener(keyboard);
		content.add(canvas3D);

		frame.setSize(1000, 800);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
