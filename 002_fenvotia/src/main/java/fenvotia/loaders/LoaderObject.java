/*
 * Java 3D Loader that can also return an Object3D from a file name.
 */
package fenvotia.loaders;

import com.sun.j3d.loaders.Loader;

import fenvotia.object.Object3D;

public interface LoaderObject extends Loader {

	Object3D loadObject3D(String fileName);
}
