/*
 * Builds and shows a Java 3D scene with an organ mesh and an instrument mesh, both enlarged 4.5
 * times. The instrument is also moved 10 units along negative X and turned about the negative Y
 * axis. main creates the Canvas3D on the default screen's best configuration. The constructor
 * loads both meshes, sets each one's TransformGroup, adds them to the inherited Environment and
 * gives the instrument's TransformGroup to TMouse, and main then shows the canvas in a frame.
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

public class Teste23_WireFrame extends Environment {

	private Object3D[] organs;
	private Object3D instrument;
	private static Keyboard key = null;

	public Teste23_WireFrame(Canvas3D c) {
		super(c, false);
		try {
			organs = new Object3D[1];
			organs[0] = FunctionsClass.loadObject(
					"./objects/organs/mama.obj", ObjectTypeEnum.ORGAN,
					FileTypeEnum.OBJ);
			Transform3D trans3D = new Transform3D();
			// Scale 4.5 maps a vertex at (1, 2, 0) to (4.5, 9, 0), and this organ gets no
			// setApplyIlumination call.
			trans3D.setScale(new Vector3d(4.5, 4.5, 4.5));
			trans3D.setTranslation(new Vector3d(0, 0, 0));
			trans3D.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));
			organs[0].setTransformGroup(new TransformGroup(trans3D));

			instrument = FunctionsClass.loadObject(
					"./objects/instruments/seringa.obj",
					ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
			Transform3D trans3DInst = new Transform3D();
			trans3DInst.setScale(new Vector3d(4.5, 4.5, 4.5));
			// Java 3D applies scale, then rotation, then translation, so the enlarged, turned
			// instrument is finally shifted 10 units toward negative X.
			trans3DInst.setTranslation(new Vector3d(-10, 0, 0));
			trans3DInst.setRotation(new AxisAngle4d(0.0, -1.0, 0.0, 90.0));
			instrument.setTransformGroup(new TransformGroup(trans3DInst));

			BranchGroup instru = new BranchGroup();
			super.myLocale.addBranchGraph(instru);
			this.add(organs[0]);
			this.add(instrument);

			new TMouse(instrument.getTransformGroup(), super.myLocale);
		} catch (Exception e) {
			// Exceptions are only printed, and the frame opens regardless.
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
		GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
		GraphicsConfiguration gc = GraphicsEnvironment
				.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.getBestConfiguration(template);
		Canvas3D c = new Canvas3D(gc);
		new Teste23_WireFrame(c);
		JFrame frame = new JFrame("Teste23_WireFrame");
		Container contentPane = frame.getContentPane();
		c.addKeyListener(key);
		contentPane.add(c);

		frame.setSize(1000, 800);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	}
}
