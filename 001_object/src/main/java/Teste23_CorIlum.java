/*
 * Builds and shows a Java 3D scene holding one organ mesh, shrunk to a fifth of its size, and one
 * instrument mesh at its file size. The constructor receives the Canvas3D made in main and loads
 * both meshes. It gives each mesh a TransformGroup built from its own Transform3D, adds both to
 * the inherited Environment and passes the instrument's TransformGroup and the locale to TMouse.
 * main then places the canvas in a 1000 by 800 frame.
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
import javax.swing.WindowConstants;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Vector3d;

import util.FileTypeEnum;
import util.ObjectTypeEnum;

import fenvotia.Environment;
import fenvotia.Keyboard;
import fenvotia.TMouse;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

public class Teste23_CorIlum extends Environment {

	private Object3D[] organs;
	private Object3D instrument;
	private static Keyboard key = null;

	public Teste23_CorIlum(Canvas3D c) {
		super(c, false, " Morena ", " Ambiente ");
		try {
			organs = new Object3D[1];
			organs[0] = FunctionsClass.loadObject(
					"./objects/organs/mama2537.off", ObjectTypeEnum.ORGAN,
					FileTypeEnum.MF);
			Transform3D trans3D = new Transform3D();
			// Uniform scale 0.2 multiplies every vertex coordinate, so a vertex at (5, 10, 0) is
			// drawn at (1, 2, 0), while translation and rotation stay neutral.
			trans3D.setScale(new Vector3d(0.2, 0.2, 0.2));
			trans3D.setTranslation(new Vector3d(0, 0, 0));
			trans3D.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));
			organs[0].setTransformGroup(new TransformGroup(trans3D));
			organs[0].setApplyIlumination(true);

			instrument = FunctionsClass.loadObject(
					"./objects/instruments/seringa.obj",
					ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
			Transform3D trans3DInst = new Transform3D();
			trans3DInst.setScale(new Vector3d(1.0, 1.0, 1.0));
			trans3DInst.setTranslation(new Vector3d(0, 0, 0));
			trans3DInst.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));
			instrument.setTransformGroup(new TransformGroup(trans3DInst));

			BranchGroup instru = new BranchGroup();
			super.myLocale.addBranchGraph(instru);
			this.add(organs[0]);
			this.add(instrument);

			new TMouse(instrument.getTransformGroup(), super.myLocale);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
		GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
		GraphicsConfiguration gc = GraphicsEnvironment
				.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.getBestConfiguration(template);
		Canvas3D c = new Canvas3D(gc);
		new Teste23_CorIlum(c);
		JFrame frame = new JFrame("Teste23_CorIlum");
		Container contentPane = frame.getContentPane();
		c.addKeyListener(key);
		contentPane.add(c);

		frame.setSize(1000, 800);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	}
}
