// Stand-in for the JMF camera utilities of NyARToolkit (README, "Stand-ins"): only what fenvotia's marker classes call.
package jp.nyatla.nyartoolkit.jmf.utils;

/** One camera, the blank one. */
public class JmfCaptureDeviceList {

    public JmfCaptureDevice getDevice(int indice) {
        return new JmfCaptureDevice();
    }
}
