/*
 * Sets up one organ mesh deformed by a MassSpring model and an instrument that the mouse moves. An
 * Octree collision node on the organ shape reports contacts to the MassSpring, which is registered
 * as its collision listener. The constructor loads and places both objects, fills a Parameters
 * object and hands it to the MassSpring, mounts the Octree under its own BranchGroup on the
 * Locale, and then adds both objects. main shows the canvas in a 500 by 400 frame.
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

import util.FileTypeEnum;
import util.ObjectTypeEnum;

import fenvotia.Environment;
import fenvotia.Keyboard;
import fenvotia.Parameters;
import fenvotia.TMouse;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

public class Teste12 extends Environment {
	
	
	private Object3D[] 	organs; 
	private Object3D 	instrument;
	
	/**
	 * Never assigned, so it stays null; AWT's addKeyListener ignores a null listener.
	 */
	private static Keyboard keyboard = null;
	
	public Teste12(Canvas3D c) {
		super(c, false);
		
		try {
			 
			organs = new Object3D[1];
			organs[0] = FunctionsClass.loadObject("objects/organs/mama.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
			
			Transform3D transform = new Transform3D();
			// The organ starts with an identity transform and is then halved in size through
			// setScaleTransformGroup.
			organs[0].setTransformGroup(new TransformGroup(new Transform3D()));
			organs[0].setScaleTransformGroup(new Vector3d(0.5, 0.5, 0.5));
			
			
			organs[0].setApplyIlumination(false);
			
			
			// The instrument is read with the CHE file type, while the organ is read as MF.
			instrument= FunctionsClass.loadObject("objects/instruments/seringaPronta.off", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.CHE);
	
			transform = new Transform3D();
			transform.setScale(new Vector3d(1,1,1));
			
			// With unit scale, the instrument starts 0.5 along x from the organ's origin.
			transform.setTranslation(new Vector3d(.5, 0, 0));
			
			transform.setRotation(new AxisAngle4d(0,1,0,90));
			instrument.setTransformGroup(new TransformGroup(transform));
			
			Parameters p = new Parameters();
			// MassSpring works on organ 0's geometry template; all four values are filled in
			// before setParameters hands the Parameters object over, with the force pointing along
			// +x at 3.
			MassSpring def = new MassSpring(organs[0].getGeometryTemplate());
			p.setForce(3.0f, 0.0f, 0.0f);
			p.setMass(300.0f);
			p.setDamping(0.7f);
			p.setConstSpring(0.3f);
			def.setParameters(p);
			
			
			Octree cd = new Octree(organs[0].getShape3d());
			// A default BoundingBox spans -1 to 1 on each axis, so the Octree is scheduled only
			// while the view's activation volume meets that cube.
			BoundingBox bounds = new BoundingBox();
			cd.setSchedulingBounds(bounds);
			cd.setPrecision(0.001);
			// Collisions found by the Octree go to the MassSpring; this is the link from contact
			// to deformation in this scene.
			cd.setCollisionListener(def);
			
			BranchGroup bgTemp = new BranchGroup();
			bgTemp.addChild(cd);

			super.myLocale.addBranchGraph(bgTemp);
			
			
			add(organs[0]);

			add(instrument);
			// Prints whether the loaded organ reports itself as deformable.
			System.out.println("o objeto e deformavel: " + organs[0].isDeformable());
			
			new TMouse (instrument.getTransformGroup(), this.myLocale);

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
   
   Environment helloCube = new Teste12( c );
   
   JFrame frm                            = new JFrame("Teste12");
   
   Container ct                          = frm.getContentPane();
   
   c.addKeyListener(keyboard);
   
   ct.add(c);
   frm.setSize( 500, 400 );
   frm.setVisible( true );
   frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);   
   
	}
 
}
