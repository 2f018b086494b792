/*
 * Declares the mesh operations that GeometryObj and MfMalha both provide: reading and writing
 * vertices, reading face indices, and neighbour or star lookups around a vertex.
 */
package fenvotia.object.geometries;

import java.util.ArrayList;
import java.util.HashMap;

import javax.vecmath.Point3f;

public interface GeometryTemplate {

    public Point3f[] getVertices();

    public Point3f[] getOriginalVertices();

    public void setVertices(Point3f[] vertices);

    public int[] getFaces();

    public Point3f getVertex(int position);

    public void setVertex(int position, Point3f vertex);

    /**
     * GeometryObj reads position as a vertex index and returns its neighbouring vertices; MfMalha
     * reads it as a face index and returns that face's three mates.
     */
    public ArrayList<Integer> getNeighbors(int position);

    public ArrayList<Integer> getStar(int position, int level);

    public HashMap<Integer, ArrayList<Integer>> getStarPorCamada(int vertice, int level);

    public void atualizaVertices(int indice, Point3f pontoNovo);
}
