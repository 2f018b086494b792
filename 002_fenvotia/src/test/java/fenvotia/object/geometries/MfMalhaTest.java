/*
 * Writes small OFF meshes to temporary files, loads them with MfLoader, and checks MfMalha's
 * mates, stars, layers, neighbours and vertex updates. The closed octahedron has six vertices and
 * eight outward faces, and a three-triangle fan tests an open border. copias counts the corners of
 * drawn triangles that stand at a point, so a vertex shared by four faces counts four.
 */
package fenvotia.object.geometries;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

import fenvotia.loaders.CheLoader;
import fenvotia.loaders.MfLoader;

public class MfMalhaTest {

	/** Octahedron: poles 0 and 5, equator 1 2 3 4; every face outward. */
	static final String OCTAEDRO = "OFF\n6 8 0\n0 0 1\n1 0 0\n0 1 0\n-1 0 0\n0 -1 0\n0 0 -1\n"
			+ "3 0 1 2\n3 0 2 3\n3 0 3 4\n3 0 4 1\n3 5 2 1\n3 5 3 2\n3 5 4 3\n3 5 1 4\n";

	static File arquivo(String off) throws IOException {
		File arquivo = File.createTempFile("malha", ".off");
		// The files are removed when the JVM exits, not after each test.
		arquivo.deleteOnExit();
		FileWriter w = new FileWriter(arquivo);
		w.write(off);
		w.close();
		return arquivo;
	}

	static MfMalha carrega(String off) throws IOException {
		MfLoader loader = new MfLoader();
		loader.load(arquivo(off).getPath());
		return loader.malha;
	}

	static HashSet<Integer> conjunto(ArrayList<Integer> l) {
		return new HashSet<Integer>(l);
	}

	/** How many corners of the drawn triangles stand at p. */
	static int copias(javax.media.j3d.TriangleArray malha, javax.vecmath.Point3f p) {
		javax.vecmath.Point3f q = new javax.vecmath.Point3f();
		int copias = 0;
		// Counts by exact Point3f equality over every drawn vertex.
		for (int i = 0; i < malha.getVertexCount(); i++) {
			malha.getCoordinate(i, q);
			if (q.equals(p))
				copias++;
		}
		return copias;
	}

	@Test
	public void matesSaoAsCelulasDoOutroLadoDeCadaAresta() throws IOException {
		MfMalha malha = carrega(OCTAEDRO);
		for (int c = 0; c < malha.celula.size(); c++) {
			MfFace face = malha.celula.get(c);
			for (int i = 0; i < 3; i++) {
				// In the closed octahedron every mate index is a real cell, so get never receives
				// −1 here.
				MfFace mate = malha.celula.get(face.getMates()[i]);
				// the mate in slot i shares the edge opposite corner i and not corner i
				assertEquals(-1, mate.getId(face.getVertex(i)));
				assertEquals(face.getVertex((i + 1) % 3), mate.getVertex(mate.getId(face.getVertex((i + 1) % 3))));
				assertEquals(true, mate.getId(face.getVertex((i + 2) % 3)) >= 0);
			}
		}
	}

	@Test
	public void estrelaDeNivelUmEOAnelDeVizinhos() throws IOException {
		MfMalha malha = carrega(OCTAEDRO);
		// The level 1 star of pole 0 is the pole plus its four equator neighbours. For equator
		// vertex 2, it is the vertex, its equator neighbours 1 and 3, and both poles.
		assertEquals(new HashSet<Integer>(Arrays.asList(0, 1, 2, 3, 4)), conjunto(malha.getStar(0, 1)));
		assertEquals(new HashSet<Integer>(Arrays.asList(2, 0, 1, 3, 5)), conjunto(malha.getStar(2, 1)));
		// At level 2 the star reaches all six vertices, and the layers from getStarPorCamada
		// together hold the same six.
		assertEquals(6, conjunto(malha.getStar(0, 2)).size());
		HashSet<Integer> camadas = new HashSet<Integer>();
		for (ArrayList<Integer> camada : malha.getStarPorCamada(0, 2).values())
			camadas.addAll(camada);
		assertEquals(6, camadas.size());
	}

	@Test
	public void estrelaNaBordaPercorreOsDoisLados() throws IOException {
		// fan of three triangles around vertex 0, open between 1 and 4
		MfMalha malha = carrega("OFF\n5 3 0\n0 0 0\n1 0 0\n0 1 0\n-1 0 0\n0 -1 0\n"
				+ "3 0 1 2\n3 0 2 3\n3 0 3 4\n");
		// Vertex 0 is the fan's centre and the fan is open between 1 and 4, so the walk must go
		// both ways to reach 1 and 4.
		assertEquals(new HashSet<Integer>(Arrays.asList(0, 1, 2, 3, 4)), conjunto(malha.getStar(0, 1)));
		// Vertex 1 lies on the border in cell 0 alone, so its star is only that cell's corners.
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 0, 2)), conjunto(malha.getStar(1, 1)));
		// cell 1 shares edge 0-2, opposite corner 1 of cell 0
		assertEquals(Arrays.asList(-1, 1, -1), malha.getNeighbors(0));
	}

	@Test
	public void atualizaVerticesMudaTodasAsCopiasNaGeometria() throws IOException {
		MfMalha malha = carrega(OCTAEDRO);
		javax.vecmath.Point3f novo = new javax.vecmath.Point3f(0, 0, 2);
		// Vertex 0 is a corner of four faces, so four drawn copies move, and getVertex returns the
		// new point.
		malha.atualizaVertices(0, novo);
		assertEquals(4, copias(malha, novo));
		assertEquals(novo, malha.getVertex(0));
	}

	@Test
	public void verticeMovidoDevolveSuasCoordenadasEmGetCoords() throws IOException {
		MfMalha malha = carrega(OCTAEDRO);
		malha.atualizaVertices(0, new javax.vecmath.Point3f(0, 0, 2));
		// The same move seen through the vertex record, where coordinate 2 is z; the CheMalha case
		// checks the same through G.
		assertEquals(2f, malha.vertice[0].getCoords(2), 0f);
		CheMalha che = (CheMalha) new CheLoader().loadObject3D("objects/organs/mama.off").getGeometryTemplate();
		che.atualizaVertices(0, new javax.vecmath.Point3f(0, 0, 2));
		assertEquals(2f, che.G[0].getCoords(2), 0f);
	}
}
