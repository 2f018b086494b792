/*
 * Loads the mama OBJ mesh and checks GeometryObj's neighbour and layer queries against a
 * brute-force scan of its face index array.
 */
package fenvotia.object.geometries;

import static org.junit.Assert.assertEquals;

import java.util.TreeSet;

import org.junit.Test;

import util.FileTypeEnum;
import util.ObjectTypeEnum;

import wizard.FunctionsClass;

public class GeometryObjTest {

    @Test
    public void vizinhosSaoOsVerticesDasFacesDoVertice() throws Exception {
        GeometryTemplate g = FunctionsClass.loadObject("objects/organs/mama.obj",
                ObjectTypeEnum.ORGAN, FileTypeEnum.OBJ).getGeometryTemplate();
        int[] f = g.getFaces();
        // The vertex at position 7 of the face list is used. The expected neighbours are every
        // corner of each face that holds it, minus the vertex itself.
        int v = f[7];
        TreeSet<Integer> esperados = new TreeSet<Integer>();
        for (int i = 0; i < f.length; i += 3)
            if (f[i] == v || f[i + 1] == v || f[i + 2] == v)
                for (int k = 0; k < 3; k++)
                    esperados.add(f[i + k]);
        esperados.remove(v);
        assertEquals(esperados, new TreeSet<Integer>(g.getNeighbors(v)));
    }

    @Test
    public void camadaUmNaoTrazDeVoltaOVerticeClicado() throws Exception {
        GeometryObj g = (GeometryObj) FunctionsClass.loadObject("objects/organs/mama.obj",
                ObjectTypeEnum.ORGAN, FileTypeEnum.OBJ).getGeometryTemplate();
        int v = g.getFaces()[7];
        // Layer 0 is requested first, then layer 1 for the same vertex, and layer 1 must not
        // contain that vertex.
        g.getLayer(0, v);
        assertEquals(false, g.getLayer(1, v).contains(v));
    }
}
