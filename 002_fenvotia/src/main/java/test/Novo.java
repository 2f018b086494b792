/*
 * Spreads a force applied at one vertex across a mesh on its own thread, by repeated
 * inverse-distance-weighted averaging of displacements. run first fills the adjacency lists from
 * the mesh, and only then calls FindLevels, which walks those lists breadth-first from vi to order
 * every reachable vertex by hop distance. Step one moves vi by the force divided by the sum of the
 * inverse lengths of its edges. After that, each pass gives every listed vertex the weighted
 * average of its neighbours' displacements from the previous pass, moves it, and drops it once its
 * step is under 0.001. The passes end when the list is empty, and the elapsed time is printed.
 */
package test;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import javax.vecmath.Point3f;

import fenvotia.loaders.MfLoader;

/**
 * Class representing each node V(I) and its adjacent nodes.
 */
class Novo implements Runnable {

    private MfLoader s = null;   // mesh loader
    private Point3f forca;      // vector of forces
    private int vi;          // node whose coordinates will change instantly
    /**
     * One list per vertex index. run fills it before it calls FindLevels, which reads it.
     */
    ArrayList<Integer> [] vizinhos; //adjacency list


    public Novo(MfLoader s, int v, Point3f forca) {
        this.s = s;
        this.forca = forca;
        vi = v;
    }


   /*  Busca em largura */
   ArrayList<Integer>[] FindLevels() {
	 // A vertex can be queued more than once, but the visited check keeps only its first dequeue.
	 // Under FIFO order that first dequeue has the smallest hop count, so nil[k] ends up holding
	 // the vertices exactly k edges from vi. Example: on a path 0-1-2 with vi=1, nil[0]=[1],
	 // nil[1]=[0,2], and every later list is empty.
	 int N = s.malha.vertice.length;
         boolean[] visitado = new boolean[N];
         ArrayList<Integer> [] nil = new ArrayList[N];

         for(int i=0; i <N; i++){
            visitado[i]= false; //inicializa
            nil[i] = new ArrayList<Integer>();
        }

        Queue<Integer> fila = new LinkedList<>();
        // Moves in step with fila: the level of each queued vertex sits at the same position in
        // this queue.
        Queue<Integer> level = new LinkedList<>();

        fila.add(vi);
        level.add(0);

        while(!fila.isEmpty()){
            int v_atual = fila.remove();
            int niv = level.remove();

            if(visitado[v_atual]) continue;

            visitado[v_atual] = true;
            nil[niv].add(v_atual); //level

             //percorre lista de adjacencia
            ArrayList<Integer> aux = vizinhos[v_atual];
            for(Integer vj : aux){
                    fila.add(vj);
                    level.add(niv+1);
            }
        }
     return nil;
    }

    /**
     * Run the thread as well as the deformation of
     * an affected node by force
     */
    @Override
    public void run() {

        long ini = System.currentTimeMillis();

        int N = s.malha.vertice.length;

        //array aux
        vizinhos = new ArrayList[N];

        Point3f[] F = new Point3f[N];
        for(int i=0; i <F.length; i++){
             F[i] = new Point3f();
          }

        Point3f[] X_new = new Point3f[N];
        Point3f[] X_old = new Point3f[N];
        Point3f[] X_total = new Point3f[N];
        for(int i=0; i <N; i++){
            X_total[i] = new Point3f();
            X_old[i] = new Point3f();
            X_new[i] = new Point3f();
            vizinhos[i]= s.malha.getStar(i,1);
         }

        ArrayList<Integer>[] niveis = FindLevels();
        ArrayList<Integer> vertices = new ArrayList<Integer>();
        // Levels are filled without gaps from 0, so stopping at the first empty list collects
        // every vertex reachable from vi, in breadth-first order with vi first.
        for(int i=0; niveis[i].size() > 0; i++){
                for(int j=0; j <niveis[i].size() ; j++){           
                vertices.add(niveis[i].get(j));
                }
        }

        double epsilon = 0.001; //limiar para verificar a convergencia
        ////// PASSO 1 - deformação C0 ///////
        
        float aux=0.0f;
        // Neighbours at the same position as vi are skipped, because their edge length of 0 would
        // divide by zero. At the end, aux holds minus the sum of the inverse edge lengths.
        for(Integer j : vizinhos[vi]){

                Point3f Vj_aux = s.malha.getVertex(j);

                if(s.malha.getVertex(vi).equals(Vj_aux)){
                   continue;
                }

                //Calculate the length of a edge
                float l = s.malha.getVertex(vi).distance(Vj_aux);
                float a_ij = 1.0f/l;
                aux-= a_ij;
         }

        // Negating the force and dividing by the negative sum gives force / sum(1/l). Example:
        // force (1,0,0) with neighbours at distances 0.5 and 0.25 gives aux = -(2+4) = -6, so vi
        // moves by about (0.167,0,0).
        X_old[vi].x = (-forca.x)/aux;
        X_old[vi].y = (-forca.y)/aux;
        X_old[vi].z = (-forca.z)/aux;

        //Modifica posiçao do ponto
        Point3f nova_pos = s.malha.getVertex(vi);
        nova_pos.x += X_old[vi].x;
        nova_pos.y += X_old[vi].y;
        nova_pos.z += X_old[vi].z;
        s.malha.atualizaVertices(vi,nova_pos);

        //soma no total  
        X_total[vi].x +=X_old[vi].x;
        X_total[vi].y +=X_old[vi].y;
        X_total[vi].z +=X_old[vi].z;


        // In the first pass only, the first list entry is skipped; that entry is vi, which step
        // one has already moved.
        boolean primeira = true;
        //Fixa o vertice em 0 e vai deformando
        while(!vertices.isEmpty()){

          double novo_desloc = 0;
             for(int I=0; I<vertices.size(); I++ ){
              int i = vertices.get(I);

              if(primeira){
                primeira = false;
                continue;
              }

              Point3f ti = new Point3f();
              float a_ii = 0;
              Point3f Vi = s.malha.getVertex(i);

              for(Integer j : vizinhos[i]){
                 Point3f Vj = s.malha.getVertex(j);

                 if(Vi.equals(Vj)){
                      continue;
                  }

                  //Calculates the length of a edge
                  float l = Vi.distance(Vj);
                  float a_ij = 1.0f/l;

                  //New displacement
                  ti.x += a_ij*X_old[j].x;
                  ti.y += a_ij*X_old[j].y;
                  ti.z += a_ij*X_old[j].z;
                  a_ii -= a_ij;

              }

             //calculate the displacement
              X_new[i].x = -ti.x/a_ii;
              X_new[i].y = -ti.y/a_ii;
              X_new[i].z = -ti.z/a_ii;

               //soma no total
               X_total[i].x +=X_new[i].x;
               X_total[i].y +=X_new[i].y;
               X_total[i].z +=X_new[i].z;

               // The Euclidean length of this pass's step, compared with epsilon below.
               novo_desloc =  Math.sqrt(X_new[i].x* X_new[i].x + X_new[i].y* X_new[i].y+ X_new[i].z* X_new[i].z);

            // remove from the list the vertex that zeroed the displacement
               if(novo_desloc < epsilon){
                           // A vertex whose step is under the threshold leaves the list and is not
                           // moved in this pass.
                           vertices.remove(I);

               }else{
                    Point3f i_ini = s.malha.getVertex(i);
                    i_ini.x += X_new[i].x;
                    i_ini.y += X_new[i].y;
                    i_ini.z += X_new[i].z;
                    s.malha.atualizaVertices(i,s.malha.getVertex(i));

            }

            }// end for

              //copying arrays
              for(int k=0; k <N; k++){
               // Copies are made so that the next pass reads this pass's values. Vertices that
               // were not recomputed keep their last X_new, so their neighbours go on seeing that
               // value.
               X_old[k] = new Point3f(X_new[k]);
               }

      }

long fim = System.currentTimeMillis();
 System.out.println("TEMPO");
 System.out.println(fim-ini + " ms");

}

}
