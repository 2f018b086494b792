/*
 * Applies a MassSpring with fixed parameters to loaded organ meshes through collisionPerformed. It
 * checks that the touched vertex moves along x while a far vertex keeps its exact position. The
 * OBJ case reads the coordinate back from the displayed Shape3D geometry.
 */
package deformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.media.j3d.GeometryArray;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;

import org.junit.Test;

import util.FileTypeEnum;
import util.ObjectTypeEnum;

import fenvotia.Parameters;
import fenvotia.object.Object3D;
import fenvotia.object.geometries.GeometryTemplate;
import wizard.FunctionsClass;

public class MassSpringTest {

    /** A MassSpring with Teste12's parameters. */
    private static MassSpring deformacao(GeometryTemplate malha) {
        Parameters p = new Parameters();
        // The force points along +x, which is why the tests expect the touched vertex's x to grow
        // by more than 0.01.
        p.setForce(3.0f, 0.0f, 0.0f);
        p.setMass(300.0f);
        p.setDamping(0.7f);
        p.setConstSpring(0.3f);
        MassSpring def = new MassSpring(malha);
        def.setParameters(p);
        return def;
    }

    @Test
    public void contatoMoveOVerticeTocadoEMantemOsDistantes() throws Exception {
        GeometryTemplate malha = FunctionsClass.loadObject("objects/organs/mama.off",
                ObjectTypeEnum.ORGAN, FileTypeEnum.MF).getGeometryTemplate();
        // Vertex 0 is the apex (0, 0, 10.75); the last vertex lies on the far side.
        Point3f apice = new Point3f(malha.getVertex(0));
        // The far vertex is the mesh's last one.
        int longe = malha.getVertices().length - 1;
        Point3f distante = new Point3f(malha.getVertex(longe));

        deformacao(malha).collisionPerformed(new Point3d(0.1, 0, 18.7));

        assertTrue(malha.getVertex(0).x - apice.x > 0.01f);
        // assertEquals on Point3f compares all three coordinates exactly, so any move of the far
        // vertex fails the test.
        assertEquals(distante, malha.getVertex(longe));
    }

    @Test
    public void contatoNumOrgaoObjMoveOVerticeTocado() throws Exception {
        Object3D orgao = FunctionsClass.loadObject("objects/organs/mama.obj", ObjectTypeEnum.ORGAN, FileTypeEnum.OBJ);
        Point3f tocado = new Point3f(orgao.getGeometryTemplate().getVertex(0));

        // The contact point is placed exactly on vertex 0.
        deformacao(orgao.getGeometryTemplate()).collisionPerformed(new Point3d(tocado));

        // The shape on screen shows the moved vertex.
        Point3f desenhado = new Point3f();
        ((GeometryArray) orgao.getShape3d().getGeometry()).getCoordinate(0, desenhado);
        assertTrue(desenhado.x - tocado.x > 0.01f);
    }
}
