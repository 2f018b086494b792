/*
 * Builds a Java3D scene of one ORGAN model, one INTERNAL model and one INSTRUMENT model, shown in
 * a 1000 by 800 Swing window. The constructor loads each model with FunctionsClass.loadObject and
 * wraps its scale, offset and rotation in a new TransformGroup. It then adds the three objects
 * through the inherited add method and gives the instrument's TransformGroup, with the inherited
 * locale, to TMouse. The ORGAN and INTERNAL objects come from files with the same base name in two
 * formats, MF and OBJ.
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
public class Jun17_InternosCorLista extends Environment{
	private Object3D organs[];
	private Object3D instrument;
	private static Keyboard keyboard = null;
	
	public Jun17_InternosCorLista(Canvas3D canvas) {
		super(canvas,false);
	
		// Loading and setup share one try block; a failing load prints its stack trace and skips
		// every later step, including all add calls.
		try{
			organs = new Object3D[2];
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama.off",ObjectTypeEnum.ORGAN,FileTypeEnum.MF);
			Transform3D transformOperation = new Transform3D();
			// Compare scale 0.017 here with 0.36 for the OBJ copy below: a vertex at 20 file units
			// lands at 0.34 here and at 7.2 there, before the y offset of -0.1 is added.
			transformOperation.setScale(new Vector3d(0.017, 0.017, 0.017));
			transformOperation.setTranslation(new Vector3d(0, -0.1, 0));
			transformOperation.setRotation(new AxisAngle4d(0, 0, 0, 0));
			organs[0].setTransformGroup(new TransformGroup(transformOperation));
			
			transformOperation = new Transform3D();
			transformOperation.setScale(new Vector3d(0.017, 0.017, 0.017));
			transformOperation.setTranslation(new Vector3d(0, -0.1, 0));
			transformOperation.setRotation(new AxisAngle4d(0, 0, 0, 0));
			organs[0].setTransformGroup(new TransformGroup(transformOperation));
			
			
			organs[1] = FunctionsClass.loadObject("./objects/organs/mama.obj",ObjectTypeEnum.INTERNAL,FileTypeEnum.OBJ);
			transformOperation = new Transform3D();
			transformOperation.setScale(new Vector3d(0.36, 0.36, 0.36));
			transformOperation.setTranslation(new Vector3d(0, 0, 0));
			transformOperation.setRotation(new AxisAngle4d(0, 0, 0, 0));
			organs[1].setTransformGroup(new TransformGroup(transformOperation));
			
			// Setting collidable to false removes this shape from Java3D collision detection,
			// while the ORGAN model keeps the Java3D default of true.
			organs[1].getShape3d().setCollidable(false);
			
			
			
			instrument = FunctionsClass.loadObject(".\\objects\\instruments\\seringaPronta.off",ObjectTypeEnum.INSTRUMENT,FileTypeEnum.MF);
			transformOperation = new Transform3D();
			transformOperation.setScale(new Vector3d(0.013,0.013,0.013));
			transformOperation.setTranslation(new Vector3d(-0.7, 0, 0));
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
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args){
		GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
		GraphicsConfiguration config = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration(template);
		Canvas3D canvas = new Canvas3D(config);
	
		new Jun17_InternosCorLista(canvas);
		
		JFrame frame = new JFrame("Jun17_InternosCorLista");
		Container container = frame.getContentPane();
		canvas.addKeyListener(keyboard); 
		container.add(canvas);
		 
		frame.setSize(1000,800);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
