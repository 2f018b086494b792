package fenvotia.object.geometries;

import com.sun.j3d.utils.geometry.GeometryInfo;

import java.util.ArrayList;
import java.util.HashMap;

import javax.media.j3d.GeometryArray;
import javax.vecmath.Point3f;

import fenvotia.object.util.SortUtils;

/**
 * Geometria de uma malha triangular construída a partir de um GeometryArray
 * e de um vetor de índices de faces.
 * 
 */

public class GeometryObj implements GeometryTemplate {

    /**
     * Geometry arrays are rebuilt by setVertex and setVertices, so other holders of the old array
     * don't see later changes.
     */
    private GeometryArray geometryArray;
    private GeometryInfo geometryInfo;
    private Point3f vertices[];

    /**
     * facesOrdenated holds the entries of faces, sorted so they are grouped by vertex index.
     * indexFaces[i] is the position in faces of facesOrdenated[i]. Both are built only
     * once, in the constructor.
     */
    private int[] facesOrdenated;
    private int[] indexFaces;

    /* Array contendo os índices dos vértices de todas as faces da malha,
     * três por face.
     * 3          3          3          3
     * v0v1v2 --- v0v1v2 --- v0v1v2 --- v0v1v2 ------- ... ---  v0v1v2 ---
     * face 1     face 2     face 3     face 4                  face n
     * */
    private int[] faces;

    /**
     * camadas.get(c) lists the vertices of layer c. A vertex is added to a layer only if no layer
     * up to it already holds that vertex.
     */
    private ArrayList<ArrayList<Integer>> camadas;

    /**
     * The vertex layer 0 was built around. It is in no layer and is never added to one.
     */
    private int clicado;

    public GeometryObj(GeometryArray geometryArray, int[] faces) {
        // A loader may share its array by reference, which setCoordinate refuses, so the mesh
        // keeps its own copy, writable while the scene is live.
        this.geometryInfo = new GeometryInfo(geometryArray);
        this.setGeometryArray(this.geometryInfo.getGeometryArray());
        this.geometryArray.setCapability(GeometryArray.ALLOW_COORDINATE_READ);
        this.geometryArray.setCapability(GeometryArray.ALLOW_COORDINATE_WRITE);
        this.vertices = this.geometryInfo.getCoordinates();
        this.camadas = new ArrayList<ArrayList<Integer>>();
        // faces must be assigned before ordenateFaces, which reads it through getFaces.
        this.faces = faces;
        ordenateFaces();
    }

    private void setGeometryArray(GeometryArray geometryArray) {
        this.geometryArray = geometryArray;
    }

    /**
     * Layers are cached: once a layer is built, later calls ignore v and return the stored list
     * itself. When layer c is not built yet, c must equal getNumLayers(), since layer c is built
     * from layer c - 1.
     */
    public ArrayList getLayer(int c, int v) {
        if (this.camadas.size() <= c)
            calculaCamada(c, v);
        return this.camadas.get(c);
    }

    public GeometryArray getGeometryArray() {
        return this.geometryArray;
    }

    private void calculaCamada(int c, int clicado) {
        int ca;
        if(c == 0){
            this.clicado = clicado;
            this.camadas.add(new ArrayList<Integer>());
            procurarVizinhos(clicado,c);
        }
        else {
            ca = c - 1;
            this.camadas.add(new ArrayList<Integer>());
            for (int i = 0; i < this.camadas.get(ca).size(); i++)
                procurarVizinhos(this.camadas.get(ca).get(i), c);
        }
    }

    private void procurarVizinhos(int pontoBase, int camada) {
        int i, idxpos;
        // Skips to the first entry equal to pontoBase, then walks the run of equal entries. A
        // vertex that is absent adds nothing.
        for (i = 0; i < facesOrdenated.length && facesOrdenated[i] != pontoBase; i++);
        for (; i < facesOrdenated.length && facesOrdenated[i] == pontoBase; i++) {
            idxpos = indexFaces[i];
            // idxpos % 3 gives the corner within its face, and the other two corners are the
            // neighbours. For idxpos 7, face two spans positions 6 to 8, so faces[6] and faces[8]
            // are taken.
            if (idxpos % 3 == 0) {
                incluirMatriz(faces[idxpos + 1], camada, pontoBase);
                incluirMatriz(faces[idxpos + 2], camada, pontoBase);
            } else if (idxpos % 3 == 1) {
                incluirMatriz(faces[idxpos - 1], camada, pontoBase);
                incluirMatriz(faces[idxpos + 1], camada, pontoBase);
            } else if (idxpos % 3 == 2) {
                incluirMatriz(faces[idxpos - 2], camada, pontoBase);
                incluirMatriz(faces[idxpos - 1], camada, pontoBase);
            }
        }
    }

    public int getNumLayers(){
        return this.camadas.size();
    }

    private void incluirMatriz(int vizinho, int camada, int clicado) {
        boolean achou = false;
        // Neither the base vertex nor the clicked one counts as a neighbour.
        if(vizinho == clicado || vizinho == this.clicado){
            achou = true;
        }
        for (int c = 0; c <= camada; c++) {
            for (int i = 0; i < this.camadas.get(c).size(); i++) {
                if (this.camadas.get(c).get(i) == vizinho) {
                    achou = true;
                }
            }
        }
        if (!achou)
            this.camadas.get(camada).add(new Integer(vizinho));
    }

    private void addNeighbor(ArrayList<Integer> neighbors, int newNeighbor, int position) {
        /*verifica se o indice candidato nao eh igual ao indice do vertice
        * que estamos verificando os vizinhos*/
        if (newNeighbor == position) {
            return;
        }

        /* Se o vizinho candidato já foi incluido, nao incluo novamente na lista*/
        for (int i = 0; i < neighbors.size(); i++) {
            if (neighbors.get(i) == newNeighbor) {
                return;
            }
        }

        //putting the neighbor on end of list
        neighbors.add(new Integer(newNeighbor));
    }

    @Override
    public int[] getFaces() {
        return faces;
    }

    public ArrayList<Integer> getNeighbors(int position) {
        int i, idxpos;
        // This is the same scan as procurarVizinhos, but the result is not cached and holds each
        // neighbour once.
        for (i = 0; i < facesOrdenated.length && facesOrdenated[i] != position; i++);
        ArrayList<Integer> neighbors = new ArrayList<Integer>();
        for (; i < facesOrdenated.length && facesOrdenated[i] == position; i++) {
            idxpos = indexFaces[i];
            if (idxpos % 3 == 0) {
                addNeighbor(neighbors, getFaces()[idxpos + 1], position);
                addNeighbor(neighbors, getFaces()[idxpos + 2], position);
            } else if (idxpos % 3 == 1) {
                addNeighbor(neighbors, getFaces()[idxpos - 1], position);
                addNeighbor(neighbors, getFaces()[idxpos + 1], position);
            } else if (idxpos % 3 == 2) {
                addNeighbor(neighbors, getFaces()[idxpos - 2], position);
                addNeighbor(neighbors, getFaces()[idxpos - 1], position);
            }
        }
        return neighbors;

    }

    public Point3f[] getOriginalVertices() {
        return vertices;
    }

    public ArrayList<Integer> getStar(int position, int level) {
        // Level 1 maps to layer 0; level 0 is the vertex alone, so its star is empty.
        if (level == 0)
            return new ArrayList<Integer>();
        ArrayList vertices = getLayer(level - 1, position);

        for (int i = 0; i < vertices.size(); i++) {
            System.out.println(vertices.get(i));
        }

        return vertices;
    }

    public Point3f getVertex(int position) {
        return vertices[position];
    }

    public Point3f[] getVertices() {
        return vertices;
    }

    private void ordenateFaces() {
        int[] faces = getFaces();
        facesOrdenated = new int[faces.length];
        indexFaces = new int[facesOrdenated.length];
        for (int i = 0; i < facesOrdenated.length; i++) {
            indexFaces[i] = i;
            facesOrdenated[i] = faces[i];
        }
        SortUtils.quickSort(facesOrdenated, indexFaces);
    }

    public void setVertex(int position, Point3f vertex) {
        // The coordinate goes to both the GeometryArray and the cached array, and geometryInfo is
        // rebuilt from the changed array.
        this.geometryArray.setCoordinate(position, vertex);
        this.geometryInfo = new GeometryInfo(geometryArray);
        this.vertices[position] = vertex;
    }

    public void setVertices(Point3f[] vertices) {
        this.geometryInfo.setCoordinates(vertices);
        this.geometryArray = this.geometryInfo.getGeometryArray();
        this.vertices = vertices;
    }

    @Override
    public HashMap<Integer, ArrayList<Integer>> getStarPorCamada(int vertice, int level) {
        return null;
    }

    @Override
    public void atualizaVertices(int indice, Point3f pontoNovo){
        setVertex(indice, pontoNovo);
    }

}
