package Collision;

import static org.junit.Assert.assertTrue;

import javax.media.j3d.BoundingSphere;
import javax.media.j3d.Shape3D;
import javax.vecmath.Point3d;

import org.junit.Test;

import util.FileTypeEnum;
import util.ObjectTypeEnum;

import wizard.FunctionsClass;

public class OctreeTest {

    @Test
    public void refinamentoChegaAPrecisaoEmVoltaDoPontoDeContato() throws Exception {
        Shape3D shape = FunctionsClass.loadObject("objects/organs/mama.off",
                ObjectTypeEnum.ORGAN, FileTypeEnum.MF).getShape3d();
        Octree octree = new Octree(shape);
        // The mesh's box, 50 x 50 x 25, has a diagonal of 75; 13 halvings bring it under 0.01.
        for (int i = 0; i < 13; i++)
            octree.refina();

        // The collision bounds shrink to a sphere around the chosen octant.
        BoundingSphere esfera = (BoundingSphere) shape.getCollisionBounds();
        Point3d centro = new Point3d();
        esfera.getCenter(centro);
        assertTrue(esfera.getRadius() < 0.01);
        // The contact point refina heads for has not been set, so it is the origin.
        assertTrue(centro.distance(new Point3d()) < 0.01);
    }
}
