/*
 * Builds a Java 3D scene with an organ from an OFF file and an instrument loaded with the CHE file
 * type. Each object gets a Transform3D with scale 1, no translation and a zero-angle rotation. An
 * Octree is built over the organ's Shape3D and made live under the locale in its own BranchGroup.
 * Then both objects are added, and the instrument's TransformGroup goes to a TMouse. main builds
 * the canvas and the scene and shows them in a 1000 by 800 frame.
 */
import Collision.Octree;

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

public class TesteHaptico extends Environment{

	private Object3D[] organs;
    private Object3D instrument;

	/**
	 * Stays null, so the listener call in main does nothing.
	 */
	private static Keyboard k = null;	

	public TesteHaptico(Canvas3D c){
		super(c, false, " Clara ", " Ambiente ");

		try {
			this.organs = new Object3D[1];
			this.organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off",ObjectTypeEnum.ORGAN, FileTypeEnum.MF);

			Transform3D t = new Transform3D();
			t.setScale(new Vector3d(1, 1, 1));
			t.setTranslation(new Vector3d(0.0, 0.0, 0.0));
			// With scale 1, zero translation and a zero angle, this transform equals the identity,
			// so the organ keeps its file coordinates.
			t.setRotation(new AxisAngle4d(0.0, 0.00, 0.0 ,0.0));
			this.organs[0].setTransformGroup(new TransformGroup(t));
			
			this.organs[0].setApplyIlumination(true);

			// Of these tests, only this one loads an object with FileTypeEnum.CHE.
			this.instrument = FunctionsClass.loadObject("./objects/instruments/seringaCHE.off", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.CHE);

			t = new Transform3D();
			t.setScale(new Vector3d(1, 1, 1));
			t.setTranslation(new Vector3d(0.0, 0.0, 0.0));
			t.setRotation(new AxisAngle4d(0.0, 0.0, 0.00 ,0.0));
			// This transform is also the identity, so the instrument and the organ share one
			// coordinate frame at file scale.
			this.instrument.setTransformGroup(new TransformGroup(t));

			
			Octree oi = new Octree(this.organs[0].getShape3d());
			
			oi.setPrecision(0.001);
			// The octree's scheduling bounds come from the organ shape's bounds.
			oi.setSchedulingBounds(this.organs[0].getShape3d().getBounds());
			BranchGroup root = new BranchGroup();
			// Added while root is not yet live; after addBranchGraph, new children need
			// ALLOW_CHILDREN_EXTEND.
			root.addChild(oi);
			super.myLocale.addBranchGraph(root);
		    
			this.add(organs[0]);
			this.add(this.instrument);
		
			// TMouse receives the instrument's TransformGroup and the locale; the organ's group is
			// not passed.
			TMouse mouse = new TMouse(this.instrument.getTransformGroup(), super.myLocale);

		} catch (Exception e) {
			// The exception is only printed, and the constructor returns with a partial scene.
			e.printStackTrace();
		} 
	}

	public static void main(String[] args) {
		GraphicsConfigTemplate3D gc3D = new GraphicsConfigTemplate3D();
		GraphicsConfiguration conf = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration(gc3D);
		Canvas3D c = new Canvas3D(conf);

		// The instance is not stored; only the canvas is used afterwards.
		new TesteHaptico(c);

		JFrame j = new JFrame("TesteHaptico");
		Container cn = j.getContentPane();

		c.addKeyListener(k);
		cn.add(c);

		j.setSize(1000, 800);
		j.setVisible(true);

		j.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);	
	}
}
