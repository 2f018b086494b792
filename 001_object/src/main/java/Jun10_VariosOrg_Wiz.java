/*
 * Puts two organ meshes and an instrument into one scene. The first mesh is an .off file read with
 * MF, and the second is an OBJ file loaded as INTERNAL. main configures the canvas, constructs the
 * scene, and shows it in a frame. The constructor fills organs[1] before organs[0] and gives each
 * object its own scale and position. It adds organs[0], then organs[1], then the instrument, and
 * finally binds a TMouse to the instrument's transform group. A failure at any point is printed,
 * and the objects not yet added are left out of the scene.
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
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Vector3d;

import util.FileTypeEnum;
import util.ObjectTypeEnum;

import fenvotia.Environment;
import fenvotia.Keyboard;
import fenvotia.TMouse;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

public class Jun10_VariosOrg_Wiz extends Environment {
	private Object3D[] organs;
	private Object3D instrument;
	private static Keyboard keyboard = null;

	public Jun10_VariosOrg_Wiz(final Canvas3D canvas) {
		super(canvas, false, " Clara ", " Ambiente ");
		try {
			// The array has exactly two slots; index 1 holds the INTERNAL mesh and index 0 holds
			// the ORGAN mesh.
			organs = new Object3D[2];
			// organs[1] is loaded first and, unlike organs[0], setApplyIlumination is never called
			// on it in this constructor.
			organs[1] = FunctionsClass.loadObject("./objects/organs/mama.obj",
					ObjectTypeEnum.INTERNAL, FileTypeEnum.OBJ);
			Transform3D tr = new Transform3D();
			tr.setScale(new Vector3d(0.35d, 0.35d, 0.35d));
			// A shift of (-0.1, 0.1, 0) moves the inner mesh slightly left and up relative to the
			// outer organ at the origin.
			tr.setTranslation(new Vector3d(-0.1d, 0.1d, 0.0d));
			tr.setRotation(new AxisAngle4d(0d, 0d, 0d, 0d));
			organs[1].setTransformGroup(new TransformGroup(tr));
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off",
					ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
			organs[0].setApplyIlumination(true);
			tr = new Transform3D();
			tr.setScale(new Vector3d(0.017d, 0.017d, 0.017d));
			tr.setTranslation(new Vector3d(0.0d, 0.0d, 0.0d));
			tr.setRotation(new AxisAngle4d(0d, 0d, 0d, 0d));
			organs[0].setTransformGroup(new TransformGroup(tr));
			instrument = FunctionsClass.loadObject(
					"./objects/instruments/seringa.obj",
					ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
			tr = new Transform3D();
			tr.setScale(new Vector3d(0.19d, 0.19d, 0.19d));
			tr.setTranslation(new Vector3d(-0.5d, 0.1d, 0.0d));
			tr.setRotation(new AxisAngle4d(0d, 0d, 0d, 0d));
			instrument.setTransformGroup(new TransformGroup(tr));
			BranchGroup branch = new BranchGroup();
			super.myLocale.addBranchGraph(branch);
			// The add order (organs[0], organs[1], instrument) differs from the load order; it
			// decides the sequence in which the objects reach the environment.
			add(organs[0]);
			add(organs[1]);
			add(instrument);
			// This local is not marked @SuppressWarnings, unlike the other scenes, but it is still
			// created only for its constructor's effect.
			final TMouse mouse = new TMouse(instrument.getTransformGroup(),
					super.myLocale);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(final String args[]) {
		final GraphicsConfigTemplate3D gct = new GraphicsConfigTemplate3D();
		final GraphicsEnvironment env = GraphicsEnvironment
				.getLocalGraphicsEnvironment();
		// The template is left at its defaults, so the best configuration is chosen using the
		// template's default settings.
		final GraphicsConfiguration gc = env.getDefaultScreenDevice().getBestConfiguration(gct); 
		final Canvas3D c = new Canvas3D(gc);
		@SuppressWarnings("unused")
		final Jun10_VariosOrg_Wiz app = new Jun10_VariosOrg_Wiz(c);
		final JFrame frame = new JFrame("Jun10_VariosOrg_Wiz");
		final Container panel = frame.getContentPane();
		c.addKeyListener(keyboard);
		panel.add(c);
		frame.setSize(1000, 800);
        frame.setVisible(true);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
