/*
 * Sets up a Java 3D scene in which three copies of one organ mesh, scaled 0.028, 0.025 and 0.023
 * about the same point, form nested layers, together with an inner red mesh, an optional extra
 * mesh and an instrument. constroiApp loads and places every object, then wires a CollisionJava
 * behavior on the outer layer to a DeformacaoNova built on that layer's MfLoader. It then adds
 * objects to the scene according to corIlum. A small red sphere is hung inside the instrument's
 * transform group so it moves with the instrument. main builds four independent instances, each
 * with its own Canvas3D, locale and instrument, and shows them in a 2x2 grid from different camera
 * positions.
 */
package test;

import Collision.CollisionJava;

import com.sun.j3d.utils.geometry.Sphere;

import obdaRex.DeformacaoNova;

import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import fenvotia.Environment;
import fenvotia.Keyboard;
import fenvotia.Parameters;
import fenvotia.TMouse;
import fenvotia.loaders.MfLoader;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

public class Ago23_VariasCamadasDeformacao extends Environment {

	/**
	 * Five slots: index 0 is the outer collidable layer, 1 and 2 are smaller copies of the same
	 * mesh, 3 is an inner mesh, and 4 is filled only when corIlum is false, otherwise it stays
	 * null.
	 */
	public Object3D organs[];

	public Object3D instrument;

	/**
	 * Shared by every instance; nothing in this class assigns it, so it stays null.
	 */
	public static Keyboard keyboard = null;

	public TMouse mouse;

	/**
	 * Collision behavior bound to organs[0]'s shape; main reaches into it to attach the mouse, so
	 * it must be set by the time the constructor returns.
	 */
	public CollisionJava cd;

	/**
	 * Transform group of the marker sphere, a child of the instrument's transform group, so it
	 * follows the instrument.
	 */
	public TransformGroup transGroupEsfera;

	/**
	 * Constructor for the Application.
	 */
	public Ago23_VariasCamadasDeformacao(Canvas3D c) {
		// Passing false to constroiApp leaves layers 1 and 2 out, shows organ 4, and builds the
		// collision branch without attaching it to the locale.
		super(c, false);

		// constroi a aplicacao
		constroiApp(false);
	}

	public Ago23_VariasCamadasDeformacao(Canvas3D c, boolean corIlum) {
		// With corIlum true, all three layers are shown, organ 4 is neither loaded nor added, and
		// the collision branch is attached.
		super(c, false, "Morena", "Direcional");
		// constroi a aplicacao
		constroiApp(corIlum);
	}

	/**
	 * Order matters: organs[0] and its loader must be prepared before DeformacaoNova is built, and
	 * the instrument must be added before its branch is detached to take the sphere. Any exception
	 * is printed and swallowed, so fields meant to be set after the failing step stay null.
	 */
	private void constroiApp(boolean corIlum) {
		try {

			// [BEGIN CONSTR0I APLICACAO]

			organs = new Object3D[5];

			// primeira camada do orgao
			organs[0] = FunctionsClass.loadObject(
					"./objects/organs/mama2537.off",
					util.ObjectTypeEnum.ORGAN, util.FileTypeEnum.MF);

			Transform3D transform = new Transform3D();
			transform.setScale(new Vector3d(.028, .028, .028));
			transform.setTranslation(new Vector3d(0.2, -0.1, -.13));
			// A zero axis with a zero angle gives an identity rotation, and
			// Transform3D.setRotation keeps the scale and translation set just before, so the
			// layer is only scaled and moved.
			transform
					.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));
			organs[0].setTransformGroup(new TransformGroup(transform));

			// se for o caso, seta a apply ilumination de table
			if (corIlum)
				organs[0].setApplyIlumination(true);

			/**
			 * Segunda camada de deformacao
			 */
			organs[1] = FunctionsClass.loadObject(
					"./objects/organs/mama2537.off",
					util.ObjectTypeEnum.ORGAN, util.FileTypeEnum.MF);
			transform = new Transform3D();
			// Same translation as the first layer with a smaller scale, so this copy sits inside
			// it at 0.025/0.028, about 89% of its size.
			transform.setScale(new Vector3d(.025, .025, .025));
            transform.setTranslation(new Vector3d(0.2, -0.1, -.13));
            transform
					.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));
			organs[1].setTransformGroup(new TransformGroup(transform));

			// Inner layers are marked non-collidable so Java 3D collision tests skip them.
			organs[1].getShape3d().setCollidable(false);

			// se for o caso, seta a apply ilumination de table
			if (corIlum)
				organs[1].setApplyIlumination(true);

			// Terceira camada de deformacao
			organs[2] = FunctionsClass.loadObject(
					"./objects/organs/mama2537.off",
					util.ObjectTypeEnum.ORGAN, util.FileTypeEnum.MF);

			transform = new Transform3D();

			// About 82% of the outer layer's scale (0.023/0.028), the innermost of the three
			// copies.
			transform.setScale(new Vector3d(.023, .023, .023));
			transform.setTranslation(new Vector3d(0.2, -0.1, -.13));
			transform.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));
			organs[2].setTransformGroup(new TransformGroup(transform));

			organs[2].getShape3d().setCollidable(false);

			// se for o caso, seta a apply ilumination de table
			if (corIlum)
				organs[2].setApplyIlumination(true);

			// construindo o quarto orgao
			organs[3] = FunctionsClass.loadObject("./objects/organs/mama.off", util.ObjectTypeEnum.INTERNAL,
					util.FileTypeEnum.MF);
			transform = new Transform3D();
			transform.setScale(new Vector3d(0.0012000000000000001, 0.0012000000000000001, 0.0012000000000000001));
			transform.setTranslation(new Vector3d( 0.3, 0.0, 0.3));
			transform.setRotation(new AxisAngle4d(0.0, 0.0, 0.0, 0.0));
			organs[3].setTransformGroup(new TransformGroup(transform));
			
			organs[3].getShape3d().setCollidable(false);

			Appearance app = new Appearance();
			// ColoringAttributes gives this mesh a flat red color; the new Appearance replaces the
			// shape's current one.
			ColoringAttributes ca = new ColoringAttributes(1F, 0.0F, 0.0F,
					ColoringAttributes.FASTEST);
			app.setColoringAttributes(ca);
			organs[3].getShape3d().setAppearance(app);

			if (corIlum)
				organs[3].setApplyIlumination(true);

			// Se nao estou usando iluminacao cor, entao exiba estes objetos
			if (!corIlum) {
				// construindo o quinto orgao
				organs[4] = FunctionsClass.loadObject("./objects/organs/ductos.off",
						util.ObjectTypeEnum.INTERNAL, util.FileTypeEnum.MF);

				transform = new Transform3D();
				transform.setScale(new Vector3d(0.015, 0.015,
						0.015));
				transform.setTranslation(new Vector3d(0.30, -3.8,
						-5.15));
				// AxisAngle4d takes its angle in radians, so this is a 30-radian turn about the x
				// axis.
				transform.setRotation(new AxisAngle4d(1, 0, 0, 30.0));
				organs[4].setTransformGroup(new TransformGroup(transform));

				organs[4].getShape3d().setCollidable(false);
			}

			// construindo o instrumento
			instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj",
					util.ObjectTypeEnum.INSTRUMENT, util.FileTypeEnum.OBJ);
			transform = new Transform3D();
			transform.setScale(new Vector3d(.4, .4, .4));
			transform.setTranslation(new Vector3d(-.5, 0.0, 0.0));
			transform.setRotation(new AxisAngle4d(0.0, 0, 0.0, 0.0));

			TransformGroup transformGroupInstrument = new TransformGroup(
					transform);
			instrument.setTransformGroup(transformGroupInstrument);
			instrument.getShape3d().setCollidable(false);

			// colocando atributos de cor no instrumento
			if (corIlum) {
				instrument.setApplyIlumination(true);
			}

			// The collision behavior watches the outer layer; its scheduling bounds are copied
			// from that shape's bounds, so it is active only near the object.
			cd = new CollisionJava(organs[0].getShape3d());

			//Colocando apenas os mesmos bounds do objeto ...
			cd.setSchedulingBounds(organs[0].getShape3d().getBounds());

			// o proprio shape nao participa da colisao
			organs[0].getShape3d().setCollidable(false);

			Parameters parametros = new Parameters();

			// Forca de retaurcao de deformacao
			float forca = 2.333f;
			
			// seta a forca de restauracao para todas as camadas do objeto
			( (MfLoader)organs[0].loaderObject ).setShape( organs[0].getShape3d() );
			( (MfLoader)organs[0].loaderObject ).inicializaCelulasVertices();
			// setShape and inicializaCelulasVertices run on this loader before it is handed to
			// DeformacaoNova; the restoring force 2.333 is also reused for the second layer below.
			DeformacaoNova novaDeformacao = new DeformacaoNova(
					(MfLoader) organs[0].loaderObject, forca);

			float d[] = new float[] { 0.01f };
			float E[] = new float[] { 0.23f };
			float T[] = new float[] { 0.01f };
			// Each parameter is a one-element array, and the call order is d, T, E, so T (0.01)
			// goes second and E (0.23) third.
			novaDeformacao.setParametros(d, T, E);

			cd.setNovaDeformacao(novaDeformacao);
			novaDeformacao.setForcaSegundaCamada(forca);

			novaDeformacao.nome = "mama orgao";

			// Define o objeto que foi criado, para que possa ser usado no KD-tree
			// para montar o menor triangulo de intercepcao
			cd.setObjetoInterseccao(organs);

			// The collision behavior has just received the whole organs array, which holds a null
			// at index 4 when corIlum is true; here it gets a back-reference to this application.
			cd.setAplicacao(this);

			novaDeformacao.setModoDeformacao(3);

			BranchGroup branchColisao = new BranchGroup();

			branchColisao.addChild(cd);
			// ALLOW_DETACH lets this branch be removed after it becomes live; cd keeps a reference
			// to it.
			branchColisao.setCapability(BranchGroup.ALLOW_DETACH);
			cd.setBranchColisao(branchColisao);

			// Only the lit variant attaches the collision branch; a Java 3D behavior runs only
			// while live, so in the one-argument variant it never runs.
			if (corIlum)
				myLocale.addBranchGraph(branchColisao);

			// Which objects are added depends on corIlum: the lit variant adds layers 1 and 2, and
			// the other variant adds organ 4 instead.
			add(organs[0]);

			// Adicionado somente se estiver com cor
			if (corIlum) {
				add(organs[1]);
				add(organs[2]);
			}
			add(organs[3]);

			if (!corIlum) {
				add(organs[4]);
			}

			if (corIlum) {
				setCor("instrumento");
			}
			add(instrument);

			// esfera presa ao instrumento para controlar o movimento
			app = new Appearance();
			ca = new ColoringAttributes(1F, 0.0F, 0.0F,
					ColoringAttributes.NICEST);
			app.setColoringAttributes(ca);
			// Radius 0.01, placed one unit along -z in the instrument's local space; the
			// instrument's 0.4 scale makes that 0.4 scene units and the radius 0.004 at start.
			Sphere esfera = new Sphere(0.01f, app);
			Transform3D trans3d = new Transform3D();
			trans3d.setTranslation( new Vector3d(0,0,-1) ); 
			transGroupEsfera = new TransformGroup();
			transGroupEsfera.setTransform( trans3d );
			transGroupEsfera.addChild( esfera );
			
			// Java 3D rejects new children on a live group unless a capability allows it, so the
			// instrument's branch is taken out of the locale before the sphere is attached.
			myLocale.removeBranchGraph( instrument.getBranchGroup() );
			
			instrument.getTransformGroup().addChild( transGroupEsfera );    

			// Adds the instrument again, so its branch, now holding the sphere, is back in the
			// scene.
			add( instrument );

			this.setTransformGroupEsfera( transGroupEsfera );
			
			( (MfLoader)organs[0].loaderObject ).calculaAreasAV();

			// The instrument reaches the collision behavior last, after the area calculation on
			// the outer layer's loader.
			cd.setInstrumento(instrument);

			// [END CONSTR0I APLICACAO]

		} catch (Exception e) {
			// Errors only print, so a failed load leaves the rest of this scene unbuilt without
			// stopping the program.
			e.printStackTrace();
		}

	}

	public void setTransformGroupEsfera(TransformGroup transGroupEsfera) {
		this.transGroupEsfera = transGroupEsfera;
	}

	public void setMouse(TMouse mouse) {
		this.mouse = mouse;
	}

	public static void main(String[] arg) {
		// Getting a little bit tricky
		// Configuracao para a geformetria de tres dimensoes
		GraphicsConfigTemplate3D g3d = new GraphicsConfigTemplate3D();
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice defaultScreen = ge.getDefaultScreenDevice();
		GraphicsConfiguration gcn = defaultScreen.getBestConfiguration(g3d);

		// Criando e registrando na janela JFrame esta mesma configuracao
		JFrame frm = new JFrame("Ago23_VariasCamadasDeformacao");
		// GridLayout makes every cell the same size, so the 1350x500 frame gives each panel
		// roughly 675x250 before insets, whatever setSize is called on the panels.
		GridLayout grid = new GridLayout(2, 2);
		Container container = frm.getContentPane();
		container.setLayout(grid);
		Canvas3D c = new Canvas3D(gcn);
		// keyboard is still null here, and AWT ignores a null listener.
		c.addKeyListener(keyboard);
		Ago23_VariasCamadasDeformacao n = new Ago23_VariasCamadasDeformacao(c);

		// The mouse drives this instance's instrument transform in its own locale; only this first
		// instance passes it to the collision behavior, while the others store it on the
		// application.
		TMouse mouse = new TMouse(n.instrument.getTransformGroup(),
				n.myLocale);

		n.cd.setMouse(mouse);

		Transform3D viewXfm = new Transform3D();
		// Transform3D.set(Vector3f) gives a pure translation, placing the camera 4 units along +z;
		// the cast requires child 0 of viewBranch to be a TransformGroup.
		viewXfm.set( new Vector3f(0.0F,0.0F,4.0F) );
		TransformGroup viewBranch = (TransformGroup) n.viewBranch
				.getChild(0);
		viewBranch.setTransform(viewXfm);

		JScrollPane panelCanvas = new JScrollPane();
		panelCanvas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		panelCanvas.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		panelCanvas.setViewportView(c);
		panelCanvas.setSize(800, 640);
		container.add(panelCanvas);

		// criando o segundo canvas
		c = new Canvas3D(gcn);
		Ago23_VariasCamadasDeformacao n1 = new Ago23_VariasCamadasDeformacao(c);
		mouse = new TMouse(n1.instrument.getTransformGroup(),
				n1.myLocale);
		n1.setMouse(mouse);

		viewXfm = new Transform3D();
		// set(Vector3f) resets the rotation to identity, then setRotation keeps the translation
		// and turns the view about -y by 30 radians.
		viewXfm.set(new Vector3f(2.909F, 0, 0.9F));
		viewXfm.setRotation(new AxisAngle4d(0, -1, 0, 30.0));
		viewBranch = (TransformGroup) n1.viewBranch.getChild(0);

		viewBranch.setTransform(viewXfm);

		panelCanvas = new JScrollPane();
		panelCanvas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		panelCanvas.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		panelCanvas.setViewportView(c);
		panelCanvas.setSize(200, 160);
		container.add(panelCanvas);

		// criando o terceiro canvas
		c = new Canvas3D(gcn);
		Ago23_VariasCamadasDeformacao n2 = new Ago23_VariasCamadasDeformacao(c);
		mouse = new TMouse(n2.instrument.getTransformGroup(),
				n2.myLocale);
		n2.setMouse(mouse);

		viewXfm = new Transform3D();
		viewXfm.set(new Vector3f(1.909F, 0, 0.9F));
		viewXfm.setRotation(new AxisAngle4d(0, -1, 0, 90.0));

		viewBranch = (TransformGroup) n2.viewBranch.getChild(0);

		viewBranch.setTransform(viewXfm);

		panelCanvas = new JScrollPane();
		panelCanvas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		panelCanvas.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		panelCanvas.setViewportView(c);
		panelCanvas.setSize(200, 160);
		container.add(panelCanvas);

		// criando o quarto canvas
		c = new Canvas3D(gcn);
		Ago23_VariasCamadasDeformacao n3 = new Ago23_VariasCamadasDeformacao(c);
		mouse = new TMouse(n3.instrument.getTransformGroup(),
				n3.myLocale);
		n3.setMouse(mouse);

		viewXfm = new Transform3D();
		viewXfm.set(new Vector3f(0.0F, 0, 4.0F));
		viewXfm.setRotation(new AxisAngle4d(0, -1, 0, 60.0));

		viewBranch = (TransformGroup) n3.viewBranch.getChild(0);
		viewBranch.setTransform(viewXfm);

		panelCanvas = new JScrollPane();
		panelCanvas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		panelCanvas.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		panelCanvas.setViewportView(c);
		panelCanvas.setSize(200, 160);
		container.add(panelCanvas);

		//Ajustando tamanho da janela
		frm.setSize(1350, 500);
		// Closing the window exits the program, ending all four scenes together.
		frm.setVisible(true);
		frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	}

}
