/*
 * Java 3D behavior that alternates between waiting for a shape's collision entry and its exit, and
 * on entry drives a mesh deformation. On entry it takes the world position of the triggering node
 * and finds the nearest mesh vertex. It fills the deformation's starting force data from that
 * vertex, the instrument and the vertex's neighbours, then runs the deformation on a new thread
 * and moves the instrument onto the vertex. The first entry across all instances also builds one
 * behavior for each of the inner layers (objetosApp[1..3]) and swaps them into the locale in place
 * of branchColisao. It then starts a Swing timer that runs the deformation again each time the
 * instrument moves.
 */
package Collision;

import deformation.Deformation;

import obdaRex.DeformacaoNova;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.SceneGraphPath;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.WakeupOnCollisionEntry;
import javax.media.j3d.WakeupOnCollisionExit;
import javax.swing.Timer;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

import test.Set05_NovaDeformacao;

import util.FileTypeEnum;

import fenvotia.Environment;
import fenvotia.TMouse;
import fenvotia.loaders.MfLoader;
import fenvotia.object.Object3D;
import fenvotia.object.geometries.MfMalha;
import fenvotia.object.geometries.MfVertex;

/**
 * The CollisionJava is an class to detect the collision between two 3D objects.
 * 
 * 
 */
public class CollisionJava extends CollisionBehavior{
	
	/** The shape3D to detect the collision */	
	Shape3D shape;
	
	/**
	 * Flipped on every wakeup; because entry and exit conditions are armed in turn, true means the
	 * current wakeup is an entry.
	 */
	private boolean inCollision = false;
	
	/** Boolean colisao informs if there was a collision between objects */
	public boolean Colisao = false;
	
	/**
	 * The most recently started threads from a collision entry and from the timer; each is also
	 * recorded in threads.
	 */
	private static Thread tst = null, tst2 = null;
	/**
	 * Every deformation thread started is kept here so it can be interrupted later. The list is
	 * shared by all instances and never cleared. The behavior thread and the timer on the event
	 * thread both add to it, so it is synchronized.
	 */
	private static List<Thread> threads = Collections.synchronizedList(new ArrayList<Thread>());
	
	/** Timer to calculate the new deformation */
	public static Timer listenerDeform = null;
	
	/**Boolean to apply deformation in  the second layer */
	public boolean deformSegundaCamada = true;

	private boolean paramsNewCollision = false;	
	
	/** Boolean to inform if is the first collision or not */
	public static boolean primeiraColisao = false;	
	
	/** Parameter that hold the force in the first layer */
	public static Point3f forcaPrimeiracamada;

	/**
	 * Scene objects; indices 1 to 3 are read as the inner layers when the first collision builds
	 * their behaviors.
	 */
	private Object3D[] objetosApp = null;
	
	/**
	 * Branch detached from the locale once a collision is handled; the layer behaviors' branch
	 * replaces it on the first collision.
	 */
	private BranchGroup branchColisao = null;
	
	/**
	 * Both wakeup conditions are built once in initialize and reused, so they always refer to the
	 * same shape.
	 */
	private WakeupOnCollisionEntry wEnter;
	
	private WakeupOnCollisionExit wExit;
	
	/**
	 * Create a new collision object
	 * 
	 * @param shape the shape of the object
	 * @param obj the odjects of the application
	 */
	public CollisionJava(Shape3D shape, Object3D[] obj) {
		// The inner layer behaviors are built with the one-argument constructor, so they get no
		// objects and can never build layers themselves.
		this(shape);		
		this.objetosApp = obj;
	}
	
	public CollisionJava(Shape3D shape, Deformation deff){
		this.shape = shape;
		inCollision = false;
	}
	
	/**
	 * Create a collision object
	 * 
	 * @param shape the shape of the object to create this collision object
	 */
	public CollisionJava(Shape3D shape) {
		this.shape = shape;
	}
	
	
	/* (non-Javadoc)
	 * @see javax.media.j3d.Behavior#initialize()
	 */
	public void initialize() {
		/*
		 * Inform the behavior scheduler to wake up this Behavior when an enter collision occurs with
		 * the Shape3D object specified.
		 */
		wEnter = new WakeupOnCollisionEntry(shape);	
		wExit = new WakeupOnCollisionExit(shape);
		wakeupOn(wEnter);
	}
	
	/**
	 * Collision entries counted across all instances; only the first two pass the check in
	 * processStimulus (0 and 1 pass, 2 returns).
	 */
	public static int colidiu = 0;

	/* (non-Javadoc)
	 * @see javax.media.j3d.Behavior#processStimulus(java.util.Enumeration)
	 */
	public void processStimulus(Enumeration criteria) { 	

		// initialize arms only the entry condition, so the first wakeup turns this to true.
		inCollision = !inCollision; // toggle entering/exiting behaviors in collision
		
		if (inCollision) { // colliding	
			
			if (colidiu > 1)
				return;			
			
			// The triggering path's leaf is the colliding node; its local-to-world translation is
			// the collision point stored in v3f.
			SceneGraphPath sg = wEnter.getTriggeringPath();								
			Transform3D t3d = new Transform3D();
			sg.getObject().getLocalToVworld(t3d);
			t3d.get(v3f);
			
			System.out.println("No ponto: " + v3f.toString());
					
			Colisao = true;
			colidiu++;
			System.out.println("nColisoes: " + colidiu);
			
			long ini = System.currentTimeMillis();
			// Skipped when there is no deformation, and also while isDeformacao() reports true.
			if (novaDeformacao != null && !novaDeformacao.isDeformacao()){

				fenvotia.object.geometries.MfVertex verticeNoArquivo;
				Point3f verticeReal = null;									
				
				System.out.println("Colisao detectada pelo java: " + novaDeformacao.nome);
								
				if (novaDeformacao.getPointForca() == null){

					// Read only for the log line; it is replaced by the nearest vertex found
					// below.
					int verticeInicial = novaDeformacao.getVi();
					System.out.println("vertice antes da verificacao da distancia: " + verticeInicial);
					
					//pega o ponto deformado no arquivo	
					double distVertice = 0;
					int verticeShape = 0;
					MfVertex[] vertices = ((MfMalha)shape.getGeometry()).vertice;				
					
					Transform3D tmp = new Transform3D();
					shape.getLocalToVworld(tmp);
					
					// Linear search for the vertex nearest v3f in world space; ties go to the
					// later index, e.g. distances 3, 1, 1 select index 2.
					for (int i = 0; i < vertices.length; i++) {
						verticeNoArquivo = vertices[i];							
						verticeReal = new Point3f();
						
						tmp.transform(verticeNoArquivo, verticeReal);
						
						double temp = Math.sqrt(Math.pow(v3f.getX() - verticeReal.getX(), 2) + Math.pow(v3f.getY() - verticeReal.getY(), 2) + Math.pow(v3f.getZ() - verticeReal.getZ(), 2));

						if (distVertice == 0.0) {
							distVertice = temp;
						} else {
							if (temp <= distVertice) {
								verticeShape = i;
								distVertice = temp;
							}
						}
					}

					verticeInicial = verticeShape;
					System.out.println("indice do vertice deformado: " + verticeInicial);				
					
					Point3f v = new Point3f();
					vertices[verticeInicial].get(v);

					verticeReal = new Point3f();
					tmp.transform(v, verticeReal);
					
					System.out.println("Coordenadas do vertice deformado no arquivo: " + v.toString() + ", no AV: " + verticeReal.toString());
	
					// The world transform is handed to the deformation with the chosen vertex so
					// later work can use world coordinates.
					novaDeformacao.transMundo = tmp;
					
					novaDeformacao.setVi(verticeInicial);								
					
					Point3f forca = novaDeformacao.getNormal(verticeInicial, novaDeformacao.getForca());
					
					System.out.println("Forca: " + forca.toString());				
					
					// Mode 7 replaces the normal-based force with a fixed vector.
					if(novaDeformacao.modoDeformacao == 7){
						forca = new Point3f(0.3f,0.3f,0.3f);
					}								

					novaDeformacao.setPointForca(forca);									
					
					//posicao e orientacao iniciais da forca					
					novaDeformacao.pA_ForcaInicial[0] = verticeReal;
					
					Transform3D posicaoAtual = new Transform3D();
				    Vector3f vetor = new Vector3f();
				    
				    // With no instrument branch the application must be a Set05_NovaDeformacao,
				    // otherwise the cast throws ClassCastException.
				    if(instrumento.getBranchGroup() != null){
				    	instrumento.getTransformGroup().getTransform(posicaoAtual);
				    }else{
				    	((Set05_NovaDeformacao)aplicacao).transGroupEsfera.getTransform(posicaoAtual);
				    }
				    
				    posicaoAtual.get(vetor);				   
					
				    novaDeformacao.pA_ForcaInicial[1] = new Point3f(vetor);
			
					// Vetor com posiçoes dos vertices vizinhos do ponto mais próximo do vetor forca
					v = new Point3f();
					novaDeformacao.getS().mapaCelulas_Vertices.get(verticeInicial).get(0).getVertex(0);

					// pB_ForcaInicial and vertices_pB_forcaInicial are parallel arrays sized to
					// the getStar result, so entry i holds the world position and index of the
					// same vertex.
					ArrayList<Integer> vizinhos = novaDeformacao.mFLoader.malha.getStar(verticeInicial, 1);
					novaDeformacao.pB_ForcaInicial = new Point3f[vizinhos.size()];
					novaDeformacao.vertices_pB_forcaInicial = new int[vizinhos.size()];
									
					int i = 0;
					for(Integer vertice : vizinhos){														
							v = new Point3f(vertices[vertice]);
							// A copy is moved to world coordinates; the mesh keeps its own vertex.
							tmp.transform(v);						  							
							novaDeformacao.pB_ForcaInicial[i] = v;
							novaDeformacao.vertices_pB_forcaInicial[i] = vertice;									
							i++;						  
					}
				}else{
					// Later collisions keep the vertex found at the first one.
					Transform3D tmp = new Transform3D();
					shape.getLocalToVworld(tmp);
					verticeReal = new Point3f();
					tmp.transform(((MfMalha)shape.getGeometry()).vertice[novaDeformacao.getVi()], verticeReal);
				}
				
				//ENTRA THREAD					
				tst = new Thread(novaDeformacao);				
				
				tst.start();	
				
				// Recorded so the interrupt loop below can reach it.
				threads.add(tst);					
				
				System.out.println("Executou Deformacao Nova no objeto: "+ novaDeformacao.nome);

				System.out.println("Tempo execucao deformacao Nova: " + (System.currentTimeMillis() - ini) + " ms");
				
				// mouse is only tested for null here. The offset is added back to the position, so
				// the instrument lands exactly on the vertex: position (1,2,3), vertex (1.5,2,2)
				// gives offset (0.5,0,-1) and result (1.5,2,2). setTranslation leaves the rotation
				// as it was.
				if(mouse != null && instrumento != null){		

					Transform3D trans3D = new Transform3D();
					
					instrumento.getTransformGroup().getTransform(trans3D);				
					
					Vector3f posicaoObj = new Vector3f();	
					
					trans3D.get(posicaoObj);		
					
					float newX = verticeReal.x - posicaoObj.x;
					float newY = verticeReal.y - posicaoObj.y;
					float newZ = verticeReal.z - posicaoObj.z;					
					
					posicaoObj = new Vector3f(posicaoObj.x+newX, posicaoObj.y+newY, posicaoObj.z+newZ);				
					
					trans3D.setTranslation(posicaoObj);								
					instrumento.getTransformGroup().setTransform(trans3D);
					
				}else{
					System.out.println("Nao foi possivel desabilitar a translacao apos a colisao porque uma das variaveis nao foi informada pela aplicacao: " + mouse + ", " + instrumento);				
				}						
							
				
				// When this inner layer collides, the running timer is stopped and every recorded
				// thread is interrupted. Threads that have already ended are unaffected, and a new
				// timer is still started further down.
				if(novaDeformacao.nome.equalsIgnoreCase("mama interna_1") && listenerDeform != null){					
					listenerDeform.stop();	
					synchronized (threads) {
						for (Thread thread : threads) {
							if(thread != null){
								thread.interrupt();
							}
						}
					}
					listenerDeform = null;
					System.out.println("Desabilitar listener");					
				}				
			}
			
			//Executar nova estrutura de ivisao
			if(!primeiraColisao){
				primeiraColisao = true;

				// Requires branchColisao and at least two objects; indices 2 and 3 are guarded
				// separately.
				if(branchColisao != null && objetosApp != null && objetosApp.length > 1){				

					CollisionJava cd1 = null;
					// A null object or shape leaves cd1 null.
					try{
						cd1 = new CollisionJava(objetosApp[1].getShape3d());				
						cd1.setSchedulingBounds(objetosApp[1].getShape3d().getBounds());
					}catch (NullPointerException e) {
					}	
					
					float forca1 = 250;
					if(deformSegundaCamada){
						// Only layer 1 checks for the MF type and only cd1 receives the
						// instrument. Each layer copies the outer deformation's force and its d, T
						// and E parameters, and uses mode 3.
						if(objetosApp[1] != null && novaDeformacao != null && objetosApp[1].typeObject == FileTypeEnum.MF.getCode()){
							MfLoader mFLoader = (MfLoader)objetosApp[1].loaderObject;
							mFLoader.setShape(objetosApp[1].getShape3d());
							mFLoader.inicializaCelulasVertices();
							mFLoader.calculaAreasAV();					
							
							DeformacaoNova novaDeformacao1 = new DeformacaoNova(mFLoader,novaDeformacao.getForca());
							novaDeformacao1.setParametros(novaDeformacao.d, novaDeformacao.T, novaDeformacao.E);						
							novaDeformacao1.setModoDeformacao(3);					
							novaDeformacao1.nome = "mama interna_1";					
							
							cd1.setNovaDeformacao(novaDeformacao1);
							cd1.setInstrumento(instrumento);
						}	
					}

					CollisionJava cd2 = null;
					// Catching Exception also covers an array with only two objects, which leaves
					// cd2 null.
					try{
						cd2 = new CollisionJava(objetosApp[2].getShape3d());				
						cd2.setSchedulingBounds(objetosApp[2].getShape3d().getBounds());
					}catch (Exception e) {
					}
					
					forca1 = 250;
					if(deformSegundaCamada){					
						if(objetosApp.length > 2 && objetosApp[2] != null && objetosApp[2].typeObject == FileTypeEnum.MF.getCode()){
							MfLoader mFLoader = (MfLoader)objetosApp[2].loaderObject;
							mFLoader.setShape(objetosApp[2].getShape3d());
							mFLoader.inicializaCelulasVertices();
							mFLoader.calculaAreasAV();					
							
							DeformacaoNova novaDeformacao1 = new DeformacaoNova(mFLoader,novaDeformacao.getForca());
							novaDeformacao1.setParametros(novaDeformacao.d, novaDeformacao.T, novaDeformacao.E);				
							novaDeformacao1.setModoDeformacao(3);
							novaDeformacao1.nome = "mama interna_2";					
							
							cd2.setNovaDeformacao(novaDeformacao1);
						}	
					}
					
					// Same as cd2 for the fourth object.
					CollisionJava cd3 = null;
					try{
						cd3 = new CollisionJava(objetosApp[3].getShape3d());				
						cd3.setSchedulingBounds(objetosApp[3].getShape3d().getBounds());
					}catch (Exception e) {
					}
					
					forca1 = 250;
					if(deformSegundaCamada){					
						if(objetosApp.length > 3 && objetosApp[3] != null){
							MfLoader mFLoader = (MfLoader)objetosApp[3].loaderObject;
							mFLoader.setShape(objetosApp[3].getShape3d());
							mFLoader.inicializaCelulasVertices();
							mFLoader.calculaAreasAV();					
							
							DeformacaoNova novaDeformacao1 = new DeformacaoNova(mFLoader,novaDeformacao.getForca());
							novaDeformacao1.setParametros(novaDeformacao.d, novaDeformacao.T, novaDeformacao.E);						
							novaDeformacao1.setModoDeformacao(3);					
							novaDeformacao1.nome = "NODULO";					
							
							cd3.setNovaDeformacao(novaDeformacao1);
						}	
					}
					
					//FAZ ISSO PARA UTILIZAR POSICOES REAIS				
					BranchGroup bgTemp = new BranchGroup();
					
					if(cd1 != null)
					bgTemp.addChild(cd1);
					
					if(cd2 != null)
					bgTemp.addChild(cd2);
					
					if(cd3 != null)
					bgTemp.addChild(cd3);
					
					// Java 3D lets capabilities be set only before a branch goes live, so this
					// comes before addBranchGraph.
					bgTemp.setCapability(BranchGroup.ALLOW_DETACH);
					
					// The collision branch is swapped for the new layer branch; without an
					// application both steps are skipped.
					if(aplicacao != null){						
						aplicacao.myLocale.removeBranchGraph(branchColisao);
						aplicacao.myLocale.addBranchGraph(bgTemp);
					}

					System.out.println("Desabilitou colisao");
				}
			}		

			
			
			if (aplicacao != null && novaDeformacao != null) {
				aplicacao.myLocale.removeBranchGraph(branchColisao);

				// posAnterior starts at the instrument position stored at the first collision, so
				// pA_ForcaInicial[1] must already be set.
				ActionListener taskPerformer = new ActionListener() {
										
					public Point3f posAnterior = new Point3f(novaDeformacao.pA_ForcaInicial[1]);

					public void actionPerformed(ActionEvent evt) {								
						Transform3D transPosicao = new Transform3D();
						Vector3f vetor = new Vector3f();
						
						if(instrumento.getBranchGroup() != null){
					    	instrumento.getTransformGroup().getTransform(transPosicao);
					    }else{					    	
					    	((Set05_NovaDeformacao)aplicacao).transGroupEsfera.getTransform(transPosicao);
					    }
						
						transPosicao.get(vetor);
						
						Point3f posAtual = new Point3f(vetor);
						
						// Every tick compares the instrument position with the previous one. On a
						// change, for example (0,0,0) to (0,0,-0.1), the deformation receives that
						// segment and runs again on a new thread.
						if (posAtual.x != posAnterior.x || posAtual.y != posAnterior.y || posAtual.z != posAnterior.z) {
							novaDeformacao.pA_ForcaInicial[0] = posAnterior;
							novaDeformacao.pA_ForcaInicial[1] = posAtual;
							tst2 = new Thread(novaDeformacao);
							tst2.start();
							threads.add(tst2);
							posAnterior = posAtual;
						}
					
					}
				};

				// The Swing timer fires on the event dispatch thread and merges ticks it cannot
				// keep up with, so 1 ms means as often as possible.
				int delay = 1; // milliseconds
				listenerDeform = new Timer(delay, taskPerformer);			
				listenerDeform.start();
			}
			
			
			// The listener receives the world point of the triggering node.
			if (listener != null)
				listener.collisionPerformed(new Point3d(v3f));						
					
			// Arms the exit condition next, which keeps the inCollision toggle in step.
			wakeupOn(wExit);					
		} else { // exiting collision
			System.out.println("saiu");
			// CollisionDetector reports false from here until the next entry that passes the
			// counter check.
			Colisao = false;				
			wakeupOn(wEnter);						
		}
	}
	

	public Environment getAplicacao() {
		return aplicacao;
	}

	public void setAplicacao(Environment aplicacao) {
		this.aplicacao = aplicacao;
	}

	public BranchGroup getBranchColisao() {
		return branchColisao;
	}

	public void setBranchColisao(BranchGroup branchColisao) {
		this.branchColisao = branchColisao;
	}

	private Environment aplicacao = null;
	
	private Vector3f v3f = new Vector3f();	
	
	private TMouse mouse;

	public void setMouse(TMouse mouse) {
		this.mouse = mouse;
	}
	
	/**
	 * When false, layer behaviors are still built but get no deformation.
	 */
	public boolean isDeformSegundaCamada() {
		return deformSegundaCamada;
	}

	public void setDeformSegundaCamada(boolean deformSegundaCamada) {
		this.deformSegundaCamada = deformSegundaCamada;
	}
	
	/**
	 * Returns the same array used to pick the inner layers, not a copy.
	 */
	public Object3D[] getObjetoInterseccao() { 
		return objetosApp;
	}
	
	public void setObjetoInterseccao(Object3D[] objetoInterseccao) { 
		this.objetosApp = objetoInterseccao;
	}

	/**
	 * Polled form of the collision state, true between a handled entry and the next exit.
	 */
	@Override
	public boolean CollisionDetector() {
		return Colisao;
	}	
	
}
