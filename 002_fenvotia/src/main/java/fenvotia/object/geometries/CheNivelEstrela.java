package fenvotia.object.geometries;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The three collections must be created by the caller before nivelDoVertice runs. They are shared
 * by all recursive calls, so use a fresh instance for each query.
 */
public class CheNivelEstrela {
	/*
	 * Implementação de funções para escrita da Estrela de um vértice de uma malha em
	 * arquivo off, além de funções para separar a estrela em camadas.
	 */
	
	//TODO Implementar o retorno do resultado na função principal
	ArrayList<Integer> verticesDeNivel;
	ArrayList<Integer> SemiArestasDeNivel;
	HashMap<Integer,ArrayList<Integer>> camadas;

	/**
	 * Always overwrites copia.off in the working directory, the same file escreverVertices writes.
	 * Errors are only printed.
	 */
	public void escreveCopia(CheMalha malha){
		//Escreve um arquivo que contém a mesma malha
		int tamanhoV = malha.G.length;
		int tamanhoC = malha.V.size()/3;

		try
		{
			PrintWriter print;
			print = new PrintWriter( new FileWriter( "copia.off" ));
			print.println("OFF");
			print.println(tamanhoV+" "+tamanhoC+" 0");
			print.println();
			for( int i=0; i < tamanhoV; i++ )
			{
				print.println( malha.G[i].getCoords(0)+" "+malha.G[i].getCoords(1)+" "+malha.G[i].getCoords(2));
			}

			for( int i=0; i < tamanhoC; i++ )
			{
				print.println( "3  "+malha.V.get(3*i)+" "+malha.V.get(3*i+1)+" "+malha.V.get(3*i+2) );
			}
			print.close();
		}catch( Exception e){
			System.err.print(e);
		}
	}
	
	/**
	 * Writes one OFF file per half-edge, named after its index. The header starts as a blank-padded
	 * placeholder and is rewritten at the same width once the counts are known.
	 */
	public void escreveEstrelaDoVerticePorSemiAresta(CheMalha malha){
		//esta implementaçao percorre todas as semiArestas e não é muito eficiente.
		
		//caso necessário, colocar para ela pegar somente as semiArestas que conhecem
		//verticeMae()
		for(int i=0; i<malha.V.size(); i++)
		{
			int tamC=0;
			int tamV=0;
			int first = i; //percorrer o V faz com que pegue o mae
			try{
				RandomAccessFile saida = new RandomAccessFile(""+i+".off", "rw");
				saida.setLength(0);

				String lineSeparator = System.getProperty("line.separator");
				saida.writeBytes("OFF");
				saida.writeBytes(lineSeparator);
				saida.writeBytes(String.format("%-23s", "V C 0"));
				saida.writeBytes(lineSeparator);
				saida.writeBytes(lineSeparator);

				int next=0;
				int ind=i;
				int lado=2;
				for(int k=0;k<3;k++){
					tamV++;
					// Writes the three vertices of the starting triangle, so the file's vertex 0
					// is the start vertex.
					next=3*(ind/3)+((ind+k)%3);

					for(int j=0; j<3; j++){
						saida.writeBytes( malha.G[malha.V.get(next)].getCoords(j)+" ");
					}
					saida.writeBytes(lineSeparator);
				}
				tamC++;
				//trocar pela opposta mais 1
				next=malha.SemiArestasOpostas[next];
				ind=next;
				//fazer um caso para a última aresta da estrela e para as da borda
				int bordo=0;
				int meio=0;
				// The walk ends on returning to the start half-edge or at the second border hit.
				// After the first border it switches to lado 1 and restarts from the half-edge
				// opposite i.
				while(next!=first&&bordo<2){
					if(next==-1){
						// border met leaving the start triangle or on the restart: other side of first, or stop
						bordo++;
						if(bordo==1) meio=tamV;
						lado=1;
						next=malha.SemiArestasOpostas[first];
						ind=next;
						continue;
					}
					tamC++;
					tamV++;

					next=3*(ind/3)+((ind+lado)%3);
					
					for(int j=0; j<3; j++){
						saida.writeBytes( malha.G[malha.V.get(3*(ind/3)+((ind+2)%3))].getCoords(j)+" ");
					}
					saida.writeBytes(lineSeparator);

					if(malha.SemiArestasOpostas[next]==-1){
						bordo++;
						if(bordo==1) meio=tamV;
						lado=1;
						next=malha.SemiArestasOpostas[i];
					}else{
						next=malha.SemiArestasOpostas[next];
					}
					ind=next;
				}
				// Fan faces around file vertex 0. With tamC = 4 on a closed star this gives 0 1 2,
				// 0 2 3, 0 3 4 and the closing 0 4 1. At a border there is no closing face, and file
				// vertices from meio on lie on the other side of file vertex 1: meio 1, meio+1 meio, ...
				int num=1;
				for(int j=0;j<(bordo<2?tamC-1:tamC);j++){
					if(meio==0||num+1<meio)
						saida.writeBytes("3  0 "+num+" "+(num+1));
					else
						saida.writeBytes("3  0 "+(num+1)+" "+(num+1==meio?1:num));
					saida.writeBytes(lineSeparator);
					num++;
				}

				if(bordo<2){
					saida.writeBytes("3  0 "+num+" "+1);
					saida.writeBytes(lineSeparator);
				}
				// Goes back to the start to write the real vertex and face counts.
				saida.seek(0);

				saida.writeBytes("OFF");
				saida.writeBytes(lineSeparator);
				saida.writeBytes(String.format("%-23s", tamV+" "+tamC+" 0"));
				saida.writeBytes(lineSeparator);
				saida.writeBytes(lineSeparator);

				saida.close();

			}catch(Exception e){}
		}

	}
	
	/**
	 * Walks the star of each vertex. With RetaMae on, it starts from the half-edge the vertex
	 * stored as mae.
	 */
	public void escreveEstrelaDoVerticePorVertice(CheMalha malha){
		if(malha.RetaMae)
		for(int i=0; i<malha.G.length; i++)
		{
			int tamC=0;
			int tamV=0;
			int first = malha.G[i].getMae();
			try{
				RandomAccessFile saida = new RandomAccessFile(""+i+".off", "rw");
				saida.setLength(0);

				String lineSeparator = System.getProperty("line.separator");
				saida.writeBytes("OFF");
				saida.writeBytes(lineSeparator);
				saida.writeBytes(String.format("%-23s", "V C 0"));
				saida.writeBytes(lineSeparator);
				saida.writeBytes(lineSeparator);

				int next=0;
				int ind=malha.G[i].getMae();
				int lado=2;
				for(int k=0;k<3;k++){
					tamV++;
					next=3*(ind/3)+((ind+k)%3);

					for(int j=0; j<3; j++){
						saida.writeBytes( malha.G[malha.V.get(next)].getCoords(j)+" ");
					}
					saida.writeBytes(lineSeparator);
				}
				tamC++;
				//trocar pela opposta mais 1
				next=malha.SemiArestasOpostas[next];
				ind=next;
				//fazer um caso para a última aresta da estrela e para as da borda
				int bordo=0;
				int meio=0;
				while(next!=first&&bordo<2){
					if(next==-1){
						// border met leaving the start triangle or on the restart: other side of first, or stop
						bordo++;
						if(bordo==1) meio=tamV;
						lado=1;
						next=malha.SemiArestasOpostas[first];
						ind=next;
						continue;
					}
					tamC++;
					tamV++;

					next=3*(ind/3)+((ind+lado)%3);

					for(int j=0; j<3; j++){
						saida.writeBytes( malha.G[malha.V.get(3*(ind/3)+((ind+2)%3))].getCoords(j)+" ");
					}

					saida.writeBytes(lineSeparator);

					if(malha.SemiArestasOpostas[next]==-1){
						bordo++;
						if(bordo==1) meio=tamV;
						lado=1;
						next=malha.SemiArestasOpostas[first];
					}else{
						next=malha.SemiArestasOpostas[next];
					}
					ind=next;
				}
				int num=1;
				for(int j=0;j<(bordo<2?tamC-1:tamC);j++){
					if(meio==0||num+1<meio)
						saida.writeBytes("3  0 "+num+" "+(num+1));
					else
						saida.writeBytes("3  0 "+(num+1)+" "+(num+1==meio?1:num));
					saida.writeBytes(lineSeparator);
					num++;
				}

				if(bordo<2){
					saida.writeBytes("3  0 "+num+" "+1);
					saida.writeBytes(lineSeparator);
				}
				saida.seek(0);

				saida.writeBytes("OFF");
				saida.writeBytes(lineSeparator);
				saida.writeBytes(String.format("%-23s", tamV+" "+tamC+" 0"));
				saida.writeBytes(lineSeparator);
				saida.writeBytes(lineSeparator);

				saida.close();

			}catch(Exception e){}
		}
		else
			for(int i=0; i<malha.G.length; i++)
			{
				int tamC=0;
				int tamV=0;
				int first = 0;
				boolean achou = false;
				for(int cont=0;!achou&&cont<malha.V.size();cont++){
					if(malha.V.get(cont)==i){
						achou = true;
						first = cont;}
				}
				try{
					RandomAccessFile saida = new RandomAccessFile(""+i+".off", "rw");
					saida.setLength(0);

					String lineSeparator = System.getProperty("line.separator");
					saida.writeBytes("OFF");
					saida.writeBytes(lineSeparator);
					saida.writeBytes(String.format("%-23s", "V C 0"));
					saida.writeBytes(lineSeparator);
					saida.writeBytes(lineSeparator);

					int next=0;
					int ind=first;
					int lado=2;
					for(int k=0;k<3;k++){
						tamV++;
						next=3*(ind/3)+((ind+k)%3);

						for(int j=0; j<3; j++){
							saida.writeBytes( malha.G[malha.V.get(next)].getCoords(j)+" ");
						}
						saida.writeBytes(lineSeparator);
					}
					tamC++;
					//trocar pela opposta mais 1
					next=malha.SemiArestasOpostas[next];
					ind=next;
					//fazer um caso para a última aresta da estrela e para as da borda
					int bordo=0;
					int meio=0;
					while(next!=first&&bordo<2){
						if(next==-1){
							// border met leaving the start triangle or on the restart: other side of first, or stop
							bordo++;
							if(bordo==1) meio=tamV;
							lado=1;
							next=malha.SemiArestasOpostas[first];
							ind=next;
							continue;
						}
						tamC++;
						tamV++;

						next=3*(ind/3)+((ind+lado)%3);

						for(int j=0; j<3; j++){
							saida.writeBytes( malha.G[malha.V.get(3*(ind/3)+((ind+2)%3))].getCoords(j)+" ");
						}

						saida.writeBytes(lineSeparator);

						if(malha.SemiArestasOpostas[next]==-1){
							bordo++;
							if(bordo==1) meio=tamV;
							lado=1;
							next=malha.SemiArestasOpostas[first];
						}else{
							next=malha.SemiArestasOpostas[next];
						}
						ind=next;
					}
					int num=1;
					for(int j=0;j<(bordo<2?tamC-1:tamC);j++){
						if(meio==0||num+1<meio)
							saida.writeBytes("3  0 "+num+" "+(num+1));
						else
							saida.writeBytes("3  0 "+(num+1)+" "+(num+1==meio?1:num));
						saida.writeBytes(lineSeparator);
						num++;
					}

					if(bordo<2){
						saida.writeBytes("3  0 "+num+" "+1);
						saida.writeBytes(lineSeparator);
					}
					saida.seek(0);

					saida.writeBytes("OFF");
					saida.writeBytes(lineSeparator);
					saida.writeBytes(String.format("%-23s", tamV+" "+tamC+" 0"));
					saida.writeBytes(lineSeparator);
					saida.writeBytes(lineSeparator);

					saida.close();

				}catch(Exception e){}
			}
	}

	/**
	 * Collects vertices within niv rings of v by walking around v from its mae half-edge. niv <= 0
	 * does nothing. For niv = 1, v is stored under key 0, the recursion on each neighbor (with 0)
	 * does nothing, and the neighbors join the same key-0 list. Recursion is not skipped for
	 * visited vertices, so the work grows quickly with niv.
	 */
	public void nivelDoVertice(int niv,int v,CheMalha malha){
		//TODO implementar para escrever também as m.a. de cada nível.

		//le a maior semiAresta (4-5-6 esta sendo a 0)
		if(niv>0){
			ArrayList<Integer> indices = camadas.containsKey(niv-1) ? camadas.get(niv-1) : new ArrayList<Integer>();

		niv--;
		int next = 0;
		int firstSemiAresta = malha.G[v].getMae(); //posição da primeira, a partir desta executa a rotina
		int ind = firstSemiAresta;

		int lado=2;

		if(!verticesDeNivel.contains(v)){
			verticesDeNivel.add(v);
			indices.add(v);
			// Calls at the same level share the list stored under their key.
			camadas.put(niv, indices);
		}

		//percorre as semiArestas em torno de v coletando os vértices vizinhos;
		//ao encontrar a borda, recomeça pelo outro lado a partir de firstSemiAresta.
		//depois repete para cada vizinho com um nível a menos.
		ArrayList<Integer> proxVert = new ArrayList<Integer>();

		// k = 1 and 2 take the other two vertices of the mae triangle.
		for(int k=1;k<3;k++){
			next=3*(ind/3)+((ind+k)%3);

				proxVert.add(malha.V.get(next));
		}

		if(!SemiArestasDeNivel.contains(ind))
			SemiArestasDeNivel.add(ind);
		//segunda serie
		next=malha.SemiArestasOpostas[next];
		ind=next;
		//fazer um caso para a última aresta da estrela e para as da borda
		int bordo=0;
		while(next!=firstSemiAresta&&bordo<2){


			// The half-edge of this triangle leaving v: ind on the first side, the one after it on the other.
			if((!SemiArestasDeNivel.contains(3*(ind/3)+((ind+2-lado)%3)))&&(next!=-1))
				SemiArestasDeNivel.add(3*(ind/3)+((ind+2-lado)%3));

			if(next!=-1){

				next=3*(ind/3)+((ind+lado)%3);

					proxVert.add(malha.V.get(3*(ind/3)+((ind+2)%3)));

				next=malha.SemiArestasOpostas[next];
			}

			// Border reached: restart on the other side, from the opposite of firstSemiAresta.
			if(next==-1){
				bordo++;
				lado=1;
				next=firstSemiAresta;
				next=malha.SemiArestasOpostas[next];
			}
			// No neighbor on that side either, so bordo reaches 2 and the loop stops.
			if(next==-1){
				bordo++;
			}

			ind=next;
		}

		for(int i=0;i<proxVert.size();i++){
			nivelDoVertice(niv,proxVert.get(i),malha);
		}
		for(int k=0;k<proxVert.size();k++){
			if(!verticesDeNivel.contains(proxVert.get(k))){
				verticesDeNivel.add(proxVert.get(k));
				indices.add(proxVert.get(k));
				camadas.put(niv, indices);
			}
			}

		}
	}

	/**
	 * Vertex numbers in each face are positions in verticesDeNivel; indexOf gives -1 for a
	 * triangle vertex that was not collected.
	 */
	public void escreverVertices(CheMalha malha){
		try
		{
			PrintWriter print;
			print = new PrintWriter( new FileWriter( "copia.off" ));
			print.println("OFF");
			print.println(verticesDeNivel.size()+" "+SemiArestasDeNivel.size()+" 0");
			print.println();
			 for( int i=0; i < verticesDeNivel.size(); i++ )
			{
				print.println( malha.G[verticesDeNivel.get(i)].getCoords(0)+" "+malha.G[verticesDeNivel.get(i)].getCoords(1)+" "+malha.G[verticesDeNivel.get(i)].getCoords(2));
			}
			 int num=1;
			 for( int i=0; i < SemiArestasDeNivel.size(); i++ )
			{
				print.println( "3  "+verticesDeNivel.indexOf(malha.V.get(SemiArestasDeNivel.get(i)))+" "+verticesDeNivel.indexOf(malha.V.get(3*(SemiArestasDeNivel.get(i)/3)+((SemiArestasDeNivel.get(i)+1)%3)))+" "+verticesDeNivel.indexOf(malha.V.get(3*(SemiArestasDeNivel.get(i)/3)+((SemiArestasDeNivel.get(i)+2)%3))));
			}
			print.close();
		}catch( Exception e){}
	}

}
