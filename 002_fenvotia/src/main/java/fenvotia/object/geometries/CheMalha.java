package fenvotia.object.geometries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import javax.media.j3d.TriangleArray;
import javax.vecmath.Point3f;

/**
 * V holds three vertex indices per triangle. Half-edge h belongs to triangle h/3, and the
 * half-edge after it in that triangle is 3*(h/3)+(h+1)%3. G must be assigned, t must be positive
 * while comHash is on, and SemiArestasOpostas must have V.size() entries before the methods below
 * run. -1 marks a border half-edge for the star walkers.
 */
public class CheMalha extends TriangleArray implements GeometryTemplate{
	/*
	 * Classe herdeira de TriangleArray que implementa estruturas e funções de estruturação
	 * especiais para a estrutura ChE, como: inclusão de CheCoords, implementação da lista
	 * de vértices na estrutura ChE e as estruturas para
	 * armazenar as arestas opostas.
	 */

	public CheCoords[] G; 										//Vetor com as coordenadas dos vertices
	ArrayList<Integer> V = new ArrayList<Integer>(); 			//Apontador de semiArestas
	public boolean comHash = true;
	HashMap<Integer,LinkedList<Integer>> retas = new HashMap<Integer,LinkedList<Integer>>();
	boolean RetaMae = true;
	public int t;												// tamanho da tabela hash
	public int SemiArestasOpostas[];

	private int i=0;
	private int j=0;
	private int h=0;
	
	public CheMalha(int vertexCount, int format){
		super(vertexCount,format);
	}

	/**
	 *
	 * Método que insere os vértices no vetor de coordenadas.
	 *
	 * @param pos
	 * 			Posição que a coordenada vai ser inserida
	 * @param coordenada
	 * 			Vértice a ser inserido
	 */
	public void setCoordinates(int pos,final CheCoords coordenada){
		G[pos]=coordenada;
	}

	/**
	 *
	 * Método que insere triângulos no vetor de aresta e a aresta mãe nos vértices.
	 *
	 * @param v
	 * 			Índices dos três vértices do triângulo
	 */
	public void addSemiAresta(int[] v){
		// j counts triangles, so j*3 is always the end of V as long as V only grows here.
		V.add(j*3+0,v[0]);
		V.add(j*3+1,v[1]);
		V.add(j*3+2,v[2]);


		// A vertex keeps the half-edge of the last triangle that used it.
		if(RetaMae){
			G[v[0]].addMae(j*3+0);
			G[v[1]].addMae(j*3+1);
			G[v[2]].addMae(j*3+2);
		}
		// Runs after all three entries are in V, because each key also reads the next vertex of
		// the same triangle.
		if(comHash){
			atualizaHash(j*3+0);
			atualizaHash(j*3+1);
			atualizaHash(j*3+2);
		}

		j++;
	}


	/**
	 *
	 * Método que atualiza a hash com novas arestas.
	 *
	 * @param aresta
	 * 			Posição a ser adicionada no vetor hash
	 */
	public void atualizaHash(int aresta){
		// The key is the smaller vertex times 10 plus the larger, mod t, so both directions of an
		// edge share a bucket. Edge 3-7 gives 37; with t = 11 that is bucket 4. Edge 1-27 also
		// gives 37, so buckets must be filtered by vertices.
		int Vprox = V.get(3*(aresta/3)+((aresta+1)%3));

		if(Vprox>V.get(aresta))					//Usado sempre o menor V na hash
			h=(10*V.get(aresta)+Vprox)%t;					//Concatena os dois vértices
		else
			h=(10*Vprox+V.get(aresta))%t;					//Concatena os dois vértices

		//verificar se não está na hash
		if(!retas.containsKey(h)){
			LinkedList<Integer> reta = new LinkedList<Integer>();
			retas.put(h,reta);
		}
		retas.get(h).addFirst(aresta);
	}

	/**
	 *
	 * Método que coleta as semiArestas opostas e as adiciona no vetor, iterando sempre em todo
	 * o contéudo do vetor de arestas.
	 *
	 */
	public void addSemiArestaOposta(){

		// Brute force, O(n²). r2 is opposite r1 when it runs from r1's end vertex back to r1's
		// start. Half-edges that get no match keep their earlier value.
		for(int r1=0;r1<V.size()-1;r1++){
			boolean achou = false;
			//coleta v1, v2 de r1
			for(int r2 = 1;r2<V.size()&&!achou;r2++){
				//coleta v3,v4 de r2

				int v1 = V.get(r1);
				int v2 = V.get(3*(r2/3)+((r2+1)%3));
				int v3 = V.get(3*(r1/3)+((r1+1)%3));
				int v4 = V.get(r2);

				if(v1 == v2 && v3 == v4){
					achou = true;
					SemiArestasOpostas[r2] = r1;
					SemiArestasOpostas[r1] = r2;
				}
				}
			}
	}
	
	/**
	 *
	 * Método que coleta as semiArestas opostas através das listas guardadas na hash.
	 *
	 */
	public void addSemiArestaOpostaHash(){

		// Uses the same key as atualizaHash. The bucket exists only if comHash was on while the
		// triangles were added.
		for(int r1=0;r1<V.size()-1;r1++){
			int ha=0;
			int vAtual = V.get(r1);
			int vProx = V.get(3*(r1/3)+((r1+1)%3));
			if(vProx>vAtual)					//Usado sempre o menor V na hash
				ha=(10*vAtual+vProx)%t;					//Concatena os dois vértices
			else
				ha=(10*vProx+vAtual)%t;					//Concatena os dois vértices

			boolean add = false;

				int cont=0;

				while(true){
					//coleta v3,v4 de cada Reta
					int cReta = retas.get(ha).get(cont);
					int v1 = V.get(3*(cReta/3)+((cReta+1)%3));
					int v2 = V.get(r1);
					int v3 = V.get(3*(r1/3)+((r1+1)%3));
					int v4 = V.get(cReta);

					//coleta v1,v2 de r1
					if(v1 == v2 && v3 == v4){
						SemiArestasOpostas[r1]=cReta;
						SemiArestasOpostas[cReta]=r1;
						add = true;
					}
					cont++;

					//confere tamanho
					if(add||cont>=retas.get(ha).size())
						break;
				}
		}
	}

	@Override
	public int[] getFaces() {
		return null;
	}

	@Override
	public Point3f getVertex(int position) {
		return G[position];
	}

	@Override
	public void setVertex(int position, Point3f vertex) {
		G[position] = (CheCoords) vertex;
	
	}

	@Override
	public Point3f[] getOriginalVertices() {
		return null;
	}

	@Override
	public HashMap<Integer, ArrayList<Integer>> getStarPorCamada(
			int vertice, int level) {
		CheNivelEstrela star = new CheNivelEstrela();
		star.camadas = new HashMap<Integer,ArrayList<Integer>>();
		star.verticesDeNivel = new ArrayList<Integer>();
		star.SemiArestasDeNivel = new ArrayList<Integer>();
		star.nivelDoVertice(level, vertice, this);
		return star.camadas;
	}

	@Override
	public ArrayList<Integer> getStar(int vertice, int level) {
		CheNivelEstrela star = new CheNivelEstrela();
		star.camadas = new HashMap<Integer,ArrayList<Integer>>();
		star.verticesDeNivel = new ArrayList<Integer>();
		star.SemiArestasDeNivel = new ArrayList<Integer>();
		star.nivelDoVertice(level, vertice, this);
		return star.verticesDeNivel;
	}

	@Override
	public void atualizaVertices(int indice, Point3f pontoNovo) {
		CheNivelEstrela star = new CheNivelEstrela();
		star.camadas = new HashMap<Integer,ArrayList<Integer>>();
		star.verticesDeNivel = new ArrayList<Integer>();
		star.SemiArestasDeNivel = new ArrayList<Integer>();
		star.nivelDoVertice(1,indice,this);

		
		// TriangleArray vertex positions equal half-edge indices, so every half-edge starting at
		// indice gets the new point.
		for(int i=0;i<star.SemiArestasDeNivel.size();i++){
			if(V.get(star.SemiArestasDeNivel.get(i))==indice){
				this.setCoordinate(star.SemiArestasDeNivel.get(i), pontoNovo);
			}
		}
		
		CheCoords novoPonto = new CheCoords(pontoNovo.x,pontoNovo.y,pontoNovo.z);
		// The field i is 0 and never changes here, so mae becomes the first half-edge collected in
		// the star.
		novoPonto.addMae(star.SemiArestasDeNivel.get(this.i));
		G[indice]=novoPonto;
	}

	@Override
	public Point3f[] getVertices() {
		return G;
	}

	@Override
	public void setVertices(Point3f[] vertices) {
		// Throws ClassCastException unless the array is a CheCoords[].
		G = (CheCoords[]) vertices;
		
	}

	@Override
	public ArrayList<Integer> getNeighbors(int face) {
		ArrayList<Integer> neighbors = new ArrayList<Integer>();
		for(int i=0;i<3;i++){
			int v = SemiArestasOpostas[3*face + i];
			neighbors.add(v == -1 ? -1 : v/3);
		}
		return neighbors;
	}
}
