/*
 * Builds Java 3D scenes of a breast mesh, a ducts mesh, a small sphere and a syringe instrument,
 * one scene per Environment instance, and shows four of them side by side in one window. Each
 * constructor calls the base Environment constructor and then, based on its argument, runs one
 * scene builder; app1 is the only builder that wires collision and deformation. The builders fill
 * the organs array and the instrument field, place each object with its own Transform3D, and hand
 * the objects to Environment.add. main creates four canvases in the order 'a', 2, 3, 'd' and puts
 * them in a 2x2 grid.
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
import javax.swing.ScrollPaneConstants;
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

public class Ago19_MultiplasViews extends Environment  {
	/**
	 * Slot 0 holds the deformable organ and slot 2 the ducts mesh. Slot 1 holds the sphere
	 * wrapper, set only by app1 and app4. In app3, slots 1 and 2 stay null; in app2, slot 1 stays
	 * null.
	 */
	private Object3D[] organs;
	private Object3D instrument;
	private static Keyboard keyboard=null;
	
	/**
	 * Only sets up the base environment; no scene builder runs, so organs and instrument stay
	 * null.
	 */
	public Ago19_MultiplasViews(Canvas3D c) {
		super(c, false);
	}
	
	/**
	 * 'a' builds the scene with collision and deformation (app1), 'd' builds the scene that only
	 * shows the sphere (app4); the switch has no default, so any other char leaves the scene
	 * empty.
	 */
	public Ago19_MultiplasViews(Canvas3D c, char app) {
		super(c, false);
		// Seleciona o tipo de aplicacao
		 switch (app){
			case 'a':
				this.app1();
				break;
			case 'd':
				this.app4();
				break;
		}
	}
	
	/**
	 * Uses the four-argument base constructor with the "Morena" and "Direcional" strings; 2
	 * selects app2 and 3 selects app3, and other values build nothing.
	 */
	public Ago19_MultiplasViews(Canvas3D c, int app) {
		super(c, false, "Morena", "Direcional");
		// Seleciona o tipo de aplicacao
		 switch (app){
			case 2:
				this.app2();
				break;
			case 3:
				this.app3();
				break;
		}	
	}	
		
	/**
	 * Any exception during loading or setup is printed and the remaining steps are skipped, so
	 * branch graphs already attached to myLocale stay in the scene.
	 */
	public void app1(){
		try {
			// Carrega malha  colidir com instrumento
			organs = new Object3D[3];
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
			Transform3D transform = new Transform3D();
			transform.setScale(new Vector3d(0.028, 0.028, 0.028));
			transform.setTranslation(new Vector3d(0.2, -0.1, 0.1));
			// Transform3D.setRotation keeps the scale and translation already set; an angle of 0
			// gives no rotation.
			transform.setRotation(new AxisAngle4d(0,0,0,0));
			organs[0].setTransformGroup(new TransformGroup(transform));
			
			// Cria a esfera 
			Appearance app = new Appearance();
			app.setColoringAttributes(new ColoringAttributes(1.0f, 0.0f, 0.0f, ColoringAttributes.NICEST));		
			Sphere esfera = new Sphere(0.02f, app);
			esfera.setCollidable(false);
			// The sphere shape is wrapped in an Object3D with null arguments so it can sit in the
			// organs array passed to the collision handler; its TransformGroup is built from the
			// organ's transform.
			organs[1]= new Object3D(null,esfera.getShape(),null); //  esfera colidir com instrumento, depois tem que ser excluido de organs[]	
			organs[1].setTransformGroup(new TransformGroup(transform));		
					
			// Carrega outra malha somente para ser exibido
			organs[2] = FunctionsClass.loadObject("./objects/organs/ductos.off", ObjectTypeEnum.INTERNAL, FileTypeEnum.MF);
			// A fresh Transform3D is used for each object so later changes do not touch the values
			// already given to the previous TransformGroup. The AxisAngle4d angle is in radians.
			transform = new Transform3D();
			transform.setScale(new Vector3d(0.015, 0.015, 0.015));
			transform.setTranslation(new Vector3d(0.3, -3.8, -5));
			transform.setRotation(new AxisAngle4d(1, 0, 0, 30));
			organs[2].setTransformGroup(new TransformGroup(transform));
			// The ducts mesh is marked non-collidable, so it is only displayed and takes no part
			// in collision.
			organs[2].getShape3d().setCollidable(false);	
						 
			// Objeto 3D, Seringa, Instrumento
	        instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
	        transform = new Transform3D();
	        transform.setScale(new Vector3d(0.23, 0.23, 0.23));
	        transform.setTranslation(new Vector3d(-1.7, -0.1, 0));
	        transform.setRotation(new AxisAngle4d(0,0,0,0));
	        instrument.setTransformGroup(new TransformGroup(transform)); // Instrumento
						
						
			// Configura colisao esfera x malha
		    CollisionJava cd = new CollisionJava(organs[0].getShape3d());
		    cd.setSchedulingBounds(organs[0].getShape3d().getBounds());
        	organs[0].getShape3d().setCollidable(false);
		    
        	Parameters parametros= new Parameters();
	        float forca = 1.333f;
	        //Deformacoes
	        MfLoader mFLoader = (MfLoader) (organs[0].loaderObject);
        	mFLoader.setShape(organs[0].getShape3d());
			
			// Runs before DeformacaoNova is built from the same loader, and calculaAreasAV is
			// called on that loader at the end.
			mFLoader.inicializaCelulasVertices(); //inicializa celulas e vetor de vertices adjacentes  	
        	
            DeformacaoNova novaDeformacao=new DeformacaoNova((MfLoader) (organs[0].loaderObject), forca);
            // The arrays are passed to setParametros in the order d, T, E, not in the order they
            // are declared here.
            float d[]={0.01f, 0.012f, 0.0161f};
            float E[]={0.23f, 0.25f, 0.2623f};   
            float T[]={0.01f, 0.01f, 0.1601f};  
           
            novaDeformacao.setParametros(d,T,E);	
            
            cd.setDeformSegundaCamada(false);
			
            novaDeformacao.setModoDeformacao(4);
            
            novaDeformacao.setIndiceNodulo(2);
            
            novaDeformacao.setAreaNodulo(0.09);
            
            novaDeformacao.setSomaAreasAdjacentesNodulo(0.5E-9);

          	// The collision handler receives the configured deformation. The second-layer force is
          	// set to the same 1.333 passed to the DeformacaoNova constructor, while second-layer
          	// deformation is turned off on the handler.
          	cd.setNovaDeformacao(novaDeformacao);
          	
          	novaDeformacao.setForcaSegundaCamada(forca);
          	novaDeformacao.nome = "mama orgao";
	        
	        // Eventos
	        cd.setObjetoInterseccao(organs);
	        // Seta aplicativo para tratar eventos pela aplicacao
	        cd.setAplicacao(this);  
	        
	        // The collision behavior gets its own detachable branch, attached straight to myLocale
	        // rather than through add; the handler keeps a reference to this branch through
	        // setBranchColisao.
	        BranchGroup bgTemp = new BranchGroup();
			bgTemp.addChild(cd);
			bgTemp.setCapability(BranchGroup.ALLOW_DETACH);
	        cd.setBranchColisao(bgTemp);
	        super.myLocale.addBranchGraph(bgTemp);
	                
			// A second collision behavior watches the sphere shape, scheduled over the sphere's
			// own bounds.
			CollisionJava collisionEsfera = new CollisionJava(esfera.getShape());
			collisionEsfera.setSchedulingBounds(esfera.getShape().getBounds());
	
	        bgTemp = new BranchGroup();
	        transform = new Transform3D();
	        // The sphere's displayed position comes from this transform, not from the
	        // TransformGroup given to organs[1].
	        transform.setTranslation(new Vector3d(0.3, 0.0, 0.4));
	        transform.setRotation(new AxisAngle4d(1, 0, 0, 30));
	        TransformGroup tgTemp = new TransformGroup(transform);
			tgTemp.addChild(esfera);
	        bgTemp.addChild(tgTemp);
	        bgTemp.addChild(collisionEsfera);
	        bgTemp.setCapability(BranchGroup.ALLOW_DETACH);
	        super.myLocale.addBranchGraph(bgTemp);
			
	        
			 
			// organs[1] is not added here, because the sphere is already in the scene through the
			// branch above.
			add(organs[0]);  	
			add(organs[2]); 
			add(instrument);

			mFLoader.calculaAreasAV();
			
			// Mouse control moves the instrument through its TransformGroup inside myLocale; the
			// TMouse reference is not kept.
			TMouse mouseInst = new TMouse(instrument.getTransformGroup(), super.myLocale);
			
	    } catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Organiza modo de visualizacao dos Objetos na cena
	public void app2(){
		// Display-only scene with lighting turned on for each object and no sphere or collision;
		// organ 0 is turned by 150 radians about y.
		try {
			// Cria o cenario
			organs = new Object3D[3];
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
			organs[0].setApplyIlumination(true);  
			Transform3D transform = new Transform3D();
			transform.setScale(new Vector3d(0.028, 0.028, 0.028));
			transform.setTranslation(new Vector3d(0.4, 0.05, 0.2));
			transform.setRotation(new AxisAngle4d(0,1,0,150));
			organs[0].setTransformGroup(new TransformGroup(transform));
	
			organs[2] = FunctionsClass.loadObject("./objects/organs/ductos.off", ObjectTypeEnum.INTERNAL, FileTypeEnum.MF);
			organs[2].setApplyIlumination(true);  
			transform = new Transform3D();
			transform.setScale(new Vector3d(0.015, 0.015, 0.015));
			transform.setTranslation(new Vector3d(1.1, -3.3, -5));
			transform.setRotation(new AxisAngle4d(1, 0, 1, 300));
			organs[2].setTransformGroup(new TransformGroup(transform));
			organs[2].getShape3d().setCollidable(false);	
						 
			// Objeto 3D, Seringa, Instrumento
	        instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
	        instrument.setApplyIlumination(true);
	        transform = new Transform3D();
	        transform.setScale(new Vector3d(0.23, 0.23, 0.23));
	        transform.setTranslation(new Vector3d(-1.7, -0.1, 0));
	        transform.setRotation(new AxisAngle4d(0,0,0,0));
	        instrument.setTransformGroup(new TransformGroup(transform)); // Instrumento
						
			// Adiciona os objetos a cena
			add(organs[0]);  	
			add(organs[2]); 
			add(instrument);
	        
	    } catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Organiza modo de visualizacao dos Objetos na cena
		public void app3(){
			// Shows only the lit organ and the instrument at the same placement as app1, with no
			// ducts, sphere or collision.
			try {
				// Cria o cenario
				organs = new Object3D[3];
				organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
				organs[0].setApplyIlumination(true);  
				Transform3D transform = new Transform3D();
				transform.setScale(new Vector3d(0.028, 0.028, 0.028));
				transform.setTranslation(new Vector3d(0.2, -0.1, 0.1));
				transform.setRotation(new AxisAngle4d(0,0,0,0));
				organs[0].setTransformGroup(new TransformGroup(transform));
				
				// Objeto 3D, Seringa, Instrumento
		        instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
		        instrument.setApplyIlumination(true);
		        transform = new Transform3D();
		        transform.setScale(new Vector3d(0.23, 0.23, 0.23));
		        transform.setTranslation(new Vector3d(-1.7, -0.1, 0));
		        transform.setRotation(new AxisAngle4d(0,0,0,0));
		        instrument.setTransformGroup(new TransformGroup(transform)); // Instrumento
							
				// Adiciona os objetos a cena
				add(organs[0]);  	
				add(instrument);
		        
		    } catch (Exception e) {
				e.printStackTrace();
			}
		}
	
		
		
		// Organiza modo de visualizacao dos Objetos na cena
	public void app4(){
		// Same placement as app2, without lighting, plus the red sphere attached on its own
		// branch; no collision or deformation is set up.
		try {
			// Cria o cenario
			organs = new Object3D[3];
			organs[0] = FunctionsClass.loadObject("./objects/organs/mama2537.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
			Transform3D transform = new Transform3D();
			transform.setScale(new Vector3d(0.028, 0.028, 0.028));
			transform.setTranslation(new Vector3d(0.4, 0.05, 0.2));
			transform.setRotation(new AxisAngle4d(0,1,0,150));
			organs[0].setTransformGroup(new TransformGroup(transform));
			
			// Cria a esfera 
			Appearance app = new Appearance();
			app.setColoringAttributes(new ColoringAttributes(1.0f, 0.0f, 0.0f, ColoringAttributes.NICEST));		
			Sphere esfera = new Sphere(0.02f, app);
			esfera.setCollidable(false);
			organs[1]= new Object3D(null,esfera.getShape(),null); //  esfera colidir com instrumento, depois tem que ser excluido de organs[]	
			organs[1].setTransformGroup(new TransformGroup(transform));
	
					
			// Carrega outra malha somente para ser exibido
			organs[2] = FunctionsClass.loadObject("./objects/organs/ductos.off", ObjectTypeEnum.INTERNAL, FileTypeEnum.MF);
			transform = new Transform3D();
			transform.setScale(new Vector3d(0.015, 0.015, 0.015));
			transform.setTranslation(new Vector3d(1.1, -3.3, -5));
			transform.setRotation(new AxisAngle4d(1, 0, 1, 300));
			organs[2].setTransformGroup(new TransformGroup(transform));
			organs[2].getShape3d().setCollidable(false);	
						 
			// Objeto 3D, Seringa, Instrumento
	        instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.OBJ);
	        transform = new Transform3D();
	        transform.setScale(new Vector3d(0.23, 0.23, 0.23));
	        transform.setTranslation(new Vector3d(-1.7, -0.1, 0));
	        transform.setRotation(new AxisAngle4d(0,0,0,0));
	        instrument.setTransformGroup(new TransformGroup(transform)); // Instrumento

	        BranchGroup bgTemp = new BranchGroup();
	        transform = new Transform3D();
	        // The sphere sits 0.15 higher on y than in app1.
	        transform.setTranslation(new Vector3d(0.3, 0.15, 0.4));
	        transform.setRotation(new AxisAngle4d(1, 0, 0, 30));
	        TransformGroup tgTemp = new TransformGroup(transform);
			tgTemp.addChild(esfera);
	        bgTemp.addChild(tgTemp);
	        bgTemp.setCapability(BranchGroup.ALLOW_DETACH);
	        super.myLocale.addBranchGraph(bgTemp);
			
	        
			 
			add(organs[0]);  	
			add(organs[2]); 
			add(instrument);
	    } catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	
	public static void main (String[] arg ){
		// A default template chooses the best configuration of the default screen, and all four
		// canvases share that configuration.
		GraphicsConfigTemplate3D g3d = new GraphicsConfigTemplate3D();
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice defaultScreen = ge.getDefaultScreenDevice();
		GraphicsConfiguration gcn = defaultScreen.getBestConfiguration(g3d);
		
		
		
		Canvas3D c = new Canvas3D(gcn);
		// The first grid cell gets the full app1 scene.
		Ago19_MultiplasViews n = new Ago19_MultiplasViews(c, 'a');
		JFrame frm = new JFrame("Ago14_ViewNova");
		// The same GridLayout object is set on the frame and its content pane, so the gaps set
		// afterwards still apply.
		GridLayout grid = new GridLayout(2, 2); // rows, columns
		frm.setLayout(grid);
		Container container = frm.getContentPane();
		container.setLayout(grid);
		grid.setHgap(10);
		grid.setVgap(10);
		
		JScrollPane panelCanvas = new JScrollPane();
		panelCanvas.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		panelCanvas.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);	
		panelCanvas.setViewportView(c);
		// GridLayout gives every cell the same size, so this setSize call is replaced once the
		// layout runs.
		panelCanvas.setSize(400,320);
		container.add(panelCanvas);
		
		c = new Canvas3D(gcn);
		// Each canvas gets its own Environment instance; the variable n is reused for each one.
		n = new Ago19_MultiplasViews(c, 2);
		panelCanvas = new JScrollPane();
		panelCanvas.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		panelCanvas.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);	
		panelCanvas.setViewportView(c);
		panelCanvas.setSize(200,160);
		container.add(panelCanvas);
		
		c = new Canvas3D(gcn);
		n = new Ago19_MultiplasViews(c, 3);
		panelCanvas = new JScrollPane();
		panelCanvas.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);	
		panelCanvas.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);	
		panelCanvas.setViewportView(c);
		panelCanvas.setSize(200,160);
		container.add(panelCanvas);
		
		c = new Canvas3D(gcn);
		n = new Ago19_MultiplasViews(c, 'd');
		panelCanvas = new JScrollPane();
		panelCanvas.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		panelCanvas.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);	
		panelCanvas.setViewportView(c);
		panelCanvas.setSize(200,160);
		container.add(panelCanvas);
		
		// The 1000x800 frame is split into four equal cells with 10-pixel gaps between them.
		frm.setSize(1000,800);
		frm.setVisible(true);
		frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        }
	
}
