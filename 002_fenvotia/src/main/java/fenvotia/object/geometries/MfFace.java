package fenvotia.object.geometries;

/**
 * <p>Title: MfFace</p>
 *
 * <p>Description: A triangle of the mesh: its three vertices and its three mates</p>
 *
 */
public class MfFace {

    /**
     * Indices dos vertices da celula
     */
    private int[] vertex = new int[3];

    /**
     * Celulas vizinhas; a posicao i guarda a vizinha pela aresta oposta ao vertice i, -1 na borda
     */
    private int[] mate = {-1, -1, -1};

    /**
     * A default constructor
     *
     * @param v int[]: the first three entries are copied.
     */
    public MfFace (int v[]){
        System.arraycopy(v, 0, vertex, 0, 3);
    }

    public int getVertex (int i){
        return vertex[i];
    }

    public void setMate (int celula, int i){
        mate[i] = celula;
    }

    public boolean isMate (int celula){
        return mate[0] == celula || mate[1] == celula || mate[2] == celula;
    }

    public int[] getMates (){
        return mate;
    }

    /**
     * Posicao do vertice oposto a aresta (a, b)
     */
    public int getOposto (int a, int b){
        for (int i = 0; i < 3; i++){
            if (vertex[i] != a && vertex[i] != b)
                return i;
        }
        return -1;
    }

    /**
     * Posicao do vertice v na celula, -1 se nao estiver nela
     */
    public int getId (int v){
        for (int i = 0; i < 3; i++){
            if (vertex[i] == v)
                return i;
        }
        return -1;
    }
}
