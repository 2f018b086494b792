/*
 * Shows a Java 3D scene in a Swing window with a deformable organ (ObjDef) and a rigid instrument
 * (ObjRig), both built straight from OBJ files. After adding both to the scene and giving the
 * instrument a TMouse, the constructor sets each object's scale, translation and, for the
 * instrument, rotation through the Object3D setters. The constructor has no try/catch, so a load
 * error leaves main before any window is made.
 */
import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;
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

public class Aplicacao extends Environment {
   //cria novo array de Object3D que terão os objetos que irão interagir
    Object3D[] objetos = new Object3D[3];
    CollisionBehavior cd;
    Deformation def;
    
    /**
     * Creates a new instance of Aplicacao
     */
    public Aplicacao(Canvas3D canvas3D) {
        //construtor da super-class Environment
        super(canvas3D, false," Clara "," Direcional Pontual Refletora ");
        
        //Criamos um novo Object3D da classe ObjDef
        objetos[0] = new ObjDef(".\\objects\\organs\\gluteosNaAplicacao.obj",
        ".\\objects\\instruments\\seringa.obj",0,ObjectFile.RESIZE);
        // ObjectFile.RESIZE makes the Java 3D loader centre the mesh at the origin and scale it
        // into the cube from -1 to 1 on each axis.
        objetos[1] = new ObjRig(".\\objects\\instruments\\seringa.obj",0,ObjectFile.RESIZE);
        this.add(objetos[0]);
        this.add(objetos[1]);
        //cria o movimento do mouse para o instrumento
        new TMouse(objetos[1].getTransformGroup(), myLocale);
        
        //cria a transformacao para posicionar o nó do objeto
        objetos[0].setScaleTransformGroup(new Vector3d(1,1,1));
        // The float literals widen to double, so 0.3f arrives as roughly 0.30000001.
        objetos[0].setTranslationTransformGroup(new Vector3d(0.3f,0.3f,0.3f));
        // Half scale: the resized instrument spans about -0.5 to 0.5 on each axis.
        objetos[1].setScaleTransformGroup(new Vector3d(.5,.5,.5));
        objetos[1].setTranslationTransformGroup(new Vector3d(0.2f,0.2f,0.0));
        // Turns the instrument 0.8 rad (about 45.8°) around the Z axis.
        objetos[1].setRotationTransformGroup(new AxisAngle4d(0,0,1,0.8f));
        
    }
    
    
    
    
    static Keyboard keyboard = null;
    
    public static void main(String[] args) {
        //GraphicsConfiguration -> Capabilities -> Canvas
        GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
        GraphicsConfiguration config   = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getBestConfiguration(template);
        Canvas3D canvas3D = new Canvas3D(config);
        // Any exception from the constructor leaves main here, before the JFrame exists.
        new Aplicacao(canvas3D);
        
        
        javax.swing.JFrame janela = new javax.swing.JFrame("Aplicacao");
        Container con = janela.getContentPane();
        
        canvas3D.addKeyListener(keyboard);
        con.add(canvas3D);
        
        janela.setSize(1000, 800);
        janela.setVisible(true);
        janela.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    }
    
}
