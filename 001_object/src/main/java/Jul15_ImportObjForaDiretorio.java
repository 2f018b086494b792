/*
 * Places an organ read from an OFF file through the MF loader and an OBJ instrument side by side
 * in a Java 3D scene, then shows it in a 1000×800 Swing window. Both objects are loaded by
 * FunctionsClass.loadObject from paths relative to the working directory, both have lighting
 * enabled, and each gets its own transform before being added. setCor runs between the organ add
 * and the instrument add. Only the instrument gets a TMouse.
 */
import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Vector3d;

import util.FileTypeEnum;
import util.ObjectTypeEnum;

import fenvotia.Environment;
import fenvotia.Keyboard;
import fenvotia.TMouse;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

public class Jul15_ImportObjForaDiretorio extends Environment {

	private Object3D[] organs;

	private Object3D instrument;

	/**
	 * Creates a new instance of Jul15_ImportObjForaDiretorio
	 */
	public Jul15_ImportObjForaDiretorio(Canvas3D canvas3D) {
		super(canvas3D, false, " Clara ", " Ambiente ");
		try {

			this.organs = new Object3D[1];

			// The .off file is read with FileTypeEnum.MF, not OBJ, so the file type chooses the
			// loader, not the file extension.
			this.organs[0] = FunctionsClass.loadObject(
					"./objects/organs/cowTesteObjImport.off",
					ObjectTypeEnum.ORGAN,
					FileTypeEnum.MF);
			this.organs[0].setApplyIlumination(true);

			Transform3D tObject1 = new Transform3D();
			tObject1.setScale(new Vector3d(1,1,1));
			// The organ sits at x = 0.3 and the instrument at x = -0.3, so their origins start 0.6
			// units apart.
			tObject1.setTranslation(new Vector3d(0.3, 0.0, 0.0));
			tObject1.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));

			this.organs[0].setTransformGroup(new TransformGroup(tObject1));

			this.instrument = FunctionsClass.loadObject(
					"./objects/instruments/seringa.obj",
					ObjectTypeEnum.INSTRUMENT,
					FileTypeEnum.OBJ);
			this.instrument.setApplyIlumination(true);

			Transform3D tObject2 = new Transform3D();
			// Scales the instrument to 42% of its loaded size on every axis.
			tObject2.setScale(new Vector3d(0.42,0.42,0.42));


			tObject2.setTranslation(new Vector3d(-0.3, 0.0, 0.0));
			// A zero axis and zero angle give identity rotation; scale and translation are kept.
			tObject2.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));

			this.instrument.setTransformGroup(new TransformGroup(tObject2));

			BranchGroup bgroup = new BranchGroup();
			// This BranchGroup has no children, so attaching it adds nothing visible to the scene.
			myLocale.addBranchGraph(bgroup);

			this.add(this.organs[0]);
			// Runs after the organ is added and before the instrument, and this order is kept.
			super.setCor("instrumento");
			this.add(this.instrument);

			//cria e inicia o mouse apenas para o instrumento
			new TMouse(this.instrument.getTransformGroup(), myLocale);
		} catch (Exception ex) {
			// Errors are only printed; the window opens with whatever was already added.
			ex.printStackTrace();
		}

	}



	private static Keyboard keyboard = null;

	public static void main(String[] args) {
		//GraphicsConfiguration -> Capabilities -> Canvas
		GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
		GraphicsConfiguration config = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration(template);
		Canvas3D canvas3D = new Canvas3D(config);
		new Jul15_ImportObjForaDiretorio(canvas3D);


		javax.swing.JFrame janela = new javax.swing.JFrame("Jul15_ImportObjForaDiretorio");
		Container con = janela.getContentPane();

		canvas3D.addKeyListener(keyboard);
		con.add(canvas3D);

		janela.setSize(1000, 800);
		janela.setVisible(true);
		janela.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
	}
}
