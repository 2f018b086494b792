/*
 * Loads a triangle mesh from a 3ds-style binary chunk file, keeps its vertices, faces and
 * per-vertex normals, and draws it with immediate-mode OpenGL, shifted by an offset vector and
 * optionally animated. ler opens the stream and loops over chunk headers, handing each to
 * processChunk, which fills the vertex and face arrays through little-endian readers built on
 * readByte's 512-byte buffer. When reading stops, ler derives mNormais from the faces. Each
 * _Render call first advances the active animation, which moves the shared offset, and then emits
 * every face. getFace and the bound getters report positions with the same offset added.
 */
package fenvotia;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.media.opengl.GL;

public class Objeto
{
    /**
     * Amount added to the translation on every _Render call while an animation runs; with the
     * default 0.2, a vertical bounce out to a limit of 20 takes about 100 frames.
     */
    public float        anima_velocidade;
    private String      mNome;
    private int         mNumeroVertice;
    private int         mNumeroFaces;
    /**
     * Active mode, one of the ANIMA_ constants; _Render reads it each frame, and any other value
     * moves nothing.
     */
    private int         mAnimacao;
    /**
     * Per-axis weights for the random mode, each one of 0.0, 0.1, ..., 1.0.
     */
    private Vetor3f     anima_eixo     = new Vetor3f();
    /**
     * Direction sign per axis: 0 until an animation first sets it, then -1 or +1.
     */
    private Vetor3f     anima_sentido  = new Vetor3f();
    /**
     * Accumulated translation; every animation start points it at the same object as offset, so
     * updating it in place moves the drawn mesh.
     */
    private Vetor3f     anima_translacao  = new Vetor3f();
    /**
     * Largest allowed absolute translation per axis, measured from the origin rather than from
     * where the animation began.
     */
    private Vetor3f     anima_limite   = new Vetor3f();
    public static final int  ANIMA_ALEATORIO = 1;
    public static final int  ANIMA_VERTICAL = 2;
    public static final int  ANIMA_HORIZONTAL = 3;
    public static final int  ANIMA_NULL     = 4;
    //-|Variaveis locais
    public Vetor3f[]    mVertices;
    public Face[]       mFaces;
    /**
     * One normal per vertex, indexed like mVertices, rebuilt at the end of every ler call.
     */
    private Vetor3f[]   mNormais;
    /**
     * Added to every reported and drawn position; transladar stores the caller's object itself, so
     * later changes on either side are shared.
     */
    private Vetor3f     offset;
    /**
     * Bounds of the last vertex list read, without offset; the getters add it.
     */
    private float       xMax;
    private float       yMax;
    private float       zMax;
    private float       xMin;
    private float       yMin;
    private float       zMin;
    /**
     * Used only by setNome and getNome; ler fills mNome instead, so loading a file leaves this
     * unchanged.
     */
    private String      strNome;
    private Vetor3f     mCor;

    /**
     * A byte container for the current chunk.
     * It's used as a buffer to read the 3ds-file.
     */
    protected InputStream is = null;
    /**
     * Read-ahead buffer; bytes from index up to dataSize-1 are loaded but not yet consumed.
     */
    protected final byte[] buffer = new byte[512];
    protected int dataSize = 0;
    protected int index = 0;
    protected final int[] intBuffer = new int[2];

    /** A long container for the current length. */
    protected final long[] longBuffer = new long[2];
    /**
     * Bytes in buffers already used up or skipped, so getPosition is this plus index.
     */
    protected long processedLength = 0;

    /**
     * A String buffer container for the current loaded 3ds-file.
     * It used to build the names of a Mesh.
     */
    protected final StringBuffer sb = new StringBuffer();

    /** A container for a temporary integer value. */
    protected int tmp = 0;

    public void setNome(String nome)
    {
        strNome = nome;
    }

    public String getNome()
    {
        return strNome;
    }

    public int getFaces()
    {
        return mNumeroFaces;
    }

    public Vetor3f getOffset()
    {
        return offset;
    }



    //construtor padrao
    public Objeto()
    {
        Init();
    }



    /**
    Uma vez na instaciacao gera todo o Objeto
    @param nomeArquivo: caminho do arquivo
    */
    public Objeto(String nomeArquivo)
    {
        Init();
        ler(nomeArquivo);
    }


    /**
    Uma vez na instaciacao gera todo o Objeto
    @param nomeArquivo: caminho do arquivo
    @param cor:     define a cor do objeto
    */
    public Objeto(String nomeArquivo, Vetor3f cor)
    {
        Init();
        ler(nomeArquivo);
        // ler never touches mCor, so the given colour replaces the default white set by Init.
        mCor = cor;
    }



    //inicia as variaveis locais
    private void Init()
    {
        // With these null, _Render draws nothing until ler has filled vertices, faces and normals.
        mFaces          = null;
        mVertices       = null;
        mNormais        = null;
        mNumeroVertice  = 0;
        mNumeroFaces    = 0;
        //-|parametros
        offset          = new Vetor3f(0.0f, 0.0f, 0.0f);
        mCor            = new Vetor3f(1.0f, 1.0f, 1.0f);
        // The mesh starts still; Animar must be called to move it.
        mAnimacao       = ANIMA_NULL;
        anima_limite    = new Vetor3f(20.0f, 20.0f, 30.0f);
        anima_velocidade = 0.2f;
    }



    /**
     * Stores the mode and prepares its direction state. Calling it again with the vertical or
     * horizontal mode reverses the direction, because those helpers flip the sign. ANIMA_NULL or
     * an unknown value only changes the mode, which stops movement in _Render.
     */
    public void Animar(int tipo)
    {
        mAnimacao = tipo;
        switch(mAnimacao)
        {
            case ANIMA_ALEATORIO:
            {
                AnimaAleatorio();
                break;
            }
            case ANIMA_VERTICAL:
            {
                AnimaVertical();
                break;
            }
            case ANIMA_HORIZONTAL:
            {
                AnimaHorizontal();
                break;
            }
            default:
            {
                break;
            }
        }
    }



    public void PararAnimacao()
    {
        // The mesh stays where it is, because offset already holds the accumulated translation.
        mAnimacao = ANIMA_NULL;
    }



    private void AnimaAleatorio()
    {
        // Math.random()*11 truncated gives 0..10, so 7.3 becomes 7 and then a weight of 0.7.
        anima_eixo.x = (float) ((int) (Math.random() * 11)) / 10;
        anima_eixo.y = (float) ((int) (Math.random() * 11)) / 10;
        anima_eixo.z = (float) ((int) (Math.random() * 11)) / 10;
        //-|Define um sentido aleatorio a cada eixo de rotacao
        if((int) (Math.random() * 2) == 0)
        {
            anima_sentido.x = -1.0f;
            anima_sentido.y = -1.0f;
            anima_sentido.z = -1.0f;
        }
        else
        {
            anima_sentido.x = 1.0f;
            anima_sentido.y = 1.0f;
            anima_sentido.z = 1.0f;
        }
        // Aliasing offset makes the motion continue from the current position instead of jumping.
        anima_translacao = offset;
        // Only when all three weights are 0.0 does x get a one-in-three chance of being forced to
        // 1.0.
        if(anima_eixo.x < 0.1f && anima_eixo.y < 0.1f && anima_eixo.z < 0.1f)
        {
            //solve o problema de zerar o eixo de rotacao
            if((int) (Math.random() * 3) == 0)
            {
                anima_eixo.x = 1.0f;
            }
        }
        // These rolls are independent of the check above, so on any call y and z can each be
        // forced to 1.0, with probability one third.
        if((int) (Math.random() * 3) == 1)
        {
            anima_eixo.y = 1.0f;
        }
        if((int) (Math.random() * 3) == 2)
        {
            anima_eixo.z = 1.0f;
        }
    }



    private void AnimaHorizontal()
    {
        //altera o sentido do movimento
        if(anima_sentido.x == 0)
        {
            // A zero sign means the horizontal mode has not run yet, so motion starts towards
            // negative x.
            anima_sentido.x = -1.0f;
        }
        else
        {
            // Otherwise the sign flips; _Render relies on this to bounce off the x limit.
            anima_sentido.x = anima_sentido.x * -1.0f;
        }
        anima_translacao = offset;
    }



    /**
     * Works like AnimaHorizontal, but on the y sign.
     */
    private void AnimaVertical()
    {
        //altera o sentido do movimento
        if(anima_sentido.y == 0)
        {
            anima_sentido.y = -1.0f;
        }
        else
        {
            anima_sentido.y = anima_sentido.y * -1.0f;
        }
        anima_translacao = offset;
    }



    public void setVelocidadeAnimacao(float vel)
    {
        anima_velocidade = vel;
    }



    public void setLimiteAnimacao(Vetor3f limite)
    {
        // Keeps the caller's object, so later edits to it change the limits _Render checks.
        anima_limite = limite;
    }



    /**
    Define uma cor padrao para o objeto
    @param cor: vetor contendo a cor em rgb
    */
    public void setCor(Vetor3f cor)
    {
        mCor = cor;
    }



    /**
    Pega uma face transladada com relacao ao presente objeto
    @param indicePoligono: indice do poligono
    @param a: 1o. vertice da face
    @param b: 2o. vertice da face
    @param c: 3o. vertice da face
    */
    public void getFace(int indicePoligono, Vetor3f a, Vetor3f b, Vetor3f c)
    {
        // An index outside 0..mNumeroFaces-1 leaves a, b and c untouched.
        if(indicePoligono >= 0 && indicePoligono < mNumeroFaces)
        {
            // Each face field is a vertex index; the corners returned are those vertices moved by
            // offset.
            a.x = mVertices[mFaces[indicePoligono].x].x + offset.x;
            a.y = mVertices[mFaces[indicePoligono].x].y + offset.y;
            a.z = mVertices[mFaces[indicePoligono].x].z + offset.z;
            b.x = mVertices[mFaces[indicePoligono].y].x + offset.x;
            b.y = mVertices[mFaces[indicePoligono].y].y + offset.y;
            b.z = mVertices[mFaces[indicePoligono].y].z + offset.z;
            c.x = mVertices[mFaces[indicePoligono].z].x + offset.x;
            c.y = mVertices[mFaces[indicePoligono].z].y + offset.y;
            c.z = mVertices[mFaces[indicePoligono].z].z + offset.z;
        }
    }



    public void transladar(Vetor3f pontoA)
    {
        // Stores the reference, not a copy; during animation it receives anima_translacao, which
        // is already the same object.
        offset = pontoA;
    }



    public float getXMax()
    {
        // For example, xMax 1 with offset.x 4 gives 5.
        return xMax + offset.x;
    }



    public float getXMin()
    {
        return xMin + offset.x;
    }



    public float getYMax()
    {
        return yMax + offset.y;
    }



    public float getYMin()
    {
        return yMin + offset.y;
    }



    public float getZMax()
    {
        return zMax + offset.z;
    }



    public float getZMin()
    {
        return zMin + offset.z;
    }



    /**
     * Advances the active animation by one step and then draws, so speed is per call. Nothing
     * happens unless vertices, faces and normals all exist, which after the default constructor
     * requires a ler call.
     */
    public void _Render(GL gl)
    {
        if(mVertices != null && mFaces != null && mNormais != null)
        {
            //--|Animacao
            switch(mAnimacao)
            {
                case ANIMA_ALEATORIO:
                {
                    // Each axis moves by speed times sign times weight; with speed 0.2, sign -1
                    // and weight 0.5, x drops by 0.1 per call.
                    anima_translacao.x = anima_translacao.x + anima_velocidade * anima_sentido.x * anima_eixo.x;
                    anima_translacao.y = anima_translacao.y + anima_velocidade * anima_sentido.y * anima_eixo.y;
                    anima_translacao.z = anima_translacao.z + anima_velocidade * anima_sentido.z * anima_eixo.z;
                    //importante definir a translacao acumulada
                    if(Math.abs(anima_translacao.x) > anima_limite.x || Math.abs(anima_translacao.y) > anima_limite.y || Math.abs(anima_translacao.z) > anima_limite.z)
                    {
                        // Past any limit, direction and weights are re-rolled. The translation is
                        // not pulled back, so this repeats on each call until a roll heads back
                        // inside.
                        AnimaAleatorio();
                    }
                    transladar(anima_translacao);
                    break;
                }
                case ANIMA_VERTICAL:
                {
                    anima_translacao.y = anima_translacao.y + anima_velocidade * anima_sentido.y;
                    // Crossing the limit flips the sign; with limit 20 and speed 0.2, starting
                    // from y 0, about 100 calls reach it and then y runs back.
                    if(Math.abs(anima_translacao.y) > anima_limite.y)
                    {
                        AnimaVertical();
                    }
                    transladar(anima_translacao);
                    break;
                }
                case ANIMA_HORIZONTAL:
                {
                    anima_translacao.x = anima_translacao.x + anima_velocidade * anima_sentido.x;
                    if(Math.abs(anima_translacao.x) > anima_limite.x)
                    {
                        AnimaHorizontal();
                    }
                    transladar(anima_translacao);
                    break;
                }
                default:
                {
                    break;
                }
            }
            // One colour is used for the whole mesh.
            gl.glColor3f(mCor.x, mCor.y, mCor.z);

            //inicia a desenhar os triangulos
            gl.glBegin(GL.GL_TRIANGLES);
            // Positions are shifted by offset on the CPU rather than through the modelview matrix,
            // and each corner takes the normal of the vertex it uses.
            for(int i = 0; i < mNumeroFaces; i++)
            {

                gl.glNormal3f(mNormais[mFaces[i].x].x, mNormais[mFaces[i].x].y, mNormais[mFaces[i].x].z);
                gl.glVertex3f(mVertices[mFaces[i].x].x + offset.x, mVertices[mFaces[i].x].y + offset.y, mVertices[mFaces[i].x].z + offset.z);

                gl.glNormal3f(mNormais[mFaces[i].y].x, mNormais[mFaces[i].y].y,  mNormais[mFaces[i].y].z);
                gl.glVertex3f(mVertices[mFaces[i].y].x + offset.x, mVertices[mFaces[i].y].y + offset.y, mVertices[mFaces[i].y].z + offset.z);

                gl.glNormal3f(mNormais[mFaces[i].z].x, mNormais[mFaces[i].z].y, mNormais[mFaces[i].z].z);
                gl.glVertex3f(mVertices[mFaces[i].z].x + offset.x, mVertices[mFaces[i].z].y + offset.y, mVertices[mFaces[i].z].z + offset.z);

            }
            //termina o desenho dos triangulos
            gl.glEnd();
        }
    }



    /**
     * Reads an unsigned 16-bit little-endian value with the low byte first: bytes 0x10 then 0x41
     * give 0x4110. Masking with 0xff undoes the sign extension of negative bytes.
     */
    protected int readInt() throws java.io.IOException
    {
        intBuffer[1] = readByte();
        intBuffer[0] = readByte();
        tmp = 0;
        for(int i = 0; i < 2; i++)
        {
            intBuffer[i] &= 0xff;
            tmp <<= 8;
            tmp |= intBuffer[i];
        }
        return tmp;
    }



    /**
     * Joins two readInt words, low word first, into an unsigned 32-bit value: words 0x0002 then
     * 0x0001 give 0x00010002.
     */
    protected long readLong() throws java.io.IOException
    {
        long result = 0;
        longBuffer[1] = readInt();
        longBuffer[0] = readInt();
        for(int i = 0; i < 2; i++)
        {
            longBuffer[i] &= 0x0000ffff;
            result <<= 16;
            result |= longBuffer[i];
        }
        return result;
    }



    protected double readDouble() throws java.io.IOException
    {
        // A numeric conversion; the bits are not reinterpreted as a double.
        return (double)readLong();
    }



    /**
     * Refills the buffer when it is used up, first adding the finished buffer's size to
     * processedLength. A read of zero or fewer bytes throws IOException, and that exception is how
     * ler's header loop ends at end of file.
     */
    protected byte readByte() throws java.io.IOException
    {
        if(index == dataSize)
        {
            processedLength += dataSize;
            dataSize = is.read (buffer);
            index = 0;
            if(dataSize <= 0)
                throw new java.io.IOException ("EOF");
        }
        return buffer[index++];
    }



    protected long getPosition()
    {
        // Absolute file offset of the next unread byte.
        return processedLength + (long)(index);
    }



    /**
     * If the bytes lie inside the buffer, only index moves. Otherwise the rest of the buffer
     * counts as skipped, the remainder is skipped on the stream, and zeroing index and dataSize
     * makes the next readByte refill. For example, with dataSize 512, index 500 and length 100, 12
     * bytes come from the buffer, 88 are skipped on the stream, and processedLength grows by 600,
     * so getPosition advances by exactly 100.
     */
    protected void skip(long length) throws java.io.IOException
    {
        long tmp = (long)dataSize - (long)index;
        if(tmp > length)
        {
            index = (int)((long)index + length);
        }
        else
        {
            length -= tmp;
            is.skip(length);
            processedLength += (length + (long)dataSize);
            index = 0;
            dataSize = 0;
        }
    }



    /**
     * Clears the shared sb, then appends one char per byte for exactly length bytes; unlike
     * readName, zero bytes are kept.
     */
    protected String readString(long length) throws java.io.IOException
    {
        sb.delete(0, sb.length());
        char s = 0;
        for(long i = 0; i < length; i++)
        {
            s = (char)readByte();
            sb.append( s );
        }
        return sb.toString();
    }



    /**
     * The terminating zero is consumed but not stored; if the first byte is zero, an empty string
     * is returned.
     */
    protected String readName() throws java.io.IOException
    {
        sb.delete(0, sb.length());
        char s = 0;
        do{
            s = (char)readByte();
            if(s == 0)
                break;
            sb.append( s );
        }while(s != 0);
        return sb.toString();
    }



    protected float readFloat() throws java.io.IOException
    {
        // The 32 little-endian bits are reinterpreted as an IEEE float rather than converted
        // numerically.
        tmp = (int)readLong();
        return Float.intBitsToFloat (tmp);
    }



    /**
    Le o arquivo do caminho especificado
    @param nomeArquivo: caminho do arquivo
    */
    public void ler(String nomeArquivo)
    {
        // Reset so that bounds, name and counts from an earlier file do not carry over.
        zMin                    = 0.0f;
        yMin                    = 0.0f;
        xMin                    = 0.0f;
        zMax                    = 0.0f;
        yMax                    = 0.0f;
        xMax                    = 0.0f;
        mNome                   = "";
        mNumeroVertice          = 0;
        mNumeroFaces            = 0;
        mVertices               = null;

        // One DataChunk object is reused for every header.
        DataChunk chunk = new DataChunk();

        mNumeroVertice       = 0;

        try
        {
            is = new java.io.FileInputStream(nomeArquivo.replace('\\', '/'));
            // le os chunks ate o fim do arquivo (readByte lanca IOException no EOF)
            for(;;)
            {
                    // Each header is a 2-byte tag followed by a 4-byte size, and offset records
                    // where it started. processChunk swallows its own exceptions, so this loop
                    // ends only when reading a header throws, normally at end of file.
                    chunk.offset = getPosition();
                    chunk.tag = readInt();
                    chunk.size = readLong();
                    processChunk(chunk);
            }
        }
        catch(Exception e)
        {
            // The finally block still runs, so normals are built from whatever was read before the
            // failure.
            return;
        }
        finally
        {
            //calcula as normais
            mNormais = new Vetor3f[mNumeroVertice];
            //normal das faces
            Vetor3f[] normaisFaces = new Vetor3f[mNumeroFaces];
            for(int t = 0; t < mNumeroFaces; t++)
            {
                normaisFaces[t] = new Vetor3f();
            }
            //calcula a normal das faces
            Vetor3f v[] = new Vetor3f[3];
            Vetor3f v1;
            Vetor3f v2;
            // For each face, Produto is applied to two vectors built from its corners, from the
            // pairs (v[1], v[0]) and (v[1], v[2]).
            for(int j = 0; j < mNumeroFaces; j++)
            {
                v[0] = mVertices[mFaces[j].x];
                v[1] = mVertices[mFaces[j].y];
                v[2] = mVertices[mFaces[j].z];
                v1 = new Vetor3f(v[1], v[0]);
                v2 = new Vetor3f(v[1], v[2]);
                normaisFaces[j].Produto(v2, v1);
            }
            //calcula a media das normais
            int contador = 0;
            //normal do vertice
            Vetor3f vSoma = new Vetor3f(0.0f, 0.0f, 0.0f);
            // Every face is scanned for every vertex, so the cost is vertices times faces. Vectors
            // of faces that use the vertex are summed in vSoma, and the sum is divided by contador
            // and passed through Modulo.
            for(int j = 0; j < mNumeroVertice; j++)
            {
                for(int k = 0; k < mNumeroFaces; k++)
                {
                    if(mFaces[k].x == j || mFaces[k].y == j || mFaces[k].z == j)
                    {
                        vSoma = vSoma.operatorAdd(normaisFaces[k]);
                        contador++;
                    }
                }
                vSoma = vSoma.operatorDiv(contador);
                vSoma = vSoma.Modulo();
                mNormais[j] = vSoma;
                // A fresh zero vector per vertex keeps mNormais entries from sharing one object.
                vSoma = new Vetor3f(0.0f, 0.0f, 0.0f);
            }

            // Errors from close are ignored, for example when opening failed on a first load and
            // is is still null.
            try
            {
                is.close();
            }
            catch (Exception ex){
            }
        }
    }



    /**
     * Container tags only break, so the next header ler reads is their first child; this walks the
     * chunk tree as a flat sequence. Data chunks are parsed in place, and unknown tags are skipped
     * so that the stream is left at the next header. Exceptions are printed and not passed on.
     */
    public void processChunk(DataChunk chunk )
    {
        try
        {
            switch(chunk.tag)
            {
                //OBJECT
                case 0x4000:
                {
                    // The name is followed by the object's sub-chunks, which the loop reads next;
                    // names of several objects are appended together in mNome.
                    mNome += readName();
                    break;
                }
                //main
                case 0x4d4d:
                {
                    break;
                }
                //main
                case 0x3d3d:
                {
                    break;
                }
                case 0x3f80:
                {
                    break;
                }
                //Triangular mesh
                case 0x4100:
                {
                    break;
                }
                //Vertices list
                case 0x4110:
                {
                    // Each vertex list replaces mVertices and recomputes the bounds, so when a
                    // file holds several meshes only the last list is kept.
                    mNumeroVertice = readInt();
                    //instancia o vetor
                    mVertices = new Vetor3f[mNumeroVertice];
                    //cria os vetores Vetor3f
                    for(int t = 0; t < mNumeroVertice; t++)
                    {
                        mVertices[t] = new Vetor3f();
                    }
                    //define o primeiro vertice com dimensoes maxima e minimas
                    if(mNumeroVertice > 0)
                    {
                        // The first vertex seeds all six bounds; for example, (1,2,3) then
                        // (-1,5,0) give x from -1 to 1, y from 2 to 5 and z from 0 to 3.
                        Vetor3f vetor = new Vetor3f();
                        vetor.x = readFloat();
                        vetor.y = readFloat();
                        vetor.z = readFloat();
                        xMax = vetor.x;
                        yMax = vetor.y;
                        zMax = vetor.z;
                        xMin = vetor.x;
                        yMin = vetor.y;
                        zMin = vetor.z;
                        //passa o valor para o vetor inicial
                        mVertices[0].x = vetor.x;
                        mVertices[0].y = vetor.y;
                        mVertices[0].z = vetor.z;
                    }
                    //le os outros pontos
                    for(int i = 1; i < mNumeroVertice; i++)
                    {
                        mVertices[i].x = readFloat();
                        mVertices[i].y = readFloat();
                        mVertices[i].z = readFloat();
                        Vetor3f v = mVertices[i];
                        if(v.x > xMax)
                        {
                            xMax = v.x;
                        }
                        if(v.x < xMin)
                        {
                            xMin = v.x;
                        }
                        if(v.y > yMax)
                        {
                            yMax = v.y;
                        }
                        if(v.y < yMin)
                        {
                            yMin = v.y;
                        }
                        if(v.z > zMax)
                        {
                            zMax = v.z;
                        }
                        if(v.z < zMin)
                        {
                            zMin = v.z;
                        }
                    }
                    break;
                }
                //PROCESS POLYGON ARRAY
                case 0x4120:
                {
                    // Each face list likewise replaces mFaces, and its indices refer to whichever
                    // vertex list was read last.
                    mNumeroFaces = readInt();
                    //instancia o vetor
                    mFaces = new Face[mNumeroFaces];
                    //--|Instancia as faces
                    for(int t = 0; t < mNumeroFaces; t++)
                    {
                        mFaces[t] = new Face();
                    }
                    //--|Processa as Faces
                    for(int i = 0; i < mNumeroFaces; i++)
                    {
                        mFaces[i].x = readInt();
                        mFaces[i].y = readInt();
                        mFaces[i].z = readInt();
                        // Each face record holds a fourth 16-bit value after the three indices,
                        // which is read only to stay aligned.
                        readInt();
                    }
                    // Any sub-chunks after the face records are read next by ler's loop as
                    // ordinary headers and are skipped unless their tag is handled.
                    break;
                }
                //Default
                default:
                {
                    //jump to next chunk
                    skip(chunk.getContentSize());
                }

            }
        }catch( Exception ee){ee.printStackTrace();}
    }
}
