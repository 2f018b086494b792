/*
 * Builds a Java 3D scene with one organ model and one instrument model, both read from OBJ files,
 * and shows it in a Swing window. main chooses a graphics configuration and creates the canvas,
 * then passes it to the constructor. The constructor loads each model, gives it a scaled and
 * translated transform group, adds both to the environment, and finally attaches a TMouse to the
 * instrument's transform group. If any step throws, the exception is printed and the constructor
 * returns with only the objects added up to that point.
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

public class Jun06_TesteView extends Environment {
	private Object3D[] organs;
	private Object3D instrument;
	private static Keyboard keyboard = null;

	public Jun06_TesteView(final Canvas3D canvas) {
		super(canvas, false, " Clara ", " Direcional ");
		try {
			organs = new Object3D[1];
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama.obj",
					ObjectTypeEnum.ORGAN, FileTypeEnum.OBJ);
			organs[0].setApplyIlumination(true);
			// The scale is set first and the translation second; setRotation keeps the existing
			// scale, so the 0.15 factor survives the last call.
			Transform3D tr = new Transform3D();
			tr.setScale(new Vector3d(0.15d, 0.15d, 0.15d));
			tr.setTranslation(new Vector3d(-0.3d, 0.0d, 0.0d));
			tr.setRotation(new AxisAngle4d(0d, 0d, 0d, 0d));
			organs[0].setTransformGroup(new TransformGroup(tr));
			instrument = FunctionsClass
					.loadObject("./objects/instruments/seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
			tr = new Transform3D();
			tr.setScale(new Vector3d(.16d, .16d, .16d));
			tr.setTranslation(new Vector3d(0.0d, 0.0d, 0.0d));
			// The instrument reuses the variable tr with a fresh Transform3D, so the organ's
			// transform group keeps its own matrix.
			tr.setRotation(new AxisAngle4d(0d, 1d, 0d, 90d));
			instrument.setTransformGroup(new TransformGroup(tr));
			BranchGroup branch = new BranchGroup();
			super.myLocale.addBranchGraph(branch);
			add(organs[0]);
			add(instrument);
			// Built last, after setTransformGroup, so the handler receives the instrument's final
			// transform group and not an earlier one.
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
		// The canvas is handed to the constructor before it is placed in the frame, which then
		// shows it at 1000 by 800 pixels.
		final Canvas3D c = new Canvas3D(gc);
		@SuppressWarnings("unused")
		final Jun06_TesteView app = new Jun06_TesteView(c);
		final JFrame frame = new JFrame("Jun06_TesteView");
		final Container panel = frame.getContentPane();
		c.addKeyListener(keyboard);
		panel.add(c);
		frame.setSize(1000, 800);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
