/*
 * Builds and shows a Java 3D scene with an organ mesh placed left of the origin and an instrument
 * mesh at the origin. Both meshes are enlarged 5 times, and the instrument is turned about the
 * positive Y axis. main makes the Canvas3D. The constructor loads both meshes, gives each its
 * TransformGroup, adds them to the inherited Environment and passes the instrument's
 * TransformGroup with the locale to TMouse, and main then shows the canvas in a frame.
 */
import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JFrame;
import javax.swing.WindowConstants;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Vector3d;

import util.FileTypeEnum;
import util.ObjectTypeEnum;

import fenvotia.Environment;
import fenvotia.Keyboard;
import fenvotia.TMouse;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

public class Teste24_Ilum_BancoInterface extends Environment {

	private Object3D[] organs;
	private Object3D instrument;
	private static Keyboard key = null;

	public Teste24_Ilum_BancoInterface(Canvas3D c) {
		super(c, false, " Clara ", " Direcional ");
		try {
			organs = new Object3D[1];
			organs[0] = FunctionsClass.loadObject(
					"./objects/organs/mama.obj", ObjectTypeEnum.ORGAN,
					FileTypeEnum.OBJ);
			organs[0].setApplyIlumination(true);
			Transform3D trans3D = new Transform3D();
			// Scale is applied before translation, so a vertex at (1, 0, 0) becomes (5, 0, 0) and
			// then (0, 0, 0) after the shift of -5 on X.
			trans3D.setScale(new Vector3d(5.0, 5.0, 5.0));
			trans3D.setTranslation(new Vector3d(-5, 0, 0));
			trans3D.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));
			organs[0].setTransformGroup(new TransformGroup(trans3D));

			instrument = FunctionsClass.loadObject(
					"./objects/instruments/seringa.obj",
					ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
			Transform3D trans3DInst = new Transform3D();
			trans3DInst.setScale(new Vector3d(5.0, 5.0, 5.0));
			trans3DInst.setTranslation(new Vector3d(0, 0, 0));
			trans3DInst.setRotation(new AxisAngle4d(0.0, 1.0, 0.0, 90.0));
			instrument.setTransformGroup(new TransformGroup(trans3DInst));

			BranchGroup instru = new BranchGroup();
			super.myLocale.addBranchGraph(instru);
			this.add(organs[0]);
			this.add(instrument);

			new TMouse(instrument.getTransformGroup(), super.myLocale);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
		GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
		GraphicsConfiguration gc = GraphicsEnvironment
				.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.getBestConfiguration(template);
		Canvas3D c = new Canvas3D(gc);
		new Teste24_Ilum_BancoInterface(c);
		JFrame frame = new JFrame("Teste24_Ilum_BancoInterface");
		Container contentPane = frame.getContentPane();
		c.addKeyListener(key);
		contentPane.add(c);

		frame.setSize(1000, 800);
		frame.setVisible(true);
		// EXIT_ON_CLOSE ends the JVM when the window closes.
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	}
}
