/*
 * Builds a single-canvas scene in which an Octree collision behavior on one organ mesh reports
 * contacts with an instrument to a MassSpring deformer. The constructor loads and places the organ
 * and instrument, sets the spring parameters and attaches the octree to the locale. It then gives
 * the octree the instrument and the MassSpring as its collision listener, adds both objects and
 * binds a TMouse to the instrument's transform; main puts the canvas in a frame.
 */
package test;

import Collision.Octree;

import deformation.MassSpring;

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

import fenvotia.Environment;
import fenvotia.Keyboard;
import fenvotia.Parameters;
import fenvotia.TMouse;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

public class Jun06_MassSpring_Octree extends Environment
{

	private Object3D organs[];
	
	private Object3D instrument;
	
	private static Keyboard keyboard = null;
	
	/**
	 * Constructor for the Application.
	 */
	public Jun06_MassSpring_Octree( Canvas3D c )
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
			transform.setScale( new Vector3d( 0.13, 0.13, 0.13 ));
			transform.setTranslation(new Vector3d( -7.0, 0.0, 0.0 ));
			// Uniform scale 0.13, a 120-radian turn about y, and a shift of 7 units along -x.
			transform.setRotation( new AxisAngle4d( 0.0, 1.0, 0.0, 120.0 ) );
			organs[0].setTransformGroup( new TransformGroup( transform ) );
			
			//construindo o instrumento
			instrument = FunctionsClass.loadObject( "./objects/instruments/seringa.obj",   
						util.ObjectTypeEnum.INSTRUMENT, util.FileTypeEnum.OBJ );
			
			transform = new Transform3D();
			transform.setScale( new Vector3d( 1.0, 1.0, 1.0 ) );
			transform.setTranslation(new Vector3d( -1.0, 0.0, 0.0 ));
			transform.setRotation( new AxisAngle4d( 0.0, 1.0, 0.0, 90.0) );
			instrument.setTransformGroup( new TransformGroup( transform ) );
			
			// define os parametros da deformacao
			Parameters p = new Parameters();
			// Force (3,0,0), mass 300, damping 0.7 and spring constant 0.3 reach the MassSpring
			// through setParameters below.
			p.setForce( 3, 0, 0 );
			p.setMass( 300 );
			p.setDamping( 0.7f );
			p.setConstSpring( 0.3f );
			
			MassSpring massSpring = new MassSpring( organs[0].getGeometryTemplate() );
			massSpring.setParameters( p );
			Octree octree = new Octree( organs[0].getShape3d() );
			octree.setPrecision( 0.001 );
			
			// A BoundingBox built with no arguments spans -1 to 1 on each axis, so the octree is
			// scheduled only while the view's activation region meets that cube, not the organ's
			// own bounds.
			BoundingBox bounds = new BoundingBox( );
			octree.setSchedulingBounds( bounds );

			BranchGroup bgTemp = new BranchGroup();
			bgTemp.addChild( octree );
			// The octree becomes live before it is given the instrument and the listener, so those
			// setters run on a live behavior.
			super.myLocale.addBranchGraph( bgTemp );
			
			octree.setInstrumento( instrument );
			octree.setCollisionListener( massSpring );
			
			add( organs[0] );
			add( instrument );
			
			// The mouse is held only locally and moves the instrument's transform within this
			// locale.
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
        Jun06_MassSpring_Octree n = new Jun06_MassSpring_Octree( c );
        JFrame frm = new JFrame( "Jun06_MassSpring_Octree" );
        Container ct = frm.getContentPane();

        // keyboard stays null, and AWT ignores a null listener.
        c.addKeyListener( keyboard );

        ct.add( c );
        //Ajustando tamanho da janela
        frm.setSize( 1000, 800 );
        frm.setVisible( true );
        frm.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
	}

}
