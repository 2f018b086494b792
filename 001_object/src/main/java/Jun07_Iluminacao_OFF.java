/*
 * Builds a scene that loads the .off organ and a prepared instrument with FileTypeEnum.MF and
 * calls the superclass with " Ambiente " instead of " Direcional ". main creates a canvas from the
 * best configuration of the default screen, builds the scene on it, and places it in a 1000 by 800
 * frame. The constructor sets up a transform for each model, adds the organ before the instrument,
 * and then gives the instrument's transform group to a TMouse. Any exception is printed inside the
 * constructor rather than passed up to main.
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

public class Jun07_Iluminacao_OFF extends Environment {
	private Object3D[] organs;
	private Object3D instrument;
	private static Keyboard keyboard = null;

	public Jun07_Iluminacao_OFF(final Canvas3D canvas) {
		super(canvas, false, " Clara ", " Ambiente ");
		try {
			organs = new Object3D[1];
			// The organ is flagged for illumination right after loading, before its transform
			// group is assigned.
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off",
					ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
			organs[0].setApplyIlumination(true);
			Transform3D tr = new Transform3D();
			// The 0.014 scale lies between the 0.01 and 0.017 used for the same mesh in the other
			// scenes.
			tr.setScale(new Vector3d(0.014d, 0.014d, 0.014d));
			tr.setTranslation(new Vector3d(0.0d, 0.0d, 0.0d));
			tr.setRotation(new AxisAngle4d(0d, 0d, 0d, 0d));
			organs[0].setTransformGroup(new TransformGroup(tr));
			// This path uses backslash separators, while the organ path above uses forward
			// slashes.
			instrument = FunctionsClass.loadObject(".\\objects\\instruments\\seringaPronta.off",
					ObjectTypeEnum.INSTRUMENT, FileTypeEnum.MF);
			tr = new Transform3D();
			tr.setScale(new Vector3d(.025d, .025d, .025d));
			// The instrument's transform has no rotation and is moved 0.5 units to the left, so it
			// starts beside the organ.
			tr.setTranslation(new Vector3d(-0.5d, 0d, 0d));
			tr.setRotation(new AxisAngle4d(0d, 0d, 0d, 0d));
			instrument.setTransformGroup(new TransformGroup(tr));
			final BranchGroup branch = new BranchGroup();
			super.myLocale.addBranchGraph(branch);
			add(organs[0]);
			add(instrument);
			@SuppressWarnings("unused")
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
		final GraphicsConfiguration gc = env.getDefaultScreenDevice().getBestConfiguration(gct);
		final Canvas3D c = new Canvas3D(gc);
		@SuppressWarnings("unused")
		final Jun07_Iluminacao_OFF app = new Jun07_Iluminacao_OFF(c);
		final JFrame frame = new JFrame("Jun07_Iluminacao_OFF");
		final Container panel = frame.getContentPane();
		c.addKeyListener(keyboard);
		panel.add(c);
		frame.setSize(1000, 800);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
