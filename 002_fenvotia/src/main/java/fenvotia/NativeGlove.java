/*
 * Java side of a native glove library, which the static initializer loads on first use of the
 * class; the native methods bind to it, and finalize closes the glove if the collector finalizes
 * the object.
 */
package fenvotia;

/**
 * Classe intermediadora entre Java e C++
 */
public class NativeGlove {
	static { 
		try {
			System.loadLibrary("5DTGlove");
		}catch (Exception e) {
			System.out.println("Erro no Java Nativo: " + e.getMessage());
			e.printStackTrace();
		}
	}
 
	public native int openGlove();
	public native void closeGlove();
	public native short []getRawSensorData();
	public native float []getScaledSensorData();
	public native void setCalibration(short mode,short param);
	public native int getGesture();
	public native int getSensorRaw(int whichSensor);
	public native float getSensorScaled(int whichSensor);
	
	protected void finalize(){
		closeGlove();
	}
}
