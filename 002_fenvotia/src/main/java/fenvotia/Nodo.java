/*
 * Octree node that decides whether faces of two different meshes intersect, building its children
 * only while the test runs. temColisao is the entry point. A node that holds faces of at least two
 * objects either compares them triangle against triangle, when it is deep or small enough, or
 * splits its box and recurses. To split, it calls Quebrar to cut the box into eight child boxes,
 * DistribuiFaces to copy each face into every child box it touches, and then temColisao on each
 * child. Render draws the wire frame of the leaf boxes the last test left behind, and ehFolha
 * tells leaves from split nodes.
 */
package fenvotia;

import deformation.MassSpring;

import java.util.Vector;

import javax.media.opengl.GL;

public class Nodo {

    /**
     * Eight corners of the box, index 0 being the minimum corner. Quebrar and Render rely on a
     * fixed corner order: in the first child built by Quebrar, corner 1 differs from corner 0 in
     * z, corner 3 in x and corner 4 in y.
     */
    private Vetor3f vertices[]; //Bounding box, 0 vertice de menor valor

    /**
     * All null until Quebrar runs; any non-null entry makes ehFolha report a split node.
     */
    private Nodo filhos[]; //Filhos
    /**
     * Per mesh, the indices of its faces that touch this box; DistribuiFaces keeps at most one
     * entry per mesh in each child.
     */
    public Vector<Objeto_Octree> objetos; //Faces colidindo
    private Geometria geo; // funcoes
    private Vetor3f cor; //Cor
    /**
     * Depth level: children get mAltura + 1, and temColisao stops splitting once a node reaches
     * ALTURA_MAXIMA.
     */
    private int mAltura; // Altura do nodo, folha tem altura maior
    private MassSpring massSpring;

    /**
     * With a root at height 0, at most 12 levels of splitting happen before face-by-face testing.
     */
    public static final int ALTURA_MAXIMA = 12; //alturas nodo
    /**
     * Splitting also stops when the smallest component reported by getMenorDiametro falls below
     * this value.
     */
    public static final float DIAMETRO_MINIMO = 0.02f;

    /**
     * Leaves every array and objetos null, so the other methods need a node built by one of the
     * other constructors.
     */
    public Nodo() {
    }

    /**
     * Copies the eight corner references, not the vectors themselves; novos_vertices must have at
     * least 8 entries.
     */
    public Nodo(int altura, Vetor3f novos_vertices[]) {
        vertices = new Vetor3f[8];
        filhos = new Nodo[8];
        geo = new Geometria();
        objetos = new Vector();

        mAltura = altura;
        for (int i = 0; i < 8; i++) {
            vertices[i] = novos_vertices[i];
        }
        for (int i = 0; i < 8; i++) {
            filhos[i] = null;
        }
        cor = new Vetor3f(1, 1, 1);
    }
    /**
     * Corners stay null until setVertices is called, which Quebrar does right after construction.
     */
    public Nodo(int altura) {
        vertices = new Vetor3f[8];
        filhos = new Nodo[8];
        geo = new Geometria();
        objetos = new Vector();

        mAltura = altura;
        for (int i = 0; i < 8; i++) {
            filhos[i] = null;
        }
        cor = new Vetor3f(1, 1, 1);
    }

    public void setCor(Vetor3f novaCor) {
        cor = novaCor;
    }

    /**
     * The node shares these vector objects with the caller rather than owning copies.
     */
    public void setVertices(Vetor3f novos_vertices[]) {
        for (int i = 0; i < 8; i++) {
            vertices[i] = novos_vertices[i];
        }
    }

    /**
     * Returns true at the first intersecting pair of faces from two different meshes, searching
     * depth first through children 0 to 7. All eight children of a node are built and filled
     * before the search, but the search does not descend into later children after a hit.
     */
    public boolean temColisao() {
        //se so existe um objeto na caixa nao ha co collisao
        if (objetos.size() <= 1) {
            return false;
        }
        //se a caixa for muito pequena ou sua altura for a maxima fazer face a face
        if ((mAltura < ALTURA_MAXIMA)) {
            if (getMenorDiametro() < DIAMETRO_MINIMO) {
                return VerificaFaceAFace();
            }

            //criar os filhos
            Quebrar();
            //redistribui as faces nas caixas filhas
            DistribuiFaces();
            if (filhos[0].temColisao() == true) {
                return true;
            }
            if (filhos[1].temColisao() == true) {
                return true;
            }
            if (filhos[2].temColisao() == true) {
                return true;
            }
            if (filhos[3].temColisao() == true) {
                return true;
            }
            if (filhos[4].temColisao() == true) {
                return true;
            }
            if (filhos[5].temColisao() == true) {
                return true;
            }
            if (filhos[6].temColisao() == true) {
                return true;
            }
            if (filhos[7].temColisao() == true) {
                return true;
            }
            return false;
        }
        return VerificaFaceAFace();
    }

    /**
     * Compares each face of each mesh with each face of every later mesh in objetos (pairs with i
     * < j), so faces of one mesh are never tested against each other. The cost for each pair of
     * meshes is the product of their face counts. getFace writes the corners into the reusable
     * vectors, and the first intersecting pair ends the search.
     */
    public boolean VerificaFaceAFace() {
        Vetor3f face1_vertice1 = new Vetor3f();
        Vetor3f face1_vertice2 = new Vetor3f();
        Vetor3f face1_vertice3 = new Vetor3f();
        Vetor3f face2_vertice1 = new Vetor3f();
        Vetor3f face2_vertice2 = new Vetor3f();
        Vetor3f face2_vertice3 = new Vetor3f();
        Objeto_Octree obj1 = new Objeto_Octree();
        Objeto_Octree obj2 = new Objeto_Octree();
        for (long i = 0; i < objetos.size(); ++i) {
            obj1 = objetos.elementAt((int) i);
            for (long j = i + 1; j < objetos.size(); ++j) {
                obj2 = objetos.elementAt((int) j);
                for (long f1 = 0; f1 < obj1.indiceFace.size(); ++f1) {
                    obj1.obj.getFace(obj1.indiceFace.elementAt((int) f1), face1_vertice1, face1_vertice2, face1_vertice3);
                    for (long f2 = 0; f2 < obj2.indiceFace.size(); ++f2) {
                        obj2.obj.getFace(obj2.indiceFace.elementAt((int) f2), face2_vertice1, face2_vertice2, face2_vertice3);
                        if (geo.ColisaoTrianguloTriangulo(face1_vertice1, face1_vertice2, face1_vertice3, face2_vertice1, face2_vertice2, face2_vertice3)) {
                            Vetor3f Objeto1[] = new Vetor3f[3], Objeto2[] = new Vetor3f[3];
                            Objeto1[0] = face1_vertice1;
                            Objeto1[1] = face1_vertice2;
                            Objeto1[2] = face1_vertice3;
                            Objeto2[0] = face2_vertice1;
                            Objeto2[1] = face2_vertice2;
                            Objeto2[2] = face2_vertice3;

                            System.out.println("Entrando na Deforma\ufffd\ufffdo");

                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Takes the smallest of the x, y and z components of the vector geo.MeioCubo returns for the
     * corners, so a long thin box is judged by its narrowest side.
     */
    public float getMenorDiametro() {
        Vetor3f menorDiametro = new Vetor3f();
        menorDiametro = geo.MeioCubo(vertices);
        float menor = menorDiametro.x;

        if (menorDiametro.y < menor) {
            menor = menorDiametro.y;
        }
        if (menorDiametro.z < menor) {
            menor = menorDiametro.z;
        }
        return menor;
    }

    /**
     * Splits the box at its centre C into eight children of height mAltura + 1. Each child's
     * corners come from this box, from C, from new vectors mixing corner and centre coordinates,
     * or from corners of children already built. Neighbouring children therefore share the same
     * vector objects, and the later children depend on the earlier ones being created in this
     * order.
     */
    public void Quebrar() {
        //Quebrar o cubo em 8 partes
        int novaAltura = mAltura + 1;
        Vetor3f C = geo.CentroCubo(vertices);
        //primeira parte
        Vetor3f ver0[] = new Vetor3f[8]; //distribuir vertices
        ver0[0] = vertices[0];
        ver0[1] = new Vetor3f(vertices[0].x, vertices[0].y, C.z);
        ver0[2] = new Vetor3f(C.x, vertices[0].y, C.z);
        ver0[3] = new Vetor3f(C.x, vertices[0].y, vertices[0].z);
        ver0[4] = new Vetor3f(vertices[0].x, C.y, vertices[0].z);
        ver0[5] = new Vetor3f(vertices[0].x, C.y, C.z);
        ver0[6] = C;
        ver0[7] = new Vetor3f(C.x, C.y, vertices[0].z);

        filhos[0] = new Nodo(novaAltura); //cria um novo nodo com a altura (novaAltura)
        filhos[0].setVertices(ver0); //adiciona o vertices no nodo
        //segunda parte
        Vetor3f ver1[] = new Vetor3f[8]; //distribuir vertices
        // Reuses corners of child 0 that lie on the face the two children share instead of
        // allocating new vectors.
        ver1[0] = filhos[0].vertices[1];
        ver1[1] = vertices[1];
        ver1[2] = new Vetor3f(C.x, vertices[1].y, vertices[1].z);
        ver1[3] = filhos[0].vertices[2];
        ver1[4] = filhos[0].vertices[5];
        ver1[5] = new Vetor3f(vertices[1].x, C.y, vertices[1].z);
        ver1[6] = new Vetor3f(C.x, C.y, vertices[1].z);
        ver1[7] = C;

        filhos[1] = new Nodo(novaAltura); //cria um novo nodo com a altura (novaAltura)
        filhos[1].setVertices(ver1); //adiciona o vertices no nodo

        //terceira parte
        Vetor3f ver2[] = new Vetor3f[8]; //distribuir vertices
        ver2[0] = filhos[0].vertices[2];
        ver2[1] = filhos[1].vertices[2];
        ver2[2] = vertices[2];
        ver2[3] = new Vetor3f(vertices[2].x, vertices[2].y, C.z);
        ver2[4] = C;
        ver2[5] = filhos[1].vertices[6];
        ver2[6] = new Vetor3f(vertices[2].x, C.y, vertices[2].z);
        ver2[7] = new Vetor3f(vertices[2].x, C.y, C.z);

        filhos[2] = new Nodo(novaAltura); //cria um novo nodo com a altura (novaAltura)
        filhos[2].setVertices(ver2); //adiciona o vertices no nodo

        //quarta parte
        Vetor3f ver3[] = new Vetor3f[8]; //distribuir vertices
        ver3[0] = filhos[0].vertices[3];
        ver3[1] = filhos[0].vertices[2];
        ver3[2] = filhos[2].vertices[3];
        ver3[3] = vertices[3];
        ver3[4] = filhos[0].vertices[7];
        ver3[5] = C;
        ver3[6] = filhos[2].vertices[7];
        ver3[7] = new Vetor3f(vertices[3].x, C.y, vertices[3].z);

        filhos[3] = new Nodo(novaAltura); //cria um novo nodo com a altura (novaAltura)
        filhos[3].setVertices(ver3); //adiciona o vertices no nodo

        //quinta parte
        Vetor3f ver4[] = new Vetor3f[8]; //distribuir vertices
        ver4[0] = filhos[0].vertices[4];
        ver4[1] = filhos[0].vertices[5];
        ver4[2] = C;
        ver4[3] = filhos[0].vertices[7];
        ver4[4] = vertices[4];
        ver4[5] = new Vetor3f(vertices[4].x, vertices[4].y, C.z);
        ver4[6] = new Vetor3f(C.x, vertices[4].y, C.z);
        ver4[7] = new Vetor3f(C.x, vertices[4].y, vertices[4].z);

        filhos[4] = new Nodo(novaAltura); //cria um novo nodo com a altura (novaAltura)
        filhos[4].setVertices(ver4); //adiciona o vertices no nodo

        //sexta parte
        Vetor3f ver5[] = new Vetor3f[8]; //distribuir vertices
        ver5[0] = filhos[0].vertices[5];
        ver5[1] = filhos[1].vertices[5];
        ver5[2] = filhos[1].vertices[6];
        ver5[3] = C;
        ver5[4] = filhos[4].vertices[5];
        ver5[5] = vertices[5];
        ver5[6] = new Vetor3f(C.x, vertices[5].y, vertices[5].z);
        ver5[7] = filhos[4].vertices[6];

        filhos[5] = new Nodo(novaAltura); //cria um novo nodo com a altura (novaAltura)
        filhos[5].setVertices(ver5); //adiciona o vertices no nodo

        //setima parte
        Vetor3f ver6[] = new Vetor3f[8]; //distribuir vertices
        ver6[0] = C;
        ver6[1] = filhos[1].vertices[6];
        ver6[2] = filhos[2].vertices[6];
        ver6[3] = filhos[2].vertices[7];
        ver6[4] = filhos[5].vertices[7];
        ver6[5] = filhos[5].vertices[6];
        ver6[6] = vertices[6];
        ver6[7] = new Vetor3f(vertices[6].x, vertices[6].y, C.z);

        filhos[6] = new Nodo(novaAltura); //cria um novo nodo com a altura (novaAltura)
        filhos[6].setVertices(ver6); //adiciona o vertices no nodo

        //oitava parte
        Vetor3f ver7[] = new Vetor3f[8]; //distribuir vertices
        ver7[0] = filhos[0].vertices[7];
        ver7[1] = C;
        ver7[2] = filhos[2].vertices[7];
        ver7[3] = filhos[3].vertices[7];
        ver7[4] = filhos[4].vertices[7];
        ver7[5] = filhos[5].vertices[7];
        ver7[6] = filhos[6].vertices[7];
        ver7[7] = vertices[7];

        filhos[7] = new Nodo(novaAltura); //cria um novo nodo com a altura (novaAltura)
        filhos[7].setVertices(ver7); //adiciona o vertices no nodo

    }

    /**
     * Must run after Quebrar, since it reads filhos[i].vertices. For each child, every face here
     * that geo.ColisaoTrianguloCubo reports as touching the child box is added to that child, so a
     * face crossing a split plane ends up in several children.
     */
    public void DistribuiFaces() {
        Vetor3f vertice1 = new Vetor3f();
        Vetor3f vertice2 = new Vetor3f();
        Vetor3f vertice3 = new Vetor3f();

        for (int i = 0; i < 8; ++i) {
            for (int j = 0; j < objetos.size(); ++j) {
                Objeto_Octree obj = objetos.elementAt(j);
                for (int f = 0; f < obj.indiceFace.size(); ++f) {
                    obj.obj.getFace(obj.indiceFace.elementAt(f), vertice1, vertice2, vertice3);
                    if (geo.ColisaoTrianguloCubo(filhos[i].vertices, vertice1, vertice2, vertice3)) {
                        // Finds the child's entry for the same mesh by reference, so faces of one
                        // mesh are merged into a single Objeto_Octree.
                        int id = -1;
                        for (int w = 0; w < filhos[i].objetos.size(); ++w) {
                            if (filhos[i].objetos.elementAt(w).obj == obj.obj) {
                                id = w;
                                break;
                            }
                        }
                        if (id == -1) {
                            Objeto_Octree tmp = new Objeto_Octree(obj.obj);
                            tmp.indiceFace.addElement(obj.indiceFace.elementAt(f));
                            filhos[i].objetos.add(tmp);
                        } else {
                            filhos[i].objetos.elementAt(id).indiceFace.addElement(obj.indiceFace.elementAt(f));
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws only leaves, as twelve red line segments along the box edges; split nodes just
     * recurse, so the picture shows the final subdivision.
     */
    public void Render(GL gl) {
        if (ehFolha()) {//se não tem filhos
            
            gl.glColor3f(1, 0, 0);
            
            // GL_LINES joins consecutive pairs of vertices, so each two glVertex3f calls below
            // form one edge.
            gl.glBegin(gl.GL_LINES);

            gl.glVertex3f(vertices[0].x, vertices[0].y, vertices[0].z);
            gl.glVertex3f(vertices[1].x, vertices[1].y, vertices[1].z);

            gl.glVertex3f(vertices[0].x, vertices[0].y, vertices[0].z);
            gl.glVertex3f(vertices[3].x, vertices[3].y, vertices[3].z);

            gl.glVertex3f(vertices[0].x, vertices[0].y, vertices[0].z);
            gl.glVertex3f(vertices[4].x, vertices[4].y, vertices[4].z);

            gl.glVertex3f(vertices[1].x, vertices[1].y, vertices[1].z);
            gl.glVertex3f(vertices[2].x, vertices[2].y, vertices[2].z);

            gl.glVertex3f(vertices[1].x, vertices[1].y, vertices[1].z);
            gl.glVertex3f(vertices[5].x, vertices[5].y, vertices[5].z);

            gl.glVertex3f(vertices[2].x, vertices[2].y, vertices[2].z);
            gl.glVertex3f(vertices[3].x, vertices[3].y, vertices[3].z);

            gl.glVertex3f(vertices[2].x, vertices[2].y, vertices[2].z);
            gl.glVertex3f(vertices[6].x, vertices[6].y, vertices[6].z);

            gl.glVertex3f(vertices[3].x, vertices[3].y, vertices[3].z);
            gl.glVertex3f(vertices[7].x, vertices[7].y, vertices[7].z);

            gl.glVertex3f(vertices[4].x, vertices[4].y, vertices[4].z);
            gl.glVertex3f(vertices[5].x, vertices[5].y, vertices[5].z);

            gl.glVertex3f(vertices[5].x, vertices[5].y, vertices[5].z);
            gl.glVertex3f(vertices[6].x, vertices[6].y, vertices[6].z);

            gl.glVertex3f(vertices[7].x, vertices[7].y, vertices[7].z);
            gl.glVertex3f(vertices[4].x, vertices[4].y, vertices[4].z);

            gl.glVertex3f(vertices[7].x, vertices[7].y, vertices[7].z);
            gl.glVertex3f(vertices[6].x, vertices[6].y, vertices[6].z);

            gl.glEnd();
         } 
            else {
            for (int i = 0; i < 8; ++i) {
                if (filhos[i] != null) {
                    filhos[i].Render(gl);
                }
            }
        }
    }

    /**
     * A node is a leaf when all eight children are null; the loop stops at the first non-null
     * child.
     */
    public boolean ehFolha() {
        boolean ehFolha = true;
        int i = 0;

        while (i < 8 && ehFolha == true) {
            if (filhos[i++] != null) {
                ehFolha = false;
            }
        }
        return ehFolha;
    }
}
