package fenvotia;

import fenvotia.loaders.ObjLoader;
import fenvotia.object.Object3D;

/**
 * Objeto rigido lido de um arquivo OBJ pelo ObjLoader, com as flags do loader dadas (64 e
 * ObjectFile.RESIZE). O primeiro inteiro nao e usado.
 */
public class ObjRig extends Object3D {

	public ObjRig(String path, int tipo, int flags) {
		this(carrega(path, flags));
	}

	ObjRig(Object3D lido) {
		super(lido.getScene(), lido.getShape3d(), lido.getGeometryTemplate());
	}

	static Object3D carrega(String path, int flags) {
		ObjLoader loader = new ObjLoader();
		loader.setFlags(flags);
		return loader.loadObject3D(path);
	}
}
