// Stand-in for NyARToolkit (README, "Stand-ins"): only what fenvotia's marker classes call.
package jp.nyatla.nyartoolkit.core;

import jp.nyatla.nyartoolkit.NyARException;

/** A marker pattern; no marker is ever found, so the pattern itself is not kept. */
public class NyARCode {

    public NyARCode(int largura, int altura) {
    }

    public void loadARPattFromFile(String arquivo) throws NyARException {
    }
}
