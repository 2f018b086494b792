/*
 * Builds and shows a Java 3D scene with one organ mesh and one instrument mesh, both at identity
 * placement. main picks the best graphics configuration of the default screen, makes a Canvas3D
 * and passes it to the constructor. The constructor loads both meshes, wraps each Transform3D in a
 * TransformGroup, adds both objects to the inherited Environment and hands the instrument's
 * TransformGroup to TMouse. main then puts the canvas in a frame and shows it.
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

public class Teste21_Org_Inst_Wireframe extends Environment {

	private Object3D[] organs;
	private Object3D instrument;
	private static Keyboard key = null;

	public Teste21_Org_Inst_Wireframe(Canvas3D c) {
		super(c, false, "  ", " Ambiente ");
		try {
			organs = new Object3D[1];
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama.off",
					ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
			// Scale 1, no translation and a zero-angle rotation keep the mesh's file coordinates
			// unchanged, and setRotation leaves the scale already set in place.
			Transform3D trans3D = new Transform3D();
			trans3D.setScale(new Vector3d(1.0, 1.0, 1.0));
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
		GraphicsConfiguration gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.getBestConfiguration(template);
		Canvas3D c = new Canvas3D(gc);
		// The environment instance is not kept, and the frame shows the canvas it was built on.
		new Teste21_Org_Inst_Wireframe(c);
		JFrame frame = new JFrame("Teste21_Org_Inst_Wireframe");
		Container contentPane = frame.getContentPane();
		c.addKeyListener(key);
		contentPane.add(c);

		frame.setSize(1000, 800);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	}
}
