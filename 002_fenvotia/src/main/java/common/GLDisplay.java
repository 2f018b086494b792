/*
 * The factory builds the window hidden. Callers add GL, key and mouse listeners and help entries,
 * then call start, which shows the frame, starts the animator and focuses the canvas. Help text
 * builds up in one buffer that is read each time F1 is pressed, so entries registered after start
 * still appear.
 */
package common;

import com.sun.opengl.util.Animator;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLEventListener;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * Janela com um canvas GL redesenhado por um animator. Abre de dentro de uma aplicacao em
 * execucao: fechar a janela para o animator e descarta so a janela, e F1 mostra as teclas e
 * eventos de mouse registrados num dialogo que nao bloqueia.
 */
public class GLDisplay {
	private JFrame frame;
	private GLCanvas canvas = new GLCanvas();
	private Animator animator = new Animator(canvas);
	/**
	 * Grows by one line per registered entry, in registration order, and is never cleared.
	 */
	private StringBuilder ajuda = new StringBuilder();

	public static GLDisplay createGLDisplay(String titulo) {
		return new GLDisplay(titulo);
	}

	private GLDisplay(String titulo) {
		frame = new JFrame(titulo);
		// DISPOSE_ON_CLOSE closes only this frame, not the program, and the listener below stops
		// the animator on closing.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.add(canvas);
		frame.setSize(640, 480);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				animator.stop();
			}
		});
		registerKeyStrokeForHelp(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), "Help");
		canvas.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_F1) {
					JDialog dialogo = new JOptionPane(ajuda.toString()).createDialog(frame, "Help");
					dialogo.setModal(false);
					dialogo.setVisible(true);
				}
			}
		});
	}

	public void addGLEventListener(GLEventListener listener) {
		canvas.addGLEventListener(listener);
	}

	public void addKeyListener(KeyListener listener) {
		canvas.addKeyListener(listener);
	}

	public void addMouseListener(MouseListener listener) {
		canvas.addMouseListener(listener);
	}

	public void registerKeyStrokeForHelp(KeyStroke tecla, String descricao) {
		// Writes one line made of the key text, a colon and the description, so the F1 entry reads
		// "F1: Help". Only the key code is written, not the stroke's modifiers.
		ajuda.append(KeyEvent.getKeyText(tecla.getKeyCode())).append(": ").append(descricao).append('\n');
	}

	public void registerMouseEventForHelp(int id, int modificadores, String descricao) {
		// The line starts with the modifiers' text. The event id is not written.
		ajuda.append(MouseEvent.getModifiersExText(modificadores)).append(": ").append(descricao).append('\n');
	}

	public void start() {
		frame.setVisible(true);
		animator.start();
		// Focus goes to the canvas so that its key listeners, F1 included, receive presses.
		canvas.requestFocus();
	}
}
