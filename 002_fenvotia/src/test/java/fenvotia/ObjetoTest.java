/*
 * Exercises Objeto on two 3DS meshes read by relative paths: face counts and bounds, translation,
 * an octree collision check through Nodo, random animation bounded by a limit, and Renderer frame
 * steps. The frame steps run through a GL whose drawing calls do nothing. JUnit builds a new test
 * instance for each test method, so the mama and seringa fields start fresh in every test.
 */
package fenvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.media.opengl.GL;

import org.junit.Test;

public class ObjetoTest {

    // The paths Renderer opens, run from 002_fenvotia/.
    private final Objeto mama = new Objeto("..\\Objects\\mama2.3ds");
    private final Objeto seringa = new Objeto("..\\Objects\\seringaPequena.3ds");

    @Test
    public void leAsMalhasDistribuidas() {
        assertEquals(mama.mFaces.length, mama.getFaces());
        assertTrue(mama.getFaces() > 100 && seringa.getFaces() > 100);
        // The expected bounds come from the mesh files: mama's x reaches 5 and its z starts at 0,
        // and the syringe's x reaches 9.5.
        assertEquals(5.0f, mama.getXMax(), 1e-5f);
        assertEquals(0.0f, mama.getZMin(), 1e-5f);
        assertEquals(9.5f, seringa.getXMax(), 1e-5f);
        // transladar shifts the bounds by the vector, so the syringe's maximum x goes from 9.5 to
        // 9.5 − 10 = −0.5.
        seringa.transladar(new Vetor3f(-10, 0, 0));
        assertEquals(-0.5f, seringa.getXMax(), 1e-5f);
    }

    @Test
    public void arquivoAusenteDeixaOObjetoVazio() {
        // A path with no file behind it must give an object with zero faces, not an exception from
        // the constructor.
        Objeto o = new Objeto("..\\Objects\\nenhum.3ds");
        assertEquals(0, o.getFaces());
    }

    private boolean colidem(Vetor3f posicaoSeringa) {
        seringa.transladar(posicaoSeringa);
        Vetor3f caixa[] = {new Vetor3f(-10, -10, -10), new Vetor3f(-10, -10, 10), new Vetor3f(10, -10, 10),
                new Vetor3f(10, -10, -10), new Vetor3f(-10, 10, -10), new Vetor3f(-10, 10, 10),
                new Vetor3f(10, 10, 10), new Vetor3f(10, 10, -10)};
        // One root node covers the 20-unit cube centred on the origin, and every face index of
        // both objects is registered in it, so temColisao sees every face of both meshes.
        Nodo raiz = new Nodo(0, caixa);
        for (Objeto o : new Objeto[] {mama, seringa}) {
            Objeto_Octree obj = new Objeto_Octree(o);
            for (int f = 0; f < o.getFaces(); f++) {
                obj.indiceFace.addElement(f);
            }
            raiz.objetos.add(obj);
        }
        return raiz.temColisao();
    }

    @Test
    public void octreeDasMalhasDistribuidas() {
        // The needle (x 6.1 to 9.5, radius 0.06) reaches into the organ's rim at x = -5.
        assertTrue(colidem(new Vetor3f(-13, 0, 1)));
        assertFalse(colidem(new Vetor3f(-16, 0, 1)));
    }

    // A GL that draws nothing: the frames below run without a window.
    private static GL semJanela() {
        // An anonymous GL built with a null argument, whose five drawing calls are overridden as
        // no-ops.
        return new GL(null) {
            public void glBegin(int mode) {}
            public void glEnd() {}
            public void glColor3f(float r, float g, float b) {}
            public void glNormal3f(float x, float y, float z) {}
            public void glVertex3f(float x, float y, float z) {}
        };
    }

    @Test
    public void animacaoAleatoriaVoltaDoLimite() {
        mama.setLimiteAnimacao(new Vetor3f(1, 1, 1));
        mama.Animar(Objeto.ANIMA_ALEATORIO);
        GL gl = semJanela();
        boolean passou = false;
        boolean voltou = false;
        float antes = 0;
        // The distance is the largest absolute offset over the three axes. passou is set once it
        // exceeds the limit 1, and voltou is set on a later frame that is closer than the one
        // before it. voltou is computed before passou is updated, so distances 0.9, 1.1, 1.05 set
        // passou on the second frame and voltou on the third.
        for (int quadro = 0; quadro < 3000 && !voltou; quadro++) {
            mama._Render(gl);
            Vetor3f o = mama.getOffset();
            float distancia = Math.max(Math.abs(o.x), Math.max(Math.abs(o.y), Math.abs(o.z)));
            voltou = passou && distancia < antes;
            passou |= distancia > 1;
            antes = distancia;
        }
        // Once past its limit, the object turns back towards it (all three axes may come out 0,
        // and then it never leaves the origin).
        assertTrue(!passou || voltou);
    }

    @Test
    public void quadrosAntesDaPrimeiraMedidaMovemASeringaPorPassosFinitos() {
        // Runs three frames of UpdateFPS, a move to the right and RenderCena on a fresh Renderer.
        // The only check is that vTransladar.x stays finite, neither NaN nor infinite.
        Renderer r = new Renderer("org", "inst");
        GL gl = semJanela();
        // The frame steps of AtualizarCena and RenderCena, before the timer has counted a frame.
        for (int quadro = 0; quadro < 3; quadro++) {
            r.UpdateFPS();
            r.moveuDireita();
            r.RenderCena(gl);
        }
        assertTrue(Float.isFinite(r.vTransladar.x));
    }
}
