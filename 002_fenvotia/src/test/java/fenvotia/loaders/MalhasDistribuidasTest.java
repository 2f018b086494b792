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
		URLClassLoader carregador = new URLClassLoader(new URL[] { jar.toURI().toURL() }) {
			@Override
			protected Class<?> loadClass(String nome, boolean resolve) throws ClassNotFoundException {
				if (!doJar.contains(nome))
					return super.loadClass(nome, resolve);
				synchronized (getClassLoadingLock(nome)) {
					Class<?> c = findLoadedClass(nome);
					return c != null ? c : findClass(nome);
				}
			}
		};
		String[][] casos = { { "CheLoader", "mama.off" }, { "MfLoader", "mama.off" }, { "ObjLoader", "mama.obj" } };
		for (String[] caso : casos) {
			LoaderObject loader = (LoaderObject) carregador.loadClass("fenvotia.loaders." + caso[0]).newInstance();
			assertNotNull(caso[0], loader.loadObject3D("./objects/organs/" + caso[1]));
		}
		carregador.close();
	}
}
