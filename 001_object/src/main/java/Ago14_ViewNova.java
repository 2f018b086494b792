import Collision.CollisionJava;

import obdaRex.DeformacaoNova;

import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;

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

/**
 * Scene with the deformable mama2537 mesh, a non-collidable ductos mesh, and a syringe instrument
 * that follows the mouse.
 */
public class Ago14_ViewNova extends Environment{
	
	private Object3D objects[];
	
	private Object3D instrument;
	
	//atributo do gerenciador do teclado
	private static Keyboard keyboard = null;

	/**
	 * Any exception while building the scene is only printed; the constructor then returns with
	 * whatever was already added, and main still opens the window.
	 */
	public Ago14_ViewNova(Canvas3D canvas3D) {
		super(canvas3D,false);

		try{
			
			/*
			 * *** Carrega o objeto: mama ****
			 */
			
			objects = new Object3D[2]; 
			
			objects[0] =
        		FunctionsClass.loadObject("./objects/organs/mama2537.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
						
				
			//Configuracao da transformacao: //mama
			//Transf3D para o objeto Pele
			Transform3D tTransform0 = new Transform3D();
			// A scene point is rotation(0.028 × model point) + (0.6, 0.1, 0.5); the model origin
			// therefore lands at (0.6, 0.1, 0.5).
			tTransform0.setScale(new Vector3d(0.028, 0.028, 0.028) );
			tTransform0.setTranslation(new Vector3d(0.6,0.1,0.5));
			// The angle argument of AxisAngle4d is in radians.
			tTransform0.setRotation(new AxisAngle4d(0.0,1.0,0.0, 150.0));
			objects[0].setTransformGroup( new TransformGroup(tTransform0) );
		
			//configurando a transformacao usada no objeto de deforamcao visual
			objects[1] =
					FunctionsClass.loadObject("./objects/organs/ductos.off",ObjectTypeEnum.INTERNAL, FileTypeEnum.MF);
			
			Transform3D mama2Transf = new Transform3D();
			
			mama2Transf.setScale(new Vector3d(0.015, 0.015,0.015));
			// With this translation the ductos model origin lands at (1.1, -3.3, -5.0).
			mama2Transf.setTranslation(new Vector3d(1.1,-3.3,-5.0));
			mama2Transf.setRotation(new AxisAngle4d(1.0,0.0,1.0, 300.0));
			
			objects[1].setTransformGroup( new TransformGroup(mama2Transf) );
			
			// objects[1] is marked non-collidable, yet it still goes to setObjetoInterseccao with
			// the rest of the array.
			objects[1].getShape3d().setCollidable(false);
			
					
			/*****************carrega o instrumento **********************/
			instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj",ObjectTypeEnum.INSTRUMENT, 
					FileTypeEnum.OBJ);
			
			//transf3D para o instrumento 2 
			Transform3D instrumentTransf = new Transform3D();
		
			instrumentTransf.setScale(new Vector3d(0.23, 0.23,0.23));
		
			// With scale 0.23 and no rotation, instrument model point (10, 0, 0) ends at (-1.7 +
			// 2.3, -0.1, -2.8) = (0.6, -0.1, -2.8).
			instrumentTransf.setTranslation(new Vector3d(-1.7, -0.1, -2.8));
		
			instrumentTransf.setRotation(new AxisAngle4d(0.0,0.0,0.0,0));
		
			instrument.setTransformGroup( new TransformGroup(instrumentTransf) );
	
			//Configuracao da colisao ======================================================
			
			CollisionJava colisao = new CollisionJava(objects[0].getShape3d());
			
			// Java 3D runs a behavior only while its scheduling bounds meet the view's activation
			// volume, so collision handling is tied to the organ's bounds as read here.
			colisao.setSchedulingBounds(objects[0].getShape3d().getBounds());
			
			objects[0].getShape3d().setCollidable(false);
		
			new Parameters();

			// The same spring value goes to DeformacaoNova and to setForcaSegundaCamada; change
			// both together to keep them equal.
			float spring = 8.0f;
			
			// The cast holds only if objects[0]'s loader is an MfLoader; it is loaded with
			// FileTypeEnum.MF above.
			MfLoader mf = (MfLoader)( objects[0].loaderObject);
			
			mf.setShape( objects[0].getShape3d() );
						
			/** inicializa as celulas de vertices*/
			mf.inicializaCelulasVertices();
			
			DeformacaoNova novaDeformacao = new DeformacaoNova( (MfLoader)objects[0].loaderObject,spring );
			
			//define parametros de dist minima e maxima
			float minDist[] = new float[1]; 
			float maxDist[] = new float[1];
			float forcaDeform[] = new float[1]; 
			
			// One-element arrays; all three values are 8 here.
			minDist[0] = 8f;
			maxDist[0] = 8f;
			forcaDeform[0] = 8f;
			
			//coloca os parametros na deformacao
			//os parametros precisam ser definidos de instrumento para instrumento...
			novaDeformacao.setParametros(minDist,maxDist,forcaDeform);
			
			colisao.setNovaDeformacao(novaDeformacao);
			
			novaDeformacao.setForcaSegundaCamada(spring);
			
			//objeto utiliza para colisao
			novaDeformacao.nome = "mama orgao";
			
			//objetos do gerenciador de colisoes
			colisao.setObjetoInterseccao(objects);
			
			colisao.setAplicacao(this);

			colisao.setInstrumento(instrument);
			
			//define o grupo da colisao
			BranchGroup grupo = new BranchGroup();
			
			grupo.addChild(colisao);
			// Capabilities cannot be set once a node is live, so ALLOW_DETACH must be set before
			// addBranchGraph below.
			grupo.setCapability(BranchGroup.ALLOW_DETACH);
			
			//seta o grupo
			colisao.setBranchColisao(grupo);
			
			//Adiciona o grupo as colisoes principais
			myLocale.addBranchGraph(grupo);
			
			////////////////////////////////////////////// FIM COLISAO

			add( objects[0] );
			add( objects[1] );

			//coloca o instrumento da simulacao
			add( instrument );
			
			mf.calculaAreasAV();
			
			//cria a classe para preender o movimento do mouse
			TMouse mouse = new TMouse(instrument.getTransformGroup(),myLocale);
						
		}catch (Exception excecao) {
			excecao.printStackTrace();
		}
	}
 
	public static void main(String[] args) {
		GraphicsConfigTemplate3D template = new GraphicsConfigTemplate3D();
		
		GraphicsConfiguration config = GraphicsEnvironment.getLocalGraphicsEnvironment().
			getDefaultScreenDevice().getBestConfiguration(template);
		
		Canvas3D canvas = new Canvas3D(config);
        
        Ago14_ViewNova w = new Ago14_ViewNova(canvas);

        JFrame frame = new JFrame("Ago14_ViewNova");
        Container container = frame.getContentPane();

        // keyboard is never assigned in this class, and AWT ignores a null listener, so no key
        // listener is attached here.
        canvas.addKeyListener( keyboard );
        
        container.add(canvas);

        frame.setSize(1000, 800);
        frame.setVisible(true);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

}
