package fenvotia;

/**
 * Interface with methods that must be implemented by any kind of
 * haptic device
 *
 */
public interface DeviceInterface {

	//initialize the device
	public boolean initializeDevice();
	
	//sends application data to the device
	public void sendDeviceData(float[] data);
	
	//receive data from the device
	public float receiveDeviceData(int device);
	
	//finalize application e device
	public void closeDevice();
	
}
