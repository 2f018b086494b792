/*
 * Builds a Java 3D scene with an organ and an instrument, both loaded from OBJ files. An Octree is
 * built over the organ's Shape3D, and its scheduling bounds are set from that shape. The Octree is
 * made live under the locale in its own BranchGroup. Both objects are then added to the
 * Environment, and a TMouse is given the instrument's TransformGroup. main creates the canvas,
 * builds this scene and shows it in a 1000 by 800 JFrame.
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

public class TesteCompila extends Environment{

	private Object3D[] organs;
    private Object3D instrument;

	/**
	 * Never assigned, so main passes null, which addKeyListener ignores.
	 */
	private static Keyboard k = null;	

	public TesteCompila(Canvas3D c){
		super(c, false, " Clara ", " Ambiente ");

		try {
			this.organs = new Object3D[1];
			this.organs[0] = FunctionsClass.loadObject("./objects/organs/Gluteos.obj",ObjectTypeEnum.ORGAN, FileTypeEnum.OBJ);
			this.organs[0].setApplyIlumination(true);

			Transform3D t = new Transform3D();
			// Scale 0.7 with zero translation and a zero-angle rotation leaves the organ at the
			// origin at 70 percent of its file size.
			t.setScale(new Vector3d(0.7, 0.7, 0.7));
			t.setTranslation(new Vector3d(0.0, 0.0, 0.0));
			t.setRotation(new AxisAngle4d(0.0, 0.0, 0.00 ,0.0));
			
			this.organs[0].setTransformGroup(new TransformGroup(t));
			
			// Both this call and the earlier one pass true, one before and one after the transform
			// group is attached.
			this.organs[0].setApplyIlumination(true);

			this.instrument = FunctionsClass.loadObject(".\\objects\\instruments\\seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);

			t = new Transform3D();
			t.setScale(new Vector3d(1, 1, 1));
			t.setTranslation(new Vector3d(0.0, 0.0, 0.0));
			// No rotation is set, so the rotational part stays the identity from new
			// Transform3D(), and scale 1 keeps the file size.
			this.instrument.setTransformGroup(new TransformGroup(t));

			
			// The organ must be loaded first, since the octree is built from its Shape3D.
			Octree oi = new Octree(this.organs[0].getShape3d());
			
			oi.setPrecision(0.001);
			oi.setSchedulingBounds(this.organs[0].getShape3d().getBounds());
			BranchGroup root = new BranchGroup();
			// The octree is added before the branch goes live; adding it afterwards would need
			// ALLOW_CHILDREN_EXTEND on root.
			root.addChild(oi);
			super.myLocale.addBranchGraph(root);
		    
			this.add(organs[0]);
			this.add(this.instrument);
		
			// Only the instrument's group is passed; the organ's transform is not given to TMouse.
			TMouse mouse = new TMouse(this.instrument.getTransformGroup(), super.myLocale);

		} catch (Exception e) {
			// A load failure is printed and the frame still opens with what was added.
			e.printStackTrace();
		} 
	}

	public static void main(String[] args) {
		GraphicsConfigTemplate3D gc3D = new GraphicsConfigTemplate3D();
		GraphicsConfiguration conf = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration(gc3D);
		Canvas3D c = new Canvas3D(conf);

		// The instance is not kept; main continues with the canvas alone.
		new TesteCompila(c);

		JFrame j = new JFrame("TesteCompila");
		Container cn = j.getContentPane();

		c.addKeyListener(k);
		cn.add(c);

		j.setSize(1000, 800);
		j.setVisible(true);

		j.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);	
	}
}
