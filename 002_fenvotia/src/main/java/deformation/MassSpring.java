/*
 * Deforms a mesh with a mass-spring model when a collision is reported: the hit point is stored in
 * the Parameters, the nearest mesh vertex is found, and the applied force minus the summed spring
 * forces of its neighbors moves it. Neighbors returned by the shape's getStar are then displaced
 * repeatedly by their own spring sums. Spring forces compare current positions in vertices with
 * rest positions in vert_backup, and every moved vertex is written both to vertices and back to
 * the GeometryTemplate. setParameters must be called before any collision, since deform reads
 * force, mass, stiffness and damping from it.
 */
package deformation;

import Collision.CollisionListener;

import java.util.ArrayList;
import java.util.Vector;

import javax.vecmath.Point3d;
import javax.vecmath.Point3f;

import fenvotia.Parameters;
import fenvotia.loaders.LoaderObject;
import fenvotia.object.geometries.GeometryTemplate;

public class MassSpring implements Deformation, CollisionListener{
	// Vertices atuais e posicoes originais do objeto
	private Point3f[] vertices;
	/**
	 * Rest positions, read as spring rest lengths in calculaFS and as the prior position in
	 * calculaNP.
	 */
	private Point3f[] vert_backup;
	private int[] indices;
	public float t_final;
	private LoaderObject Loader;	
	private GeometryTemplate geoTemplate;
	
	// Parametros que definem a deformação
	private Parameters p;
	
	/**
	 * Stiffness, mass and damping, copied from the Parameters at the start of each deform call and
	 * read by calculaFS and calculaNP.
	 */
	private float k;
	private float m;
	private float d;
	public final float t = 0.5f;
	/**
	 * Stop flag for the neighbor loop in deform.
	 */
	private boolean termina;
	
	/**
	 * Reused buffer holding each neighbor's spring force before it is applied.
	 */
	public Point3f tmp = new Point3f();
	private int clicado;
	// Salva a relação entre os vertices dos niveis
	private Vector camadas;
	
	
	// Pertence a interface listener
	@Override
	public void collisionPerformed(Point3d ponto){
		// deform reads this point back through getVertex_i to pick the vertex to push.
		p.setVertexi(ponto);
		System.out.println("deformando ponto: "+ ponto);
		deform();
	}
	
	public MassSpring(GeometryTemplate shape){
		geoTemplate = shape;
		vertices = geoTemplate.getVertices();
		vert_backup = geoTemplate.getVertices();
	}
	
	public void setParameters(Parameters p){		
		this.p=p;
		
	}
	
	/**
	 * Returns the index of the vertex nearest to pos by Euclidean distance; on ties the lowest
	 * index wins, and the array must hold at least one vertex since d[0] seeds the search.
	 */
	public int getClicado(Point3d pos){
		
		clicado=0;
		System.out.println("Procurando ponto: "+ pos);
		
		double d[] = new double[vertices.length];
		
		for(int i=0; i<vertices.length; i++){
			double x = pos.x - vertices[i].x;
			double y = pos.y - vertices[i].y;
			double z = pos.z - vertices[i].z;
			d[i] = Math.sqrt(Math.pow(x , 2) + Math.pow(y , 2) + Math.pow(z , 2));		
		}
		
		double menor = d[0];
		for(int cont=1; cont < d.length; cont++){
			if(d[cont] < menor){
				menor = d[cont];
				clicado = cont;
			}
		}
		
		System.out.println("Ponto mais proximo no obj: " + vertices[clicado]);
		System.out.println("Na posicao: " + clicado);
		return clicado;
	}
	
	public void deform(){
		// Aqui ocorre o calculo da forca resultante
		/*
		 * Parametros
		 */
		k = p.getConstSpring();
		m = p.getMass();
		d = p.getDamping();
		
		/*
		 * Calculo inicial
		 */
		Point3f f = p.getForce();
		int i = getClicado(p.getVertex_i());
		
		/*
		 * Calculo do nivel 0, j=0, vertice i.
		 */	
		
		long inicio = System.currentTimeMillis();
		
		int level=0;
		
		// Runs six passes, t = 0, 0.5, ..., 2.5; level keeps the value 0 throughout.
		for(float t=0; t < 3; t = (float) (t+0.5)){			
			Point3d fs = calculaSomaFS(i,geoTemplate.getStar(i,level));				
			Point3f fr = new Point3f();
			
			// Calculando newPoint automaticamente atualiza o rep grafica
			fr.x = f.x - (float) fs.x;
			fr.y = f.y - (float) fs.y;
			fr.z = f.z - (float) fs.z;
			calculaNP(i,fr);
			
			// Deformacao para os demais niveis de vizinhos
			// Comecando pelo level 0
			
			termina = false;
			int c =0;
			// Repeats over the same neighbor list until some neighbor has a spring force component
			// under 0.05 in absolute value, or the list is empty.
			while(!termina){
				ArrayList<Integer> verticesDoNivel = geoTemplate.getStar(i,level);
				for(int l=0; l< verticesDoNivel.size();l++){					
					int ponto = verticesDoNivel.get(l);
					fs = calculaSomaFS(ponto,geoTemplate.getStar(ponto,c));
					tmp.x = (float) fs.x;
					tmp.y = (float) fs.y;
					tmp.z = (float) fs.z;
					
					if(Math.abs(tmp.x) < 0.05) {
						termina = true;
					}
					if(Math.abs(tmp.y) < 0.05) {
						termina = true;
					}
					if(Math.abs(tmp.z) < 0.05) {
						termina = true;
					}
					// Calcula novo Ponto com a forca do modelo Mass-Spring
					calculaNP(ponto,tmp);
				}
				if(verticesDoNivel.size() == 0){
					termina = true;
				}	
				
			}
			
		}
		
		
		/*
		 * Medindo tempo de deformacao
		 */
		long total = System.currentTimeMillis() - inicio;
		// Requests a garbage collection after the timed deformation.
		try {
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sums calculaFS over every listed neighbor; an empty list gives the zero vector.
	 */
	public Point3d calculaSomaFS(int ponto, ArrayList<Integer> arrayList) {
		Point3d soma = new Point3d(0,0,0);
		for(int j=0; j < arrayList.size(); j++){
			Point3d t = calculaFS(ponto, arrayList.get(j));
			soma.x = soma.x + t.x;
			soma.y = soma.y + t.y;
			soma.z = soma.z + t.z;
		}
		return soma;
	}

	public Point3d calculaFS(int ponto, int outroPonto) {
		double xr =0;
		double yr =0;
		double zr =0;
		
		double x = (vert_backup[outroPonto].x - vert_backup[ponto].x);
		double y = (vert_backup[outroPonto].y - vert_backup[ponto].y);
		double z = (vert_backup[outroPonto].z - vert_backup[ponto].z);
		
		double l = Math.sqrt((x*x) + (y*y) + (z*z));
		
		x = (vertices[outroPonto].x - vertices[ponto].x);
		y = (vertices[outroPonto].y - vertices[ponto].y);
		z = (vertices[outroPonto].z - vertices[ponto].z);
		
		double modulo_dist = Math.sqrt((x*x) + (y*y) + (z*z));

		// Hooke force scaled onto the current offset: with k=10, rest length 1 and offset (2,0,0),
		// n = 10*(2-1)/2 = 5, giving (10,0,0).
		double n = (k * (modulo_dist - l)) / modulo_dist;
		
		xr = x*n;
		yr = y*n;		
		zr = z*n;
		
		return new Point3d (xr,yr,zr);
	}

	/*
	 * Calcula novo Ponto com a forca do modelo Mass-Spring
	 */
	public void calculaNP(int ponto, Point3f f){
		/*
		 * Calculando o newPoint
		 */
		// precisa de ponto, forca vinda de somatoria
		float fx = f.x;
		float fy = f.y;
		float fz = f.z;
		double xi = vert_backup[ponto].x;
		double xc = vertices[ponto].x;
		// Integration step with time step 0.5, with vert_backup supplying the prior position: new
		// = (f*0.25 + 2*m*current)/(m + 0.5*d) - rest. With m=1, d=0, current=2, rest=1 and f=4
		// this gives (1+4)/1 - 1 = 4.
		double xnovo =(((fx * (0.5f * 0.5f)) + (2 * m * xc ))/(m + (d * (0.5f)))) - xi;
		
		double yi = vert_backup[ponto].y;
		double yc = vertices[ponto].y;
		double ynovo = (((fy * (0.5f * 0.5f)) + (2 * m * yc ))/(m + (d * (0.5f)))) - yi;
		
		
		double zi = vert_backup[ponto].z;
		double zc = vertices[ponto].z;
		double znovo =(((fz * (0.5f * 0.5f)) + (2 * m * zc ))/(m + (d * (0.5f)))) - zi;
		
		// Atribuindo as modificaoes no ponto nas coordenadas originais do objeto
		Point3f Ponto_Novo = new Point3f((float) (xnovo),(float) (ynovo),(float) (znovo));
		vertices[ponto].x = Ponto_Novo.x;
		vertices[ponto].y = Ponto_Novo.y;
		vertices[ponto].z = Ponto_Novo.z;
		
		// A Classe geoTemplate está sendo atualizada.
		geoTemplate.atualizaVertices(ponto, Ponto_Novo);
	}
	

	/**
	 * The Deformation interface methods do nothing here; setup happens through the constructor and
	 * setParameters.
	 */
	@Override
	public void setObject3D() {
		
	}

	@Override
	public void NeighborsCalc() {
		
	}

	@Override
	public void DefCalc() {
		
	}

	@Override
	public void setParameter() {
		
	}

	@Override
	public void setCamadas() {
		
	}	
	
}
