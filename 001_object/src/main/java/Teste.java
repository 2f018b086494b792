/*
 * Builds a scene from an ObjDef made from mama.obj together with the seringa.obj path, and an
 * ObjRig made from seringa.obj, both loaded with Java 3D's ObjectFile.RESIZE flag, and shows them
 * in a 1000x800 window. The objects are added first, then placed through their own scale,
 * translation and rotation setters. The constructor has no try/catch, so a loading exception
 * leaves it and ends main before any frame is created.
 */
import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.swing.JFrame;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Vector3d;

import com.sun.j3d.loaders.objectfile.ObjectFile;

import Collision.CollisionBehavior;
import deformation.Deformation;
import fenvotia.Environment;
import fenvotia.Keyboard;
import fenvotia.ObjDef;
import fenvotia.ObjRig;
import fenvotia.object.Object3D;
import fenvotia.TMouse;

public class Teste extends Environment {
    /**
     * Three slots are allocated; the constructor fills indices 0 and 1.
     */
    Object3D objetos[] = new Object3D[3];
    CollisionBehavior cd;
    Deformation def;

    static Keyboard kb = null;

    public Teste(Canvas3D canvas3D) {
	super(canvas3D, false, " Clara ", " Pontual Refletora ");

	// ObjectFile.RESIZE is the Java 3D loader flag that recentres a model and fits it within the
	// -1 to 1 cube; it is passed to both constructors.
	objetos[0] = new ObjDef(".\\objects\\organs\\mama.obj", ".\\objects\\instruments\\seringa.obj",0,ObjectFile.RESIZE);
	objetos[1] = new ObjRig(".\\objects\\instruments\\seringa.obj",0,ObjectFile.RESIZE);

	this.add(objetos[0]);

	this.add(objetos[1]);

	// The mouse handler is created from objetos[1]'s transform group before the setters below
	// change that object's scale, translation and rotation.
	TMouse movimentaInstr =  new TMouse(objetos[1].getTransformGroup(),super.myLocale);
	objetos[0].setScaleTransformGroup(new Vector3d(1,1,1));
	// The float literals widen to double, so 0.30f arrives as about 0.3000000119.
	objetos[0].setTranslationTransformGroup(new Vector3d(0.30f,0.30f,0.30f));
	objetos[1].setScaleTransformGroup(new Vector3d(0.5,0.5,0.5));
	objetos[1].setTranslationTransformGroup(new Vector3d(0.20f,0.20f,0));
	// AxisAngle4d takes its angle in radians, so this turns the syringe 0.8 rad, about 45.8
	// degrees, around the z axis.
	objetos[1].setRotationTransformGroup(new AxisAngle4d(0d, 0d, 1d, 0.8f));
    }

    public static void main(String args[]) {
	GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
        GraphicsConfiguration graphicsConfiguration =
            GraphicsEnvironment
            .getLocalGraphicsEnvironment()
            .getDefaultScreenDevice()
            .getBestConfiguration(template);
	Canvas3D canvas3D = new Canvas3D(graphicsConfiguration);
	// Any exception from the constructor propagates here and stops main before the frame exists.
	new Teste(canvas3D);
	JFrame frame = new JFrame("Teste");
	Container container = frame.getContentPane();
	canvas3D.addKeyListener(kb);
	container.add(canvas3D);
	frame.setSize(1000, 800);
	frame.setVisible(true);
	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
}
