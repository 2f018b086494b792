/*
 * Builds a single-canvas scene with one organ mesh and an instrument, where a CollisionJava
 * behavior on the organ carries both a MassSpring built from the organ's geometry template and a
 * DeformacaoNova built on the organ's MfLoader. The constructor loads and places both objects and
 * wires the deformers. It then attaches the collision behavior to the locale, adds the objects and
 * hooks a TMouse to the instrument's transform; main wraps the canvas in a frame.
 */
package test;

import Collision.CollisionJava;

import deformation.MassSpring;

import obdaRex.DeformacaoNova;

import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JFrame;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Vector3d;

import fenvotia.Environment;
import fenvotia.Keyboard;
import fenvotia.Parameters;
import fenvotia.TMouse;
import fenvotia.loaders.MfLoader;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

public class Jun05_CollisionJava_Deform_Vertice extends Environment
{

	private Object3D organs[];
	
	private Object3D instrument;
	
	private static Keyboard keyboard = null;
	
	/**
	 * Constructor for the Application.
	 */
	public Jun05_CollisionJava_Deform_Vertice( Canvas3D c )
	{
		super( c, false );
		
		try
		{
			organs = new Object3D[ 1 ];
			organs[0] = FunctionsClass.loadObject( "./objects/organs/mama.off",
													util.ObjectTypeEnum.ORGAN,
													util.FileTypeEnum.MF  );
			//Esta aplicacao não utiliza iluminacao
			organs[ 0 ].setApplyIlumination( false );
			
			Transform3D transform = new Transform3D();
			// Non-uniform scale, 0.109 on y and z against 0.10 on x; the organ is moved 20 units
			// along +z and the 0.10 rotation angle is in radians.
			transform.setScale( new Vector3d( 0.10, 0.109, 0.109 ));
			transform.setTranslation(new Vector3d( 0.0, 0.0, 20.0 ));
			transform.setRotation( new AxisAngle4d( 0.0, 1.0, 0.0, 0.10 ) );
			organs[0].setTransformGroup( new TransformGroup( transform ) );
			
			//construindo o instrumento
			instrument = FunctionsClass.loadObject( "./objects/instruments/seringaCHE.off",
						util.ObjectTypeEnum.INSTRUMENT, util.FileTypeEnum.CHE );
			transform = new Transform3D();
			transform.setScale( new Vector3d( .10, .10, .10 ) );
			transform.setTranslation(new Vector3d( 10.0, 0.0, 4.0 ));
			// The rotation angle 30.0 is in radians.
			transform.setRotation( new AxisAngle4d( 0.0, 1.0, 1.0, 30.0) );
			instrument.setTransformGroup( new TransformGroup( transform ) );
			
			Parameters parametros = new Parameters();
			MassSpring def = new MassSpring( organs[0].getGeometryTemplate() );
			// The mass-spring deformer goes into the collision behavior's constructor, while
			// DeformacaoNova is attached separately below.
			CollisionJava cd = new CollisionJava( organs[0].getShape3d(), def );
			
			cd.setSchedulingBounds( organs[0].getShape3d().getBounds() );
			
			float forca = 250;
			// Here the loader's setShape and inicializaCelulasVertices are called after
			// DeformacaoNova is built, with a restoring force of 250.
			DeformacaoNova novaDeformacao = new DeformacaoNova( (MfLoader) organs[0].loaderObject, forca );
			cd.setNovaDeformacao( novaDeformacao );
			((MfLoader) organs[0].loaderObject).setShape( organs[0].getShape3d() );
			((MfLoader) organs[0].loaderObject).inicializaCelulasVertices();
			cd.setInstrumento( instrument );

			BranchGroup bgTemp = new BranchGroup();
			bgTemp.addChild( cd );
			// Attaching the branch to the locale makes the collision behavior live, so it can be
			// scheduled within the organ's bounds set above.
			super.myLocale.addBranchGraph( bgTemp );
			
			add( organs[0] );
			add( instrument );
			((MfLoader) organs[0].loaderObject).calculaAreasAV();
			
			// The TMouse is held only in a local variable; it receives the instrument transform
			// and the locale it moves within.
			TMouse mouse = new TMouse( instrument.getTransformGroup(), super.myLocale   );
			
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	public static void main( String[] arg )
	{
        // Getting a little bit tricky
        // Configuracao para a geformetria de tres dimensoes
        GraphicsConfigTemplate3D g3d = new GraphicsConfigTemplate3D();
        GraphicsEnvironment ge =
                GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice defaultScreen = ge.getDefaultScreenDevice();
        GraphicsConfiguration gcn = defaultScreen.getBestConfiguration( g3d );

        // Criando e registrando na janela JFrame esta mesma configuracao
        Canvas3D c = new Canvas3D( gcn );
        Jun05_CollisionJava_Deform_Vertice n = new Jun05_CollisionJava_Deform_Vertice( c );
        JFrame frm = new JFrame( "Teste12_2" );
        Container ct = frm.getContentPane();

        // keyboard is never assigned, so a null listener is registered, which AWT ignores.
        c.addKeyListener( keyboard );

        ct.add( c );
        //Ajustando tamanho da janela
        frm.setSize( 1000, 800 );
        frm.setVisible( true );
        frm.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
	}

}
