/*
 * Builds a scene with one organ mesh and a mouse-driven instrument, and connects an Octree
 * collision node to a DeformacaoNova so that contact between the two can deform the organ. The
 * constructor loads both models and places each under its own TransformGroup. It then gives the
 * Octree the organ's bounds, a 0.001 precision, the instrument and the deformer, and puts that
 * node into the locale in its own BranchGroup. Last, it adds both objects to the scene and binds
 * TMouse to the instrument. main asks for a 3D-capable screen configuration, builds the canvas and
 * the scene on it, and shows them in an 800x700 frame.
 */
package test;

import Collision.Octree;

import obdaRex.DeformacaoNova;

import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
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
import fenvotia.TMouse;
import fenvotia.loaders.MfLoader;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

/**
 * Nesse exemplo temos um orgao e um instrumento; a colisao detectada pela
 * Octree dispara a deformacao do orgao.
 */
public class Jun06_Octree_Deform_Vertice extends Environment {

    private Object3D[] organs;
    private Object3D instrument;
    private static Keyboard keyboard = null;

    public Jun06_Octree_Deform_Vertice(Canvas3D c) {
        super(c, false, "Morena ", " Direcional ");
        try {

            // A one-element array holds the organ, and every later call reads organs[0].
            organs = new Object3D[1];
            
            organs[0] = FunctionsClass.loadObject("objects/organs/mama.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
            Transform3D transform = new Transform3D();
            transform.setScale(new Vector3d(0.02, 0.02, 0.02));
            transform.setTranslation(new Vector3d(0.0, 0.0, 0.0));
            // Axis (0,1,0) with angle 0 leaves the model unrotated, so only the 0.02 uniform scale
            // and the zero translation apply.
            transform.setRotation(new AxisAngle4d(0, 1, 0, 0));   
            organs[0].setTransformGroup(new TransformGroup(transform));           
            organs[0].setApplyIlumination(false);            

            instrument = FunctionsClass.loadObject("objects/instruments/seringaPronta.off", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.CHE);
             transform = new Transform3D();
            transform.setScale(new Vector3d(0.03, 0.03, 0.03));
            transform.setTranslation(new Vector3d(0.5, 0.0, 0.0));
            // An angle of 0 about axis (1,1,0) is again no rotation, so the instrument is scaled
            // by 0.03 and placed 0.5 units along x from the organ's origin.
            transform.setRotation(new AxisAngle4d(1, 1, 0, 0));            
            instrument.setTransformGroup(new TransformGroup(transform));

                    
            //Efetua a criacao do objeto Octree
            Octree cd = new Octree(organs[0].getShape3d());
                    BoundingSphere bounds = new BoundingSphere();
                    //Obtem o bounds do objeto para determinar o seu alcance
            cd.setSchedulingBounds(organs[0].getShape3d().getBounds());
            
            //Nesse ponto precisamos definir o erro tolerado no calculo e comparar a distancia
            cd.setPrecision(0.001);

            // The instrument and the deformer are both handed to this same Octree, and the
            // deformer is passed to nothing else in this scene.
            cd.setInstrumento(instrument);
            
            //create new object deform for the polygonal surface
            DeformacaoNova novaDeformacao;
            float forca = 250.0f;
            int vert_ini = 10;
            
            // The cast requires the organ's loaderObject to be an MfLoader; if it is not, a
            // ClassCastException goes to the catch below. The 10 and the 250 are the vertex index
            // and the force given to the deformer.
            novaDeformacao = new DeformacaoNova((MfLoader)organs[0].loaderObject, vert_ini, forca );
            
            cd.setNovaDeformacao(novaDeformacao);
                    
            BranchGroup bgTemp = new BranchGroup();
            bgTemp.addChild(cd);
            // The Octree is added to the locale directly through its own BranchGroup, not through
            // add() like the two visible objects.
            super.myLocale.addBranchGraph(bgTemp);

            add(organs[0]);
            add(instrument);        
            
            
            // objeto e deformavel?
            System.out.println("o objeto e deformavel: "+ organs[0].isDeformable());            
            
            
            // defini o objeto a ser controlado pelo mouse  e a locale na qual ele esta inserido
            new TMouse(instrument.getTransformGroup(), super.myLocale);            

        } catch (Exception e) {
            // Any load or setup failure is only printed, so the constructor returns with whatever
            // part of the scene was built before the failure.
            e.printStackTrace();
        }
    }

    /**
     * @param arg the command line arguments
     */
    public static void main(String[] arg) {
        GraphicsConfigTemplate3D g3d = new GraphicsConfigTemplate3D();
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice defaultScreen = ge.getDefaultScreenDevice();
        // A Canvas3D needs a configuration that meets a GraphicsConfigTemplate3D; here the default
        // template is matched against the default screen.
        GraphicsConfiguration gcn = defaultScreen.getBestConfiguration(g3d);
        
        Canvas3D c = new Canvas3D(gcn);

        Jun06_Octree_Deform_Vertice app = new Jun06_Octree_Deform_Vertice(c);

        JFrame frm = new JFrame("Jun06_Octree_Deform_Vertice");
        Container ct = frm.getContentPane();
        c.addKeyListener(keyboard);
        ct.add(c);
        frm.setSize(800,700);
        frm.setVisible(true);
        frm.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    }
}
