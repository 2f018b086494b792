/*
 * Builds and shows a Java 3D scene with one organ mesh and one syringe-like instrument mesh, both
 * loaded from OFF files through FunctionsClass.loadObject. The constructor loads each object,
 * places it with its own Transform3D, sets an eye offset on the Environment, adds both objects and
 * gives the instrument's TransformGroup to a TMouse. main creates the Canvas3D first, because the
 * constructor needs it, and then puts that canvas into a 1000 by 800 JFrame.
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

/**
 * Classe reponsavel pela visualizacao estereoscopica
 *
 */
public class Teste24_Off_Estereoscopia extends Environment{

	/**
	 * Created with length one in the constructor, and only index 0 is filled.
	 */
	private Object3D[] organs;
    private Object3D instrument;

	/**
	 * Never assigned in this class, so main passes null to addKeyListener, which AWT ignores
	 * without error.
	 */
	private static Keyboard k = null;	

	/**
	 * 
	 * @param c (Canvas3D)
	 */
	public Teste24_Off_Estereoscopia(Canvas3D c){
		super(c, true, " Clara ", " Ambiente ");

		// Any exception from loading or scene building is only printed and the constructor still
		// returns, so the window shows whatever was added before the failure.
		try {
			this.organs = new Object3D[1];
			this.organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off",ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
			this.organs[0].setApplyIlumination(true);

			Transform3D t = new Transform3D();
			t.setScale(new Vector3d(0.1, 0.1, 0.1));
			t.setTranslation(new Vector3d(-6.0, 0.0, 0.0));
			// An angle of zero gives the identity rotation, so this transform only scales the
			// organ to a tenth and shifts it 6 units toward negative x.
			t.setRotation(new AxisAngle4d(0.0, 0.0, 0.00 ,0.0));
			this.organs[0].setTransformGroup(new TransformGroup(t));

			this.instrument = FunctionsClass.loadObject(".\\objects\\instruments\\seringaPronta.off", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.MF);

			t = new Transform3D();
			// The instrument uses the same 0.1 scale as the organ, so the two keep their relative
			// sizes from the files.
			t.setScale(new Vector3d(0.1, 0.1, 0.1));
			t.setTranslation(new Vector3d(0.0, 0.0, 0.0));
			t.setRotation(new AxisAngle4d(0.0, 1.0, 0.00 ,90.0));
			this.instrument.setTransformGroup(new TransformGroup(t));

			// Of these tests, only this one passes true to the Environment constructor and sets an
			// eye offset.
			super.setEyeOffset(0.017f);

			// This BranchGroup is made live empty, and nothing is attached to it afterwards.
			BranchGroup root = new BranchGroup();
			super.myLocale.addBranchGraph(root);

			this.add(organs[0]);
			this.add(instrument);

			// TMouse gets only the instrument's TransformGroup and the locale, not the organ's
			// group.
			TMouse mouse = new TMouse(this.instrument.getTransformGroup(), super.myLocale);

		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	/**
	 * Funcao de inicio do programa
	 * @param args
	 */
	public static void main(String[] args) {
		GraphicsConfigTemplate3D gc3D = new GraphicsConfigTemplate3D();
		// Picks the default screen's best configuration for a default Java 3D template; the
		// Canvas3D must be created with it.
		GraphicsConfiguration conf = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration(gc3D);
		Canvas3D c = new Canvas3D(conf);

		Teste24_Off_Estereoscopia app = new Teste24_Off_Estereoscopia(c);
		
		JFrame j = new JFrame("Teste24_Off_Estereoscopia");
		Container cn = j.getContentPane();

		c.addKeyListener(k);
		cn.add(c);

		j.setSize(1000, 800);
		j.setVisible(true);

		// Closing the window ends the JVM, and this is set after the frame is already visible.
		j.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);	
	}

}
