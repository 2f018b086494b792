/*
 * Builds a Java3D scene with one ORGAN model loaded as type CHE, an INSTRUMENT model, and an
 * Octree node built from the organ's Shape3D, shown in a Swing window. The constructor loads and
 * scales both models and attaches the Octree in its own BranchGroup to the inherited locale. It
 * then adds the objects through the inherited add method and passes the instrument's
 * TransformGroup and the locale to TMouse.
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

public class Jun21_Estereoscopia extends Environment{
	private Object3D organs[];
	private Object3D instrument;
	private static Keyboard keyboard = null;
	
	public Jun21_Estereoscopia(Canvas3D canvas) {
		super(canvas,false);
	
		try{
			organs = new Object3D[1];
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off",ObjectTypeEnum.ORGAN,FileTypeEnum.CHE);
			Transform3D transformOperation = new Transform3D();
			// Scale 0.007 turns a vertex 100 units from the file origin into 0.7 scene units.
			transformOperation.setScale(new Vector3d(0.007, 0.007, 0.007));
			transformOperation.setTranslation(new Vector3d(0, 0, 0));
			transformOperation.setRotation(new AxisAngle4d(0, 0, 0, 0));
			organs[0].setTransformGroup(new TransformGroup(transformOperation));
						
			
			
			
			instrument = FunctionsClass.loadObject(".\\objects\\instruments\\seringaPronta.off",ObjectTypeEnum.INSTRUMENT,FileTypeEnum.MF);
			transformOperation = new Transform3D();
			transformOperation.setScale(new Vector3d(0.013,0.013,0.013));
			// The instrument starts 0.6 units left of the organ at the origin and 0.4 units along
			// positive z.
			transformOperation.setTranslation(new Vector3d(-0.6, 0, 0.4));
			transformOperation.setRotation(new AxisAngle4d(0, 0, 0, 0));
			instrument.setTransformGroup(new TransformGroup(transformOperation));
			
			// collision detection over the organ's geometry
			Octree octree = new Octree(organs[0].getShape3d());
			// The Octree gets precision 0.2 here, two hundred times the 0.001 used in
			// Jun21_CapabilitiesCollisionObj.
			octree.setPrecision(0.2);
			octree.setSchedulingBounds(organs[0].getShape3d().getBounds());
			BranchGroup branch = new BranchGroup();
			branch.addChild(octree);
			super.myLocale.addBranchGraph(branch);
			
			
			
			
			
			add(organs[0]);
			add(instrument);
			
			new TMouse(instrument.getTransformGroup(), super.myLocale);
		}
		catch(Exception e){
			// A failure is only printed, so main still opens the window.
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args){
		GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
		GraphicsConfiguration config = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration(template);
		Canvas3D canvas = new Canvas3D(config);
	
		new Jun21_Estereoscopia(canvas);
		
		JFrame frame = new JFrame("Jun21_Estereoscopia");
		Container container = frame.getContentPane();
		canvas.addKeyListener(keyboard); 
		container.add(canvas);
		 
		frame.setSize(1000,800);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
