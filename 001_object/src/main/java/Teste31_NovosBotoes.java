/*
 * Loads an organ mesh and an instrument mesh from OFF files and shows them in a Java 3D
 * Environment. Both are shrunk to a hundredth and rotated about the y axis. An empty BranchGroup
 * is made live, both objects are added, and the instrument's TransformGroup is passed to a TMouse.
 * main creates the canvas, builds the scene on it and displays it in a 1000 by 800 frame.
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

    public class Teste31_NovosBotoes extends Environment{

	private Object3D[] organs;
    private Object3D instrument;

	/**
	 * Stays null, so the addKeyListener call in main has no effect.
	 */
	private static Keyboard k = null;	

	public Teste31_NovosBotoes(Canvas3D c){
		// Uses the two-argument Environment constructor, without the two strings the other tests
		// pass.
		super(c, false);

		try {

			//Carrega o organ
			this.organs = new Object3D[1];
			this.organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off",ObjectTypeEnum.ORGAN, FileTypeEnum.MF);

			//Define a posicao inicial e escala inicial
			Transform3D t = new Transform3D();
			// The organ and the instrument both use scale 0.01, so their relative sizes match the
			// files.
			t.setScale(new Vector3d(0.01, 0.01, 0.01));
			t.setTranslation(new Vector3d(0.0, 0.0, 0.0));
			// The axis (0, 0.01, 0) is normalized to the unit y axis when converted, so only its
			// direction matters.
			t.setRotation(new AxisAngle4d(0.0, 0.01, 0.0 ,90.0));
			this.organs[0].setTransformGroup(new TransformGroup(t));

			//Carrega o instrument
			this.instrument = FunctionsClass.loadObject(".\\objects\\instruments\\seringaPronta.off", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.MF);

			//Define a posicao inicial e escala inicial
			t = new Transform3D();
			t.setScale(new Vector3d(0.01, 0.01, 0.01));
			t.setTranslation(new Vector3d(0.0, 0.0, 0.0));
			t.setRotation(new AxisAngle4d(0.0, 0.01, 0.00 ,90.0));
			this.instrument.setTransformGroup(new TransformGroup(t));

			BranchGroup root = new BranchGroup();
			// Nothing is added to this BranchGroup before or after it goes live.
			super.myLocale.addBranchGraph(root);

			//Adiciona o organ e o instrument e a cena
			this.add(organs[0]);
			// Unlike most of these tests, the organ here is added without a setApplyIlumination
			// call.
			this.add(instrument);

			//Inicializa o mouse para interacao
			TMouse mouse = new TMouse(this.instrument.getTransformGroup(), super.myLocale);

		} catch (Exception e) {
			// An error is only printed, and the constructor returns with whatever was built so
			// far.
			e.printStackTrace();
		} 
	}

	/**
	 * Inicio do programa
	 * @param args
	 */
	public static void main(String[] args) {
		GraphicsConfigTemplate3D gc3D = new GraphicsConfigTemplate3D();
		GraphicsConfiguration conf = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration(gc3D);
		Canvas3D c = new Canvas3D(conf);

		// The scene is built on the canvas before the frame that holds it exists.
		Teste31_NovosBotoes app = new Teste31_NovosBotoes(c);
		
		JFrame j = new JFrame("Teste31_NovosBotoes");
		Container cn = j.getContentPane();

		// k is still null here, so no key listener is added.
		c.addKeyListener(k);
		cn.add(c);

		j.setSize(1000, 800);
		j.setVisible(true);

		j.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);	
	}
}
