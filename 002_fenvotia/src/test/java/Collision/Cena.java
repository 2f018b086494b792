package Collision;

import java.awt.GraphicsEnvironment;

import javax.media.j3d.Behavior;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JFrame;
import javax.vecmath.Vector3d;

import util.FileTypeEnum;
import util.ObjectTypeEnum;
import wizard.FunctionsClass;
import fenvotia.Environment;
import fenvotia.object.Object3D;

/**
 * Out18_CorOff's organ and syringe in a window. The syringe is moved by its transform, as a
 * right-button drag moves it.
 */
class Cena {

	final JFrame janela = new JFrame();
	final Environment env;
	final Object3D orgao, instrumento;

	Cena() throws Exception {
		Canvas3D c = new Canvas3D(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.getBestConfiguration(new GraphicsConfigTemplate3D()));
		janela.add(c);
		env = new Environment(c, false);
		// The organ's box spans x and y from -0.4 to 0.2 in the world.
		orgao = FunctionsClass.loadObject("./objects/organs/mama.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
		Transform3D t = new Transform3D();
		t.setScale(.012);
		t.setTranslation(new Vector3d(-.1, -.1, 0));
		orgao.setTransformGroup(new TransformGroup(t));
		// The syringe lies along x, 0.33 long and 0.04 thick.
		instrumento = FunctionsClass.loadObject("./objects/instruments/seringa.obj", ObjectTypeEnum.INSTRUMENT,
				FileTypeEnum.OBJ);
		t = new Transform3D();
		t.setScale(.16);
		t.setTranslation(new Vector3d(-.6, -.1, 0));
		instrumento.setTransformGroup(new TransformGroup(t));
	}

	/** The detector's branch goes live first, then the organ and the syringe, and the window opens. */
	void mostra(Behavior detector) {
		detector.setSchedulingBounds(orgao.getShape3d().getBounds());
		orgao.getShape3d().setCollidable(false);
		BranchGroup bg = new BranchGroup();
		bg.addChild(detector);
		env.myLocale.addBranchGraph(bg);
		env.add(orgao);
		env.add(instrumento);
		janela.setSize(500, 400);
		janela.setVisible(true);
	}

	void move(double x, double y) {
		instrumento.setTranslationTransformGroup(new Vector3d(x, y, 0));
	}
}
