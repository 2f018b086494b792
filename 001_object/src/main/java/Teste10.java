/*
 * Builds a Java 3D scene holding an organ loaded from Gluteos.obj and an instrument loaded from
 * seringa.obj, then shows it in a Swing frame. The Environment superclass receives the canvas
 * first, which makes myLocale usable further down. Each model gets its own Transform3D inside a
 * new TransformGroup, and TMouse is given the instrument's group. main builds the canvas, runs the
 * constructor, and only then places the canvas in a 1000 by 800 frame.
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

public class Teste10 extends Environment {

	private Object3D organs[];
	private Object3D instrument;
	private static Keyboard keyboard = null;

	public Teste10(Canvas3D canvas_3d) {
		super(canvas_3d, false, " Clara ", " Ambiente ");
		
		try {
			
			//para carregar objetos Obj	
			this.organs = new Object3D[1];
			
			// A failed load here or later is caught below and only printed, which leaves the scene
			// partly built while main still opens the window.
			this.organs[0] = FunctionsClass.loadObject("./objects/organs/Gluteos.obj", ObjectTypeEnum.ORGAN, FileTypeEnum.OBJ);
			this.organs[0].setApplyIlumination(true);
			
			Transform3D transform3D = new Transform3D();
			// With the organ at scale 10 and the instrument at 0.1, one model is a hundred times
			// the size of the other.
			transform3D.setScale(new Vector3d(10.0, 10.0, 10.0));
			transform3D.setTranslation(new Vector3d(0.0, 0.0, 0.0));
			// Zero angle, so no rotation is applied.
			transform3D.setRotation(new AxisAngle4d(0, 0, 0, 0));
			
			this.organs[0].setTransformGroup(new TransformGroup(transform3D));		
			
			this.organs[0].setApplyIlumination(true);
			
				this.instrument = FunctionsClass.loadObject(".\\objects\\instruments\\seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
						
	
			Transform3D transform3D2 = new Transform3D();
			transform3D2.setScale(new Vector3d(0.1,0.1,0.1));
			transform3D2.setTranslation(new Vector3d(0.0,0.0,0.0));
			transform3D2.setRotation(new AxisAngle4d(0, 0, 0, 0));

			this.instrument.setTransformGroup(new TransformGroup(transform3D2));
			BranchGroup branchGroupInstrument = new BranchGroup();
			
			super.myLocale.addBranchGraph(branchGroupInstrument);		
			
			add(this.organs[0]);	
			add(this.instrument);		
			
			// lets the mouse move the instrument
			new TMouse(this.instrument.getTransformGroup(),this.myLocale);
			
		} catch (Exception e) {
			e.printStackTrace();	
		}

	}
	
	

	public static void main(String[] args) {
		GraphicsConfigTemplate3D config = new GraphicsConfigTemplate3D();
		GraphicsConfiguration graphicsConfiguration = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration( config );
		Canvas3D canvas3D = new Canvas3D(graphicsConfiguration);
		new Teste10(canvas3D);

		// The scene already exists on the canvas before the frame is created.
		JFrame jframe = new JFrame("Teste10");
		Container container = jframe.getContentPane();

		canvas3D.addKeyListener(keyboard);
		container.add(canvas3D);
		jframe.setSize(1000, 800);
		jframe.setVisible(true);
		jframe.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
	}
}
