/*
 * Loads an OFF triangle mesh into an MfMalha as per-face vertex slots with generated normals,
 * wraps it in a black wireframe Shape3D, and records where the file was found as base URL and
 * path. Afterwards calculaAreasAV measures every face in world coordinates into facesArea and
 * fills mapaCelulas_Vertices with the faces around each vertex; inicializaCelulasVertices must run
 * before it to create those lists. Mesh, shape, parse state and maps are fields, so each load
 * overwrites the previous one.
 */
package fenvotia.loaders;

import com.sun.j3d.loaders.IncorrectFormatException;
import com.sun.j3d.loaders.ParsingErrorException;
import com.sun.j3d.loaders.Scene;
import com.sun.j3d.loaders.SceneBase;
import com.sun.j3d.utils.geometry.GeometryInfo;
import com.sun.j3d.utils.geometry.NormalGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.IndexedGeometryArray;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

import util.FenvotiaConfigs;

import fenvotia.object.Object3D;
import fenvotia.object.geometries.MfFace;
import fenvotia.object.geometries.MfMalha;
import fenvotia.object.geometries.MfVertex;

public class MfLoader implements LoaderObject {

	private int _numCell, _numVet;
	private String[] temp;
	/**
	 * Reused buffer for one face's indices. A face line may carry at most four indices after the
	 * count, and only the first three become corners.
	 */
	private int cl[] = new int[4];
	public MfMalha malha;
	private String basePath;
	private URL baseURL;
	private int flags = 1;
	/**
	 * Area of each face in world units, keyed by the face object and written by calculaArea.
	 */
	public HashMap<MfFace, Double> facesArea = new HashMap<MfFace, Double>();
	// cada key é o indice de um vertice; o valor, os indices das coordenadas da geometria iguais a ele
	public HashMap<Integer, List<Integer>> mapa = new HashMap<Integer, List<Integer>>();
	/**
	 * Vertices in file order, so face index n maps to coord.get(n).
	 */
	ArrayList<MfVertex> coord = new ArrayList<MfVertex>();
	SceneBase scene;
	Shape3D shape;
	Scene sceneLoaded;
	//Estrutura para guardar todos os vertices e suas celulas vizinhas. KEY = indice do vertice ---- VALUE = Lista de celulas
	public HashMap<Integer, ArrayList<MfFace>> mapaCelulas_Vertices = new HashMap<Integer, ArrayList<MfFace>>();
	/**
	 * Once a full area pass has run, faces are no longer appended to the vertex lists, so
	 * repeated passes don't add duplicates. inicializaCelulasVertices, which makes new empty lists,
	 * sets it back to false.
	 */
	private boolean mapaCompleto = false;

	@Override
	public Object3D loadObject3D(String fileName) {
		try {
			load(fileName);
			// A new Shape3D is needed because the shape from makeScene already has the scene's
			// BranchGroup as parent.
			Shape3D shape3d = new Shape3D(shape.getGeometry(), shape.getAppearance());
			return new Object3D(this.scene, shape3d, this.malha);
		} catch (Exception e) {
			System.err.println(e.toString());
		}
		return null;
	}

	@Override
	public Scene load(String nome) {
		try {
			nome = nome.replace('\\', '/');
			String temp = nome.replace("./objects/", "objects/");
			URL resource = FenvotiaConfigs.class.getResource("/conf/fenvotia.properties");
			if (resource == null) {
				System.out.println("Nao achou o contexto");
			}
			BufferedReader arquivo = null;
			// As in the other loaders, a '.jar' in the probe URL switches to resolving beside the
			// jar. Both branches record the location used: the resolved URL inside a jar, or
			// otherwise the file's absolute URI against the working directory.
			if (resource != null && resource.toString().contains(".jar")) {
				CodeSource src = MfLoader.class.getProtectionDomain().getCodeSource();
				if (src != null) {
					resource = new URL(src.getLocation(), temp);
					temp = resource.toString();
					if (temp.contains("file:/"))
						temp = new File(resource.toURI()).getPath();
				}
				arquivo = new BufferedReader(new FileReader(temp));
				setBaseUrl(resource); // The URL used to find the object
				setBasePath(resource.getPath());
			} else {
				arquivo = new BufferedReader(new FileReader(nome));
				File f= new File(nome);
				setBaseUrl(f.toURI().toURL()); // The URL used to find the object
				setBasePath(f.toURI().toURL().getPath());
			}
			return load(arquivo);
		} catch (Exception e) {
			System.err.println(e.toString());
		}
		return null;
	}

	public Scene load(Reader reader) {
		// Callers must pass a BufferedReader, as load(String) does. The cast sits outside the try,
		// so a ClassCastException reaches the caller.
		BufferedReader arquivo = (BufferedReader) reader;
		try{

			// consome o cabecalho
			if (arquivo.readLine().equals("OFF")) {
			}

			// Each pass builds a fresh mesh from one counts line, its vertices and its faces, so
			// only the last block survives.
			while (arquivo.ready()) {
				temp = arquivo.readLine().split("\\ ");
				_numVet = Integer.parseInt(temp[0]);
				_numCell = Integer.parseInt(temp[1]);

				malha = new MfMalha(_numCell * 3, GeometryArray.COORDINATES | GeometryArray.NORMALS);
				malha.t = 3 * _numCell;
				malha.vertice = new MfVertex[_numVet];
				coord.clear();
				for(int cont = 0; cont  < _numVet; cont++)
				{
					String aux = arquivo.readLine();

					// Linhas vazias sao ignoradas
					if(aux.length() == 0)
					{   cont--;
						continue;
					}
					temp = aux.split(" ");

					float[] vt = new float[temp.length];
					for(int i = 0; i < temp.length; i++)
						vt[i] = Float.parseFloat(temp[i]);

					MfVertex v = new MfVertex(vt);
					coord.add(v);
					malha.setCoordinates(cont, v);
				}
				int contc = 0;
				for (int cont = 0; cont < _numCell; cont++) {

					// Collapsing the first double space avoids an empty token: '3  0 1 2' splits
					// into '3','0','1','2'. Token 0, the corner count, is skipped.
					temp = arquivo.readLine().replaceFirst("  ", " ").split(
							"\\ ");
					for (int i = 1; i < temp.length; i++) {
						cl[i - 1] = Integer.parseInt(temp[i]);
					}
					
					malha.addCelula(cl);

					Point3f[] points = new Point3f[3];
					points[0] = coord.get(cl[0]);
					points[1] = coord.get(cl[1]);
					points[2] = coord.get(cl[2]);
					
					malha.setCoordinate(contc, points[0]);
					contc++;
					malha.setCoordinate(contc, points[1]);
					contc++;
					malha.setCoordinate(contc, points[2]);
					contc++;
				}
				// Pairing runs once all faces of the block are registered, choosing its variant by
				// the mesh's comHash flag.
				if (malha.comHash)
					malha.addMateHash();
				else
					malha.addMateCelula();
			}
			// For each vertex slot, the normal generated on the indexed copy is looked up through
			// its normal index and stored back in the mesh; this needs NORMALS in the constructor
			// format.
			NormalGenerator normalGenerator = new NormalGenerator();
			GeometryInfo geometryInfo = new GeometryInfo(malha);
			normalGenerator.generateNormals(geometryInfo);
			IndexedGeometryArray geo = geometryInfo.getIndexedGeometryArray();
			for (int i = 0; i < malha.getVertexCount(); i++) {
				Vector3f v3f = new Vector3f();
				int indice = geo.getNormalIndex(i);
				geo.getNormal(indice, v3f);
				malha.setNormal(i, v3f);

			}
			arquivo.close();
		} catch (IOException e) {
			System.out.println(e.toString() + "aQUI MESMO");
		}
		// An IOException is only printed and a scene is still built from whatever the mesh holds.
		// Parse errors such as NumberFormatException are not caught here.
		return makeScene();
	}
	/*
	 * Cria uma chave para cada vertice e a lista de celulas vizinhas
	 */
	public void inicializaCelulasVertices(){
		// Creates one empty list per vertex index of the last load. calculaArea appends to these
		// and fails on a vertex with no list, so this must run before the first area pass.
		for (int i = 0; i < _numVet ; i++) {
			ArrayList<MfFace> listaCelulas = new ArrayList<MfFace>();
			mapaCelulas_Vertices.put(i, listaCelulas);
		}
		this.mapaCompleto = false;
	}
	
	/* Este método calcula a area e armazena num hash */
	public double calculaArea(MfFace celula) {
		Point3f verticeArquivo[] = new Point3f[3];
		verticeArquivo[0] = malha.vertice[celula.getVertex(0)];
		verticeArquivo[1] = malha.vertice[celula.getVertex(1)];
		verticeArquivo[2] = malha.vertice[celula.getVertex(2)];
		// While the maps are incomplete, the face is appended to each of its vertices' lists, once
		// per corner.
		if(!this.mapaCompleto){
			this.mapaCelulas_Vertices.get(celula.getVertex(0)).add(celula);
			this.mapaCelulas_Vertices.get(celula.getVertex(1)).add(celula);
			this.mapaCelulas_Vertices.get(celula.getVertex(2)).add(celula);
		}
		Transform3D transAV = new Transform3D();
		// The shape's local-to-world transform brings the corners into world coordinates, so
		// scaling in the scene graph changes the area.
		this.shape.getLocalToVworld(transAV);

		Point3f verticeAV[] = new Point3f[3];
		for (int i = 0; i < verticeAV.length; i++)
			verticeAV[i] = new Point3f();

		// Armazenando as coordenadas realmente atueais!
		transAV.transform(verticeArquivo[0], verticeAV[0]);
		transAV.transform(verticeArquivo[1], verticeAV[1]);
		transAV.transform(verticeArquivo[2], verticeAV[2]);
		
		// Algoritmo para calcular a Area do triangulo 
		Vector3f v0 = new Vector3f(verticeAV[0]);
		Vector3f v1 = new Vector3f(verticeAV[1]);
		Vector3f v2 = new Vector3f(verticeAV[2]);
		Vector3f temp = new Vector3f();
		// Area is half the length of the cross product of two edges from corner 0. For
		// (0,0,0),(1,0,0),(0,1,0) the cross product is (0,0,1) with length 1, giving 0.5; under a
		// uniform scale of 2 the area is 2. A degenerate face gives 0.
		temp.sub(v1, v0);
		Vector3f factor1 = new Vector3f(temp);
		temp.sub(v2, v0);
		Vector3f factor2 = new Vector3f(temp);
		Vector3f cross = new Vector3f();
		cross.cross(factor1, factor2);
		double magFactor = cross.x * cross.x + cross.y * cross.y + cross.z
				* cross.z;
		double magnitude = Math.sqrt(magFactor);
		double cellArea = magnitude / 2.0;
		// A later call for the same face object replaces its stored area.
		this.facesArea.put(celula, cellArea);
		return cellArea;
	}
	
	/* Este método calcula A(V) */
	public void calculaAreasAV(){
		double areas[] = new double[malha.celula.size()];
		int indice = 0;
		// Calculo por coordenadas do mundo
		for (Iterator iterator = malha.celula.iterator(); iterator.hasNext();) {
			MfFace celula = (MfFace) iterator.next();
			this.calculaArea(celula);
		}
		this.mapaCompleto = true;
	}

	private void inicializaHash() {
		for (int i = 0; i < malha.getValidVertexCount(); i++) {
			// Coordenada da geometria
			Point3f pontoGeometria = new Point3f();
			malha.getCoordinate(i, pontoGeometria);
			for (int j = 0; j < this._numVet; j++) {
				MfVertex vertice = malha.vertice[j];
				List<Integer> list;
				// se o indice nao tiver na lista cria-se uma lista
				if (mapa.get(j) == null) 
					list = new ArrayList<Integer>();
				else 
					list = this.mapa.get(j);
				
				if (pontoGeometria.x == vertice.x
						&& pontoGeometria.y == vertice.y
						&& pontoGeometria.z == vertice.z) {
					list.add(new Integer(i));
					mapa.put(j, list);
					break;
				}
			}
		}
	}

	private Scene makeScene() {
		// Same black wireframe with back-face culling, plus automatic bounds and color read. All
		// capabilities are set before the shape goes live, after which Java 3D would reject them.
		scene = new SceneBase();
		BranchGroup group = new BranchGroup();
		scene.setSceneGroup(group);
		shape = new Shape3D(malha);
		shape.setBoundsAutoCompute(true);
		Appearance appearance = new Appearance();
		appearance.setCapability(Appearance.ALLOW_MATERIAL_READ);
		appearance.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
		ColoringAttributes color = new ColoringAttributes();
		color.setColor(new Color3f(0, 0, 0));
		appearance.setColoringAttributes(color);
		PolygonAttributes attributes = new PolygonAttributes();
		attributes.setPolygonMode(PolygonAttributes.POLYGON_LINE);
		attributes.setCullFace(PolygonAttributes.CULL_BACK);
		appearance.setPolygonAttributes(attributes);
		shape.setAppearance(appearance);
		malha.setCapability(GeometryArray.ALLOW_COORDINATE_READ);
		malha.setCapability(GeometryArray.ALLOW_COORDINATE_WRITE);
		malha.setCapability(GeometryArray.ALLOW_COLOR_READ);

		group.addChild(shape);
		scene.addNamedObject("x", shape);
		return scene;
	}

	@Override
	public Scene load(URL arg0) throws FileNotFoundException,
			IncorrectFormatException, ParsingErrorException {
		return null;
	}

	@Override
	public void setFlags(int flags) {
		this.flags = flags;
	}

	@Override
	public int getFlags() {
		return flags;
	}

	@Override
	public void setBaseUrl(URL baseUrl) {
		this.baseURL = baseUrl;
	}

	@Override
	public URL getBaseUrl() {
		return this.baseURL;
	}

	@Override
	public void setBasePath(String refPath) {
		this.basePath = refPath;

	}

	@Override
	public String getBasePath() {
		return this.basePath;
	}

	/**
	 * The shape from the last makeScene call, whose world transform calculaArea uses.
	 */
	public Shape3D getShape() {
		return shape;
	}

	public void setShape(Shape3D shape) {
		this.shape = shape;
	}

	public HashMap<MfFace, Double> getFacesArea() {
		return facesArea;
	}

	/**
	 * Replacing the map changes where calculaArea stores areas.
	 */
	public void setFacesArea(HashMap<MfFace, Double> facesArea) {
		this.facesArea = facesArea;
	}

}
