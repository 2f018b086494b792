/*
 * Shows Tronco.obj enlarged 100 times and shifted along -x, and a syringe scaled to 0.2, rotated
 * about the y axis and shifted along +x, in a 1000x800 window. No collision, octree or deformation
 * nodes are built. The organ and then the syringe are added to the environment, and a TMouse is
 * attached to the syringe's transform group. An exception at any step is printed and ends the
 * constructor.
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

public class Teste07Maio extends Environment {
	
	private Object3D organs[];
	
	private Object3D instrument;
	
	private static Keyboard kb = null;

	public Teste07Maio(Canvas3D canvas3D) {

		super(canvas3D, false, " Clara ", " Ambiente ");
		
		try {
			
            organs = new Object3D[1];
			
			organs[0] = FunctionsClass.loadObject("./objects/organs/Tronco.obj", ObjectTypeEnum.ORGAN, FileTypeEnum.OBJ);
			organs[0].setApplyIlumination(true);
			
			Transform3D organTransform = new Transform3D();
			
			// A model vertex at (0.1, 0, 0) scales to (10, 0, 0) and the -10 shift then brings it
			// to (0, 0, 0).
			organTransform.setScale(new Vector3d(100,100,100));
			organTransform.setTranslation(new Vector3d(-10,0,0));
			organTransform.setRotation(new AxisAngle4d(0d, 0d, 0d, 0d));
			
			organs[0].setTransformGroup(new TransformGroup(organTransform));
			
			organs[0].setApplyIlumination(true);   
			
			
			
			instrument = FunctionsClass.loadObject(".\\objects\\instruments\\seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ); 
			
			//Transformacao do instrumento
			Transform3D instrumentTransform = new Transform3D();
			
			// A point on the rotation axis such as (0, 1, 0) is left unchanged by the rotation,
			// scales to (0, 0.2, 0) and moves to (0.2, 0.2, 0).
			instrumentTransform.setScale(new Vector3d(0.2,0.2,0.2));
			instrumentTransform.setTranslation(new Vector3d(0.2,0,0));			
			// Java 3D's setRotation keeps the scale set two lines above.
			instrumentTransform.setRotation(new AxisAngle4d(0d, 1d, 0d, 90));
						
			instrument.setTransformGroup(new TransformGroup(instrumentTransform));
			
			BranchGroup bg = new BranchGroup();
			super.myLocale.addBranchGraph(bg);
			// Both objects are added after their transforms are set; the organ goes first.
			this.add(organs[0]);
			
			this.add(instrument);
			
			// TMouse gets the syringe's transform group, the one that carries the scale, offset
			// and rotation set above.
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

		new Teste07Maio(canvas3D);
		
		JFrame frame = new JFrame("Teste07Maio");

		Container container = frame.getContentPane();
		
		canvas3D.addKeyListener(kb);
		
		container.add(canvas3D);

		frame.setSize(1000, 800);

		frame.setVisible(true);

		// EXIT_ON_CLOSE ends the JVM when the window closes.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	}

}
