/*
 * Builds a Java 3D universe with one Locale, a camera branch moved by the keyboard, lights and,
 * when stereo is off, a white background. Each add method wraps an Object3D's shape in a
 * detachable BranchGroup and a movable TransformGroup the first time, and stores both back on the
 * object. With stereo on, the shape is drawn twice as translucent wireframe in two colors, shifted
 * by eyeOffset in opposite diagonal directions. The add methods read stereoEnabled, cor and
 * eyeOffset at call time, so changes to them affect only objects added afterwards.
 */
package fenvotia;

import com.sun.j3d.utils.behaviors.keyboard.KeyNavigatorBehavior;
import com.sun.j3d.utils.behaviors.mouse.MouseRotate;
import com.sun.j3d.utils.behaviors.mouse.MouseTranslate;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.Appearance;
import javax.media.j3d.Background;
import javax.media.j3d.BoundingLeaf;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.Locale;
import javax.media.j3d.Material;
import javax.media.j3d.PhysicalBody;
import javax.media.j3d.PhysicalEnvironment;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.RenderingAttributes;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TransparencyAttributes;
import javax.media.j3d.View;
import javax.media.j3d.ViewPlatform;
import javax.media.j3d.VirtualUniverse;
import javax.swing.JFrame;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3f;

import fenvotia.object.Object3D;
import fenvotia.realismo.CorIluminacao;

public class Environment extends VirtualUniverse {
	/**
	 * Size of the shift for each stereo copy: with .017 the copies sit at (0.017,-0.017,0) and
	 * (-0.017,0.017,0), so they end up 0.034 apart on both x and y.
	 */
	protected float eyeOffset = .017f;
	Canvas3D myCanvas;
	public Locale myLocale;
	public BranchGroup viewBranch;
	BranchGroup light;
	DirectionalLight light1;
	AmbientLight ambientLightNode;
	String cor;
	JFrame window;
	
	public void setEyeOffset(float f) {
		this.eyeOffset = f;
	}
	
	/**
	 * Set only by the constructors. It picks the two-copy subgraph or a single shape in the add
	 * methods, and decides whether a background is added.
	 */
	private boolean stereoEnabled ;
	/**
	 * Attaches three branch graphs in order: the view, the lights, and the background when stereo
	 * is off. Each group is filled before it is attached, because a live group accepts only
	 * changes its capabilities allow.
	 */
	public Environment(Canvas3D c, boolean stereoEnabled) {
		
		
		this.stereoEnabled = stereoEnabled;
		
		myLocale = new Locale(this);
		viewBranch = buildViewBranch(c);
		myLocale.addBranchGraph(viewBranch);
		
	   light = new BranchGroup();
	    
		// Lights reach only geometry inside 100 units of the origin, and objects outside this
		// sphere get no lighting from them. The same radius is used for the background and the
		// navigation.
		BoundingSphere boundsl = new BoundingSphere(new Point3d(0.0,0.0,0.0), 100.0);
		Color3f light1Color = new Color3f(0.9f, 0.9f, 0.9f);
		// With the camera on +z looking toward -z, this light shines to the right, downward and
		// away from the viewer.
		Vector3f light1Direction  = new Vector3f(4.0f, -7.0f, -12.0f);
		
		light1 = new DirectionalLight(light1Color, light1Direction);
		light1.setInfluencingBounds(boundsl);
		light.addChild(light1);
			
		// A full-white ambient light is added on top of the directional light, so faces turned
		// away from it are still lit.
		Color3f ambientColor = new Color3f(1.0f,1.0f, 1.0f);
		ambientLightNode  = new AmbientLight(ambientColor);
		ambientLightNode.setInfluencingBounds(boundsl);
		light.addChild(ambientLightNode);
       
		myLocale.addBranchGraph(light);
        
        if(!stereoEnabled){
        	BranchGroup brbg = new BranchGroup();
        	BoundingSphere bounds =
                new BoundingSphere(new Point3d(0.0,0.0,0.0), 100.0);
            
            Color3f bgColor = new Color3f(1.0f, 1.0f, 1.0f);
            Background bg = new Background(bgColor);
            // The background is active only while the view platform lies inside this sphere.
            bg.setApplicationBounds(bounds);
            brbg.addChild(bg);
            myLocale.addBranchGraph(brbg);
        }
	}
	

	/**
	 * Builds the same graph as the first constructor, but CorIluminacao picks the directional
	 * lights from iluminacao. It also keeps cor for coloring objects when stereo is off.
	 */
	public Environment(Canvas3D c, boolean stereoEnabled, String cor , String iluminacao) {
		
		
		this.stereoEnabled = stereoEnabled;
		this.cor = cor;
		
		myLocale = new Locale(this);
		viewBranch = buildViewBranch(c);
		myLocale.addBranchGraph(viewBranch);
		
	   light = new BranchGroup();
	    
		BoundingSphere boundsl = new BoundingSphere(new Point3d(0.0,0.0,0.0), 100.0);
		
		CorIluminacao ci = new CorIluminacao(null,boundsl);
		ci.carregaLuzes(iluminacao, light);
		
		Color3f ambientColor = new Color3f(1.0f,1.0f, 1.0f);
		ambientLightNode  = new AmbientLight(ambientColor);
		ambientLightNode.setInfluencingBounds(boundsl);
		light.addChild(ambientLightNode);
		
		myLocale.addBranchGraph(light);
		
        if(!stereoEnabled){
        	BranchGroup brbg = new BranchGroup();
        	BoundingSphere bounds =
        		new BoundingSphere(new Point3d(0.0,0.0,0.0), 100.0);
        	
        	Color3f bgColor = new Color3f(1.0f, 1.0f, 1.0f);
        	Background bg = new Background(bgColor);
        	bg.setApplicationBounds(bounds);
        	brbg.addChild(bg);
        	myLocale.addBranchGraph(brbg);
        }
	}
	
	/**
	 * Places the camera 2 units along +z, facing the origin, and links it to the canvas through a
	 * View with a default physical body and environment. The read and write capabilities let the
	 * key navigator rewrite the camera transform while the graph is live.
	 */
	private BranchGroup buildViewBranch(Canvas3D c) {
		BranchGroup viewBranch = new BranchGroup();
		Transform3D viewXfm = new Transform3D();
		viewXfm.set(new Vector3f(0.0f, 0.0f, 2.0f));
		TransformGroup viewXfmGroup = new TransformGroup(viewXfm);
		viewXfmGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		viewXfmGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);	
       
		BoundingSphere movingBounds = new BoundingSphere(new Point3d(0.0,0.0,0.0), 100.0);
	
		BoundingLeaf boundLeaf =  new BoundingLeaf(movingBounds);
		ViewPlatform myViewPlatform = new ViewPlatform();
		viewXfmGroup.addChild(boundLeaf);
	
		PhysicalBody myBody = new PhysicalBody();
		PhysicalEnvironment myEnvironment = new PhysicalEnvironment();
		        
		viewXfmGroup.addChild(myViewPlatform);
		viewBranch.addChild(viewXfmGroup);

		View myView = new View();
		myView.addCanvas3D(c);
		myView.attachViewPlatform(myViewPlatform);
		myView.setPhysicalBody(myBody);
		myView.setPhysicalEnvironment(myEnvironment);
		// Keys rewrite viewXfmGroup's transform directly. The behavior is scheduled only while the
		// view is inside the 100-unit sphere.
		KeyNavigatorBehavior keyNav = new KeyNavigatorBehavior(viewXfmGroup);
		keyNav.setSchedulingBounds(movingBounds);
		viewBranch.addChild(keyNav);
		MouseRotate rNav = new MouseRotate(viewXfmGroup);
		rNav.setSchedulingBounds(movingBounds);
		MouseTranslate tNav = new MouseTranslate(viewXfmGroup);
		tNav.setSchedulingBounds(movingBounds);		
		
		return viewBranch;
	}
	
	/**
	 * On the first call for an object (no BranchGroup yet) it builds bg, then tg, then the shape;
	 * in stereo it builds bg, then tg, then two offset groups, each holding one copy. It then
	 * copies any earlier transform onto the new tg and makes bg live.
	 */
	public void add(Object3D obj) {
		BranchGroup bg = obj.getBranchGroup();
		TransformGroup transformGroupObj = obj.getTransformGroup();
		if (bg == null) {
			 bg = new BranchGroup();
			// Lets the object's branch be removed from the live scene later.
			bg.setCapability(BranchGroup.ALLOW_DETACH);
			 
			TransformGroup tg = new TransformGroup();
			// Lets the object be moved after bg is live.
			tg.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
			tg.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
			obj.setTransformGroup(tg);
			obj.setBranchGroup(bg);
			bg.addChild(tg);
			
			System.out.println(stereoEnabled);
			if (stereoEnabled) {	
				Transform3D myTrans1 = new Transform3D();
				myTrans1.setTranslation(new Vector3f(eyeOffset,-eyeOffset, 0f));
				TransformGroup tg1 = new TransformGroup(myTrans1);

				Transform3D myTrans2 = new Transform3D();
				myTrans2.setTranslation(new Vector3f(-eyeOffset, eyeOffset, 0f));
				TransformGroup tg2 = new TransformGroup(myTrans2);
				
				// Both copies hang under tg, so moving the object moves the pair together.
				tg.addChild(tg1);
				tg.addChild(tg2);
				
				Appearance ap = new Appearance();
				Appearance ap2 = new Appearance();
				Color3f black = new Color3f(0f, 0f, 0f);
				Color3f red = new Color3f(0.7f, 0f, .15f);
				Color3f green = new Color3f(0f, .15f, 0.7f);
				
				// The Material arguments are ambient, emissive, diffuse, specular and shininess.
				// The variable named green (mostly blue) colors the first copy; the one named red
				// colors the second.
				ap.setMaterial(new Material(green, black, green, black, 1.0f));
				ap2.setMaterial(new Material(red, black, red, black, 1.0f));


				float transparencyValue = .5f; 	      
				// BLENDED with source alpha and a ONE destination factor adds each copy at half
				// strength to what is already drawn. Where the two copies overlap, their colors
				// sum.
				TransparencyAttributes t_attr = new TransparencyAttributes(TransparencyAttributes.BLENDED,
				transparencyValue, TransparencyAttributes.BLEND_SRC_ALPHA,TransparencyAttributes.BLEND_ONE);
				ap2.setTransparencyAttributes(t_attr);
			    ap2.setRenderingAttributes(new RenderingAttributes());
				ap.setTransparencyAttributes(t_attr);
			    ap.setRenderingAttributes(new RenderingAttributes());
			 
				PolygonAttributes attributes11 = new PolygonAttributes();
				// Draws only polygon edges as lines and drops faces turned away from the camera.
				attributes11.setPolygonMode(PolygonAttributes.POLYGON_LINE);
				attributes11.setCullFace(PolygonAttributes.CULL_BACK);
							
				ap2.setPolygonAttributes(attributes11);
				ap.setPolygonAttributes(attributes11);
				
				// The object's own Shape3D gets the first appearance and goes under tg1. It must
				// not already have a parent, or addChild throws MultipleParentException.
				Shape3D shape = obj.getShape3d();	    	
		    	shape.setAppearance(ap);
		    	shape.setCapability(Shape3D.ALLOW_LOCAL_TO_VWORLD_READ);
				tg1.addChild(shape);
		    	
				// The second copy shares the same Geometry object, so changes to the geometry show
				// in both copies. It is not collidable, so only the original takes part in
				// collision.
				Shape3D shape2 = new Shape3D(shape.getGeometry());
				shape2.setCollidable(false);
				shape2.setAppearance(ap2);
				shape2.setCapability(Shape3D.ALLOW_LOCAL_TO_VWORLD_READ);
				tg2.addChild(shape2);
				
				
				System.out.println("adicionado stereo - fim");
			   
			}else{
				Appearance ap = new Appearance();
				Shape3D shape = obj.getShape3d();
				// With stereo off, the appearance is replaced only when isApplyIlumination is
				// true; otherwise the shape keeps its own. cor may be null when the first
				// constructor was used.
				if(obj.isApplyIlumination()){
					System.out.println("Setando cor");
					CorIluminacao cori = new CorIluminacao(ap, null);
					ap = cori.adicionaCor(this.cor) ;
					shape.setAppearance(ap);
				}
				// Skips attaching a shape that already has a parent, because addChild would
				// otherwise throw MultipleParentException.
				if(shape.getParent() == null){
					tg.addChild(shape);
				}
			}
			
		}
		if (transformGroupObj != null) {
			Transform3D t = new Transform3D();
			transformGroupObj.getTransform(t);
			if (obj.getTransformGroup() == null) {
				obj.setTransformGroup(new TransformGroup());
			}
			obj.getTransformGroup().setTransform(t);
		}
		// Makes bg live. After this, structural changes to the branch need matching capabilities.
		myLocale.addBranchGraph(bg);
	}
	
	
	/**
	 * Variant of add that puts an extra group, tgM, above tg and adds a third zero-offset group in
	 * stereo. It colors the shape only when cor is non-null and does not carry over an earlier
	 * transform.
	 */
	public void addOld(Object3D obj) {
		BranchGroup bg = obj.getBranchGroup();
		 if (bg == null) {
			 bg = new BranchGroup();
			bg.setCapability(BranchGroup.ALLOW_DETACH);
			
			 TransformGroup tgM = new TransformGroup();
			 TransformGroup tg = new TransformGroup();
			 tgM.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
			 tgM.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
			 
			 tg.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
			 tg.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
			 obj.setTransformGroup(tg);
			 obj.setBranchGroup(bg);
			 bg.addChild(tgM);
			 tgM.addChild(tg);

			
			if (stereoEnabled) {
				
				Transform3D myTrans1 = new Transform3D();
				myTrans1.setTranslation(new Vector3f(eyeOffset,-eyeOffset, 0f));
				TransformGroup tg1 = new TransformGroup(myTrans1);

				Transform3D myTrans2 = new Transform3D();
				myTrans2.setTranslation(new Vector3f(-eyeOffset, eyeOffset, 0f));
				TransformGroup tg2 = new TransformGroup(myTrans2);
				
				Transform3D myTrans3 = new Transform3D();
				myTrans3.setTranslation(new Vector3f(0f,0f, 0f));
				TransformGroup tg3 = new TransformGroup(myTrans3);
				
				
				tg.addChild(tg1);
				tg.addChild(tg2);
				tg.addChild(tg3);
				
				Appearance ap = new Appearance();
				Color3f black = new Color3f(0f, 0f, 0f);
				Color3f red = new Color3f(0.7f, 0f, .15f);
				Color3f green = new Color3f(0f, .15f, 0.7f);
				
				ap.setMaterial(new Material(green, black, green, black, 1.0f));
				Appearance ap2 = new Appearance();
				ap2.setMaterial(new Material(red, black, red, black, 1.0f));


				float transparencyValue = .5f; 	      
				TransparencyAttributes t_attr = new TransparencyAttributes(TransparencyAttributes.BLENDED,
				transparencyValue, TransparencyAttributes.BLEND_SRC_ALPHA,TransparencyAttributes.BLEND_ONE);
				ap2.setTransparencyAttributes(t_attr);
			    ap2.setRenderingAttributes(new RenderingAttributes());
				ap.setTransparencyAttributes(t_attr);
			    ap.setRenderingAttributes(new RenderingAttributes());
			 
				PolygonAttributes attributes11 = new PolygonAttributes();
				attributes11.setPolygonMode(PolygonAttributes.POLYGON_LINE);
				attributes11.setCullFace(PolygonAttributes.CULL_BACK);
							
				ap2.setPolygonAttributes(attributes11);
				ap.setPolygonAttributes(attributes11);
				
				Shape3D shape = obj.getShape3d();	    	
		    	shape.setAppearance(ap);
		    	
		    	
		    					
				tg1.addChild(shape);
		    	
				Shape3D shape2 = new Shape3D(shape.getGeometry());
				if(obj.isDeformable()){
					try{
						shape2.setCollidable(false);
						shape2.setAppearance(ap2);
						shape2.setCapability(Shape3D.ALLOW_LOCAL_TO_VWORLD_READ);
						tg2.addChild(shape2);
					}catch (Exception e) {
						 System.out.println("erro: "+e.getMessage());
					}
				}else{
					
					shape2 =  new Shape3D(shape.getGeometry(), ap2);
					shape2.setCapability(Shape3D.ALLOW_LOCAL_TO_VWORLD_READ);
					tg2.addChild(shape2);
				}
				
				System.out.println("adicionado stereo - fim");
			   
			}else{
				Appearance ap = new Appearance();
				Shape3D shape = obj.getShape3d();
				if(obj.isApplyIlumination() && (cor!=null) ){
					ap = new CorIluminacao(ap,null).adicionaCor(this.cor) ;
					shape.setAppearance(ap);
				}
				tg.addChild(obj.getShape3d());
			}
		 }
		 
		 
		 myLocale.addBranchGraph(bg);
	}
	
	/**
	 * Builds the same subgraph as add but does not attach it to the locale; it stays reachable
	 * through obj.getBranchGroup().
	 */
	public void add2(Object3D obj) {
		BranchGroup bg = obj.getBranchGroup();
		if (bg == null) {
			 bg = new BranchGroup();
			bg.setCapability(31);
			TransformGroup tg = new TransformGroup();
			tg.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
			tg.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
			obj.setTransformGroup(tg);
			obj.setBranchGroup(bg);
			bg.addChild(tg);
		
			if (stereoEnabled) {
				
				Transform3D myTrans1 = new Transform3D();
				myTrans1.setTranslation(new Vector3f(eyeOffset,-eyeOffset, 0f));
				TransformGroup tg1 = new TransformGroup(myTrans1);

				Transform3D myTrans2 = new Transform3D();
				myTrans2.setTranslation(new Vector3f(-eyeOffset, eyeOffset, 0f));
				TransformGroup tg2 = new TransformGroup(myTrans2);

				
				tg.addChild(tg1);
				tg.addChild(tg2);

				Appearance ap = new Appearance();
				Color3f black = new Color3f(0f, 0f, 0f);
				Color3f red = new Color3f(0.7f, 0f, .15f);
				Color3f green = new Color3f(0f, .15f, 0.7f);
				
				ap.setMaterial(new Material(green, black, green, black, 1.0f));
				Appearance ap2 = new Appearance();
				ap2.setMaterial(new Material(red, black, red, black, 1.0f));


				float transparencyValue = .5f; 	      
				TransparencyAttributes t_attr = new TransparencyAttributes(TransparencyAttributes.BLENDED,
				transparencyValue, TransparencyAttributes.BLEND_SRC_ALPHA,TransparencyAttributes.BLEND_ONE);
				ap2.setTransparencyAttributes(t_attr);
			    ap2.setRenderingAttributes(new RenderingAttributes());
				ap.setTransparencyAttributes(t_attr);
			    ap.setRenderingAttributes(new RenderingAttributes());
			 
				PolygonAttributes attributes11 = new PolygonAttributes();
				attributes11.setPolygonMode(PolygonAttributes.POLYGON_LINE);
				attributes11.setCullFace(PolygonAttributes.CULL_BACK);
							
				ap2.setPolygonAttributes(attributes11);
				ap.setPolygonAttributes(attributes11);
			
				Shape3D shape = obj.getShape3d();
		    	
		    	
		    
		    	shape.setAppearance(ap);
		    	tg1.addChild(shape);
		    	Shape3D shape2;
				if(obj.isDeformable()){
					try{
						shape2 = new Shape3D(shape.getGeometry());
						shape2.setCollidable(false);
					    shape2.setAppearance(ap2);
						tg2.addChild(shape2);
					}catch (Exception e) {
						 System.out.println("erro: "+e.getMessage());
					}
				}else{
		    	
			    	shape2 =  new Shape3D(shape.getGeometry(), ap2);
			    	
					shape2.setCapability(Shape3D.ALLOW_LOCAL_TO_VWORLD_READ);
					
					tg2.addChild(shape2);
				
				}
			  
				System.out.println("adicionado stereo - fim");
			    

			}else{
				tg.addChild(obj.getShape3d());
			}
			
		}
	}
	
	
	/**
	 * Attaches a prebuilt branch graph as is. It must be complete first, because once live it
	 * accepts only changes its capabilities allow.
	 */
	public void addGrafo(BranchGroup bg) {
		myLocale.addBranchGraph(bg);
	}


	/**
	 * Returns the color name used to color objects added while stereo is off.
	 */
	public String getCor() {
		return cor;
	}


	/**
	 * Affects only objects added after this call, since the add methods read cor while building
	 * each subgraph.
	 */
	public void setCor(String cor) {
		this.cor = cor;
	}
	
}
