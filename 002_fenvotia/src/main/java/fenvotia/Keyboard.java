/*
 * Lets five keys bend five finger objects in a Java 3D scene. AWT key events on the canvas record
 * which of B, H, J, K and L are held in the key array. A behavior woken every frame reads that
 * array through receiveDeviceData and sets each finger's rotation to a bent or rest pose. The
 * constructor attaches the behavior to the locale; once it is live, initialize registers the key
 * listener and the scheduling bounds.
 */
package fenvotia;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;

import javax.media.j3d.Behavior;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Locale;
import javax.media.j3d.WakeupOnElapsedFrames;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Point3d;

import fenvotia.object.Object3D;

/*!
* \par Classe responsavel pelo tratamento do teclado, simulando os dedos.
* \param canvas Canvas3D* - canvas de renderizacao que recebe as teclas.
* \param fingerObject1 Object3D* - objeto representando o dedo polegar
* \param fingerObject2 Object3D* - objeto representando o dedo indicador
* \param fingerObject3 Object3D* - objeto representando o dedo medio
* \param fingerObject4 Object3D* - objeto representando o dedo anelar
* \param fingerObject5 Object3D* - objeto representando o dedo minimo
* \param myLocale Locale* - traz o locale do universo
*/


public class Keyboard extends Behavior implements KeyListener, DeviceInterface{
	/**
	 * Slot i holds its key's code (B, H, J, K, L for slots 0 to 4) while that key is down and 0
	 * once it is released; processStimulus compares against these codes.
	 */
	public float key[] = {0,0,0,0,0};
  
  	WakeupOnElapsedFrames wAct;
  	private Object3D fingerObject1,fingerObject2,fingerObject3,fingerObject4,fingerObject5;
  	private Canvas3D canvas;
	long timebegin, timeend = 0;
	long timebegin1, timeend1;
	/**
	 * Bend and rest angles in radians, used about the z axis for the three middle fingers (held
	 * 0.2, released -0.7).
	 */
	private double angle1 = .2,angle2 = -.7;
	int framenumber;

	public float receiveDeviceData(int i){
		return key[i];
	}

	public void sendDeviceData(float[] f){
		
	}

	//captura a tecla apertada (B, H, J, K, L)
	public void keyPressed(KeyEvent ke){
		if(ke.getKeyCode() == KeyEvent.VK_B){	
			key[0] = KeyEvent.VK_B;
		}else if(ke.getKeyCode() == KeyEvent.VK_H){
			key[1] = KeyEvent.VK_H;
		}else if(ke.getKeyCode() == KeyEvent.VK_J){
			key[2] = KeyEvent.VK_J;
		}else if(ke.getKeyCode() == KeyEvent.VK_K){
			key[3] = KeyEvent.VK_K;
		}else if(ke.getKeyCode() == KeyEvent.VK_L){
			key[4] = KeyEvent.VK_L;
		}
	}
	// Handle the key released event.
	public void keyReleased(KeyEvent ke) {
		// A release clears the slot whose stored code equals the released key; the slots hold
		// distinct codes, so at most one matches.
		if(ke.getKeyCode() == key[0]){	
			key[0] = 0;
		}else if(ke.getKeyCode() == key[1]){
			key[1] = 0;
		}else if(ke.getKeyCode() == key[2]){
			key[2] = 0;
		}else if(ke.getKeyCode() == key[3]){
			key[3] = 0;
		}else if(ke.getKeyCode() == key[4]){
			key[4] = 0;
		}
	}
	
	public void keyTyped(KeyEvent ke) {
	}
	
	public boolean initializeDevice(){
	  canvas.addKeyListener(this);
	  // Bounds centred at the origin with radius 1000 decide where the behavior is scheduled.
	  setSchedulingBounds(new BoundingSphere(new Point3d(0,0,0), 1000.0));
	  return true;
	}

	public void initialize(){	 
	  if(initializeDevice()){ 
	  	wAct = new WakeupOnElapsedFrames(0);
	  	wakeupOn(wAct);
	  }
	}
	
	public void processStimulus(Enumeration criteria){
	  	timebegin1 = System.currentTimeMillis();
	   	if(timeend >= 1000){
    		   		timebegin = System.currentTimeMillis();
    		   		System.out.println("Tempo - Keyboard: " + timeend);
    		   		System.out.println("Numero de frames - Keyboard: " + framenumber);
    		   		framenumber = 0;
	   	}
     	// Thumb: holding B rotates it -1.4 rad (0.2 * -7) about y; otherwise a zero-angle rotation
     	// returns it to rest.
     	if(receiveDeviceData(0) == KeyEvent.VK_B)
	  		fingerObject1.setRotationTransformGroup(new AxisAngle4d(0,1,0,angle1*-7));
	  	else
	  		fingerObject1.setRotationTransformGroup(new AxisAngle4d(0,0,1,0));
 
	  	if(receiveDeviceData(1) == KeyEvent.VK_H)
	  		fingerObject2.setRotationTransformGroup(new AxisAngle4d(0,0,1,angle1));
	  	else
	  		fingerObject2.setRotationTransformGroup(new AxisAngle4d(0,0,1,angle2));
 
	  	if(receiveDeviceData(2) == KeyEvent.VK_J)
	  		fingerObject3.setRotationTransformGroup(new AxisAngle4d(0,0,1,angle1));
	  	else
	  		fingerObject3.setRotationTransformGroup(new AxisAngle4d(0,0,1,angle2));

	  	if(receiveDeviceData(3) == KeyEvent.VK_K)
	  		fingerObject4.setRotationTransformGroup(new AxisAngle4d(0,0,1,angle1));
	  	else
	  		fingerObject4.setRotationTransformGroup(new AxisAngle4d(0,0,1,angle2));

	  	// Little finger: holding L gives 1.4 rad (0.2 * 7) about z; the released pose has angle 0,
	  	// so its (1,0,1) axis has no effect.
	  	if(receiveDeviceData(4) == KeyEvent.VK_L)
	  		fingerObject5.setRotationTransformGroup(new AxisAngle4d(0,0,1,angle1*7));
	  	else
	  		fingerObject5.setRotationTransformGroup(new AxisAngle4d(1,0,1,0));

	  	framenumber++;
	  	timeend = System.currentTimeMillis() - timebegin;
	  	timeend1 = System.currentTimeMillis() - timebegin1;
	    wakeupOn(wAct);
	}

	public void closeDevice(){
		
	}

	/**
	 * Fields are assigned before the branch is attached, because initialize and processStimulus,
	 * which run once the behavior is live, read canvas and the finger objects.
	 */
	public Keyboard(Canvas3D canvas, Object3D fingerObject1, Object3D fingerObject2, Object3D fingerObject3, Object3D fingerObject4, Object3D fingerObject5, Locale myLocale){ 
  	  	this.canvas= canvas;
  	  	this.fingerObject1 = fingerObject1;
  	  	this.fingerObject2 = fingerObject2;
  	  	this.fingerObject3 = fingerObject3;
  	  	this.fingerObject4 = fingerObject4;
  	  	this.fingerObject5 = fingerObject5;
  	  	BranchGroup bg = new BranchGroup();
  	  	bg.addChild(this);
  	  	myLocale.addBranchGraph(bg);
  	}
}
