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
import java.util.List;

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
		return (CheMalha) new CheLoader().loadObject3D(MfMalhaTest.arquivo(off).getPath()).getGeometryTemplate();
	}

	static HashSet<Integer> conjunto(Integer... v) {
		return new HashSet<Integer>(Arrays.asList(v));
	}

	/** Triangle a b c as a list that starts at its smallest vertex, keeping the orientation. */
	static List<Integer> triangulo(int a, int b, int c) {
		if (b < a && b < c)
			return Arrays.asList(b, c, a);
		if (c < a && c < b)
			return Arrays.asList(c, a, b);
		return Arrays.asList(a, b, c);
	}

	/** The mesh triangles that hold v. */
	static HashSet<List<Integer>> triangulosEmVolta(CheMalha malha, int v) {
		HashSet<List<Integer>> t = new HashSet<List<Integer>>();
		for (int h = 0; h < malha.V.size(); h += 3)
			if (malha.V.get(h) == v || malha.V.get(h + 1) == v || malha.V.get(h + 2) == v)
				t.add(triangulo(malha.V.get(h), malha.V.get(h + 1), malha.V.get(h + 2)));
		return t;
	}

	/**
	 * Reads an OFF file written by CheNivelEstrela, checks that it ends after the counted faces,
	 * deletes it, and gives its faces in mesh vertex numbers.
	 */
	static HashSet<List<Integer>> facesDoArquivo(String nome, CheMalha malha) throws IOException {
		File arquivo = new File(nome);
		BufferedReader r = new BufferedReader(new FileReader(arquivo));
		r.readLine();
		String[] cabecalho = r.readLine().trim().split(" +");
		r.readLine();
		int[] indice = new int[Integer.parseInt(cabecalho[0])];
		for (int k = 0; k < indice.length; k++) {
			String[] c = r.readLine().trim().split(" ");
			Point3f p = new Point3f(Float.parseFloat(c[0]), Float.parseFloat(c[1]), Float.parseFloat(c[2]));
			indice[k] = -1;
			for (int v = 0; v < malha.G.length; v++)
				if (malha.G[v].equals(p))
					indice[k] = v;
		}
		HashSet<List<Integer>> faces = new HashSet<List<Integer>>();
		for (int k = Integer.parseInt(cabecalho[1]); k > 0; k--) {
			String[] f = r.readLine().trim().split(" +");
			faces.add(triangulo(indice[Integer.parseInt(f[1])], indice[Integer.parseInt(f[2])], indice[Integer.parseInt(f[3])]));
		}
		String resto = r.readLine();
		r.close();
		arquivo.delete();
		assertEquals(nome, null, resto);
		return faces;
	}

	static HashSet<Integer> estrela(CheMalha malha, int v) {
		return new HashSet<Integer>(malha.getStar(v, 1));
	}

	/** Leaves a longer file where the writers put the star of 0. */
	static void arquivoAntigo() throws IOException {
		FileWriter antigo = new FileWriter("0.off");
		for (int k = 0; k < 100; k++)
			antigo.write("3  0 1 2\n");
		antigo.close();
	}

	/**
	 * Each star file, per half-edge and per vertex with and without mae, holds the triangles around
	 * its vertex.
	 */
	static void confereEstrelasEscritas(CheMalha malha) throws IOException {
		arquivoAntigo();
		new CheNivelEstrela().escreveEstrelaDoVerticePorSemiAresta(malha);
		for (int h = 0; h < malha.V.size(); h++)
			assertEquals("semiaresta " + h, triangulosEmVolta(malha, malha.V.get(h)), facesDoArquivo(h + ".off", malha));
		arquivoAntigo();
		new CheNivelEstrela().escreveEstrelaDoVerticePorVertice(malha);
		for (int v = 0; v < malha.G.length; v++)
			assertEquals("vertice " + v, triangulosEmVolta(malha, v), facesDoArquivo(v + ".off", malha));
		malha.RetaMae = false;
		arquivoAntigo();
		new CheNivelEstrela().escreveEstrelaDoVerticePorVertice(malha);
		for (int v = 0; v < malha.G.length; v++)
			assertEquals("sem mae, vertice " + v, triangulosEmVolta(malha, v), facesDoArquivo(v + ".off", malha));
	}

	@Test(timeout = 10000)
	public void estrelasEscritasNumaMalhaFechadaTerminamNosVizinhosCertos() throws IOException {
		confereEstrelasEscritas(carrega(OCTAEDRO));
	}

	@Test(timeout = 10000)
	public void estrelasEscritasNaBordaRecomecamPeloOutroLadoDoInicio() throws IOException {
		confereEstrelasEscritas(carrega(LEQUE));
	}

	@Test(timeout = 10000)
	public void estrelasEscritasComDezVerticesGuardamOCabecalhoInteiro() throws IOException {
		// bipyramid over an octagon: each pole has eight neighbours, so its star file holds ten
		// vertices
		StringBuilder off = new StringBuilder("OFF\n10 16 0\n1 1 1\n2 1 0\n2 2 0\n1 2 0\n0 2 0\n"
				+ "0 1 0\n0 0 0\n1 0 0\n2 0 0\n1 1 -1\n");
		for (int k = 1; k <= 8; k++)
			off.append("3 0 " + k + " " + (k % 8 + 1) + "\n3 9 " + (k % 8 + 1) + " " + k + "\n");
		confereEstrelasEscritas(carrega(off.toString()));
	}

	@Test
	public void estrelaNaBordaPercorreOsDoisLadosEAtualizaTodasAsCopias() throws IOException {
		CheMalha malha = carrega(LEQUE);
		assertEquals(conjunto(0, 1, 2, 3, 4, 5), estrela(malha, 5));
		Point3f novo = new Point3f(0, 0, 1);
		malha.atualizaVertices(5, novo);
		assertEquals(4, MfMalhaTest.copias(malha, novo));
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
