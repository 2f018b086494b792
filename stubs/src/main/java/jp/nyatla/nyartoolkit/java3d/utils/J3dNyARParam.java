// Stand-in for NyARToolkit (README, "Stand-ins"): only what fenvotia's marker classes call.
package jp.nyatla.nyartoolkit.java3d.utils;

import jp.nyatla.nyartoolkit.NyARException;
import jp.nyatla.nyartoolkit.core.types.NyARIntSize;

/** Camera parameters; only the screen size is kept. */
public class J3dNyARParam {

    private final NyARIntSize tamanho = new NyARIntSize();

    public void loadARParamFromFile(String arquivo) throws NyARException {
    }

    public void changeScreenSize(int w, int h) {
        tamanho.w = w;
        tamanho.h = h;
    }

    public NyARIntSize getScreenSize() {
        return tamanho;
    }
}
