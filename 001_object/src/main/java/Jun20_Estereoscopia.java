/*
 * Builds a Java3D scene with one ORGAN model, marked with setApplyIlumination(true), and one
 * INSTRUMENT model, and shows it in a Swing window. Unlike the other scenes, it calls the
 * superclass constructor with two extra string arguments. The constructor loads both models with
 * FunctionsClass.loadObject and gives each a TransformGroup for scale and position. It then adds
 * them through the inherited add method and passes the instrument's TransformGroup and the locale
 * to TMouse.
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

public class Jun20_Estereoscopia extends Environment{
	private Object3D organs[];
	private Object3D instrument;
	private static Keyboard keyboard = null;
	
	public Jun20_Estereoscopia(Canvas3D canvas) {
		super(canvas,false," Marta "," Ambiente ");
	
		try{
			organs = new Object3D[1];
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama.off",ObjectTypeEnum.ORGAN,FileTypeEnum.MF);
			organs[0].setApplyIlumination(true);
			Transform3D transformOperation = new Transform3D();
			transformOperation.setScale(new Vector3d(0.014, 0.014, 0.014));
			transformOperation.setTranslation(new Vector3d(0, 0, 0));
			transformOperation.setRotation(new AxisAngle4d(0, 0, 0, 0));
			organs[0].setTransformGroup(new TransformGroup(transformOperation));
			
			transformOperation = new Transform3D();
			transformOperation.setScale(new Vector3d(0.014, 0.014, 0.014));
			transformOperation.setTranslation(new Vector3d(0, 0, 0));
			transformOperation.setRotation(new AxisAngle4d(0, 0, 0, 0));
			organs[0].setTransformGroup(new TransformGroup(transformOperation));
			
			
			
			instrument = FunctionsClass.loadObject(".\\objects\\instruments\\seringaPronta.off",ObjectTypeEnum.INSTRUMENT,FileTypeEnum.MF);
			transformOperation = new Transform3D();
			// One unit of the instrument file becomes 0.025 here, almost twice the 0.014 used for
			// the organ, and the instrument starts 0.7 units left of it.
			transformOperation.setScale(new Vector3d(0.025,0.025,0.025));
			transformOperation.setTranslation(new Vector3d(-0.7, 0, 0));
			transformOperation.setRotation(new AxisAngle4d(0, 0, 0, 0));
			instrument.setTransformGroup(new TransformGroup(transformOperation));
			
			BranchGroup branch = new BranchGroup();
			super.myLocale.addBranchGraph(branch);
			
			add(organs[0]);
			add(instrument);
			
			new TMouse(instrument.getTransformGroup(), super.myLocale);
		}
		catch(Exception e){
			// A failed load is only printed; since both add calls follow both loads, the window
			// then opens with neither object in the scene.
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args){
		GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
		GraphicsConfiguration config = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration(template);
		Canvas3D canvas = new Canvas3D(config);
	
		new Jun20_Estereoscopia(canvas);
		
		JFrame frame = new JFrame("Jun20_Estereoscopia");
		Container container = frame.getContentPane();
		canvas.addKeyListener(keyboard); 
		container.add(canvas);
		 
		frame.setSize(1000,800);
		frame.setVisible(true);
		// EXIT_ON_CLOSE ends the whole JVM, including the rendering threads, when the window
		// closes.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
