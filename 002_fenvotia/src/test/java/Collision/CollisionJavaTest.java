package Collision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.util.concurrent.atomic.AtomicInteger;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JFrame;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import obdaRex.DeformacaoNova;
import util.FileTypeEnum;
import util.ObjectTypeEnum;
import wizard.FunctionsClass;
import fenvotia.Environment;
import fenvotia.TMouse;
import fenvotia.loaders.MfLoader;
import fenvotia.object.Object3D;

/** Out18_CorOff's scene: the syringe is moved into the organ as a right-button drag moves it. */
public class CollisionJavaTest {

	private JFrame janela;
	private Environment env;
	private Object3D orgao, instrumento;
	private CollisionJava cd;
	private DeformacaoNova def;
	private final AtomicInteger entradas = new AtomicInteger();

	@Before
	public void cena() throws Exception {
		CollisionJava.colidiu = 0;
		CollisionJava.primeiraColisao = false;
		Canvas3D c = new Canvas3D(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.getBestConfiguration(new GraphicsConfigTemplate3D()));
		env = new Environment(c, false);
		orgao = FunctionsClass.loadObject("./objects/organs/mama.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
		Transform3D t = new Transform3D();
		t.setScale(.012);
		t.setTranslation(new Vector3d(-.1, -.1, 0));
		orgao.setTransformGroup(new TransformGroup(t));
		instrumento = FunctionsClass.loadObject("./objects/instruments/seringa.obj", ObjectTypeEnum.INSTRUMENT,
				FileTypeEnum.OBJ);
		t = new Transform3D();
		t.setScale(.16);
		t.setTranslation(new Vector3d(-.6, -.1, 0));
		instrumento.setTransformGroup(new TransformGroup(t));

		cd = new CollisionJava(orgao.getShape3d());
		cd.setSchedulingBounds(orgao.getShape3d().getBounds());
		orgao.getShape3d().setCollidable(false);
		MfLoader ldr = (MfLoader) orgao.loaderObject;
		ldr.setShape(orgao.getShape3d());
		ldr.inicializaCelulasVertices();
		// A touch without force: the deformation leaves every vertex where it is.
		def = new DeformacaoNova(ldr, 0f);
		cd.setNovaDeformacao(def);
		cd.setInstrumento(instrumento);
		cd.setCollisionListener(pos -> entradas.incrementAndGet());
		BranchGroup bg = new BranchGroup();
		bg.addChild(cd);
		env.myLocale.addBranchGraph(bg);
		env.add(orgao);
		env.add(instrumento);
		ldr.calculaAreasAV();

		janela = new JFrame();
		janela.add(c);
		janela.setSize(500, 400);
		janela.setVisible(true);
	}

	@After
	public void fecha() {
		janela.dispose();
	}

	/** Moves the syringe right along y = -0.1 from x, as a drag does, until the organ is entered. */
	private void entra(double x) throws InterruptedException {
		int antes = entradas.get();
		for (; x < 0.2 && entradas.get() == antes; x += 0.01) {
			instrumento.setTranslationTransformGroup(new Vector3d(x, -.1, 0));
			Thread.sleep(100);
		}
		assertTrue(entradas.get() > antes);
	}

	private Vector3f posicaoDoInstrumento() {
		Transform3D t = new Transform3D();
		instrumento.getTransformGroup().getTransform(t);
		Vector3f v = new Vector3f();
		t.get(v);
		return v;
	}

	@Test
	public void toqueSemForcaDeixaAMalhaComoFoiCarregada() throws Exception {
		Point3f[] antes = ((MfLoader) orgao.loaderObject).malha.getVertices();
		Point3f[] copia = new Point3f[antes.length];
		for (int i = 0; i < antes.length; i++)
			copia[i] = new Point3f(antes[i]);

		entra(-.6);
		Thread.sleep(500);

		for (int i = 0; i < copia.length; i++)
			assertEquals("vertice " + i, copia[i], ((MfLoader) orgao.loaderObject).malha.getVertex(i));
	}

	@Test
	public void cadaEntradaComMouseLevaOInstrumentoAoVerticeTocado() throws Exception {
		cd.setMouse(new TMouse(instrumento.getTransformGroup(), env.myLocale));

		entra(-.6);
		assertTrue(new Vector3f(def.pA_ForcaInicial[0]).epsilonEquals(posicaoDoInstrumento(), 1e-5f));

		// Out of the organ and in again.
		instrumento.setTranslationTransformGroup(new Vector3d(-1.5, -.1, 0));
		Thread.sleep(1000);
		entra(-.6);
		assertTrue(new Vector3f(def.pA_ForcaInicial[0]).epsilonEquals(posicaoDoInstrumento(), 1e-5f));
	}
}
