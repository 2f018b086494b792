/*
 * Sets up a Java 3D test scene with an organ mesh from an OFF file and an instrument from an OBJ
 * file, each placed by its own Transform3D. The constructor also builds a Parameters object, a
 * MassSpring from the organ's geometry template and an Octree over the organ's Shape3D. The Octree
 * is attached to the scene through a new BranchGroup. Both objects are then added to the
 * Environment, and the instrument's TransformGroup goes to a TMouse. main builds the canvas, runs
 * the constructor and shows the canvas in a 1000 by 800 window.
 */
import Collision.Octree;

import deformation.MassSpring;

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
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

public class Teste24_Parametros_Banco extends Environment{

	private Object3D[] organs;
    private Object3D instrument;

	/**
	 * Stays null, so the addKeyListener call in main does nothing.
	 */
	private static Keyboard k = null;		

	public Teste24_Parametros_Banco(Canvas3D c){
		// This test passes " Morena " and " Direcional " where the others pass " Clara " and "
		// Ambiente ".
		super(c, false, " Morena ", " Direcional ");

		try {
			this.organs = new Object3D[1];
			this.organs[0] = FunctionsClass.loadObject("./objects/organs/mama.off",ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
			this.organs[0].setApplyIlumination(true);
			
			Transform3D t = new Transform3D();
			t.setScale(new Vector3d(0.2, 0.2, 0.2));
			t.setTranslation(new Vector3d(-6.0, -2.0, 0.0));
			// The axis (0, 1, 1) is not unit length; vecmath normalizes it when building the
			// rotation matrix, so only its direction counts.
			t.setRotation(new AxisAngle4d(0, 1, 1 ,180.0));
			this.organs[0].setTransformGroup(new TransformGroup(t));

			this.instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
			
			t = new Transform3D();
			// The organ is scaled by 0.2 and the instrument by 2, so the instrument is drawn ten
			// times larger than it would be at the organ's scale.
			t.setScale(new Vector3d(2, 2, 2));
			t.setTranslation(new Vector3d(1, 0.0, 0.0));
			t.setRotation(new AxisAngle4d(0.0, 1.0, 0.0 ,90.0));
			this.instrument.setTransformGroup(new TransformGroup(t));
			
			Parameters myParam = new Parameters();
			// The organ must already be loaded here, since the MassSpring is built from its
			// geometry template.
			MassSpring ms = new MassSpring(this.organs[0].getGeometryTemplate());
			
			Octree oi = new Octree(this.organs[0].getShape3d());
			oi.setPrecision(999);
			// The octree's scheduling bounds are taken from the organ shape's own bounds.
			oi.setSchedulingBounds(this.organs[0].getShape3d().getBounds());
			BranchGroup root = new BranchGroup();
			// The child is added before addBranchGraph, because a live BranchGroup rejects new
			// children unless ALLOW_CHILDREN_EXTEND is set.
			root.addChild(oi);
			super.myLocale.addBranchGraph(root);
			
			this.add(organs[0]);
			this.add(instrument);
		
			TMouse mouse = new TMouse(this.instrument.getTransformGroup(), super.myLocale);
			
		} catch (Exception e) {
			// A failure is only printed; later steps are skipped and the frame still opens.
			e.printStackTrace();
		} 
	}



	public static void main(String[] args) {
		GraphicsConfigTemplate3D gc3D = new GraphicsConfigTemplate3D();
		GraphicsConfiguration conf = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration(gc3D);
		Canvas3D c = new Canvas3D(conf);

		// The new object is not stored; after this call main works only with the canvas.
		new Teste24_Parametros_Banco(c);

		JFrame j = new JFrame("Teste24_Parametros_Banco");
		Container cn = j.getContentPane();

		c.addKeyListener(k);
		cn.add(c);

		j.setSize(1000, 800);
		j.setVisible(true);

		j.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);	
	}
}
