/*
 * Builds a Java3D scene of one ORGAN model, two INTERNAL models and one INSTRUMENT model, and
 * shows it in a Swing window. The constructor loads each model with FunctionsClass.loadObject and
 * gives it a TransformGroup holding its scale, position and rotation. It then attaches all four
 * through the inherited add method and passes the instrument's TransformGroup and the inherited
 * locale to TMouse. main creates the Canvas3D first, because the superclass constructor receives
 * it, and places that canvas in the frame afterwards.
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

//teste de colisao -> internos como aplica??o!!!!
public class Jun17_ComboInternos extends Environment{
	private Object3D organs[];
	private Object3D instrument;
	private static Keyboard keyboard = null;
	
	public Jun17_ComboInternos(Canvas3D canvas) {
		super(canvas,false);
	
		// All four add calls follow the last load, so if any file fails to load, the exception is
		// printed and none of the models reach the scene, yet the window still opens.
		try{
			organs = new Object3D[3];
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off",ObjectTypeEnum.ORGAN,FileTypeEnum.MF);
			Transform3D transformOperation = new Transform3D();
			// Transform3D stores scale, translation and rotation as separate parts, so these
			// setters may run in any order; a vertex p lands at R·S·p + T, so a vertex at x = 50
			// ends up at x = 0.7.
			transformOperation.setScale(new Vector3d(0.014, 0.014, 0.014));
			transformOperation.setTranslation(new Vector3d(0, 0, 0));
			transformOperation.setRotation(new AxisAngle4d(0, 0, 0, 0));
			organs[0].setTransformGroup(new TransformGroup(transformOperation));
			
			transformOperation = new Transform3D();
			transformOperation.setScale(new Vector3d(0.014, 0.014, 0.014));
			transformOperation.setTranslation(new Vector3d(0, 0, 0));
			transformOperation.setRotation(new AxisAngle4d(0, 0, 0, 0));
			organs[0].setTransformGroup(new TransformGroup(transformOperation));
			
			
			organs[1] = FunctionsClass.loadObject("./objects/organs/cow.off",ObjectTypeEnum.INTERNAL,FileTypeEnum.MF);
			transformOperation = new Transform3D();
			transformOperation.setScale(new Vector3d(1, 1, 1));
			transformOperation.setTranslation(new Vector3d(-0.3, 0, 0));
			transformOperation.setRotation(new AxisAngle4d(0, 0, 0, 0));
			organs[1].setTransformGroup(new TransformGroup(transformOperation));
			
			// With collidable false, this shape is left out of Java3D collision detection.
			organs[1].getShape3d().setCollidable(false);
			
			organs[2] = FunctionsClass.loadObject("./objects/organs/elephant.off",ObjectTypeEnum.INTERNAL,FileTypeEnum.MF);
			transformOperation = new Transform3D();
			transformOperation.setScale(new Vector3d(1,1,1));
			transformOperation.setTranslation(new Vector3d(0.1, 0, 0));
			transformOperation.setRotation(new AxisAngle4d(0, 0, 0, 0));
			organs[2].setTransformGroup(new TransformGroup(transformOperation));
			
			organs[2].getShape3d().setCollidable(false);
			
			
			
			instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj",ObjectTypeEnum.INSTRUMENT,FileTypeEnum.OBJ);
			transformOperation = new Transform3D();
			transformOperation.setScale(new Vector3d(0.25,0.25,0.25));
			transformOperation.setTranslation(new Vector3d(-0.3, -0.2, 0));
			transformOperation.setRotation(new AxisAngle4d(0, 0, 0, 0));
			instrument.setTransformGroup(new TransformGroup(transformOperation));
			
			BranchGroup branch = new BranchGroup();

			super.myLocale.addBranchGraph(branch);
			
			add(organs[0]);
			add(organs[1]);
			add(organs[2]);
			add(instrument);
			
			new TMouse(instrument.getTransformGroup(), super.myLocale);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args){
		GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
		// The canvas needs a configuration chosen from the default screen against a default 3D
		// template.
		GraphicsConfiguration config = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration(template);
		Canvas3D canvas = new Canvas3D(config);
	
		new Jun17_ComboInternos(canvas);
		
		JFrame frame = new JFrame("Jun17_ComboInternos");
		Container container = frame.getContentPane();
		canvas.addKeyListener(keyboard); 
		container.add(canvas);
		 
		frame.setSize(1000,800);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
