/*
 * Builds a Java 3D scene with one organ mesh, read from mama2537.off with the CHE file type, and a
 * syringe instrument, then shows it in a 1000 by 800 Swing window that exits the program when
 * closed. The constructor loads each object, gives it its own scale-and-translate TransformGroup
 * and adds it to the inherited Environment. It then hands the syringe's group to TMouse, so each
 * group must be set before add() and before TMouse reads it.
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

public class Jun21_IlumOff extends Environment{

	private Object3D organs[];
	private Object3D instrument;
		
	private static Keyboard keyboard = null;
	
	public Jun21_IlumOff(Canvas3D c){
		super(c,false, " Clara "," Direcional ");
					
		// Any exception from loading or setup lands in the catch below, which skips the remaining
		// steps; the constructor still returns and main still opens the window.
		try{
			
			organs = new Object3D[1];
											
			//carrega organ teste	
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off", ObjectTypeEnum.ORGAN,
												FileTypeEnum.CHE);

			organs[0].setApplyIlumination(true);
			//setar options
			Transform3D t3d = new Transform3D();
			
			// Uniform scale of 0.013: a vertex at x = 100 in the file ends up at x = 1.3, since
			// the translation is zero.
			t3d.setScale(new Vector3d(0.013,0.013,0.013));
			
			t3d.setTranslation( new Vector3d(0.0,0.0,0.0));
			
			t3d.setRotation(new AxisAngle4d(0.0,0.0,0.0,0.0));
		
			organs[0].setTransformGroup(new TransformGroup(t3d));
			
			
			//carregar instrument
			
			instrument =
				FunctionsClass.loadObject("./objects/instruments/seringa.obj",
						ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
			
			//setar opções
			t3d = new Transform3D();
			// Scale 0.24 then shift -0.4 on x: a syringe vertex at (1,0,0) lands at (-0.16,0,0),
			// left of the organ at the origin.
			t3d.setScale(new Vector3d(0.24,0.24,0.24));
			t3d.setTranslation(new Vector3d(-0.4,0.0,0.0));
			t3d.setRotation(new AxisAngle4d(0.0,0.0,0.0,0.0));
					
			instrument.setTransformGroup(new TransformGroup(t3d));
			
			
			BranchGroup branchGroupTeste = new BranchGroup();
			
			myLocale.addBranchGraph(branchGroupTeste);
			
			
			
			//adiciono organ
			add(organs[0]);
			
			//adiciona instrument
			add(instrument);
			
			//maus
			new TMouse(instrument.getTransformGroup(), myLocale);
			
		}catch(Exception exception){
			exception.printStackTrace();
		}
		
	}
	
	public static void main( String args[] ){
	
	    GraphicsConfigTemplate3D t3d = new GraphicsConfigTemplate3D();
	    GraphicsEnvironment g = GraphicsEnvironment.getLocalGraphicsEnvironment();
	    GraphicsDevice d = g.getDefaultScreenDevice();
	    GraphicsConfiguration gc = d.getBestConfiguration(t3d);
	    
	    Canvas3D canvas = new Canvas3D( gc );
	    Jun21_IlumOff env = new Jun21_IlumOff(canvas);
	    
	    JFrame frame = new JFrame("Jun21_IlumOff");
	    Container contentPane = frame.getContentPane();
	    
	    canvas.addKeyListener( keyboard );
	    contentPane.add(canvas);
	    frame.setSize(1000,800);
	    frame.setVisible(true);
	    frame.setDefaultCloseOperation(
	    		JFrame.EXIT_ON_CLOSE);
	}
}
