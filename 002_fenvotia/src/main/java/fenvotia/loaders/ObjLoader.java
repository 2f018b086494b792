/*
 * Loads a Wavefront OBJ model through Java 3D's ObjectFile, which this class extends, and turns
 * the parse into an Object3D. loadObject3D resolves the file name the way the other loaders do and
 * parses it. create then reads ObjectFile's private face index list, group map and index-grouping
 * method by reflection, so it must run on the same instance right after the parse. A group shape
 * that has an appearance gets a black wireframe one instead, and its geometry is wrapped with the
 * group's face indices in a GeometryObj.
 */
package fenvotia.loaders;

import com.sun.j3d.loaders.Scene;
import com.sun.j3d.loaders.objectfile.ObjectFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.media.j3d.Appearance;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.Shape3D;
import javax.vecmath.Color3f;

import util.FenvotiaConfigs;

import fenvotia.object.Object3D;
import fenvotia.object.geometries.GeometryObj;

public class ObjLoader extends ObjectFile implements LoaderObject {

	@Override
	public Object3D loadObject3D(String fileName) {
		try {
			Scene scene = null;
			fileName = fileName.replace('\\', '/');
			String temp = fileName.replace("./objects/", "objects/");
		    URL resource = FenvotiaConfigs.class.getResource("/conf/fenvotia.properties");
			if (resource == null) {
				System.out.println("Nao achou o contexto");
			}		 		    
		    // Inside a jar, the file is read beside the jar's location, by the plain path of its file
		    // URL; otherwise ObjectFile loads the name as given.
		    if (resource != null && resource.toString().contains(".jar")) {
		    	 CodeSource src = ObjLoader.class.getProtectionDomain().getCodeSource();
				 if (src != null) {
					resource = new URL(src.getLocation(), temp);
					temp = resource.toString();
					if (temp.contains("file:/")) temp = new File(resource.toURI()).getPath();
				 }
				 scene = load(new BufferedReader(new FileReader(temp)));
			 } else {
				scene = load(fileName);
			 }
			return create(scene);
		} catch (Exception e) {
			System.err.println(e.toString());
		}
		return null;
	}
	
	/* Gera o objeto3D a partir da cena, lendo por reflexao os indices das faces guardados pelo ObjectFile */
	private Object3D create(Scene scene) throws Exception {
		Object3D object3D = null;
		// getSuperclass yields ObjectFile only because this class extends it directly. The field
		// and method names must match ObjectFile's private members, or a NoSuchFieldException or
		// NoSuchMethodException sends loadObject3D to null.
		Class clazz = this.getClass().getSuperclass();
		
		Field coordIdxListF = clazz.getDeclaredField("coordIdxList");
	    Field triGroupsF = clazz.getDeclaredField("triGroups");
	    coordIdxListF.setAccessible(true);
	    triGroupsF.setAccessible(true);
	    ArrayList coordIdxList = (ArrayList) coordIdxListF.get(this);
	    HashMap triGroups = (HashMap) triGroupsF.get(this);
	    // Group names key triGroups, and the same names key the shapes among the scene's named
	    // objects.
	    Iterator e = triGroups.keySet().iterator();
	    
	    Method m = clazz.getDeclaredMethod("groupIndices", new Class[] {coordIdxListF.getType(), ArrayList.class});
	    m.setAccessible(true);
	    Shape3D shape3d = null;
	    Shape3D shape3dNew = null;
	    ArrayList triList = new ArrayList();
	    while (e.hasNext()) {
	        String curname = (String) e.next();
	        triList = (ArrayList) triGroups.get(curname);
	        shape3d = (Shape3D) scene.getNamedObjects().get(curname);
	        // groupIndices returns the flat coordinate index array for this group's triangles,
	        // which GeometryObj takes as its faces.
	        int[] faces = (int[]) m.invoke(this, new Object[] {coordIdxList, triList});
	        Enumeration geometryEnumeration = shape3d.getAllGeometries();
	        GeometryObj geometryObj = null;
	        shape3dNew = new Shape3D();
	        GeometryArray geometryArray = null;
	        // With several geometries on one shape, geometryObj ends up wrapping the last one.
	        while (geometryEnumeration.hasMoreElements()) {
				geometryArray = (GeometryArray) geometryEnumeration.nextElement();
				//Construção da geometria com base no modelo carregado
				geometryObj = new GeometryObj(geometryArray, faces);
				shape3d.addGeometry(geometryArray);
			}
	        if (shape3d.getAppearance() != null) {
	        	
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
				shape3d.setAppearance(appearance);
			}
	        // Builds a fresh node with the mesh's geometry and the shape's appearance, since the
	        // loaded shape already has a parent in the scene.
	        Shape3D sp3d = new Shape3D(geometryObj.getGeometryArray(), shape3d.getAppearance());
	        // object3D is replaced on every pass, so the result comes from the last group the
	        // iterator yields; with no groups, null is returned.
	        object3D = new Object3D(scene, sp3d, geometryObj);
			
	    }
		return object3D;
	}
}
