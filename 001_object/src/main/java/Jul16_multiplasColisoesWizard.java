/*
 * Builds a Java 3D scene where a syringe-like instrument can collide with, and deform, an outer
 * organ mesh that holds a second, slightly larger mesh excluded from collision. The constructor
 * loads the two organ meshes through the MF loader and the instrument from OBJ, then builds a
 * CollisionJava over the outer organ's shape. It links that collision node to a DeformacaoNova
 * made from the outer organ's MfLoader, to the instrument, to the whole organs array and to this
 * environment. The collision node lives in its own detachable BranchGroup on myLocale, and the
 * three objects are then added with add. MfLoader.calculaAreasAV runs only after everything is in
 * the scene.
 */
import Collision.CollisionJava;

import obdaRex.DeformacaoNova;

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
import fenvotia.Parameters;
import fenvotia.TMouse;
import fenvotia.loaders.MfLoader;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

/**
 *
 * Colisões com o wizard: apenas o organ interage,
 * o interno não é colidível.
 */

public class Jul16_multiplasColisoesWizard extends Environment {

	private Object3D[] organs;

	private Object3D instrument;

	/**
	 * Creates a new instance of Jul16_multiplasColisoesWizard
	 */
	public Jul16_multiplasColisoesWizard(Canvas3D canvas3D) {
		// Uses the two-argument Environment constructor, unlike the other programs here.
		super(canvas3D, false);
		try {

			// Index 0 is the outer organ that collides; index 1 is the internal mesh.
			this.organs = new Object3D[2];

			this.organs[0] = FunctionsClass.loadObject(
					"./objects/organs/mama2537.off",
					ObjectTypeEnum.ORGAN,
					FileTypeEnum.MF);

			Transform3D tObject1 = new Transform3D();
			tObject1.setScale(new Vector3d(0.01, 0.01, 0.01));
			tObject1.setTranslation(new Vector3d(0.0, 0.0, 0.0));
			tObject1.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));

			this.organs[0].setTransformGroup(new TransformGroup(tObject1));

			this.organs[1] = FunctionsClass.loadObject(
					"./objects/organs/mama.off",
					ObjectTypeEnum.INTERNAL,
					FileTypeEnum.MF);

			Transform3D tInterno = new Transform3D();
			// 0.011 against the outer organ's 0.01 makes the internal mesh 10% larger on every
			// axis.
			tInterno.setScale(new Vector3d(0.011, 0.011, 0.011));
			tInterno.setTranslation(new Vector3d(0.0, 0.0, 0.0));
			tInterno.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));

			this.organs[1].setTransformGroup(new TransformGroup(tInterno));

			// Java 3D collision detection skips non-collidable nodes, so only organs[0] takes part
			// in contact.
			this.organs[1].getShape3d().setCollidable(false);

			this.instrument = FunctionsClass.loadObject(
					"./objects/instruments/seringa.obj",
					ObjectTypeEnum.INSTRUMENT,
					FileTypeEnum.OBJ);

			Transform3D tObject2 = new Transform3D();
			tObject2.setScale(new Vector3d(0.29, 0.29, 0.29));
			// Starts the instrument 0.6 units to the left of the organs, which sit at the origin.
			tObject2.setTranslation(new Vector3d(-0.6, 0.0, 0.0));
			tObject2.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));

			this.instrument.setTransformGroup(new TransformGroup(tObject2));

			CollisionJava cd = new CollisionJava(this.organs[0].getShape3d());
			// The collision behavior is scheduled only within the outer organ's bounds.
			cd.setSchedulingBounds(this.organs[0].getShape3d().getBounds());

			// Made before DeformacaoNova; the object itself is not kept.
			new Parameters();
			// The cast throws ClassCastException unless the loader really is an MfLoader;
			// organs[0] was loaded with FileTypeEnum.MF.
			cd.setNovaDeformacao(new DeformacaoNova((MfLoader) this.organs[0].loaderObject, 250.0F));
			((MfLoader) this.organs[0].loaderObject).setShape(this.organs[0].getShape3d());
			((MfLoader) this.organs[0].loaderObject).inicializaCelulasVertices();
			// The loader gets its shape before inicializaCelulasVertices runs, and both happen
			// before the instrument is handed to the collision node.
			cd.setInstrumento(this.instrument);

			//Passa por parâmetro o array onde tem a origem e o destino
			cd.setObjetoInterseccao(this.organs);

			// Gives the collision node a reference back to this environment.
			cd.setAplicacao(this);

			BranchGroup bgcd = new BranchGroup();
			bgcd.addChild(cd);
			// Capability bits cannot be changed once a node is live, so ALLOW_DETACH must be set
			// before addBranchGraph so the branch can be detached later.
			bgcd.setCapability(BranchGroup.ALLOW_DETACH);

			// The collision node keeps a reference to its own branch.
			cd.setBranchColisao(bgcd);

			// The collision branch goes live before any of the three objects are added.
			this.myLocale.addBranchGraph(bgcd);

			// The organs are added first and the instrument last.
			this.add(this.organs[0]);

			this.add(this.organs[1]);

			this.add(this.instrument);

			((MfLoader) this.organs[0].loaderObject).calculaAreasAV();

			//cria e inicia o mouse apenas para o instrumento
			new TMouse(this.instrument.getTransformGroup(), myLocale);

		} catch (Exception ex) {
			// Any failure, including a failed MfLoader cast, is only printed; main still shows the
			// window.
			ex.printStackTrace();
		}

	}

	private static Keyboard keyboard = null;

	public static void main(String[] args) {
		GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
		GraphicsConfiguration config = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration(template);
		Canvas3D canvas3D = new Canvas3D(config);
		new Jul16_multiplasColisoesWizard(canvas3D);


		javax.swing.JFrame janela = new javax.swing.JFrame("Jul16_multiplasColisoesWizard");
		Container con = janela.getContentPane();

		canvas3D.addKeyListener(keyboard);
		con.add(canvas3D);

		janela.setSize(1000, 800);
		janela.setVisible(true);
		janela.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
	}
}
