/*
 * Java 3D behavior that watches its shape for another object's bounds entering. On entry it opens
 * a separate GLDisplay window, whose Renderer is built from the orgao and instrumento strings and
 * whose key and mouse input go through InputHandler.
 */
package Collision;

import common.GLDisplay;

import java.util.Enumeration;

import javax.media.j3d.Shape3D;
import javax.media.j3d.WakeupOnCollisionEntry;
import javax.media.j3d.WakeupOnCollisionExit;
import javax.vecmath.Vector3f;

import fenvotia.InputHandler;
import fenvotia.Renderer;

public class CollisionNova extends CollisionBehavior {
	
    Shape3D shape;
    String orgao, instrumento;
    
    private boolean inCollision = false;
    
    public boolean Colisao =false;

    private WakeupOnCollisionEntry wEnter;
    private WakeupOnCollisionExit wExit;

   private Vector3f v3f = new Vector3f();

    
    public CollisionNova(Shape3D shape, String orgao, String instrumento){
        
    	this.shape = shape;
    	this.orgao = orgao;
    	this.instrumento = instrumento;
    	inCollision = false;
    }

    public void initialize(){
    	wEnter = new WakeupOnCollisionEntry(shape);
    	wExit = new WakeupOnCollisionExit(shape);
    	wakeupOn(wEnter);
    	
    }
    @SuppressWarnings({ "deprecation" })
	public void processStimulus(Enumeration criteria) {
    	
    	// inCollision flips on every call. The entry branch does not call wakeupOn, so once a
    	// window opens no further stimulus arrives and Colisao stays true.
    	inCollision = !inCollision;
    	
        if (inCollision) {
        	Colisao = true;
        	GLDisplay colGLDisplay = GLDisplay.createGLDisplay("Novo Método");
   			Renderer renderer = new Renderer(orgao, this.instrumento);
   			InputHandler inputHandler = new InputHandler(renderer, colGLDisplay);

   			colGLDisplay.addGLEventListener(renderer);
   			colGLDisplay.addKeyListener(inputHandler);
   			colGLDisplay.addMouseListener(inputHandler);
            colGLDisplay.start();
            
	} else {
		System.out.println("nao colide");
		Colisao = false;
        // Re-arms on entry only.
        wakeupOn(wEnter);
		}
    }
	@Override
	public boolean CollisionDetector() {
		return Colisao;
	}
}
