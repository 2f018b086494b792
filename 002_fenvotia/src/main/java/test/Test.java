/*
 * Loads an OBJ mesh from a fixed relative path with ObjLoader and prints how many faces it has;
 * any load failure is printed as a stack trace instead.
 */
package test;

import fenvotia.loaders.LoaderObject;
import fenvotia.loaders.ObjLoader;
import fenvotia.object.Object3D;
import fenvotia.object.geometries.GeometryTemplate;

public class Test {
	
	public static void main (String[] args){ 
		String fileName = ".\\objects\\organs\\mama.obj";
		
		LoaderObject loaderObjectFile = new ObjLoader ();
		
		try {
			Object3D object3d = loaderObjectFile.loadObject3D(fileName);
			
			
			// Prints the face count of the object's geometry template.
			System.out.println(object3d.getGeometryTemplate().getFaces().length);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
