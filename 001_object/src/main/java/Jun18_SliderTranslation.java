/*
 * Builds a Java3D scene of an ORGAN model, an INTERNAL model and an INSTRUMENT model, all placed
 * along negative z, and shows it in a Swing window. The constructor loads each model with
 * FunctionsClass.loadObject and wraps its scale and position in a new TransformGroup. It then adds
 * the three through the inherited add method and passes the instrument's TransformGroup and the
 * locale to TMouse. main builds the canvas, creates the scene on it, then places the canvas in the
 * frame.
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

public class Jun18_SliderTranslation extends Environment{
	private Object3D organs[];
	private Object3D instrument;
	private static Keyboard keyboard = null;
	
	public Jun18_SliderTranslation(Canvas3D canvas) {
		super(canvas,false);
	
		try{
			organs = new Object3D[2];
			
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama.off",ObjectTypeEnum.ORGAN,FileTypeEnum.MF);
			Transform3D transformOperation = new Transform3D();
			transformOperation.setScale(new Vector3d(0.006, 0.006, 0.006));
			// The z offset of -1.3 places this model along negative z; the INTERNAL model sits at
			// -2.9 and the instrument at -2.4, so the three start at different depths.
			transformOperation.setTranslation(new Vector3d(-0.2, -0.1, -1.3));
			transformOperation.setRotation(new AxisAngle4d(0, 0, 0, 0));
			organs[0].setTransformGroup(new TransformGroup(transformOperation));
			
			transformOperation = new Transform3D();
			transformOperation.setScale(new Vector3d(0.006, 0.006, 0.006));
			transformOperation.setTranslation(new Vector3d(-0.2, -0.1, -1.3));
			transformOperation.setRotation(new AxisAngle4d(0, 0, 0, 0));
			organs[0].setTransformGroup(new TransformGroup(transformOperation));
			
			organs[1] = FunctionsClass.loadObject("./objects/organs/mama.obj",ObjectTypeEnum.INTERNAL,FileTypeEnum.OBJ);
			transformOperation = new Transform3D();
			// Compare scale 0.24 here with 0.006 for the MF model above: a vertex 50 units from
			// its file's origin ends 12 units out here but only 0.3 there.
			transformOperation.setScale(new Vector3d(0.24, 0.24, 0.24));
			transformOperation.setTranslation(new Vector3d(-0.4, -0.1, -2.9));
			transformOperation.setRotation(new AxisAngle4d(0, 0, 0, 0));
			organs[1].setTransformGroup(new TransformGroup(transformOperation));
			
			// Collidable false takes this shape out of Java3D collision detection.
			organs[1].getShape3d().setCollidable(false);
			
			
			
			instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj",ObjectTypeEnum.INSTRUMENT,FileTypeEnum.OBJ);
			transformOperation = new Transform3D();
			transformOperation.setScale(new Vector3d(0.16, 0.16, 0.16));
			transformOperation.setTranslation(new Vector3d(-0.8, -0.1, -2.4));
			transformOperation.setRotation(new AxisAngle4d(0, 0, 0, 0));
			instrument.setTransformGroup(new TransformGroup(transformOperation));
			
			BranchGroup branch = new BranchGroup();

			super.myLocale.addBranchGraph(branch);
			
			add(organs[0]);
			add(organs[1]);
			add(instrument);
			
			new TMouse(instrument.getTransformGroup(), super.myLocale);
		}
		catch(Exception e){
			// Any load failure is printed here and construction returns normally, so main
			// continues to open the window.
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args){
		GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
		GraphicsConfiguration config = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration(template);
		Canvas3D canvas = new Canvas3D(config);
	
		new Jun18_SliderTranslation(canvas);
		
		JFrame frame = new JFrame("Jun18_SliderTranslation");
		Container container = frame.getContentPane();
		canvas.addKeyListener(keyboard); 
		container.add(canvas);
		 
		frame.setSize(1000,800);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
