/*
 * Builds a Java 3D scene with the mama.off organ and the seringaPronta.off instrument, both read
 * with the MF file type, and shows it in a Swing frame. The Environment superclass receives the
 * canvas first so myLocale can be used. The organ keeps scale 1 but moves 10 units toward negative
 * x. The instrument is scaled to 0.01, placed 0.3 units along positive x and turned a quarter turn
 * about y. TMouse receives the instrument's transform group after both models are added.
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

public class Teste20 extends Environment {

	private Object3D organs[];
	private Object3D instrument;
	private static Keyboard keyboard = null;

	public Teste20(Canvas3D canvas_3d) {
		super(canvas_3d, false, " Clara ", " Ambiente ");
		
		try {
			
			this.organs = new Object3D[1];
			
			// Any exception from this load onward is printed and the constructor returns early, so
			// main still shows the frame.
			this.organs[0] = FunctionsClass.loadObject("./objects/organs/mama.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
			
			Transform3D transform3D = new Transform3D();
			transform3D.setScale(new Vector3d(1.0, 1.0, 1.0));
			// The two model origins start 10.3 units apart along x, at -10 for the organ and 0.3
			// for the instrument.
			transform3D.setTranslation(new Vector3d(-10.0, 0.0, 0.0));
			transform3D.setRotation(new AxisAngle4d(0, 0, 0, 0));

			this.organs[0].setTransformGroup(new TransformGroup(transform3D));		
			
			this.organs[0].setApplyIlumination(true);
			
				this.instrument = FunctionsClass.loadObject(".\\objects\\instruments\\seringaPronta.off", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.MF);
						
	
			Transform3D transform3D2 = new Transform3D();
			transform3D2.setScale(new Vector3d(0.01,0.01,0.01));
			transform3D2.setTranslation(new Vector3d(0.3,0.0,0.0));
			// Math.toRadians(90) gives about 1.571 radians.
			transform3D2.setRotation(new AxisAngle4d(0, 1, 0, Math.toRadians(90)));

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
		new Teste20(canvas3D);

		JFrame jframe = new JFrame("Teste20");
		Container container = jframe.getContentPane();

		canvas3D.addKeyListener(keyboard);
		container.add(canvas3D);
		jframe.setSize(1000, 800);
		jframe.setVisible(true);
		jframe.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
	}
}
