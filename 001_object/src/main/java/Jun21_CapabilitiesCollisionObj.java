/*
 * Builds a Java3D scene with one ORGAN model loaded from an OBJ file, an INSTRUMENT model, and an
 * Octree node built from the organ's Shape3D, then shows it in a Swing window. The constructor
 * loads and transforms both models and puts the Octree in its own BranchGroup attached to the
 * inherited locale. It then adds the two objects through the inherited add method and passes the
 * instrument's TransformGroup and the locale to TMouse.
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

public class Jun21_CapabilitiesCollisionObj extends Environment{
	private Object3D organs[];
	private Object3D instrument;
	private static Keyboard keyboard = null;
	
	public Jun21_CapabilitiesCollisionObj(Canvas3D canvas) {
		super(canvas,false);
	
		try{
			organs = new Object3D[1];
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama.obj",ObjectTypeEnum.ORGAN,FileTypeEnum.OBJ);
			Transform3D transformOperation = new Transform3D();
			transformOperation.setScale(new Vector3d(0.35, 0.35, 0.35));
			transformOperation.setTranslation(new Vector3d(0, 0, 0));
			// The angle is in radians, so this turns the organ 150 radians about the x axis.
			transformOperation.setRotation(new AxisAngle4d(1, 0, 0, 150));
			organs[0].setTransformGroup(new TransformGroup(transformOperation));
			
			
			
			
			
			
			instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj",ObjectTypeEnum.INSTRUMENT,FileTypeEnum.OBJ);
			transformOperation = new Transform3D();
			transformOperation.setScale(new Vector3d(0.2,0.2,0.2));
			transformOperation.setTranslation(new Vector3d(-0.6, 0, 0));
			transformOperation.setRotation(new AxisAngle4d(0, 0, 0, 0));
			instrument.setTransformGroup(new TransformGroup(transformOperation));
			
			// collision detection over the organ's geometry
			Octree octree = new Octree(organs[0].getShape3d());
			// Precision 0.001 is passed to the Octree; Jun21_Estereoscopia passes 0.2 for its
			// model.
			octree.setPrecision(0.001);
			// The bounds are taken from the organ's Shape3D, the same shape the Octree was built
			// from.
			octree.setSchedulingBounds(organs[0].getShape3d().getBounds());
			BranchGroup branch = new BranchGroup();
			branch.addChild(octree);
			super.myLocale.addBranchGraph(branch);
			
			
			
			
			
			add(organs[0]);
			add(instrument);
			
			new TMouse(instrument.getTransformGroup(), super.myLocale);
		}
		catch(Exception e){
			// Any failure in loading or in building the Octree is printed, and the steps after it
			// are skipped.
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args){
		GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
		GraphicsConfiguration config = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration(template);
		Canvas3D canvas = new Canvas3D(config);
	
		new Jun21_CapabilitiesCollisionObj(canvas);
		
		JFrame frame = new JFrame("Jun21_CapabilitiesCollisionObj");
		Container container = frame.getContentPane();
		canvas.addKeyListener(keyboard); 
		container.add(canvas);
		 
		frame.setSize(1000,800);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
