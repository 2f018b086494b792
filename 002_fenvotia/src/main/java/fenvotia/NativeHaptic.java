/*
 * Java side of the native Haptic library, which the static initializer loads; Haptic calls
 * initializeDevice, then each frame sendData, receiveData, receiveTranslation and verifyCallback,
 * and finalize calls finishDevice if the collector finalizes the object.
 */
package fenvotia;

/**
 * Classe intermediadora entre Java e C++
 */
public class NativeHaptic {
	static { 
		try {
			System.loadLibrary("Haptic");
		}
		catch (Exception e) {
			System.out.println("Erro no Java Nativo: " + e.getMessage());
			e.printStackTrace();
		}
	}

	public native int verifyCallback();	
	public native int initializeDevice();
	public native void finishDevice();
	public native void sendData(double data[]);
	public native double[] receiveData(); 	
	public native double[] receiveTranslation(); 
	public native int button1State();
	public native int button2State();
	public native double getStiffness();
	public native double[] receiveVelocity();
	
	protected void finalize(){		
		finishDevice();
	}
}
