/*
 * Builds a scene with a deformable organ loaded from an MF-format .off file, a second mesh loaded
 * from .obj, and a syringe instrument, then opens it in a 1000x800 window. The constructor loads
 * and places each object with its own scale and translation. It then wires a CollisionJava node to
 * the first organ's shape, to both organs, to the instrument and to this environment, and hands
 * that node a DeformacaoNova built on the first organ's MfLoader. The loader must have its shape
 * set and its cells initialised before the deformation object is built, and its area computation
 * runs last. Any exception ends construction at that step.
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

public class Out18_CorOff extends Environment {

	/**
	 * organs[0] is the mesh the collision node is built on and whose loader feeds the deformation;
	 * organs[1] is also passed to the collision node but is made non-collidable.
	 */
	private Object3D organs[];
	private Object3D instrument;
	private static Keyboard kb = null;

	public Out18_CorOff(Canvas3D canvas3D) {

		super(canvas3D, false, " Negra ", " Direcional ");

		try {
			organs = new Object3D[2];

			// The MF file type matters here: the later cast of loaderObject to MfLoader depends on
			// it, and a ClassCastException would be caught below and end the constructor.
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama.off",
					ObjectTypeEnum.ORGAN, FileTypeEnum.MF);

			organs[0].setApplyIlumination(true);

			Transform3D organTransform = new Transform3D();

			// When a point is transformed, scale is applied before translation, so a model vertex
			// at (10, 0, 0) becomes (0.12, 0, 0) and then (0.02, -0.1, 0).
			organTransform.setScale(new Vector3d(.012, .012, .012));
			organTransform.setTranslation(new Vector3d(-.1, -.1, 0));

			// A zero angle adds no rotation, and Java 3D's setRotation keeps the scale already set
			// on this transform.
			organTransform.setRotation(new AxisAngle4d(0d, 0d, 0d, 0d));

			organs[0].setTransformGroup(new TransformGroup(organTransform));

			organs[1] = FunctionsClass.loadObject("./objects/organs/mama.obj",
					ObjectTypeEnum.INTERNAL, FileTypeEnum.OBJ);

			organs[1].setApplyIlumination(true);

			Transform3D organTransform1 = new Transform3D();

			// A vertex at (1, 0, 0) of this mesh lands at (0.22, 0, 0) after scaling and at (0.42,
			// -0.07, 0) after translation.
			organTransform1.setScale(new Vector3d(.22, .22, .22));
			organTransform1.setTranslation(new Vector3d(.2, -.07, 0));

			organTransform1.setRotation(new AxisAngle4d(0d, 0d, 0d, 0d));

			organs[1].setTransformGroup(new TransformGroup(organTransform1));

			// Clearing Java 3D collidability keeps this second mesh out of the scene graph's
			// built-in collision tests.
			organs[1].getShape3d().setCollidable(false);

			instrument = FunctionsClass.loadObject(
					"./objects/instruments/seringa.obj",
					ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);

			instrument.setApplyIlumination(true);

			Transform3D instrumentTransform = new Transform3D();

			instrumentTransform.setScale(new Vector3d(.16, .16, .16));
			// A syringe vertex at (1, 0, 0) scales to (0.16, 0, 0) and then moves to (-0.44, -0.1,
			// 0).
			instrumentTransform.setTranslation(new Vector3d(-.6, -.1, 0));

			instrumentTransform.setRotation(new AxisAngle4d(0d, 0d, 0d, 0d));

			instrument.setTransformGroup(new TransformGroup(instrumentTransform));

			// collision
			CollisionJava c = new CollisionJava(organs[0].getShape3d());
			// With scheduling bounds equal to the organ's own bounds, Java 3D schedules the node
			// only while the view's activation region overlaps the organ.
			c.setSchedulingBounds(organs[0].getShape3d().getBounds());
			// The first organ is made non-collidable for Java 3D's own checks only after the
			// CollisionJava node has been created on its shape.
			organs[0].getShape3d().setCollidable(false);
				
			new Parameters();
			// The same value of 100 goes both to the DeformacaoNova constructor and to
			// setForcaSegundaCamada below.
			float forcaCoulomb = 100;
			
			MfLoader ldr = ( MfLoader ) organs[0].loaderObject;
			// setShape has to come before inicializaCelulasVertices so the initialisation works on
			// the organ's Shape3D; DeformacaoNova is then built on this same prepared loader.
			ldr.setShape( organs[0].getShape3d() );
			ldr.inicializaCelulasVertices();
			DeformacaoNova def = new DeformacaoNova( (MfLoader)organs[0].loaderObject, forcaCoulomb);
			// Each of the three arrays holds a single element equal to pk, 0.1f; they are separate
			// arrays, so writing to one does not change the others.
			float pk = 0.1f;
			float minDist[] = new float[]{pk};
			float maxDist[] = new float[]{pk};
			float forcaDeform[] = new float[]{pk};
			def.setParametros(minDist, maxDist, forcaDeform);
			c.setNovaDeformacao(def);
			
			def.setForcaSegundaCamada(forcaCoulomb);
			
			def.nome = "mama orgao";
			
			// The collision node receives the whole organs array, including the second,
			// non-collidable mesh.
			c.setObjetoInterseccao(organs);

			c.setAplicacao(this);

			c.setInstrumento(instrument);

			BranchGroup bg = new BranchGroup();

			bg.addChild(c);

			// ALLOW_DETACH must be set before addBranchGraph makes the branch live, because Java
			// 3D rejects capability changes on live nodes; it lets the branch given to
			// setBranchColisao be detached later.
			bg.setCapability(BranchGroup.ALLOW_DETACH);

			c.setBranchColisao(bg);

			super.myLocale.addBranchGraph(bg);

			this.add(organs[0]);

			this.add(organs[1]);

			super.setCor("instrumento");

			this.add(instrument);

			// calculaAreasAV runs only after all three objects are added and the deformation is
			// wired to the collision node.
			ldr.calculaAreasAV();
			// The mouse handler receives the instrument's transform group, the one that carries
			// the scale and translation set above.
			TMouse movimentaInstr =  new TMouse(instrument.getTransformGroup(),super.myLocale);

		} catch (Exception e) {
			// Any exception, such as an unreadable file or a failed cast, prints its trace and
			// ends the constructor; objects already added stay, and main still opens the window.
			e.printStackTrace();
			return;
		}
	}

	public static void main(String args[]) {

		// A default GraphicsConfigTemplate3D lets getBestConfiguration pick the default screen's
		// best 3D-capable configuration, which the Canvas3D needs.
		GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();

		GraphicsConfiguration graphicsConfiguration = GraphicsEnvironment
				.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.getBestConfiguration(template);

		Canvas3D canvas3D = new Canvas3D(graphicsConfiguration);

		new Out18_CorOff(canvas3D);

		JFrame frame = new JFrame("Out18_CorOff");

		Container container = frame.getContentPane();

		canvas3D.addKeyListener(kb);

		container.add(canvas3D);

		frame.setSize(1000, 800);

		frame.setVisible(true);

		// EXIT_ON_CLOSE makes closing the window end the JVM.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	}

}
