/*
 * Checks how a stereo Environment builds each object's graph. The object's TransformGroup gets two
 * child TransformGroups, offset by the eye distance in opposite directions, and each holds one
 * Shape3D. The first copy is the object's own shape. The second test does the same through add2
 * for a deformable organ and checks that the two copies differ in diffuse colour, with no emissive
 * glow.
 */
package fenvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.Material;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3d;

import org.junit.Test;

import util.FileTypeEnum;
import util.ObjectTypeEnum;
import wizard.FunctionsClass;
import fenvotia.object.Object3D;

public class EnvironmentTest {

	/**
	 * Reads only the translation part of the group's transform.
	 */
	private Vector3d deslocamento(TransformGroup tg) {
		Transform3D t = new Transform3D();
		tg.getTransform(t);
		Vector3d v = new Vector3d();
		t.get(v);
		return v;
	}

	@Test
	public void estereoDesenhaDuasCopiasDeslocadasUmaColidivel() throws Exception {
		Canvas3D c = new Canvas3D(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.getBestConfiguration(new GraphicsConfigTemplate3D()));
		Environment env = new Environment(c, true);
		// With 0.02 the copies sit at (0.02, -0.02, 0) and (-0.02, 0.02, 0). Each axis offset
		// equals the eye offset, with x and y of opposite signs.
		env.setEyeOffset(0.02f);
		Object3D obj = FunctionsClass.loadObject("./objects/instruments/seringa.obj", ObjectTypeEnum.INSTRUMENT,
				FileTypeEnum.OBJ);
		env.add(obj);
		// Taken out of the live scene so its children can be read.
		obj.getBranchGroup().detach();

		TransformGroup tg = obj.getTransformGroup();
		// Exactly two children, one per copy.
		assertEquals(2, tg.numChildren());
		TransformGroup tg1 = (TransformGroup) tg.getChild(0);
		TransformGroup tg2 = (TransformGroup) tg.getChild(1);
		assertTrue(deslocamento(tg1).epsilonEquals(new Vector3d(0.02, -0.02, 0), 1e-6));
		assertTrue(deslocamento(tg2).epsilonEquals(new Vector3d(-0.02, 0.02, 0), 1e-6));

		Shape3D primeira = (Shape3D) tg1.getChild(0);
		Shape3D segunda = (Shape3D) tg2.getChild(0);
		assertSame(obj.getShape3d(), primeira);
		// Only the first copy, the object's own shape, takes part in collision.
		assertTrue(primeira.getCollidable());
		assertFalse(segunda.getCollidable());
		// The copies share one geometry, so a deformation shows in both.
		assertSame(primeira.getGeometry(), segunda.getGeometry());
	}

	private Color3f cor(Shape3D s, boolean emissiva) {
		Material m = s.getAppearance().getMaterial();
		Color3f c = new Color3f();
		if (emissiva)
			m.getEmissiveColor(c);
		else
			m.getDiffuseColor(c);
		return c;
	}

	@Test
	public void add2EstereoDeformavelDesenhaAsDuasCopiasEmCoresDistintas() throws Exception {
		Canvas3D c = new Canvas3D(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.getBestConfiguration(new GraphicsConfigTemplate3D()));
		Environment env = new Environment(c, true);
		Object3D obj = FunctionsClass.loadObject("./objects/organs/mama.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
		// The organ is made deformable before add2 builds its copies.
		obj.setDeformable(true);
		env.add2(obj);

		TransformGroup tg = obj.getTransformGroup();
		TransformGroup tg1 = (TransformGroup) tg.getChild(0);
		TransformGroup tg2 = (TransformGroup) tg.getChild(1);
		assertEquals(1, tg2.numChildren());
		Shape3D primeira = (Shape3D) tg1.getChild(0);
		Shape3D segunda = (Shape3D) tg2.getChild(0);
		assertSame(obj.getShape3d(), primeira);
		assertSame(primeira.getGeometry(), segunda.getGeometry());
		assertFalse(segunda.getCollidable());
		// Neither copy glows white, so each keeps its own colour.
		assertEquals(new Color3f(0f, 0f, 0f), cor(primeira, true));
		assertEquals(new Color3f(0f, 0f, 0f), cor(segunda, true));
		// The diffuse colours are what must differ between the two copies.
		assertNotEquals(cor(primeira, false), cor(segunda, false));
	}
}
