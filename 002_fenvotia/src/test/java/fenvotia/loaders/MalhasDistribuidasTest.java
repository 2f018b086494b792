/*
 * Checks the mesh loaders against the mesh files under objects/. It runs MfLoader and CheLoader on
 * each listed OFF file and ObjLoader on each OBJ file. It also reuses one loader instance for a
 * second file and loads meshes from inside a jar placed next to them. Paths are written with
 * backslashes, so the loaders must accept them.
 */
package fenvotia.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.media.j3d.GeometryArray;
import javax.vecmath.Point3f;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import fenvotia.object.Object3D;
import fenvotia.object.geometries.MfMalha;

public class MalhasDistribuidasTest {

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	@Test
	public void cadaMalhaOffAbreComMfLoaderECheLoaderComBarrasInvertidas() {
		String[] offs = { "organs\\mama.off", "organs\\mama2537.off", "organs\\ductos.off", "organs\\cow.off",
				"organs\\elephant.off", "organs\\cowTesteObjImport.off", "instruments\\seringaPronta.off",
				"instruments\\seringaCHE.off", "instruments\\cow.off" };
		for (String nome : offs) {
			MfLoader mf = new MfLoader();
			Object3D o = mf.loadObject3D(".\\objects\\" + nome);
			assertNotNull(nome, o);
			MfMalha malha = mf.malha;
			// Each cell adds three vertices to the drawn geometry, so the vertex count is three
			// times the cell count; for example, 8 cells give 24.
			assertEquals(nome, malha.celula.size() * 3, malha.getVertexCount());
			// closed meshes: every cell has three mates
			for (int c = 0; c < malha.celula.size(); c++)
				for (int m : malha.celula.get(c).getMates())
					assertEquals(nome, true, m >= 0);
			assertNotNull(nome, new CheLoader().loadObject3D(".\\objects\\" + nome));
		}
	}

	@Test
	public void cadaMalhaObjAbreComObjLoader() {
		// Expects objects/ to hold only folders one level down, because listFiles on a plain file
		// gives null.
		for (File f : new File("objects").listFiles()) {
			for (File obj : f.listFiles()) {
				if (obj.getName().endsWith(".obj")) {
					ObjLoader loader = new ObjLoader();
					loader.setFlags(64);
					Object3D o = loader.loadObject3D(".\\objects\\" + f.getName() + "\\" + obj.getName());
					assertNotNull(obj.getName(), o);
					assertEquals(obj.getName(), true, o.getGeometryTemplate().getFaces().length > 0);
				}
			}
		}
	}

	@Test
	public void oMesmoLoaderLeASegundaMalhaComOsVerticesDela() {
		String primeira = ".\\objects\\organs\\mama.off", segunda = ".\\objects\\instruments\\seringaCHE.off";
		MfLoader mf = new MfLoader();
		// The first mesh is loaded and processed fully, so the loader holds its state when the
		// second load happens.
		mf.load(primeira);
		mf.inicializaCelulasVertices();
		mf.calculaAreasAV();
		mf.load(segunda);
		MfLoader mfNovo = new MfLoader();
		mfNovo.load(segunda);
		// After reuse, the coordinates must match those of a fresh loader, vertex by vertex.
		assertMesmasCoordenadas(mfNovo.malha, mf.malha);
		mf.inicializaCelulasVertices();
		mf.calculaAreasAV();
		// The cell-to-vertex map rebuilt for the second mesh must not be empty at vertex 0.
		assertEquals(true, mf.mapaCelulas_Vertices.get(0).size() > 0);
		CheLoader che = new CheLoader();
		che.load(primeira);
		che.load(segunda);
		CheLoader cheNovo = new CheLoader();
		cheNovo.load(segunda);
		assertMesmasCoordenadas(cheNovo.malha, che.malha);
	}

	/**
	 * Compares the vertex counts first, then each coordinate by exact Point3f equality, naming the
	 * first index that differs.
	 */
	static void assertMesmasCoordenadas(GeometryArray esperada, GeometryArray lida) {
		assertEquals(esperada.getVertexCount(), lida.getVertexCount());
		Point3f e = new Point3f(), l = new Point3f();
		for (int i = 0; i < esperada.getVertexCount(); i++) {
			esperada.getCoordinate(i, e);
			lida.getCoordinate(i, l);
			assertEquals("coordenada " + i, e, l);
		}
	}

	@Test
	public void dentroDeUmJarCadaLoaderLeAMalhaAoLadoDoJar() throws Exception {
		// the loaders and conf/fenvotia.properties in a jar, with objects/ beside the jar
		File classes = new File(CheLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		final List<String> doJar = Arrays.asList("util.FenvotiaConfigs", "fenvotia.loaders.CheLoader",
				"fenvotia.loaders.MfLoader", "fenvotia.loaders.ObjLoader");
		File jar = pasta.newFile("fenvotia.jar");
		JarOutputStream saida = new JarOutputStream(new FileOutputStream(jar));
		saida.putNextEntry(new JarEntry("conf/fenvotia.properties"));
		Files.copy(new File("conf/fenvotia.properties").toPath(), saida);
		for (String classe : doJar) {
			saida.putNextEntry(new JarEntry(classe.replace('.', '/') + ".class"));
			Files.copy(new File(classes, classe.replace('.', '/') + ".class").toPath(), saida);
		}
		saida.close();
		File organs = pasta.newFolder("objects", "organs");
		for (String nome : new String[] { "mama.off", "mama.obj" })
			Files.copy(new File("objects/organs/" + nome).toPath(), new File(organs, nome).toPath());
		// A child-first loader for the four listed classes only. They are defined from the jar
		// even though the parent also has them, so their code source is the jar. Every other class
		// is delegated as usual.
		URLClassLoader carregador = new URLClassLoader(new URL[] { jar.toURI().toURL() }) {
			@Override
			protected Class<?> loadClass(String nome, boolean resolve) throws ClassNotFoundException {
				if (!doJar.contains(nome))
					return super.loadClass(nome, resolve);
				// The per-name lock and findLoadedClass keep a second request for the same class
				// from defining it again, which would throw a LinkageError.
				synchronized (getClassLoadingLock(nome)) {
					Class<?> c = findLoadedClass(nome);
					return c != null ? c : findClass(nome);
				}
			}
		};
		String[][] casos = { { "CheLoader", "mama.off" }, { "MfLoader", "mama.off" }, { "ObjLoader", "mama.obj" } };
		for (String[] caso : casos) {
			// LoaderObject is not in the list, so the parent loads it; the cast therefore works
			// across the two loaders.
			LoaderObject loader = (LoaderObject) carregador.loadClass("fenvotia.loaders." + caso[0]).newInstance();
			assertNotNull(caso[0], loader.loadObject3D("./objects/organs/" + caso[1]));
		}
		carregador.close();
	}
}
