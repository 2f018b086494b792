/*
 * Turns keyboard and mouse events into state on a Renderer. Movement and camera keys set a
 * renderer flag on press and clear it on release, so each flag is true while its key is held.
 * Letter keys on press toggle modes or call renderer actions. The constructor also registers help
 * text for F2, F3 and left clicks with the GLDisplay.
 */
package fenvotia;

import common.GLDisplay;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.KeyStroke;

/**
 * This class handles the keyboard and mouse input events
 */

public class InputHandler
    extends KeyAdapter
    implements MouseListener
{
    /** The Renderer object for the scene */
    private Renderer renderer;
    
    /**
     * Creates an InputHandler to control a Renderer, with support for help display
     * @param renderer the renderer of the scene
     * @param glDisplay an object that encapsulates the gl rendered display
     */
    public InputHandler(Renderer renderer, GLDisplay glDisplay) {
        this.renderer = renderer;
        glDisplay.registerKeyStrokeForHelp(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0), "Normal speed");
        glDisplay.registerKeyStrokeForHelp(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "Slow motion");
        glDisplay.registerMouseEventForHelp(MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1_DOWN_MASK, "Toggle display mode");
    }

    /**
     * Handles the keyReleased action
     */
    public void keyReleased(KeyEvent e) {
        // Keys are matched first by key code, then by typed character; arrow, page and Home/End
        // keys carry no character, so only this first switch can match them.
        switch (e.getKeyCode()) {
        case KeyEvent.VK_RIGHT:
            renderer.bMoveuDireita = false;
            break;

        case KeyEvent.VK_LEFT:
            renderer.bMoveuEsquerda = false;
            break;

        case KeyEvent.VK_UP:
            renderer.bMoveuFrente = false;
            break;

        case KeyEvent.VK_DOWN:
            renderer.bMoveuTras = false;
            break;

        case KeyEvent.VK_PAGE_UP:
            renderer.bMoveuCima = false;
            break;

        case KeyEvent.VK_PAGE_DOWN:
            renderer.bMoveuBaixo = false;
            break;

        case KeyEvent.VK_HOME:
            renderer.bCameraCima = false;
            break;

        case KeyEvent.VK_END:
            renderer.bCameraBaixo = false;
            break;

        // Speed changes act on release rather than press, so the ratio (1 for normal, 10 for slow
        // motion) is set only when F2 or F3 comes up.
        case KeyEvent.VK_F2:
            // reset back to normal speed
            renderer.setSlowMotionRatio(1);
            break;

        case KeyEvent.VK_F3:
            // slow motion
            renderer.setSlowMotionRatio(10);
            break;
        }
        
        // Matching is on the lowercase character only; an uppercase letter matches no case here.
        switch (e.getKeyChar()) {
        case 'd':
            renderer.bCameraDireita = false;
            break;

        case 'a':
            renderer.bCameraEsquerda = false;
            break;

        case 'w':
            renderer.bCameraFrente = false;
            break;

        case 's':
            renderer.bCameraTras = false;
            break;
        }
    }

    /**
     * Handles key pressed events
     */
    public void keyPressed(KeyEvent e) {
        // Press handling mirrors keyReleased for the held-movement keys; every flag set here is
        // cleared by the matching release case.
        switch (e.getKeyCode()) {
        case KeyEvent.VK_RIGHT:
            renderer.bMoveuDireita = true;
            break;

        case KeyEvent.VK_LEFT:
            renderer.bMoveuEsquerda = true;
            break;

        case KeyEvent.VK_UP:
            renderer.bMoveuFrente = true;
            break;

        case KeyEvent.VK_DOWN:
            renderer.bMoveuTras = true;
            break;

        case KeyEvent.VK_PAGE_UP:
            renderer.bMoveuCima = true;
            break;

        case KeyEvent.VK_PAGE_DOWN:
            renderer.bMoveuBaixo = true;
            break;

        case KeyEvent.VK_HOME:
            renderer.bCameraCima = true;
            break;

        case KeyEvent.VK_END:
            renderer.bCameraBaixo = true;
            break;
        }
        
        switch (e.getKeyChar()) {
        case 'd':
            renderer.bCameraDireita = true;
            break;

        case 'a':
            renderer.bCameraEsquerda = true;
            break;

        case 'w':
            renderer.bCameraFrente = true;
            break;

        case 's':
            renderer.bCameraTras = true;
            break;

        // These toggles read the current state from the renderer and write back its negation, so
        // each press event flips the mode once.
        case 'y':
        	renderer.AtivarOctreeRender(!renderer.OctreeRenderEstaAtivado());
        	break;
        	
        case 't':
        	renderer.AtivarWireFrame(!renderer.WireFrameEstaAtivado());
        	break;
        	
        // Animar is called only on the press that turns animation on; turning it off just clears
        // mAnimar.
        case 'p':
        	renderer.mAnimar = !renderer.mAnimar;
        	if(renderer.mAnimar)
        		renderer.Animar();
        	break;
        	
        case 'm':
        	renderer.mCamera.ImprimirCoordenadas();
        	break;
        	
        case 'c':
        	renderer.AtivarCamera(!renderer.CameraEstaAtivada());
        	break;
        }
    }

    public void mouseClicked(MouseEvent e) {
    	switch(e.getButton()){
    	case MouseEvent.MOUSE_DRAGGED:
    		renderer.mCamera.MoverPeloMouse(2, 2);
    		System.out.println("cacaca");
    	
    	}
    }
    /**
     * The remaining MouseListener methods are required by the interface and do nothing.
     */
    public void mouseEntered(MouseEvent arg0) {
    	
    }
    public void mouseExited(MouseEvent arg0) {
    	
    }
    public void mousePressed(MouseEvent arg0) {
    	
    }
    public void mouseReleased(MouseEvent arg0) {
    	
    }
}
