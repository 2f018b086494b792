/*
 * Places one organ mesh and an instrument far apart on the x axis. An Octree collision node on the
 * organ shape is given a DeformacaoNova built from the organ's MfLoader. The constructor loads and
 * transforms both meshes, configures the Octree, hands it the deformation, mounts it under its own
 * BranchGroup on the Locale and adds both objects, and the mouse then moves the instrument. main
 * shows the scene in an 800 by 700 frame.
 */
package test;

import Collision.Octree;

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
import fenvotia.TMouse;
import fenvotia.loaders.MfLoader;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

public class Teste21_Collision_Octree_Deform extends Environment {
	
	private Object3D[] 	organs; 
	private Object3D 	instrument;
	
	private static Keyboard keyboard = null;
	
	public Teste21_Collision_Octree_Deform(Canvas3D c) {
		super(c, false);
		
		try {
			
			organs = new Object3D[1];
			organs[0] = FunctionsClass.loadObject("objects/organs/mama.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
			
			Transform3D transform = new Transform3D();
			transform.setScale((new Vector3d( 0.5, 0.5, 0.5)));
			// At scale 0.5 the organ's origin sits at x = -8, and the instrument below sits at x =
			// 10, 18 units away, so the instrument has to be dragged across before it can reach
			// the organ.
			transform.setTranslation(new Vector3d(-8, 0, 0));
			transform.setRotation(new AxisAngle4d(0,0, 0, 0));
			
			organs[0].setTransformGroup(new TransformGroup(transform));
			
			organs[0].setApplyIlumination(false);
			
			instrument= FunctionsClass.loadObject("objects/instruments/seringaPronta.off", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.CHE);
	
			transform = new Transform3D();
			transform.setScale(new Vector3d(0.5, 0.5, 0.5));
			
			transform.setTranslation(new Vector3d(10, 0, 0));
			
			transform.setRotation(new AxisAngle4d(0,1,0,90));
			
			instrument.setTransformGroup(new TransformGroup(transform));
					
			Octree cd = new Octree(organs[0].getShape3d());
			// A default BoundingBox spans -1 to 1 on each axis, and the Octree is scheduled only
			// while the view's activation volume meets it.
			BoundingBox bounds = new BoundingBox();
			cd.setSchedulingBounds(bounds);
			cd.setPrecision(0.001);

			// Both values go to the three-argument DeformacaoNova constructor; the force of 500 is
			// ten times the 50 used in Teste26_Octree_Deform_Vertice.
			int vert_ini = 10;
			float forca = 500;
			
			// The cast depends on organ 0 having been loaded as FileTypeEnum.MF.
			DeformacaoNova novaDeformacao = new DeformacaoNova((MfLoader)organs[0].loaderObject, vert_ini, forca);
			
			// No collision listener is set here; the Octree reaches the deformation only through
			// setNovaDeformacao.
			cd.setNovaDeformacao(novaDeformacao);
			
			BranchGroup bgTemp = new BranchGroup();
			bgTemp.addChild(cd);

			super.myLocale.addBranchGraph(bgTemp);
			
			add(organs[0]);

			add(instrument);
			System.out.println("o objeto e deformavel: " + organs[0].isDeformable());
			
			// The mouse drives the instrument's own transform group within this environment's
			// Locale.
			new TMouse (instrument.getTransformGroup(), super.myLocale);

		} catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	public static void main( String[] arg )
	{
 
		GraphicsConfigTemplate3D g3d          = new GraphicsConfigTemplate3D();
		GraphicsEnvironment ge                = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice defaultScreen          = ge.getDefaultScreenDevice();
		GraphicsConfiguration gcn             = defaultScreen.getBestConfiguration(g3d);
		Canvas3D c                            = new Canvas3D( gcn );
		
		Environment helloCube = new Teste21_Collision_Octree_Deform( c );
				
		JFrame frm                            = new JFrame("Teste12");
		
		Container ct                          = frm.getContentPane();
   
		// keyboard is never assigned, and AWT ignores a null key listener.
		c.addKeyListener(keyboard);
		
		ct.add(c);
		
		frm.setSize( 800, 700 );
		
		frm.setVisible( true );
		
		frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);   
   
	}
 
}
