/*
 * Shows an organ from mama.obj at half size, shifted 10 units along -x, and a syringe at half size
 * at the origin, in a 1000x800 window. After placing both objects, it creates a Parameters
 * instance and a MassSpring from the organ's geometry template. It then makes an Octree on the
 * organ's shape live in its own branch before adding the objects and attaching a TMouse to the
 * instrument. An exception at any step is printed and ends the constructor.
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

public class Teste06Maio extends Environment {
	
	private Object3D organs[];
	
	private Object3D instrument;
	
	private static Keyboard kb = null;

	public Teste06Maio(Canvas3D canvas3D) {

		super(canvas3D, false, " Clara ", " Ambiente ");
		
		try {
			
            organs = new Object3D[1];
			
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama.obj", ObjectTypeEnum.ORGAN, FileTypeEnum.OBJ);  
			
			
			organs[0].setApplyIlumination(true);
			
			Transform3D organTransform = new Transform3D();
			
			// A vertex at (4, 0, 0) scales to (2, 0, 0) and then moves to (-8, 0, 0), while the
			// syringe below stays centred on the origin.
			organTransform.setScale(new Vector3d(0.5,0.5,0.5));
			organTransform.setTranslation(new Vector3d(-10,0,0));
			organTransform.setRotation(new AxisAngle4d(0d, 0d, 0d, 0d));
			
			organs[0].setTransformGroup(new TransformGroup(organTransform));
			
			organs[0].setApplyIlumination(true);
			
			
			
			instrument = FunctionsClass.loadObject(".\\objects\\instruments\\seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ); 
			      
         //Transformacao do instrumento
			Transform3D instrumentTransform = new Transform3D();
			
			instrumentTransform.setScale(new Vector3d(0.5,0.5,0.5));
			// With no rotation set, a syringe vertex at (2, 2, 0) is drawn at (1, 1, 0).
			instrumentTransform.setTranslation(new Vector3d(0,0,0));
				
			instrument.setTransformGroup(new TransformGroup(instrumentTransform));
			
			Parameters param = new Parameters();
			// MassSpring receives the organ's geometry template after the organ has been loaded
			// and given its transform, and before it is added to the environment.
			MassSpring massa = new MassSpring(organs[0].getGeometryTemplate());
			
			Octree octree = new Octree(organs[0].getShape3d());
			
			// Precision and scheduling bounds are set before addBranchGraph makes the octree live.
			octree.setPrecision(0.001);
			// Scheduling bounds equal to the organ's bounds mean Java 3D schedules the node only
			// while the view's activation region overlaps the organ.
			octree.setSchedulingBounds(organs[0].getShape3d().getBounds());
			
			BranchGroup bg = new BranchGroup();
			bg.addChild(octree);
			// The octree's branch goes live before the organ and instrument are added.
			super.myLocale.addBranchGraph(bg);
			this.add(organs[0]);
			
			this.add(instrument);
			
			// TMouse gets the instrument's transform group, which carries the half-size scale set
			// above.
			TMouse mouse = new TMouse(instrument.getTransformGroup(),super.myLocale);
			
		} catch (Exception e) {e.printStackTrace();}
	}
		
	public static void main(String args[]) {

		// A default template lets getBestConfiguration choose the default screen's best 3D-capable
		// configuration for the Canvas3D.
		GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();

		GraphicsConfiguration graphicsConfiguration = 
            	GraphicsEnvironment
            	.getLocalGraphicsEnvironment()
            	.getDefaultScreenDevice()
            	.getBestConfiguration(template);

		Canvas3D canvas3D = new Canvas3D(graphicsConfiguration);

		new Teste06Maio(canvas3D);
		
		JFrame frame = new JFrame("Teste06Maio");

		Container container = frame.getContentPane();
		
		canvas3D.addKeyListener(kb);
		
		container.add(canvas3D);

		frame.setSize(1000, 800);

		frame.setVisible(true);

		// EXIT_ON_CLOSE ends the JVM when the window closes.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	}

}
