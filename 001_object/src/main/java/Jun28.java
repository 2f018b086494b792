/*
 * Non-stereo scene with an organ mesh from mama.off, a cow.off mesh marked INTERNAL and excluded
 * from collision, and a syringe, each placed by its own scale-and-translate TransformGroup. The
 * organs are added, then setCor("instrumento") runs, then the syringe is added and its
 * TransformGroup given to TMouse. main places the canvas in a 1000 by 800 frame that exits on
 * close.
 */
import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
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

public class Jun28 extends Environment{

	private Object3D organs[];
	private Object3D instrument;
		
	private static Keyboard keyboard = null;
	
	public Jun28(Canvas3D c){
		super(c,false, " Clara "," Ambiente ");
					
		try{
			
			// Slot 0 is the collidable organ, slot 1 the inner cow.off mesh.
			organs = new Object3D[2];
											
			//carrega organ teste	
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama.off", ObjectTypeEnum.ORGAN,
												FileTypeEnum.MF);

			organs[0].setApplyIlumination(true);
			//setar options
			Transform3D t3d = new Transform3D();
			
			// Scale 0.01 then shift -0.3 on x: a vertex at (100,0,0) lands at (0.7,0,0).
			t3d.setScale(new Vector3d(0.01,0.01,0.01));
			
			t3d.setTranslation( new Vector3d(-0.3,0.0,0.0));
			
			t3d.setRotation(new AxisAngle4d(0.0,0.0,0.0,0.0));
		
			organs[0].setTransformGroup(new TransformGroup(t3d));
			
			//carrega organ interno nao colidivel	
			organs[1] = FunctionsClass.loadObject("./objects/organs/cow.off", ObjectTypeEnum.INTERNAL,
												FileTypeEnum.MF);

			organs[1].setApplyIlumination(true);
			//setar options
			t3d = new Transform3D();
			
			// Scale 0.2 at the origin: a vertex at (1,0,0) is drawn at (0.2,0,0).
			t3d.setScale(new Vector3d(0.2,0.2,0.2));
			
			t3d.setTranslation( new Vector3d(0.0,0.0,0.0));

			t3d.setRotation(new AxisAngle4d(0.0,0.0,0.0,0.0));
		
			organs[1].setTransformGroup(new TransformGroup(t3d));

			// Left out of Java 3D collision detection; getShape3d() must return the loaded shape
			// here.
			organs[1].getShape3d().setCollidable( false );
			
			
			
		
			
			
			
			//carregar instrument
			
			instrument =
				FunctionsClass.loadObject("./objects/instruments/seringa.obj",
						ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
			
			instrument.setApplyIlumination( true );
			
			//setar opções
			t3d = new Transform3D();
			t3d.setScale(new Vector3d(0.19,0.19,0.19));
			
			// Scale 0.19 with shift +0.2 places the syringe right of center: vertex (1,0,0) goes
			// to (0.39,0,0).
			t3d.setTranslation(new Vector3d(0.2,0.0,0.0));
			
			t3d.setRotation(new AxisAngle4d(0.0,0.0,0.0,0.0));
					
			instrument.setTransformGroup(new TransformGroup(t3d));
						
			BranchGroup branchGroupTeste = new BranchGroup();
			
			myLocale.addBranchGraph(branchGroupTeste);
			
			
			
			//adiciona organs
			add(organs[0]);

			add(organs[1]);
			
			
			// Runs after both organs are added and before the syringe.
			setCor("instrumento");
			
			//adiciona instrument
			add(instrument);
			
			//maus
			new TMouse(instrument.getTransformGroup(), myLocale);
			
		}catch(Exception exception){
			// Any exception skips the remaining steps; the window still opens.
			exception.printStackTrace();
		}
		
	}
	
	public static void main( String args[] ){
	
	    GraphicsConfigTemplate3D t3d = new GraphicsConfigTemplate3D();
	    GraphicsEnvironment g = GraphicsEnvironment.getLocalGraphicsEnvironment();
	    GraphicsDevice d = g.getDefaultScreenDevice();
	    // Default template with no stereo request.
	    GraphicsConfiguration gc = d.getBestConfiguration(t3d);
	    
	    Canvas3D canvas = new Canvas3D( gc );
	    Jun28 env = new Jun28(canvas);
	    
	    JFrame frame = new JFrame("Jun28");
	    Container contentPane = frame.getContentPane();
	    
	    canvas.addKeyListener( keyboard );
	    contentPane.add(canvas);
	    frame.setSize(1000,800);
	    frame.setVisible(true);
	    frame.setDefaultCloseOperation(
	    		JFrame.EXIT_ON_CLOSE);
	}
}
