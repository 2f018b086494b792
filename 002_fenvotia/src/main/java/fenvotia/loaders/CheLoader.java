/*
 * Reads a triangle mesh in the OFF text layout into a CheMalha, adds generated normals and wraps
 * it in a black wireframe Shape3D inside a SceneBase. load(String) resolves the path and opens a
 * reader, load(Reader) parses it and calls makeScene, and loadObject3D runs that chain and then
 * reads the scene and shape fields that makeScene leaves behind. Counts, token buffer, vertex list
 * and mesh are all fields, so each load replaces the results of the one before.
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

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.IndexedGeometryArray;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.Shape3D;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

import util.FenvotiaConfigs;

import fenvotia.object.Object3D;
import fenvotia.object.geometries.CheCoords;
import fenvotia.object.geometries.CheMalha;

public class CheLoader implements LoaderObject {

	private int _numCell, _numVet;
	private String[] temp;
	/**
	 * Holds one face's vertex indices. A face line may carry at most four indices after its
	 * leading count, since a fifth would fall outside the array. Only the first three become
	 * triangle corners.
	 */
	private int cl[] = new int[4];
	/**
	 * Vertices in file order, so face index n maps to coord.get(n). The list is cleared at the
	 * start of each block.
	 */
	ArrayList<CheCoords> coord = new ArrayList();
	SceneBase scene;
	Shape3D shape;
	CheMalha malha;
	
	@Override
	public Object3D loadObject3D(String fileName) {
		try {
			load(fileName);
			// A new Shape3D is made over the same geometry and appearance because the shape from
			// makeScene is already a child of the scene's BranchGroup. If shape was never set, the
			// resulting exception is caught below and null is returned.
			Shape3D shape3d = new Shape3D(shape.getGeometry(), shape.getAppearance());
			return new Object3D(this.scene, shape3d, this.malha);
		} catch (Exception e) {
			System.err.println(e.toString());
		}
		return null;
	}
	
	public Scene load(String nome) {
		try {
			// Backslashes become slashes so the name resolves as a URL path, and the './objects/'
			// prefix is cut for resolution against the jar location. The properties file serves
			// only as a probe: a URL containing '.jar' means the classes run from a jar.
			nome = nome.replace('\\', '/');
			String temp = nome.replace("./objects/", "objects/");
			URL resource = FenvotiaConfigs.class.getResource("/conf/fenvotia.properties");
			if (resource == null) {
				System.out.println("Nao achou o contexto");
			}			
			BufferedReader arquivo = null;
		    // Inside a jar, the file is looked up beside the jar's location instead of the working
		    // directory. The file URL is turned into a plain path string for FileReader.
		    if (resource != null && resource.toString().contains(".jar")) {
		    	 CodeSource src = CheLoader.class.getProtectionDomain().getCodeSource();
				 if (src != null) {
					// Resolution replaces the last segment of the code-source URL. For example,
					// file:/app/lib/x.jar with objects/m.off gives file:/app/lib/objects/m.off,
					// and File(URI) then decodes escapes such as %20. Without a code source, the
					// relative path is opened against the working directory.
					resource = new URL(src.getLocation(), temp);
					temp = resource.toString();
					if (temp.contains("file:/")) temp = new File(resource.toURI()).getPath();
				 }
				 arquivo = new BufferedReader(new FileReader(temp));
			 } else {
				arquivo = new BufferedReader(new FileReader(nome));
			 }
			return load(arquivo);
		} catch (Exception e) {
			System.err.println(e.toString());
		}
		return null;
	}

	public Scene load(Reader reader) {
		try {
			BufferedReader arquivo = new BufferedReader(reader);
			// consome o cabecalho
			if(arquivo.readLine().equals("OFF")) {
			}

			// Each pass reads a counts line, its vertices and its faces into a fresh mesh, so only
			// the last block survives. A counts line '8 12 0' gives 8 vertices and 12 faces; later
			// tokens are ignored.
			while(arquivo.ready()) {
				temp = arquivo.readLine().split("\\ ");
				_numVet = Integer.parseInt(temp[0]);
				_numCell = Integer.parseInt(temp[1]);
				
				// Each face gets three unshared vertex slots, so 12 faces give 36 slots. NORMALS
				// must be in the format for the setNormal calls below.
				malha = new CheMalha(_numCell * 3, GeometryArray.COORDINATES | GeometryArray.NORMALS);
				malha.t = 3 * _numCell;
				malha.G = new CheCoords[_numVet];
				malha.SemiArestasOpostas = new int[malha.t * 3];
				for(int i = 0; i < malha.SemiArestasOpostas.length; i++){
					malha.SemiArestasOpostas[i] = -1;
				}
				coord.clear();
				for(int cont = 0; cont  < _numVet; cont++)
				{
					String aux = arquivo.readLine();
					// A blank line uses up no vertex slot because the counter is stepped back
					// first.
					if(aux.length() == 0)
					{   cont--;
					    continue;
					}
					temp = aux.split("\\ ");
					float[] vt = new float[temp.length];
					for(int i = 0; i < temp.length; i++) 
						vt[i] = Float.parseFloat(temp[i]);
					
					CheCoords v = new CheCoords(vt);
					coord.add(v);
					malha.setCoordinates(cont, v);
				}
				int contc = 0;
				for(int cont  = 0; cont  < _numCell; cont++) {

					// Collapsing the first double space keeps the split from yielding an empty
					// token, so '3  0 1 2' gives '3','0','1','2'. Token 0, the corner count, is
					// skipped.
					temp = arquivo.readLine().replaceFirst("  "," ").split("\\ ");
					for(int i = 1; i < temp.length; i++) { cl[i - 1] = Integer.parseInt(temp[i]);}
		
					Point3f[] points  = new Point3f[3];
					points[0] = coord.get(cl[0]);
					points[1] = coord.get(cl[1]);
					points[2] = coord.get(cl[2]);
					
					malha.setCoordinate(contc, points[0]);
					contc++;
					malha.setCoordinate(contc, points[1]);
					contc++;
					malha.setCoordinate(contc, points[2]);
					contc++;
					
					malha.addSemiAresta(cl);
				}
				if(malha.comHash)
					malha.addSemiArestaOpostaHash();
				else
					malha.addSemiArestaOposta();
			}
			// NormalGenerator fills an indexed copy. For each vertex slot i, the normal index is
			// looked up and that normal is copied into the mesh's own normal array.
			NormalGenerator normalGenerator = new NormalGenerator();
			GeometryInfo geometryInfo = new GeometryInfo(malha);
			normalGenerator.generateNormals(geometryInfo);
			IndexedGeometryArray geo = geometryInfo.getIndexedGeometryArray();
			for (int i=0; i < malha.getVertexCount(); i++) {
				Vector3f v3f = new Vector3f();
				int indice = geo.getNormalIndex(i);
				geo.getNormal(indice, v3f);
				malha.setNormal(i, v3f);
			}
			arquivo.close();
		    return makeScene();
		} 
		catch(IOException e) {
			System.err.println(e.toString());
		} 
		catch(Exception e) {
			System.err.println(e.toString());
		}
		return null;
	}
	
	private Scene makeScene() {
		// Builds a black wireframe with back faces culled. Capabilities are set here because Java
		// 3D rejects capability changes once a node is live or compiled.
		scene = new SceneBase();
		BranchGroup group = new BranchGroup();
		scene.setSceneGroup(group);
		shape = new Shape3D(malha);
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
		group.addChild(shape);
		scene.addNamedObject("x", shape);
		return scene;
	}

	/**
	 * Loader flags and base locations are not kept: setters discard their argument, getters return
	 * 0 or null, and load(URL) returns null.
	 */
	@Override
	public Scene load(URL url) throws FileNotFoundException,
			IncorrectFormatException, ParsingErrorException {
		return null;
	}

	@Override
	public void setFlags(int flags) {

	}

	@Override
	public int getFlags() {
		return 0;
	}

	@Override
	public void setBaseUrl(URL baseUrl) {

	}

	@Override
	public URL getBaseUrl() {
		return null;
	}

	@Override
	public void setBasePath(String refPath) {

	}

	@Override
	public String getBasePath() {
		return null;
	}

}
