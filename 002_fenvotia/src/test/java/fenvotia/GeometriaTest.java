/*
 * Checks Geometria's triangle–triangle and triangle–box collision tests on small hand-placed
 * shapes, and its box centre and middle helpers. Every triangle-pair test keeps the same first
 * triangle, (0,0,0), (4,0,0), (0,4,0) in the plane z = 0, and moves only the second one. The box
 * tests use the 2-unit cube in caixa.
 */
package fenvotia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GeometriaTest {

    private final Geometria geo = new Geometria();

    private static Vetor3f v(float x, float y, float z) {
        return new Vetor3f(x, y, z);
    }

    // Box (0,0,0)-(2,2,2), corners in Nodo's order.
    private final Vetor3f caixa[] = {v(0, 0, 0), v(0, 0, 2), v(2, 0, 2), v(2, 0, 0),
            v(0, 2, 0), v(0, 2, 2), v(2, 2, 2), v(2, 2, 0)};

    private boolean triangulos(Vetor3f b1, Vetor3f b2, Vetor3f b3) {
        // The second triangles in the next three tests lie in the plane x = y and meet z = 0 along
        // a segment starting at (1,1), (2,2) or (3,3). The fixed triangle's hypotenuse is x + y =
        // 4, so these segments start inside it, on it and beyond it.
        return geo.ColisaoTrianguloTriangulo(v(0, 0, 0), v(4, 0, 0), v(0, 4, 0), b1, b2, b3);
    }

    @Test
    public void trianguloQueAtravessaOutro() {
        assertTrue(triangulos(v(1, 1, -1), v(1, 1, 1), v(3, 3, 0)));
    }

    @Test
    public void trianguloAlemDaHipotenusa() {
        assertFalse(triangulos(v(3, 3, -1), v(3, 3, 1), v(5, 5, 0)));
    }

    @Test
    public void trianguloQueTocaAHipotenusa() {
        assertTrue(triangulos(v(2, 2, -1), v(2, 2, 1), v(4, 4, 0)));
    }

    @Test
    public void triangulosNoMesmoPlano() {
        assertTrue(triangulos(v(1, 1, 0), v(5, 1, 0), v(1, 5, 0)));
        // In the coplanar case, every point of (3,3), (6,3), (3,6) has x + y ≥ 6, while the fixed
        // triangle's points have x + y ≤ 4, so they stay apart. The first pair overlaps around
        // (1,1).
        assertFalse(triangulos(v(3, 3, 0), v(6, 3, 0), v(3, 6, 0)));
    }

    @Test
    public void trianguloQueCortaACaixaSemVerticeDentro() {
        // The triangle lies in the plane y = 1 and spans the whole box, with all three corners far
        // outside it.
        assertTrue(geo.ColisaoTrianguloCubo(caixa, v(-5, 1, -5), v(5, 1, -5), v(0, 1, 10)));
    }

    @Test
    public void trianguloAoLadoDaAresta() {
        // Its bounds overlap the box; only an edge x axis separates them.
        assertFalse(geo.ColisaoTrianguloCubo(caixa, v(1, 3.5f, 1), v(3.5f, 1, 1), v(3.5f, 3.5f, 1)));
    }

    @Test
    public void trianguloAlemDoCanto() {
        // Only the triangle's normal separates it from the corner (2,2,2).
        assertFalse(geo.ColisaoTrianguloCubo(caixa, v(7, 0, 0), v(0, 7, 0), v(0, 0, 7)));
    }

    @Test
    public void trianguloQueTocaUmaFace() {
        // The corner (2,1,1) lies on the face x = 2, so touching counts as a collision.
        assertTrue(geo.ColisaoTrianguloCubo(caixa, v(2, 1, 1), v(3, 1, 1), v(3, 2, 1)));
    }

    @Test
    public void centroEMeioDaCaixa() {
        Vetor3f c = geo.CentroCubo(caixa), m = geo.MeioCubo(caixa);
        // Both helpers give (1,1,1) for the box from (0,0,0) to (2,2,2), compared with exact float
        // equality.
        assertTrue(c.x == 1 && c.y == 1 && c.z == 1 && m.x == 1 && m.y == 1 && m.z == 1);
    }
}
