/*
 * Builds a two-organ scene that also supports collision and deformation. The organ loaded with MF
 * is wrapped by a CollisionJava behaviour scheduled within the organ's bounds and is given a
 * DeformacaoNova built on the organ's MfLoader. The inner OBJ mesh is excluded from collisions,
 * and the instrument is registered with the behaviour. The behaviour is attached to the locale
 * through its own branch, then the three objects are added, and only after that does
 * calculaAreasAV run on the loader. main then wraps the canvas in a frame, as in the other scenes.
 */
import Collision.CollisionJava;

import obdaRex.DeformacaoNova;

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
import fenvotia.Parameters;
import fenvotia.TMouse;
import fenvotia.loaders.MfLoader;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

public class Jun10_VariosOrg_Wiz3 extends Environment {
	private Object3D[] organs;
	private Object3D instrument;
	private static Keyboard keyboard = null;

	public Jun10_VariosOrg_Wiz3(final Canvas3D canvas) {
		// Uses the two-argument superclass constructor, so no light strings are passed, unlike the
		// other scenes.
		super(canvas, false);
		try {
			organs = new Object3D[2];
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off",
					ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
			Transform3D tr = new Transform3D();
			tr.setScale(new Vector3d(.015d, .015d, .015d));
			tr.setTranslation(new Vector3d(0.0d, 0.0d, 0.0d));
			tr.setRotation(new AxisAngle4d(0d, 0d, 0d, 0d));
			organs[0].setTransformGroup(new TransformGroup(tr));
			organs[0].setTransformGroup(new TransformGroup(tr));
			organs[1] = FunctionsClass.loadObject("./objects/organs/mama.obj",
					ObjectTypeEnum.INTERNAL, FileTypeEnum.OBJ);
			tr = new Transform3D();
			tr.setScale(new Vector3d(0.28d, 0.28d, 0.28d));
			tr.setTranslation(new Vector3d(0.0d, 0.1d, 0.0d));
			tr.setRotation(new AxisAngle4d(0d, 0d, 0d, 0d));
			organs[1].setTransformGroup(new TransformGroup(tr));
			// setCollidable(false) removes the inner mesh's shape from Java 3D collision
			// detection, so only the outer organ is checked for collisions.
			organs[1].getShape3d().setCollidable(false);
			instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj",
					ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
			tr = new Transform3D();
			tr.setScale(new Vector3d(.24d, .24d, .24d));
			tr.setTranslation(new Vector3d(-0.5d, 0d, 0d));
			tr.setRotation(new AxisAngle4d(0d, 0d, 0d, 0d));
			instrument.setTransformGroup(new TransformGroup(tr));
			// The behaviour watches organs[0]'s shape, and its scheduling bounds come from that
			// same shape, so it is active only within the organ's bounds.
			CollisionJava collision = new CollisionJava(organs[0].getShape3d());
			collision.setSchedulingBounds(organs[0].getShape3d()
					.getBounds());
			@SuppressWarnings("unused")
			Parameters param = new Parameters();
			// The casts assume the loader behind organs[0] is an MfLoader; any other loader type
			// throws ClassCastException, which the catch below prints.
			collision.setNovaDeformacao(new DeformacaoNova((MfLoader) organs[0]
					.loaderObject, 250.0f));
			((MfLoader) organs[0].loaderObject).setShape(organs[0].getShape3d());
			((MfLoader) organs[0].loaderObject).inicializaCelulasVertices();
			collision.setInstrumento(instrument);
			BranchGroup branch = new BranchGroup();
			// A behaviour has to be inside a live branch graph to run, so it is added as a child
			// before the branch is attached to the locale.
			branch.addChild(collision);
			super.myLocale.addBranchGraph(branch);
			add(organs[0]);
			add(organs[1]);
			add(instrument);
			((MfLoader) organs[0].loaderObject).calculaAreasAV();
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
		final Jun10_VariosOrg_Wiz3 app = new Jun10_VariosOrg_Wiz3(c);
		final JFrame frame = new JFrame("Jun10_VariosOrg_Wiz3");
		final Container panel = frame.getContentPane();
		c.addKeyListener(keyboard);
		panel.add(c);
		frame.setSize(1000, 800);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
