/*
 * Deforms a mesh held by an MfLoader in response to a force at vertex vi, and in six of its solver
 * methods leaves a feedback force in forcaFinal. run() picks one of ten solver methods by
 * modoDeformacao. Each of them rebuilds the neighbour lists in vizinhos from getStar(i, 1), orders
 * vertices outward from vi with FindLevels, and repeatedly relaxes a per-vertex displacement X
 * until every listed vertex converges. The variants differ in their edge weights: inverse edge
 * length, edge length, or a spring stiffness k built from face areas and the per-layer d, T and E
 * arrays. They also differ in whether X is updated in place or from the previous sweep, and
 * whether the mesh is moved during or after the iteration. The forcaInicial overloads turn a
 * spring stretch into a Hooke force, and getNormal averages triangle normals around a vertex.
 */
package obdaRex;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import javax.media.j3d.Transform3D;
import javax.vecmath.Point3f;

import fenvotia.TMouse;
import fenvotia.loaders.MfLoader;
import fenvotia.object.Object3D;
import fenvotia.object.geometries.MfFace;

public class DeformacaoNova implements Runnable {

	/**
	 * Source of the mesh (malha), the per-vertex face lists (mapaCelulas_Vertices) and the face
	 * areas (facesArea) that every run method reads. The vertex count N is taken from
	 * malha.vertice.length at the start of each run.
	 */
	public MfLoader mFLoader = null;
	/**
	 * Force vector applied at vertex vi. run0, run2, run4 and run5 store this same object as
	 * F[vi]. run1, run6, run7 and run8 divide it by a stiffness value to seed vi's displacement,
	 * and run8 may overwrite it with a force built by forcaInicial. It has to be set before those
	 * modes run.
	 */
	private Point3f pointForca;
	private MfLoader[] loadersAplicacao;
	/**
	 * Feedback force from the last run0, run2, run3, run4, run5 or run9 call. run3 stores the
	 * F[vi] object itself; the others store a freshly summed vector.
	 */
	private Point3f forcaFinal;
	/**
	 * Callers of setModoDeformacao pass these values as numbers; changing one means changing them.
	 */
	public final int ORIGINAL_DEFORM = 1, ONE_LAYER_PARAMETERS = 2, MULTI_LAYER_PARAMETERS = 3,
			MULTI_LAYER_PARAMETERS_NODULE = 4, STEP_DEFORM = 5, ORIGINAL_DEFORM_2 = 6, NEW_DEFORM = 7,
			NEW_DEFORM_PARAMETERS = 8, MULTI_LAYER_PARAMETERS_NEW = 9, MULTI_LAYER_PARAMETERS_NEIGHBORS = 10;

	public void executaDeformacao(DeformacaoNova novaDeformacao) {
	}

	/**
	 * Index of the vertex where the force acts and the root of the breadth-first ordering in
	 * FindLevels; it must be a valid vertex index. Constructors without a vertex argument leave it
	 * at 0.
	 */
	private int vi;
	public String nome = "";
	private float forca = 0;

	/**
	 * Nodule values that run() forwards to run4 and run5. areaNodulo replaces the a0/aE area ratio
	 * in the stiffness of the layer at indiceNodulo, and somaAreasAdjacentesNodulo replaces the
	 * face-area sum in that layer's mass term.
	 */
	private double areaNodulo = 0, somaAreasAdjacentesNodulo = 0;
	private int indiceNodulo = 0;
	/**
	 * Per-layer arrays set together by setParametros. run() uses d.length as the layer count and
	 * reads T and E at the same indices. forcaInicial(int, int, Point3f) reads E[0] and T[0] from
	 * these fields whatever arrays a run method was given.
	 */
	public float[] d, T, E;
	/**
	 * Defaults to ORIGINAL_DEFORM, so run() calls run0 unless setModoDeformacao picks another
	 * mode.
	 */
	public int modoDeformacao = ORIGINAL_DEFORM;
	public float forcaSegundaCamada = 2.333f;
	
	/** Define os parametros d, T e E de cada camada **/
	public void setParametros(float d[], float T[], float E[]) {
		// The caller's arrays are kept by reference, so later edits to them show up in the next
		// run. Leaving any of the three null makes the parameterised modes fall back to their
		// simpler solver.
		this.d = d;
		this.T = T;
		this.E = E;
	}
	
	public float getForcaSegundaCamada() {
		return forcaSegundaCamada;
	}

	public void setForcaSegundaCamada(float forcaSegundaCamada) {
		this.forcaSegundaCamada = forcaSegundaCamada;
	}

	public int getModoDeformacao() {
		return modoDeformacao;
	}

	public void setModoDeformacao(int modoDeformacao) {
		this.modoDeformacao = modoDeformacao;
	}

	public double getAreaNodulo() {
		return areaNodulo;
	}

	public void setAreaNodulo(double areaNodulo) {
		this.areaNodulo = areaNodulo;
	}

	public double getSomaAreasAdjacentesNodulo() {
		return somaAreasAdjacentesNodulo;
	}

	public void setSomaAreasAdjacentesNodulo(double somaAreasAdjacentesNodulo) {
		this.somaAreasAdjacentesNodulo = somaAreasAdjacentesNodulo;
	}

	public int getIndiceNodulo() {
		return indiceNodulo;
	}

	public void setIndiceNodulo(int indiceNodulo) {
		this.indiceNodulo = indiceNodulo;
	}

	public Point3f getPointForca() {
		return pointForca;
	}

	public void setPointForca(Point3f pointForca) {
		this.pointForca = pointForca;
	}

	public void setForca(float forca) {
		this.forca = forca;
	}

	public float getForca() {
		return forca;
	}

	private boolean deformacao = false;
	/**
	 * Neighbour lists rebuilt at the start of every run method. FindLevels reads them, so they
	 * must be filled before it is called. The loops below skip any entry whose coordinates equal
	 * the owner's, which also keeps a zero distance out of the 1/l weights.
	 */
	ArrayList<Integer>[] vizinhos;
	/**
	 * Force array kept across calls by run3 and run8, which allocate it only when null and fill
	 * only null slots; the other run methods declare a local F that hides this field. When reused
	 * it must hold at least N entries.
	 */
	public Point3f[] F;

	public boolean isDeformacao() {
		return deformacao;
	}

	public void setDeformacao(boolean deformacao) {
		this.deformacao = deformacao;
	}

	public DeformacaoNova(MfLoader s, float forca) {
		this.mFLoader = s;
		this.forca = forca;
		vi = 0;
	}

	public DeformacaoNova(MfLoader s, int v, Point3f pointForca) {
		this.mFLoader = s;
		this.pointForca = pointForca;
		vi = v;
	}

	/**
	 * Leaves vi at 0 and pointForca null; set them before running a mode that reads the force.
	 */
	public DeformacaoNova(MfLoader s) {
		this.mFLoader = s;

	}

	public DeformacaoNova(MfLoader s, int v, float forca) {
		this.mFLoader = s;
		this.forca = forca;
		vi = v;
	}

	/**
	 * Breadth-first search from vi over vizinhos. Slot n of the result holds the vertices n edges
	 * away from vi, and the N slots are enough for the deepest possible level. Vertices not
	 * connected to vi appear in no slot. Callers flatten the slots in order until the first empty
	 * one, which puts vi first, then its neighbours, and so on outward.
	 */
	ArrayList<Integer>[] FindLevels() {
		int i, niv, N = mFLoader.malha.vertice.length, v_atual;

		boolean visitado[] = new boolean[N];

		@SuppressWarnings("unchecked")
		ArrayList<Integer>[] nil = new ArrayList[N];

		for (i = 0; i < N; i++) {
			visitado[i] = false;
			nil[i] = new ArrayList<Integer>();
		}

		// Two parallel queues carry each vertex and its depth; they are always pushed and popped
		// together, so their heads stay paired.
		Queue<Integer> fila = new LinkedList<Integer>();
		Queue<Integer> level = new LinkedList<Integer>();

		fila.add(vi);
		level.add(0);
		while (!fila.isEmpty()) {
			v_atual = fila.remove();
			niv = level.remove();

			// A vertex can be queued more than once before it is visited. FIFO order makes its
			// first removal carry its smallest depth, so later copies are dropped here.
			if (visitado[v_atual])
				continue;
			visitado[v_atual] = true;

			nil[niv].add(v_atual);
			ArrayList<Integer> aux = vizinhos[v_atual];
			for (Integer vj : aux) {
				if (!visitado[vj]) {
					fila.add(vj);
					level.add(niv + 1);
				}
			}

		}

		return nil;
	}

	/**
	 * Relaxes displacements with weights 1/l and updates X in place, so a vertex sees neighbours
	 * already updated in the same sweep. Each new X is (F[i] + Σ X[j]/l) / Σ(1/l). For example,
	 * neighbours at distances 0.5 and 1 with X of (0.3, 0, 0) and (0, 0, 0), and no force, give
	 * 0.6 / 3 = 0.2 in x. Afterwards it moves vertices, sums a feedback force into forcaFinal and
	 * prints the elapsed time.
	 */
	@SuppressWarnings("unchecked")
	public void run0() {
		long ini = System.currentTimeMillis();
		int i, j, N = mFLoader.malha.vertice.length;

		/** Definindo o vetor de forças **/
		vizinhos = new ArrayList[N];

		Point3f F[] = new Point3f[N];
		for (i = 0; i < N; i++)
			F[i] = new Point3f();
		// F[vi] shares the pointForca object; this method only reads it.
		F[vi] = pointForca;

		Point3f X[] = new Point3f[N];
		for (i = 0; i < N; i++) {
			X[i] = new Point3f();

			vizinhos[i] = mFLoader.malha.getStar(i, 1);
		}

		ArrayList<Integer>[] niveis = FindLevels();

		LinkedList<Integer> vertices = new LinkedList<Integer>();
		// Flattens the BFS levels into sweep order. Vertices unreachable from vi are never relaxed
		// and keep X = 0.
		for (i = 0; niveis[i].size() > 0; i++)
			for (j = 0; j < niveis[i].size(); j++)
				vertices.add(niveis[i].get(j));

		/** ******Método Iterativo de Jacobi****** */

		double epsilon = 1e-3;

		while (!vertices.isEmpty()) {
			double novo_desloc = 0;

			/*
			 * Calculando o ti Calculando xi
			 */

			for (int I = 0; I < vertices.size(); I++) {
				i = vertices.get(I);
				Point3f ti = new Point3f();
				float a_ii = 0;
				Point3f Vi = mFLoader.malha.getVertex(i);
				for (Integer j2 : vizinhos[i]) {
					Point3f Vj = mFLoader.malha.getVertex(j2);
					if (Vi.equals(Vj))
						continue;

					float l = Vi.distance(Vj);
					float a_ij = 1 / l;

					ti.x += a_ij * X[j2].x;
					ti.y += a_ij * X[j2].y;
					ti.z += a_ij * X[j2].z;

					// a_ii is minus the sum of the weights, so dividing by it below turns F plus
					// the weighted sum into a weighted mean.
					a_ii -= a_ij;
				}

				Point3f PosAnt = new Point3f(X[i].x, X[i].y, X[i].z);

				X[i].x = -(F[i].x + ti.x) / a_ii;
				X[i].y = -(F[i].y + ti.y) / a_ii;
				X[i].z = -(F[i].z + ti.z) / a_ii;

				float dX = PosAnt.x - X[i].x;
				float dY = PosAnt.y - X[i].y;
				float dZ = PosAnt.z - X[i].z;

				// Convergence is judged on this sweep's change in X, not on X itself.
				novo_desloc = Math.sqrt(dX * dX + dY * dY + dZ * dZ);

				if (novo_desloc < epsilon) { // condição de parada
					vertices.remove(I);
					I--;
				}
			}
		}
		

		/** Inicializa as variaveis **/

		epsilon = 0.1;
		boolean temp = true;
		double k = 0, E = 0.23, T = 0.01; // T --> espessura
		double poisson = Math.sqrt(3) / 4;
		double d = 0.01;
		double somaAj = 0;
		double L = 1;

		/** Máximo deslocamento de Um Ponto **/
		for (i = 0; i < N; i++) {
			Point3f i_ini = mFLoader.malha.getVertex(i);
			Point3f novo = new Point3f();

			/** Só atualiza o vértice se o deslocamento for maior que epsilon **/
			novo.x = i_ini.x + X[i].x;
			novo.y = i_ini.y + X[i].y;
			novo.z = i_ini.z + X[i].z;

			float dX = i_ini.x - novo.x;
			float dY = i_ini.y - novo.y;
			float dZ = i_ini.z - novo.z;

			double novo_desloc = Math.sqrt(dX * dX + dY * dY + dZ * dZ);
			// novo minus i_ini is X[i] up to rounding, so this compares |X[i]| with 0.1. Smaller
			// displacements leave the mesh unchanged, though they still count in the feedback
			// below.
			if (novo_desloc > epsilon)
				mFLoader.malha.atualizaVertices(i, novo);
		}

		System.out.println("Apos o calculo dos parametros k = " + k);

		/** Calculando o feedback **/
		Point3f total = new Point3f();

		// Sums -(X[j] - X[i]) / l over each vertex's neighbours and then over all vertices, with l
		// measured on the mesh after the update above. The total becomes forcaFinal.
		for (i = 0; i < N; i++) {
			Point3f feedback = new Point3f();

			Point3f a = mFLoader.malha.getVertex(i);
			for (j = 0; j < vizinhos[i].size(); j++) {
				Point3f b = mFLoader.malha.getVertex(vizinhos[i].get(j));
				if (a.equals(b))
					continue;

				float l = a.distance(b);
				feedback.x += (-(X[vizinhos[i].get(j)].x - X[i].x)) / l;
				feedback.y += (-(X[vizinhos[i].get(j)].y - X[i].y)) / l;
				feedback.z += (-(X[vizinhos[i].get(j)].z - X[i].z)) / l;
			}

			total.x += feedback.x;
			total.y += feedback.y;
			total.z += feedback.z;
		}

		forcaFinal = total;
		System.out.printf("Feedback: %5.2f %5.2f %5.2f\n", total.x, total.y, total.z);

		System.out.println();
		System.out.println("TEMPO");
		System.out.println((System.currentTimeMillis() - ini) + " ms");
	}

	/**
	 * Single-layer spring variant with fixed E = 0.23, T = 0.01, d = 0.01 and poisson = √3/4. Each
	 * vertex gets a stiffness k from its face areas, used as the weight of every neighbour. With n
	 * non-coincident neighbours the update is X = (F + k·ΣX[j] + c + m) / (n·k), with c and m
	 * added to every component. A vertex stops once its change is under 0.03, and the sweep count
	 * is printed.
	 */
	@SuppressWarnings("unchecked")
	public void run2() {
		long ini = System.currentTimeMillis();
		int i, j, N = mFLoader.malha.vertice.length;

		/** Definindo o vetor de forças **/
		vizinhos = new ArrayList[N];

		Point3f F[] = new Point3f[N];
		for (i = 0; i < N; i++)
			F[i] = new Point3f();
		F[vi] = pointForca;

		Point3f X[] = new Point3f[N];
		for (i = 0; i < N; i++) {
			X[i] = new Point3f();

			vizinhos[i] = mFLoader.malha.getStar(i, 1);
		}

		ArrayList<Integer>[] niveis = FindLevels();

		LinkedList<Integer> vertices = new LinkedList<Integer>();
		for (i = 0; niveis[i].size() > 0; i++)
			for (j = 0; j < niveis[i].size(); j++)
				vertices.add(niveis[i].get(j));

		/** ******Método Iterativo de Jacobi****** */

		double epsilon = 3e-2;

		boolean temp = true;
		double k = 0, E = 0.23, T = 0.01; // T --> espessura
		double poisson = Math.sqrt(3) / 4;
		float m = 0;
		float d = 0.01f;
		float somaAj = 0;
		float c = 0, M = 0;
		float L = 1;

		double somaAreas = 0;

		double novo_desloc = 0;

		boolean encontrouRigidezMola = false;

		int o = 0;
		while (!vertices.isEmpty()) {

			for (int I = 0; I < vertices.size(); I++) {

				i = vertices.get(I);
				Point3f ti = new Point3f();
				double a_ii = 0;
				Point3f Vi = mFLoader.malha.getVertex(i);
				double _a0 = 1.0, _aE = 1.0;
				boolean primeiraCelula = false;
				// Recalcula a constante de rigidez da mola e o amortecimento
				// para cada vertice
				c = 0;
				m = 0;
				k = 0;
				somaAj = 0;
				encontrouRigidezMola = false;
				for (Integer j2 : vizinhos[i]) {
					Point3f Vj = mFLoader.malha.getVertex(j2);
					if (Vi.equals(Vj))
						continue;

					L = Vi.distance(Vj); // L é a distancia entre Vi e Vj

					// This block runs once per vertex, at its first non-coincident neighbour, and
					// that k is reused for all its neighbours. For example, face areas 0.5, 0.5
					// and 0.25 give k = 0.23·0.01·0.433·(0.5/0.5 + 0.5/0.25) ≈ 0.00299 and somaAj
					// = 0.75. k, and with it a_ii, stays 0 unless the vertex has at least two
					// faces.
					if (!encontrouRigidezMola) {
						// Rigidez a partir da razao entre a area da primeira
						// face (a0) e a de cada face seguinte (aE)
						for (MfFace celula : mFLoader.mapaCelulas_Vertices.get(i)) {
							if (!primeiraCelula) {
								_a0 = mFLoader.facesArea.get(celula);
								primeiraCelula = true;
							} else {
								_aE = mFLoader.facesArea.get(celula);
								somaAj += _aE;
								k += E * T * poisson * _a0 / _aE;
							}
						}

						encontrouRigidezMola = true;
					}

					ti.x += k * X[j2].x;
					ti.y += k * X[j2].y;
					ti.z += k * X[j2].z;

					a_ii -= k;
				}

				// Mass comes from the neighbouring face areas, and damping from k, M and L, the
				// distance to the last non-coincident neighbour. With k ≈ 0.00299, somaAj = 0.75
				// and L = 1: m = 0.0025, M = 0.005 and c = 2·√(0.00299·0.005) ≈ 0.0077.
				m = d * somaAj / 3.0f;
				M = 2 * m;
				c = (float) (2 * Math.sqrt(k * M)) / L;

				Point3f PosAnt = new Point3f(X[i].x, X[i].y, X[i].z);

				X[i].x = -(F[i].x + ti.x + c + m) / (float) a_ii;
				X[i].y = -(F[i].y + ti.y + c + m) / (float) a_ii;
				X[i].z = -(F[i].z + ti.z + c + m) / (float) a_ii;

				float dX = PosAnt.x - X[i].x;
				float dY = PosAnt.y - X[i].y;
				float dZ = PosAnt.z - X[i].z;

				novo_desloc = Math.sqrt(dX * dX + dY * dY + dZ * dZ);

				// Removal plus I-- keeps the shifted vertex in this sweep, as in run0.
				if (novo_desloc < epsilon) { // condição de parada
					vertices.remove(I);
					I--;
				}
			}

			o++;

			System.out.println(o);
		}

		/** Máximo deslocamento de Um Ponto **/
		epsilon = 0.4;

		for (i = 0; i < N; i++) {
			Point3f i_ini = mFLoader.malha.getVertex(i);
			Point3f novo = new Point3f();

			/** Só atualiza o vértice se o deslocamento for maior que epsilon **/
			novo.x = i_ini.x + X[i].x;
			novo.y = i_ini.y + X[i].y;
			novo.z = i_ini.z + X[i].z;

			float dX = i_ini.x - novo.x;
			float dY = i_ini.y - novo.y;
			float dZ = i_ini.z - novo.z;

			novo_desloc = Math.sqrt(dX * dX + dY * dY + dZ * dZ);
			// Only displacements above 0.4 reach the mesh.
			if (novo_desloc > epsilon)
				mFLoader.malha.atualizaVertices(i, novo);
		}
		// k holds the value from the last vertex relaxed, since it is reset for each vertex.
		System.out.println("Apos o calculo dos parametros k = " + k);

		/** Calculando o feedback **/
		Point3f total = new Point3f();

		// Same sum as in run0, but each term is scaled by that last k instead of divided by l.
		for (i = 0; i < N; i++) {
			Point3f feedback = new Point3f();

			Point3f a = mFLoader.malha.getVertex(i);
			for (j = 0; j < vizinhos[i].size(); j++) {
				Point3f b = mFLoader.malha.getVertex(vizinhos[i].get(j));
				if (a.equals(b))
					continue;

				float l = a.distance(b);

				feedback.x += (-(X[vizinhos[i].get(j)].x - X[i].x) * k);
				feedback.y += (-(X[vizinhos[i].get(j)].y - X[i].y) * k);
				feedback.z += (-(X[vizinhos[i].get(j)].z - X[i].z) * k);
			}

			total.x += feedback.x;
			total.y += feedback.y;
			total.z += feedback.z;
		}

		forcaFinal = total;

		System.out.printf("Feedback: %5.2f %5.2f %5.2f\n", total.x, total.y, total.z);

		System.out.println();
		System.out.println("TEMPO");
		System.out.println((System.currentTimeMillis() - ini) + " ms");
		System.out.println("***********************************************************************************");
	}

	/**
	 * Two-buffer sweep with 1/l weights and no force term after the start. vi is moved first by F
	 * / Σ(1/l). Each other vertex's increment X_new is then the weighted mean of the previous
	 * sweep's X_old. Increments are added into the mesh as they are found and accumulated in
	 * X_total. A vertex leaves the list once its increment is under 1e-3.
	 */
	@SuppressWarnings("unchecked")
	public void run1() {
		long ini = System.currentTimeMillis();
		int j, N = mFLoader.malha.vertice.length;

		/** Definindo o vetor de forças **/
		vizinhos = new ArrayList[N];

		Point3f F[] = new Point3f[N];
		for (int i = 0; i < N; i++)
			F[i] = new Point3f();

		Point3f[] X_new = new Point3f[N];
		Point3f[] X_old = new Point3f[N];
		Point3f[] X_total = new Point3f[N];
		for (int i = 0; i < N; i++) {
			X_total[i] = new Point3f();
			X_old[i] = new Point3f();
			X_new[i] = new Point3f();

			vizinhos[i] = mFLoader.malha.getStar(i, 1);
		}

		ArrayList<Integer>[] niveis = FindLevels();

		ArrayList<Integer> vertices = new ArrayList<Integer>();
		for (int i = 0; niveis[i].size() > 0; i++)
			for (j = 0; j < niveis[i].size(); j++)
				vertices.add(niveis[i].get(j));

		/** ******Método Iterativo de Jacobi****** */

		double epsilon = 1e-3;

		float aux = 0;
		for (Integer j2 : vizinhos[vi]) {
			Point3f Vj_aux = mFLoader.malha.getVertex(j2);
			if (mFLoader.malha.getVertex(vi).equals(Vj_aux))
				continue;

			float l = mFLoader.malha.getVertex(vi).distance(Vj_aux);
			float a_ij = 1 / l;

			aux -= a_ij;
		}

		// Seeds vi. aux is -Σ(1/l) over its neighbours, so three neighbours at distance 1 and a
		// force of (0, 0, -0.6) give aux = -3 and a displacement of (0, 0, -0.2).
		X_old[vi].x = (-pointForca.x / aux);
		X_old[vi].y = (-pointForca.y / aux);
		X_old[vi].z = (-pointForca.z / aux);

		Point3f nova_pos = mFLoader.malha.getVertex(vi);
		nova_pos.x += X_old[vi].x;
		nova_pos.y += X_old[vi].y;
		nova_pos.z += X_old[vi].z;
		mFLoader.malha.atualizaVertices(vi, nova_pos);

		X_total[vi].x += X_old[vi].x;
		X_total[vi].y += X_old[vi].y;
		X_total[vi].z += X_old[vi].z;
		boolean primeira = true;
		while (!vertices.isEmpty()) {
			double novo_desloc = 0;

			/*
			 * Calculando o ti aplicando V1 Calculando xi1 com as posições
			 * iniciais aplicando a forca no vertice Vi usando V1
			 */

			for (int I = 0; I < vertices.size(); I++) {
				int i = vertices.get(I);
				// Skips only the first visit of the whole call, which is vi because level 0 holds
				// just vi. In later sweeps vi is relaxed like any other vertex.
				if (primeira)
					primeira = false;
				else {
					Point3f ti = new Point3f();
					float a_ii = 0;
					Point3f Vi = mFLoader.malha.getVertex(i);
					for (Integer j2 : vizinhos[i]) {
						Point3f Vj = mFLoader.malha.getVertex(j2);
						if (Vi.equals(Vj))
							continue;

						float l = Vi.distance(Vj);
						float a_ij = 1 / l;

						ti.x += a_ij * X_old[j2].x;
						ti.y += a_ij * X_old[j2].y;
						ti.z += a_ij * X_old[j2].z;

						a_ii -= a_ij;
					}

					// Calcula xi com ti
					X_new[i].x = -ti.x / a_ii;
					X_new[i].y = -ti.y / a_ii;
					X_new[i].z = -ti.z / a_ii;
					X_total[i].x += X_new[i].x;
					X_total[i].y += X_new[i].y;
					X_total[i].z += X_new[i].z;

					novo_desloc = Math.sqrt(X_new[i].x * X_new[i].x + X_new[i].y * X_new[i].y + X_new[i].z * X_new[i].z);

					if (novo_desloc < epsilon) { // condição de parada
						vertices.remove(I);
					} else {
						Point3f i_ini = mFLoader.malha.getVertex(i);
						i_ini.x += X_new[i].x;
						i_ini.y += X_new[i].y;
						i_ini.z += X_new[i].z;
						mFLoader.malha.atualizaVertices(i, mFLoader.malha.getVertex(i));
					}
				}
			}

			// X_old is replaced only after a full sweep, so every vertex in a sweep reads the same
			// previous values. This also overwrites X_old[vi] with X_new[vi], which stayed zero
			// because vi's first visit was skipped. The seeded displacement therefore feeds only
			// the first sweep.
			for (int k = 0; k < N; k++)
				X_old[k] = new Point3f(X_new[k]);

		}

		/** Fim **/
		long fim = System.currentTimeMillis();

		System.out.println("TEMPO");
		System.out.println((fim - ini) + " ms");

	}

	/**
	 * Multi-layer variant that builds one stiffness k at vi from its face areas summed over
	 * nCamadas layers, uses it as a uniform edge weight everywhere, and seeds vi with -pointForca
	 * / k. Because every weight is the same k, each vertex's increment is the plain mean of its
	 * neighbours' previous increments. Increments are added to the mesh, and a vertex leaves the
	 * list once its increment is under epsilon.
	 */
	public void run8(int nCamadas, float d[], float T[], float E[], double epsilon) {
		long ini = System.currentTimeMillis();
		int j, N = mFLoader.malha.vertice.length;

		/** Definindo o vetor de forças **/
		vizinhos = new ArrayList[N];

		if (this.F == null)
			F = new Point3f[N];
		for (int i = 0; i < N; i++)
			if (F[i] == null)
				F[i] = new Point3f();

		Point3f[] X_new = new Point3f[N];
		Point3f[] X_old = new Point3f[N];
		Point3f[] X_total = new Point3f[N];
		for (int i = 0; i < N; i++) {
			X_total[i] = new Point3f();
			X_old[i] = new Point3f();
			X_new[i] = new Point3f();

			vizinhos[i] = mFLoader.malha.getStar(i, 1);
		}

		ArrayList<Integer>[] niveis = FindLevels();

		ArrayList<Integer> vertices = new ArrayList<Integer>();
		for (int i = 0; niveis[i].size() > 0; i++)
			for (j = 0; j < niveis[i].size(); j++)
				vertices.add(niveis[i].get(j));

		/** ******Método Iterativo de Jacobi****** */

		boolean temp = true;
		double k = 0;
		double poisson = Math.sqrt(3) / 4;
		float m = 0;
		float somaAj = 0;
		float c = 0, M = 0;
		float L = 1;

		double somaAreas = 0;

		boolean encontrouRigidezMola = false;

		// Calcula a rigidez somente para o vertice vi
		
		float aux=0;
		
		Point3f Vi = mFLoader.malha.getVertex(vi);
		boolean primeiraCelula = false;
		double _a0 = 1.0, _aE = 1.0;
		
		c = 0;
		m = 0;
		k = 0;
		double ki = 0;
		somaAj = 0;
		encontrouRigidezMola = false;
		for (Integer j2 : vizinhos[vi]) {
			Point3f Vj = mFLoader.malha.getVertex(j2);
			if (Vi.equals(Vj))
				continue;

			L = Vi.distance(Vj); // L é a distancia entre Vi e Vj

			if (!encontrouRigidezMola) {

				// Rigidez a partir da razao entre a area da primeira
				// face (a0) e a de cada face seguinte (aE)
				for (MfFace celula : mFLoader.mapaCelulas_Vertices.get(vi)) {
					if (!primeiraCelula) {
						_a0 = mFLoader.facesArea.get(celula);
						primeiraCelula = true;
					} else {
						_aE = mFLoader.facesArea.get(celula);
						somaAj += _aE;
						// Each layer adds E·T·poisson·a0/aE to k. ki takes the area of the first
						// face of j2, the first non-coincident neighbour, and keeps only the last
						// layer's value.
						for (int indiceCamadas = 0; indiceCamadas < nCamadas; indiceCamadas++) {
							k += E[indiceCamadas] * T[indiceCamadas] * poisson * _a0 / _aE;
							MfFace celulaJ = mFLoader.mapaCelulas_Vertices.get(j2).get(0);
							double areaCellJ = mFLoader.facesArea.get(celulaJ);
							ki = E[indiceCamadas] * T[indiceCamadas] * poisson * _a0 / areaCellJ;
						}
					}
				}

				encontrouRigidezMola = true;
			}

		}

		// m sums d·somaAj/3 over the layers, and c adds 2√(ki·M)/L using the running m at each
		// layer.
		for (int indiceCamadas = 0; indiceCamadas < nCamadas; indiceCamadas++) {
			m += d[indiceCamadas] * somaAj / 3.0f;
			M = 2 * m;
			c += (float) (2 * Math.sqrt(ki * M)) / L;
		}

		/*
		 * 1) Ele calcula a constante de rigidez k 2) Calcula o
		 * amortecimento
		 */

		/** Calculando a força inicial **/
		if (pA_ForcaInicial[0] != null) {
			// When a grab point is set, pointForca is replaced by the sum of Hooke forces between
			// A0/A1 and each B point, with each B passed as both its rest and current position.
			// Empty B slots add a zero vector, since forcaInicial returns one for null input.
			Point3f forcaAcumulada = new Point3f();
			for (int i = 0; i < pB_ForcaInicial.length; i++) {
				Point3f forcaTemp = forcaInicial((float) k, pA_ForcaInicial[0], pA_ForcaInicial[1], pB_ForcaInicial[i],
						pB_ForcaInicial[i]);
				forcaAcumulada.x = forcaAcumulada.x + forcaTemp.x;
				forcaAcumulada.y = forcaAcumulada.y + forcaTemp.y;
				forcaAcumulada.z = forcaAcumulada.z + forcaTemp.z;
			}

			pointForca = forcaAcumulada;
			System.out.println("forca Inicial: " + pointForca.toString());
		}

		// k must be nonzero here, which needs vi to have at least two faces and at least one layer
		// with a nonzero E·T.
		X_old[vi].x = -pointForca.x / (float) k;
		X_old[vi].y = -pointForca.y / (float) k;
		X_old[vi].z = -pointForca.z / (float) k;

		Point3f nova_pos = mFLoader.malha.getVertex(vi);
		nova_pos.x += X_old[vi].x;
		nova_pos.y += X_old[vi].y;
		nova_pos.z += X_old[vi].z;
		mFLoader.malha.atualizaVertices(vi, nova_pos);

		X_total[vi].x += X_old[vi].x;
		X_total[vi].y += X_old[vi].y;
		X_total[vi].z += X_old[vi].z;
		boolean primeira = true;
		while (!vertices.isEmpty()) {
			double novo_desloc = 0;

			/*
			 * Calculando o ti aplicando V1 Calculando xi1 com as posições
			 * iniciais aplicando a forca no vertice Vi usando V1
			 */

			for (int I = 0; I < vertices.size(); I++) {

				int i = vertices.get(I);
				if (primeira)
					primeira = false;
				else {
					Point3f ti = new Point3f();
					float a_ii = 0;
					Vi = mFLoader.malha.getVertex(i);
					for (Integer j2 : vizinhos[i]) {
						Point3f Vj = mFLoader.malha.getVertex(j2);
						if (Vi.equals(Vj))
							continue;

						L = Vi.distance(Vj);

						float factorX = (Vj.x - Vi.x) * (Vj.x - Vi.x);
						float factorY = (Vj.y - Vi.y) * (Vj.y - Vi.y);
						float factorZ = (Vj.z - Vi.z) * (Vj.z - Vi.z);

						float modulo = (float) Math.sqrt(factorX + factorY + factorZ);

						// With the uniform weight k, -ti/a_ii reduces to the mean of X_old over
						// the non-coincident neighbours; for example, x values of 0.3, 0.1 and 0.2
						// give 0.2.
						double a_ij = k;

						ti.x = (float) (ti.x + a_ij * X_old[j2].x);
						ti.y = (float) (ti.y + a_ij * X_old[j2].y);
						ti.z = (float) (ti.z + a_ij * X_old[j2].z);

						a_ii -= (float) a_ij;
					}

					// Calcula xi com ti
					X_new[i].x = -ti.x / a_ii;
					X_new[i].y = -ti.y / a_ii;
					X_new[i].z = -ti.z / a_ii;
					X_total[i].x += X_new[i].x;
					X_total[i].y += X_new[i].y;
					X_total[i].z += X_new[i].z;

					novo_desloc = Math
							.sqrt(X_new[i].x * X_new[i].x + X_new[i].y * X_new[i].y + X_new[i].z * X_new[i].z);

					if (novo_desloc < epsilon) { // condição de parada
						vertices.remove(I);
					} else {
						Point3f i_ini = mFLoader.malha.getVertex(i);
						i_ini.x += X_new[i].x;
						i_ini.y += X_new[i].y;
						i_ini.z += X_new[i].z;
						mFLoader.malha.atualizaVertices(i, mFLoader.malha.getVertex(i));
					}

					// Unlike run1, X_old is refreshed after each vertex, so the next vertex in the
					// same sweep already sees this increment. Each refresh copies all N entries.
					for (int w = 0; w < N; w++) {
						X_old[w] = new Point3f(X_new[w]);
					}

				}
			}

			// The elapsed time is printed after every sweep, not only at the end.
			long fim = System.currentTimeMillis();

			System.out.println("TEMPO");
			System.out.println((fim - ini) + " ms");

		}

	}

	/**
	 * Builds the force at vi from per-edge Hooke forces, then relaxes displacements as run0 does,
	 * with 1/l weights and X updated in place. The mesh is moved only after convergence, for
	 * displacements above 0.1, and the same 1/l feedback sum as in run0 becomes forcaFinal.
	 */
	@SuppressWarnings("unchecked")
	public void run9(int nCamadas, float d[], float T[], float E[], double epsilon) {
		long ini = System.currentTimeMillis();
		int i, j, N = mFLoader.malha.vertice.length;

		/** Definindo o vetor de forças **/
		vizinhos = new ArrayList[N];

		Point3f F_Total[] = new Point3f[N];
		for (i = 0; i < N; i++)
			F_Total[i] = new Point3f();

		if (F_Total == null)

			F_Total = new Point3f[N];

		for (i = 0; i < N; i++)
			if (F_Total[i] == null)
				F_Total[i] = new Point3f();

		Point3f X[] = new Point3f[N];
		for (i = 0; i < N; i++) {
			X[i] = new Point3f();

			vizinhos[i] = mFLoader.malha.getStar(i, 1);
		}

		ArrayList<Integer>[] niveis = FindLevels();

		LinkedList<Integer> vertices = new LinkedList<Integer>();
		for (i = 0; niveis[i].size() > 0; i++)
			for (j = 0; j < niveis[i].size(); j++)
				vertices.add(niveis[i].get(j));

		/** ******Método Iterativo de Jacobi****** */

		boolean temp = true;
		double k = 0;
		double poisson = Math.sqrt(3) / 4;
		float m = 0;
		float somaAj = 0;
		float c = 0;
		float L = 1;

		boolean primeiraCelula = false;
		double _a0 = 1.0, _aE = 1.0;
		c = 0;
		m = 0;
		k = 0;
		somaAj = 0;
		// Calculando a força inicial no vertice vi
		for (Integer b : vizinhos[vi]) {
			if (b == vi)
				continue;


			if (pA_ForcaInicial != null) {
				Point3f forcaTemp = forcaInicial(vi, b, pA_ForcaInicial[1]);
				F_Total[vi].x += forcaTemp.x;
				F_Total[vi].y += forcaTemp.y;
				F_Total[vi].z += forcaTemp.z;
			}

			else {
				F_Total[vi].x += pointForca.x;
				F_Total[vi].y += pointForca.y;
				F_Total[vi].z += pointForca.z;
			}

		}
		System.out.println("forca inicial: "+F_Total[vi].toString());
		while (!vertices.isEmpty()) {

			double novo_desloc = 0;
			for (int I = 0; I < vertices.size(); I++) {

				i = vertices.get(I);
				Point3f ti = new Point3f();
				float a_ii = 0;
				Point3f Vi = mFLoader.malha.getVertex(i);
				for (Integer j2 : vizinhos[i]) {
					Point3f Vj = mFLoader.malha.getVertex(j2);
					if (Vi.equals(Vj))
						continue;

					for (int indiceCamadas = 0; indiceCamadas < nCamadas; indiceCamadas++) {
						k += calculaRigidezMola(E[indiceCamadas], T[indiceCamadas], i, j2);
					}

					for (int indiceCamadas = 0; indiceCamadas < nCamadas; indiceCamadas++) {
						m += (float) (d[indiceCamadas] * somaAj / 3.0);
						float M = 2 * m;
						c += (float) (2 * Math.sqrt(k * M)) / L;
					}

					float l = Vi.distance(Vj);
					float a_ij = 1 / l;

					ti.x = ti.x + a_ij * X[j2].x;
					ti.y = ti.y + a_ij * X[j2].y;
					ti.z = ti.z + a_ij * X[j2].z;

					a_ii -= a_ij;
				}

				Point3f PosAnt = new Point3f(X[i].x, X[i].y, X[i].z);

				// X[i] = (F_Total[i] + Σ X[j]/l) / Σ(1/l); only vi carries a force.
				X[i].x = -(F_Total[i].x + ti.x) / a_ii;
				X[i].y = -(F_Total[i].y + ti.y) / a_ii;
				X[i].z = -(F_Total[i].z + ti.z) / a_ii;

				float dX = PosAnt.x - X[i].x;
				float dY = PosAnt.y - X[i].y;
				float dZ = PosAnt.z - X[i].z;

				novo_desloc = Math.sqrt(dX * dX + dY * dY + dZ * dZ);
				System.out.println("desloc: "+novo_desloc);
				if (novo_desloc < epsilon) { // condição de parada
					vertices.remove(I);
					I--;
				} 
			}

		}

		/** Máximo deslocamento de Um Ponto **/
		epsilon = 0.1;

		for (i = 0; i < N; i++) {
			Point3f i_ini = mFLoader.malha.getVertex(i);
			Point3f novo = new Point3f();

			/** Só atualiza o vértice se o deslocamento for maior que epsilon **/
			novo.x = i_ini.x + X[i].x;
			novo.y = i_ini.y + X[i].y;
			novo.z = i_ini.z + X[i].z;

			float dX = i_ini.x - novo.x;
			float dY = i_ini.y - novo.y;
			float dZ = i_ini.z - novo.z;

			double novo_desloc = Math.sqrt(dX * dX + dY * dY + dZ * dZ);
			if (novo_desloc > epsilon)
				mFLoader.malha.atualizaVertices(i, novo);
		}

		/** Calculando o feedback **/
		Point3f total = new Point3f();

		for (i = 0; i < N; i++) {
			Point3f feedback = new Point3f();

			Point3f a = mFLoader.malha.getVertex(i);
			for (j = 0; j < vizinhos[i].size(); j++) {
				Point3f b = mFLoader.malha.getVertex(vizinhos[i].get(j));
				if (a.equals(b))
					continue;

				float l = a.distance(b);
				feedback.x += (-(X[vizinhos[i].get(j)].x - X[i].x)) / l;
				feedback.y += (-(X[vizinhos[i].get(j)].y - X[i].y)) / l;
				feedback.z += (-(X[vizinhos[i].get(j)].z - X[i].z)) / l;
			}

			total.x += feedback.x;
			total.y += feedback.y;
			total.z += feedback.z;
		}

		forcaFinal = total;
		System.out.printf("Feedback: %5.2f %5.2f %5.2f\n", total.x, total.y, total.z);

		System.out.println();
		System.out.println("TEMPO");
		System.out.println((System.currentTimeMillis() - ini) + " ms");
	}

	/**
	 * True when v_i and v_j sit at two different corners of the triangle, in either order, that
	 * is, when the face contains the edge between them.
	 */
	private boolean verificaAdjacenciaCelula(MfFace celula, int v_i, int v_j) {
		return (celula.getVertex(0) == v_i && celula.getVertex(1) == v_j)
				|| (celula.getVertex(0) == v_i && celula.getVertex(2) == v_j)
				|| (celula.getVertex(0) == v_j && celula.getVertex(1) == v_i)
				|| (celula.getVertex(0) == v_j && celula.getVertex(2) == v_i)
				|| (celula.getVertex(1) == v_i && celula.getVertex(2) == v_j)
				|| (celula.getVertex(1) == v_j && celula.getVertex(2) == v_i);
	}

	/**
	 * Stiffness of edge (v_i, v_j) as young·expessura·(areaI + areaJ)/|v_i v_j|², using the first
	 * two faces around v_i that contain the edge. For example, areas 0.5 and 0.3, length 2, young
	 * 0.23 and expessura 0.01 give 0.0023·0.8/4 = 0.00046. It returns 0 when fewer than two such
	 * faces are found, and a face of zero area counts as not found.
	 */
	private double calculaRigidezMola(float young, float expessura, int v_i, int v_j) {
		Point3f vI = mFLoader.malha.getVertex(v_i);
		Point3f vJ = mFLoader.malha.getVertex(v_j);

		double areaI = 0, areaJ = 0, distQuad = vI.distance(vJ) * vI.distance(vJ);

		for (MfFace celula : mFLoader.mapaCelulas_Vertices.get(v_i)) {
			if (areaI == 0) { // area I ainda nao foi calculada
				if (verificaAdjacenciaCelula(celula, v_i, v_j))
					areaI = mFLoader.facesArea.get(celula);
			} else if (verificaAdjacenciaCelula(celula, v_i, v_j))
				areaJ = mFLoader.facesArea.get(celula);

			if (areaI != 0 && areaJ != 0)
				return young * expessura * ((areaI + areaJ) / distQuad);

		}

		return 0;
	}

	/**
	 * Multi-layer form of run2 whose stiffness sums the area-ratio term over nCamadas layers. The
	 * update is X = -(F[i] + k·ΣX[j] + c), with no division by the diagonal. It reuses the F field
	 * across calls. After convergence it moves vertices whose displacement exceeds 0.4 and reports
	 * F[vi] as forcaFinal.
	 */
	@SuppressWarnings("unchecked")
	public void run3(int nCamadas, float d[], float T[], float E[], double epsilon) {
		long ini = System.currentTimeMillis();
		int i, j, N = mFLoader.malha.vertice.length;

		/** Definindo o vetor de forças **/
		vizinhos = new ArrayList[N];

		if (this.F == null)
			F = new Point3f[N];
		for (i = 0; i < N; i++)
			if (F[i] == null)
				F[i] = new Point3f();

		Point3f X[] = new Point3f[N];
		for (i = 0; i < N; i++) {
			X[i] = new Point3f();

			vizinhos[i] = mFLoader.malha.getStar(i, 1);
		}

		ArrayList<Integer>[] niveis = FindLevels();

		LinkedList<Integer> vertices = new LinkedList<Integer>();
		for (i = 0; niveis[i].size() > 0; i++)
			for (j = 0; j < niveis[i].size(); j++)
				vertices.add(niveis[i].get(j));

		/** ******Método Iterativo de Jacobi****** */

		boolean temp = true;
		double k = 0;
		double poisson = Math.sqrt(3) / 4;
		float m = 0;
		float somaAj = 0;
		float c = 0, M = 0;
		float L = 1;

		double somaAreas = 0;

		boolean encontrouRigidezMola = false;

		int o = 0;
		while (!vertices.isEmpty()) {

			double novo_desloc = 0;
			for (int I = 0; I < vertices.size(); I++) {

				i = vertices.get(I);
				Point3f ti = new Point3f();
				double a_ii = 0;
				Point3f Vi = mFLoader.malha.getVertex(i);
				boolean primeiraCelula = false;
				double _a0 = 1.0, _aE = 1.0;

				// Recalcula a constante de rigidez da mola e o amortecimento
				// para cada vertice
				c = 0;
				m = 0;
				k = 0;
				somaAj = 0;
				encontrouRigidezMola = false;
				for (Integer j2 : vizinhos[i]) {
					Point3f Vj = mFLoader.malha.getVertex(j2);
					if (Vi.equals(Vj))
						continue;

					L = Vi.distance(Vj);

					if (!encontrouRigidezMola) {

						// Rigidez a partir da razao entre a area da primeira
						// face (a0) e a de cada face seguinte (aE)
						for (MfFace celula : mFLoader.mapaCelulas_Vertices.get(i)) {
							if (!primeiraCelula) {
								_a0 = mFLoader.facesArea.get(celula);
								primeiraCelula = true;
							} else {
								_aE = mFLoader.facesArea.get(celula);
								somaAj += _aE;
								for (int indiceCamadas = 0; indiceCamadas < nCamadas; indiceCamadas++) {
									k += E[indiceCamadas] * T[indiceCamadas] * poisson * _a0 / _aE;
								}
							}
						}

						encontrouRigidezMola = true;
					}

					ti.x = (float) (ti.x + k * X[j2].x);
					ti.y = (float) (ti.y + k * X[j2].y);
					ti.z = (float) (ti.z + k * X[j2].z);

					a_ii -= k;
				}

				// Mass and damping are summed over the layers with the running m; for example, d =
				// {0.01, 0.02} and somaAj = 0.75 give m = 0.0025 and then 0.0075.
				for (int indiceCamadas = 0; indiceCamadas < nCamadas; indiceCamadas++) {
					m += (float) (d[indiceCamadas] * somaAj / 3.0);
					M = 2 * m;
					c += (float) (2 * Math.sqrt(k * M)) / L;
				}

				// This runs on every vertex visit, so F[vi] gains the force once per visit, and
				// because F is a field it keeps what earlier calls added. While pA_ForcaInicial
				// holds only empty slots, forcaInicial returns zero and nothing is added.
				if (pA_ForcaInicial != null) {

					Point3f forcaInicial = forcaInicial((float) k, pA_ForcaInicial[0], pA_ForcaInicial[1],
							pB_ForcaInicial[0], pB_ForcaInicial[0]);

					F[vi].x += forcaInicial.x;
					F[vi].y += forcaInicial.y;
					F[vi].z += forcaInicial.z;

				}

				else {
					F[vi].x += pointForca.x;
					F[vi].y += pointForca.y;
					F[vi].z += pointForca.z;
				}

				Point3f PosAnt = new Point3f(X[i].x, X[i].y, X[i].z);

				X[i].x = -(F[i].x + ti.x + c);
				X[i].y = -(F[i].y + ti.y + c);
				X[i].z = -(F[i].z + ti.z + c);

				float dX = PosAnt.x - X[i].x;
				float dY = PosAnt.y - X[i].y;
				float dZ = PosAnt.z - X[i].z;

				novo_desloc = Math.sqrt(dX * dX + dY * dY + dZ * dZ);

				if (novo_desloc < epsilon) { // condição de parada
					vertices.remove(I);
					I--;
				}
			}

			o++;
		}

		for (i = 0; niveis[i].size() > 0; i++)
			for (j = 0; j < niveis[i].size(); j++)
				vertices.add(niveis[i].get(j));

		/** Máximo deslocamento de Um Ponto **/
		epsilon = 0.4;

		for (i = 0; i < N; i++) {
			Point3f i_ini = mFLoader.malha.getVertex(i);
			Point3f novo = new Point3f();

			/** Só atualiza o vértice se o deslocamento for maior que epsilon **/
			novo.x = i_ini.x + X[i].x;
			novo.y = i_ini.y + X[i].y;
			novo.z = i_ini.z + X[i].z;

			float dX = i_ini.x - novo.x;
			float dY = i_ini.y - novo.y;
			float dZ = i_ini.z - novo.z;

			double novo_desloc = Math.sqrt(dX * dX + dY * dY + dZ * dZ);
			if (novo_desloc > epsilon)
				mFLoader.malha.atualizaVertices(i, novo);
		}
		System.out.println("Apos o calculo dos parametros k = " + k);

		/** Calculando o feedback **/
		Point3f total = new Point3f();

		// forcaFinal is the F[vi] object itself, so later runs that add into F[vi] also change the
		// stored forcaFinal.
		total = F[vi];
		forcaFinal = total;
		System.out.println("Feedback: " + F[vi].toString());

		System.out.println();
		System.out.println("TEMPO");
		System.out.println((System.currentTimeMillis() - ini) + " ms");

	}

	/**
	 * Like run2, but over nCamadas layers with one nodule layer. For layer indiceNodulo the
	 * stiffness term is E·T·poisson·areaNodulo instead of the area ratio, and its mass term uses
	 * somaAreasAdjacentesNodulo instead of somaAj. An indiceNodulo outside 0..nCamadas-1 makes
	 * every layer use the ratio. The parameters hide the fields of the same names.
	 */
	@SuppressWarnings("unchecked")
	public void run4(int nCamadas, float d[], float T[], float E[], double epsilon, double areaNodulo,
			double somaAreasAdjacentesNodulo, int indiceNodulo) {
		long ini = System.currentTimeMillis();
		int i, j, N = mFLoader.malha.vertice.length;

		/** Definindo o vetor de forças **/
		vizinhos = new ArrayList[N];

		Point3f F[] = new Point3f[N];
		for (i = 0; i < N; i++)
			F[i] = new Point3f();
		F[vi] = pointForca;
		Point3f X[] = new Point3f[N];
		for (i = 0; i < N; i++) {
			X[i] = new Point3f();

			vizinhos[i] = mFLoader.malha.getStar(i, 1);
		}

		ArrayList<Integer>[] niveis = FindLevels();

		LinkedList<Integer> vertices = new LinkedList<Integer>();
		for (i = 0; niveis[i].size() > 0; i++)
			for (j = 0; j < niveis[i].size(); j++)
				vertices.add(niveis[i].get(j));

		/** ******Método Iterativo de Jacobi****** */

		boolean temp = true;
		double k = 0;
		double poisson = Math.sqrt(3) / 4;
		float m = 0;
		float somaAj = 0;
		float c = 0, M = 0;
		float L = 1;

		double somaAreas = 0;

		// Essa variavel refere-se a informar se a rigidez da mola foi
		// encontrada ou nao para determinado vertice do looping #For
		boolean encontrouRigidezMola = false;

		int o = 0;
		while (!vertices.isEmpty()) {

			double novo_desloc = 0;
			for (int I = 0; I < vertices.size(); I++) {

				i = vertices.get(I);
				Point3f ti = new Point3f();
				double a_ii = 0;
				Point3f Vi = mFLoader.malha.getVertex(i);
				boolean primeiraCelula = false;
				double _a0 = 1.0, _aE = 1.0;

				// Recalcula a constante de rigidez da mola e o amortecimento
				// para cada vertice
				c = 0;
				m = 0;
				k = 0;
				somaAj = 0;
				encontrouRigidezMola = false;
				for (Integer j2 : vizinhos[i]) {
					Point3f Vj = mFLoader.malha.getVertex(j2);
					if (Vi.equals(Vj))
						continue;

					L = Vi.distance(Vj);

					if (!encontrouRigidezMola) {

						// Rigidez a partir da razao entre a area da primeira
						// face (a0) e a de cada face seguinte (aE)
						for (MfFace celula : mFLoader.mapaCelulas_Vertices.get(i)) {
							if (!primeiraCelula) {
								_a0 = mFLoader.facesArea.get(celula);
								primeiraCelula = true;
							} else {
								_aE = mFLoader.facesArea.get(celula);
								somaAj += _aE;
								for (int indiceCamadas = 0; indiceCamadas < nCamadas; indiceCamadas++) {
									// For example, with two layers, the nodule at 1, E = {0.2,
									// 0.3}, T = {0.01, 0.02}, a0 = aE = 0.5 and areaNodulo = 0.1,
									// each later face adds 0.2·0.01·0.433·1 + 0.3·0.02·0.433·0.1 ≈
									// 0.000866 + 0.00026 ≈ 0.00113.
									if (indiceCamadas != indiceNodulo)
										k += E[indiceCamadas] * T[indiceCamadas] * poisson * _a0 / _aE;
									else
										k += E[indiceCamadas] * T[indiceCamadas] * poisson * areaNodulo;
								}
							}

						}

						encontrouRigidezMola = true;
					}

					ti.x = (float) (ti.x + k * X[j2].x);
					ti.y = (float) (ti.y + k * X[j2].y);
					ti.z = (float) (ti.z + k * X[j2].z);

					a_ii -= k;
				}

				for (int indiceCamadas = 0; indiceCamadas < nCamadas; indiceCamadas++) {
					double temp222 = somaAj;
					if (indiceCamadas != indiceNodulo)
						m += (float) (d[indiceCamadas] * somaAj / 3.0);
					else
						m += d[indiceCamadas] * somaAreasAdjacentesNodulo / 3.0;
					M = 2 * m;
					c += (float) (2 * Math.sqrt(k * M)) / L;
				}

				Point3f PosAnt = new Point3f(X[i].x, X[i].y, X[i].z);

				X[i].x = -(F[i].x + ti.x + c + m) / (float) a_ii;
				X[i].y = -(F[i].y + ti.y + c + m) / (float) a_ii;
				X[i].z = -(F[i].z + ti.z + c + m) / (float) a_ii;

				float dX = PosAnt.x - X[i].x;
				float dY = PosAnt.y - X[i].y;
				float dZ = PosAnt.z - X[i].z;

				novo_desloc = Math.sqrt(dX * dX + dY * dY + dZ * dZ);

				if (novo_desloc < epsilon) { // condição de parada
					vertices.remove(I);
					I--;
				}
			}

			o++;
		}

		/** Máximo deslocamento de Um Ponto **/
		epsilon = 0.4;

		for (i = 0; i < N; i++) {
			Point3f i_ini = mFLoader.malha.getVertex(i);
			Point3f novo = new Point3f();

			/** Só atualiza o vértice se o deslocamento for maior que epsilon **/
			novo.x = i_ini.x + X[i].x;
			novo.y = i_ini.y + X[i].y;
			novo.z = i_ini.z + X[i].z;

			float dX = i_ini.x - novo.x;
			float dY = i_ini.y - novo.y;
			float dZ = i_ini.z - novo.z;

			double novo_desloc = Math.sqrt(dX * dX + dY * dY + dZ * dZ);
			// Only displacements above 0.4 reach the mesh, and each one is logged by index.
			if (novo_desloc > epsilon) {
				System.out.println("Atualizou " + i);
				mFLoader.malha.atualizaVertices(i, novo);
			}
		}
		System.out.println("Apos o calculo dos parametros k = " + k);
		System.out.println("c = " + c);
		System.out.println("m = " + m);

		/** Calculando o feedback **/
		Point3f total = new Point3f();

		for (i = 0; i < N; i++) {
			Point3f feedback = new Point3f();

			Point3f a = mFLoader.malha.getVertex(i);
			for (j = 0; j < vizinhos[i].size(); j++) {
				Point3f b = mFLoader.malha.getVertex(vizinhos[i].get(j));
				if (a.equals(b))
					continue;

				float l = a.distance(b);

				// The feedback is scaled by the k of the last vertex relaxed, as in run2.
				feedback.x += (-(X[vizinhos[i].get(j)].x - X[i].x) * k);
				feedback.y += (-(X[vizinhos[i].get(j)].y - X[i].y) * k);
				feedback.z += (-(X[vizinhos[i].get(j)].z - X[i].z) * k);
			}

			total.x += feedback.x;
			total.y += feedback.y;
			total.z += feedback.z;
		}

		forcaFinal = total;
		System.out.printf("Feedback: %5.2f %5.2f %5.2f\n", total.x, total.y, total.z);

		System.out.println();
		System.out.println("TEMPO");
		System.out.println((System.currentTimeMillis() - ini) + " ms");
	}

	/**
	 * Seeds vi with F / Σ(1/l), then spreads increments weighted by the edge length l rather than
	 * 1/l, updating X in place. Vertices are switched off through the ativo flags instead of being
	 * removed. Each increment that has not converged is added to the mesh at once. This method
	 * does not set forcaFinal.
	 */
	public void run6() {
		long ini = System.currentTimeMillis();
		int i, j, N = mFLoader.malha.vertice.length;

		/** Definindo o vetor de forças **/
		vizinhos = new ArrayList[N];

		Point3f F[] = new Point3f[N];
		for (i = 0; i < N; i++)
			F[i] = new Point3f();

		Point3f X[] = new Point3f[N];
		Point3f X_total[] = new Point3f[N];
		for (i = 0; i < N; i++) {
			X_total[i] = new Point3f();
			X[i] = new Point3f();

			vizinhos[i] = mFLoader.malha.getStar(i, 1);
		}

		ArrayList<Integer>[] niveis = FindLevels();

		ArrayList<Integer> vertices = new ArrayList<Integer>();
		for (i = 0; niveis[i].size() > 0; i++)
			for (j = 0; j < niveis[i].size(); j++)
				vertices.add(niveis[i].get(j));

		/** ******Método Iterativo de Jacobi****** */

		int qtde_ativos = N;
		// qtde_ativos starts at N, so the loop ends only when all N vertices have gone inactive.
		// That requires every vertex to be reachable from vi, since only reached vertices are in
		// the list.
		boolean ativo[] = new boolean[N];
		for (i = 0; i < N; i++)
			ativo[i] = true;

		double epsilon = 1e-2;
		float aux = 0;
		for (Integer j2 : vizinhos[vi]) {
			Point3f Vj_aux = mFLoader.malha.getVertex(j2);
			if (mFLoader.malha.getVertex(vi).equals(Vj_aux))
				continue;

			float l = mFLoader.malha.getVertex(vi).distance(Vj_aux);
			float a_ij = 1 / l;

			aux -= a_ij;
		}

		// Seed displacement F / Σ(1/l), written to the mesh as a new point offset from vi's
		// current position.
		X[vi].x = -pointForca.x / aux;
		X[vi].y = -pointForca.y / aux;
		X[vi].z = -pointForca.z / aux;

		Point3f nova_pos = mFLoader.malha.getVertex(vi);
		Point3f novo_aux = new Point3f(nova_pos.x + X[vi].x, nova_pos.y + X[vi].y, nova_pos.z + X[vi].z);
		mFLoader.malha.atualizaVertices(vi, novo_aux);

		boolean primeira = true;
		while (qtde_ativos > 0) {
			double novo_desloc = 0;

			/*
			 * Calculando o ti aplicando V1 Calculando xi1 com as posições
			 * iniciais aplicando a forca no vertice Vi usando V1
			 */

			for (int I = 0; I < vertices.size(); I++) {
				i = vertices.get(I);
				// Inactive vertices are passed over. The first active visit of the call, which is
				// vi, is skipped once because the seed has already moved vi.
				if (!ativo[i])
					continue;
				else if (primeira)
					primeira = false;
				else {
					Point3f ti = new Point3f(0, 0, 0);
					float a_ii = 0;
					Point3f Vi = mFLoader.malha.getVertex(i);
					for (Integer j2 : vizinhos[i]) {
						Point3f Vj = mFLoader.malha.getVertex(j2);
						if (Vi.equals(Vj))
							continue;

						float l = Vi.distance(Vj);

						// The weight is l itself, so X[i] = Σ(l·X[j]) / Σl and farther neighbours
						// count more. Neighbours at 1 and 3 with x values of 0.4 and 0 give 0.4 /
						// 4 = 0.1.
						float a_ij = l;

						ti.x += a_ij * X[j2].x;
						ti.y += a_ij * X[j2].y;
						ti.z += a_ij * X[j2].z;

						a_ii -= a_ij;
					}

					X[i].x = -ti.x / a_ii;
					X[i].y = -ti.y / a_ii;
					X[i].z = -ti.z / a_ii;
					X_total[i].x += X[i].x;
					X_total[i].y += X[i].y;
					X_total[i].z += X[i].z;

					novo_desloc = Math.sqrt(X[i].x * X[i].x + X[i].y * X[i].y + X[i].z * X[i].z);

					// The test is on the increment itself, against 0.01.
					if (novo_desloc < epsilon) { // condição de parada
						ativo[i] = false;
						qtde_ativos--;
					} else {

						Point3f i_ini = mFLoader.malha.getVertex(i);
						Point3f novo = new Point3f();

						// Each increment is added to the current mesh position, so a vertex's
						// total move is the sum of its increments, also kept in X_total.
						novo.x = i_ini.x + X[i].x;
						novo.y = i_ini.y + X[i].y;
						novo.z = i_ini.z + X[i].z;

						mFLoader.malha.atualizaVertices(i, novo);

					}
				}

			}
		}

		epsilon = 0.1;

		/** Fim **/

		long fim = System.currentTimeMillis();

		System.out.println("TEMPO");
		System.out.println((fim - ini) + " ms");

	}

	/** Com os Parametros Calulados **/
	public void run7(int nCamadas, float d[], float T[], float E[], double epsilon) {
		// Multi-layer form of run6. k comes from the face areas around vi's first non-coincident
		// neighbour, summed over nCamadas layers, and is the weight of every edge. vi is seeded
		// with pointForca / (n·k) for n non-coincident neighbours. Each other vertex then gets X =
		// -(k·ΣX[j] + c + m) with no division, and increments that have not converged go straight
		// into the mesh.
		long ini = System.currentTimeMillis();
		int i, j, N = mFLoader.malha.vertice.length;

		/** Definindo o vetor de forças **/
		vizinhos = new ArrayList[N];

		Point3f F[] = new Point3f[N];
		for (i = 0; i < N; i++)
			F[i] = new Point3f();

		Point3f X[] = new Point3f[N];
		Point3f X_total[] = new Point3f[N];
		for (i = 0; i < N; i++) {
			X_total[i] = new Point3f();
			X[i] = new Point3f();

			vizinhos[i] = mFLoader.malha.getStar(i, 1);
		}

		ArrayList<Integer>[] niveis = FindLevels();

		ArrayList<Integer> vertices = new ArrayList<Integer>();
		for (i = 0; niveis[i].size() > 0; i++)
			for (j = 0; j < niveis[i].size(); j++)
				vertices.add(niveis[i].get(j));

		/** ******Método Iterativo de Jacobi****** */

		boolean temp = true;
		double poisson = Math.sqrt(3) / 4;
		float m = 0;
		float somaAj = 0;
		float c = 0, M = 0;
		float L = 1;
		float k = 0;
		double somaAreas = 0;
		boolean encontrouRigidezMola = false;

		int qtde_ativos = N;
		// As in run6, the loop finishes only if every vertex is reachable from vi.
		boolean ativo[] = new boolean[N];
		for (i = 0; i < N; i++)
			ativo[i] = true;

		float aux = 0;

		boolean primeiraCelula = false;
		double _a0 = 1.0, _aE = 1.0;

		c = 0;
		m = 0;
		k = 0;
		somaAj = 0;
		encontrouRigidezMola = false;
		for (Integer j2 : vizinhos[vi]) {
			Point3f Vj_aux = mFLoader.malha.getVertex(j2);
			if (mFLoader.malha.getVertex(vi).equals(Vj_aux))
				continue;

			float l = mFLoader.malha.getVertex(vi).distance(Vj_aux);
			float a_ij = 1 / l;

			if (!encontrouRigidezMola) {

				// Rigidez a partir da razao entre a area da primeira
				// face (a0) e a de cada face seguinte (aE)
				for (MfFace celula : mFLoader.mapaCelulas_Vertices.get(j2)) {
					if (!primeiraCelula) {
						_a0 = mFLoader.facesArea.get(celula);
						primeiraCelula = true;
					} else {
						_aE = mFLoader.facesArea.get(celula);
						somaAj += _aE;
						for (int indiceCamadas = 0; indiceCamadas < nCamadas; indiceCamadas++) {
							k += E[indiceCamadas] * T[indiceCamadas] * poisson * _a0 / _aE;
						}
					}

				}

				encontrouRigidezMola = true;
			}

			aux -= k;
		}

		X[vi].x = -pointForca.x / aux;
		X[vi].y = -pointForca.y / aux;
		X[vi].z = -pointForca.z / aux;

		Point3f nova_pos = mFLoader.malha.getVertex(vi);
		Point3f novo_aux = new Point3f(nova_pos.x + X[vi].x, nova_pos.y + X[vi].y, nova_pos.z + X[vi].z);
		mFLoader.malha.atualizaVertices(vi, novo_aux);

		boolean primeira = true;
		while (qtde_ativos > 0) {
			double novo_desloc = 0;

			/*
			 * Calculando o ti aplicando V1 Calculando xi1 com as posições
			 * iniciais aplicando a forca no vertice Vi usando V1
			 */

			for (int I = 0; I < vertices.size(); I++) {
				i = vertices.get(I);
				if (!ativo[i])
					continue;
				else if (primeira)
					primeira = false;
				else {
					Point3f ti = new Point3f(0, 0, 0);
					double a_ii = 0;
					Point3f Vi = mFLoader.malha.getVertex(i);
					for (Integer j2 : vizinhos[i]) {
						Point3f Vj = mFLoader.malha.getVertex(j2);
						if (Vi.equals(Vj))
							continue;

						L = Vi.distance(Vj);
						float l = Vi.distance(Vj);

						float a_ij = k;

						ti.x = ti.x + a_ij * X[j2].x;
						ti.y = ti.y + a_ij * X[j2].y;
						ti.z = ti.z + a_ij * X[j2].z;

						a_ii -= a_ij;
					}

					// c and m are rebuilt for each vertex from the fixed somaAj and k, with L the
					// distance to that vertex's last non-coincident neighbour.
					c = 0;
					m = 0;
					for (int indiceCamadas = 0; indiceCamadas < nCamadas; indiceCamadas++) {
						m += (float) (d[indiceCamadas] * somaAj / 3.0);
						M = 2 * m;
						c += (float) (2 * Math.sqrt(k * M)) / L;
					}

					Point3f PosAnt = new Point3f(X[i].x, X[i].y, X[i].z);

					X[i].x = -(ti.x + c + m);
					X[i].y = -(ti.y + c + m);
					X[i].z = -(ti.z + c + m);

					X_total[i].x += X[i].x;
					X_total[i].y += X[i].y;
					X_total[i].z += X[i].z;

					novo_desloc = Math.sqrt(X[i].x * X[i].x + X[i].y * X[i].y + X[i].z * X[i].z);

					if (novo_desloc < epsilon) { // condição de parada
						ativo[i] = false;
						qtde_ativos--;
					} else {
						Point3f i_ini = mFLoader.malha.getVertex(i);
						Point3f novo = new Point3f();

						novo.x = i_ini.x + X[i].x;
						novo.y = i_ini.y + X[i].y;
						novo.z = i_ini.z + X[i].z;

						mFLoader.malha.atualizaVertices(i, novo);
					}
				}

			}
		}

		/** Fim **/

		/** Máximo deslocamento de Um Ponto **/
		epsilon = 0.4;

		System.out.println("Apos o calculo dos parametros k = " + k);

		long fim = System.currentTimeMillis();

		System.out.println("TEMPO");
		System.out.println((fim - ini) + " ms");

	}

	boolean print = false;

	/**
	 * Hooke force on A from a spring to B. delta0 = |A0 - B0| is the rest length and delta1 = |A1
	 * - B1| the current one; the result is -k(delta1 - delta0) times the unit vector from B1 to
	 * A1. For example, A0 = (0,0,0), B0 = B1 = (1,0,0), A1 = (-1,0,0) and k = 2 give delta0 = 1
	 * and delta1 = 2, so the force is (2, 0, 0), pulling A back toward B. Any null point yields a
	 * zero vector.
	 */
	public Point3f forcaInicial(float k, Point3f pontoA0, Point3f pontoA1, Point3f pontoB0, Point3f pontoB1) {

		// Formula dist vetor de Hooke: F = k(delta x)
		// delta x = delta i - delta 0

		if (pontoA0 == null || pontoA1 == null || pontoB0 == null || pontoB1 == null)
			return new Point3f();

		else {

			System.out.println("K: " + k);
			System.out.println("A0: " + pontoA0.toString());
			System.out.println("A1: " + pontoA1.toString());
			System.out.println("B0: " + pontoB0.toString());

			Point3f forca = new Point3f();
			float delta0 = pontoA0.distance(pontoB0);

			// pontoA1 must differ from pontoB1, since delta1 divides the direction.
			float delta1 = pontoA1.distance(pontoB1);

			float factor1 = k * (delta1 - delta0);

			forca.x = (pontoA1.x - pontoB1.x) / delta1;

			forca.y = (pontoA1.y - pontoB1.y) / delta1;

			forca.z = (pontoA1.z - pontoB1.z) / delta1;

			forca.x = forca.x * factor1 * -1;
			forca.y = forca.y * factor1 * -1;
			forca.z = forca.z * factor1 * -1;

			System.out.println("-----------------------------------------");
			return forca;

		}
	}

	/**
	 * Same stretch computation, with A0 and B read from the mesh and B used as both rest and
	 * current position, so only A moves. k comes from calculaRigidezMola with the E[0] and T[0]
	 * fields, which must be set. The result is not negated, so the numbers from the other overload
	 * give (-2, 0, 0), pointing from B toward A1.
	 */
	public Point3f forcaInicial(int verticeA, int verticeB, Point3f pontoA1) {
		Point3f pontoA0 = null;
		Point3f pontoB0 = null;
		Point3f pontoB1 = null;
		pontoA0 = mFLoader.malha.getVertex(verticeA);

		// B0 e B1 sao o mesmo vertice
		pontoB0 = mFLoader.malha.getVertex(verticeB);
		pontoB1 = mFLoader.malha.getVertex(verticeB);

		if (pontoA0 == null || pontoA1 == null || pontoB0 == null || pontoB1 == null)
			return new Point3f();

		else {

			float k = (float) calculaRigidezMola(E[0], T[0], verticeA, verticeB);

			Point3f forca = new Point3f();
			float delta0 = pontoA0.distance(pontoB0);

			float delta1 = pontoA1.distance(pontoB1);

			float factor1 = k * (delta1 - delta0);

			forca.x = (pontoA1.x - pontoB1.x) / delta1;

			forca.y = (pontoA1.y - pontoB1.y) / delta1;

			forca.z = (pontoA1.z - pontoB1.z) / delta1;

			forca.x = forca.x * factor1;
			forca.y = forca.y * factor1;
			forca.z = forca.z * factor1;

			return forca;

		}
	}

	/**
	 * Grab points for the initial force. run3 and run8 pass slots 0 and 1 as A0 and A1, and run9
	 * passes slot 1 as A1. The array starts with empty slots, which make forcaInicial return zero.
	 */
	public Point3f[] pA_ForcaInicial = new Point3f[4];
	/**
	 * B points paired with pA_ForcaInicial. run8 sums over all slots and run3 uses slot 0, each
	 * passed as both B0 and B1.
	 */
	public Point3f[] pB_ForcaInicial = new Point3f[3];
	public int[] vertices_pB_forcaInicial;

	public static boolean retornaPonto = false;
	public TMouse mouse;
	public Object3D instrumento;
	public Transform3D transMundo;

	/**
	 * Same stiffness, mass and damping as run4. However, each vertex that has not converged is
	 * moved in the mesh during the sweep when its displacement exceeds 0.4, so later distances use
	 * the moved positions. The feedback sum, scaled by the last k, becomes forcaFinal.
	 */
	@SuppressWarnings("unchecked")
	public void run5(int nCamadas, float d[], float T[], float E[], double epsilon, double areaNodulo,
			double somaAreasAdjacentesNodulo, int indiceNodulo) {
		long ini = System.currentTimeMillis();
		int i, j, N = mFLoader.malha.vertice.length;

		/** Definindo o vetor de forças **/
		vizinhos = new ArrayList[N];

		Point3f F[] = new Point3f[N];
		for (i = 0; i < N; i++)
			F[i] = new Point3f();

		F[vi] = pointForca;

		Point3f X[] = new Point3f[N];
		for (i = 0; i < N; i++) {
			X[i] = new Point3f();

			vizinhos[i] = mFLoader.malha.getStar(i, 1);
		}

		ArrayList<Integer>[] niveis = FindLevels();

		LinkedList<Integer> vertices = new LinkedList<Integer>();
		for (i = 0; niveis[i].size() > 0; i++)
			for (j = 0; j < niveis[i].size(); j++)
				vertices.add(niveis[i].get(j));

		/** ******Método Iterativo de Jacobi****** */

		boolean temp = true;
		double k = 0;
		double poisson = Math.sqrt(3) / 4;
		float m = 0;
		float somaAj = 0;
		float c = 0, M = 0;
		float L = 1;

		double somaAreas = 0;

		// Essa variavel refere-se a informar se a rigidez da mola foi
		// encontrada ou nao para determinado vertice do looping #For
		boolean encontrouRigidezMola = false;

		Point3f total = new Point3f();

		int o = 0;
		while (!vertices.isEmpty()) {

			double novo_desloc = 0;
			for (int I = 0; I < vertices.size(); I++) {

				i = vertices.get(I);
				Point3f ti = new Point3f();
				double a_ii = 0;
				Point3f Vi = mFLoader.malha.getVertex(i);
				boolean primeiraCelula = false;
				double _a0 = 1.0, _aE = 1.0;

				// Recalcula a constante de rigidez da mola e o amortecimento
				// para cada vertice
				c = 0;
				m = 0;
				k = 0;
				somaAj = 0;
				encontrouRigidezMola = false;
				for (Integer j2 : vizinhos[i]) {
					Point3f Vj = mFLoader.malha.getVertex(j2);
					if (Vi.equals(Vj))
						continue;

					L = Vi.distance(Vj);

					if (!encontrouRigidezMola) {

						// Rigidez a partir da razao entre a area da primeira
						// face (a0) e a de cada face seguinte (aE)
						for (MfFace celula : mFLoader.mapaCelulas_Vertices.get(i)) {
							if (!primeiraCelula) {
								_a0 = mFLoader.facesArea.get(celula);
								primeiraCelula = true;
							} else {
								_aE = mFLoader.facesArea.get(celula);
								somaAj += _aE;
								for (int indiceCamadas = 0; indiceCamadas < nCamadas; indiceCamadas++) {
									if (indiceCamadas != indiceNodulo)
										k += E[indiceCamadas] * T[indiceCamadas] * poisson * _a0 / _aE;
									else
										k += E[indiceCamadas] * T[indiceCamadas] * poisson * areaNodulo;
								}
							}

						}

						encontrouRigidezMola = true;
					}

					ti.x = (float) (ti.x + k * X[j2].x);
					ti.y = (float) (ti.y + k * X[j2].y);
					ti.z = (float) (ti.z + k * X[j2].z);

					a_ii -= k;
				}

				for (int indiceCamadas = 0; indiceCamadas < nCamadas; indiceCamadas++) {
					double temp222 = somaAj;
					if (indiceCamadas != indiceNodulo)
						m += (float) (d[indiceCamadas] * somaAj / 3.0);
					else
						m += d[indiceCamadas] * somaAreasAdjacentesNodulo / 3.0;
					M = 2 * m;
					c += (float) (2 * Math.sqrt(k * M)) / L;
				}

				Point3f PosAnt = new Point3f(X[i].x, X[i].y, X[i].z);

				X[i].x = -(F[i].x + ti.x + c + m) / (float) a_ii;
				X[i].y = -(F[i].y + ti.y + c + m) / (float) a_ii;
				X[i].z = -(F[i].z + ti.z + c + m) / (float) a_ii;

				float dX = PosAnt.x - X[i].x;
				float dY = PosAnt.y - X[i].y;
				float dZ = PosAnt.z - X[i].z;

				novo_desloc = Math.sqrt(dX * dX + dY * dY + dZ * dZ);

				if (novo_desloc < epsilon) { // condição de parada
					vertices.remove(I);
					I--;
				} else {
					// Setting epsilon here also raises the convergence threshold tested above for
					// every later vertex in this call, since both tests read the same variable.
					epsilon = 0.4;
					Point3f i_ini = mFLoader.malha.getVertex(i);
					Point3f novo = new Point3f();

					novo.x = i_ini.x + X[i].x;
					novo.y = i_ini.y + X[i].y;
					novo.z = i_ini.z + X[i].z;

					float dX1 = i_ini.x - novo.x;
					float dY1 = i_ini.y - novo.y;
					float dZ1 = i_ini.z - novo.z;

					double novo_desloc1 = Math.sqrt(dX1 * dX1 + dY1 * dY1 + dZ1 * dZ1);
					if (novo_desloc1 > epsilon) {
						System.out.println("Atualizou " + i);
						mFLoader.malha.atualizaVertices(i, novo);
					}

					System.out.println("Apos o calculo dos parametros k = " + k);
					System.out.println("c = " + c);
					System.out.println("m = " + m);
				}
			}

			o++;
		}

		for (i = 0; niveis[i].size() > 0; i++)
			for (j = 0; j < niveis[i].size(); j++)
				vertices.add(niveis[i].get(j));

		/** Calculando o feedback **/
		for (i = 0; i < N; i++) {
			Point3f feedback = new Point3f();

			Point3f a = mFLoader.malha.getVertex(i);
			for (j = 0; j < vizinhos[i].size(); j++) {
				Point3f b = mFLoader.malha.getVertex(vizinhos[i].get(j));
				if (a.equals(b))
					continue;

				float l = a.distance(b);

				feedback.x += (-(X[vizinhos[i].get(j)].x - X[i].x) * k);
				feedback.y += (-(X[vizinhos[i].get(j)].y - X[i].y) * k);
				feedback.z += (-(X[vizinhos[i].get(j)].z - X[i].z) * k);
			}

			total.x += feedback.x;
			total.y += feedback.y;
			total.z += feedback.z;
		}

		forcaFinal = total;

		System.out.printf("Feedback: %5.2f %5.2f %5.2f\n", total.x, total.y, total.z);

		System.out.println();
		System.out.println("TEMPO");
		System.out.println((System.currentTimeMillis() - ini) + " ms");
	}

	public MfLoader getS() {
		return mFLoader;
	}

	public Point3f getForcaFinal() {
		return forcaFinal;
	}

	public void setForcaFinal(Point3f forcaFinal) {
		this.forcaFinal = forcaFinal;
	}

	public void setS(MfLoader s) {
		this.mFLoader = s;
	}

	public int getVi() {
		return vi;
	}

	/**
	 * Takes effect at the next run, which rebuilds the breadth-first order from the new vi.
	 */
	public void setVi(int vi) {
		this.vi = vi;
	}

	/**
	 * Unit normal of triangle p1, p2, p3 as the normalised cross product (p2 - p1) × (p3 - p1), so
	 * its direction follows the corner order. For example, (0,0,0), (1,0,0), (0,1,0) gives
	 * (0,0,1). Collinear points give a zero-length product and NaN components.
	 */
	public Point3f encontraNormalTriangulo(Point3f p1, Point3f p2, Point3f p3) {
		Point3f n = new Point3f();
		Point3f v1 = new Point3f(), v2 = new Point3f();
		v1.x = p2.x - p1.x;
		v1.y = p2.y - p1.y;
		v1.z = p2.z - p1.z;

		v2.x = p3.x - p1.x;
		v2.y = p3.y - p1.y;
		v2.z = p3.z - p1.z;

		n.x = v1.y * v2.z - v1.z * v2.y;
		n.y = v1.z * v2.x - v1.x * v2.z;
		n.z = v1.x * v2.y - v1.y * v2.x;

		float comp = (float) Math.sqrt(n.x * n.x + n.y * n.y + n.z * n.z);

		n.x /= comp;
		n.y /= comp;
		n.z /= comp;

		return n;
	}

	/**
	 * Averages the unit normals of the triangles formed by vertice and consecutive star entries,
	 * and returns minus that mean times forca. Entries 1..n are paired cyclically; n = 4 gives the
	 * pairs (1,2), (2,3), (3,4) and (4,1), and entry 0 is never used. A star with one entry makes
	 * n zero, and the division below yields NaN.
	 */
	public Point3f getNormal(int vertice, float forca) {
		Point3f resp = new Point3f();

		ArrayList<Integer> adjacentes = mFLoader.malha.getStar(vertice, 1);

		int n = adjacentes.size() - 1;

		for (int i = 0; i < n; i++) {
			Point3f v1 = mFLoader.malha.getVertex(vertice);
			Point3f v2 = mFLoader.malha.getVertex(adjacentes.get((i % n) + 1));
			Point3f v3 = mFLoader.malha.getVertex(adjacentes.get(((i + 1) % n) + 1));

			Point3f normal = encontraNormalTriangulo(v1, v2, v3);

			resp.x += normal.x;
			resp.y += normal.y;
			resp.z += normal.z;
		}

		resp.x = -(resp.x / n) * forca;
		resp.y = -(resp.y / n) * forca;
		resp.z = -(resp.z / n) * forca;

		return resp;
	}

	/**
	 * synchronized keeps two run() calls on the same instance from overlapping. Cases are the mode
	 * constants, whose numbers map so: 1 run0, 2 run2, 3 run3, 4 run4, 5 run5, 6 run1, 7 run6,
	 * 8 run7, 9 run8, 10 run9. The parameterised modes need d, T and E all set. Without them,
	 * modes 3, 4, 5 and 9 fall back to run2, mode 8 to run6 and mode 10 to run0. d.length is taken
	 * as the layer count, so T and E must be at least that long. Any other mode does nothing.
	 */
	@Override
	public synchronized void run() {
		// The case labels compile because the mode constants are final int fields initialised with
		// constant values, which makes them constant expressions.
		switch (modoDeformacao) {
		case ORIGINAL_DEFORM:
			run0();
			break;
		case ONE_LAYER_PARAMETERS:
			run2();
			break;
		case MULTI_LAYER_PARAMETERS: {
			if (d != null && T != null && E != null)
				run3(d.length, d, T, E, 0.1);

			else
				run2();
		}
			break;
		case MULTI_LAYER_PARAMETERS_NODULE: {
			if (d != null && T != null && E != null)
				run4(d.length, d, T, E, 0.1, areaNodulo, somaAreasAdjacentesNodulo, indiceNodulo);

			else
				run2();
		}
			break;
		case STEP_DEFORM: {
			if (d != null && T != null && E != null)
				run5(d.length, d, T, E, 0.1, areaNodulo, somaAreasAdjacentesNodulo, indiceNodulo);
			else
				run2();
		}
			break;
		case ORIGINAL_DEFORM_2:
			run1();
			break;
		case NEW_DEFORM:
			run6();
			break;
		case NEW_DEFORM_PARAMETERS: {
			if (d != null && T != null && E != null)
				run7(d.length, d, T, E, 0.1);

			else
				run6();
		}
			break;
		// run8 is given a stopping threshold of 0.3 and run9 one of 0.9, looser than the 0.1
		// passed to run3, run4, run5 and run7.
		case MULTI_LAYER_PARAMETERS_NEW: {
			if (d != null && T != null && E != null)
				run8(d.length, d, T, E, 0.3);
			else
				run2();
		}
			break;
		case MULTI_LAYER_PARAMETERS_NEIGHBORS: {
			if (d != null && T != null && E != null)
				run9(d.length, d, T, E, 0.9);
			else
				run0();
		}
			break;

		default:
			break;
		}
	}

	public void setMouse(TMouse mouse) {
		this.mouse = mouse;
	}

	public void setInstrumento(Object3D instrumento) {
		this.instrumento = instrumento;
	}

}
