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
 * Scene with a deformable organ mesh, a second non-collidable load of the same mesh file, and a
 * syringe instrument that follows the mouse.
 */
public class Ago12_NewDeform extends Environment{
	
	private Object3D objects[];
	
	private Object3D instrument;
	
	//atributo do gerenciador do teclado
	private static Keyboard keyboard = null;

	/**
	 * Any exception while building the scene is only printed; the constructor then returns with
	 * whatever was already added, and main still opens the window.
	 */
	public Ago12_NewDeform(Canvas3D canvas3D) {
		super(canvas3D,false);

		try{
			
			/*
			 * *** Carrega o objeto: mama ****
			 */
			
			objects = new Object3D[2]; 
			
			objects[0] =
        		FunctionsClass.loadObject("./objects/organs/mama.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
						
			//Configuracao da transformacao: //mama
			//Transf3D para o objeto Pele
			Transform3D tTransform0 = new Transform3D();
			// A scene point is rotation(scale × model point) + translation; with scale 0.017 and
			// no rotation or offset, model point (100, 0, 0) lands at (1.7, 0, 0).
			tTransform0.setScale(new Vector3d(0.017, 0.017, 0.017) );
			tTransform0.setTranslation(new Vector3d(0.0,0.0,0.0));
			tTransform0.setRotation(new AxisAngle4d(0.0,0.0,0.0, 0.0));
			objects[0].setTransformGroup( new TransformGroup(tTransform0) );
		
			//configurando a transformacao usada no objeto de deforamcao visual
			objects[1] =
					FunctionsClass.loadObject("./objects/organs/mama.off",ObjectTypeEnum.INTERNAL, FileTypeEnum.MF);
			
			// Same mesh file at 0.015 about the same origin, so each point sits at 0.015 / 0.017 ≈
			// 0.88 of the distance from the origin of the matching point on objects[0].
			Transform3D mama2Transf = new Transform3D();

			mama2Transf.setScale(new Vector3d(0.015, 0.015,0.015));

			mama2Transf.setTranslation(new Vector3d(0.0, 0.0, 0.0));

			mama2Transf.setRotation(new AxisAngle4d(0.0,0.0,0.0,0));

			objects[1].setTransformGroup( new TransformGroup(mama2Transf) );
			
			// objects[1] is marked non-collidable, yet it still goes to setObjetoInterseccao with
			// the rest of the array.
			objects[1].getShape3d().setCollidable(false);
					
			/*****************carrega o instrumento **********************/
			instrument = FunctionsClass.loadObject("./objects/instruments/seringa.obj",ObjectTypeEnum.INSTRUMENT, 
					FileTypeEnum.OBJ);
			
			//transf3D para o instrumento 2 
			Transform3D instrumentTransf = new Transform3D();
		
			instrumentTransf.setScale(new Vector3d(0.25, 0.25,0.25));
		
			// With scale 0.25, instrument model point (2, 0, 0) ends at (-0.7 + 0.5, 0, 0) =
			// (-0.2, 0, 0).
			instrumentTransf.setTranslation(new Vector3d(-0.7, 0.0, 0.0));
		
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
			float spring = 2.333f;
			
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
			
			// One-element arrays; min and max distance are equal here, 0.010 each.
			minDist[0] = 0.010f;
			maxDist[0] = 0.010f;
			forcaDeform[0] = 0.23f;
			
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
			@SuppressWarnings("unused")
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
        
        @SuppressWarnings("unused")
		Ago12_NewDeform w = new Ago12_NewDeform(canvas);

        JFrame frame = new JFrame("Ago12_NewDeform");
        Container container = frame.getContentPane();

        // keyboard is never assigned in this class, and AWT ignores a null listener, so no key
        // listener is attached here.
        canvas.addKeyListener(keyboard);
        container.add(canvas);

        frame.setSize(1000, 800);
        frame.setVisible(true);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

}
