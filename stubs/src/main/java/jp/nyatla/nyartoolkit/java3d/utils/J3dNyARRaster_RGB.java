// Stand-in for NyARToolkit (README, "Stand-ins"): only what fenvotia's marker classes call.
package jp.nyatla.nyartoolkit.java3d.utils;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.media.Buffer;
import javax.media.format.VideoFormat;
import javax.media.j3d.ImageComponent2D;

/** The last camera frame; frames are blank, so its image stays blank. */
public class J3dNyARRaster_RGB {

    private final ImageComponent2D imagem;
    private Buffer buffer;

    public J3dNyARRaster_RGB(J3dNyARParam param, VideoFormat formato) {
        Dimension d = formato.getSize();
        imagem = new ImageComponent2D(ImageComponent2D.FORMAT_RGB,
                new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB));
    }

    public void setBuffer(Buffer buffer) {
        this.buffer = buffer;
    }

    public boolean hasBuffer() {
        return buffer != null;
    }

    public void renewImageComponent2D() {
    }

    public ImageComponent2D getImageComponent2D() {
        return imagem;
    }

    public int getBufferType() {
        return 0;
    }
}
