/*
 * Shows an organ loaded from Gluteos.obj at its native size and a syringe loaded from an MF-format
 * .off file at half size, both at the origin, in a 1000x800 window. An Octree node built on the
 * organ's shape is made live in its own branch before the objects are added to the environment. A
 * TMouse is attached to the instrument's transform group last. An exception at any step is printed
 * and leaves only what was added before it.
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

public class RAFA3 extends Environment {
	
	private Object3D organs[];
	
	private Object3D instrument;
	
	private static Keyboard kb = null;

	public RAFA3(Canvas3D canvas3D) {

		super(canvas3D, false, " Clara ", " Ambiente ");
		
		try {
			
            organs = new Object3D[1];
			
			organs[0] = FunctionsClass.loadObject("./objects/organs/Gluteos.obj", ObjectTypeEnum.ORGAN, FileTypeEnum.OBJ);

			organs[0].setApplyIlumination(true);
			
			Transform3D organTransform = new Transform3D();
			
			// Unit scale, zero translation and a zero-angle rotation leave the organ as loaded, so
			// its model coordinates are its scene coordinates.
			organTransform.setScale(new Vector3d(1,1,1));
			organTransform.setTranslation(new Vector3d(0,0,0));
			organTransform.setRotation(new AxisAngle4d(0d, 0d, 0d, 0d));
			
			organs[0].setTransformGroup(new TransformGroup(organTransform));
			
			organs[0].setApplyIlumination(true);
			
			
			
			instrument = FunctionsClass.loadObject(".\\objects\\instruments\\seringaPronta.off", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.MF); 
			      
         //Transformacao do instrumento
			Transform3D instrumentTransform = new Transform3D();
			
			// Only scale and translation are set, so a syringe vertex at (1, 2, 0) is drawn at
			// (0.5, 1, 0).
			instrumentTransform.setScale(new Vector3d(0.5,0.5,0.5));
			instrumentTransform.setTranslation(new Vector3d(0,0,0));
				
			instrument.setTransformGroup(new TransformGroup(instrumentTransform));
			
			 Octree octree = new Octree(organs[0].getShape3d());
			
			// Precision and scheduling bounds are both set before addBranchGraph makes the octree
			// live.
			octree.setPrecision(0.001);
			// Scheduling bounds equal to the organ's bounds mean Java 3D schedules the node only
			// while the view's activation region overlaps the organ.
			octree.setSchedulingBounds(organs[0].getShape3d().getBounds());
			
			BranchGroup bg = new BranchGroup();
			bg.addChild(octree);
			// The octree's branch goes live on the locale before the organ and instrument are
			// added.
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

		new RAFA3(canvas3D);
		
		JFrame frame = new JFrame("RAFA3");

		Container container = frame.getContentPane();
		
		canvas3D.addKeyListener(kb);
		
		container.add(canvas3D);

		frame.setSize(1000, 800);

		frame.setVisible(true);

		// EXIT_ON_CLOSE ends the JVM when the window closes.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	}

}
