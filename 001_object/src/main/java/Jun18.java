/*
 * Builds a Java3D scene with a single tilted ORGAN model loaded as type CHE and an INSTRUMENT
 * model placed to its left, then shows it in a Swing window. The constructor loads both with
 * FunctionsClass.loadObject and gives each a TransformGroup with scale, offset and rotation. It
 * then adds them through the inherited add method and hands the instrument's TransformGroup and
 * the locale to TMouse.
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

public class Jun18 extends Environment{
	private Object3D organs[];
	private Object3D instrument;
	private static Keyboard keyboard = null;
	
	public Jun18(Canvas3D canvas) {
		super(canvas,false);
	
		try{
			organs = new Object3D[1];
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off",ObjectTypeEnum.ORGAN,FileTypeEnum.CHE);
			Transform3D transformOperation = new Transform3D();
			transformOperation.setScale(new Vector3d(0.013, 0.013, 0.013));
			transformOperation.setTranslation(new Vector3d(0, 0, 0));
			// AxisAngle4d takes the angle in radians, so this turns the model 30 radians about the
			// axis (7, 1, 0), which normalizes to about (0.99, 0.14, 0).
			transformOperation.setRotation(new AxisAngle4d(7, 1, 0, 30));
			organs[0].setTransformGroup(new TransformGroup(transformOperation));
			
			transformOperation = new Transform3D();
			transformOperation.setScale(new Vector3d(0.013, 0.013, 0.013));
			transformOperation.setTranslation(new Vector3d(0, 0, 0));
			transformOperation.setRotation(new AxisAngle4d(7, 1, 0, 30));
			organs[0].setTransformGroup(new TransformGroup(transformOperation));
			
			
			
			
			
			instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj",ObjectTypeEnum.INSTRUMENT,FileTypeEnum.OBJ);
			transformOperation = new Transform3D();
			// One file unit becomes 0.19 here but 0.013 for the organ, and the instrument starts
			// 0.4 units to the left of the origin.
			transformOperation.setScale(new Vector3d(0.19,0.19,0.19));
			transformOperation.setTranslation(new Vector3d(-0.4, 0, 0));
			transformOperation.setRotation(new AxisAngle4d(0, 0, 0, 0));
			instrument.setTransformGroup(new TransformGroup(transformOperation));
			
			BranchGroup branch = new BranchGroup();

			super.myLocale.addBranchGraph(branch);
			
			add(organs[0]);
			add(instrument);
			
			new TMouse(instrument.getTransformGroup(), super.myLocale);
		}
		catch(Exception e){
			// A failed load only prints its trace; the frame in main still opens, with whatever
			// was added before the failure.
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args){
		GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
		GraphicsConfiguration config = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration(template);
		Canvas3D canvas = new Canvas3D(config);
	
		new Jun18(canvas);
		
		JFrame frame = new JFrame("Jun18");
		Container container = frame.getContentPane();
		canvas.addKeyListener(keyboard); 
		container.add(canvas);
		 
		frame.setSize(1000,800);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
