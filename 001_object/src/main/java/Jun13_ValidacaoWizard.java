/*
 * Opens a 1000x800 Java 3D window on the four-argument Environment constructor, attaches a new
 * BranchGroup to the inherited myLocale, and passes the instrument field's TransformGroup to
 * TMouse. main builds the Canvas3D from the best configuration the default screen offers for a
 * default GraphicsConfigTemplate3D.
 */
import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.swing.JFrame;

import fenvotia.Environment;
import fenvotia.Keyboard;
import fenvotia.TMouse;
import fenvotia.object.Object3D;

public class Jun13_ValidacaoWizard extends Environment {

	private Object3D organs[];
	private Object3D instrument;
	private static Keyboard keyboard = null;

	public Jun13_ValidacaoWizard(Canvas3D canvas) {
		super(canvas, false, " Clara ", " Ambiente ");

		try {

			BranchGroup luzes = new BranchGroup();
			super.myLocale.addBranchGraph(luzes);

			TMouse mouse = new TMouse(instrument.getTransformGroup(),
					super.myLocale);

		} catch (Exception erro) {
			// Whatever this setup throws is printed and swallowed, so main goes on to build and
			// show the frame.
			erro.printStackTrace();
		}
	}

	public static void main(String[] args) {
		GraphicsConfigTemplate3D config = new GraphicsConfigTemplate3D();
		GraphicsEnvironment ge = GraphicsEnvironment
				.getLocalGraphicsEnvironment();
		GraphicsDevice gd = ge.getDefaultScreenDevice();
		GraphicsConfiguration gc = gd.getBestConfiguration(config);

		Canvas3D canvas3D = new Canvas3D(gc);
		Jun13_ValidacaoWizard app = new Jun13_ValidacaoWizard(canvas3D);

		JFrame frame = new JFrame("Jun13_ValidacaoWizard");
		Container content = frame.getContentPane();
		canvas3D.addKeyListener(keyboard);
		content.add(canvas3D);

		frame.setSize(1000, 800);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
