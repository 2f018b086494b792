package fenvotia;

import Collision.Octree;

import com.sun.opengl.util.GLUT;

import deformation.MassSpring;

import java.text.NumberFormat;
import java.util.Timer;
import java.util.TimerTask;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.glu.GLU;

/**
 * Draws the scene through JOGL callbacks. A background Timer thread publishes the frame count each
 * second, and RenderCena scales all speeds by the measured rate so that motion per second stays
 * about the same.
 */
public class Renderer implements GLEventListener
{
    public String orgao;
    public String instrumento;

    private float   slowMotionRatio = 10.0f;
    private float   timeElapsed = 0.0f;
    private long    previousTime = System.currentTimeMillis();
    private GLUT    glut;
    private GLU     glu = new GLU();
    private static final int FONT = 1;
    private NumberFormat    numberFormat;
    private long            FPS;

    public MassSpring    massSpring;
    public static final float FPS_ESTAVEL = 70.0f;
    // VARIAVEIS PARA CONTROLAR A CONFIGURACAO DA TELA
    protected int   mLargura;       // largura da tela
    protected int   mAltura;        // altura da tela
    protected float mFPS;           // variavel para controlar o numero de FPS
    protected String mStrFPS;       // string que armazena o numero de FPS
    // VARIAVEIS PARA CONTROLAR A ANIMACAO E OS OBJETOS NA CENA
    protected Camera    mCamera;        // variavel camera
    protected Octree    mOctree;        // variavel que faz referencia ao octree
    private int     fps_frame;      // variavel usada para calulcar o FPS
    private float   fps_tempo;      // variavel usada para calulcar o FPS
    private float   fps_decorrido;  // variavel usada para calulcar o FPS
    private float   fps_str_decorrido;
    private int     fps_str_frame;
    private String  mStr;
    boolean         bCameraDireita; // flag - se 'verdadeiro', camera se move para direita,
    boolean         bCameraEsquerda;// flag - se 'verdadeiro', camera se move para esquerda,
    boolean         bCameraFrente;  // flag - se 'verdadeiro', camera se move para frente,
    boolean         bCameraTras;    // flag - se 'verdadeiro', camera se move para tras,
    boolean         bCameraCima;    // flag - se 'verdadeiro', camera se move para cima,
    boolean         bCameraBaixo;   // flag - se 'verdadeiro', camera se move para baixo,
    boolean         bMoveuDireita;  // controla movimentacao da hipodermica
    boolean         bMoveuEsquerda; // controla movimentacao da hipodermica
    boolean         bMoveuFrente;   // controla movimentacao da hipodermica
    boolean         bMoveuTras;     // controla movimentacao da hipodermica
    boolean         bMoveuCima;     // controla movimentacao da hipodermica
    boolean         bMoveuBaixo;    // controla movimentacao da hipodermica
    boolean         mWire;          // flag - se 'verdadeiro', desenha uma wireframe
    boolean bOctreeRender;          // flag - se 'verdadeiro', atualiza a cena antes de renderizar
    boolean bCamera;

    private Objeto  mama= new Objeto(); // variavel que controla objeto
    private Objeto seringa= new Objeto();
    private Objeto obj3= new Objeto();
    private Objeto obj4= new Objeto();
    private Objeto obj5= new Objeto();
    private Objeto obj6= new Objeto();
    private float velocidade;

    public Vetor3f vTransladar = new Vetor3f();  // variavel que controla translacao do objeto

    public boolean mAnimar;             // flag - se 'verdadeiro', anima os objetos
    protected long        TempoInicial = 0; // armazena o numero de milisegundos passados desde as 00:00:0000 de 1 janeiro de 1970
    private int IntervaloRelatorio = 0;

    private Timer fpsTimer;
    private int countFPS;

    public Renderer(String _orgao, String _instrumento)
    {
        orgao = _orgao;
        instrumento = _instrumento;
        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);
        mCamera = new Camera();
             
        fps_frame = 0;
        fps_tempo = 0;
        fps_decorrido = 0;
        fps_str_decorrido = 0;
        fps_str_frame = 0;
        mFPS = 0.1f;
        mWire = false;
        bCameraDireita = false;
        bCameraEsquerda = false;    
        bCameraFrente = false;      
        bCameraTras = false;        
        bCameraCima = false;        
        bCameraBaixo = false;
        bMoveuDireita = false;
        bMoveuEsquerda = false;
        bMoveuFrente = false;
        bMoveuTras = false;
        bMoveuCima = false;
        bMoveuBaixo = false;
        bCamera = true;
        bOctreeRender = false;
        mStrFPS = "FPS: 0.0";



        fpsTimer = new Timer();
        countFPS = 0;
        // The timer thread writes IntervaloRelatorio while the GL thread increments countFPS.
        // After each tick, IntervaloRelatorio holds the number of frames drawn in the previous
        // second.
        ShowFPS t = new ShowFPS();
        // Agenda a tarefa para ser executada a cada segundo,
        // comecando apos um segundo de espera
        fpsTimer.scheduleAtFixedRate(t, 1000, 1000);

        // Called with false, so the scene loads without starting the object animations and the
        // syringe keys stay active.
        CenaPrincipal(false,orgao,instrumento);
    }

    // Copia a contagem de quadros do ultimo segundo e zera o contador
    class ShowFPS extends TimerTask
    {
        /**
         * Runs on the Timer thread, not on the GL thread.
         */
        public void run()
        {
            IntervaloRelatorio = countFPS;
            countFPS = 0;
        }
    }

    public float getSlowMotionRatio()
    {
        return slowMotionRatio;
    }

    public void setSlowMotionRatio(float slowMotionRatio)
    {
        this.slowMotionRatio = slowMotionRatio;
    }
    /**
     * Draws a stroke-font string that ends at posX. The length is measured in unscaled font units
     * and subtracted after the 0.005 scale, so a string 600 units long starts 3.0 scene units left
     * of posX. Needs init to have run, since glut is created there.
     */
    private void glPrint(GL gl, float posX, float posY, float posZ, int font, String string)
    {
        gl.glPushMatrix();
        gl.glTranslatef(posX, posY, posZ);
        gl.glScalef(0.005F, 0.005F, 0.005F);
        int i = glut.glutStrokeLength(font, string);
        gl.glTranslatef(-i, 0.0F, 0.0F);
        for (int j = 0; j < string.length(); j++)
        {
            glut.glutStrokeCharacter(font, string.charAt(j));
        }
        gl.glPopMatrix();
    }

    public void init(GLAutoDrawable drawable)
    {
        GL gl = drawable.getGL();
        // glPrint depends on this object, so nothing can be printed before init.
        glut = new GLUT();
        gl.glClearColor(1.0f, 1.0f, 1.0f, 0.5f);
        gl.glShadeModel(GL.GL_FLAT);
        gl.glHint(GL.GL_PERSPECTIVE_CORRECTION_HINT, GL.GL_NICEST);
    }



    /**
     * Every call counts one frame for ShowFPS.
     */
    public void display(GLAutoDrawable drawable)
    {
        countFPS++;
        GL gl = drawable.getGL();
        gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
        gl.glMatrixMode(GL.GL_MODELVIEW);
        gl.glLoadIdentity();
        // Everything set later sits in this frame pushed 100 units back, including the light
        // position from PreRender.
        gl.glTranslatef(0.0f, 0.0f, -100.0f);

        this.Render(gl);
    }

    public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height)
    {
        GL gl = drawable.getGL();
        // A zero height would make the aspect ratio below divide by zero.
        height = (height == 0) ? 1 : height;
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL.GL_PROJECTION);
        gl.glLoadIdentity();
        // Only geometry between 1 and 100 units from the eye is kept; the rest is clipped.
        glu.gluPerspective(45.0, (float) width / height, 1.0, 100.0);
        gl.glMatrixMode(GL.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged)
    {
    }

    public void CenaPrincipal(boolean animar,String _orgao, String _instrumento)
    {
        mAnimar = animar;
        // This is only the starting step; RenderCena overwrites velocidade from the frame rate on
        // every frame.
        velocidade = 0.1f*2f;
        
        {
            
            System.out.println("O caminho do orgao eh "+_orgao);
            System.out.println("O caminho do instrumento eh "+_instrumento);
        // OBJETS 3D
        // CARREGA OBJETOS 3D
            // OBJ1 : MAMA
            mama = new Objeto("..\\Objects\\mama2.3ds", new Vetor3f(0.0f,0.57f,0.57f));
            // OBJ2: HIPODERMICA
            seringa = new Objeto("..\\Objects\\seringaPequena.3ds", new Vetor3f(0.0f,0.f,0.8f));

        // COLOCA A CAMERA NA POSICAO INICIAL
        mCamera.Set(-0.0320003f, 23.372f, 99.6002f, 0.0124445f, 20.6886f, 89.6003f, 0.0f, 1.0f, 0.0f);
            
            // The moveu* methods change vTransladar and pass it again to seringa.transladar, so it
            // must start at the syringe's placement.
            vTransladar = new Vetor3f(-10.0f,0.0f,80.0f);
            seringa.transladar(vTransladar);
            mama.transladar(new Vetor3f(5.0f,0.0f,80.0f));
        }
        // se 'animar' for verdadeiro, anima o objeto
        if( animar )
            Animar();
    }

    // FUNCAO QUE ANIMA OS OBJETOS
    // Chama a funcao Animar para os objetos 1 a 3
    public void Animar()
    {
        mama.Animar(Objeto.ANIMA_ALEATORIO);
        seringa.Animar(Objeto.ANIMA_ALEATORIO);
        obj3.Animar(Objeto.ANIMA_ALEATORIO);
    }

    public void Render(GL gl)
    {
        // Order matters: lights are set before the camera update, objects are drawn after it, the
        // text comes last, and the flush ends the frame.
        PreRender(gl);
        
        // se 'bOctreeRender' for verdadeiro, atualiza a cena
        if( bOctreeRender )
            AtualizarCena(gl);    // atualiza a cena com openGL
        RenderCena(gl);       // renderiza todos objetos na cena
               
        // desenha o numero de FPS na tela
            gl.glColor3f(0.0f,0.0f,0.0f);
            gl.glNormal3f(0.0f,0.0f,-1.0f);
            // Shows the raw per-second count from the timer, not mFPS.
            glPrint(gl,-8.0f,9.0f,72.0f,FONT,"FPS: "+IntervaloRelatorio);

            boolean colidiu = false;
            if (colidiu)
            {
                glPrint(gl, -8.0f, 10.0f, 72.0f, FONT, "Colidiu ? SIM");
                System.out.println("sim");
            } else
            {
                glPrint(gl, -8.0f, 10.0f, 72.0f, FONT, "Colidiu ? NAO");
            }
         
        // desabilita tudo que afeta somente objetos 3D - importante para desenhar objetos 2D
        gl.glMatrixMode(GL.GL_PROJECTION);
        // The push and pop must stay paired so the perspective matrix from reshape is back for the
        // next frame. The modelview reset below is undone by the glLoadIdentity in display.
        gl.glPushMatrix();
        gl.glLoadIdentity();
        gl.glOrtho(0, mLargura, 0, mAltura, -1, 1);
        gl.glMatrixMode(GL.GL_MODELVIEW);
        gl.glLoadIdentity();

        boolean luz = false;

        // Lighting is switched back on afterwards only if it was on here.
        if( gl.glIsEnabled(GL.GL_LIGHTING ) )
        {
            luz = true;
            gl.glDisable( GL.GL_LIGHTING );
        }

        // reabilita todas variaveis de acordo com cada objetos 3D
        gl.glMatrixMode(GL.GL_PROJECTION);
        gl.glPopMatrix();
        gl.glMatrixMode(GL.GL_MODELVIEW);

        if( luz )
            gl.glEnable( GL.GL_LIGHTING );
        
        PosRender(gl);
    }

    // FUNCAO QUE REALIZA OPERACOES QUE DEVEM SER FEITAS ANTES DE RENDERIZAR A CENA
    protected void PreRender(GL gl)
    {
        float ambiente[]    ={ 0.1f, 0.1f, 0.1f, 1.0f };
        float difuso[]      ={ 0.9f, 0.7f, 0.7f, 1.0f };
        float especular[]   ={ 0.5f, 0.5f, 0.5f, 0.5f };
        // A non-zero w makes this a positional light; dividing by 0.5 places it at (0, 70, 300).
        // It is transformed by the modelview current in PreRender, which holds only the -100
        // translation and not the camera.
        float posicao[]     ={ 0.0f, 35.0f, 150.0f, 0.5f};
        float especularidade[] = {1.0f, 1.0f, 1.0f, 1.0f};
        // GL accepts shininess values from 0 to 128.
        int   especMaterial=60; //brilho da luz

        // define a cor especular dos materiais
        gl.glMaterialfv(GL.GL_FRONT, GL.GL_SPECULAR, especularidade, 0);
        // define a concentracao do brilho
        gl.glMateriali(GL.GL_FRONT, GL.GL_SHININESS, especMaterial);
        // define a luz ambiente global e as propriedades da luz 0
        gl.glLightModelfv(GL.GL_LIGHT_MODEL_AMBIENT, ambiente, 0);
        gl.glLightfv(GL.GL_LIGHT0, GL.GL_AMBIENT, ambiente, 0);
        gl.glLightfv(GL.GL_LIGHT0, GL.GL_DIFFUSE, difuso, 0);
        gl.glLightfv(GL.GL_LIGHT0, GL.GL_SPECULAR, especular, 0);
        gl.glLightfv(GL.GL_LIGHT0, GL.GL_POSITION, posicao, 0);

        // habilita a cor nos materiais
        gl.glEnable(GL.GL_COLOR_MATERIAL);
        // habilita o uso da iluminacao
        gl.glEnable(GL.GL_LIGHTING);
        // habilita a luz de número 0
        gl.glEnable(GL.GL_LIGHT0);
        // habilita o depth-buffering
        gl.glEnable(GL.GL_DEPTH_TEST);

        // renderiza a cena em wireframe caso 'mWire' seja verdadeiro
        if( mWire )
        {
            gl.glPolygonMode(GL.GL_FRONT_AND_BACK, GL.GL_LINE);
        }
        // renderiza a cena preenchida caso 'mWire' seja falso
        else
        {
            gl.glPolygonMode(GL.GL_FRONT_AND_BACK, GL.GL_FILL);
        }
    }

    // FUNCAO QUE ATUALIZA A CAMERA E A POSICAO DA HIPODERMICA
    protected void AtualizarCena(GL gl)
    {
        //atualiza as informacoes dos crons de calculo do fps
        UpdateFPS();

        // define velocidade da camera
        mCamera.SetVelocidade( 0.06f );

        // Only the key-driven camera moves depend on bCamera; Atualizar still applies the camera
        // every frame.
        if( bCamera )
        {
            if( bCameraEsquerda )    // Camera para a Esquerda
            {
                // A positive lateral step moves the camera left and a negative one moves it right.
                mCamera.MoverLateralmente(mCamera.GetVelocidade());
            }
            if( bCameraDireita )     // Camera para a Direita
            {
                mCamera.MoverLateralmente(-mCamera.GetVelocidade());
            }
            if( bCameraFrente )      // Camera para Frente
            {
                mCamera.Mover(mCamera.GetVelocidade());
            }
            if( bCameraTras )        // Camera para Tras
            {
                mCamera.Mover(-mCamera.GetVelocidade());
            }
            if( bCameraCima )        // Camera para Cima
            {
                // Position and direction shift by the same 0.06 * 4 = 0.24 units per frame, so the
                // view does not tilt.
                Vetor3f posicao  = mCamera.GetPosicao();
                Vetor3f direcao  = mCamera.GetDirecao();
                float val = mCamera.GetVelocidade();
                posicao.y   += val * 4.0f;
                direcao.y   += val * 4.0f;
                mCamera.Set(posicao,direcao,new Vetor3f(0.0f,1.0f,0.0f));
            }
            if( bCameraBaixo )       // Camera para Baixo
            {
                Vetor3f posicao  = mCamera.GetPosicao();
                Vetor3f direcao  = mCamera.GetDirecao();
                float val = mCamera.GetVelocidade();
                posicao.y   -= val * 4.0f;
                direcao.y   -= val * 4.0f;
                mCamera.Set(posicao,direcao,new Vetor3f(0.0f,1.0f,0.0f));
            }
        }

        // atualiza a camera com o openGL
        mCamera.Atualizar(gl);

        // Syringe moves run after the camera is applied. Each one returns at once while mAnimar is
        // true.
        if( bMoveuBaixo )
            moveuBaixo();
        if( bMoveuCima )
            moveuCima();
        if( bMoveuDireita )
            moveuDireita();
        if( bMoveuEsquerda )
            moveuEsquerda();
        if( bMoveuFrente )
            moveuFrente();
        if( bMoveuTras )
            moveuTras();
    }

    /**
     * The first call only records TempoInicial; mFPS is updated from the second call on. A second
     * that counted zero frames (or no second measured yet) leaves mFPS as it was, so the float
     * divisions in RenderCena never divide by zero.
     */
    public void UpdateFPS()
    {
        // se ja houve uma atualizacao anterior, fps = valor medido no ultimo segundo
        if( TempoInicial > 0 && IntervaloRelatorio > 0 )
        {
            mFPS = IntervaloRelatorio;
        }

        // pega o numero de milisegundos passados desde as 00:00:0000 de 1 janeiro de 1970
        TempoInicial    = System.currentTimeMillis();
    }

    // ******************************************************************************
    // ** FUNCOES DE MOVIMENTACAO DA HIPODERMICA NA CENA
    // ** A FUNCAO faz a mesma operacao - adicionar um valor 'velocidade' e
    // ** transformar o objeto
    // ******************************************************************************
    public void moveuEsquerda() {
        // Keyboard moves of the syringe are ignored while the animation runs.
        if( mAnimar )   return;
        vTransladar.x -= velocidade;
        seringa.transladar(vTransladar);
    }
    public void moveuDireita(){
        if( mAnimar )   return;
        vTransladar.x += velocidade;
        seringa.transladar(vTransladar);
    }
    public void moveuFrente(){
        if( mAnimar )   return;
        vTransladar.z -= velocidade;
        seringa.transladar(vTransladar);
    }
    public void moveuTras(){
        if( mAnimar )   return;
        vTransladar.z += velocidade;
        seringa.transladar(vTransladar);
    }
    public void moveuCima(){
        if( mAnimar )   return;
        vTransladar.y += velocidade;
        seringa.transladar(vTransladar);
    }
    public void moveuBaixo(){
        if( mAnimar )   return;
        vTransladar.y -= velocidade;
        seringa.transladar(vTransladar);
    }
    // ******************************************************************************

    // FUNCAO QUE RENDENRIZA OS ELEMENTOS DA CENA
    protected void RenderCena(GL gl)
    {
        // CORRIGE A VELOCIDADE DE ANIMACAO E DOS OBJETOS EM RELACAO AO NUMERO DE FPS
        velocidade  = 0.05f * ( FPS_ESTAVEL / mFPS );
        // Every speed is scaled by 70 / mFPS. At 35 fps, velocidade is 0.1 and anima_velocidade is
        // 0.04, twice the 70 fps values, so the distance covered per second is unchanged. Until
        // UpdateFPS measures, mFPS is 0.1 and the factor is 700.
        mama.anima_velocidade = 0.02f * ( FPS_ESTAVEL / mFPS );
        seringa.anima_velocidade = 0.02f * ( FPS_ESTAVEL / mFPS );
        obj3.anima_velocidade = 0.02f * ( FPS_ESTAVEL / mFPS );
        obj4.anima_velocidade = 0.02f * ( FPS_ESTAVEL / mFPS );
        obj5.anima_velocidade = 0.02f * ( FPS_ESTAVEL / mFPS );
        obj6.anima_velocidade = 0.02f * ( FPS_ESTAVEL / mFPS );
        

        // desenha todos objetos 3D
        mama._Render(gl);
        seringa._Render(gl);
        obj3._Render(gl);
        obj4._Render(gl);
        obj5._Render(gl);
        obj6._Render(gl);
    }

    // ROTINA DE POSRENDER - ENVIA OS COMANDOS PENDENTES AO OPENGL
    public void PosRender(GL gl)
    {
        // glFlush submits the queued commands without waiting for them to finish.
        gl.glFlush();
    }

    public void AtivarWireFrame( boolean val )
    {
        mWire   = val;
    }

    public boolean WireFrameEstaAtivado( )
    {
        return mWire;
    }
    public void AtivarCamera(boolean b) {
        this.bCamera = b;
    }

    /**
     * This flag gates the whole AtualizarCena step: camera, syringe movement and the FPS update.
     */
    public void AtivarOctreeRender( boolean val )
    {
        bOctreeRender   = val;
    }

    public boolean OctreeRenderEstaAtivado( )
    {
        return bOctreeRender;
    }
    public boolean CameraEstaAtivada( )
    {
        return bCamera;
    }

}
