/*
 * Builds a Java 3D scene where an instrument mesh, moved with the mouse, collides with an organ
 * mesh that a DeformacaoNova instance deforms, and shows four copies of that scene from different
 * camera poses in one window. Each instance runs constroiApp from its constructor. That method
 * loads and places the meshes, then wires the organ's MfLoader, the deformation and a
 * CollisionJava node together, and attaches a small red marker sphere under the instrument. main
 * then sets each instance's view transform and places its Canvas3D in a two-by-two grid.
 */
package test;

import Collision.CollisionJava;

import com.sun.j3d.utils.geometry.Sphere;

import obdaRex.DeformacaoNova;

import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import util.FileTypeEnum;
import util.ObjectTypeEnum;

import fenvotia.Environment;
import fenvotia.Keyboard;
import fenvotia.Parameters;
import fenvotia.TMouse;
import fenvotia.loaders.MfLoader;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;


public class Set05_NovaDeformacao extends Environment {
    /**
     * Slots 0 and 1 are filled by constroiApp and slots 2 to 4 stay null, but the whole array is
     * handed to the collision node through setObjetoInterseccao.
     */
    public Object3D[] organs; 
    public Object3D instrument;
    /**
     * Never assigned in this class, so it stays null; AWT's addKeyListener ignores a null listener
     * without throwing.
     */
    public static Keyboard keyboard = null;
    public TMouse mouse;
    public CollisionJava cd;
    /**
     * Holds the marker sphere under the instrument's transform; constroiApp gives it
     * ALLOW_TRANSFORM_WRITE so its transform can be rewritten while the scene is live.
     */
    public TransformGroup transGroupEsfera;
    /**
     * Bound to organ 0's MfLoader; the collision node receives this same instance.
     */
    public DeformacaoNova novaDeformacao;
    
    /**
     * Leaves organ lighting off by passing false to constroiApp.
     */
    public Set05_NovaDeformacao(Canvas3D c) {
    	super(c,false);
    	constroiApp(false);
    }
    /**
     * Passes two extra setup strings to Environment and lets the caller decide, through corIlum,
     * whether lighting applies to the organs.
     */
    public Set05_NovaDeformacao(Canvas3D c,boolean corIlum) {
    	super(c,false,"Morena","Direcional");
    	constroiApp(corIlum);
    }
    /**
     * Every step sits in one try block whose catch only prints the stack trace, so a failed load
     * leaves the instance partly built, with later fields such as instrument possibly still null
     * when main reads them.
     */
    private void constroiApp(boolean corIlum) {
    	try {
            organs = new Object3D[5];
            organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
            Transform3D transform = new Transform3D();
            // Scale is set first because Transform3D's setTranslation and setRotation keep the
            // existing scale, so organ 0 ends up at 0.028 of its file size with its origin moved
            // to (0.2, -0.1, -0.13).
            transform.setScale((new Vector3d(0.028,0.028, 0.028)));
            transform.setTranslation(new Vector3d(0.2, -0.1, -0.13));
            transform.setRotation(new AxisAngle4d(0.0,0.0, 0.0, 0.0));
            organs[0].setTransformGroup(new TransformGroup(transform));
            organs[0].setApplyIlumination(corIlum);
            
            // Second copy of the same mesh, scaled by 0.025 and placed a full unit further along x
            // at 1.2; it is made non-collidable and is never added to this scene, reaching the
            // collision node only through the organs array.
            organs[1] = FunctionsClass.loadObject("./objects/organs/mama2537.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
            transform = new Transform3D();
            transform.setScale((new Vector3d(0.025,0.025, 0.025)));
            transform.setTranslation(new Vector3d(1.2, -0.1, -0.13));
            transform.setRotation(new AxisAngle4d(0.0,0.0, 0.0, 0.0));
            organs[1].setTransformGroup(new TransformGroup(transform));
            organs[1].getShape3d().setCollidable(false);
            organs[1].setApplyIlumination(corIlum);
            
            instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
            transform = new Transform3D();
            transform.setScale(new Vector3d(0.4,0.4,0.4));
            transform.setTranslation(new Vector3d(-0.6,0,0));
            transform.setRotation(new AxisAngle4d(0,0,0,0));
            TransformGroup transformGroupInstrument=new TransformGroup(transform);
            instrument.setTransformGroup(transformGroupInstrument);
            // With the instrument shape non-collidable, the marker sphere added below is the
            // collidable part of the instrument's subtree.
            instrument.getShape3d().setCollidable(false);
          
            // The collision node is built on organ 0's shape and scheduled over that shape's
            // bounds, which Shape3D.getBounds gives in the shape's local coordinates.
            cd=new CollisionJava(organs[0].getShape3d());
            cd.setSchedulingBounds(organs[0].getShape3d().getBounds());

            Parameters p=new Parameters();
            float forca=50;
            
            
            // The cast depends on organ 0 having been loaded as FileTypeEnum.MF; the loader gets
            // the shape and builds its vertex cells before DeformacaoNova is created on that same
            // loader.
            MfLoader mFLoader = (MfLoader)organs[0].loaderObject;
            mFLoader.setShape(organs[0].getShape3d());
            mFLoader.inicializaCelulasVertices();
            this.novaDeformacao=new DeformacaoNova((MfLoader)organs[0].loaderObject,forca);
            
            float pesoPrimeiraCamada = 0.23f;
            float pesoSegundaCamada =0.01f;
            float[] paramD={pesoSegundaCamada};
    		float[] paramE={pesoPrimeiraCamada};
    		float[] paramT = {0.01f};
            // Arguments go in the order D, T, E, so paramE carries the first-layer weight 0.23 and
            // paramD the second-layer weight 0.01; each array holds one value.
            novaDeformacao.setParametros(paramD, paramT, paramE);
            cd.setNovaDeformacao(novaDeformacao);
            novaDeformacao.setForcaSegundaCamada(forca);
            novaDeformacao.nome = "mama_orgao";
            cd.setObjetoInterseccao(organs);
            cd.setAplicacao(this);
            // deformation mode code 10
            novaDeformacao.setModoDeformacao(10);
            
            BranchGroup branchColisao=new BranchGroup();
            branchColisao.addChild(cd);
            // ALLOW_DETACH has to be set before addBranchGraph makes the branch live, because Java
            // 3D rejects capability changes on live nodes; it lets the branch be detached later
            // through the handle passed to setBranchColisao.
            branchColisao.setCapability(BranchGroup.ALLOW_DETACH);
            cd.setBranchColisao(branchColisao);
            super.myLocale.addBranchGraph(branchColisao);
            add(organs[0]);
            add(instrument);
            
            Appearance app = new Appearance();
            app.setColoringAttributes(new ColoringAttributes(1.0f,0.0f,0.0f,ColoringAttributes.NICEST));
            // Radius 0.010 is in the instrument's local units, which the instrument's 0.4 scale
            // shrinks to 0.004 in the world.
            Sphere esfera = new Sphere(0.010f,app);
            Transform3D trans3d = new Transform3D();
            // One unit along the instrument's local -z becomes 0.4 world units once the parent's
            // 0.4 scale applies.
            trans3d.setTranslation(new Vector3d(-0.0,0.0,-1.0));
            transGroupEsfera = new TransformGroup();
            // Set before the group goes live, for the same reason as ALLOW_DETACH above.
            transGroupEsfera.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
            transGroupEsfera.setTransform(trans3d);
            transGroupEsfera.addChild(esfera);
            esfera.setCollidable(true);
            // The instrument's branch is taken off the Locale so the sphere can be attached to its
            // transform group while that group is not live; Java 3D only lets children be added to
            // a live group that has ALLOW_CHILDREN_EXTEND. add(instrument) then puts it back.
            myLocale.removeBranchGraph(instrument.getBranchGroup());
            instrument.getTransformGroup().addChild(transGroupEsfera);
            add(instrument);
            for(int i = 0; i < 10; i++){
            	app = new Appearance();
            	app.setColoringAttributes(new ColoringAttributes(0.0f,1.0f,0.0f,ColoringAttributes.NICEST));
                esfera = new Sphere(0.050f,app);
                esfera.setCollidable(false);
                Transform3D t3d = new Transform3D();
                t3d.set(new Vector3d(0.0,i-5,0.0));
                TransformGroup trans = new TransformGroup(t3d);
                trans.addChild(esfera);
                BranchGroup bgTemp = new BranchGroup();
                bgTemp.addChild(trans);
                
                app = new Appearance();
            	app.setColoringAttributes(new ColoringAttributes(0.0f,0.0f,1.0f,ColoringAttributes.NICEST));
                esfera = new Sphere(0.050f,app);
                esfera.setCollidable(false);
                t3d = new Transform3D();
                t3d.set(new Vector3d(i-5,0.0,0.0));
                trans = new TransformGroup(t3d);
                trans.addChild(esfera);
                bgTemp = new BranchGroup();
                bgTemp.addChild(trans);
                
                app = new Appearance();
            	app.setColoringAttributes(new ColoringAttributes(0.0f,1.0f,1.0f,ColoringAttributes.NICEST));
                esfera = new Sphere(0.050f,app);
                esfera.setCollidable(false);
                t3d = new Transform3D();
                t3d.set(new Vector3d(0.0,0.0,i-5));
                trans = new TransformGroup(t3d);
                trans.addChild(esfera);
                bgTemp = new BranchGroup();
                bgTemp.addChild(trans);
            }
            // Area computation on the loader runs after the scene is complete, and only then does
            // the collision node receive the instrument.
            mFLoader.calculaAreasAV();
            cd.setInstrumento(instrument);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTransformGroupEsfera(TransformGroup transGroup){
    	this.transGroupEsfera = transGroup;
    }
    public void setMouse(TMouse mouse){
    	this.mouse = mouse;
    }
    
    /**
     * Builds four independent scenes, each with its own Canvas3D and instance. Only the view
     * transforms differ, apart from lighting, which is off in the first instance and on in the
     * other three.
     */
    public static void main(String[] arg) {
        GraphicsConfigTemplate3D g3d = new GraphicsConfigTemplate3D();
  	    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
  	    GraphicsDevice defaultScreen = ge.getDefaultScreenDevice();
  	    // The configuration comes from a default GraphicsConfigTemplate3D, and the same
  	    // configuration is reused for all four canvases.
  	    GraphicsConfiguration gcn = defaultScreen.getBestConfiguration(g3d);
  	    JFrame frm = new JFrame("Ago23_VariasCamadasDeformacao");
  	    // GridLayout sizes every cell the same, so the 800 by 500 frame gives each canvas pane 400
  	    // by 250.
  	    GridLayout layout=new GridLayout(2,2);
      Container container = frm.getContentPane();      
      container.setLayout(layout);
      Canvas3D c = new Canvas3D(gcn);
      c.addKeyListener(keyboard);
      Set05_NovaDeformacao n = new Set05_NovaDeformacao(c);
      TMouse mouse = new TMouse (n.instrument.getTransformGroup(), n.myLocale);

      Transform3D viewXfm = new Transform3D();
      // Transform3D.set with a vector makes a pure translation, so this camera sits 4 units along
      // +z with no rotation and looks down -z toward the origin.
      viewXfm.set(new Vector3f(0.0f,0.0f,4f));
      // Relies on the first child of Environment's viewBranch being a TransformGroup; any other
      // node type there throws ClassCastException.
      TransformGroup viewBranch=(TransformGroup)n.viewBranch.getChild(0);
      viewBranch.setTransform(viewXfm);
      JScrollPane panelCanvas = new JScrollPane();
      panelCanvas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
      panelCanvas.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      panelCanvas.setViewportView(c);
      panelCanvas.setSize(800,640);
      container.add(panelCanvas);
      
      c = new Canvas3D(gcn);
      Set05_NovaDeformacao n1 = new Set05_NovaDeformacao(c,true);
      mouse = new TMouse (n1.instrument.getTransformGroup(), n1.myLocale);
      n1.setMouse(mouse);
      viewXfm = new Transform3D();
      viewXfm.set(new Vector3f(2.909f,0.0f,0.9f));
      // setRotation keeps the translation set just above, so the camera stays at (2.909, 0, 0.9)
      // and only its orientation about the y axis changes.
      viewXfm.setRotation(new AxisAngle4d(0.0f , -1.0f, 0.0f, 30.0f ));
      viewBranch=(TransformGroup)n1.viewBranch.getChild(0);
      viewBranch.setTransform(viewXfm);
      panelCanvas = new JScrollPane();
      panelCanvas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
      panelCanvas.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      panelCanvas.setViewportView(c);
      panelCanvas.setSize(200,160);
      container.add(panelCanvas);
      
      c = new Canvas3D(gcn);
      Set05_NovaDeformacao n2 = new Set05_NovaDeformacao(c,true);
      mouse = new TMouse (n2.instrument.getTransformGroup(), n2.myLocale);
      n2.setMouse(mouse);
      viewXfm = new Transform3D();
      // Same pattern as the second view, with the camera at (1.909, 0, 0.9) and a different turn
      // about y.
      viewXfm.set(new Vector3f(1.909f,0.0f,0.9f));
      viewXfm.setRotation(new AxisAngle4d(0.0f , -1.0f, 0.0f, 90f ));
      viewBranch=(TransformGroup)n2.viewBranch.getChild(0);
      viewBranch.setTransform(viewXfm);
      panelCanvas = new JScrollPane();
      panelCanvas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
      panelCanvas.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      panelCanvas.setViewportView(c);
      panelCanvas.setSize(200,160);
      container.add(panelCanvas);

      c = new Canvas3D(gcn);
      Set05_NovaDeformacao n3 = new Set05_NovaDeformacao(c,true);
      mouse = new TMouse (n3.instrument.getTransformGroup(), n3.myLocale);
      n3.setMouse(mouse);
      viewXfm = new Transform3D();
      // Same position as the first view at (0, 0, 4), but turned about the y axis.
      viewXfm.set(new Vector3f(0.0f,0.0f,4f));
      viewXfm.setRotation(new AxisAngle4d(0.0f , -1.0f, 0.0f, 60.0f ));
      viewBranch=(TransformGroup)n3.viewBranch.getChild(0);
      viewBranch.setTransform(viewXfm);
      panelCanvas = new JScrollPane();
      panelCanvas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
      panelCanvas.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      panelCanvas.setViewportView(c);
      panelCanvas.setSize(200,160);
      container.add(panelCanvas);

      frm.setSize(800, 500);
      // Made visible only after all four canvases are in the grid.
      frm.setVisible(true);
      frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); 
    }
}
