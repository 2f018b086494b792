package fenvotia.object.geometries;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The star of a vertex, level by level, walked over the mates of MfFace as CheNivelEstrela walks
 * it over half-edges. camadas and verticesDeNivel must be created by the caller before
 * nivelDoVertice runs; use a fresh instance for each query.
 */
public class MfNivelEstrela {

    ArrayList<Integer> verticesDeNivel;
    ArrayList<Integer> celulasDeNivel = new ArrayList<Integer>();
    HashMap<Integer, ArrayList<Integer>> camadas;

    public void nivelDoVertice (int niv, int v, MfMalha malha){
        if (niv > 0){
            ArrayList<Integer> indices = camadas.containsKey(niv-1) ? camadas.get(niv-1) : new ArrayList<Integer>();

            niv--;
            int primeira = malha.vertice[v].getMae();

            if (!verticesDeNivel.contains(v)){
                verticesDeNivel.add(v);
                indices.add(v);
                camadas.put(niv, indices);
            }

            //gira em torno de v pelas vizinhas, a partir da celula mae; ao encontrar a borda,
            //recomeca pelo outro lado a partir dela.
            ArrayList<Integer> proxVert = new ArrayList<Integer>();
            boolean bordo = false;
            for (int lado = 1; lado < 3 && (lado == 1 || bordo); lado++){
                int atual = primeira;
                MfFace c = malha.celula.get(atual);
                int id = c.getId(v);
                // sai pela aresta oposta ao vertice "saida", que liga v ao vertice 3 - id - saida
                int saida = (id + lado) % 3;
                while (true){
                    if (!celulasDeNivel.contains(atual))
                        celulasDeNivel.add(atual);
                    proxVert.add(c.getVertex(3 - id - saida));

                    int prox = c.getMates()[saida];
                    if (prox == -1)
                        bordo = true;
                    if (prox == -1 || prox == primeira)
                        break;

                    MfFace n = malha.celula.get(prox);
                    id = n.getId(v);
                    // a outra aresta de v na proxima celula, nao a que leva de volta
                    saida = (n.getMates()[(id + 1) % 3] == atual) ? (id + 2) % 3 : (id + 1) % 3;
                    atual = prox;
                    c = n;
                }
            }

            for (int i = 0; i < proxVert.size(); i++){
                nivelDoVertice(niv, proxVert.get(i), malha);
            }
            for (int k = 0; k < proxVert.size(); k++){
                if (!verticesDeNivel.contains(proxVert.get(k))){
                    verticesDeNivel.add(proxVert.get(k));
                    indices.add(proxVert.get(k));
                    camadas.put(niv, indices);
                }
            }
        }
    }
}
