/*
 * Shows the organ mesh from mama.obj and a syringe in a Java 3D window set up for stereo viewing.
 * main asks the default screen for a stereo-capable configuration. The constructor passes true to
 * Environment and sets an eye offset of 0.017 through the inherited setEyeOffset. It then loads,
 * places and adds both objects and gives the syringe's TransformGroup to TMouse.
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

public class Jun24_ShutterGlass extends Environment{

	private Object3D organs[];
	private Object3D instrument;
		
	private static Keyboard keyboard = null;
	
	public Jun24_ShutterGlass(Canvas3D c){
		super(c,true, " Clara "," Ambiente ");
					
		try{
			
			organs = new Object3D[1];
											
			//carrega organ teste	
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama.obj", ObjectTypeEnum.ORGAN,
												FileTypeEnum.OBJ);

			organs[0].setApplyIlumination(true);
			//setar options
			Transform3D t3d = new Transform3D();
			
			// Scale 0.33 at the origin: a file vertex at (3,0,0) is drawn at (0.99,0,0).
			t3d.setScale(new Vector3d(0.33,0.33,0.33));
			
			t3d.setTranslation( new Vector3d(0.0,0.0,0.0));
			
			t3d.setRotation(new AxisAngle4d(0.0,0.0,0.0,0.0));
		
			organs[0].setTransformGroup(new TransformGroup(t3d));
			
			
			//carregar instrument
			
			instrument =
				FunctionsClass.loadObject("./objects/instruments/seringa.obj",
						ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
			
			//setar opções
			t3d = new Transform3D();
			// Scale 0.37 then shift -0.5 on x: a syringe vertex at (1,0,0) lands at (-0.13,0,0).
			t3d.setScale(new Vector3d(0.37,0.37,0.37));
			t3d.setTranslation(new Vector3d(-0.5,0.0,0.0));
			t3d.setRotation(new AxisAngle4d(0.0,0.0,0.0,0.0));
					
			instrument.setTransformGroup(new TransformGroup(t3d));
		
			//Setando o stereo
			super.setEyeOffset( 0.017f );
		
			
			BranchGroup branchGroupTeste = new BranchGroup();
			
			myLocale.addBranchGraph(branchGroupTeste);
			
			
			
			
			//adiciono organ
			add(organs[0]);
			
			//adiciona instrument
			add(instrument);
			
			
			//maus
			new TMouse(instrument.getTransformGroup(), myLocale);
			
		}catch(Exception exception){
			// Any exception prints its trace and skips the rest of the setup; main still shows the
			// window with whatever was added before the failure.
			exception.printStackTrace();
		}
		
	}
	
	public static void main( String args[] ){
	
	    GraphicsConfigTemplate3D t3d = new GraphicsConfigTemplate3D();
	    GraphicsEnvironment g = GraphicsEnvironment.getLocalGraphicsEnvironment();
	    GraphicsDevice d = g.getDefaultScreenDevice();
	    
	    /* Setando p/ suporte a stereo
	     * */
	    t3d.setStereo( t3d.PREFERRED );
	    
	    // PREFERRED asks for stereo without requiring it, so on a display without stereo support a
	    // non-stereo configuration can still be returned here.
	    GraphicsConfiguration gc = d.getBestConfiguration(t3d);
	    
	    Canvas3D canvas = new Canvas3D( gc );
	    Jun24_ShutterGlass env = new Jun24_ShutterGlass(canvas);
	    
	    JFrame frame = new JFrame("Jun24_ShutterGlass");
	    Container contentPane = frame.getContentPane();
	    
	    canvas.addKeyListener( keyboard );
	    contentPane.add(canvas);
	    frame.setSize(1000,800);
	    frame.setVisible(true);
	    frame.setDefaultCloseOperation(
	    		JFrame.EXIT_ON_CLOSE);
	}
}
