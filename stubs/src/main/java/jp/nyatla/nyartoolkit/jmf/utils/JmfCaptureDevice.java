// Stand-in for the JMF camera utilities of NyARToolkit (README, "Stand-ins"): only what fenvotia's marker classes call.
package jp.nyatla.nyartoolkit.jmf.utils;

import java.awt.Dimension;
import java.util.Timer;
import java.util.TimerTask;

import javax.media.Buffer;
import javax.media.Format;
import javax.media.format.VideoFormat;

import jp.nyatla.nyartoolkit.NyARException;

/** A camera that, once started, delivers blank RGB frames at the frame rate of its format. */
public class JmfCaptureDevice {

    private VideoFormat formato;
    private JmfCaptureListener ouvinte;
    private Timer timer;

    public void setCaptureFormat(int w, int h, float taxa) {
        formato = new VideoFormat(VideoFormat.RGB, new Dimension(w, h), w * h * 3, Format.byteArray, taxa);
    }

    public VideoFormat getCaptureFormat() {
        return formato;
    }

    public void setOnCapture(JmfCaptureListener ouvinte) {
        this.ouvinte = ouvinte;
    }

    public void start() throws NyARException {
        final Buffer quadro = new Buffer();
        quadro.setFormat(formato);
        quadro.setData(new byte[formato.getMaxDataLength()]);
        quadro.setLength(formato.getMaxDataLength());
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            public void run() {
                ouvinte.onUpdateBuffer(quadro);
            }
        }, 0, (long) (1000 / formato.getFrameRate()));
    }

    public void stop() {
        timer.cancel();
    }
}
