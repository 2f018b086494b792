/*
 * Java 3D behavior that watches a mesh shape's bounds for collisions and drives a DeformacaoNova
 * on that mesh. On a movement wakeup with no force point stored yet, it picks the mesh vertex
 * nearest the triggering object and stores the force and the reference points the deformation
 * reads from pA_ForcaInicial. It then runs the deformation and moves the instrument onto that
 * vertex. After that it detaches branchColisao and starts a Swing timer that reruns the
 * deformation whenever the instrument moves. An exit wakeup stops the timer, reattaches
 * branchColisao and clears the deformation flag.
 */
package Collision;

import obdaRex.DeformacaoNova;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.SceneGraphPath;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.WakeupCriterion;
import javax.media.j3d.WakeupOnCollisionEntry;
import javax.media.j3d.WakeupOnCollisionExit;
import javax.media.j3d.WakeupOnCollisionMovement;
import javax.media.j3d.WakeupOr;
import javax.swing.Timer;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import fenvotia.Environment;
import fenvotia.TMouse;
import fenvotia.loaders.MfLoader;
import fenvotia.object.Object3D;
import fenvotia.object.geometries.MfMalha;
import fenvotia.object.geometries.MfVertex;


public class CollisionJavaNew extends CollisionBehavior
{
	
	/**
	 * Counts movement wakeups; it is only ever incremented.
	 */
	int colidiu=0;
	boolean entrouNoLimite = false;
    private final Color3f highlightColor = new Color3f(0.0f, 1.0f, 0.0f);
    private boolean inCollision = false;
	long tasktime1,tasktime2;
	/**
	 * Set on each movement wakeup. After the first one it is cleared again before processStimulus
	 * returns, and exit also clears it.
	 */
	public boolean Colisao =false;
    private Shape3D shape;
    private WakeupCriterion[] wCriterion;
	private WakeupOr wOr;
	private Vector3f v3f = new Vector3f();
	private Vector3d v3f1 = new Vector3d();
	private double precision = 0.73;
	/**
	 * Becomes true on the first movement wakeup and is never reset, so the listener is notified at
	 * most once per instance.
	 */
	boolean dflag=false;
	public boolean deformSegundaCamada = true;
	private boolean paramsNewCollision = false;
	/**
	 * Static, so shared by every instance. It is set before the checks below, so the extra layer
	 * behaviors are built at most once, and never if those checks fail on that first wakeup.
	 */
	public static boolean primeiraColisao = false;
	public static Point3f forcaPrimeiracamada;
	
	/**
	 * Entries 1 to 3 are read on the first collision, so the array needs more than three entries
	 * for that step to run.
	 */
	private Object3D[] objetosApp = null;

	private Environment aplicacao = null;
		public Environment getAplicacao() {
			return aplicacao;
		}
		public void setAplicacao(Environment aplicacao) {
			this.aplicacao = aplicacao;
		}
		
		/**
		 * Removed from the locale while the follow timer runs and added back on exit.
		 */
		private BranchGroup branchColisao = null;

		public BranchGroup getBranchColisao() {
			return branchColisao;
		}
		public void setBranchColisao(BranchGroup branchColisao) {
			this.branchColisao = branchColisao;
		}

		/**
		 * Both exist only between a movement wakeup and the next exit. taskPerformer is reused
		 * across movement wakeups until exit clears it.
		 */
		Timer listenerDeform = null;
		ActionListener taskPerformer = null;
		
	    private TMouse mouse;
	/**
	 * listener starts null; without setCollisionListener no notification is sent.
	 */
	public CollisionJavaNew(Shape3D shape){
		
		
		this.shape = shape;
		listener = null;
		inCollision = false;
		
	}
	
	/**
	 * Arms on entry, exit or movement. USE_BOUNDS tests bounding volumes rather than exact
	 * geometry, so contact can be reported before the surfaces meet.
	 */
	public void initialize(){
		
		
		wCriterion = new WakeupCriterion[3];
		
		wCriterion[0] = new WakeupOnCollisionEntry(shape, WakeupOnCollisionEntry.USE_BOUNDS);
	    wCriterion[1] = new WakeupOnCollisionExit(shape, WakeupOnCollisionExit.USE_BOUNDS);
	    wCriterion[2] = new WakeupOnCollisionMovement(shape, WakeupOnCollisionMovement.USE_BOUNDS);
	    
		wOr = new WakeupOr(wCriterion);

		wakeupOn(wOr);

	}
	public void processStimulus(Enumeration criteria) {  

		WakeupCriterion wakeup;
        
        while (criteria.hasMoreElements()) {

			Object ProximoElemento = criteria.nextElement();
            wakeup = (WakeupCriterion) ProximoElemento;


            if (wakeup instanceof WakeupOnCollisionEntry){
            	// Entry only records the flag; all deformation work happens on movement wakeups.
            	entrouNoLimite = true;
            }
	   	 	else if (wakeup instanceof WakeupOnCollisionMovement) 
	   	 			{
	   	
				WakeupOnCollisionMovement ec = (WakeupOnCollisionMovement)ProximoElemento;
				
				// v3f receives the world translation of the armed object (this shape), and v3f1
				// that of the object that triggered the collision.
				SceneGraphPath sg = ec.getArmingPath();
	      		Transform3D t3d = new Transform3D();
	      		sg.getObject().getLocalToVworld(t3d);
	      		t3d.get(v3f); 
							   			
	      		sg = ec.getTriggeringPath();
	      	 	t3d = new Transform3D();
	      	 	Transform3D trans = new Transform3D();
	      	 sg.getObject().getLocalToVworld(t3d);
	      	 t3d.get(v3f1); 
			   			
				double dist = Math.sqrt(Math.pow((v3f.x - v3f1.x),2) + Math.pow((v3f.y - v3f1.y),2) + Math.pow((v3f.z - v3f1.z),2));

				
				 long ini = System.currentTimeMillis();
		
				
	    		// Runs only when a deformation is attached and isDeformacao reports false.
	    		if(novaDeformacao != null && !novaDeformacao.isDeformacao()){
					Point3f verticeReal = null;
					// the point of force is only computed on the first contact
					if(novaDeformacao.getPointForca() == null){
					// This stored index is only printed; the nearest-vertex search below replaces
					// it.
					int verticeInicial = novaDeformacao.getVi();
					System.out.println("vertice antes da verificacao da distancia: " + verticeInicial);
					
					double distVertice = 0;
					int verticeShape = 0;
					Point3f verticeShapeReal;
					// The geometry must be an MfMalha. Its vertices are in local coordinates, so
					// each is mapped to world space with tmp before its distance to v3f1 is
					// measured.
					MfVertex[] vertices = ((MfMalha)shape.getGeometry()).vertice;
					Transform3D tmp = new Transform3D();
					shape.getLocalToVworld(tmp);
					
					for (int i = 0; i < vertices.length; i++) {
						MfVertex verticeNoArquivo = vertices[i];
						verticeShapeReal = new Point3f();
						tmp.transform(verticeNoArquivo, verticeShapeReal);
						
						double temp = Math.sqrt(Math.pow((v3f1.getX() - verticeShapeReal.getX()),2) + 
			    								Math.pow((v3f1.getY() - verticeShapeReal.getY()),2) +
							    				Math.pow((v3f1.getZ() - verticeShapeReal.getZ()),2));
						
						// The nearest index wins, and ties go to the later index because of <=.
						// For example, distances 5, 3, 3 give i=0 setting 5, i=1 taking index 1,
						// and i=2 taking index 2.
						if(distVertice == 0)
							distVertice = temp;
						else if(temp <= distVertice){
							verticeShape = i;
							distVertice = temp;
							 
						}
					}
					verticeInicial = verticeShape;
					System.out.println("indice do vertice deformado: " + verticeInicial);
					Point3f v = new Point3f();
					vertices[verticeInicial].get(v);
					verticeReal = new Point3f();
					tmp.transform(v, verticeReal);
					
					System.out.println("Coordenadas do vertice deformado no arquivo: " + v.toString() + ", no AV: " + verticeReal.toString());
					
					
					
					novaDeformacao.setVi(verticeInicial);
										
					// The force comes from getNormal at the contact vertex scaled by the
					// deformation's force value. Mode 7 replaces it with a fixed (0.3, 0.3, 0.3).
					Point3f forca = novaDeformacao.getNormal(verticeInicial, novaDeformacao.getForca());
					System.out.println("Forca: " +  forca.toString());
					int modoDeformacao = novaDeformacao.modoDeformacao;
                                        
					if(modoDeformacao == 7) {forca = new Point3f(0.3f,0.3f,0.3f);}
					
					
					
					novaDeformacao.setPointForca(forca);
					
					// Slot 0 is the contact vertex in world space and slot 1 is the instrument's
					// current translation. The follow timer later overwrites both with the
					// instrument's previous and current positions.
					novaDeformacao.pA_ForcaInicial[0] = verticeReal;
					System.out.println("A0: " + verticeReal.toString());
					Transform3D posicaoAtual = new Transform3D();
					Vector3f vetor = new Vector3f();					
					instrumento.getTransformGroup().getTransform(posicaoAtual);
					posicaoAtual.get(vetor);
					novaDeformacao.pA_ForcaInicial[1] = new Point3f(vetor);
					System.out.println("A1: " + novaDeformacao.pA_ForcaInicial[1].toString());
					
					v = new Point3f();
					
					// Takes the first of the cell's first three vertices that differs from the
					// contact vertex, copied so the mesh keeps its own vertex.
					int indice = novaDeformacao.getS().mapaCelulas_Vertices.get(verticeInicial).get(0).getVertex(0);
						if(indice != verticeInicial){
							v.set(vertices[indice]);
						}
						else{
							indice = novaDeformacao.getS().mapaCelulas_Vertices.get(verticeInicial).get(0).getVertex(1);
							if(indice != verticeInicial){ 
								v.set(vertices[indice]);
							}
							else{
								indice = novaDeformacao.getS().mapaCelulas_Vertices.get(verticeInicial).get(0).getVertex(2);
								if(indice != verticeInicial){
									v.set(vertices[indice]);
								}
							}
						}
					// Transforms v in place to world space, and slots 2 and 3 then refer to this
					// same Point3f object. If all three cell vertices equal the contact vertex, v
					// stays at the origin and becomes the world position of the mesh's local
					// origin.
					tmp.transform(v);
					
					novaDeformacao.pA_ForcaInicial[2] = v;
					System.out.println("B0: " + v.toString());
					novaDeformacao.pA_ForcaInicial[3] = v;
					}else{
						// Later contacts keep the vertex found at the first one.
						Transform3D tmp = new Transform3D();
						shape.getLocalToVworld(tmp);
						verticeReal = new Point3f();
						tmp.transform(((MfMalha)shape.getGeometry()).vertice[novaDeformacao.getVi()], verticeReal);
					}
					
					
					new Thread(novaDeformacao);
					// run is called directly, so processStimulus blocks until the deformation
					// finishes, and the printed time includes it.
					novaDeformacao.run();
					
					
					System.out.println("Executou Deformacao Nova no objeto: " + novaDeformacao.nome);	
					System.out.println("Tempo execucao deformacao Nova: " + (System.currentTimeMillis() - ini) + " ms");
					
					if(mouse != null && instrumento != null){
						Transform3D trans3D = new Transform3D();
						instrumento.getTransformGroup().getTransform(trans3D);
						Vector3f posicaoObj = new Vector3f();
						trans3D.get(posicaoObj);
						
						// Adding the difference back sets the translation to the contact vertex.
						// For example, position (1,2,3) and vertex (4,2,0) give offsets (3,0,-3)
						// and a new position of (4,2,0).
						float newX = verticeReal.x - posicaoObj.x;
						float newY = verticeReal.y - posicaoObj.y;
						float newZ = verticeReal.z - posicaoObj.z;
						posicaoObj = new Vector3f(posicaoObj.x + newX, posicaoObj.y + newY, posicaoObj.z + newZ);
						trans3D.setTranslation(posicaoObj);
						instrumento.getTransformGroup().setTransform(trans3D);
						
						
					}
					else{
						System.out.println("Nao foi possivel desabilitar a translacao apos a colisao porque uma das variaveis nao foi informada pela aplicacao: " + mouse + ", " + instrumento);
					}
	    		}
	    		
	    		
					    
	    		if (!primeiraColisao){
	    			primeiraColisao = true;
	    			
	    			// Requires branchColisao, at least four entries, and non-null entries 1 and 2.
	    			if(branchColisao != null && objetosApp != null && objetosApp.length > 3 && objetosApp[1]!= null && objetosApp[2]!= null ){
	    				
	    				
	    				// Each layer gets a CollisionJava scheduled over its own shape bounds.
	    				// Only with deformSegundaCamada does a layer also get an MfLoader-backed
	    				// DeformacaoNova in mode 3, which copies this deformation's force and its
	    				// d, T and E values and shares the same instrument.
	    				CollisionJava cd1 = new CollisionJava(objetosApp[1].getShape3d());
	    				cd1.setSchedulingBounds(objetosApp[1].getShape3d().getBounds());
	    				
	    				
	    				float forca1 = 250;
	    				if(this.deformSegundaCamada){

	    					MfLoader mFLoader = (MfLoader) objetosApp[1].loaderObject;
	    					mFLoader.setShape(objetosApp[1].getShape3d());
	    					// The loader is bound to the layer's shape and its cell and area data
	    					// are computed before the DeformacaoNova is built from it.
	    					mFLoader.inicializaCelulasVertices();
	    			    	mFLoader.calculaAreasAV();
	    					
	    					DeformacaoNova novaDeformacao1 = new DeformacaoNova(mFLoader, novaDeformacao.getForca());
	    					novaDeformacao1.setParametros(novaDeformacao.d,novaDeformacao.T,novaDeformacao.E);
	    					novaDeformacao1.setModoDeformacao(3);
	    					novaDeformacao1.nome = "mama interna_1";
	    					cd1.setNovaDeformacao(novaDeformacao1);
	    					cd1.setInstrumento(instrumento);
	    					
	    				}
	    				

	    				CollisionJava cd2 = new CollisionJava(objetosApp[2].getShape3d());
	    				cd2.setSchedulingBounds(objetosApp[2].getShape3d().getBounds());
	    				
	    				
	    				forca1 = 250;
	    				if(this.deformSegundaCamada){				
	    					MfLoader mFLoader = (MfLoader) objetosApp[2].loaderObject;
	    					mFLoader.setShape(objetosApp[2].getShape3d());
	    					mFLoader.inicializaCelulasVertices();
	    			    	mFLoader.calculaAreasAV();
	    					
	    					DeformacaoNova novaDeformacao1 = new DeformacaoNova(mFLoader, novaDeformacao.getForca());
	    				
	    					novaDeformacao1.setParametros(novaDeformacao.d,novaDeformacao.T,novaDeformacao.E);
	    					novaDeformacao1.setModoDeformacao(3);
	    					novaDeformacao1.nome = "mama interna_2";
	    					cd2.setNovaDeformacao(novaDeformacao1);
	    					cd2.setInstrumento(instrumento);
	    				}

	    				CollisionJava cd3 = new CollisionJava(objetosApp[3].getShape3d());
	    				cd3.setSchedulingBounds(objetosApp[3].getShape3d().getBounds());
	    				
	    				forca1 = 250;
	    				
	    				if(this.deformSegundaCamada){				
	    					MfLoader mFLoader = (MfLoader) objetosApp[3].loaderObject;
	    					mFLoader.setShape(objetosApp[3].getShape3d());
	    					mFLoader.inicializaCelulasVertices();
	    			    	mFLoader.calculaAreasAV();
	    					
	    					DeformacaoNova novaDeformacao1 = new DeformacaoNova(mFLoader, novaDeformacao.getForca());
	    				
	    					novaDeformacao1.setParametros(novaDeformacao.d,novaDeformacao.T,novaDeformacao.E);
	    					novaDeformacao1.setModoDeformacao(3);
	    					novaDeformacao1.nome = "NODULO";
	    					cd3.setNovaDeformacao(novaDeformacao1);
	    					cd3.setInstrumento(instrumento);
	    				}
	    				
	    				BranchGroup bgTemp = new BranchGroup();
	    				
	    				bgTemp.addChild(cd1);
	    				bgTemp.addChild(cd2);
	    				bgTemp.addChild(cd3);
	    				
	    				// Java 3D capabilities must be set before a branch goes live, which
	    				// happens at addBranchGraph below.
	    				bgTemp.setCapability(BranchGroup.ALLOW_DETACH );
	    				
	    				// Without aplicacao the three behaviors are built but never become live,
	    				// so they never run.
	    				if (this.aplicacao != null){
	    					aplicacao.myLocale.addBranchGraph(bgTemp);
	    				}
	    				
	    				System.out.println("Desabilitou colisao");
	    				
	    			}

	    			
	    		}

					// Runs on every movement wakeup, even when no deformation ran above.
					if(this.aplicacao != null){
						aplicacao.myLocale.removeBranchGraph(branchColisao);	    			
										
						if (taskPerformer == null){
							
							taskPerformer = new ActionListener() {
								// A copy of the instrument position recorded at first contact, so
								// the first tick reruns only if the instrument has moved since
								// then.
								public Point3f posAnterior = new Point3f(novaDeformacao.pA_ForcaInicial[1]);
								public void actionPerformed(ActionEvent evt) {
									
									Transform3D transPosicao = new Transform3D();
									Vector3f vetor = new Vector3f();					
									instrumento.getTransformGroup().getTransform(transPosicao);
									transPosicao.get(vetor);
									Point3f posAtual = new Point3f(vetor);
									// Exact float comparison, so any change in translation
									// triggers a rerun. Ticks run on the Swing event thread, not
									// on the Java 3D behavior thread.
									if(posAtual.x != posAnterior.x || posAtual.y != posAnterior.y|| posAtual.z != posAnterior.z){
										novaDeformacao.pA_ForcaInicial[0] = posAnterior;
										novaDeformacao.pA_ForcaInicial[1] = posAtual;
										
										novaDeformacao.run();
										posAnterior = posAtual;
									
									}
								}};
						}
						int delay = 1;
						// A new Timer is created on every movement wakeup and kept in
						// listenerDeform, which is the one exit stops.
						listenerDeform = new Timer(delay, taskPerformer);
		    			listenerDeform.start();
	    			}
					
					
					System.out.println("Colisao");
					Colisao = true;
					
					colidiu++;
					// The listener gets v3f1, the triggering object's world translation, only on
					// the first movement. Every later movement wakeup ends with Colisao false.
					if (dflag==false){
						dflag=true;
	   			
						if (listener != null) listener.collisionPerformed(new Point3d(v3f1));
					
  
					}
					
					else {
							System.out.println("SAI");
							Colisao = false;
						
					
					}
	             }else
	             if (wakeup instanceof WakeupOnCollisionExit){
	            	 
	            	 
	            	 ActionListener verificaColisao =  new ActionListener() {
	         			public void actionPerformed(ActionEvent evt) {
	         			}};
	            	
		            int delay = 1;
			    	 Timer listenerColisao = new Timer(delay, verificaColisao);
			    	 listenerColisao.start();
			    	 	// listenerDeform is set only when aplicacao is non-null, so aplicacao is
			    	 	// available here. Clearing the deformation flag lets the next movement run
			    	 	// it again, and dropping taskPerformer makes the next one start from a
			    	 	// fresh position.
			    	 	if (listenerDeform != null){
							listenerDeform.stop();
							listenerDeform = null;
							
							aplicacao.myLocale.addBranchGraph(branchColisao);
							novaDeformacao.setDeformacao(false);
							System.out.println("desabilitou listener e habilitou colisao");
							taskPerformer = null;
					    }
			    		
	             	 System.out.println("Fora dos limites de colisao...");
	             	 Colisao = false;
	            }
        }
		// Java 3D wakeup conditions fire once, so without this re-arm no further entry, exit or
		// movement would be delivered.
		wakeupOn(wOr);
    
	}
    
    
    public void setMouse(TMouse mouse) {
		this.mouse = mouse;
	}
	public boolean isDeformSegundaCamada() {
		return deformSegundaCamada;
	}
	public void setDeformSegundaCamada(boolean deformSegundaCamada) {
		
		this.deformSegundaCamada = deformSegundaCamada;
	}
	public Object3D[] getObjetoInterseccao() {
		return objetosApp;
	}
	public void setObjetoInterseccao(Object3D[] objetoInterseccao) {
		this.objetosApp = objetoInterseccao;
	}
	public void setPrecision(double precision){
		this.precision = precision;
	}
	/**
	 * True from the first movement wakeup until the next movement or exit wakeup.
	 */
	@Override
	public boolean CollisionDetector() {
		return Colisao;
	}
}
