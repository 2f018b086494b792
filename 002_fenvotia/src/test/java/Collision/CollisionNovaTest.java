/*
 * Moves the syringe right in steps of 0.01 from x = -0.6 until CollisionNova reports a collision.
 * It then closes the window that the touch opens, and after that the scene window.
 */
package Collision;

import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;

import org.junit.Test;

public class CollisionNovaTest {

    @Test
    public void enquantoOInstrumentoTocaOOrgaoODetectorRespondeQueHaColisao() throws Exception {
        Cena cena = new Cena();
        CollisionNova cd = new CollisionNova(cena.orgao.getShape3d(), cena.orgao.toString(),
                cena.instrumento.toString());
        cena.mostra(cd);
        try {
            // At most 50 steps, so if no collision is seen the syringe stops at x = -0.11.
            for (int i = 0; i < 50 && !cd.CollisionDetector(); i++) {
                cena.move(-.6 + i * .01, -.1);
                Thread.sleep(100);
            }
            assertTrue(cd.CollisionDetector());
        } finally {
            // The touch opens the "Novo Método" window; it is closed once it shows.
            for (int i = 0; i < 100 && novoMetodo() == null; i++)
                Thread.sleep(100);
            Frame f = novoMetodo();
            if (f != null)
                f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
            cena.janela.dispose();
        }
    }

    private static Frame novoMetodo() {
        for (Frame f : Frame.getFrames())
            if (String.valueOf(f.getTitle()).startsWith("Novo") && f.isShowing())
                return f;
        return null;
    }
}
