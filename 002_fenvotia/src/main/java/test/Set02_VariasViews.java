/*
 * Opens a window with three Java 3D views, each backed by its own Ago23_VariasCamadasDeformacao
 * scene, and a button that switches the main scene's organs between a colour appearance and a
 * line-mode one. The constructor builds the Swing layout first. Then, for each view, it makes a
 * Canvas3D on one shared GraphicsConfiguration, builds a scene on it, binds a TMouse to that
 * scene's instrument, and places the camera by replacing the transform of the first child of
 * viewBranch. Each canvas is then put into a scroll pane with no scroll bars. The button acts only
 * on the organs of the main scene, and wireframeOn records which of the two appearances they show.
 */
package test;

import java.awt.EventQueue;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.media.j3d.Appearance;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.Material;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.RenderingAttributes;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TransparencyAttributes;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3f;

import fenvotia.TMouse;
import fenvotia.realismo.CorIluminacao;

/**
 * Janela com tres views do ambiente de deformacao e um botao que alterna
 * entre wireframe e cor.
 */
public class Set02_VariasViews extends JFrame {

    /**
     * The scene behind the large view. The button restyles only this scene, and only this scene's
     * keyboard is attached to its canvas.
     */
    public Ago23_VariasCamadasDeformacao app;

    /**
     * True while the main scene's organs show the line-mode appearance. The button handler reads
     * it to choose the next state.
     */
    public boolean wireframeOn = false;

    // Variables declaration - do not modify
    private JButton botaoCor;
    private JScrollPane panelRolagemPrincipal;
    private JScrollPane panelRolagemView1;
    private JScrollPane panelRolagemView2;




 
    /**
     * Builds three Canvas3D views on the same GraphicsConfiguration, each driven by its own
     * Ago23_VariasCamadasDeformacao instance. Each TMouse is bound to its own view's locale.
     */
    public Set02_VariasViews() {
        initComponents();
        GraphicsConfigTemplate3D g3d = new GraphicsConfigTemplate3D();
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice defaultScreen = ge.getDefaultScreenDevice();
        GraphicsConfiguration gcn = defaultScreen.getBestConfiguration(g3d);
      
         Canvas3D c  = new Canvas3D(gcn);
        
        // Only this view is built with the two-argument constructor; views two and three use the
        // one-argument one.
        this.app = new Ago23_VariasCamadasDeformacao(c, true);
        //da acesso ao teclado pra que funcione
        c.addKeyListener(this.app.keyboard);
        
        //Cria o mouse, definindo a transform group do objeto a ser movimentado 
        TMouse mouse = new TMouse(this.app.instrument.getTransformGroup(), app.myLocale);
        // For the main view the mouse is given to the scene's cd, while for the other two it is
        // given to the scene itself.
        app.cd.setMouse(mouse);
      
         
          // This camera transform has only a translation, 3.5 units along +z, and no rotation.
          Transform3D viewXfm = new Transform3D();

        Vector3f position = new Vector3f(0.0f, 0.0f, 3.5f);
        
        
        viewXfm.set(position);
        // The first child of viewBranch must be a TransformGroup, or this cast throws; its
        // transform is replaced outright.
        TransformGroup viewBranch =(TransformGroup)app.viewBranch.getChild(0);
        viewBranch.setTransform(viewXfm);
                
        
        JScrollPane panelCanvas = new JScrollPane(); 
            panelCanvas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER); 
            panelCanvas.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER); 
            panelCanvas.setViewportView(c); 
            // The inner pane is sized here by hand because it sits inside the outer scroll pane's
            // viewport rather than in the GroupLayout.
            panelCanvas.setSize(800, 640);
            
            // The main canvas goes into the large left-hand pane.
            this.panelRolagemPrincipal.setViewportView(panelCanvas);
           
            //////////////////////// visao 2  /////////////////////////////
            
              c  = new Canvas3D(gcn);
            Ago23_VariasCamadasDeformacao n1 = new Ago23_VariasCamadasDeformacao(c);
            
         
            //Cria o mouse, definindo a transform group do objeto a ser movimentado 
            TMouse mouse2 = new TMouse(n1.instrument.getTransformGroup(), n1.myLocale);
            n1.setMouse(mouse2);
              
         
          viewXfm = new Transform3D();

     
        // The second camera is set 2.909 units along +x and 0.9 along +z, so it looks at the scene
        // from one side.
        position = new Vector3f(2.909f, 0.0f, 0.9f);
        viewXfm.set(position);
        
        // setRotation replaces only the rotation part and keeps the translation set above. The
        // angle, 30, is taken in radians about the -y axis.
        viewXfm.setRotation(new AxisAngle4d( 0.0f, -1.0f, 0.0f, 30f));
        
        viewBranch =(TransformGroup)n1.viewBranch.getChild(0);
        viewBranch.setTransform(viewXfm);
                
        
        panelCanvas = new JScrollPane(); 
            panelCanvas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER); 
            panelCanvas.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER); 
            panelCanvas.setViewportView(c); 
            panelCanvas.setSize(200, 160);
            
            // View two is shown in panelRolagemView2, the lower pane of the right column.
            this.panelRolagemView2.setViewportView(panelCanvas);
            
            
              //////////////////////// visao 3  /////////////////////////////
            
              c  = new Canvas3D(gcn);
            Ago23_VariasCamadasDeformacao n2 = new Ago23_VariasCamadasDeformacao(c);
            
         
            //Cria o mouse, definindo a transform group do objeto a ser movimentado 
            TMouse mouse3 = new TMouse(n2.instrument.getTransformGroup(), n2.myLocale);
            n2.setMouse(mouse3);
              
         
          viewXfm = new Transform3D();
         // Same camera placement as the main view, drawn into a smaller canvas.
         position = new Vector3f(0.0f, 0.0f, 3.5f);
        viewXfm.set(position);
        
        viewBranch =(TransformGroup)n2.viewBranch.getChild(0);
        viewBranch.setTransform(viewXfm);
                
        
        panelCanvas = new JScrollPane(); 
            panelCanvas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER); 
            panelCanvas.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER); 
            panelCanvas.setViewportView(c); 
            panelCanvas.setSize(200, 160);
            
            // View three is shown in panelRolagemView1, the upper pane of the right column.
            this.panelRolagemView1.setViewportView(panelCanvas);
        

       
        
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        panelRolagemPrincipal = new JScrollPane();
        panelRolagemView1 = new JScrollPane();
        panelRolagemView2 = new JScrollPane();
        botaoCor = new JButton();

        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setTitle("várias Views");

        botaoCor.setText("Wireframe");
        botaoCor.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                botaoCorActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Across the window, the left column holds the main pane (500 wide) with the button above
        // it, both aligned trailing. The right column holds the two small panes, and the lower one
        // can take any extra width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(panelRolagemPrincipal, GroupLayout.PREFERRED_SIZE, 500, GroupLayout.PREFERRED_SIZE)
                    .addComponent(botaoCor))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelRolagemView2, GroupLayout.DEFAULT_SIZE, 494, Short.MAX_VALUE)
                    .addComponent(panelRolagemView1))
                ));
        // Down the window, the right column stacks view one (300, able to grow) over view two
        // (fixed at 295). In the left column a flexible gap pushes the button down so that it sits
        // just above the main pane (fixed at 561).
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(panelRolagemView1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelRolagemView2, GroupLayout.PREFERRED_SIZE, 295, GroupLayout.PREFERRED_SIZE))
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(botaoCor)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelRolagemPrincipal, GroupLayout.PREFERRED_SIZE, 561, GroupLayout.PREFERRED_SIZE))
            );

        // Sizes the frame to the preferred sizes of the layout.
        pack();
    }// </editor-fold>                        

    /**
     * Works from the flag: from line mode back to colour, or from colour to line mode. Afterwards
     * the label names the mode the next click will switch to.
     */
    private void botaoCorActionPerformed(ActionEvent evt) {                                         
        if(wireframeOn){
            insereTextura();
            botaoCor.setText("Wireframe");
        }
        else{
            removeTextura();
            botaoCor.setText("Color");
        }
    }                                        

    /**
     * @param args the command line arguments
     */
       public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Nimbus is used only if it is installed; otherwise the default look and feel stays.
            // Each exception is logged at SEVERE, and startup goes on.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(Set02_VariasViews.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Set02_VariasViews.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Set02_VariasViews.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Set02_VariasViews.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {

            // The frame is built and shown on the event dispatch thread, as Swing requires for its
            // components.
            public void run() {
                new Set02_VariasViews().setVisible(true);
            }
        });
      
    }
  
        
    private void insereTextura(){
 
             // The material-write capability allows the material of this appearance to be changed
             // after it is live.
             Appearance ap = new Appearance( );
            ap.setCapability(Appearance.ALLOW_MATERIAL_WRITE );       
            // The colour appearance comes from CorIluminacao, built on a fresh Appearance and a
            // default bounding sphere. Each organ is given the result of a separate adicionaCor
            // call.
            CorIluminacao novaTextura = new CorIluminacao(ap,  new BoundingSphere() ); 
            for(int i=0; i<app.organs.length-1; i++){
              app.organs[i].getShape3d().setAppearance(novaTextura.adicionaCor("Morena")); 
             }
           
          // Brings the flag back to colour mode, so the next click goes to line mode.
          wireframeOn =false;
    }
    
     private void removeTextura(){
 
 
        //Apply propety for only show the border
       Appearance ap = new Appearance();  
  	   Color3f white = new Color3f(1.0f, 1.0f, 1.0f);
       Color3f green = new Color3f(0.00f, 1.15f, 1.7f);
       // The Material arguments are ambient, emissive, diffuse, specular and shininess: green
       // ambient and diffuse, white emissive and specular, and shininess 1.
       ap.setMaterial(new Material(green, white, green, white, 1.0f) );

     
        // With SCREEN_DOOR and a value of 0, the polygons stay fully opaque.
        float transparencyValue = 0.0f;
        // transparency for the otherObjects
        TransparencyAttributes t_attr  = new TransparencyAttributes(
                TransparencyAttributes.SCREEN_DOOR, transparencyValue,
                TransparencyAttributes.BLEND_ZERO, TransparencyAttributes.BLEND_ZERO);
        ap.setTransparencyAttributes(t_attr);
         
         //Set rendering attributes
         RenderingAttributes RendAtt =new RenderingAttributes();  
	     ap.setRenderingAttributes(RendAtt);
         PolygonAttributes PA = new PolygonAttributes();
         // POLYGON_LINE draws only polygon edges, which gives the wireframe look.
         PA.setPolygonMode(PolygonAttributes.POLYGON_LINE);
         //este cara e magic, sem ele a transparencia nao e analizada, set cullface back
         PA.setCullFace(PolygonAttributes.CULL_BACK);
	     ap.setPolygonAttributes(PA);  
            
            // This one Appearance object is set on every organ in the loop.
            for(int i=0; i<app.organs.length-1; i++){
          app.organs[i].getShape3d().setAppearance(ap); 
           }
          wireframeOn = true;
    }
}
