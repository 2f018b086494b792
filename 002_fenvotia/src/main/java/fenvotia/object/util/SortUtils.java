/*
 * Sorts an int array in place with a recursive quicksort and applies every swap to a second array
 * as well. The second array therefore ends up rearranged in the same order as the first and must
 * be at least as long.
 */
package fenvotia.object.util;

public class SortUtils {

    private static void quicksort_r(int[] vetor, int inicio, int fim, int[] veti) {
           int i,j,x,troca, trocaVeti;
           i=inicio;
           j=fim;
           // The middle element is the pivot, so after sorting vetor {3,1,2}, veti {10,11,12}
           // becomes {11,12,10}.
           x=vetor[(inicio+fim)/2];
           while(true) {
              while(vetor[i]<x)
                 i++;
              while(vetor[j]>x)
                 j--;
              
              if(i<=j) {
                 troca=vetor[i];
                 // veti is swapped at the same positions as vetor, so its pairing with vetor stays
                 // intact.
                 trocaVeti=veti[i];
                 vetor[i]=vetor[j];
                 veti[i]=veti[j];
                 vetor[j]=troca;
                 veti[j]=trocaVeti;
                 i++;
                 j--;
              }
              if(i>j)
                 break;
           }

           if(inicio<j)
              quicksort_r(vetor,inicio,j,veti);

           if(i<fim)
              quicksort_r(vetor,i,fim,veti);
        }

    public static void quickSort(int[] vetor, int[] veti)
    {
        // um vetor vazio ja esta ordenado
        if(vetor.length == 0)
            return;
        // Passing a null vetor throws a NullPointerException at the length check.
        quicksort_r(vetor, 0, vetor.length-1, veti);
    }
}
