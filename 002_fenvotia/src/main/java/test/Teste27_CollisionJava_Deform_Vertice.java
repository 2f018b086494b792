/*
 * Builds a Java 3D test scene in which an instrument mesh, driven by the mouse, collides with an
 * organ mesh and deforms it. The constructor loads both meshes and places them with scale and
 * translation transforms. It then wires a mass-spring model and a DeformacaoNova into a
 * CollisionJava behaviour and adds that behaviour and both objects to the scene. main picks a
 * screen configuration that suits 3D, builds the scene on its canvas and shows it in a window.
 */
package test;

import Collision.CollisionJava;

import deformation.MassSpring;

import obdaRex.DeformacaoNova;

import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

import javax.media.j3d.BoundingBox;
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
import fenvotia.Parameters;
import fenvotia.TMouse;
import fenvotia.loaders.MfLoader;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

/*Testa a deformacao, novo modelo for the collision detection is the instruments*/

public class Teste27_CollisionJava_Deform_Vertice extends Environment
{

    private Object3D[] organs;
    private Object3D instrument;
    private static Keyboard keyboard=null;

    public Teste27_CollisionJava_Deform_Vertice(Canvas3D c)
    {
        super(c, false);

        try{
            organs = new Object3D[1];

            organs[0] = FunctionsClass.loadObject("./objects/organs/mama.off",
                                                  ObjectTypeEnum.ORGAN,
                                                  FileTypeEnum.MF);
            organs[0].setApplyIlumination( false );

            Transform3D transform = new Transform3D();
            // The organ is scaled to a quarter and left at the origin. The zero axis-angle adds no
            // rotation.
            transform.setScale(new Vector3d(0.25, 0.25, 0.25));
            transform.setTranslation(new Vector3d(0d, 0d, 0d)); //z, x, y
            transform.setRotation(new AxisAngle4d(0, 0, 0, 0));
            organs[0].setTransformGroup( new TransformGroup(transform) );

            organs[0].setApplyIlumination( false );

            //----------------
            //CARREGA INSTRUMENTO
            instrument = FunctionsClass.loadObject("./objects/instruments/seringaCHE.off",
                                                   ObjectTypeEnum.INSTRUMENT,
                                                   FileTypeEnum.CHE);

            transform = new Transform3D();
            // The instrument is scaled to a tenth, offset 10 units on the first axis and turned
            // about the y axis.
            transform.setScale(new Vector3d(0.1, 0.1, 0.1));
            transform.setTranslation(new Vector3d(10d,0d,0d)); //z, x, y
            transform.setRotation(new AxisAngle4d(0d, 1d, 0d, -90d));
            instrument.setTransformGroup(new TransformGroup( transform ));

            /////////////////////////////IMPORTANTE////////////////////////////////
            new Parameters();
            
            //Cria a deformacao do Organ
            MassSpring def = new MassSpring(organs[0].getGeometryTemplate());

            //Create the Object and executa the deformation
            CollisionJava cd = new CollisionJava(organs[0].getShape3d(), def); //def-deformacao

            // A default BoundingBox spans -1 to 1 on every axis. The behaviour is only scheduled
            // while the view's activation volume meets this region.
            BoundingBox bounds = new BoundingBox();
            cd.setSchedulingBounds( bounds );
            
            // Vertex 10 and a force of 500 go to DeformacaoNova together with the organ's loader.
            int vert_ini=10;
            float forca=500f;

            // The casts assume the organ was read by MfLoader, in line with FileTypeEnum.MF above.
            // Otherwise a ClassCastException ends the setup at this point.
            DeformacaoNova novaDeformacao = new DeformacaoNova( (MfLoader)organs[0].loaderObject, vert_ini, forca );
            cd.setNovaDeformacao( novaDeformacao );
            ((MfLoader)organs[0].loaderObject).setShape( organs[0].getShape3d() );
            ((MfLoader)organs[0].loaderObject).inicializaCelulasVertices();
            cd.setInstrumento( instrument );
            
            //adiciona o collision object na cena
            BranchGroup bgTemp = new BranchGroup();
            // The behaviour gets its own BranchGroup so it can join the locale as a separate
            // branch graph.
            bgTemp.addChild(cd);

            super.myLocale.addBranchGraph( bgTemp );
            //---------

            this.add( this.organs[0] );
            this.add( this.instrument );
            ((MfLoader)organs[0].loaderObject).calculaAreasAV();

            // TMouse gets the instrument's transform group and the locale. The instance itself is
            // not stored.
            new TMouse(instrument.getTransformGroup(), super.myLocale);

        }catch(Exception e){
            // Any failure during setup is only printed, and main still shows whatever part of the
            // scene was built.
            e.printStackTrace();
        }
    }

    public static void main(String[] arg)
    {
        //Creates canvas 
        GraphicsConfigTemplate3D   g3d = new GraphicsConfigTemplate3D();
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice defaultScreen = ge.getDefaultScreenDevice();
        // getBestConfiguration picks a configuration that meets the default 3D template, and
        // Canvas3D needs one in order to render.
        GraphicsConfiguration gcn = defaultScreen.getBestConfiguration(g3d);
        Canvas3D c = new Canvas3D(gcn);

        new Teste27_CollisionJava_Deform_Vertice(c);
        
        //Cria a janela
        JFrame frm = new JFrame("Teste12_2");
        Container ct = frm.getContentPane();
        c.addKeyListener(keyboard);
        ct.add(c);
        // The window is 1000 by 800 pixels, and closing it exits the JVM.
        frm.setSize(1000, 800);
        frm.setVisible(true);
        frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

}
