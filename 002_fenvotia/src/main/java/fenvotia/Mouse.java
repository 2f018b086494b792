/*
 * Moves and turns a syringe object from mouse input. AWT listeners on the canvas store pointer
 * coordinates in data and button states in three flags. A Java 3D behavior woken every frame reads
 * these to set the object's rotation and translation. The listeners are registered in initialize,
 * which runs after the constructor has attached the behavior to the locale.
 */
package fenvotia;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Enumeration;

import javax.media.j3d.Behavior;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Locale;
import javax.media.j3d.WakeupOnElapsedFrames;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Vector3d;

import fenvotia.object.Object3D;

/*!
* \par Classe responsavel pelo tratamento do mouse, movendo a seringa.
* \param canvas Canvas3D* - canvas de renderizacao, pega o valor do mouse.
* \param syringeObject Object3D* - objeto representando a seringa
* \param myLocale Locale* - traz o locale do universo
*/

public class Mouse extends Behavior implements MouseMotionListener, MouseListener, MouseWheelListener, DeviceInterface{
	WakeupOnElapsedFrames wAct;
	private Object3D syringeObject;
	private Canvas3D canvas;
	int x = 0, y = 1, z = 2;
	float temp;
	/**
	 * Indices 0 and 1 hold the last pointer position from plain moves, and 4 and 5 the last
	 * position while dragging; index 2 also takes the drag y.
	 */
	public float data[] = {0, 0, 0, 0,0,0};
	int button1 = 0;
	int button2 = 0;
	int button3 = 0;

	public float receiveDeviceData(int i){
		return data[i];
	}

	public void sendDeviceData(float[] f){

	}

	// Executa quando se move o mouse com o botao apertado
	public void mouseDragged(MouseEvent evt){
	  data[4] = evt.getX();
	  data[5] = evt.getY();
	  data[z] = (float)evt.getY(); 	 	
	}

	/**
	 * AWT reports motion with a button held as a drag, not a move, so indices 0 and 1 stay fixed
	 * while dragging.
	 */
	public void mouseMoved(MouseEvent evt){
	  data[x] = (float)evt.getX();
	  data[y] = (float)evt.getY();
	}
  
	public void mouseClicked(MouseEvent evt){
	 
	}

	public void mousePressed(MouseEvent evt){
	  	switch (evt.getButton()){
	  		case MouseEvent.BUTTON1:{
	     		button1 = 1; 	 	
	        														   }
	   		break;
			case MouseEvent.BUTTON2:{
	     		button2 = 1; 	 	
	        														   }
	   		break;
	   		case MouseEvent.BUTTON3:{
	     		button3 = 1; 	 	
	        														   }
	   		break;
	  	}
	}

	public void mouseReleased(MouseEvent evt){
	  	switch (evt.getButton()){
	  		case MouseEvent.BUTTON1:{
	     		button1 = 0; 	 	
	        														   }
	   		break;
			case MouseEvent.BUTTON2:{
	     		button2 = 0; 	 	
	        														   }
	   		break;
	   		case MouseEvent.BUTTON3:{
	     		button3 = 0; 	 	
	        														   }
	   		break;
	   	}
	}
    
	public void mouseEntered(MouseEvent evt){
    
	}
   
	public void mouseExited(MouseEvent evt){
	   
	}
	    
	public void mouseWheelMoved ( MouseWheelEvent e ){
 
	}

	public boolean  initializeDevice(){
	  canvas.addMouseListener(this);
	  canvas.addMouseMotionListener(this);
	  canvas.addMouseWheelListener(this);
	  // The default sphere is centred at the origin with radius 1.
	  setSchedulingBounds(new BoundingSphere( ));
	  return true;

	}

	public void initialize(){
	  if(initializeDevice()){  
		wAct = new WakeupOnElapsedFrames(0);
		wakeupOn(wAct);

	  }
	}
	
	/**
	 * With button 1 held the object turns about y by drag y / 600 radians, so a drag at y = 300
	 * gives 0.5 rad; button 2 turns it about x by drag x / 600.
	 */
	public void processStimulus(Enumeration criteria){
		
		//pega o mouse se pressionado e fica em modo de rotacao do objeto
		if(button1 == 1)
			syringeObject.setRotationTransformGroup(new AxisAngle4d(0,1,0,receiveDeviceData(5)/600));
				
		if(button2 == 1)
			syringeObject.setRotationTransformGroup(new AxisAngle4d(1,0,0,receiveDeviceData(4)/600));
					
		// Translation follows the pointer whenever button 3 is up: a position of (600, 150) gives
		// (2, -0.5, 0), with y negated because AWT y grows downward while Java 3D's y points up.
		if(button3 == 0)
			syringeObject.setTranslationTransformGroup(new Vector3d(receiveDeviceData(x)/300,-(receiveDeviceData(y)/300),0));	

		wakeupOn(wAct);
	}

	public void closeDevice(){

	}
	
	public Mouse(Canvas3D canvas, Object3D syringeObject, Locale myLocale){
		this.canvas= canvas;
		this.syringeObject = syringeObject;
		BranchGroup bg = new BranchGroup();
		bg.addChild(this);
		myLocale.addBranchGraph(bg);
	}

}
