// Stand-in for the JMF camera utilities of NyARToolkit (README, "Stand-ins"): only what fenvotia's marker classes call.
package jp.nyatla.nyartoolkit.jmf.utils;

import javax.media.Buffer;

public interface JmfCaptureListener {
    void onUpdateBuffer(Buffer i_buffer);
}
