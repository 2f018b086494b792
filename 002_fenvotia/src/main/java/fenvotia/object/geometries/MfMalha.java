package fenvotia.object.geometries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import javax.media.j3d.TriangleArray;
import javax.vecmath.Point3f;

/**
 * <p>Title: MfMalha</p>
 *
 * <p>Description: A class that represents the mesh</p>
 *
 * 
 */
public class MfMalha extends TriangleArray implements GeometryTemplate{

    /**
     * Vetor de vertices
     */
    public MfVertex[] vertice;

    /**
     * Vetor de celulas
     */
    public ArrayList < MfFace > celula = new ArrayList < MfFace > ();

    /**
     * Key of the last edge hashed; both addHash and addMateHash overwrite it.
     */
    private int h;

    /**
     * Tamanho do vetor de hash
     */
    public int t;

    /**
     * Indicando se sera utilizado ou nao hash
     */
    public boolean comHash = true;

    /**
     * Lista de arestas nao repetidas
     */
    public HashMap<Integer, LinkedList<MfAresta >> posicao = new HashMap<Integer, LinkedList<MfAresta >>();
    
    /**
     * Variavel acumuladora auxiliar
     */
    int j = 0;

    /**
     * A default constructor
     *
     * @param a int
     * @param b int
     */
    public MfMalha (int a, int b){
        super(a, b);
    }

    /**
     * A method for inserting vertices
     *
     * @param index int
     * @param coordinate Point3f
     */
    public void setCoordinates (int index, Point3f coordinate){
        // coordinate must be an MfVertex, or the cast throws.
        vertice[index] = (MfVertex) coordinate;
    }

    /**
     * A method for inserting triangles
     *
     * @param v a list with the vertices of the triangle.
     */
    public void addCelula (int v[]){
        MfFace c = new MfFace(v);
        celula.add(c);

        for (int cont = 0; cont < 3; cont++){
            // Each vertex records the index of this cell, and a later cell using the same vertex
            // overwrites it. vertice must already hold an entry at each index in v.
            vertice[v[cont]].setMae(j);
        }

        // Each edge is stored with its smaller vertex first, so two cells sharing an edge in
        // opposite directions land on the same key.
        if (comHash){
            int v0 = celula.get(j).getVertex(0);
            int v1 = celula.get(j).getVertex(1);
            int v2 = celula.get(j).getVertex(2);

            if (v0 < v1){
                addHash(v0, v1, j);
            }
            else{
                addHash(v1, v0, j);
            }

            if (v0 < v2){
                addHash(v0, v2, j);
            }
            else{
                addHash(v2, v0, j);
            }

            if (v1 < v2){
                addHash(v1, v2, j);
            }
            else{
                addHash(v2, v1, j);
            }
        }

        // j must match this cell's position in celula. setFaces adds cells without advancing it.
        j++;
    }

    /**
     * A method to compute a hash table that allows the search for the edges not repeated.
     *
     * @param a int: edge's vertex.
     * @param b int: edge's vertex.
     * @param c int: edges's face.
     */
    public void addHash (int a, int b, int c){
        LinkedList< MfAresta > reta = new LinkedList< MfAresta >();

        // t must be positive before any edge is added, or the modulo throws. For example, edge (2,
        // 5) with t = 7 gives 25 % 7 = 4. Different edges may share a bucket, so each entry keeps
        // its own vertex pair.
        h = (10 * a + b) % t;
        if (!posicao.containsKey(h)){
            posicao.put(h, reta);
        }

        MfAresta r = new MfAresta();
        r.addReta(a, b);
        r.addCelula(c);

        posicao.get(h).addFirst(r);
    }

    /**
     * Calculate the adjacencies without hash. Complexity O(n^2)
     */

    public void addMateCelula (){
        for (int c1 = 0; c1 < celula.size() - 1; c1++){
            for (int v1 = 0; v1 < 3; v1++){
                for (int c2 = 1; c2 < celula.size(); c2++){
                    if (!celula.get(c1).isMate(c2)){
                        for (int v2 = 0; v2 < 3; v2++){
                            if (celula.get(c1).getVertex(v1) == celula.get(c2).getVertex(v2)){
                                // When both cells are oriented the same way, a shared edge runs in
                                // opposite directions. The mate slot is the local index of the
                                // corner opposite the shared edge.
                                if (celula.get(c1).getVertex((v1 + 2) % 3) == celula.get(c2).getVertex((v2 + 1) % 3)){
                                    celula.get(c1).setMate(c2, (v1 + 1) % 3);
                                    celula.get(c2).setMate(c1, (v2 + 2) % 3);

                                }
                                else if (celula.get(c1).getVertex((v1 + 1) % 3) == celula.get(c2).getVertex((v2 + 2) % 3)){
                                    celula.get(c1).setMate(c2, (v1 + 2) % 3);
                                    celula.get(c2).setMate(c1, (v2 + 1) % 3);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Calculate the adjacencies via hash table.
     */
    public void addMateHash (){
        int menor, maior;
        int cont;
        boolean add;

        for (int c1 = 0; c1 < celula.size() - 1; c1++){
            for (int v1 = 0; v1 < 3; v1++){
                // The edge opposite corner v1 is keyed the same way as in addCelula, smaller
                // vertex first.
                if (celula.get(c1).getVertex((v1 + 1) % 3) < celula.get(c1).getVertex((v1 + 2) % 3))
                {
                    menor = celula.get(c1).getVertex((v1 + 1) % 3);
                    maior = celula.get(c1).getVertex((v1 + 2) % 3);
                }
                else
                {
                    menor = celula.get(c1).getVertex((v1 + 2) % 3);
                    maior = celula.get(c1).getVertex((v1 + 1) % 3);
                }

                h = (10 * menor + maior) % t;

                add = false;
                cont = 0;
                // The bucket exists and holds at least c1's own entry, as long as every cell was
                // added with comHash on and t unchanged. The walk stops at the first entry for the
                // same pair from another cell, or at the end of the bucket.
                while (true){
                    MfAresta cMate = posicao.get(h).get(cont);

                    if (cMate.isReta(menor, maior) && c1 != cMate.getCelula()){
                        celula.get(c1).setMate(cMate.getCelula(), v1);
                        celula.get(cMate.getCelula()).setMate(c1, celula.get(cMate.getCelula()).getOposto(menor, maior));
                        add = true;
                    }
                    else{
                        cont++;
                    }

                    if (add || cont >= posicao.get(h).size())
                        break;
                }
            }
        }
    }

    /**
     * A method to return matrix of vertices
     *
     * @return Point3f[]
     */
    public Point3f[] getVertices (){
        // vertice is an MfVertex[], which is also a Point3f[], and no copy is made.
        return vertice;
    }

    /**
     * A method to set vertices for mesh
     *
     * @param vertices Point3f[]
     */
    public void setVertices (Point3f[] vertices){
        // Throws ClassCastException unless the array was created as an MfVertex[].
        this.vertice = (MfVertex[]) vertices;
    }

    @Override
    public int[] getFaces() {
        return null;
    }

    /**
     * Unlike addCelula, this updates neither the vertices' cell index nor the edge table.
     */
    public void setFaces(int[] faces){
        MfFace cel = new MfFace(faces);
        celula.add(cel);
    }

    public HashMap<Integer, ArrayList<Integer>> getStarPorCamada(int vertice, int level) {
        MfNivelEstrela nivelEstrela = new MfNivelEstrela();
        nivelEstrela.camadas = new HashMap<Integer, ArrayList<Integer>>();
        nivelEstrela.verticesDeNivel = new ArrayList<Integer>();
        nivelEstrela.nivelDoVertice(level, vertice, this);
        return nivelEstrela.camadas;
    }

    public ArrayList<Integer> getStar(int vertice, int level) {
        MfNivelEstrela nivelEstrela = new MfNivelEstrela();
        nivelEstrela.camadas = new HashMap<Integer, ArrayList<Integer>>();
        nivelEstrela.verticesDeNivel = new ArrayList<Integer>();
        nivelEstrela.nivelDoVertice(level, vertice, this);
        return nivelEstrela.verticesDeNivel;
    }

    /**
     * A method to update a vertex in the faces of the geometry array
     * and in the mesh vertices.
     *
     * @param indice
     * @param pontoNovo
     */
    public void atualizaVertices(int indice, Point3f pontoNovo) {
        /*The mesh alterations are only reflected on its faces, then
         * first of all, it is necessary to calculate all the faces
         * around a specific vertice*/
        MfNivelEstrela nivelEstrela = new MfNivelEstrela();
        nivelEstrela.camadas = new HashMap<Integer, ArrayList<Integer>>();
        nivelEstrela.verticesDeNivel = new ArrayList<Integer>();
        nivelEstrela.celulasDeNivel = new ArrayList<Integer>();
        // Level 1 gathers in celulasDeNivel the cells around indice. For cell k, the copy of the
        // vertex sits at coordinate 3*k + id, so corner 2 of cell 4 is coordinate 14.
        nivelEstrela.nivelDoVertice(1, indice, this);
        /*Now, we know every face around a vertice "indice",
         * all we have to do is alter the geometry array and mesh vertices
         */
        for(int i = 0; i < nivelEstrela.celulasDeNivel.size(); i++){
            //when a face is found cell we set the position of that specific vertice
            int id = celula.get(nivelEstrela.celulasDeNivel.get(i)).getId(indice);
            // after we must set the new point based on the geometry array indexes.
            this.setCoordinate(3*nivelEstrela.celulasDeNivel.get(i) + id, pontoNovo);
        }
        /*the last step is update the mesh vertice itself*/
        MfVertex novoPonto = new MfVertex(pontoNovo);
        // indice must lie in at least one cell, or get(0) throws. The new vertex records the first
        // such cell.
        novoPonto.setMae(nivelEstrela.celulasDeNivel.get(0));
        vertice[indice] = novoPonto;
    }

    public MfVertex atualizaVerticesNovo(int indice, Point3f pontoNovo) {
        /*The mesh alterations are only reflected on its faces, then
         * first of all, it is necessary to calculate all the faces
         * around a specific vertice*/
        MfNivelEstrela nivelEstrela = new MfNivelEstrela();
        nivelEstrela.camadas = new HashMap<Integer, ArrayList<Integer>>();
        nivelEstrela.verticesDeNivel = new ArrayList<Integer>();
        nivelEstrela.celulasDeNivel = new ArrayList<Integer>();
        nivelEstrela.nivelDoVertice(1, indice, this);
        /*Now, we know every face around a vertice "indice",
         * all we have to do is alter the geometry array
         */
        for(int i = 0; i < nivelEstrela.celulasDeNivel.size(); i++){
            //when a face is found cell we set the position of that specific vertice
            int id = celula.get(nivelEstrela.celulasDeNivel.get(i)).getId(indice);
            // after we must set the new point based on the geometry array indexes.
            this.setCoordinate(3*nivelEstrela.celulasDeNivel.get(i) + id, pontoNovo);
        }
        /*the new mesh vertice is returned instead of being stored*/
        MfVertex novoPonto = new MfVertex(pontoNovo);
        // Works like atualizaVertices but leaves vertice unchanged; the caller decides where the
        // returned vertex goes.
        novoPonto.setMae(nivelEstrela.celulasDeNivel.get(0));
        return novoPonto;
    }

    public Point3f[] getOriginalVertices() {
        return getVertices();
    }

    /**
     * return the vertice of mesh
     */
    public Point3f getVertex(int indice) {
        return vertice[indice];
    }

    /*
     * Set the vertice of mesh at the given index
     */
    public void setVertex(int i, Point3f v){
        vertice[i] = (MfVertex) v;       
    }

    /*
     * Return the faces adjacent to the given face
     */
    public ArrayList<Integer> getNeighbors(int face){
        ArrayList<Integer> neighbors = new ArrayList<Integer>();

        // face is a cell index here. The result always has three entries, in corner order, as
        // getMates returns them.
        int[] v = celula.get(face).getMates();
        for(int i = 0; i < 3; i++){
            neighbors.add(v[i]);
        }
        return neighbors;
    }
}
