/*
 * Scene with one collidable organ mesh, two separately loaded copies of mama.obj marked INTERNAL
 * and excluded from collision, and a syringe with setApplyIlumination enabled, in a non-stereo
 * Java 3D window. Each object gets its own scale-and-translate TransformGroup before it is added.
 * The three organs are added first, then setCor("instrumento") is called, then the syringe is
 * added and its TransformGroup handed to TMouse. main wraps the scene in a 1000 by 800 frame.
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

public class Jun26_IlumOff extends Environment{

	private Object3D organs[];
	private Object3D instrument;
		
	private static Keyboard keyboard = null;
	
	public Jun26_IlumOff(Canvas3D c){
		super(c,false, " Clara "," Direcional ");
					
		try{
			
			// Slot 0 is the outer organ; slots 1 and 2 are inner meshes from the same file, loaded
			// by two calls so each gets its own TransformGroup.
			organs = new Object3D[3];
											
			//carrega organ teste	
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off", ObjectTypeEnum.ORGAN,
												FileTypeEnum.MF);

			organs[0].setApplyIlumination(true);
			//setar options
			Transform3D t3d = new Transform3D();
			
			// Scale 0.007 then shift (0.1,0.1,0): a vertex at (100,0,0) lands at (0.8,0.1,0).
			t3d.setScale(new Vector3d(0.007,0.007,0.007));
			
			t3d.setTranslation( new Vector3d(0.1,0.1,0.0));
			
			t3d.setRotation(new AxisAngle4d(0.0,0.0,0.0,0.0));
		
			organs[0].setTransformGroup(new TransformGroup(t3d));
			
			//carrega organ interno nao colidivel	
			organs[1] = FunctionsClass.loadObject("./objects/organs/mama.obj", ObjectTypeEnum.INTERNAL,
												FileTypeEnum.OBJ);

			organs[1].setApplyIlumination(true);
			//setar options
			t3d = new Transform3D();
			
			t3d.setScale(new Vector3d(0.18,0.18,0.18));
			
			// Scale 0.18 at (0.3,-0.2): this copy is larger and further right than organs[2],
			// which uses 0.15 at (0.1,-0.2).
			t3d.setTranslation( new Vector3d(0.3,-0.2,0.0));
			
			t3d.setRotation(new AxisAngle4d(0.0,0.0,0.0,0.0));
		
			organs[1].setTransformGroup(new TransformGroup(t3d));

			// Excluded from Java 3D collision detection, like organs[2] below.
			organs[1].getShape3d().setCollidable( false );
			
			
			
			
			
			//carrega organ interno nao colidivel	
			organs[2] = FunctionsClass.loadObject("./objects/organs/mama.obj", ObjectTypeEnum.INTERNAL,
												FileTypeEnum.OBJ);

			organs[2].setApplyIlumination(true);
			//setar options
			t3d = new Transform3D();
			
			t3d.setScale(new Vector3d(0.15,0.15,0.15));
			
			t3d.setTranslation( new Vector3d(0.1,-0.2,0.0));
			
			t3d.setRotation(new AxisAngle4d(0.0,0.0,0.0,0.0));
		
			organs[2].setTransformGroup(new TransformGroup(t3d));

			organs[2].getShape3d().setCollidable( false );
			
			
			
			
			
			//carregar instrument
			
			instrument =
				FunctionsClass.loadObject("./objects/instruments/seringa.obj",
						ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
			
			// setApplyIlumination is enabled on the syringe too, not only on the organs.
			instrument.setApplyIlumination( true );
			
			//setar opções
			t3d = new Transform3D();
			// Scale 0.14, shift -0.5 on x: vertex (1,0,0) goes to (-0.36,0,0).
			t3d.setScale(new Vector3d(0.14,0.14,0.14));
			
			t3d.setTranslation(new Vector3d(-0.5,0.0,0.0));
			
			t3d.setRotation(new AxisAngle4d(0.0,0.0,0.0,0.0));
					
			instrument.setTransformGroup(new TransformGroup(t3d));
			
			
			BranchGroup branchGroupTeste = new BranchGroup();
			
			myLocale.addBranchGraph(branchGroupTeste);
			
			
			
			//adiciona organs
			add(organs[0]);

			add(organs[1]);
			
			add(organs[2]);
			
			// Runs between adding the organs and adding the syringe; keep it there when reordering
			// these calls.
			setCor("instrumento");
			
			//adiciona instrument
			add(instrument);
			
			//maus
			new TMouse(instrument.getTransformGroup(), myLocale);
			
		}catch(Exception exception){
			// Any exception skips the rest of setup; the window still opens.
			exception.printStackTrace();
		}
		
	}
	
	public static void main( String args[] ){
	
	    GraphicsConfigTemplate3D t3d = new GraphicsConfigTemplate3D();
	    GraphicsEnvironment g = GraphicsEnvironment.getLocalGraphicsEnvironment();
	    GraphicsDevice d = g.getDefaultScreenDevice();
	    GraphicsConfiguration gc = d.getBestConfiguration(t3d);
	    
	    Canvas3D canvas = new Canvas3D( gc );
	    Jun26_IlumOff env = new Jun26_IlumOff(canvas);
	    
	    JFrame frame = new JFrame("Jun26_IlumOff");
	    Container contentPane = frame.getContentPane();
	    
	    canvas.addKeyListener( keyboard );
	    contentPane.add(canvas);
	    frame.setSize(1000,800);
	    frame.setVisible(true);
	    frame.setDefaultCloseOperation(
	    		JFrame.EXIT_ON_CLOSE);
	}
}
