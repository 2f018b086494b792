/*
 * Shows the same organ-and-instrument scene as the OBJ variant, but both models are read from .off
 * files with FileTypeEnum.CHE. main builds a canvas from the default screen's best configuration,
 * passes it to the constructor, and then embeds it in a JFrame. The constructor loads the models,
 * gives each one its own transform, adds both to the environment, and binds a TMouse to the
 * instrument's transform group. Loading errors are caught and printed, so the window still opens
 * even if the scene is incomplete.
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

public class Jun06_TesteView_Off extends Environment {
	private Object3D[] organs;
	private Object3D instrument;
	private static Keyboard keyboard = null;

	public Jun06_TesteView_Off(final Canvas3D canvas) {
		super(canvas, false, " Clara ", " Direcional ");
		try {
			organs = new Object3D[1];
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off",
					ObjectTypeEnum.ORGAN, FileTypeEnum.CHE);
			organs[0].setApplyIlumination(true);
			// A uniform 0.01 scale with no translation keeps the organ at the origin; this is much
			// smaller than the 0.15 used for the OBJ mesh.
			Transform3D tr = new Transform3D();
			tr.setScale(new Vector3d(0.01d, 0.01d, 0.01d));
			tr.setTranslation(new Vector3d(0.0d, 0.0d, 0.0d));
			tr.setRotation(new AxisAngle4d(0d, 0d, 0d, 0d));
			organs[0].setTransformGroup(new TransformGroup(tr));
			instrument = FunctionsClass.loadObject("./objects/instruments/seringaCHE.off",
					ObjectTypeEnum.INSTRUMENT, FileTypeEnum.CHE);
			tr = new Transform3D();
			tr.setScale(new Vector3d(.007d, .007d, .007d));
			// The translation of -0.4 on x places the instrument to the left of the organ at the
			// origin, so the two start apart.
			tr.setTranslation(new Vector3d(-0.4d, 0d, 0d));
			tr.setRotation(new AxisAngle4d(0d, 1d, 0d, 30d));
			instrument.setTransformGroup(new TransformGroup(tr));
			BranchGroup branch = new BranchGroup();
			super.myLocale.addBranchGraph(branch);
			add(organs[0]);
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
		final Jun06_TesteView_Off app = new Jun06_TesteView_Off(c);
		final JFrame frame = new JFrame("Jun06_TesteView_Off");
		final Container panel = frame.getContentPane();
		// The listener field is static and is read here before the frame exists; nothing in this
		// class assigns it.
		c.addKeyListener(keyboard);
		panel.add(c);
		frame.setSize(1000, 800);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
