/*
 * Builds a two-organ scene like the previous variant, but both meshes are lit and the superclass
 * receives " Negra " and " Direcional ". The constructor loads organs[0] from an .off file with MF
 * and then organs[1] from an OBJ file as INTERNAL, so the array is filled in index order. Each
 * object gets a new Transform3D with its own scale and offset, and all three are added in index
 * order followed by the instrument. The TMouse is created last on the instrument's transform
 * group, and main then shows the canvas in a frame.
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

public class Jun10_VariosOrg_Wiz2 extends Environment {
	private Object3D[] organs;
	private Object3D instrument;
	private static Keyboard keyboard = null;

	public Jun10_VariosOrg_Wiz2(final Canvas3D canvas) {
		super(canvas, false, " Negra ", " Direcional ");
		try {
			// organs[0] is filled before organs[1], so if the second load fails, only the first
			// slot holds a loaded mesh.
			organs = new Object3D[2];
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off",
					ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
			organs[0].setApplyIlumination(true);
			Transform3D tr = new Transform3D();
			tr.setScale(new Vector3d(0.013d, 0.013d, 0.013d));
			tr.setTranslation(new Vector3d(0.0d, 0.0d, 0.0d));
			tr.setRotation(new AxisAngle4d(0d, 0d, 0d, 0d));
			organs[0].setTransformGroup(new TransformGroup(tr));
			organs[1] = FunctionsClass.loadObject("./objects/organs/mama.obj",
					ObjectTypeEnum.INTERNAL, FileTypeEnum.OBJ);
			// Both meshes have illumination enabled here, whereas the other two-organ variant
			// lights only organs[0].
			organs[1].setApplyIlumination(true);
			tr = new Transform3D();
			tr.setScale(new Vector3d(0.33d, 0.33d, 0.33d));
			// The inner mesh sits 0.1 units above the outer one on y, with a 0.33 scale.
			tr.setTranslation(new Vector3d(0.0d, 0.1d, 0.0d));
			tr.setRotation(new AxisAngle4d(0d, 0d, 0d, 0d));
			organs[1].setTransformGroup(new TransformGroup(tr));
			instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj",
					ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
			tr = new Transform3D();
			// The 0.41 scale is the largest instrument factor among these scenes, and the
			// instrument is placed 0.6 units left of the origin.
			tr.setScale(new Vector3d(.41d, .41d, .41d));
			tr.setTranslation(new Vector3d(-0.6d, 0d, 0d));
			// The integer literals are widened to double for AxisAngle4d, which gives the same
			// values as the 0d form used elsewhere.
			tr.setRotation(new AxisAngle4d(0, 0, 0, 0));
			instrument.setTransformGroup(new TransformGroup(tr));
			BranchGroup branch = new BranchGroup();
			// The branch is added to the locale with no children, so here it adds nothing visible
			// to the scene.
			super.myLocale.addBranchGraph(branch);
			add(organs[0]);
			add(organs[1]);
			add(instrument);
			@SuppressWarnings("unused")
			TMouse mouse = new TMouse(instrument.getTransformGroup(),
					super.myLocale);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(final String args[]) {
		final GraphicsConfigTemplate3D gct = new GraphicsConfigTemplate3D();
		final GraphicsEnvironment env = GraphicsEnvironment
				.getLocalGraphicsEnvironment();
		final GraphicsConfiguration gc = env.getDefaultScreenDevice().getBestConfiguration(gct);
		final Canvas3D c = new Canvas3D(gc);
		@SuppressWarnings("unused")
		final Jun10_VariosOrg_Wiz2 app = new Jun10_VariosOrg_Wiz2(c);
		final JFrame frame = new JFrame("Jun10_VariosOrg_Wiz2");
		final Container panel = frame.getContentPane();
		c.addKeyListener(keyboard);
		panel.add(c);
		frame.setSize(1000, 800);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
