/*
 * Builds a Java 3D scene with an organ loaded by FunctionsClass.loadObject and an instrument
 * scaled to twice its size, then sets up physics and collision pieces around the organ. After
 * placing both meshes, the constructor makes a Parameters object and a MassSpring from the organ's
 * geometry template, and wraps an Octree over the organ's shape in its own BranchGroup added to
 * myLocale. Only the instrument gets a TMouse. main puts the canvas in a 1000×800 Swing window.
 */
import Collision.Octree;

import deformation.MassSpring;

import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Vector3d;

import util.FileTypeEnum;
import util.ObjectTypeEnum;

import fenvotia.Environment;
import fenvotia.Keyboard;
import fenvotia.Parameters;
import fenvotia.TMouse;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

public class JehTeste extends Environment {
    
    private Object3D[] organs;
    
    private Object3D instrument;
    
    /** Creates a new instance of JehTeste */
    public JehTeste(Canvas3D canvas3D) {
        super(canvas3D,false," Clara "," Ambiente ");
        
        try {
            this.organs = new Object3D[1];
            // The organ is added right after it is placed, before the instrument is loaded.
            this.organs[0] = FunctionsClass.loadObject(".\\objects\\organs\\mama.obj", ObjectTypeEnum.ORGAN, FileTypeEnum.OBJ);
            this.organs[0].setApplyIlumination(true);
            
            Transform3D tObject1 = new Transform3D();
            tObject1.setScale(new Vector3d(1.0, 1.0, 1.0));
            // No rotation is set, so the organ keeps identity rotation.
            tObject1.setTranslation(new Vector3d(0.0, 0.0, 0.0));
            
            this.organs[0].setTransformGroup(new TransformGroup(tObject1));
            add(this.organs[0]);
            
            this.instrument = FunctionsClass.loadObject(".\\objects\\instruments\\seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
            
            Transform3D tObject2 = new Transform3D();
            // Uniform scale 2 doubles the instrument's size on every axis.
            tObject2.setScale(new Vector3d(2.0, 2.0, 2.0));
            tObject2.setTranslation(new Vector3d(0.0, 0.0, 0.0));

            this.instrument.setTransformGroup(new TransformGroup(tObject2));
            
            new Parameters();
            // Neither object is stored; whatever they do must come from their constructors.
            new MassSpring(this.organs[0].getGeometryTemplate());
            
            Octree colisao = new Octree(this.organs[0].getShape3d());
            // Sets the Octree's precision to 0.001 scene units.
            colisao.setPrecision(0.001);
            // Limits scheduling to the organ's bounds; Java 3D only runs a behavior while its
            // scheduling bounds meet the view's activation region.
            colisao.setSchedulingBounds(this.organs[0].getShape3d().getBounds());
            BranchGroup bg = new BranchGroup();
            bg.addChild(colisao);
            // Adding the BranchGroup to the locale makes the Octree branch live on its own, apart
            // from the objects added with add.
            this.myLocale.addBranchGraph(bg);
            // The instrument joins the scene after the collision branch.
            add(this.instrument);
            
            //cria e inicia o mouse apenas para o instrumento
            new TMouse(this.instrument.getTransformGroup(), myLocale);
            
        } catch (Exception ex) {
            // A failure is only printed, leaving a partial scene in the window.
            ex.printStackTrace();
        }
    }
        
    private static Keyboard keyboard = null;
    
    public static void main(String[] args) {
        GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
        GraphicsConfiguration config = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration(template);
        Canvas3D canvas3D = new Canvas3D(config);
        new JehTeste(canvas3D);
        
        
        javax.swing.JFrame janela = new javax.swing.JFrame("JehTeste");
        Container con = janela.getContentPane();
        
        canvas3D.addKeyListener(keyboard);
        con.add(canvas3D);
        
        janela.setSize(1000, 800);
        janela.setVisible(true);
        janela.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    }
}
