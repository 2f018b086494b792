package fenvotia;

/**
 * Box and triangle tests of the octree. A box is given by its 8 corners in the order Nodo keeps
 * them: corner 0 holds the smallest and corner 6 the largest coordinates. The intersection tests
 * look for a separating axis; touching counts as intersecting.
 */
public class Geometria {

    public Vetor3f CentroCubo(Vetor3f vertices[]) {
        return vertices[0].operatorAdd(vertices[6]).operatorDiv(2);
    }

    /**
     * Half the size of the box along x, y and z.
     */
    public Vetor3f MeioCubo(Vetor3f vertices[]) {
        return new Vetor3f(vertices[0], vertices[6]).operatorDiv(2);
    }

    public boolean ColisaoTrianguloTriangulo(Vetor3f a1, Vetor3f a2, Vetor3f a3, Vetor3f b1, Vetor3f b2, Vetor3f b3) {
        Vetor3f t1[] = {a1, a2, a3}, t2[] = {b1, b2, b3};
        Vetor3f e1[] = arestas(t1), e2[] = arestas(t2);
        Vetor3f n1 = produto(e1[0], e1[1]), n2 = produto(e2[0], e2[1]);
        if (separa(n1, t1, t2) || separa(n2, t1, t2)) {
            return false;
        }
        for (int i = 0; i < 3; i++) {
            // The normal x edge axes separate triangles lying in one plane.
            if (separa(produto(n1, e1[i]), t1, t2) || separa(produto(n2, e2[i]), t1, t2)) {
                return false;
            }
            for (int j = 0; j < 3; j++) {
                if (separa(produto(e1[i], e2[j]), t1, t2)) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean ColisaoTrianguloCubo(Vetor3f vertices[], Vetor3f a, Vetor3f b, Vetor3f c) {
        Vetor3f t[] = {a, b, c};
        Vetor3f e[] = arestas(t);
        Vetor3f eixos[] = {new Vetor3f(1, 0, 0), new Vetor3f(0, 1, 0), new Vetor3f(0, 0, 1)};
        if (separa(produto(e[0], e[1]), t, vertices)) {
            return false;
        }
        for (int i = 0; i < 3; i++) {
            if (separa(eixos[i], t, vertices)) {
                return false;
            }
            for (int j = 0; j < 3; j++) {
                if (separa(produto(eixos[i], e[j]), t, vertices)) {
                    return false;
                }
            }
        }
        return true;
    }

    private Vetor3f[] arestas(Vetor3f t[]) {
        return new Vetor3f[] {new Vetor3f(t[0], t[1]), new Vetor3f(t[1], t[2]), new Vetor3f(t[2], t[0])};
    }

    private Vetor3f produto(Vetor3f a, Vetor3f b) {
        Vetor3f p = new Vetor3f();
        p.Produto(a, b);
        return p;
    }

    /**
     * True when the projections of the two point sets on the axis do not overlap. A zero axis
     * (parallel edges) separates nothing.
     */
    private boolean separa(Vetor3f eixo, Vetor3f p[], Vetor3f q[]) {
        float minP = Float.MAX_VALUE, maxP = -Float.MAX_VALUE, minQ = Float.MAX_VALUE, maxQ = -Float.MAX_VALUE;
        for (Vetor3f v : p) {
            float d = v.x * eixo.x + v.y * eixo.y + v.z * eixo.z;
            minP = Math.min(minP, d);
            maxP = Math.max(maxP, d);
        }
        for (Vetor3f v : q) {
            float d = v.x * eixo.x + v.y * eixo.y + v.z * eixo.z;
            minQ = Math.min(minQ, d);
            maxQ = Math.max(maxQ, d);
        }
        return maxP < minQ || maxQ < minP;
    }
}
