package deformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.vecmath.Point3d;
import javax.vecmath.Point3f;

import org.junit.Test;

import util.FileTypeEnum;
import util.ObjectTypeEnum;

import fenvotia.Parameters;
import fenvotia.object.geometries.GeometryTemplate;
import wizard.FunctionsClass;

public class MassSpringTest {

    @Test
    public void contatoMoveOVerticeTocadoEMantemOsDistantes() throws Exception {
        GeometryTemplate malha = FunctionsClass.loadObject("objects/organs/mama.off",
                ObjectTypeEnum.ORGAN, FileTypeEnum.MF).getGeometryTemplate();
        // Vertex 0 is the apex (0, 0, 18.75); the last vertex lies on the far side.
        Point3f apice = new Point3f(malha.getVertex(0));
        int longe = malha.getVertices().length - 1;
        Point3f distante = new Point3f(malha.getVertex(longe));
        // Teste12's parameters.
        Parameters p = new Parameters();
        p.setForce(3.0f, 0.0f, 0.0f);
        p.setMass(300.0f);
        p.setDamping(0.7f);
        p.setConstSpring(0.3f);
        MassSpring def = new MassSpring(malha);
        def.setParameters(p);

        def.collisionPerformed(new Point3d(0.1, 0, 18.7));

        assertTrue(malha.getVertex(0).x - apice.x > 0.01f);
        assertEquals(distante, malha.getVertex(longe));
    }
}
