// Stand-in for NyARToolkit (README, "Stand-ins"): only what fenvotia's marker classes call.
package jp.nyatla.nyartoolkit.detector;

import jp.nyatla.nyartoolkit.core.NyARCode;
import jp.nyatla.nyartoolkit.core.transmat.NyARTransMatResult;
import jp.nyatla.nyartoolkit.java3d.utils.J3dNyARParam;
import jp.nyatla.nyartoolkit.java3d.utils.J3dNyARRaster_RGB;

public class NyARSingleDetectMarker {

    public NyARSingleDetectMarker(J3dNyARParam param, NyARCode codigo, double largura, int tipoBuffer) {
    }

    /** The camera delivers blank frames: no marker is ever found. */
    public boolean detectMarkerLite(J3dNyARRaster_RGB raster, int limiar) {
        return false;
    }

    /** Called only after a marker is found, which never happens. */
    public void getTransmationMatrix(NyARTransMatResult resultado) {
    }
}
