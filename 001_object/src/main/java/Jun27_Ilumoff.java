/*
 * Stereo scene with a deformable organ mesh, two inner copies of mama.obj excluded from collision,
 * and a syringe. Besides placing and adding the objects, the constructor builds an Octree over the
 * outer organ's Shape3D. It gives that Octree a DeformacaoNova made from the organ's MfLoader and
 * attaches it to myLocale in its own branch graph. The organ must be loaded before the Octree is
 * built, and setCor("instrumento") runs between adding the organs and the syringe.
 */
import Collision.Octree;

import obdaRex.DeformacaoNova;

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
import fenvotia.Parameters;
import fenvotia.TMouse;
import fenvotia.loaders.MfLoader;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

public class Jun27_Ilumoff extends Environment{

	private Object3D organs[];
	private Object3D instrument;
		
	private static Keyboard keyboard = null;
	
	public Jun27_Ilumoff(Canvas3D c){
		super(c,true, " Negra "," Direcional ");
					
		try{
			
			organs = new Object3D[3];
											
			//carrega organ teste	
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off", ObjectTypeEnum.ORGAN,
												FileTypeEnum.MF);

			organs[0].setApplyIlumination(true);		
			
			//setar options
			Transform3D t3d = new Transform3D();
			
			t3d.setScale(new Vector3d(0.009,0.009,0.009));
			
			// Scale 0.009 then shift (0.008,-0.2,0): a vertex at (100,0,0) lands at
			// (0.908,-0.2,0).
			t3d.setTranslation( new Vector3d(0.008,-0.2,0.0));
			
			t3d.setRotation(new AxisAngle4d(0.0,0.0,0.0,0.0));
		
			organs[0].setTransformGroup(new TransformGroup(t3d));
			
			//carrega organ interno nao colidivel	
			organs[1] = FunctionsClass.loadObject("./objects/organs/mama.obj", ObjectTypeEnum.INTERNAL,
												FileTypeEnum.OBJ);

			organs[1].setApplyIlumination(true);
			//setar options
			t3d = new Transform3D();
			
			t3d.setScale(new Vector3d(0.18,0.18,0.18));
			
			// The two inner copies share scale 0.18 and y = -0.2, one on each side: x = -0.4 here,
			// 0.3 for organs[2].
			t3d.setTranslation( new Vector3d(-0.4,-0.2,0.0));
			
			t3d.setRotation(new AxisAngle4d(0.0,0.0,0.0,0.0));
		
			organs[1].setTransformGroup(new TransformGroup(t3d));

			organs[1].getShape3d().setCollidable( false );
			
			
			
			
			
			//carrega organ interno nao colidivel	
			organs[2] = FunctionsClass.loadObject("./objects/organs/mama.obj", ObjectTypeEnum.INTERNAL,
												FileTypeEnum.OBJ);

			organs[2].setApplyIlumination(true);
			//setar options
			t3d = new Transform3D();
			
			t3d.setScale(new Vector3d(0.18,0.18,0.18));
			
			t3d.setTranslation( new Vector3d(0.3,-0.2,0.0));
			
			t3d.setRotation(new AxisAngle4d(0.0,0.0,0.0,0.0));
		
			organs[2].setTransformGroup(new TransformGroup(t3d));

			organs[2].getShape3d().setCollidable( false );
			
			
			
			
			
			//carregar instrument
			
			instrument =
				FunctionsClass.loadObject("./objects/instruments/seringa.obj",
						ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
			
			instrument.setApplyIlumination( true );
			//setar opções
			t3d = new Transform3D();
			t3d.setScale(new Vector3d(0.14,0.14,0.14));
			
			// Scale 0.14, shift (-0.5,0.1): vertex (1,0,0) goes to (-0.36,0.1,0).
			t3d.setTranslation(new Vector3d(-0.5,0.1,0.0));
			
			t3d.setRotation(new AxisAngle4d(0.0,0.0,0.0,0.0));
					
			instrument.setTransformGroup(new TransformGroup(t3d));
			
			
			
			
			
			
			super.setEyeOffset( 0.017f );

			
			
			
			// The octree is built from the outer organ's Shape3D, so organs[0] must already be
			// loaded; its scheduling bounds come from that same shape's bounds.
			Octree oct = new Octree(organs[0].getShape3d());
			oct.setPrecision(0.001);
			oct.setSchedulingBounds(organs[0].getShape3d().getBounds());
			Parameters p = new Parameters();
			// loaderObject must be an MfLoader here; otherwise the cast throws ClassCastException,
			// the catch below ends setup and none of the objects is added.
			oct.setNovaDeformacao( 
					new DeformacaoNova(
							(MfLoader)organs[0].loaderObject, 
							250));
			
			
			
			
			
			
			
			BranchGroup branchGroupTeste = new BranchGroup();
			// The child must be added before addBranchGraph: once a branch is live, Java 3D
			// refuses new children unless the group has the children-extend capability.
			branchGroupTeste.addChild( oct );
			
			myLocale.addBranchGraph(branchGroupTeste);
			
			
			
			//adiciona organs
			add(organs[0]);

			add(organs[1]);
			
			add(organs[2]);
			
			setCor("instrumento");
			
			//adiciona instrument
			add(instrument);
			
			//maus
			new TMouse(instrument.getTransformGroup(), myLocale);
			
		}catch(Exception exception){
			// Any exception skips the rest of setup; main still opens the window.
			exception.printStackTrace();
		}
		
	}
	
	public static void main( String args[] ){
	
	    GraphicsConfigTemplate3D t3d = new GraphicsConfigTemplate3D();
	    GraphicsEnvironment g = GraphicsEnvironment.getLocalGraphicsEnvironment();
	    GraphicsDevice d = g.getDefaultScreenDevice();
	    GraphicsConfiguration gc = d.getBestConfiguration(t3d);
	    
	    Canvas3D canvas = new Canvas3D( gc );
	    Jun27_Ilumoff env = new Jun27_Ilumoff(canvas);
	    
	    JFrame frame = new JFrame("Jun27_Ilumoff");
	    Container contentPane = frame.getContentPane();
	    
	    canvas.addKeyListener( keyboard );
	    contentPane.add(canvas);
	    frame.setSize(1000,800);
	    frame.setVisible(true);
	    frame.setDefaultCloseOperation(
	    		JFrame.EXIT_ON_CLOSE);
	}
}
