package fenvotia.object.geometries;

/**
 * <p>Title: MfAresta</p>
 *
 * <p>Description: An edge and the cell it was found in, kept by MfMalha while it finds mates</p>
 *
 */
public class MfAresta {

    /**
     * Vertices da aresta
     */
    private int a, b;

    /**
     * Celula da aresta
     */
    private int celula;

    public void addReta (int a, int b){
        this.a = a;
        this.b = b;
    }

    public void addCelula (int c){
        celula = c;
    }

    public boolean isReta (int a, int b){
        return this.a == a && this.b == b;
    }

    public int getCelula (){
        return celula;
    }
}
