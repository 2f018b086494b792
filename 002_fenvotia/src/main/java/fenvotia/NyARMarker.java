/*
 * Java 3D behavior that tracks a printed marker in camera video and moves a hand object to follow
 * it. The constructor loads the marker pattern and camera parameters, opens the first capture
 * device at 320 by 240, registers itself to receive frames, and attaches itself to the scene
 * through a new BranchGroup on the given Locale. Frames arrive through onUpdateBuffer, while Java
 * 3D calls initialize once and then processStimulus every frame. Both paths lock on raster, and
 * receiveDeviceData runs marker detection and copies the resulting pose into a 4x4 array.
 */
package fenvotia;

import java.util.Enumeration;

import javax.media.Buffer;
import javax.media.j3d.Background;
import javax.media.j3d.Behavior;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Locale;
import javax.media.j3d.WakeupOnElapsedFrames;
import javax.vecmath.Matrix4d;
import javax.vecmath.Vector3d;

import jp.nyatla.nyartoolkit.NyARException;
import jp.nyatla.nyartoolkit.core.NyARCode;
import jp.nyatla.nyartoolkit.core.transmat.NyARTransMatResult;
import jp.nyatla.nyartoolkit.core.types.NyARIntSize;
import jp.nyatla.nyartoolkit.detector.NyARSingleDetectMarker;
import jp.nyatla.nyartoolkit.java3d.utils.J3dNyARParam;
import jp.nyatla.nyartoolkit.java3d.utils.J3dNyARRaster_RGB;
import jp.nyatla.nyartoolkit.jmf.utils.JmfCaptureDevice;
import jp.nyatla.nyartoolkit.jmf.utils.JmfCaptureDeviceList;
import jp.nyatla.nyartoolkit.jmf.utils.JmfCaptureListener;

import fenvotia.object.Object3D;

public class NyARMarker extends Behavior implements
        JmfCaptureListener,
        DeviceInterface {

    /**
     * Both paths are relative, so they resolve against the working directory.
     */
    private final String CARCODE_FILE = "Data/patt.hiro";
    private final String PARAM_FILE = "Data/camera_para.dat";

    private J3dNyARParam ar_param;
    private JmfCaptureDevice capture;
    private J3dNyARRaster_RGB raster;
    private NyARSingleDetectMarker ar;
    private NyARTransMatResult trans_mat_result = new NyARTransMatResult();

    private Object3D objectHand;

    private Background back_ground;

    private WakeupOnElapsedFrames wAct;

    /**
     * Row-major pose: the first three rows hold the 3x4 marker transform and the last row stays 0
     * 0 0 1. When no marker is seen, the values from the last successful detection remain.
     */
    private float data[] = {0.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 0.0f, 0.0f, 1.0f};

    /**
     * Passed to NyARSingleDetectMarker as the marker width, which sets the scale of the
     * translation it reports.
     */
    private double i_marker_width = 0.080;

    // Retorna um elemento da matriz de transformacao do marcador (a ultima detectada)
    public float receiveDeviceData(int data_index) {
        try {
            // Each call runs a full detection on the current frame, so the three calls in
            // processStimulus detect three times. The lock keeps onUpdateBuffer from swapping the
            // buffer during a detection.
            synchronized (raster) {
                boolean is_marker_exist = false;
                // The background image is refreshed only when back_ground is set.
                if (back_ground != null) {
                    raster.renewImageComponent2D();
                    back_ground.setImage(this.raster.getImageComponent2D());
                }
                // Until the first frame arrives, nothing is detected and the previous data is
                // returned.
                if (raster.hasBuffer()) {
                    is_marker_exist = this.ar.detectMarkerLite(raster, 100);
                    if (is_marker_exist) {
                        NyARTransMatResult src = this.trans_mat_result;
                        this.ar.getTransmationMatrix(src);
                        Matrix4d cm = new Matrix4d(
                                -src.m00, -src.m10, src.m20, 0,
                                -src.m01, -src.m11, src.m21, 0,
                                -src.m02, -src.m12, src.m22, 0,
                                -src.m03, -src.m13, src.m23, 1);
                        // Indices 3, 7 and 11 receive the translation column m03, m13 and m23.
                        this.data[0] = (float) src.m00;
                        this.data[1] = (float) src.m01;
                        this.data[2] = (float) src.m02;
                        this.data[3] = (float) src.m03;
                        this.data[4] = (float) src.m10;
                        this.data[5] = (float) src.m11;
                        this.data[6] = (float) src.m12;
                        this.data[7] = (float) src.m13;
                        this.data[8] = (float) src.m20;
                        this.data[9] = (float) src.m21;
                        this.data[10] = (float) src.m22;
                        this.data[11] = (float) src.m23;
                        this.data[12] = 0f;
                        this.data[13] = 0f;
                        this.data[14] = 0f;
                        this.data[15] = 1f;
                    }
                }
            }
        } catch (Exception e) {
            // Errors are printed, and the last stored value is still returned.
            e.printStackTrace();
        }
        // data_index must be between 0 and 15.
        return this.data[data_index];
    }

    public void sendDeviceData(float[] data) {
    }

    /**
     * Called by the capture device for each new frame.
     */
    public void onUpdateBuffer(Buffer i_buffer) {
        try {
            synchronized (raster) {
                this.raster.setBuffer(i_buffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start()
            throws NyARException {
        this.capture.start();
    }

    public void stop() {
        this.capture.stop();
    }

    /**
     * Always reports success; a failure to start capture is only printed.
     */
    public boolean initializeDevice() {
        // The behavior is scheduled only while this default bounding sphere intersects the view's
        // activation region.
        setSchedulingBounds(new BoundingSphere());
        try {
            this.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void initialize() {
        if (initializeDevice() == true) {
            // Zero elapsed frames wakes the behavior on every frame.
            wAct = new WakeupOnElapsedFrames(0);
            wakeupOn(wAct);
        }
    }

    public void processStimulus(Enumeration criteria) {
        if (this.objectHand != null) {
            // Uses translation entries 3, 7 and 11, scaled by 10, with y and z negated; for
            // example, m03 = 0.5 gives x = 5.0.
            this.objectHand.setTranslationTransformGroup(new Vector3d(this.receiveDeviceData(3) * 10, -(this.receiveDeviceData(7) * 10), -(this.receiveDeviceData(11) * 10)));
        }
        // Re-arms the wakeup, because without it Java 3D would not call processStimulus again.
        this.wakeupOn(wAct);
    }


    public NyARMarker(Object3D objectHand, Locale myLocale) throws Exception {
        // The 16 by 16 resolution must match the pattern stored in the pattern file.
        NyARCode ar_code = new NyARCode(16, 16);

        ar_code.loadARPattFromFile(this.CARCODE_FILE);
        this.ar_param = new J3dNyARParam();
        this.ar_param.loadARParamFromFile(this.PARAM_FILE);
        this.ar_param.changeScreenSize(320, 240);

        NyARIntSize scr_size = this.ar_param.getScreenSize();
        JmfCaptureDeviceList devlist = new JmfCaptureDeviceList();
        // Takes the first device in the list.
        this.capture = devlist.getDevice(0);
        this.capture.setCaptureFormat(scr_size.w, scr_size.h, 1.000000F);
        this.capture.setOnCapture(this);

        this.raster = new J3dNyARRaster_RGB(this.ar_param, this.capture.getCaptureFormat());
        this.ar = new NyARSingleDetectMarker(this.ar_param, ar_code, i_marker_width, raster.getBufferType());
        this.objectHand = objectHand;
        BranchGroup branchgroup = new BranchGroup();
        // Adding the behavior to a branch graph under the Locale is what makes Java 3D call
        // initialize.
        branchgroup.addChild(this);
        myLocale.addBranchGraph(branchgroup);
    }

    public void closeDevice() {
        this.stop();
    }
}
