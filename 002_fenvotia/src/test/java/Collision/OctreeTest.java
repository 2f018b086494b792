package Collision;

import static org.junit.Assert.assertFalse;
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

    /** Jiggles the syringe at (x, y) until the octree has closed in on the contact. */
    private static boolean toca(Cena cena, Octree octree, double x, double y) throws InterruptedException {
        for (int i = 0; i < 60 && !octree.CollisionDetector(); i++) {
            cena.move(x + i % 2 * 1e-4, y);
            Thread.sleep(100);
        }
        return octree.CollisionDetector();
    }

    @Test
    public void depoisDeSairUmToqueNoutroLadoDoOrgaoTambemEDetectado() throws Exception {
        Cena cena = new Cena();
        Octree octree = new Octree(cena.orgao.getShape3d());
        cena.mostra(octree);
        try {
            // The left side, then away, then the underside.
            assertTrue(toca(cena, octree, -.55, -.1));
            cena.move(-1.5, -.1);
            Thread.sleep(1000);
            assertFalse(octree.CollisionDetector());
            assertTrue(toca(cena, octree, 0, -.41));
        } finally {
            cena.janela.dispose();
        }
    }

    @Test
    public void sairDoOctanteSemSairDoOrgaoGuardaORefinamento() throws Exception {
        Cena cena = new Cena();
        Octree octree = new Octree(cena.orgao.getShape3d());
        cena.mostra(octree);
        try {
            // A few jiggles on the left side, then along that side, out of the refined octant but
            // still at the organ, and back.
            boolean contato = false;
            for (int i = 0; i < 20 && !contato; i++) {
                for (int j = 0; j < 3; j++) {
                    cena.move(-.55 + j % 2 * 1e-4, -.1);
                    Thread.sleep(100);
                }
                contato = octree.CollisionDetector();
                cena.move(-.55, .1);
                Thread.sleep(300);
            }
            assertTrue(contato);
        } finally {
            cena.janela.dispose();
        }
    }
}
