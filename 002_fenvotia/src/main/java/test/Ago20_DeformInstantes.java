/*
 * Builds Java 3D scenes for a breast deformation simulation out of a breast mesh, an internal duct
 * mesh, a syringe and, in some variants, a small red sphere. Each piece gets its own scale,
 * translation and rotation. The constructors pick one scene builder by a char or int code, and
 * main opens a window using code 'a'. Only app1 wires up deformation: a CollisionJava behavior on
 * the breast shape holds a DeformacaoNova with fixed parameters, and the mouse drives the syringe.
 * Every builder catches any exception and prints it, which leaves whatever was built so far in
 * place.
 */
package test;

import Collision.CollisionJava;

import com.sun.j3d.utils.geometry.Sphere;

import obdaRex.DeformacaoNova;

import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JFrame;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Vector3d;

import util.FileTypeEnum;
import util.ObjectTypeEnum;

import fenvotia.Environment;
import fenvotia.Keyboard;
import fenvotia.Parameters;
import fenvotia.TMouse;
import fenvotia.loaders.MfLoader;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

/**
 * Scene objects reach the view either through the inherited add method or as branch groups
 * attached directly to the inherited myLocale.
 */
public class Ago20_DeformInstantes extends Environment {
    /**
     * Index 0 is the breast, 1 the sphere wrapper (app1 and app4 only) and 2 the ducts (all but
     * app3); the slots a builder does not fill stay null.
     */
    private Object3D[] organs;
    private Object3D instrument;
    private static Keyboard keyboard = null;

    /**
     * Builds only the base environment; no scene objects are added.
     */
    public Ago20_DeformInstantes(Canvas3D c) {
        super(c, false);
    }

    /**
     * 'a' runs app1 and 'd' runs app4; any other char leaves the scene empty without an error.
     */
    public Ago20_DeformInstantes(Canvas3D c, char app) {
        super(c, false);
        switch (app) {
            case 'a':
                app1();
                break;
            case 'd':
                app4();
                break;
        }
    }

    /**
     * Uses the base constructor that takes two extra strings; 2 runs app2, 3 runs app3, and any
     * other value adds nothing.
     */
    public Ago20_DeformInstantes(Canvas3D c, int app) {
        super(c, false, "Morena", "Direcional");
        switch (app) {
            case 2:
                app2();
                break;
            case 3:
                app3();
                break;
        }
    }

    //**TESTE DE NOVA DEFORMACAO
    public void app1() {
        // Each add call comes at the end, so a failed file load here skips all of them and nothing
        // reaches the scene through add.
        try {
            Transform3D transform;
            organs = new Object3D[3];
            //MAMA
            organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
            transform = new Transform3D();
            // One uniform factor on all three axes keeps the mesh proportions.
            transform.setScale(new Vector3d(0.028, 0.028, 0.028));
            transform.setTranslation(new Vector3d(0.2, -0.1, 0.1));
            // A zero angle gives no rotation, whatever the axis.
            transform.setRotation(new AxisAngle4d(0, 0, 0, 0));
            organs[0].setTransformGroup(new TransformGroup(transform));

            //HASTE
            Appearance app = new Appearance();
            app.setColoringAttributes(new ColoringAttributes(1, 0, 0, ColoringAttributes.NICEST));
            Sphere esfera = new Sphere(0.020f, app);
            esfera.setCollidable(false);
            // The sphere is wrapped as an Object3D with no loader so it can sit in the organs
            // array handed to the collision behavior.
            organs[1] = new Object3D(null, esfera.getShape(), null);
            organs[1].setTransformGroup(new TransformGroup(transform));

            //DUCTOS
            organs[2] = FunctionsClass.loadObject("./objects/organs/ductos.off", ObjectTypeEnum.INTERNAL, FileTypeEnum.MF);
            transform = new Transform3D();
            transform.setScale(new Vector3d(0.015, 0.015, 0.015));
            transform.setTranslation(new Vector3d(0.3, -3.8, -5.0));
            // AxisAngle4d angles are in radians, so 30 here wraps to about 30 - 4·2π ≈ 4.87 rad,
            // not 30 degrees.
            transform.setRotation(new AxisAngle4d(1, 0, 0, 30));
            organs[2].setTransformGroup(new TransformGroup(transform));
            // Taking the ducts out of Java 3D collision keeps them from raising collision events
            // on their own.
            organs[2].getShape3d().setCollidable(false);

            //SERINGA
            instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
            transform = new Transform3D();
            transform.setScale(new Vector3d(0.23, 0.23, 0.23));
            transform.setTranslation(new Vector3d(-1.7, -0.1, 0.0));
            transform.setRotation(new AxisAngle4d(0, 0, 0, 0));
            instrument.setTransformGroup(new TransformGroup(transform));

            //ATRIBUICAO DE VALORES E ADICIONAR AO UNIVERSO VIRTUAL

            CollisionJava cd = new CollisionJava(organs[0].getShape3d());
            cd.setSchedulingBounds(organs[0].getShape3d().getBounds());
            // The breast is marked non-collidable only after the behavior has been built over it.
            organs[0].getShape3d().setCollidable(false);

            new Parameters();
            float forca = 100.333f;
            // The cast holds because the breast was loaded with FileTypeEnum.MF; any other loader
            // type would throw ClassCastException into the catch below.
            MfLoader mFLoader = (MfLoader) organs[0].loaderObject;
            // The loader gets its shape, and its vertex cells are set up, before the deformation
            // object is built over that same loader.
            mFLoader.setShape(organs[0].getShape3d());
            mFLoader.inicializaCelulasVertices();
            DeformacaoNova novaDeformacao = new DeformacaoNova((MfLoader) organs[0].loaderObject, forca);
            //Parametros fixos da deformacao
            float[] d = new float[]{0.01f};
            float[] E = new float[]{0.23f};
            float[] T = new float[]{0.0100f};
            novaDeformacao.setParametros(d, T, E);
            cd.setDeformSegundaCamada(false);
            novaDeformacao.setModoDeformacao(6);
            //Indice do nodulo em que o MOUSE vai ficar, na segunda camada
            novaDeformacao.setIndiceNodulo(2);
            novaDeformacao.setAreaNodulo(0.0900);
            novaDeformacao.setSomaAreasAdjacentesNodulo(0.0000000005);
            // The behavior gets the deformation object only after its parameters, mode and nodule
            // values are set.
            cd.setNovaDeformacao(novaDeformacao);
            novaDeformacao.setForcaSegundaCamada(forca);
            //Nome do orgao
            novaDeformacao.nome = "mama orgao";

            // The whole array is passed, including the sphere wrapper and the ducts.
            cd.setObjetoInterseccao(organs);
            cd.setAplicacao(this);
            cd.setInstrumento(instrument);
            BranchGroup bgTemp = new BranchGroup();
            bgTemp.addChild(cd);
            bgTemp.setCapability(BranchGroup.ALLOW_DETACH);
            cd.setBranchColisao(bgTemp);
            super.myLocale.addBranchGraph(bgTemp);

            //COLISAO COM ESFERA
            CollisionJava collisionEsfera = new CollisionJava(esfera.getShape());
            collisionEsfera.setSchedulingBounds(esfera.getShape().getBounds());
            // bgTemp is pointed at a new group; the first group stays referenced by cd.
            bgTemp = new BranchGroup();
            transform = new Transform3D();
            transform.setTranslation(new Vector3d(0.3, 0, 0.4));
            transform.setRotation(new AxisAngle4d(1, 0, 0, 30));
            // The sphere hangs under its own transform at (0.3, 0, 0.4), rotated 30 rad about x,
            // rather than under the breast transform given to organs[1].
            TransformGroup tgTemp = new TransformGroup(transform);
            tgTemp.addChild(esfera);
            bgTemp.addChild(tgTemp);
            bgTemp.addChild(collisionEsfera);
            bgTemp.setCapability(BranchGroup.ALLOW_DETACH);
            super.myLocale.addBranchGraph(bgTemp);

            add(organs[0]);
            add(organs[2]);
            add(instrument);
            //Calcula as Areas dos Vertices
            mFLoader.calculaAreasAV();
            // The mouse handler moves the syringe by driving the TransformGroup set on it above.
            new TMouse(instrument.getTransformGroup(), super.myLocale);
        } catch (Exception e) {
            // Failures are only printed, so the window still opens with whatever was already made
            // live.
            e.printStackTrace();
        }
    }

    //**VIEW MELHOR
    public void app2() {
        try {
            Transform3D transform;
            organs = new Object3D[3];

            //MAMA
            organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
            organs[0].setApplyIlumination(true);
            transform = new Transform3D();
            transform.setScale(new Vector3d(0.028, 0.028, 0.028));
            transform.setTranslation(new Vector3d(0.4, 0.05, 0.2));
            // 150 rad about y wraps to about 5.49 rad.
            transform.setRotation(new AxisAngle4d(0, 1, 0, 150));
            organs[0].setTransformGroup(new TransformGroup(transform));

            //DUCTOS
            organs[2] = FunctionsClass.loadObject("./objects/organs/ductos.off", ObjectTypeEnum.INTERNAL, FileTypeEnum.MF);
            organs[2].setApplyIlumination(true);
            transform = new Transform3D();
            transform.setScale(new Vector3d(0.015, 0.015, 0.015));
            transform.setTranslation(new Vector3d(1.1, -3.3, -5.0));
            // 300 rad about the (1, 0, 1) axis wraps to about 4.69 rad.
            transform.setRotation(new AxisAngle4d(1, 0, 1, 300));
            organs[2].setTransformGroup(new TransformGroup(transform));
            organs[2].getShape3d().setCollidable(false);

            //SERINGA
            instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
            instrument.setApplyIlumination(true);
            transform = new Transform3D();
            transform.setScale(new Vector3d(0.23, 0.23, 0.23));
            transform.setTranslation(new Vector3d(-1.7, -0.1, 0.0));
            transform.setRotation(new AxisAngle4d(0, 0, 0, 0));
            instrument.setTransformGroup(new TransformGroup(transform));

            //ATRIBUICAO DE VALORES E ADICIONAR AO UNIVERSO VIRTUAL
            add(organs[0]);
            add(organs[2]);
            add(instrument);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //**APP BASICO
    public void app3() {
        try {
            Transform3D transform;
            organs = new Object3D[3];

            //MAMA
            organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
            organs[0].setApplyIlumination(true);
            transform = new Transform3D();
            transform.setScale(new Vector3d(0.028, 0.028, 0.028));
            transform.setTranslation(new Vector3d(0.2, -0.1, 0.1));
            transform.setRotation(new AxisAngle4d(0, 0, 0, 0));
            organs[0].setTransformGroup(new TransformGroup(transform));

            //SERINGA
            instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
            instrument.setApplyIlumination(true);
            transform = new Transform3D();
            transform.setScale(new Vector3d(0.23, 0.23, 0.23));
            transform.setTranslation(new Vector3d(-1.7, -0.1, 0.0));
            transform.setRotation(new AxisAngle4d(0, 0, 0, 0));
            instrument.setTransformGroup(new TransformGroup(transform));

            //ATRIBUICAO DE VALORES E ADICIONAR AO UNIVERSO VIRTUAL
            add(organs[0]);
            add(instrument);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //** SO OLHAR
    public void app4() {
        try {
            Transform3D transform;
            // Builds the same kinds of objects as app1 with the app2 placement, but adds no
            // collision, deformation or mouse control.
            organs = new Object3D[3];
            //MAMA
            organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
            transform = new Transform3D();
            transform.setScale(new Vector3d(0.028, 0.028, 0.028));
            transform.setTranslation(new Vector3d(0.4, 0.05, 0.2));
            transform.setRotation(new AxisAngle4d(0, 1, 0, 150));
            organs[0].setTransformGroup(new TransformGroup(transform));

            //HASTE
            Appearance app = new Appearance();
            app.setColoringAttributes(new ColoringAttributes(1, 0, 0, ColoringAttributes.NICEST));
            Sphere esfera = new Sphere(0.020f, app);
            esfera.setCollidable(false);
            organs[1] = new Object3D(null, esfera.getShape(), null);
            // The sphere wrapper copies the breast placement from app4, a 150 rad turn about y.
            organs[1].setTransformGroup(new TransformGroup(transform));

            //DUCTOS
            organs[2] = FunctionsClass.loadObject("./objects/organs/ductos.off", ObjectTypeEnum.INTERNAL, FileTypeEnum.MF);
            transform = new Transform3D();
            transform.setScale(new Vector3d(0.015, 0.015, 0.015));
            transform.setTranslation(new Vector3d(1.1, -3.3, -5.0));
            transform.setRotation(new AxisAngle4d(1, 0, 1, 300));
            organs[2].setTransformGroup(new TransformGroup(transform));
            organs[2].getShape3d().setCollidable(false);

            //SERINGA
            instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
            transform = new Transform3D();
            transform.setScale(new Vector3d(0.23, 0.23, 0.23));
            transform.setTranslation(new Vector3d(-1.7, -0.1, 0.0));
            transform.setRotation(new AxisAngle4d(0, 0, 0, 0));
            instrument.setTransformGroup(new TransformGroup(transform));

            //ATRIBUICAO DE VALORES E ADICIONAR AO UNIVERSO VIRTUAL

            //ESFERA
            BranchGroup bgTemp = new BranchGroup();
            transform = new Transform3D();
            // The sphere sits 0.15 higher than in app1 and is attached only for display, with no
            // behavior watching it.
            transform.setTranslation(new Vector3d(0.3, 0.15, 0.4));
            transform.setRotation(new AxisAngle4d(1, 0, 0, 30));
            TransformGroup tgTemp = new TransformGroup(transform);
            tgTemp.addChild(esfera);
            bgTemp.addChild(tgTemp);
            bgTemp.setCapability(BranchGroup.ALLOW_DETACH);
            super.myLocale.addBranchGraph(bgTemp);

            add(organs[0]);
            add(organs[2]);
            add(instrument);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Test Deformation.
     */
    public static void main(String arg[]) {
        // Picks the default screen's best configuration for a Java 3D template, since the Canvas3D
        // must be built with one.
        GraphicsConfigTemplate3D g3d = new GraphicsConfigTemplate3D();
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice defaultScreen = ge.getDefaultScreenDevice();
        GraphicsConfiguration gcn = defaultScreen.getBestConfiguration(g3d);
        Canvas3D c = new Canvas3D(gcn);
        // The scene is built on the canvas before the frame exists; the instance is not kept
        // because the canvas and locale hold the scene.
        new Ago20_DeformInstantes(c, 'a');
        JFrame frm = new JFrame("Ago14_ViewNova");
        Container container = frm.getContentPane();
        container.add(c);
        // The frame is sized before it is shown; closing it ends the process.
        frm.setSize(1000, 800);
        frm.setVisible(true);
        frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
}
