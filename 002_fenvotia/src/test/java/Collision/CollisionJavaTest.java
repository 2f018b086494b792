/*
 * Drives CollisionJava against the MF organ in a Cena window. Setup resets the detector's static
 * state and prepares the loader's cells and vertices. It then wires a zero-force DeformacaoNova,
 * the syringe and a listener that counts entries, and shows the scene. Each test slides the
 * syringe until a new entry is counted, then checks either that the mesh is unchanged or that the
 * instrument sits at the touched vertex.
 */
package Collision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import javax.media.j3d.Transform3D;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import obdaRex.DeformacaoNova;
import fenvotia.TMouse;
import fenvotia.loaders.MfLoader;

/** Out18_CorOff's detector and deformation on its organ. */
public class CollisionJavaTest {

	private Cena cena;
	private CollisionJava cd;
	private DeformacaoNova def;
	private final AtomicInteger entradas = new AtomicInteger();

	@Before
	public void cena() throws Exception {
		// These are static fields and keep their values between tests, so each setup resets them
		// before the new detector exists.
		CollisionJava.colidiu = 0;
		CollisionJava.primeiraColisao = false;
		cena = new Cena();
		cd = new CollisionJava(cena.orgao.getShape3d());
		MfLoader ldr = (MfLoader) cena.orgao.loaderObject;
		ldr.setShape(cena.orgao.getShape3d());
		ldr.inicializaCelulasVertices();
		// A touch without force: the deformation leaves every vertex where it is.
		def = new DeformacaoNova(ldr, 0f);
		cd.setNovaDeformacao(def);
		cd.setInstrumento(cena.instrumento);
		cd.setCollisionListener(pos -> entradas.incrementAndGet());
		cena.mostra(cd);
		ldr.calculaAreasAV();
	}

	@After
	public void fecha() {
		cena.janela.dispose();
	}

	/** Moves the syringe right along y = -0.1 from x, as a drag does, until the organ is entered. */
	private void entra(double x) throws InterruptedException {
		int antes = entradas.get();
		// Steps of 0.01 every 100 ms. Starting from -0.6 this gives about 80 steps before x
		// reaches 0.2, and the loop stops at the first new entry.
		for (; x < 0.2 && entradas.get() == antes; x += 0.01) {
			cena.move(x, -.1);
			Thread.sleep(100);
		}
		assertTrue(entradas.get() > antes);
	}

	private Vector3f posicaoDoInstrumento() {
		Transform3D t = new Transform3D();
		cena.instrumento.getTransformGroup().getTransform(t);
		Vector3f v = new Vector3f();
		t.get(v);
		return v;
	}

	@Test
	public void toqueSemForcaDeixaAMalhaComoFoiCarregada() throws Exception {
		Point3f[] antes = ((MfLoader) cena.orgao.loaderObject).malha.getVertices();
		// Each point is copied so the comparison holds the values as loaded.
		Point3f[] copia = new Point3f[antes.length];
		for (int i = 0; i < antes.length; i++)
			copia[i] = new Point3f(antes[i]);

		entra(-.6);
		Thread.sleep(500);

		for (int i = 0; i < copia.length; i++)
			assertEquals("vertice " + i, copia[i], ((MfLoader) cena.orgao.loaderObject).malha.getVertex(i));
	}

	@Test
	public void cadaEntradaComMouseLevaOInstrumentoAoVerticeTocado() throws Exception {
		cd.setMouse(new TMouse(cena.instrumento.getTransformGroup(), cena.env.myLocale));

		entra(-.6);
		// The first point of pA_ForcaInicial is compared with the translation of the syringe's
		// transform.
		assertTrue(new Vector3f(def.pA_ForcaInicial[0]).epsilonEquals(posicaoDoInstrumento(), 1e-5f));

		// Out of the organ and in again.
		cena.move(-1.5, -.1);
		// A one-second wait lets the scene see the syringe leave before the next entry is counted.
		Thread.sleep(1000);
		entra(-.6);
		assertTrue(new Vector3f(def.pA_ForcaInicial[0]).epsilonEquals(posicaoDoInstrumento(), 1e-5f));
	}
}
