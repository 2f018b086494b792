package fenvotia.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;

import org.junit.Test;

import fenvotia.object.Object3D;
import fenvotia.object.geometries.MfMalha;

public class MalhasDistribuidasTest {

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
}
