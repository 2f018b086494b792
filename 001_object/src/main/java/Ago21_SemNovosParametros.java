/*
 * Builds a Java 3D scene with two lit meshes, one loaded as an organ and one as an instrument,
 * both at unit scale at the origin, with no collision or deformation attached. The constructor
 * loads each model, gives it a TransformGroup, adds both to the inherited Environment, and then
 * binds mouse motion to the instrument's TransformGroup. main picks a 3D graphics configuration,
 * builds the scene on a Canvas3D and shows that canvas in a 1000 by 800 window.
 */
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
import fenvotia.TMouse;
import fenvotia.object.Object3D;

import wizard.FunctionsClass;

public class Ago21_SemNovosParametros extends Environment{
	
	private Object3D objects[];
	
	private Object3D instrument;
	
	//atributo do gerenciador do teclado
	private static Keyboard keyboard = null;

	public Ago21_SemNovosParametros(Canvas3D canvas3D) {
		
		super(canvas3D,false," Clara ", " Ambiente ");
		
		// Any exception during setup is only printed, so the constructor still returns with a
		// partly built scene; if the organ file fails to load, nothing at all is added.
		try{
			
			/*
			 * *** Carrega o objeto ****
			 */
			
			objects = new Object3D[1]; 
			
			objects[0] =
		    	FunctionsClass.loadObject("./objects/organs/cowTesteObjImport.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
							
			objects[0].setApplyIlumination(true);
			
			//Configuracao da transformacao do objeto
			Transform3D tTransform0 = new Transform3D();
			// Scale 1, zero translation and a zero angle keep the model in its file's own
			// coordinates.
			tTransform0.setScale(new Vector3d(1.0, 1.0, 1.0) );
			tTransform0.setTranslation(new Vector3d(0.0,0.0,0.0));
			tTransform0.setRotation(new AxisAngle4d(0.0,0.0,0.0, 0.0));
			objects[0].setTransformGroup( new TransformGroup(tTransform0) );
			
					
			/*****************carrega o instrumento **********************/
			instrument = FunctionsClass.loadObject("./objects/instruments/cow.off",ObjectTypeEnum.INSTRUMENT, 
					FileTypeEnum.MF);
			
			instrument.setApplyIlumination(true);
			
			//transf3D para o instrumento
			Transform3D instrumentTransf = new Transform3D();
			
			instrumentTransf.setScale(new Vector3d(1.0, 1.0,1.0));
			
			instrumentTransf.setTranslation(new Vector3d(0.0f, 0.0f, 0.0f));
		
			instrumentTransf.setRotation(new AxisAngle4d(0.0,0.0,0.0,0));
		
			// TMouse is later handed this same TransformGroup, so it must be set here before that
			// call.
			instrument.setTransformGroup( new TransformGroup(instrumentTransf) );
			
			//Adiciona um grupo vazio ao locale (sem colisao)
			BranchGroup grupo = new BranchGroup();
			// This BranchGroup has no children, so nothing reacts when the instrument touches the
			// object.
			super.myLocale.addBranchGraph(grupo);

			//adiciona o objeto
			add( objects[0] );
			
			//coloca um identificador de cor para o instrumento
			super.setCor("instrumento");
			
			//coloca o instrumento da simulacao
			add( instrument );
			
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
		
		// The canvas must exist before the scene is built, because the constructor passes it to
		// Environment.
		Canvas3D canvas = new Canvas3D(config);
        
        @SuppressWarnings("unused")
        Ago21_SemNovosParametros w = new Ago21_SemNovosParametros(canvas);

        JFrame frame = new JFrame("Ago21_SemNovosParametros");
        Container container = frame.getContentPane();

        canvas.addKeyListener(keyboard);
        container.add(canvas);

        frame.setSize(1000, 800);
        frame.setVisible(true);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
	}

}
