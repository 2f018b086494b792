/*
 * Smoke tests that start the demo applications. One runs the shutter-glass demo on a screen
 * without stereo. The other builds each listed application on its own Canvas3D and reads its
 * private instrument field by reflection to check the instrument's rotation. The @After step
 * disposes every frame, so windows from one test do not count in the next.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.Field;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.Transform3D;
import javax.vecmath.Vector3d;

import org.junit.After;
import org.junit.Test;

import fenvotia.object.Object3D;

public class AplicacoesTest {

	@After
	public void fechaJanelas() {
		for (Frame f : Frame.getFrames())
			f.dispose();
	}

	@Test
	public void shutterGlassAbreNumEcraSemEstereo() {
		Jun28_ShutterGlass.main(new String[0]);
		// Passes only if main returned with at least one frame, and the first frame listed is
		// showing.
		assertTrue(Frame.getFrames().length > 0 && Frame.getFrames()[0].isVisible());
	}

	@Test
	public void instrumentoDaUmQuartoDeVoltaEmY() throws Exception {
		Class<?>[] aplicacoes = { Teste13.class, Teste20.class, Teste21_Org_Inst_Mf.class, TesteScala.class };
		for (Class<?> aplicacao : aplicacoes) {
			Canvas3D canvas = new Canvas3D(GraphicsEnvironment.getLocalGraphicsEnvironment()
					.getDefaultScreenDevice().getBestConfiguration(new GraphicsConfigTemplate3D()));
			Object ambiente = aplicacao.getConstructor(Canvas3D.class).newInstance(canvas);
			Field campo = aplicacao.getDeclaredField("instrument");
			campo.setAccessible(true);
			Transform3D t = new Transform3D();
			((Object3D) campo.get(ambiente)).getTransformGroup().getTransform(t);
			// The instrument's x axis turns a quarter about y, onto -z.
			Vector3d x = new Vector3d(1, 0, 0);
			// Transforming a vector ignores the translation, and normalizing removes any scale, so
			// only the direction is compared with (0, 0, -1).
			t.transform(x);
			x.normalize();
			assertTrue(aplicacao.getSimpleName() + ": " + x, x.epsilonEquals(new Vector3d(0, 0, -1), 1e-6));
		}
	}
}
