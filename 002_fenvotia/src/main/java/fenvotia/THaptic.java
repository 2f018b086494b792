/*
 * Runs the haptic device loop as a Java 3D behavior. Each frame it asks native code for the
 * callback status, sends a force chosen by a collision test, and copies the device's pose into the
 * syringe's transform group. The constructor attaches the behavior to a new branch graph on the
 * given locale. Java 3D then calls initialize(), which starts the device and arms a wakeup only if
 * that works. All device reads go through receiveDeviceData, which overwrites the shared data
 * array.
 */
package fenvotia;

import Collision.CollisionBehavior;

import java.util.Enumeration;

import javax.media.j3d.Behavior;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Locale;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.WakeupOnElapsedFrames;
import javax.vecmath.Vector3d;

public class THaptic extends Behavior implements DeviceInterface {

    NativeHaptic nativehaptic = new NativeHaptic();
    private TransformGroup syringeObject;
    private Transform3D t3d = new Transform3D();
    private Canvas3D canvas;
    CollisionBehavior cd;
    WakeupOnElapsedFrames wAct;
    long timebegin;
    long timeend = 0;
    long timebegin1;
    long timeend1;
    double[] dataarray = new double[3];
    double[] datamatrix = new double[16];
    float[] datam = new float[16];
    double[] translationdata = new double[3];
    float[] data = new float[25];
    int verify = 0;
    int framenumber;
    int verifyThread = 0;
    int button1, button2;

    public float receiveDeviceData(int index) {

        int i;
        // Clears all 25 slots first, so only the requested slot holds a value and indices 19 to 23
        // return 0.0f; an index outside 0..24 throws ArrayIndexOutOfBoundsException at the return.
        for (i = 0; i <= 24; i++) {
            data[i] = 0.0f;
        }
        if (index >= 0 && index <= 15) {
            // Each call fetches the whole matrix from native code but keeps one element, so
            // filling datam costs 16 native calls.
            datamatrix = nativehaptic.receiveData();
            data[index] = (float) datamatrix[index];
        } else if (index >= 16 && index <= 18) {
            translationdata = nativehaptic.receiveTranslation();
            // Indices 16 to 18 map to translation components 0 to 2; for example, index 17 reads
            // translationdata[1].
            data[index] = (float) translationdata[index - 16];
        } else if (index == 24) {
            verifyThread = nativehaptic.verifyCallback();
            data[index] = verifyThread;
        }
        return data[index];
    }

    public void sendDeviceData(float[] data) {

        // Only the first three values, the force vector, are passed to native code.
        dataarray[0] = data[0];
        dataarray[1] = data[1];
        dataarray[2] = data[2];
        nativehaptic.sendData(dataarray);
    }

    public boolean initializeDevice() {
        verify = nativehaptic.initializeDevice();
        // A return of -1 or -2 means failure; any other value is success, and only then are
        // scheduling bounds set.
        if (verify == -1) {
            System.out.println("Falha na inicializacao do dispositivo haptico");
            return false;
        } else if (verify == -2) {
            System.out.println("Falha na inicializacao do Scheduler");
            return false;
        }
        setSchedulingBounds(new BoundingSphere());
        return true;
    }

    public void initialize() {

        if (initializeDevice()) {
            // Zero elapsed frames means the behavior is woken on every frame.
            wAct = new WakeupOnElapsedFrames(0);
            wakeupOn(wAct);
        }
    }

    public void processStimulus(Enumeration criteria) {

        timebegin1 = System.currentTimeMillis();

        // timebegin starts at 0, so the first pass ends with timeend equal to the current epoch
        // milliseconds. The second pass therefore prints that value and resets timebegin; after
        // that a report comes about once per second.
        if (timeend >= 1000) {
            timebegin = System.currentTimeMillis();
            System.out.println("Tempo - Haptico: " + timeend);
            System.out.println("Numero de frames - Haptico: " + framenumber);
            framenumber = 0;
        }
        // The status is fetched twice, so native code is queried twice. The next wakeup is armed
        // only in the status-0 branch.
        if (receiveDeviceData(24) == -1) {
            System.out.println("Falha na execucao da CALLBACK");
        } else if (receiveDeviceData(24) == 0) {
            if (cd.CollisionDetector()) {

                // A collision sends an upward force of (0, 2, 0); otherwise the force is zero. The
                // data array must be sent before the next receiveDeviceData call, because that
                // call zeroes it.
                data[0] = 0.0f;
                data[1] = 2.0f;
                data[2] = 0.0f;

            } else if (!cd.CollisionDetector()) {

                data[0] = 0.0f;
                data[1] = 0.0f;
                data[2] = 0.0f;

            }
            sendDeviceData(data);
            t3d.setIdentity();
            // The 16 values are copied transposed: datam[4*r+c] takes device element r+4*c,
            // producing the row order that Transform3D.set(float[]) reads.
            datam[0] = receiveDeviceData(0);
            datam[1] = receiveDeviceData(4);
            datam[2] = receiveDeviceData(8);
            datam[3] = receiveDeviceData(12);

            datam[4] = receiveDeviceData(1);
            datam[5] = receiveDeviceData(5);
            datam[6] = receiveDeviceData(9);
            datam[7] = receiveDeviceData(13);

            datam[8] = receiveDeviceData(2);
            datam[9] = receiveDeviceData(6);
            datam[10] = receiveDeviceData(10);
            datam[11] = receiveDeviceData(14);

            datam[12] = receiveDeviceData(3);
            datam[13] = receiveDeviceData(7);
            datam[14] = receiveDeviceData(11);
            datam[15] = receiveDeviceData(15);

            
            // If the first element is zero, the matrix is skipped and t3d stays identity, so only
            // the translation is applied.
            if (datam[0] != 0.0f) {
                t3d.set(datam);
            }

            // Device translation is scaled down by 20; for example, a reading of 100 becomes 5.0
            // scene units.
            t3d.setTranslation(new Vector3d(receiveDeviceData(16) / 20, receiveDeviceData(17) / 20, receiveDeviceData(18) / 20));

            syringeObject.setTransform(t3d);

            framenumber++;
            timeend = System.currentTimeMillis() - timebegin;
            // timeend1 measures the duration of this single pass.
            timeend1 = System.currentTimeMillis() - timebegin1;
            wakeupOn(wAct);
        }
    }

    public void closeDevice() {
    }

    /**
     * A behavior must be inside a live scene graph to be scheduled, so it is wrapped in its own
     * branch group here.
     */
    public THaptic(Canvas3D canvas, TransformGroup syringeObject, CollisionBehavior cd, Locale myLocale) {
        this.canvas = canvas;
        this.syringeObject = syringeObject;
        this.cd = cd;
        BranchGroup branchgroup = new BranchGroup();
        branchgroup.addChild(this);
        myLocale.addBranchGraph(branchgroup);
    }
}
