/*
 * Builds a TMouse on a TransformGroup, then posts a right-button drag and a middle-button drag to
 * a plain canvas through the system event queue. The test checks that the canvas's own listener
 * sees the first drag with Meta alone and the second with Alt alone.
 */
package fenvotia;

import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.media.j3d.Locale;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.VirtualUniverse;

import org.junit.Test;

public class TMouseTest {

	/** Um arraste com o botao direito chega como Meta (translacao), com o do meio como Alt (zoom). */
	@Test
	public void arrasteComBotaoDireitoEDoMeioChegaComoMetaEAlt() throws Exception {
		TransformGroup tg = new TransformGroup();
		tg.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		tg.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		// The TMouse is built only for its side effects, and no reference to it is kept.
		new TMouse(tg, new Locale(new VirtualUniverse()));
		Canvas canvas = new Canvas();
		// AtomicBoolean lets the test thread read what the event dispatch thread wrote.
		AtomicBoolean meta = new AtomicBoolean(), alt = new AtomicBoolean();
		canvas.addMouseMotionListener(new MouseAdapter() {
			public void mouseDragged(MouseEvent e) {
				if (e.isMetaDown() && !e.isAltDown()) meta.set(true);
				if (e.isAltDown() && !e.isMetaDown()) alt.set(true);
			}
		});
		EventQueue fila = Toolkit.getDefaultToolkit().getSystemEventQueue();
		fila.postEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 0, false, MouseEvent.NOBUTTON));
		// invokeAndWait with an empty task returns only after the dispatch thread has handled
		// everything posted before it, so the drag has already reached the listener.
		EventQueue.invokeAndWait(() -> { });
		fila.postEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON2_DOWN_MASK, 5, 5, 0, false, MouseEvent.NOBUTTON));
		EventQueue.invokeAndWait(() -> { });
		assertTrue(meta.get());
		assertTrue(alt.get());
	}
}
