package fenvotia.object.geometries;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import javax.vecmath.Point3f;

import org.junit.Test;

import fenvotia.loaders.CheLoader;

public class CheMalhaTest {

	/** Octahedron: poles 0 and 5, equator 1 2 3 4; every face outward. */
	static final String OCTAEDRO = MfMalhaTest.OCTAEDRO;

	/**
	 * Open fan of four triangles around vertex 5, listed so that both its mae triangle (the last one)
	 * and its first triangle lie inside the fan.
	 */
	static final String LEQUE = "OFF\n6 4 0\n1 0 0\n0 1 0\n-1 0 0\n0 -1 0\n1 -1 0\n0 0 0\n"
			+ "3 5 1 2\n3 5 3 4\n3 5 0 1\n3 5 2 3\n";

	static CheMalha carrega(String off) throws IOException {
		File arquivo = File.createTempFile("malha", ".off");
		arquivo.deleteOnExit();
		FileWriter w = new FileWriter(arquivo);
		w.write(off);
		w.close();
		return (CheMalha) new CheLoader().loadObject3D(arquivo.getPath()).getGeometryTemplate();
	}

	static HashSet<Integer> conjunto(Integer... v) {
		return new HashSet<Integer>(Arrays.asList(v));
	}

	static HashSet<Integer> estrela(CheMalha malha, int v) {
		return new HashSet<Integer>(malha.getStar(v, 1));
	}

	@Test
	public void estrelaNaBordaPercorreOsDoisLadosEAtualizaTodasAsCopias() throws IOException {
		CheMalha malha = carrega(LEQUE);
		assertEquals(conjunto(0, 1, 2, 3, 4, 5), estrela(malha, 5));
		Point3f novo = new Point3f(0, 0, 1);
		malha.atualizaVertices(5, novo);
		Point3f p = new Point3f();
		int copias = 0;
		for (int i = 0; i < malha.getVertexCount(); i++) {
			malha.getCoordinate(i, p);
			if (p.equals(novo))
				copias++;
		}
		assertEquals(4, copias);
	}

	@Test
	public void camadasGuardamTodosOsVerticesDaEstrela() throws IOException {
		CheMalha malha = carrega(OCTAEDRO);
		HashSet<Integer> todos = new HashSet<Integer>();
		for (ArrayList<Integer> camada : malha.getStarPorCamada(0, 2).values())
			todos.addAll(camada);
		assertEquals(conjunto(0, 1, 2, 3, 4, 5), todos);
	}

	@Test
	public void vizinhasDeUmaFaceSaoAsDoOutroLadoDeCadaSemiAresta() throws IOException {
		CheMalha malha = carrega(LEQUE);
		// face 0 is 5 1 2: its half-edge 5-1 is shared with face 2, 1-2 lies on the border, 2-5 is
		// shared with face 3
		assertEquals(Arrays.asList(2, -1, 3), malha.getNeighbors(0));
	}

	@Test
	public void verticeMovidoSaiNaCopiaComAsNovasCoordenadas() throws IOException {
		CheMalha malha = carrega(OCTAEDRO);
		malha.atualizaVertices(0, new Point3f(0, 0, 2));
		new CheNivelEstrela().escreveCopia(malha);
		BufferedReader r = new BufferedReader(new FileReader("copia.off"));
		r.readLine();
		r.readLine();
		r.readLine();
		String linha = r.readLine();
		r.close();
		new File("copia.off").delete();
		assertEquals("0.0 0.0 2.0", linha);
	}
}
