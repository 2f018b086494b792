/*
 * Loads an organ and a syringe from MF-format .off files through Wizard.loadObject, scales both to
 * half size, places the organ at the origin and the syringe offset along -x and +z, and shows them
 * in a 1000x800 window. No collision, octree or deformation nodes are built. The mouse handler is
 * given the instrument's getTransformGroupMotion group. An exception at any step is printed and
 * ends the constructor.
 */
import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;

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

import wizard.Wizard;

public class TestMF extends Environment {
	
	private Object3D organs[];
	
	private Object3D instrument;
	
	private static Keyboard kb = null;

	public TestMF(Canvas3D canvas3D) {

		super(canvas3D, false, " Clara ", " Direcional Refletora ");
		
		try {
			
             organs = new Object3D[1];
			
			// If a file cannot be read, the exception is printed and nothing is added.
			organs[0] = Wizard.loadObject(".\\objects\\organs\\mama.off",
					          ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
			
			Transform3D organTransform = new Transform3D();
			
			// An organ vertex at (2, 0, 0) is drawn at (1, 0, 0), since the translation below is
			// zero.
			organTransform.setScale(new Vector3d(.5,.5,.5));
			
			organTransform.setTranslation(new Vector3d(0,0,0));
			
			organTransform.setRotation(new AxisAngle4d(0d, 0d, 0d, 0d));
			
			organs[0].setTransformGroup(new TransformGroup(organTransform));
			
			instrument = Wizard.loadObject(".\\objects\\instruments\\seringaPronta.off", 
					                          ObjectTypeEnum.INSTRUMENT, FileTypeEnum.MF); 
			
         Transform3D instrumentTransform = new Transform3D();
			
			instrumentTransform.setScale(new Vector3d(.5,.5,.5));
			// A syringe vertex at (2, 0, 0) scales to (1, 0, 0) and then moves to (-1, 0, 1).
			instrumentTransform.setTranslation(new Vector3d(-2,0,1));
			instrumentTransform.setRotation(new AxisAngle4d(0d, 0d, 0d, 0d));
				
			instrument.setTransformGroup(new TransformGroup(instrumentTransform));
			
			// Both objects are added only after their transform groups are set.
			this.add(organs[0]);
			
			this.add(instrument);
			
			// The handler is passed getTransformGroupMotion rather than the group given to
			// setTransformGroup above.
			TMouse movimentaInstr =  new TMouse(instrument.getTransformGroupMotion(),super.myLocale);
			
			
		} catch (Exception e) {e.printStackTrace();}
	}
		
	public static void main(String args[]) {

		// A default template lets getBestConfiguration pick the default screen's best 3D-capable
		// configuration for the Canvas3D.
		GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();

		GraphicsConfiguration graphicsConfiguration = 
            	GraphicsEnvironment
            	.getLocalGraphicsEnvironment()
            	.getDefaultScreenDevice()
            	.getBestConfiguration(template);

		Canvas3D canvas3D = new Canvas3D(graphicsConfiguration);

		new TestMF(canvas3D);
		
		JFrame frame = new JFrame("TestMF");

		Container container = frame.getContentPane();
		
		canvas3D.addKeyListener(kb);
		
		container.add(canvas3D);

		frame.setSize(1000, 800);

		frame.setVisible(true);

		// EXIT_ON_CLOSE ends the JVM when the window closes.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	}

}
