package fenvotia;

/**
 * Orgao deformavel lido de um arquivo OBJ como o ObjRig. O instrumento que o deforma e so
 * nomeado aqui.
 */
public class ObjDef extends ObjRig {

	public ObjDef(String organ, String instrument, int tipo, int flags) {
		super(carrega(organ, flags));
		setDeformable(true);
	}
}
