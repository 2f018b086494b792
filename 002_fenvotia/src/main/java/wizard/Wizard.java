/*
 * Builds a Swing wizard that assembles a 3D scene application step by step. The user names or
 * opens an application, picks an organ, an instrument and internal organs from combos filled from
 * the database, and places each one in a live Java 3D preview through scale, translation and
 * rotation fields. The chosen objects live in NovaWizard's static organs map, keyOrgans list and
 * instrument: the head of keyOrgans holds the organ-typed object and internal organs follow it,
 * and loading, transform editing, saving and code generation all read that shared state. Saving
 * goes through AplicacaoBancoFramework, while generateCode writes a Java class extending
 * Environment and gerarApp compiles and runs it. New or Open must come before the object tabs
 * unlock, and limparValores resets the shared state each time.
 */
package wizard;

import com.sun.j3d.loaders.Scene;
import com.sun.j3d.loaders.objectfile.ObjectFile;
import com.sun.j3d.utils.behaviors.keyboard.KeyNavigatorBehavior;
import com.sun.j3d.utils.behaviors.mouse.MouseRotate;
import com.sun.j3d.utils.behaviors.mouse.MouseTranslate;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.media.j3d.Appearance;
import javax.media.j3d.Background;
import javax.media.j3d.BoundingLeaf;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.Locale;
import javax.media.j3d.Material;
import javax.media.j3d.PhysicalBody;
import javax.media.j3d.PhysicalEnvironment;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.View;
import javax.media.j3d.ViewPlatform;
import javax.media.j3d.VirtualUniverse;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.apache.log4j.Logger;

import util.ColorEnum;
import util.FileTypeEnum;
import util.LightingEnum;
import util.ObjectTypeEnum;
import util.FenvotiaConfigs;

import fenvotia.Environment;
import fenvotia.Haptic;
import fenvotia.Keyboard;
import fenvotia.TMouse;
import fenvotia.banco.AplicacaoBancoFramework;
import fenvotia.banco.entity.ApplicationLightingTable;
import fenvotia.banco.entity.ApplicationObjectTable;
import fenvotia.banco.entity.ApplicationTable;
import fenvotia.banco.entity.ObjectTable;
import fenvotia.loaders.LoaderObject;
import fenvotia.loaders.MfLoader;
import fenvotia.loaders.ObjLoader;
import fenvotia.object.Object3D;

import wizard.util.ObjectView;

import static wizard.NovaWizard.instrument;
import static wizard.NovaWizard.keyOrgans;
import static wizard.NovaWizard.organs;

/**
 * Every widget is a field so that listeners and helper methods can read each other's values. Tab
 * indexes follow the order of the addTab calls: 0 Application, 1 Loader, 2 Real Objects, 3
 * Functionalities, 4 Devices, 5 Realism, 6 Documentation, 7 Database. The setEnabledAt calls
 * depend on that order, so inserting a tab shifts which tabs get locked and unlocked.
 */
public class Wizard extends JFrame {

    private static final Logger LOGGER = Logger.getLogger(Wizard.class);
	
	/**
	 * Tells whether the current application already has a database row: gravarAplicacao calls
	 * createApplication while this is false and editApplication once it is true. It becomes true
	 * after a successful create or after carregaAplicacao, and criaNova sets it back to false. A
	 * failed create leaves it false, so the next save tries to create again.
	 */
	boolean aberto = false;
	/**
	 * Null until criaNova accepts a name or carregaAplicacao opens one. It is the database key for
	 * saving and the suffix of the window title. In generateCode and gerarApp it is also the
	 * generated class name and file name, so the generated source compiles only if it is a valid
	 * Java class name.
	 */
	String applicationName;
	/**
	 * Saved deformation force. The Functionalities text fields reach this and the values below
	 * only through the Salvar button, limparValores and carregaAplicacao. Until then the fields
	 * may differ from what gravarAplicacao and code generation use, and Cancelar copies these
	 * values back into the fields.
	 */
	Vector3f forca;			
	/**
	 * Saved mass, damping and spring constant for mass-spring deformation; limparValores sets them
	 * to 300, 0.7 and 0.3.
	 */
	float massa,damping,contantek;	
	/**
	 * Saved collision distance, default 0.001. gravarAplicacao stores it and the Code Generation
	 * button passes it on.
	 */
	double dist;
	/**
	 * Saved stereo parallax, default 0.017. generateCode emits it as the eye offset when stereo is
	 * checked.
	 */
	float paralaxe;
	/**
	 * Used only by the maintenance window: carregaAplicacaoManut creates and fills these values
	 * and the o- and i-suffixed text fields, and gravarAplicacaoManut parses those fields back
	 * into them. They stay null until carregaAplicacaoManut has run.
	 */
	Vector3d mto, meo, mti, mei;
	AxisAngle4d mro, mri;
	Vector3f mforca;
	float mmassa,mdamping,mcontantek;
	double mdist;
	float mparalaxe;
	
	/**
	 * One universe for the whole session. The view branch, the background and every loaded
	 * object's BranchGroup are attached to it through myLocale.
	 */
	VirtualUniverse u;
	
	/**
	 * The preview renders to this canvas. buildViewBranch attaches it to the View, and it fills
	 * the center of the frame.
	 */
	Canvas3D c;
		
    /**
     * Application names from ap.Aplicacoes. They are reloaded each time the Open or maintenance
     * window is built and serve as that window's combo model.
     */
    Vector apps;			
   	
    
    /**
     * Scale, translation and rotation inputs on the Loader tab. They edit the object the organ,
     * instrument or internal radio points at, and setValueObject refills them from that object.
     */
    JTextField xTextoEscala,yTextoEscala,zTextoEscala;
    JTextField xTextoTransalacao,yTextoTransalacao,zTextoTransalacao;
    JTextField aTextoRotacao,xTextoRotacao,yTextoRotacao,zTextoRotacao;
    JTextField jTextFieldDescription,jTextFieldImage;
    JTextField jTextFieldForca_x,jTextFieldForca_y,jTextFieldForca_z;	
    JTextField jTextFieldMassa,jTextFieldDamping,jTextFieldConst_Mola;
    JTextField jTextFieldDistEuc,jTextFieldParalaxe;	
   	/**
   	 * Parameter inputs of the maintenance window. Like the o- and i-suffixed fields, they stay
   	 * null until carregaManut builds that window.
   	 */
   	JTextField jTextFieldForca_xm,jTextFieldForca_ym,jTextFieldForca_zm;	
    JTextField jTextFieldMassam,jTextFieldDampingm,jTextFieldConst_Molam;
    JTextField jTextFieldDistEucm,jTextFieldParalaxem;
   	/**
   	 * Name field of the New Application window, read by criaNova.
   	 */
   	JTextField jtextNova;
   	/**
   	 * Summary fields of the maintenance window; excluirAppManut deletes the application named in
   	 * texNomeApp.
   	 */
   	JTextField textDef,texDC,textEst,texNomeApp;
   	JTextField xTextoEscalai,yTextoEscalai,zTextoEscalai;
    JTextField xTextoTransalacaoi,yTextoTransalacaoi,zTextoTransalacaoi;
    JTextField xTextoRotacaoi,yTextoRotacaoi,zTextoRotacaoi,aTextoRotacaoi;	
	JTextField xTextoEscalao,yTextoEscalao,zTextoEscalao;
    JTextField xTextoTransalacaoo,yTextoTransalacaoo,zTextoTransalacaoo;
    JTextField xTextoRotacaoo,yTextoRotacaoo,zTextoRotacaoo,aTextoRotacaoo;
   
	JLabel jLabelTipo, jLabelDescricao, jLabelFormat;
    JLabel lpDef,lpDC,lpEst;
    JLabel lNomeApp;
	
	/**
	 * Database tab buttons. Create is shown for a new record, while Save and Remove are shown only
	 * while an existing object is selected in dbListObject. selectObject, jButtonNewMousePressed
	 * and jButtonRemoveMousePressed switch between the two modes.
	 */
	JButton jButtonImagem, jButtonNovo, jButtonCreate, jButtonSave, jButtonRemove;
    JButton jButtonManut;
   	JButton btCarregaAp,btOk;
    JButton bSalvarbd,bRemoverbd;
    
    
    /**
     * Combo of the Open window, read by carregaAplicacao.
     */
    JComboBox cApps;
    JComboBox cAppBd;
    /**
     * Loader tab combos, where index 0 means nothing is chosen. comboInternal lists internal
     * organs not yet in the application and comboInternalApp the ones that are. The add and remove
     * buttons move a name from one combo to the other.
     */
    JComboBox comboOrgao;
    JComboBox comboInstM;
    JComboBox comboInternal;
    JComboBox comboInternalApp;
   
   	JFrame jAbrir;
   	JFrame jNova;
   	JFrame jManut;
    
    /**
     * Feature switches read by gravarAplicacao and the code generator. jRadioMS and jRadioEstereo
     * each sit alone in their group, so only the checkboxes turn deformation and stereo on or off.
     */
    JCheckBox jCheckBoxEstereo,jCheckBoxDeform,jCheckBoxCollision;
	JRadioButton jRadioMS,jRadioOctree,jRadioCJava,jRadioCNova,jRadioEstereo;
	JRadioButton jRadioTeclado,jRadioLuvaDados;
	/**
	 * Input device choice. The code generator emits a TMouse or a Haptic on the instrument's
	 * motion group, depending on which of these is selected.
	 */
	JRadioButton jRadioMouse,jRadioHaptico;  
    /**
     * Chooses which object the transform Ok buttons edit: the head organ, the instrument, or the
     * internal organ chosen in comboInternalApp. The internal radio is enabled only while
     * comboInternalApp has a non-zero selection.
     */
    JRadioButton jRadioOrg, jRadioInstM, jRadioOrganInternal;		
    /**
     * Document choice for the Visualizar button.
     */
    JRadioButton jRadioCB, jRadioJDoc, jRadioDC;
	/**
	 * Type of the record edited on the Database tab. selectObject sets and locks them for an
	 * existing object, and the create and save handlers map them to ObjectTypeEnum labels.
	 */
	JRadioButton jRadioTo,jRadioTi,jRadioTinternal;
	
	/**
	 * Vertical scrollbars added as children of the combos, each with range 0 to 30 and a visible
	 * amount of 3.
	 */
	Scrollbar scrollCombo;
    Scrollbar scrollInsM;
    Scrollbar scrollInternal;
    Scrollbar scrollInternalApp;
    
    /**
     * Move the selected internal organ into or out of the application. Each is enabled only while
     * the matching combo has a non-zero selection.
     */
    JButton botaoAddNewObject;
    JButton botaoRemoveObject;
    
    /**
     * Any mix of lights may be checked. gravarAplicacao stores every checked one, and
     * carregaAplicacao checks one box per stored row.
     */
    private JCheckBox ckbAmbiente, ckbDirecional, ckbPontual, ckbRefletora;
	/**
	 * Skin color choice. No button is selected at start, and both gravarAplicacao and the Code
	 * Generation button then fall back to WHITE.
	 */
	private ButtonGroup groupCor;
	private JLabel lblCor, lblIluminacao;
	private JRadioButton rdbClara, rdbMorena, rdbNegra;
    
    JTabbedPane jt;	
    Locale myLocale;
    
    /**
     * Database facade. The constructor opens it before any combo is filled, and every read and
     * write of objects and applications goes through it.
     */
    AplicacaoBancoFramework ap;
    
    /**
     * Holds the type radios, description, image path and format of the Database tab, with Save and
     * Remove below them.
     */
    private JPanel panelDBEdit;
    /**
     * dbListObject lists object descriptions, and its first entry means a new record. dbListFormat
     * lists the FileTypeEnum formats as text; Create refuses any text that FileTypeEnum.getEnum
     * cannot map.
     */
    private JComboBox dbListObject;
    private JComboBox dbListFormat;
    // instrument, organs and keyOrgans are NovaWizard's, imported statically.
    
	public Wizard() {
		// Sets only the title. All widgets and the scene are built below, and the frame is shown
		// at the end.
		super("Wizard");
		
		// This single listener, given this frame, serves the loader, real-object, documentation
		// and database radios.
		RadioListener  rdListener = new RadioListener(this);
		
		// The database has to be open before the combos below are filled, because their models
		// come from ap.Orgao, ap.InstrMed, ap.internal and ap.internalApp.
		ap = new AplicacaoBancoFramework();
		ap.AbrirBanco();	
		
		Container container = getContentPane();
		container.setLayout(new BorderLayout(10, 0)); 
			
		// Closing the wizard ends the whole JVM, including any generated application frame that
		// gerarApp opened.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		// Canvas3D needs a GraphicsConfiguration that supports 3D, so getBestConfiguration picks
		// the default screen's best match for a default template.
		GraphicsConfigTemplate3D g3d = new GraphicsConfigTemplate3D();
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice defaultScreen = ge.getDefaultScreenDevice();
		GraphicsConfiguration gcn = defaultScreen.getBestConfiguration(g3d);
		c = new Canvas3D(gcn);
		
		jt = new JTabbedPane();
		
		JPanel painel = new JPanel();
		// Absolute layout. The buttons sit side by side at x 0, 122, 244, 366 and 497, each 2
		// pixels after the end of the previous one; for example 366 plus the 129-pixel width gives
		// 495, and the next button starts at 497.
		painel.setLayout(null);
		JButton bNova = new JButton("New");
		bNova.setBounds(0,0,120,20);
		painel.add(bNova);
		
		bNova.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				novaAplicacao();
			}
		});
	
		JButton bAbrir = new JButton("Open");
		bAbrir.setBounds(122,0,120,20);
		painel.add(bAbrir);
				
		bAbrir.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				abrirAplicacao();
			}
		});
		
		JButton bSalvar = new JButton("Salve");
		bSalvar.setBounds(244,0,120,20);
		painel.add(bSalvar);
				
		bSalvar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				gravarAplicacao();
			}
		});
		
		JButton bGerar = new JButton("Code Generation");
		bGerar.setBounds(366,0,129,20);
		painel.add(bGerar);
		
		// Both buttons share one FunctionsClass, which reads the objects through NovaWizard and
		// keeps whether code was generated. The choices are handed over as gravarAplicacao names
		// them; of the checked lights the first is taken, directional when none.
		final FunctionsClass functionsClass = new FunctionsClass();
		bGerar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// The name is copied on every click because it is null at construction and changes
				// with each New or Open.
				functionsClass.applicationName = applicationName;
				// Collision is NONE unless the box is checked. Otherwise it is the first selected
				// of Octree, CJava and CNova, checked in the same order gravarAplicacao uses.
				String textCol = !jCheckBoxCollision.isSelected() ? "NONE" : jRadioOctree.isSelected() ? "OCTREE" : jRadioCJava.isSelected() ? "CJAVA" : "CNOVA";
				// Brown or black when chosen, otherwise white, which also covers the case where no
				// color is selected.
				ColorEnum cor = rdbMorena.isSelected() ? ColorEnum.BROWN : rdbNegra.isSelected() ? ColorEnum.BLACK : ColorEnum.WHITE;
				LightingEnum ilu = ckbAmbiente.isSelected() ? LightingEnum.AMBIENCE : ckbDirecional.isSelected() ? LightingEnum.DIRECTIONAL
						: ckbPontual.isSelected() ? LightingEnum.PUNCTUAL : ckbRefletora.isSelected() ? LightingEnum.REFLECTIVE : LightingEnum.DIRECTIONAL;
				// Stereo and deformation become ANAGLIPH and MASSSPRING when checked, NONE
				// otherwise. forca is converted to a Point3f, and the saved massa, damping,
				// contantek, dist and paralaxe are passed, not the current text fields.
				functionsClass.generateCode(jCheckBoxEstereo.isSelected() ? "ANAGLIPH" : "NONE", textCol, jCheckBoxDeform.isSelected() ? "MASSSPRING" : "NONE",
						cor, ilu, dist, new javax.vecmath.Point3f(forca), massa, damping, contantek, jRadioMouse.isSelected(),
						jRadioHaptico.isSelected(), paralaxe, 0, null, null, null);
			}
		});
		
		JButton bGerarApp = new JButton("Application Run");
		bGerarApp.setBounds(497,0,125,20);
		painel.add(bGerarApp);
		
		bGerarApp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Shares the FunctionsClass instance with the Code Generation button, so it sees
				// what that button stored. The name is refreshed here too.
				functionsClass.applicationName = applicationName;
				functionsClass.gerarApp();
			}
		});
		// Tab 0 is never locked by any setEnabledAt call.
		jt.addTab("Application", painel);

		JPanel painelCarrega = new JPanel(new BorderLayout(10,10));
		
		jt.addTab("Loader", painelCarrega);
		
		// Five rows of pairs: organ, instrument, available internal organs, the add and remove
		// buttons, then the application's internal organs.
		JPanel painelCombo = new JPanel(new GridLayout(5,2));
	 
		JLabel lb_org = new JLabel("  Organ  ");
		// Organ names come from the database. Selecting index 0 makes carregaObjeto detach the
		// loaded organ.
		Vector org = ap.Orgao();
		comboOrgao = new JComboBox(org);
		comboOrgao.setMaximumRowCount(3);
		scrollCombo = new Scrollbar(Scrollbar.VERTICAL, 0, 3, 0, 30);
		comboOrgao.add(scrollCombo);
		// carregaObjeto reads the combo's current selection, not the event, so it runs for both
		// the deselection and the selection event, and again whenever code calls setSelectedIndex
		// with a different index. carregaAplicacao relies on this: selecting a saved organ's index
		// here is what loads that organ into the scene and onto the head of keyOrgans.
		comboOrgao.addItemListener(
				new ItemListener() {
					public void itemStateChanged(ItemEvent event) {
						carregaObjeto(ObjectTypeEnum.ORGAN.getCode());
					}
				});
		
		// Instrument names follow the same listener pattern. carregaAplicacao loads the saved
		// instrument by selecting its index here.
		JLabel lb_inst = new JLabel("  Instrumento M\ufffddico    ");
		Vector instruMed = ap.InstrMed();
		comboInstM = new JComboBox(instruMed);
		comboInstM.setMaximumRowCount(2);
		scrollInsM = new Scrollbar(Scrollbar.VERTICAL, 0, 3, 0, 30);
		comboInstM.add(scrollInsM);
		comboInstM.addItemListener(
				new ItemListener() {
					public void itemStateChanged(ItemEvent event) {
						carregaObjeto(ObjectTypeEnum.INSTRUMENT.getCode());
					}
				});
		
		JLabel lb_internal = new JLabel("  \ufffdrg\ufffdos Internos Dispon\ufffdveis   ");
		// Available internal organs for applicationName, which is still null while the constructor
		// runs.
		Vector organInternal = ap.internal(applicationName);
		comboInternal = new JComboBox(organInternal);
		comboInternal.setMaximumRowCount(2);
		scrollInternal = new Scrollbar(Scrollbar.VERTICAL, 0, 3, 0, 30);
		comboInternal.add(scrollInternal);
		comboInternal.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				// Index 0 is the placeholder, so adding is possible only with a real entry
				// selected.
				if (comboInternal.getSelectedIndex() == 0) {
					botaoAddNewObject.setEnabled(false);
				} else {
					botaoAddNewObject.setEnabled(true);
				}
			}
		});

		botaoAddNewObject = new JButton("Add \ufffdrg\ufffdo Interno");
		botaoAddNewObject.setToolTipText("Add \ufffdrg\ufffdo Interno");
		botaoAddNewObject.setEnabled(false);
		botaoAddNewObject.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// addInternalOrgan reads this combo's selection, so it must run before the
				// selection is reset. Selecting index 0 before removeItem keeps the removed name
				// from being the selected item, and the reset also fires the listener above, which
				// disables the button.
				addInternalOrgan();
				botaoAddNewObject.setEnabled(false);
				String descriptionSelected = (String) comboInternal.getSelectedItem();
				comboInternal.setSelectedIndex(0);
				comboInternal.removeItem(descriptionSelected);
				// The name moves into the application's list, from which botaoRemoveObject can
				// move it back.
				comboInternalApp.addItem(descriptionSelected);
			}
		});

		botaoRemoveObject = new JButton("Remove \ufffdrg\ufffdo Interno");
		botaoRemoveObject.setToolTipText("Remove \ufffdrg\ufffdo Interno");
		botaoRemoveObject.setEnabled(false);
		botaoRemoveObject.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// removeOrganInternal moves the name back into comboInternal.
				removeOrganInternal();
			}
		});

		JLabel lb_internal_app = new JLabel("  \ufffdrg\ufffdos Internos da Aplica\ufffd\ufffdo   ");
		Vector organInternalApp = ap.internalApp(applicationName);
		comboInternalApp = new JComboBox(organInternalApp);
		comboInternalApp.setMaximumRowCount(2);
		scrollInternalApp = new Scrollbar(Scrollbar.VERTICAL, 0, 3, 0, 30);
		comboInternalApp.add(scrollInternalApp);
		comboInternalApp.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				// Index 0 means no internal organ is chosen. The remove button and the internal
				// radio are disabled, and transform editing falls back to the organ.
				if (comboInternalApp.getSelectedIndex() == 0) {
					botaoRemoveObject.setEnabled(false);
					jRadioOrganInternal.setEnabled(false);
					jRadioOrg.setSelected(true);
				} else {
					botaoRemoveObject.setEnabled(true);
					jRadioOrganInternal.setEnabled(true);
					// If the internal radio is already active, the transform fields are refreshed
					// for the newly chosen organ. Otherwise they keep showing the current target.
					if (jRadioOrganInternal.isSelected()) {
						valueOrganInternal();
					}
				}
			}
		});

		painelCombo.add(lb_org);
		painelCombo.add(comboOrgao);
		painelCombo.add(lb_inst);
		painelCombo.add(comboInstM);
		painelCombo.add(lb_internal);
		painelCombo.add(comboInternal);
		painelCombo.add(botaoAddNewObject);
		painelCombo.add(botaoRemoveObject);
		painelCombo.add(lb_internal_app);
		painelCombo.add(comboInternalApp);
		
		JPanel painelRadio = new JPanel(new BorderLayout());
    
    	// Target radios for the transform Ok buttons. mudaEscala, mudaTranslacao and mudaRotacao
    	// test organ, then instrument, and treat anything else as internal.
    	JPanel painelCarrega1 = new JPanel( new GridLayout(3,1) );
    	    	
		jRadioOrg = new JRadioButton("\ufffdrg\ufffdo", true);
		jRadioInstM = new JRadioButton("Instrumento M\ufffddico", false);
		jRadioOrganInternal = new JRadioButton("\ufffdrg\ufffdo Internal", false);
		// Stays disabled until comboInternalApp has a real selection.
		jRadioOrganInternal.setEnabled(false);
		
		jRadioOrg.addActionListener(rdListener);
		jRadioInstM.addActionListener(rdListener);
		jRadioOrganInternal.addActionListener(rdListener);
		ButtonGroup radioGroup = new ButtonGroup();
		radioGroup.add(jRadioOrg);
		radioGroup.add(jRadioInstM);
		radioGroup.add(jRadioOrganInternal);
    	
		painelCarrega1.add( jRadioOrg );
		painelCarrega1.add( jRadioInstM );
		painelCarrega1.add( jRadioOrganInternal );
		
		painelRadio.add(new JLabel("             "), BorderLayout.WEST);
		painelRadio.add( painelCarrega1 , BorderLayout.CENTER );
		
    	// Scale, translation and rotation rows, each with a null layout and its Ok button at x
    	// 360.
    	JPanel painelParametrosTrans = new JPanel( new GridLayout(3,1));
		  
    	
    	JPanel painelEscala = new JPanel();
    	painelEscala.setLayout(null);

		JLabel jLescala = new JLabel("Scale");
		jLescala.setBounds(10,4,80,20);
		painelEscala.add(jLescala);
		
	    JLabel xRotuloEscala = new JLabel("X:");
		xRotuloEscala.setBounds(100,4,15,20);
		painelEscala.add(xRotuloEscala);

		// A scale of 1.0 on each axis leaves the object unscaled; limparValores writes the same
		// values back.
		xTextoEscala = new JTextField(2);
		xTextoEscala.setText("1.0");
		xTextoEscala.setBounds(117,4,40,20);
		xTextoEscala.setToolTipText("Enter value for x");
		painelEscala.add(xTextoEscala);
    				
		JLabel yRotuloEscala = new JLabel("Y:");
		yRotuloEscala.setBounds(165,4,15,20);
		painelEscala.add(yRotuloEscala);
				
		yTextoEscala = new JTextField(2);
		yTextoEscala.setText("1.0");
		yTextoEscala.setBounds(182,4,40,20);
		yTextoEscala.setToolTipText("Enter value for y");
		painelEscala.add(yTextoEscala);
    				
		JLabel zRotuloEscala = new JLabel("Z:");
		zRotuloEscala.setBounds(230,4,15,20);
		painelEscala.add(zRotuloEscala);
		
		zTextoEscala = new JTextField(2);
		zTextoEscala.setText("1.0");
		zTextoEscala.setBounds(247,4,40,20);
		zTextoEscala.setToolTipText("Enter value for z");
		painelEscala.add(zTextoEscala);		
		
		JButton botaoEscala = new JButton("Ok");
		botaoEscala.setBounds(360,4,50,20);
		botaoEscala.setToolTipText("Change scale value");
		painelEscala.add(botaoEscala);
		
		botaoEscala.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt){
				// Applies the three scale fields to the current target through mudaEscala.
				mudaEscala();
			}
		});
    	
    	
    	JPanel painelTranslacao = new JPanel();
		painelTranslacao.setLayout(null);
		      
		JLabel jLtrans = new JLabel("Translation");
	    
	    JLabel xRotuloTransalacao = new JLabel("X:");
	    
		// Translation defaults to 0.0 on every axis.
		xTextoTransalacao = new JTextField(2);
		xTextoTransalacao.setText("0.0");
		xTextoTransalacao.setToolTipText("Enter value for x");
	    
	    JLabel yRotuloTransalacao = new JLabel("Y:");
	    
		yTextoTransalacao = new JTextField(2);
		yTextoTransalacao.setText("0.0");
		yTextoTransalacao.setToolTipText("Enter value for y");
	    
	    JLabel zRotuloTransalacao = new JLabel("Z:");
	    
		zTextoTransalacao = new JTextField(2);
		zTextoTransalacao.setText("0.0");
		zTextoTransalacao.setToolTipText("Enter value fora z");
	    
	    JButton botaoTransalacao = new JButton("Ok");
	    botaoTransalacao.setToolTipText("Change translation value");
	    
	    // Uses the scale row's columns, moved down to y 8.
	    jLtrans.setBounds(10,8,80,20);
		xRotuloTransalacao.setBounds(100,8,15,20);
		xTextoTransalacao.setBounds(117,8,40,20);     
		yRotuloTransalacao.setBounds(165,8,15,20);
		yTextoTransalacao.setBounds(182,8,40,20);     
		zRotuloTransalacao.setBounds(230,8,15,20);
		zTextoTransalacao.setBounds(247,8,40,20);  
		botaoTransalacao.setBounds(360,8,50,20);
		
	    painelTranslacao.add(jLtrans);
		painelTranslacao.add(xRotuloTransalacao);
	    painelTranslacao.add(xTextoTransalacao);
		painelTranslacao.add(yRotuloTransalacao);
		painelTranslacao.add(yTextoTransalacao);
		painelTranslacao.add(zRotuloTransalacao);
	    painelTranslacao.add(zTextoTransalacao);
		painelTranslacao.add(botaoTransalacao );
		
		botaoTransalacao.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt){
				mudaTranslacao();
			}
		});
		
		
		JPanel painelRotacao = new JPanel();
		painelRotacao.setLayout(null);
	      		    
		JLabel jLrot = new JLabel("Rotation");
	    
	    JLabel aRotuloRotacao = new JLabel("A:");
		
		// The angle of the axis-angle rotation, in radians as AxisAngle4d takes it. For example,
		// 1.5708 turns the object about a quarter turn around the axis typed in X, Y and Z.
		aTextoRotacao = new JTextField(2);
		aTextoRotacao.setText("0.0");
		aTextoRotacao.setToolTipText("Enter angle value");
	    
	    JLabel xRotuloRotacao = new JLabel("X:");
		
		xTextoRotacao = new JTextField(2);
		xTextoRotacao.setText("0.0");
		xTextoRotacao.setToolTipText("Enter value for x");
		
	    JLabel yRotuloRotacao = new JLabel("Y:");
		
		yTextoRotacao = new JTextField(2);
		yTextoRotacao.setText("0.0");
		yTextoRotacao.setToolTipText("Enter value for y");
		
	    JLabel zRotuloRotacao = new JLabel("Z:");
		
		zTextoRotacao = new JTextField(2);
		zTextoRotacao.setText("0.0");
		zTextoRotacao.setToolTipText("Enter value for z");
	    
	    JButton botaoRotacao = new JButton("Ok");
	    botaoRotacao.setToolTipText("Change rotation the object");
	    
	    // The axis components share the scale row's columns, and the angle takes the extra column
	    // at x 312.
	    jLrot.setBounds(10,12,80,20);
		xRotuloRotacao.setBounds(100,12,15,20);
		xTextoRotacao.setBounds(117,12,40,20);     
		yRotuloRotacao.setBounds(165,12,15,20);
		yTextoRotacao.setBounds(182,12,40,20);     
		zRotuloRotacao.setBounds(230,12,15,20);
		zTextoRotacao.setBounds(247,12,40,20);     
		aRotuloRotacao.setBounds(295,12,15,20);
		aTextoRotacao.setBounds(312,12,40,20);  
		botaoRotacao.setBounds(360,12,50,20);
		
    	painelRotacao.add(jLrot);
    	painelRotacao.add(xRotuloRotacao);
    	painelRotacao.add(xTextoRotacao);
		painelRotacao.add(yRotuloRotacao);
		painelRotacao.add(yTextoRotacao);
		painelRotacao.add(zRotuloRotacao);
		painelRotacao.add(zTextoRotacao);
		painelRotacao.add(aRotuloRotacao);
		painelRotacao.add(aTextoRotacao);
		painelRotacao.add(botaoRotacao );
    	
		botaoRotacao.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt){
				mudaRotacao();
			}
		});
    			   	
		painelParametrosTrans.add( painelEscala );
    	painelParametrosTrans.add( painelTranslacao);    	
    	painelParametrosTrans.add( painelRotacao );    	
    	
    	    	
    	// The target radios sit to the left of the three transform rows, and the combos to the
    	// left of both.
    	JPanel painelCarrega2 = new JPanel(new BorderLayout());
    	    	
    	painelCarrega2.add(painelRadio, BorderLayout.WEST);
    	painelCarrega2.add(painelParametrosTrans, BorderLayout.CENTER);
    	    	    	    	
    	painelCarrega.add( painelCombo, BorderLayout.WEST );
    	painelCarrega.add( painelCarrega2 , BorderLayout.CENTER );
    	
		// This tab holds only two radios, and their actions go to rdListener.
		JPanel painelImagensReais = new JPanel(new BorderLayout());
    	JPanel painelOR = new JPanel(new GridLayout(2,1));
    	JRadioButton jRadioSN = new JRadioButton("Create new Object", true);
		JRadioButton jRadioAS = new JRadioButton("Open Object", false);
    	jRadioSN.addActionListener(rdListener);
		jRadioAS.addActionListener(rdListener);
		ButtonGroup radioGroupCBO = new ButtonGroup();
		radioGroupCBO.add(jRadioSN);
		radioGroupCBO.add(jRadioAS);
    	painelOR.add( jRadioSN );
    	painelOR.add( jRadioAS );
    	painelImagensReais.add( painelOR, BorderLayout.WEST );
    	jt.addTab("Real Objects", painelImagensReais );
    					        		
		// Deformation, collision and stereo sections side by side. A GridLayout with a non-zero
		// row count ignores its column count, so one row holds all three panels.
		JPanel painelFunc = new JPanel(new GridLayout(1,2));
		
		JPanel painelFunc1 = new JPanel(new BorderLayout());
		JPanel painelDef = new JPanel(new BorderLayout());
		jCheckBoxDeform = new JCheckBox("Deforma\ufffd\ufffdo");
		painelDef.add(jCheckBoxDeform,BorderLayout.NORTH);
		// The only deformation method, alone in its group; only the checkbox switches deformation
		// on or off.
		jRadioMS = new JRadioButton("Mass Spring", true);
		ButtonGroup radioGroupD = new ButtonGroup();
		radioGroupD.add(jRadioMS);
    	painelDef.add( jRadioMS, BorderLayout.BEFORE_LINE_BEGINS );
    	painelFunc1.add(painelDef,BorderLayout.WEST);
		
		JPanel painelParDef = new JPanel();
		JLabel forca;
		JLabel cte_mola;
		JLabel massa;
		JLabel damping;
		
		painelParDef.setLayout(null);
			    		    
		forca = new JLabel(" Forca (x, y, z) ");
		forca.setBounds(10,2,80,20);
		painelParDef.add(forca);
		
		// These defaults match limparValores: force (3, 0, 0), spring constant 0.3, mass 300 and
		// damping 0.7.
		jTextFieldForca_x = new JTextField(2);
		jTextFieldForca_x.setText("3.0");
		jTextFieldForca_x.setBounds(92,2,30,20);
	    painelParDef.add(jTextFieldForca_x);
	    
		jTextFieldForca_y = new JTextField(2);
		jTextFieldForca_y.setText("0.0");
		jTextFieldForca_y.setBounds(126,2,30,20);
	    painelParDef.add(jTextFieldForca_y);
	    
		jTextFieldForca_z = new JTextField(2);
		jTextFieldForca_z.setText("0.0");
		jTextFieldForca_z.setBounds(160,2,30,20);
	    painelParDef.add(jTextFieldForca_z);
	    
		cte_mola = new JLabel("Constante da Mola");
		cte_mola.setBounds(10,26,110,20);
		painelParDef.add(cte_mola);
		
		jTextFieldConst_Mola = new JTextField(2);
		jTextFieldConst_Mola.setText("0.3");
		jTextFieldConst_Mola.setBounds(122,26,30,20);
	    painelParDef.add(jTextFieldConst_Mola);
	    
		massa = new JLabel("Massa");
		massa.setBounds(10,50,80,20);
		painelParDef.add(massa);
		
		jTextFieldMassa = new JTextField(4);
		jTextFieldMassa.setText("300.0");
		jTextFieldMassa.setBounds(92,50,40,20);
	    painelParDef.add(jTextFieldMassa);
		    
	    damping = new JLabel("Damping");
	    damping.setBounds(10,76,80,20);
        painelParDef.add(damping);
		
	    jTextFieldDamping = new JTextField(2);
	    jTextFieldDamping.setText("0.7");
	    jTextFieldDamping.setBounds(92,76,30,20);
	    painelParDef.add(jTextFieldDamping);
	    painelFunc1.add(painelParDef,BorderLayout.CENTER);
	    
	    painelFunc.add(painelFunc1);
		
	    JPanel painelFunc2 = new JPanel(new BorderLayout());
		JPanel painelCollision = new JPanel(new BorderLayout());
		jCheckBoxCollision = new JCheckBox("Detec\ufffd\ufffdo de Colis\ufffdo");
		painelCollision.add(jCheckBoxCollision,BorderLayout.NORTH);
		// Octree is the default. carregaAplicacao selects the stored method and falls back to
		// CNova for any value other than OCTREE or CJAVA.
		jRadioOctree = new JRadioButton("Octree", true);
		jRadioCJava = new JRadioButton("Colis\ufffdo do Java", false);
		jRadioCNova = new JRadioButton("Colis\ufffdo Nova", false);
		ButtonGroup radioGroupCD = new ButtonGroup();
		radioGroupCD.add(jRadioOctree);
		radioGroupCD.add(jRadioCJava);
		radioGroupCD.add(jRadioCNova);
    	painelCollision.add( jRadioOctree, BorderLayout.BEFORE_LINE_BEGINS);
    	painelCollision.add( jRadioCJava,BorderLayout.CENTER );
    	painelCollision.add( jRadioCNova, BorderLayout.AFTER_LINE_ENDS );
		painelFunc2.add(painelCollision,BorderLayout.WEST);

		JPanel painelParDC = new JPanel();
		JLabel DistEuc;
		
		painelParDC.setLayout(null);
			    		    
		DistEuc = new JLabel("Dist\ufffdncia Euclidiana");
		DistEuc.setBounds(10,2,115,20);
		painelParDC.add(DistEuc);
		
		// salvarOctree copies this field into dist.
		jTextFieldDistEuc = new JTextField(2);
		jTextFieldDistEuc.setText("0.001");
		jTextFieldDistEuc.setBounds(127,2,40,20);
	    painelParDC.add(jTextFieldDistEuc);
	    painelFunc2.add(painelParDC);
	    
	    painelFunc.add(painelFunc2, BorderLayout.CENTER);
	    
	    JPanel painelFunc3 = new JPanel(new BorderLayout());
	    JPanel painelEstereo = new JPanel(new BorderLayout());
		jCheckBoxEstereo = new JCheckBox("Estereoscopia");
		painelEstereo.add(jCheckBoxEstereo,BorderLayout.NORTH);
		jRadioEstereo = new JRadioButton("Anaglifo", true);
		ButtonGroup radioGroupES = new ButtonGroup();
		radioGroupES.add(jRadioEstereo);
    	painelEstereo.add( jRadioEstereo);
    	painelFunc3.add(painelEstereo, BorderLayout.WEST);
    	
		JPanel painelParEst = new JPanel();
		JLabel paralaxe ;
		
		painelParEst.setLayout(null);
			    		    
		paralaxe = new JLabel("Paralaxe");
		paralaxe.setBounds(10,2,60,20);
		painelParEst.add(paralaxe);
		
		jTextFieldParalaxe = new JTextField(2);
		jTextFieldParalaxe.setText("0.017");
		jTextFieldParalaxe.setBounds(72,2,40,20);    
	    painelParEst.add(jTextFieldParalaxe);
	    
	    JButton bSalvarFunc = new JButton("Salvar");
	    bSalvarFunc.setBounds(142,2,90,20);    
		painelParEst.add(bSalvarFunc);
		
		// One Salvar covers all three sections. A field that does not parse throws
		// NumberFormatException out of this listener, and fields parsed before it keep their new
		// values: a bad damping leaves force and mass saved, while distance and parallax stay
		// unchanged.
		bSalvarFunc.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt){
				salvarDef();
				salvarOctree();
				salvarParalaxe();
			}
		});
		
	    JButton bCancelaParalaxe = new JButton("Cancelar");
		bCancelaParalaxe.setBounds(142,22,90,20);    
		
		bCancelaParalaxe.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
			// Restores the fields from the saved values, which drops unsaved edits.
			cancelarAlteracoes();
			}
		});
		
		// This label gets no bounds under the null layout, so it takes no visible space.
		painelParEst.add(new JLabel("                       "));
		
		painelParEst.add(bCancelaParalaxe);
	    painelFunc3.add(painelParEst, BorderLayout.CENTER);
	    
	    painelFunc.add(painelFunc3);
	    jt.addTab("Functionalities", painelFunc);
	    
	    

		JPanel painelPrincipalDisp = new JPanel();
		JPanel painelDisp1 = new JPanel();
		JPanel painelDisp2 = new JPanel();
		
		// Each pair is its own group, so one of keyboard or glove and one of mouse or haptic stays
		// selected. These panels keep JPanel's default FlowLayout, which ignores the BorderLayout
		// constraints passed to add.
		jRadioTeclado = new JRadioButton("Teclado", true);
		jRadioLuvaDados = new JRadioButton("Luva de Dados", false);
		ButtonGroup radioGroupDevices1 = new ButtonGroup();
		radioGroupDevices1.add(jRadioTeclado);
		radioGroupDevices1.add(jRadioLuvaDados);
    	painelDisp1.add(jRadioTeclado,BorderLayout.BEFORE_LINE_BEGINS);
    	painelDisp1.add(jRadioLuvaDados,BorderLayout.SOUTH );
    	
		jRadioMouse = new JRadioButton("Mouse", true);
		jRadioHaptico = new JRadioButton("Dispositivo H\ufffdptico", false);
		ButtonGroup radioGroupDevices2 = new ButtonGroup();
		radioGroupDevices2.add(jRadioMouse);
		radioGroupDevices2.add(jRadioHaptico);
    	painelDisp2.add(jRadioMouse,BorderLayout.BEFORE_LINE_BEGINS);
    	painelDisp2.add(jRadioHaptico,BorderLayout.SOUTH );
    	
    
    	painelPrincipalDisp.add(painelDisp1, BorderLayout.WEST);
    	painelPrincipalDisp.add(painelDisp2, BorderLayout.SOUTH);
    	    	    	
    	jt.addTab("Devices", painelPrincipalDisp);
    	
	    
	    // Color radios and lighting checkboxes. Their text comes from the enums' getLabel, and
	    // generateCode writes that same text into the generated constructor.
	    JPanel painelRea = new JPanel(new BorderLayout());
	    JPanel painelR = new JPanel();
	    
	    groupCor = new ButtonGroup();
	    
	    lblCor = new JLabel();
	    rdbClara = new JRadioButton();
	    rdbMorena = new JRadioButton();
	    rdbNegra = new JRadioButton();
	    lblIluminacao = new JLabel();
	    ckbAmbiente = new JCheckBox();
	    ckbDirecional = new JCheckBox();
	    ckbRefletora = new JCheckBox();
	    ckbPontual = new JCheckBox();
	    
	    groupCor.add(rdbClara);
	    groupCor.add(rdbMorena);
	    groupCor.add(rdbNegra);
	    
	    lblCor.setText("Cor:");
	    lblIluminacao.setText("Ilumina\ufffd\ufffdo:");
	    
	    rdbClara.setText(ColorEnum.WHITE.getLabel());
	    rdbMorena.setText(ColorEnum.BROWN.getLabel());
	    rdbNegra.setText(ColorEnum.BLACK.getLabel());
	    
	    ckbAmbiente.setText(LightingEnum.AMBIENCE.getLabel());
	    ckbDirecional.setText(LightingEnum.DIRECTIONAL.getLabel());
	    ckbRefletora.setText(LightingEnum.REFLECTIVE.getLabel());
	    ckbPontual.setText(LightingEnum.PUNCTUAL.getLabel());
	    
	    painelR.add(lblCor);
	    painelR.add(rdbClara);
	    painelR.add(rdbMorena);
	    painelR.add(rdbNegra);
	    
	    JPanel painelBotaoR = new JPanel();
	    painelBotaoR.add(lblIluminacao);
	    painelBotaoR.add(ckbAmbiente);
	    painelBotaoR.add(ckbDirecional);
	    painelBotaoR.add(ckbRefletora);
	    painelBotaoR.add(ckbPontual);
	    
	    // Lighting row at the top, color row at the bottom.
	    painelRea.add(painelR, BorderLayout.PAGE_END);
	    painelRea.add(painelBotaoR, BorderLayout.PAGE_START);

	    jt.addTab("Realism", painelRea);
	    
	    JPanel painelCook = new JPanel(new BorderLayout());
    	JPanel painelCB = new JPanel(new GridLayout(3,1));
    	jRadioCB = new JRadioButton("CookBook", true);
		jRadioJDoc = new JRadioButton("JavaDoc", false);
		jRadioDC = new JRadioButton("Diagrama de Classes", false);
    	jRadioCB.addActionListener(rdListener);
		jRadioJDoc.addActionListener(rdListener);
		jRadioDC.addActionListener(rdListener);
    	radioGroup.add(jRadioCB);
		radioGroup.add(jRadioJDoc);
		radioGroup.add(jRadioDC);
    	painelCB.add( jRadioCB );
    	painelCB.add( jRadioJDoc );
    	painelCB.add( jRadioDC );
    	
    	JPanel painelBotaoCB = new JPanel();
		painelBotaoCB.setLayout(null);
		
		JButton bVisualizar = new JButton("Visulalizar");
		bVisualizar.setBounds(20, 40, 100, 20);
		
		bVisualizar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// getSelectedObjects returns null for an unselected button. The three radios share
				// one button group, so at most one document opens per click, through
				// abrirAplicativo.
				Object tipoObjCB[] = jRadioCB.getSelectedObjects();
				if (tipoObjCB != null){
					abrirAplicativo("C:\\HDExterno\\Disserta\ufffd\ufffdoVers\ufffdesFinais\\cookbook.pdf");
				}
				Object tipoObjJDoc[] = jRadioJDoc.getSelectedObjects();
				if (tipoObjJDoc != null){
					abrirAplicativo("F:\\Disserta\ufffd\ufffdoVers\ufffdesFinais\\finalAlterado2202\\ViMeTF15\\FenvoTia\\docs\\index.html");
				}
				Object tipoObjDC[] = jRadioDC.getSelectedObjects();
				if (tipoObjDC != null){
					abrirAplicativo("F:\\Disserta\ufffd\ufffdoVers\ufffdesFinais\\DiagramadeClassesFenvoTia.pdf");
				}
			}
		});
		painelBotaoCB.add(bVisualizar);
    	
    	painelCook.add(painelCB,BorderLayout.WEST);
    	painelCook.add(painelBotaoCB, BorderLayout.CENTER);

    	jt.addTab("Documentation", painelCook);

    	
		// Database tab: the object list and New at the top, the edit form in the center, Create at
		// the bottom.
		JPanel panelBD = new JPanel(new BorderLayout());

		JPanel painelComboTipo = new JPanel(new GridLayout(3,1));
    	// Organ is preselected for a new record.
    	jRadioTo = new JRadioButton("\ufffdrg\ufffdo", true);
		jRadioTi = new JRadioButton("Instrumento", false);
		jRadioTinternal = new JRadioButton("Interno", false);
    	jRadioTo.addActionListener(rdListener);
		jRadioTi.addActionListener(rdListener);
		jRadioTinternal.addActionListener(rdListener);
		ButtonGroup radioGroupT = new ButtonGroup();
		radioGroupT.add(jRadioTo);
		radioGroupT.add(jRadioTi);
		radioGroupT.add(jRadioTinternal);
    	painelComboTipo.add( jRadioTo );
    	painelComboTipo.add( jRadioTi );
    	painelComboTipo.add( jRadioTinternal );
				
		
		// Three rows: description, image path with its chooser button, and format.
		JPanel painelDescBot = new JPanel(new GridLayout(3,1));
		
		JPanel painelDesc =  new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel painelBot =  new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel  painelFormat =  new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel botao =  new JPanel(new FlowLayout(FlowLayout.CENTER));
		
		jLabelDescricao = new JLabel("Descricao");
		// FlowLayout replaces these bounds, so the text fields' column counts decide their width.
		jLabelDescricao.setBounds(20,2,80,20);
		jTextFieldDescription = new JTextField(50);
		jTextFieldDescription.setBounds(104,2,400,20);
		painelDesc.add(jLabelDescricao);
		painelDesc.add(jTextFieldDescription);
		painelDescBot.add(painelDesc);
		
		jButtonImagem = new JButton("Imagem");
		jButtonImagem.setBounds(20,2,80,20);
		// Like the other buttons on this tab, this one uses a mouse listener, so the handler runs
		// on a mouse press and not on keyboard activation.
		jButtonImagem.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				jButtonImagemMousePressed(evt);
			}
		
		});
		
		jTextFieldImage = new JTextField(50);
		jTextFieldImage.setBounds(104,2,400,20);
		painelBot.add(jButtonImagem);
		painelBot.add(jTextFieldImage);
	    
	    painelDescBot.add(painelBot);
	    
		jLabelFormat = new JLabel("Formato");
		jLabelFormat.setBounds(20,2,80,20);
	    // Formats come from FileTypeEnum.formats. The selection is read as text and mapped back
	    // with FileTypeEnum.getEnum on create and save.
	    dbListFormat = new JComboBox(FileTypeEnum.formats());
	    dbListFormat.setMaximumRowCount(3);
	    Scrollbar scrollDBListFormat = new Scrollbar(Scrollbar.VERTICAL);
	    scrollDBListFormat.setVisibleAmount(3);
	    dbListFormat.add(scrollDBListFormat);
	    dbListFormat.addItemListener(
				new ItemListener() {
					public void itemStateChanged(ItemEvent event) {
					}
				});
	    
	    painelFormat.add(jLabelFormat);
	    painelFormat.add(dbListFormat);
	    painelDescBot.add(painelFormat);
	    
		
		// New, Create, Save and Remove. Create starts visible and Save and Remove hidden, which is
		// the mode for a new record.
		jButtonNovo = new JButton();
		botao.add(jButtonNovo);
		jButtonNovo.setText("Novo");
		
		jButtonNovo.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				jButtonNewMousePressed(evt);
			}
		});
		
		jButtonCreate = new JButton();
		jButtonCreate.setText("Criar");
		jButtonCreate.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				jButtonCreateMousePressed(evt);
			}
		});
		botao.add(jButtonCreate);
		
		jButtonSave = new JButton();
		botao.add(jButtonSave);
		jButtonSave.setText("Salvar");
		jButtonSave.setVisible(false);
		
		jButtonSave.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				jButtonSaveMousePressed(evt);
			}
		});
		
		
		jButtonRemove = new JButton();
		botao.add(jButtonRemove);
		jButtonRemove.setText("Remover");
		jButtonRemove.setVisible(false);
		
		jButtonRemove.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent evt) {
				jButtonRemoveMousePressed(evt);
			}
		});
	    
		JPanel panelObjects = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panelObjects.add(jButtonNovo);
		// Reading the object list can fail with SQLException. In that case dbListObject is neither
		// created nor added, and the tab opens without it.
		try {
			JLabel labelOrgan = new JLabel("Objects");
			panelObjects.add(labelOrgan);
			// findObjectDescription(null) supplies the list. Its first entry means a new record,
			// which is how selectObject treats index 0.
			dbListObject = new JComboBox(ap.findObjectDescription(null));
			dbListObject.setMaximumRowCount(3);
	    Scrollbar scrollDBListObjects = new Scrollbar(Scrollbar.VERTICAL);
    	scrollDBListObjects.setVisibleAmount(3);
    	dbListObject.add(scrollDBListObjects);
    	// Runs for each item event and reads the current selection, switching the form between
    	// editing that object and creating a new one.
    	dbListObject.addItemListener(
			new ItemListener() {
				public void itemStateChanged(ItemEvent event) {
					try {
						selectObject();
					} catch (SQLException e) {
						JOptionPane.showMessageDialog(null,
								"Error occur while accessing database.",
								"Error", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
    	panelObjects.add(dbListObject);
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(null,
					"Error occur while getting objects.",
					"Error", JOptionPane.ERROR_MESSAGE);
		}
	    
		panelDBEdit = new JPanel(new BorderLayout());
		panelDBEdit.add(painelComboTipo, BorderLayout.WEST);
		panelDBEdit.add(painelDescBot, BorderLayout.CENTER);
		
		JPanel panelButtonEdit = new JPanel(new FlowLayout());
		// Adding Save and Remove here takes them out of the bottom panel they were added to
		// earlier, because a component has only one parent.
		panelButtonEdit.add(jButtonSave);
		panelButtonEdit.add(jButtonRemove);
		panelDBEdit.add(panelButtonEdit, BorderLayout.SOUTH);
		
		panelBD.add(panelObjects, BorderLayout.NORTH);
		panelBD.add(panelDBEdit, BorderLayout.CENTER);
		panelBD.add(botao, BorderLayout.SOUTH);
		
		jt.addTab("Database", panelBD);
		
		// The canvas goes to the center of the BorderLayout and takes the space the tabs leave.
		container.add(jt, BorderLayout.NORTH);
		container.add(c);
		// One universe and locale for the session. The view branch and the background are added
		// now, and each loaded object later as its own BranchGroup.
		u = new VirtualUniverse();
		myLocale = new Locale(u);
		myLocale.addBranchGraph(this.buildViewBranch(c));
		BranchGroup brbg = new BranchGroup();
		// The background color (0.4, 0.4, 1.0) applies only while the view is inside this sphere
		// of radius 100 around the origin.
		BoundingSphere bounds = new BoundingSphere(new Point3d(0.0,0.0,0.0), 100.0);
		Color3f bgColor = new Color3f(0.4f,0.4f,1.0f);
		Background backg = new Background(bgColor);
		backg.setApplicationBounds(bounds);
		brbg.addChild(backg);
		myLocale.addBranchGraph(brbg);		
		
		// Loader, Real Objects and Functionalities stay locked until criaNova or carregaAplicacao
		// unlocks them.
		jt.setEnabledAt(1, false);
		jt.setEnabledAt(2, false);
		jt.setEnabledAt(3, false);
		
		// Creates the empty organs map and keyOrgans list and sets forca and the other saved
		// values. salvarDef writes into forca, so this has to run before any Salvar.
		limparValores();
				
		// The frame is shown, sized to 1024 by 728, then maximized.
		setVisible(true);
		setSize(1024,728);
		setExtendedState( JFrame.MAXIMIZED_BOTH );
	}
	
	/**
	 * Removes the internal organ selected in comboInternalApp from the scene and from the shared
	 * collections, then moves its name back to comboInternal.
	 */
	protected void removeOrganInternal() {
		String description = (String) comboInternalApp.getSelectedItem();
		// The entry is removed only when organs holds it with a BranchGroup. Detaching relies on
		// the ALLOW_DETACH capability set in carregaOrgao, and the key leaves both organs and
		// keyOrgans, so saving and generation no longer see it.
		if (keyOrgans.size() > 0 && organs.get(description) != null && organs.get(description).getBranchGroup() != null) {
			organs.get(description).getBranchGroup().detach();
			organs.remove(description);
			keyOrgans.remove(description);
		}
		// Selecting index 0 before removeItem keeps the removed name from being selected. Through
		// the combo's listener, the reset also disables the remove button and the internal radio
		// and reselects the organ radio.
		comboInternalApp.setSelectedIndex(0);
		comboInternalApp.removeItem(description);
		comboInternal.addItem(description);
	}
	
	protected void addInternalOrgan() {
		// Index 0 is the placeholder entry, so nothing is loaded.
		if (comboInternal.getSelectedIndex() == 0) {
			return;
		}
		String description = (String) comboInternal.getSelectedItem();
		addInternalOrgan(description);
	}
	
	/**
	 * Loads one internal organ by description and returns its view, or null when loading fails.
	 * carregaAplicacao applies saved transforms to the returned view.
	 */
	protected ObjectView addInternalOrgan(String description) {

		ObjectView objectView = null;
		String nome_arquivo = "";
		try {
			nome_arquivo = ap.pathImage(description);
			// An empty stored path becomes an exception so that it takes the same error path as a
			// failed load: a message and the combo reset to index 0.
			if (nome_arquivo.equalsIgnoreCase("")) {
				throw new Exception("Invalid Path");
			}
			FileTypeEnum format = ap.fileType(description);
			// Internal organs never get the RESIZE flag; loadObject sets it only for instruments
			// loaded through ObjLoader.
			BranchGroup bgAux = load(nome_arquivo, ObjectTypeEnum.INTERNAL, format).getSceneGroup();
			// The first child of the loaded group must be a Shape3D, or the cast throws and the
			// error path runs. A new Shape3D is built from its geometry and appearance because the
			// loaded shape already has a parent, and Java 3D does not let a node join a second
			// group.
			Shape3D temp = (Shape3D) bgAux.getChild(0);
			Shape3D shape = new Shape3D(temp.getGeometry(), temp
					.getAppearance());

			// A view already stored under this description is detached and removed first, so
			// reloading the same name replaces it instead of leaving two copies in the scene.
			if (keyOrgans.size() > 0
					&& organs.get(description) != null
					&& organs.get(description).getBranchGroup() != null) {
				organs.get(description).getBranchGroup()
						.detach();
				organs.remove(description);
				keyOrgans.remove(description);
			}
			objectView = new ObjectView();
			objectView.setPathObject(nome_arquivo);
			objectView.setDescription(description);
			objectView.setFormat(format.getCode());
			objectView.setType(ObjectTypeEnum.INTERNAL.getTypeDBLabel());
			organs.put(description, objectView );
			// addLast keeps internal organs behind the organ, which stays at the head of
			// keyOrgans.
			keyOrgans.addLast(description);
			
			// Builds and attaches the scene branch and stores its groups on objectView, where the
			// transform methods later write.
			carregaOrgao(shape, objectView, format);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			JOptionPane.showMessageDialog(null,
					"Error occurred while loading object", "Error",
					JOptionPane.ERROR_MESSAGE);
			comboInternal.setSelectedIndex(0);
		}
		return objectView;
	}
		
	/**
	 * Static so that generated applications can call Wizard.loadObject with the same arguments,
	 * which generateCode writes. MF files go to MfLoader and every other format to ObjLoader. Only
	 * an instrument loaded through ObjLoader gets ObjectFile.RESIZE, which rescales the model into
	 * the range -1 to 1.
	 */
	public static Object3D loadObject(String pathObject, ObjectTypeEnum typeObject, FileTypeEnum format) throws Exception {
		LoaderObject loaderObject;
		if (format.getCode() == FileTypeEnum.MF.getCode()) {
			loaderObject = new MfLoader();
		} else {
			loaderObject = new ObjLoader();
            if(typeObject.getCode() == ObjectTypeEnum.INSTRUMENT.getCode()){
            	loaderObject.setFlags(ObjectFile.RESIZE);
            }
		}
		return loaderObject.loadObject3D(pathObject);
	}
	
	/**
	 * Returns the Scene of the loaded object for callers that need its scene group.
	 */
	private Scene load(String pathObject, ObjectTypeEnum typeObject, FileTypeEnum format) throws Exception {
		return loadObject(pathObject, typeObject, format).getScene();
	}
	
	/**
	 * Fills the Database tab form from the object chosen in dbListObject, or resets the form to
	 * new-record mode when index 0 is chosen.
	 */
	private void selectObject() throws SQLException {
		String description = "";
		String objectImage = "";
		if (dbListObject.getSelectedIndex() != 0) {
			description = (String) dbListObject.getSelectedItem();
			if (!description.equalsIgnoreCase("")) {
				// If ap.find returns null, a message is shown and the radios and format stay as
				// they were. The form still switches to edit mode below, with an empty image
				// field.
				ObjectTable objectTable = ap.find(description);
				if (objectTable == null) {
					JOptionPane.showMessageDialog(null, "Object not found");
				} else {
					if (objectTable.getType().equalsIgnoreCase(
							ObjectTypeEnum.ORGAN.getTypeDBLabel())) {
						jRadioTo.setSelected(true);
						jRadioTi.setSelected(false);
						jRadioTinternal.setSelected(false);
					} else if (objectTable.getType().equalsIgnoreCase(
							ObjectTypeEnum.INSTRUMENT.getTypeDBLabel())) {
						jRadioTo.setSelected(false);
						jRadioTi.setSelected(true);
						jRadioTinternal.setSelected(false);
					} else {
						// Any type other than organ or instrument is shown as internal. jRadioTo
						// and jRadioTinternal share a button group, so selecting jRadioTinternal
						// last deselects jRadioTo and leaves internal selected.
						jRadioTo.setSelected(true);
						jRadioTi.setSelected(false);
						jRadioTinternal.setSelected(true);
					}
					objectImage = objectTable.getImage();
					// The type radios are locked for an existing object, but
					// jButtonSaveMousePressed still reads the type they hold.
					jRadioTo.setEnabled(false);
					jRadioTi.setEnabled(false);
					jRadioTinternal.setEnabled(false);
					// The stored format code is turned into its enum's extension, and that text is
					// selected in the format combo.
					dbListFormat.setSelectedItem(FileTypeEnum.getEnum(objectTable.getFormat()).getExtension());
				}
				// find, save and remove all key on the description, so it cannot be edited in this
				// mode.
				jTextFieldDescription.setEnabled(false);
				jButtonCreate.setVisible(false);
				jButtonSave.setVisible(true);
				jButtonRemove.setVisible(true);
			}
		} else {
			// Back to new-record mode: everything is unlocked, with organ type and the first
			// format selected.
			jTextFieldDescription.setEnabled(true);
			jButtonCreate.setVisible(true);
			jButtonSave.setVisible(false);
			jButtonRemove.setVisible(false);
			jRadioTo.setEnabled(true);
			jRadioTi.setEnabled(true);
			jRadioTinternal.setEnabled(true);
			jRadioTo.setSelected(true);
			jRadioTi.setSelected(false);
			jRadioTinternal.setSelected(false);
			dbListFormat.setSelectedIndex(0);
		}
		// When index 0 is chosen, description and objectImage are still empty, so both fields are
		// cleared.
		jTextFieldDescription.setText(description);
		jTextFieldImage.setText(objectImage);
	}
	
	
	public static void main(String[] args) {
		// The constructor does all setup and shows the frame.
		new Wizard();
	}
	
	
	/**
	 * Runs a fixed external program with the given document path as its only argument. waitFor
	 * blocks the calling thread until that program exits. Failures to start it or to wait are only
	 * printed to the error stream.
	 */
	private void abrirAplicativo(String caminho){
		Runtime rt = Runtime.getRuntime();
        String callAndArgs[] = { "C:\\Arquivos de programas\\Internet Explorer\\iexplore.exe", caminho };
    	try {
            Process child = rt.exec(callAndArgs);
            child.waitFor();
            System.out.println("Process exit code is: " + child.exitValue());
        } 
        catch (IOException e) { System.err.println("IOException starting process!");}
        catch (InterruptedException e) {System.err.println("Interrupted waiting for process!");}
	}
	
    /**
     * Saves the current application, the views in organs, the instrument and the saved parameter
     * values, plus feature, color and lighting choices read from the widgets. Unsaved
     * Functionalities text is not included.
     */
    public void gravarAplicacao(){
		
		String textEst, textDef, textCol;
		// getSelectedObjects returns null for an unchecked box. The strings become ANAGLIPH or
		// NONE, MASSSPRING or NONE, and for collision NONE or the first selected of OCTREE, CJAVA
		// and CNOVA; carregaAplicacao reads the same strings back.
		Object stereoObj[] = jCheckBoxEstereo.getSelectedObjects();
		if (stereoObj != null) {
			textEst = "ANAGLIPH";
		} else {
			textEst = "NONE";
		}

		Object defVet[] = jCheckBoxDeform.getSelectedObjects();
		if (defVet != null) {
			textDef = "MASSSPRING";
		} else {
			textDef = "NONE";
		}

		Object colVet[] = jCheckBoxCollision.getSelectedObjects();
		if (colVet != null) {
			Object tipoColisao[] = jRadioOctree.getSelectedObjects();
			if (tipoColisao != null) {
				textCol = "OCTREE";
			} else if (jRadioCJava.getSelectedObjects() != null) {
				textCol = "CJAVA";
			} else {
				textCol = "CNOVA";
			}
		} else {
			textCol = "NONE";
		}

		// Later checks win: black overrides brown, and white stays when neither is selected.
		ColorEnum colorEnum = ColorEnum.WHITE;
		if (rdbMorena.isSelected()) {
			colorEnum = ColorEnum.BROWN;
		}
		if (rdbNegra.isSelected()) {
			colorEnum = ColorEnum.BLACK;
		}

		// Every checked light is stored, in the order AMBIENCE, DIRECTIONAL, PUNCTUAL, REFLECTIVE.
		// An empty list is saved as it is, and carregaAplicacao shows an empty list as
		// directional.
		List<LightingEnum> lighting = new ArrayList<LightingEnum>();
		if (ckbAmbiente.isSelected()) {
			lighting.add(LightingEnum.AMBIENCE);
		}
		if (ckbDirecional.isSelected()) {
			lighting.add(LightingEnum.DIRECTIONAL);
		}
		if (ckbPontual.isSelected()) {
			lighting.add(LightingEnum.PUNCTUAL);
		}
		if (ckbRefletora.isSelected()) {
			lighting.add(LightingEnum.REFLECTIVE);
		}

	    // Both paths log a failure and report it in a dialog; only a successful create sets
	    // aberto.
	    if (!aberto) {
	    	try {
				ap.createApplication(organs, keyOrgans, instrument, forca, massa, damping, contantek, dist, paralaxe, textCol, textDef, textEst, applicationName, colorEnum, lighting);
				aberto = true;
			} catch (SQLException e) {
				LOGGER.error("Error while creating app: " + e.getMessage());
				JOptionPane.showMessageDialog(null,"Erro ao gravar aplica\ufffd\ufffdo no banco");
			} catch (Exception e) {
				LOGGER.error("Error while creating app: " + e.getMessage());
				JOptionPane.showMessageDialog(null,"Erro ao gravar aplica\ufffd\ufffdo no banco");
			}
	    }else {
	        try {
				// Edit path for an application that already has a row, after a first save or an
				// Open.
				ap.editApplication(organs, keyOrgans, instrument, forca, massa, damping, contantek, dist, paralaxe, textCol, textDef, textEst, applicationName, colorEnum, lighting);
	        } catch (SQLException e) {
				LOGGER.error("Error while creating app: " + e.getMessage());
				JOptionPane.showMessageDialog(null,"Erro ao gravar aplica\ufffd\ufffdo no banco");
			} catch (Exception e) {
				LOGGER.error("Error while creating app: " + e.getMessage());
				JOptionPane.showMessageDialog(null,"Erro ao gravar aplica\ufffd\ufffdo no banco");
			}
	    }
    }
    
    /**
     * Resets the wizard for another application: it removes every object from the scene, replaces
     * the shared collections, restores default parameters and fields, and deselects the organ and
     * instrument combos.
     */
    public void limparValores(){
    	// Branches are detached before the collections are replaced, because afterwards nothing
    	// here still reaches the old views to take them out of the live scene.
    	if (instrument != null) {
    		if (instrument.getBranchGroup() != null) {
    			instrument.getBranchGroup().detach();
    		}
    		instrument = null;
		}
    	
    	// Only views that still have a BranchGroup are detached; a key whose view is missing is
    	// skipped.
    	if (!keyOrgans.isEmpty()) {
    		ObjectView objectView = null;
    		for (String key : keyOrgans) {
    			objectView = organs.get(key);
    			if (objectView != null && objectView.getBranchGroup() != null) {
    				objectView.getBranchGroup().detach();
    			}
			}
		}
        // New collections replace the old ones in NovaWizard's static fields instead of clearing
        // them.
        organs = new HashMap<String, ObjectView>();
        keyOrgans = new LinkedList<String>();
        // The saved values return to the same defaults the text fields get below, so fields and
        // saved values agree after a reset.
        forca =  new Vector3f(3.0f, 0.0f, 0.0f);
        massa = 300.0f;					
    	damping = 0.7f;
    	contantek = 0.3f;
        dist = 0.001;
        paralaxe = 0.017f;
		xTextoEscala.setText("1.0");
		yTextoEscala.setText("1.0");
		zTextoEscala.setText("1.0");
		xTextoTransalacao.setText("0.0");
		yTextoTransalacao.setText("0.0");
		zTextoTransalacao.setText("0.0");
		aTextoRotacao.setText("0.0");
		xTextoRotacao.setText("0.0");
		yTextoRotacao.setText("0.0");
		zTextoRotacao.setText("0.0");
		jTextFieldForca_x.setText("3.0");
		jTextFieldForca_y.setText("0.0");
		jTextFieldForca_z.setText("0.0");
		jTextFieldConst_Mola.setText("0.3");
		jTextFieldMassa.setText("300.0");
		jTextFieldDamping.setText("0.7");
		jTextFieldDistEuc.setText("0.001");
		jTextFieldParalaxe.setText("0.017");
		// The feature boxes are cleared and Octree is reselected; color and lighting choices are
		// left as they are.
		jCheckBoxEstereo.setSelected(false);
		jCheckBoxDeform.setSelected(false);
		jCheckBoxCollision.setSelected(false);
		jRadioOctree.setSelected(true);
	
		// Selecting index 0 fires the combo listeners only when the index changes. The collections
		// are already empty and instrument is null, so carregaObjeto finds nothing to detach.
		// Selecting jRadioOrg makes the organ the transform target again.
		comboOrgao.setSelectedIndex(0);
		comboInstM.setSelectedIndex(0);
		jRadioOrg.setSelected(true);
	}
    
    /**
     * Opens a small window that lists the saved applications for carregaAplicacao.
     */
    public void abrirAplicacao(){
    	// A null list stops here and no window opens.
    	apps = ap.Aplicacoes();
    	
    	if(apps == null){
    		return;
    	}
    	
    	// Its Abrir button calls carregaAplicacao, which disposes this window after a successful
    	// load.
    	jAbrir = new JFrame("Abrir");
    	Container cAbrir = jAbrir.getContentPane();
		cAbrir.setLayout(new FlowLayout());
		
		cApps = new JComboBox(apps);
		cApps.setMaximumRowCount(5);
		JButton btCarrega = new JButton("Abrir");
		
		btCarrega.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				carregaAplicacao();
			}
		});
		
		cAbrir.add(cApps);
		cAbrir.add(btCarrega);
		
		jAbrir.setSize(400,100);
		jAbrir.setVisible(true);		
		// Closing this window disposes it without affecting the wizard.
		jAbrir.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    }
    
    
    /**
     * Parses the maintenance window's fields into the m-prefixed values. It needs carregaManut to
     * have built the window and carregaAplicacaoManut to have created the vectors, or the first
     * access throws NullPointerException. A field that does not parse throws NumberFormatException
     * and leaves the later values unchanged.
     */
    @Deprecated
    public void gravarAplicacaoManut(){
    	
    	textDef.getText();
    	texDC.getText();
    	textEst.getText();
    	texNomeApp.getText();
    	
    	meo.x = Double.parseDouble(xTextoEscalao.getText());
		meo.y = Double.parseDouble(yTextoEscalao.getText());
		meo.z = Double.parseDouble(zTextoEscalao.getText());
		mto.x = Double.parseDouble(xTextoTransalacaoo.getText());
		mto.y = Double.parseDouble(yTextoTransalacaoo.getText());
		mto.z = Double.parseDouble(zTextoTransalacaoo.getText());
		mro.x = Double.parseDouble(xTextoRotacaoo.getText());
		mro.y = Double.parseDouble(yTextoRotacaoo.getText());
		mro.z = Double.parseDouble(zTextoRotacaoo.getText());
		mro.angle = Double.parseDouble(aTextoRotacaoo.getText());
					
    	mei.x = Double.parseDouble(xTextoEscalai.getText());
    	mei.y = Double.parseDouble(yTextoEscalai.getText());
    	mei.z = Double.parseDouble(zTextoEscalai.getText());
		mti.x = Double.parseDouble(xTextoTransalacaoi.getText());
		mti.y = Double.parseDouble(yTextoTransalacaoi.getText());
		mti.z = Double.parseDouble(zTextoTransalacaoi.getText());
		mri.x = Double.parseDouble(xTextoRotacaoi.getText());
		mri.y = Double.parseDouble(yTextoRotacaoi.getText());
		mri.z = Double.parseDouble(zTextoRotacaoi.getText());											
		mri.angle = Double.parseDouble(aTextoRotacao.getText());
    
    	mforca.x = Float.parseFloat(jTextFieldForca_x.getText());
    	mforca.y = Float.parseFloat(jTextFieldForca_y.getText());
    	mforca.z = Float.parseFloat(jTextFieldForca_z.getText());
    	mmassa = Float.parseFloat(jTextFieldMassa.getText());
    	mdamping = Float.parseFloat(jTextFieldDamping.getText());
    	mcontantek = Float.parseFloat(jTextFieldConst_Mola.getText());
    	mdist = Double.parseDouble(jTextFieldDistEuc.getText());    
    	mparalaxe = Float.parseFloat(jTextFieldParalaxe.getText());
    	
    }
   
    /**
     * Fills the maintenance window for the name chosen in cAppBd. The vectors are created fresh
     * and the parameter arrays and string buffers start empty, so the fields show zeros, empty
     * texts and force (3, 0, 0). The name field gets the chosen name, which excluirAppManut later
     * deletes by.
     */
    @Deprecated
    public void carregaAplicacaoManut(){
    	System.out.println("selecionado: " + cAppBd.getSelectedItem());
    	String appAbrir = (String)cAppBd.getSelectedItem();

    	float[] fparams = new float[5];
		double [] dparams = new double[1];
		
    	meo = new Vector3d();
		mei = new Vector3d();
		mto = new Vector3d();
		mti = new Vector3d();
		mro = new AxisAngle4d();
		mri = new AxisAngle4d();
		mforca = new Vector3f(3.0f, 0.0f, 0.0f);
		
    	StringBuffer TextCol = new StringBuffer();			

    	StringBuffer TextDef = new StringBuffer();
		StringBuffer TextEst = new StringBuffer();
		StringBuffer Norg = new StringBuffer();
		StringBuffer Nins = new StringBuffer();
		
		
		// Alterar and Remover become usable once an application is loaded into the window.
		bSalvarbd.setEnabled(true);
		bRemoverbd.setEnabled(true);
		
    	new String(Norg);
    	new String(Nins);
    	String STextCol = new String(TextCol);
    	String STextDef = new String(TextDef);
    	String STextEst = new String(TextEst);
    	
    	texNomeApp.setText(""+appAbrir);
    	textDef.setText(""+STextDef);
    	texDC.setText(""+STextCol);
    	textEst.setText(""+STextEst);
	    	
		xTextoEscalao.setText(""+meo.x);
		yTextoEscalao.setText(""+meo.y);
		zTextoEscalao.setText(""+meo.z);
		xTextoTransalacaoo.setText(""+mto.x);
		yTextoTransalacaoo.setText(""+mto.y);
		zTextoTransalacaoo.setText(""+mto.z);
		xTextoRotacaoo.setText(""+mro.x);
		yTextoRotacaoo.setText(""+mro.y);
		zTextoRotacaoo.setText(""+mro.z);
		aTextoRotacaoo.setText(""+mro.angle);
	    
		xTextoEscalai.setText(""+mei.x);
		yTextoEscalai.setText(""+mei.y);
		zTextoEscalai.setText(""+mei.z);
		xTextoTransalacaoi.setText(""+mti.x);
		yTextoTransalacaoi.setText(""+mti.y);
		zTextoTransalacaoi.setText(""+mti.z);
		xTextoRotacaoi.setText(""+mri.x);
		yTextoRotacaoi.setText(""+mri.y);
		zTextoRotacaoi.setText(""+mri.z);
		aTextoRotacaoi.setText(""+mri.angle);
    	
    	mmassa = fparams[0];
    	mdamping = fparams[1];
    	mcontantek = fparams[2];
    	mparalaxe = fparams[3];
    	mdist = dparams[0];
    	
    	jTextFieldForca_xm.setText(""+mforca.x);
		jTextFieldForca_ym.setText(""+mforca.y);
		jTextFieldForca_zm.setText(""+mforca.z);
		jTextFieldConst_Molam.setText(""+mcontantek);
		jTextFieldMassam.setText(""+mmassa);
		jTextFieldDampingm.setText(""+mdamping);
		jTextFieldDistEucm.setText(""+mdist);
		jTextFieldParalaxem.setText(""+mparalaxe);
    	
    }
    
    /**
     * Opens the application chosen in the Open window. It resets the wizard, loads each stored
     * object into the scene with its saved transform, and restores features, parameters, color and
     * lighting. Then it unlocks the object tabs and marks the application as saved.
     */
    public void carregaAplicacao(){
    	// The reset runs before the lookup, so even a failed lookup leaves the wizard cleared and
    	// the previous objects detached.
    	limparValores();
    	LOGGER.debug("selecionado: " + cApps.getSelectedItem());
    	String appAbrir = (String)cApps.getSelectedItem();
    	
    	ApplicationTable applicationTable = null;
    	
    	try {
    		// Not found and both exceptions show a message and return before applicationName
    		// changes; the Open window stays open.
    		applicationTable = ap.findApplication(appAbrir);

    		if (applicationTable == null) {
    			JOptionPane.showMessageDialog(null, "Application not found");
				return;
    		}
		} catch (SQLException e) {
			LOGGER.error("Erro ao carregar Aplica\ufffd\ufffdo!!!: " + e.getMessage());
			JOptionPane.showMessageDialog(null,"Erro ao carregar aplica\ufffd\ufffdo.");
			return;
		} catch (ParseException e) {
			LOGGER.error("Erro ao carregar Aplica\ufffd\ufffdo!!!: " + e.getMessage());
			JOptionPane.showMessageDialog(null,"Erro ao carregar aplica\ufffd\ufffdo.");
			return;
		}
		
		applicationName = appAbrir;
		setTitle("Wizard - " + applicationName);

	  
		if (applicationTable.getOrgan() != null && !applicationTable.getOrgan().isEmpty()) {
			
			// Stored object rows are placed in the scene one at a time, in stored order.
			for (int index = 0; index < applicationTable.getOrgan().size(); index++) {
				
				ApplicationObjectTable applicationObjectTable = applicationTable.getOrgan().get(index);
				String SNorg = new String(applicationObjectTable.getObjectTable().getDescription());
				
				ObjectView objectView = new ObjectView();
				// An organ row is loaded by selecting its combo entry. The combo's listener runs
				// carregaObjeto, which puts that organ at the head of keyOrgans, so the getFirst
				// lookup below returns the freshly loaded view.
				if ( applicationObjectTable.getObjectTable().getType().equalsIgnoreCase(ObjectTypeEnum.ORGAN.getTypeDBLabel())) {
					for (int i = 0; i < comboOrgao.getItemCount(); i++) { 
	    				if(SNorg.equals(comboOrgao.getItemAt(i)) ){   					
	    					comboOrgao.setSelectedIndex(i);
	    				}
	    			}
					objectView = organs.get(keyOrgans.getFirst());
				} else {
					// Any other type is loaded as an internal organ, and its name moves from the
					// available combo to the application's combo, as the add button does.
					objectView = addInternalOrgan(SNorg);
					comboInternal.removeItem(SNorg);
					comboInternalApp.addItem(SNorg);
				}
				
				// The saved transform is stored on the view and applied to its TransformGroup,
				// which sits inside the fixed 0.027 scale group that carregaOrgao builds.
				objectView.setScale(applicationObjectTable.getScale());													
				objectView.setTranslation(applicationObjectTable.getTranslation());
				objectView.setRotation(applicationObjectTable.getRotation());
				objectView.setType(applicationObjectTable.getObjectTable().getType());
				
				Transform3D t = new Transform3D();												
				t.setScale(applicationObjectTable.getScale());
				t.setTranslation(applicationObjectTable.getTranslation());
				t.setRotation(applicationObjectTable.getRotation());
				objectView.getTransformGroup().setTransform(t);
				
				// For an organ row this stores the same view again under its own key; for an
				// internal row addInternalOrgan has already stored it.
				organs.put(SNorg, objectView);
			}
			
		}

		
		// Selecting the instrument's combo entry loads it through the listener, which sets
		// instrument before the transform below is applied to it.
		if (applicationTable.getInstrument() != null) { 
			String SNins = new String(applicationTable.getInstrument().getObjectTable().getDescription());
			for (int i = 0; i < comboInstM.getItemCount(); i++) {  
				if (SNins.equals(comboInstM.getItemAt(i)) ) {					
					comboInstM.setSelectedIndex(i);
				}
			}
			
			instrument.setScale(applicationTable.getInstrument().getScale());													
			instrument.setTranslation(applicationTable.getInstrument().getTranslation());
			instrument.setRotation(applicationTable.getInstrument().getRotation());
			instrument.setType(ObjectTypeEnum.INSTRUMENT.getTypeDBLabel());
			
			Transform3D t1 = new Transform3D();												
			t1.setScale(applicationTable.getInstrument().getScale());
			t1.setTranslation(applicationTable.getInstrument().getTranslation());
			t1.setRotation(applicationTable.getInstrument().getRotation());
			instrument.getTransformGroup().setTransform(t1);
		}
		
		// These strings are the ones gravarAplicacao writes, and any value other than NONE checks
		// the box.
		if (applicationTable.getDeformation().equals("NONE")) {
			jCheckBoxDeform.setSelected(false);
		} else {
			jCheckBoxDeform.setSelected(true);
		}
		
		if (applicationTable.getStereoscopy().equals("NONE")) {
			jCheckBoxEstereo.setSelected(false);
		} else {
			jCheckBoxEstereo.setSelected(true); 
		}
		
		// NONE clears the box and reselects Octree. Otherwise OCTREE and CJAVA pick their own
		// radios and any other value picks CNova.
		if ( applicationTable.getColision().equals("NONE") ) {
			jCheckBoxCollision.setSelected(false);
			jRadioOctree.setSelected(true);
		} else {
			jCheckBoxCollision.setSelected(true);
			if ( applicationTable.getColision().equals("OCTREE") ) {
				jRadioOctree.setSelected(true);
			} else if ( applicationTable.getColision().equals("CJAVA") ) {
				jRadioCJava.setSelected(true);
			} else {
				jRadioCNova.setSelected(true);
			}
		}

		jRadioOrg.setSelected(true);
		
		// forca now refers to the object getForce returns, and salvarDef later writes into that
		// object's components.
		forca = applicationTable.getForce();
		
		// The text fields show the head entry's values only when it is organ-typed. Otherwise, or
		// with no organ rows at all, they get scale 1 and zero translation and rotation.
		ObjectView firstOrgan = keyOrgans.isEmpty() ? null : organs.get(keyOrgans.getFirst());
		if (firstOrgan != null && firstOrgan.getType().equalsIgnoreCase(ObjectTypeEnum.ORGAN.getTypeDBLabel())) {
			xTextoEscala.setText("" + firstOrgan.getScale().x);
			yTextoEscala.setText("" + firstOrgan.getScale().y);
			zTextoEscala.setText("" + firstOrgan.getScale().z);
			xTextoTransalacao.setText("" + firstOrgan.getTranslation().x);
			yTextoTransalacao.setText("" + firstOrgan.getTranslation().y);
			zTextoTransalacao.setText("" + firstOrgan.getTranslation().z);
			xTextoRotacao.setText("" + firstOrgan.getRotation().x);
			yTextoRotacao.setText("" + firstOrgan.getRotation().y);
			zTextoRotacao.setText("" + firstOrgan.getRotation().z);
			aTextoRotacao.setText("" + firstOrgan.getRotation().angle);
		} else {
			xTextoEscala.setText("1.0");
			yTextoEscala.setText("1.0");
			zTextoEscala.setText("1.0");
			xTextoTransalacao.setText("0.0");
			yTextoTransalacao.setText("0.0");
			zTextoTransalacao.setText("0.0");
			xTextoRotacao.setText("0.0");
			yTextoRotacao.setText("0.0");
			zTextoRotacao.setText("0.0");
			aTextoRotacao.setText("0.0");
		}
		
		// The saved values are set first, so the fields below and cancelarAlteracoes show what was
		// loaded.
		massa = applicationTable.getDefMass();
		damping = applicationTable.getDefDamping();
		contantek = applicationTable.getDefConstMola();
		paralaxe = applicationTable.getEstParalaxe();
		dist = applicationTable.getColDistEuclm();
    	
		jTextFieldForca_x.setText(""+applicationTable.getForce().x);
		jTextFieldForca_y.setText(""+applicationTable.getForce().y);
		jTextFieldForca_z.setText(""+applicationTable.getForce().z);
		jTextFieldConst_Mola.setText(""+contantek);
		jTextFieldMassa.setText(""+massa);
		jTextFieldDamping.setText(""+damping);
		
		jTextFieldDistEuc.setText(""+dist);
		
		jTextFieldParalaxe.setText(""+paralaxe);

		// Three separate checks. A color code that matches none of them leaves the radios as they
		// were, since limparValores does not reset them.
		if(applicationTable.getColor().getCode() == ColorEnum.WHITE.getCode()){
			rdbClara.setSelected(true);
			rdbMorena.setSelected(false);
			rdbNegra.setSelected(false);
		}
		if(applicationTable.getColor().getCode() == ColorEnum.BROWN.getCode()){
			rdbClara.setSelected(false);
			rdbMorena.setSelected(true);
			rdbNegra.setSelected(false);
		}
		if(applicationTable.getColor().getCode() == ColorEnum.BLACK.getCode()){
			rdbClara.setSelected(false);
			rdbMorena.setSelected(false);
			rdbNegra.setSelected(true);
		}
		
		
		// Lighting rows are read separately by application id. A failure here returns before the
		// tabs are unlocked, aberto is set or the Open window closes, though the objects and
		// values above are already loaded.
		try {
			List<ApplicationLightingTable> lighting = ap.findApplicationLighting(applicationTable.getId());
			// The boxes are cleared first, so only this application's lights are shown.
			ckbAmbiente.setSelected(false);
			ckbDirecional.setSelected(false);
			ckbPontual.setSelected(false);
			ckbRefletora.setSelected(false);
			// An application with no stored lights shows directional, the same default the Code
			// Generation button uses when nothing is checked.
			if (lighting.isEmpty()) {
				ckbDirecional.setSelected(true);
			} else {
				// Each row checks its own box, so several stored lights show as several checked
				// boxes; an unknown code checks none.
				for (ApplicationLightingTable applicationLightingTable : lighting) {
					if (applicationLightingTable.getLighting().getCode() == LightingEnum.AMBIENCE.getCode()) {
						ckbAmbiente.setSelected(true);
					} else if (applicationLightingTable.getLighting().getCode() == LightingEnum.DIRECTIONAL.getCode()) {
						ckbDirecional.setSelected(true);
					} else if (applicationLightingTable.getLighting().getCode() == LightingEnum.PUNCTUAL.getCode()) {
						ckbPontual.setSelected(true);
					} else if (applicationLightingTable.getLighting().getCode() == LightingEnum.REFLECTIVE.getCode()) {
						ckbRefletora.setSelected(true);
					}
				}
			}
		} catch (SQLException e) {
			LOGGER.error("Erro ao carregar Aplica\ufffd\ufffdo!!!: " + e.getMessage());
			JOptionPane.showMessageDialog(null,"Erro ao carregar aplica\ufffd\ufffdo.");
			return;
		}
	    
		
		// Unlocks Loader, Real Objects and Functionalities.
		jt.setEnabledAt(1, true);
		jt.setEnabledAt(2, true);
		jt.setEnabledAt(3, true);

		// The application now has a row, so the next save edits it.
		aberto = true;

		
    	// The Open window closes only after everything has loaded.
    	jAbrir.dispose();
    }
    
     
    /**
     * Builds the maintenance window: the application combo with its Carrega button on the left,
     * eleven rows of summary and parameter fields in a twelve-row grid in the center, and Alterar
     * and Remover below. Both buttons stay disabled until carregaAplicacaoManut runs.
     */
    public void carregaManut(){
 
		// The names are reloaded so the combo reflects applications saved or removed since the
		// wizard started.
		apps = ap.Aplicacoes();
		
		jManut = new JFrame("Manuten\ufffd\ufffdo de Aplica\ufffd\ufffdes");
		Container cManut = jManut.getContentPane();
		cManut.setLayout(new BorderLayout());
				
		JPanel combobd = new JPanel(new FlowLayout());
		
		cAppBd = new JComboBox(apps);
		cAppBd.setMaximumRowCount(5);
		
		btCarregaAp = new JButton("Carrega");
		
		btCarregaAp.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				carregaAplicacaoManut();
			}
		});
		
		
		combobd.add(cAppBd);
		combobd.add(btCarregaAp);
		
		cManut.add(combobd,BorderLayout.WEST);
		
		JPanel painelfuncepar = new JPanel(new GridLayout(12,1));
		
		    
		JPanel painelNomeApp = new JPanel();
		painelNomeApp.setLayout(null);
		
		lNomeApp = new JLabel("Nome da Aplica\ufffd\ufffdo");
		lNomeApp.setBounds(10,4,110,18);     
		painelNomeApp.add(lNomeApp);
	
		texNomeApp = new JTextField(10);
		texNomeApp.setBounds(125,4,150,18);
		// Read-only, because excluirAppManut deletes the application named by this text.
		texNomeApp.setEditable(false);
	    	
		painelNomeApp.add(texNomeApp);
		
		
		JPanel painelfuncionalidades = new JPanel();
		painelfuncionalidades.setLayout(null);
			    
		lpDef = new JLabel("Deforma\ufffd\ufffdo");
		lpDef.setBounds(10,0,75,18);
		painelfuncionalidades.add(lpDef);		
	
		textDef = new JTextField(8);
		textDef.setBounds(85,0,90,18);
		painelfuncionalidades.add(textDef);

		lpDC = new JLabel("Detec\ufffd\ufffdo de Colis\ufffdo");
		lpDC.setBounds(190,0,120,18);
		painelfuncionalidades.add(lpDC);		
	
		texDC = new JTextField(8);
		texDC.setBounds(310,0,90,18);
		painelfuncionalidades.add(texDC);

		lpEst = new JLabel("Estereoscopia");
		lpEst.setBounds(415,0,90,18);
		painelfuncionalidades.add(lpEst);		
		
		textEst = new JTextField(8);
		textEst.setBounds(505,0,90,18);
		painelfuncionalidades.add(textEst);
		
		JPanel painelparametros = new JPanel();
		painelparametros.setLayout(null);

		JLabel esc = new JLabel("Escala para o \ufffdrg\ufffdo");
		esc.setBounds(10,0,150,18);
		painelparametros.add(esc);

		JLabel escx = new JLabel("X:");
		escx.setBounds(160,0,20,18);
		painelparametros.add(escx);

		// Each parameter row uses a null layout with fixed bounds, so positions and widths must be
		// adjusted by hand when a field is added.
		xTextoEscalao = new JTextField(5);
		xTextoEscalao.setBounds(180,0,35,18);
		painelparametros.add(xTextoEscalao);
    				
		JLabel escy = new JLabel("Y:");
		escy.setBounds(230,0,20,18);
		painelparametros.add(escy);
				
		yTextoEscalao = new JTextField(5);
		yTextoEscalao.setBounds(250,0,35,18);     
		painelparametros.add(yTextoEscalao);
    				
		JLabel escz = new JLabel("Z:");
		escz.setBounds(300,0,20,18);
		painelparametros.add(escz);
		
		zTextoEscalao = new JTextField(5);
		zTextoEscalao.setBounds(320,0,35,18);     
		painelparametros.add(zTextoEscalao);		

		
		JPanel painelparametrost = new JPanel();
		painelparametrost.setLayout(null);
		      
		JLabel trans = new JLabel("Transla\ufffd\ufffdo para o \ufffdrg\ufffdo");
		trans.setBounds(10,0,150,18);
		painelparametrost.add(trans);
		
	    JLabel transx = new JLabel("X:");transx.setBounds(160,0,20,18);
		painelparametrost.add(transx);
		
		xTextoTransalacaoo = new JTextField(5);
		xTextoTransalacaoo.setBounds(180,0,35,18);
		painelparametrost.add(xTextoTransalacaoo);
	    
	    JLabel transy = new JLabel("Y:");transy.setBounds(230,0,20,18);
		painelparametrost.add(transy);
		    
		yTextoTransalacaoo = new JTextField(5);
		yTextoTransalacaoo.setBounds(250,0,35,18);
		painelparametrost.add(yTextoTransalacaoo);
	    
	    JLabel transz = new JLabel("Z:");transz.setBounds(300,0,20,18);
		painelparametrost.add(transz);
		
		zTextoTransalacaoo = new JTextField(5);
		zTextoTransalacaoo.setBounds(320,0,35,18);
		painelparametrost.add(zTextoTransalacaoo);


		JPanel painelparametrosr = new JPanel();
		painelparametrosr.setLayout(null);
		JLabel roto = new JLabel("Rota\ufffd\ufffdo para o \ufffdrg\ufffdo");
	    roto.setBounds(10,0,150,18);
	    painelparametrosr.add(roto);
	    
	    JLabel rotox = new JLabel("X:");rotox.setBounds(160,0,20,18);
		painelparametrosr.add(rotox);
		
		xTextoRotacaoo = new JTextField(5);
		xTextoRotacaoo.setBounds(180,0,35,18);
		painelparametrosr.add(xTextoRotacaoo);
		
	    JLabel rotoy = new JLabel("Y:");rotoy.setBounds(230,0,20,18);
		painelparametrosr.add(rotoy);
		
		yTextoRotacaoo = new JTextField(5);
		yTextoRotacaoo.setBounds(250,0,35,18);
		painelparametrosr.add(yTextoRotacaoo);
		
	    JLabel rotoz = new JLabel("Z:");rotoz.setBounds(300,0,20,18);
		painelparametrosr.add(rotoz);
		
		zTextoRotacaoo = new JTextField(5);
		zTextoRotacaoo.setBounds(320,0,35,18); 
		painelparametrosr.add(zTextoRotacaoo);
	    
	    JLabel angz = new JLabel("Z:");angz.setBounds(370,0,20,18);
		painelparametrosr.add(angz);
		
		aTextoRotacaoo = new JTextField(5);
		aTextoRotacaoo.setBounds(390,0,35,18); 
		painelparametrosr.add(aTextoRotacaoo);
	    		
		  
  		JPanel painelparametrosi = new JPanel();
		painelparametrosi.setLayout(null);
		
		JLabel esci = new JLabel("Escala para o Instrumento M\ufffddico");
		esci.setBounds(10,0,230,18);
		painelparametrosi.add(esci);

	    JLabel escxi = new JLabel("X:");escxi.setBounds(240,0,20,18);    			
	    painelparametrosi.add(escxi);
	    
		xTextoEscalai = new JTextField(5);
		xTextoEscalai.setBounds(260,0,35,18);
    	painelparametrosi.add(xTextoEscalai);
    		    	
	    JLabel escyi= new JLabel("Y:");escyi.setBounds(310,0,20,18);    			
	    painelparametrosi.add(escyi);
	    
		yTextoEscalai = new JTextField(5);
		yTextoEscalai.setBounds(330,0,35,18);
    	painelparametrosi.add(yTextoEscalai);
    	
	    JLabel esczi= new JLabel("Z:");esczi.setBounds(380,0,20,18);    			
	    painelparametrosi.add(esczi);
	    
		zTextoEscalai = new JTextField(5);
		zTextoEscalai.setBounds(400,0,35,18);
        painelparametrosi.add(zTextoEscalai);
    	
	    JPanel painelparametrosti = new JPanel();
		painelparametrosti.setLayout(null);
	     
			    
		JLabel transi = new JLabel("Transla\ufffd\ufffdo para o Instrumento M\ufffddico");
	    transi.setBounds(10,2,230,18);
	    painelparametrosti.add(transi);

	    JLabel transxi = new JLabel("X:");transxi.setBounds(240,2,20,18);    			
	    painelparametrosti.add(transxi);

		xTextoTransalacaoi = new JTextField(5);
		xTextoTransalacaoi.setBounds(260,2,35,18);
	    painelparametrosti.add(xTextoTransalacaoi);
	    	
	    JLabel transyi = new JLabel("Y:");transyi.setBounds(310,2,20,18);    			
	    painelparametrosti.add(transyi);
	     	
		yTextoTransalacaoi = new JTextField(5);
		yTextoTransalacaoi.setBounds(330,2,35,18);
    	painelparametrosti.add(yTextoTransalacaoi);
    	
    	
    	JLabel transzi = new JLabel("Y:");transzi.setBounds(380,2,20,18);    			
	    painelparametrosti.add(transzi);
	     	
		zTextoTransalacaoi = new JTextField(5);
		zTextoTransalacaoi.setBounds(400,2,35,18);
    	painelparametrosti.add(zTextoTransalacaoi);
        
        
        JPanel painelparametrosri = new JPanel();
		painelparametrosri.setLayout(null);


		JLabel rotoi = new JLabel("Rota\ufffd\ufffdo para o Instrumento M\ufffddico");
		rotoi.setBounds(10,2,230,18);
		painelparametrosri.add(rotoi);

		JLabel rotoxi = new JLabel("X:");rotoxi.setBounds(240,2,20,18);    			
 	    painelparametrosri.add(rotoxi);
 		
 		xTextoRotacaoi = new JTextField(5);
		xTextoRotacaoi.setBounds(260,2,35,18);
    	painelparametrosri.add(xTextoRotacaoi);
    	
    	JLabel rotoyi = new JLabel("Y:");rotoyi.setBounds(310,2,20,18);    			
 	    painelparametrosri.add(rotoyi);
 		
 		yTextoRotacaoi = new JTextField(5);
		yTextoRotacaoi.setBounds(330,2,35,18);
    	painelparametrosri.add(yTextoRotacaoi);

    	JLabel rotozi = new JLabel("Z:");rotozi.setBounds(380,2,20,18);    			
 	    painelparametrosri.add(rotozi);
 		
 		zTextoRotacaoi = new JTextField(5);
		zTextoRotacaoi.setBounds(400,2,35,18);
    	painelparametrosri.add(zTextoRotacaoi);
    	
        JLabel angzi = new JLabel("Z:");angzi.setBounds(450,2,20,18);    			
 	    painelparametrosri.add(angzi);
 		
 		aTextoRotacaoi = new JTextField(5);
		aTextoRotacaoi.setBounds(470,2,35,18);
    	painelparametrosri.add(aTextoRotacaoi);
	    
        
       	JPanel painelparametrosm = new JPanel();
		painelparametrosm.setLayout(null);


		JLabel massspring = new JLabel("Par\ufffdmetros para Mass Spring");
		massspring.setBounds(10,0,200,18);
		painelparametrosm.add(massspring);

		JLabel forcaxyz;
		forcaxyz = new JLabel("For\ufffda (x, y, z):");	
		forcaxyz.setBounds(20,28,85,18);	   		
		painelparametrosm.add(forcaxyz);
		
		jTextFieldForca_xm = new JTextField(5);
	    jTextFieldForca_xm.setBounds(105,26,60,18);
	    painelparametrosm.add(jTextFieldForca_xm);
    	
		jTextFieldForca_ym = new JTextField(5);
	    jTextFieldForca_ym.setBounds(170,26,60,18);
    	painelparametrosm.add(jTextFieldForca_ym);
    	
    	jTextFieldForca_zm = new JTextField(5);
		jTextFieldForca_zm.setBounds(235,26,60,18);
    	    painelparametrosm.add(jTextFieldForca_zm);    	    
    	  
    	
    	JPanel painelparametrosmd = new JPanel();
		painelparametrosmd.setLayout(null);

    	JLabel lmassa = new JLabel("Massa:");
    	lmassa.setBounds(20,8,50,18);
    	painelparametrosmd.add(lmassa);
    	
	    jTextFieldMassam = new JTextField(5);
	    jTextFieldMassam.setBounds(70,8,80,18);
    	painelparametrosmd.add(jTextFieldMassam);

	    JLabel ldamp = new JLabel("Damping:");
	    ldamp.setBounds(160,8,60,18);
	     painelparametrosmd.add(ldamp);
		
	    jTextFieldDampingm = new JTextField(5);
	    jTextFieldDampingm.setBounds(220,8,80,18);
	    painelparametrosmd.add(jTextFieldDampingm);
	    
	    JLabel lcm = new JLabel("Constante da Mola:");
	    lcm.setBounds(310,8,110,18);
	     painelparametrosmd.add(lcm);
		
	    jTextFieldConst_Molam = new JTextField(5);
	    jTextFieldConst_Molam.setBounds(422,8,80,18);
    	painelparametrosmd.add(jTextFieldConst_Molam);

    	
    	JPanel painelparametrosdc = new JPanel();
		painelparametrosdc.setLayout(null);
    
	    
	    JLabel disteuc = new JLabel("Par\ufffdmetro para Octree");
	    disteuc.setBounds(10,0,150,18);
	    painelparametrosdc.add(disteuc);
	    
	    JLabel lde = new JLabel("Dist\ufffdncia Euclidiana:");
	    lde.setBounds(20,28,120,18);
	    painelparametrosdc.add(lde);
		
	    jTextFieldDistEucm = new JTextField(5);
	    jTextFieldDistEucm.setBounds(140,26,80,18);
    	painelparametrosdc.add(jTextFieldDistEucm);
    
    
	    JLabel lPest = new JLabel("Par\ufffdmetro para Estereoscopia");
	    lPest.setBounds(340,0,200,18);
	    painelparametrosdc.add(lPest);
		
		JLabel lest = new JLabel("Paralaxe:");
	    lest.setBounds(350,28,60,18);
	    painelparametrosdc.add(lest);
		
	    jTextFieldParalaxem = new JTextField(5);
	    jTextFieldParalaxem.setBounds(410,26,80,18);  
	    painelparametrosdc.add(jTextFieldParalaxem);
	    
	    
	    painelfuncepar.add(painelNomeApp);
	    painelfuncepar.add(painelfuncionalidades);
	    painelfuncepar.add(painelparametros);
	    painelfuncepar.add(painelparametrost);
	    painelfuncepar.add(painelparametrosr);
	    painelfuncepar.add(painelparametrosi);
	    painelfuncepar.add(painelparametrosti);
	    painelfuncepar.add(painelparametrosri);
	    painelfuncepar.add(painelparametrosm);
	    painelfuncepar.add(painelparametrosmd);
	    painelfuncepar.add(painelparametrosdc);
	    
	    
	    JPanel painelpartbotoes = new JPanel(new FlowLayout());
		
	    bSalvarbd = new JButton("Alterar");
	    // Alterar parses the window's fields through gravarAplicacaoManut, and Remover deletes
	    // through excluirAppManut.
	    bSalvarbd.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				gravarAplicacaoManut();
			}
		});
		
	    bSalvarbd.setEnabled(false);
	    
	    bRemoverbd = new JButton("Remover");
	    bRemoverbd.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				excluirAppManut();
			}
		});
		
	    bRemoverbd.setEnabled(false);
		
	    
	    painelpartbotoes.add(bSalvarbd);
	    painelpartbotoes.add(bRemoverbd);
	    
	    
	    cManut.add(painelfuncepar,BorderLayout.CENTER);
		cManut.add(painelpartbotoes,BorderLayout.SOUTH);
		
		// Closing disposes only this window.
		jManut.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		jManut.setSize(800,600);
    	jManut.setVisible(true);	
    }
    
    /**
     * Opens a small window that asks for the new application's name. Its OK button runs criaNova,
     * which also closes the window.
     */
    public void novaAplicacao(){
    	jNova = new JFrame("New Application");
    	Container cNova = jNova.getContentPane();
		cNova.setLayout(new FlowLayout());
		
		JLabel jlNova = new JLabel("New Application");
		jtextNova = new JTextField(20);
		jtextNova.setText("");
		
		JButton btOk = new JButton("OK");
		btOk.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				criaNova();
			}
		});
		
		cNova.add(jlNova);
		cNova.add(jtextNova);
		cNova.add(btOk);
		
		jNova.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		jNova.setSize(400,100);
		jNova.setVisible(true);
    }
    
    /**
     * Accepts the typed name as the current application unless the database already has it. Either
     * way the window is closed.
     */
    public void criaNova(){
    	String aux = jtextNova.getText();
    	if (aux != null) {
    		if (!ap.Existe(aux)) {
    			applicationName = aux;
    			setTitle("Wizard - " + applicationName);
    			// Unlocks tabs 1 to 4 and marks the application as unsaved, so its first save
    			// creates the row. limparValores then clears the previous application's objects
    			// and values.
    			jt.setEnabledAt(1, true);
    			jt.setEnabledAt(2, true);
    			jt.setEnabledAt(3, true);
    			jt.setEnabledAt(4, true);
    			aberto = false;
    			limparValores();
    		} else {
    			JOptionPane.showMessageDialog(null,"Aplica\ufffd\ufffdo j\ufffd existe");
    		}
    	}
    	jNova.dispose();
    }
    
    /**
     * Deletes the application named in the maintenance window. On success the name leaves cAppBd
     * and the summary fields are cleared; on failure only a message is shown.
     */
    private void excluirAppManut(){
    	 boolean ok = false; 
    	 String d = texNomeApp.getText(); 
    	 ok = ap.ExcluirApp(d); 
    	 
    	 
    	 if (ok) {
		JOptionPane.showMessageDialog(null,"Removido com sucesso!");
		cAppBd.removeItem(texNomeApp.getText());
		
		texNomeApp.setText("");
		textDef.setText("");
		texDC.setText("");
		textEst.setText("");
    	 } else {
    	 JOptionPane.showMessageDialog(null,"ERRO: Problema na remo\ufffd\ufffdo!");

    	 }
       }
	
	/**
	 * Wraps a loaded shape in its own detachable branch, records the branch and its editable
	 * TransformGroup on the view, and adds the branch to the live scene.
	 */
	private void carregaOrgao(Shape3D shape, ObjectView objectView, FileTypeEnum format) {
		// The branch runs bgTemp, then tgAux with a fixed scale of 0.027, then transformGroup,
		// then the shape. The user's transform sits on transformGroup, inside the fixed scale, so
		// a translation of 10 moves the organ 0.27 world units.
		BranchGroup bgTemp = new BranchGroup();
		// ALLOW_DETACH lets the branch leave the live scene when the organ is replaced or removed.
		bgTemp.setCapability(BranchGroup.ALLOW_DETACH);
		
		if (format.getCode() == FileTypeEnum.OBJ.getCode()) {
			// OBJ organs are shown as a wireframe
			Appearance appearance = new Appearance();
			// Material read and write allow the material to change after the branch is live.
			// Polygons are drawn as lines with back faces culled, and the material has black
			// ambient, emissive and diffuse colors, white specular color and shininess 64,
			// replacing the file's appearance.
			appearance.setCapability(Appearance.ALLOW_MATERIAL_READ);
			appearance.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
			PolygonAttributes attributes = new PolygonAttributes();
			attributes.setPolygonMode(PolygonAttributes.POLYGON_LINE);
			attributes.setCullFace(PolygonAttributes.CULL_BACK);
			appearance.setPolygonAttributes(attributes);
			Color3f objColor = new Color3f(0.0f, 0.0f, 0.0f);
			Color3f black = new Color3f(0.0f, 0.0f, 0.0f);
			Color3f white = new Color3f(1.0f, 1.0f, 1.0f);
			appearance.setMaterial(new Material(objColor, black, objColor, white, 64.0f));
			shape.setAppearance(appearance);
		}
		
		TransformGroup tgAux = new TransformGroup();
		Transform3D aux = new Transform3D();
		aux.setScale(0.027f);
		tgAux.setTransform(aux);
		
		TransformGroup transformGroup = new TransformGroup();
		// Transform read and write are needed because changeScale, changeTranslation,
		// changeRotation and carregaAplicacao set this group's transform while it is live.
		transformGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		transformGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		
		bgTemp.addChild(tgAux);
		tgAux.addChild(transformGroup);
		transformGroup.addChild(shape);
		
		objectView.setTransformGroup(transformGroup);
		objectView.setBranchGroup(bgTemp);
		// Once the branch is added, the object appears in the preview, and from then on only
		// changes that its capabilities allow can be made.
		myLocale.addBranchGraph(objectView.getBranchGroup());
	}
	
	/**
	 * Handles changes in the organ and instrument combos. Index 0 in both combos means nothing is
	 * chosen: picking it detaches the current object and returns. A loaded organ replaces the
	 * previous organ at the head of keyOrgans, which is where mudaEscala, valoresOrgao and
	 * generateCode look for it; internal organs stay. A loaded instrument replaces the previous one.
	 */
	private void carregaObjeto(int tipo) {
		String nome_arquivo = "";
		String description = "";
		
		// Organ path. Index 0 removes the head entry only when it is organ-typed, so an internal
		// organ that happens to be at the head is never taken for the organ.
		if (tipo == ObjectTypeEnum.ORGAN.getCode()) {
			if (comboOrgao.getSelectedIndex() == 0) {
				if (keyOrgans.size() > 0 && organs.get(keyOrgans.getFirst()) != null
						&& organs.get(keyOrgans.getFirst()).getBranchGroup() != null
						&& organs.get(keyOrgans.getFirst()).getType().equalsIgnoreCase(ObjectTypeEnum.ORGAN.getTypeDBLabel())) {
					organs.get(keyOrgans.getFirst()).getBranchGroup().detach();
					keyOrgans.remove(keyOrgans.getFirst());
				}
				return;
			}
			description = (String) comboOrgao.getSelectedItem();
		} else {
			if (comboInstM.getSelectedIndex() == 0) {
				if (instrument != null && instrument.getBranchGroup() != null) {
					instrument.getBranchGroup().detach();
				}
				return;
			}
			description = (String) comboInstM.getSelectedItem();
		}
		
		// An empty stored path skips loading without any message, and the previous object stays in
		// place.
		nome_arquivo = ap.pathImage(description);
		BranchGroup bgAux = null;
		
		if (!nome_arquivo.equalsIgnoreCase("")) {
			try {
				FileTypeEnum format = ap.fileType(description);
				// getEnum(tipo) tells loadObject whether to apply RESIZE, which it does for
				// instruments.
				bgAux = load(nome_arquivo, ObjectTypeEnum.getEnum(tipo), format).getSceneGroup();
				Shape3D temp = (Shape3D) bgAux.getChild(0);
				// The copy is needed because the loaded shape already has a parent, and a node
				// with a parent cannot be added to another group.
				Shape3D shape = new Shape3D(temp.getGeometry(), temp.getAppearance());
				
				if (tipo == ObjectTypeEnum.ORGAN.getCode()) {
					if (keyOrgans.size() > 0 && organs.get(keyOrgans.getFirst()) != null
							&& organs.get(keyOrgans.getFirst()).getBranchGroup() != null
							&& organs.get(keyOrgans.getFirst()).getType().equalsIgnoreCase(ObjectTypeEnum.ORGAN.getTypeDBLabel())) {
						organs.get(keyOrgans.getFirst()).getBranchGroup().detach();
						organs.remove(keyOrgans.getFirst());
						keyOrgans.remove(keyOrgans.getFirst());
					}
					// The view records path, description, type and format, which saving and code
					// generation read back later.
					ObjectView objectView = new ObjectView();
					objectView.setPathObject(nome_arquivo);
					objectView.setDescription(description);
					objectView.setType(ObjectTypeEnum.ORGAN.getTypeDBLabel());
					objectView.setFormat(format.getCode());
					organs.put(description, objectView);
					// The organ at the head before, this one or another, was removed above, so
					// only one organ is kept and a reload does not leave a duplicate key.
					keyOrgans.addFirst(description);
					
					carregaOrgao(shape, objectView, format);
				} else if (tipo == ObjectTypeEnum.INSTRUMENT.getCode()) {
					// The instrument branch has no fixed 0.027 scale group, unlike carregaOrgao's
					// organs, so its transform acts directly in world units; RESIZE has already
					// sized the model.
					if (instrument != null && instrument.getBranchGroup() != null) {
						instrument.getBranchGroup().detach();
					}
					instrument = new ObjectView();
					instrument.setPathObject(nome_arquivo);
					instrument.setDescription(description);
					instrument.setType(ObjectTypeEnum.INSTRUMENT.getTypeDBLabel());
					instrument.setFormat(format.getCode());
					
					BranchGroup bgInst = new BranchGroup();
					bgInst.setCapability(BranchGroup.ALLOW_DETACH);
					TransformGroup tgInst = new TransformGroup();
					tgInst.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
					tgInst.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
					bgInst.addChild(tgInst);
					tgInst.addChild(shape);
					// Attached before the view stores its groups. The transform capabilities let
					// the instrument move later while it is live.
					myLocale.addBranchGraph(bgInst);
					
					instrument.setBranchGroup(bgInst);
					instrument.setTransformGroup(tgInst);
				}
			} catch (Exception e) {
				LOGGER.error(e.getMessage());
				JOptionPane.showMessageDialog(null,
						"Error occurred while loading object", "Error",
						JOptionPane.ERROR_MESSAGE);
				// Resetting the combo to index 0 fires its listener, which detaches the current
				// organ or instrument, so a failed load also removes the object that was shown
				// before.
				if (tipo == ObjectTypeEnum.ORGAN.getCode()) {
					comboOrgao.setSelectedIndex(0);
				} else {
					comboInstM.setSelectedIndex(0);
				}
			}
		}
	}
	
	/**
	 * The view platform sits 2 units along +z, so the scene at the origin is seen from the front.
	 * The keyboard and mouse behaviors move viewXfmGroup, which is why that group gets transform
	 * read and write capabilities. Behaviors run only while the view's activation region meets the
	 * scheduling bounds, a sphere of radius 100 around the origin.
	 */
	private BranchGroup buildViewBranch(Canvas3D c) {
		BranchGroup viewBranch = new BranchGroup();
		Transform3D viewXfm = new Transform3D();
		// A pure translation with no rotation, so the view looks down -z toward the origin.
		viewXfm.set(new Vector3f(0.0f, 0.0f, 2.0f));
		TransformGroup viewXfmGroup = new TransformGroup(viewXfm);
		viewXfmGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		viewXfmGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		BoundingSphere movingBounds = new BoundingSphere(
				new Point3d(0.0, 0.0, 0.0), 100.0);
		BoundingLeaf boundLeaf = new BoundingLeaf(movingBounds);
		ViewPlatform myViewPlatform = new ViewPlatform();
		viewXfmGroup.addChild(boundLeaf);
		// A View needs a physical body and environment to render to its canvas; default ones are
		// used here.
		PhysicalBody myBody = new PhysicalBody();
		PhysicalEnvironment myEnvironment = new PhysicalEnvironment();
		viewXfmGroup.addChild(myViewPlatform);
		viewBranch.addChild(viewXfmGroup);

		View myView = new View();
		// The View ties the canvas to the platform under viewXfmGroup, so moving that group moves
		// the camera.
		myView.addCanvas3D(c);
		myView.attachViewPlatform(myViewPlatform);
		myView.setPhysicalBody(myBody);
		myView.setPhysicalEnvironment(myEnvironment);

		// Key navigation, mouse rotation and mouse translation all write the same group, so all
		// three move one camera.
		KeyNavigatorBehavior keyNav = new KeyNavigatorBehavior(viewXfmGroup);
		keyNav.setSchedulingBounds(movingBounds);
		viewBranch.addChild(keyNav);

		MouseRotate rNav = new MouseRotate(viewXfmGroup);
		rNav.setSchedulingBounds(movingBounds);
		viewBranch.addChild(rNav);
		MouseTranslate tNav = new MouseTranslate(viewXfmGroup);
		tNav.setSchedulingBounds(movingBounds);
		viewBranch.addChild(tNav);
		return viewBranch;
	}
	
	
	/**
	 * Shows the head organ's transform in the fields when the head is organ-typed, and a fresh
	 * ObjectView's values otherwise. It only reads; nothing is applied to the scene.
	 */
	public void valoresOrgao(){

		ObjectView objectView = keyOrgans.isEmpty() ? null : organs.get(keyOrgans.getFirst());
        if (objectView != null && objectView.getType().equalsIgnoreCase(ObjectTypeEnum.ORGAN.getTypeDBLabel())) {
        	setValueObject(objectView);
		} else {
			setValueObject(new ObjectView());
		}
 	}
	
	   
   /**
    * Requires the view's scale, translation and rotation to be non-null. The rotation axis goes to
    * X, Y and Z and its angle to A.
    */
   private void setValueObject(ObjectView objectView) {
	   xTextoEscala.setText("" + objectView.getScale().x);
	   yTextoEscala.setText("" + objectView.getScale().y);
	   zTextoEscala.setText("" + objectView.getScale().z);
	   xTextoTransalacao.setText("" + objectView.getTranslation().x);
	   yTextoTransalacao.setText("" + objectView.getTranslation().y);
	   zTextoTransalacao.setText("" + objectView.getTranslation().z);
	   xTextoRotacao.setText("" + objectView.getRotation().x);
	   yTextoRotacao.setText("" + objectView.getRotation().y);
	   zTextoRotacao.setText("" + objectView.getRotation().z);
	   aTextoRotacao.setText("" + objectView.getRotation().angle);
   }
	
	/**
	 * Same as valoresOrgao for the instrument, with a fresh ObjectView when no instrument is
	 * loaded.
	 */
	public void valoresInstr(){

		if (instrument != null) {
			setValueObject(instrument);
		} else {
			setValueObject(new ObjectView());
		}
	}
	
	
	/**
	 * Looks up the view by the name selected in comboInternalApp; index 0 or an empty map shows a
	 * fresh ObjectView instead.
	 */
	public void valueOrganInternal() {
		   
		   ObjectView objectView = new ObjectView();
		   if (comboInternalApp.getSelectedIndex() != 0 && organs.size() > 0) {
				objectView = organs.get(comboInternalApp.getSelectedItem());
			}
		   setValueObject(objectView);
	   }
	
	
	/**
	 * Puts the Database form into new-record mode. Selecting index 0 of dbListObject at the end
	 * fires selectObject, which repeats the same reset when the selection changes.
	 */
	private void jButtonNewMousePressed(MouseEvent evt) {
		jRadioTo.setSelected(true);
		jRadioTo.setEnabled(true);
		jRadioTi.setSelected(false);
		jRadioTi.setEnabled(true);
		jRadioTinternal.setSelected(false);
		jRadioTinternal.setEnabled(true);
		jTextFieldDescription.setEnabled(true);
		jTextFieldDescription.setText("");
		jTextFieldImage.setText("");
		
		jButtonCreate.setVisible(true);
		jButtonSave.setVisible(false);
		jButtonRemove.setVisible(false);
		dbListObject.setSelectedIndex(0);
		dbListFormat.setSelectedIndex(0);
	}
	
	/**
	 * Creates a database record from the form and makes it usable at once in the loader combos and
	 * the object list.
	 */
	private void jButtonCreateMousePressed(MouseEvent evt){
		try {
		   
			String type = null;
			// Types are checked as organ, internal, then instrument. The radios share a group with
			// exactly one selected, so the result matches the save handler's differently ordered
			// checks.
			Object typeObject[] = jRadioTo.getSelectedObjects();
			if (typeObject != null) {
				type = ObjectTypeEnum.ORGAN.getTypeDBLabel();
			} else {
				typeObject = jRadioTinternal.getSelectedObjects();
				if (typeObject != null) {
					type = ObjectTypeEnum.INTERNAL.getTypeDBLabel();
				} else {
					type = ObjectTypeEnum.INSTRUMENT.getTypeDBLabel();
				}
			}

			String description = jTextFieldDescription.getText();
			String image = jTextFieldImage.getText();
			String format = (String) dbListFormat.getSelectedItem();
			FileTypeEnum fileTypeEnum = FileTypeEnum.getEnum(format);
			// Format text that FileTypeEnum cannot map stops the create with a prompt to choose a
			// format.
			if (fileTypeEnum == null) {
				JOptionPane.showMessageDialog(null, "Por favor, selecione o formato.");
			} else {
				// Descriptions must be unique, so a record whose description already exists is
				// refused.
				ObjectTable objectTable = ap.find(description);
				if (objectTable != null) {
					JOptionPane.showMessageDialog(null, "J\ufffd existe um objeto com a mesma descri\ufffd\ufffdo no banco. A descri\ufffd\ufffdo deve ser \ufffdnica.");
				} else {
					ap.create(type, description, image, fileTypeEnum.getCode());
					JOptionPane.showMessageDialog(null, "New object created!");
					// The new name goes into the loader combo for its type and into the object
					// list, and the form is then cleared for the next record.
					if (type.equalsIgnoreCase(ObjectTypeEnum.ORGAN.getTypeDBLabel()) ) {
						comboOrgao.addItem(jTextFieldDescription.getText());
					} else if (type.equalsIgnoreCase(ObjectTypeEnum.INSTRUMENT.getTypeDBLabel())) {
						comboInstM.addItem(jTextFieldDescription.getText());
					} else {
						comboInternal.addItem(jTextFieldDescription.getText());
					}
					dbListObject.addItem(jTextFieldDescription.getText());
					jTextFieldDescription.setText("");
					jTextFieldImage.setText("");
					jRadioTo.setSelected(true);
					jRadioTi.setSelected(false);
					jRadioTinternal.setSelected(false);
					dbListFormat.setSelectedIndex(0);
				}
			}
		} catch (SQLException e) {
			LOGGER.error(e.getMessage());
			JOptionPane.showMessageDialog(null,"ERRO: Problema na grava\ufffd\ufffdo no Banco!");
		}
	}
	
	/**
	 * Updates the selected record. The description field is locked in this mode, so it still names
	 * that record, and the type comes from the locked radios set by selectObject.
	 */
	private void jButtonSaveMousePressed(MouseEvent evt){
		   try {
			   
			   String type = null;
			   Object typeObject[] = jRadioTo.getSelectedObjects();
			   if (typeObject != null) {
					type = ObjectTypeEnum.ORGAN.getTypeDBLabel();
				} else {
					typeObject = jRadioTi.getSelectedObjects();
					if (typeObject != null) {
						type = ObjectTypeEnum.INSTRUMENT.getTypeDBLabel();
					} else {
						type = ObjectTypeEnum.INTERNAL.getTypeDBLabel();
					}
				}
			   
			   // The format is read as text and mapped back to its code, as on create.
			   String format = dbListFormat.getSelectedItem().toString();
			   FileTypeEnum fileType = FileTypeEnum.getEnum(format);
			   String description = jTextFieldDescription.getText();
			   String image = jTextFieldImage.getText();
			   
			   ap.save(type, description, image, fileType.getCode());
			   JOptionPane.showMessageDialog(null, "Gravado no Banco com sucesso!");
			} catch (SQLException e) {
				LOGGER.error(e.getMessage());
				JOptionPane.showMessageDialog(null, "ERRO: Problema na grava\ufffd\ufffdo no Banco!");
			}
	   }
	
	/**
	 * Deletes the record named in the description field and removes its name from every combo that
	 * lists it. If ap.find finds nothing, nothing happens and no message is shown.
	 */
	private void jButtonRemoveMousePressed(MouseEvent evt){
		
		String description = jTextFieldDescription.getText();
	   
		try {
			ObjectTable objectTable = ap.find(description);
			
			if (objectTable != null) {
				ap.removeObject(objectTable.getId());

				// Selecting index 0 after removing the name fires selectObject, which also resets
				// the form.
				dbListObject.removeItem(dbListObject.getSelectedItem());
				dbListObject.setSelectedIndex(0);
				
				// If the removed object is the one selected in its loader combo, that combo is
				// first reset to index 0, which makes carregaObjeto detach the loaded organ or
				// instrument. Then the name is removed.
				if ( objectTable.getType().equalsIgnoreCase(ObjectTypeEnum.ORGAN.getTypeDBLabel()) ) {
					String organSelected = comboOrgao.getSelectedItem().toString();
					if (organSelected.equalsIgnoreCase(description)) {
						comboOrgao.setSelectedIndex(0);
					}
					comboOrgao.removeItem(description);
				} else if ( objectTable.getType().equalsIgnoreCase(ObjectTypeEnum.INSTRUMENT.getTypeDBLabel()) ){
					String instrumentSelected = comboInstM.getSelectedItem().toString();
					if (instrumentSelected.equalsIgnoreCase(description)) {
						comboInstM.setSelectedIndex(0);
					}
					comboInstM.removeItem(description);
				} else {
					// An internal record can sit in either internal combo, so both are reset when
					// they select it, and both lose the name.
					String internalSelected = comboInternal.getSelectedItem().toString();
					if (internalSelected.equalsIgnoreCase(description)) {
						comboInternal.setSelectedIndex(0);
					}
					String internalAppSelect = comboInternalApp.getSelectedItem().toString();
					if (internalAppSelect.equalsIgnoreCase(description)) {
						comboInternalApp.setSelectedIndex(0);
					}
					comboInternal.removeItem(description);
					comboInternalApp.removeItem(description);
				}
				
				jTextFieldDescription.setText("");
				jTextFieldImage.setText("");
				JOptionPane.showMessageDialog(null,"Object removed!");
				
				jButtonCreate.setVisible(true);
				jButtonSave.setVisible(false);
				jButtonRemove.setVisible(false);
				jTextFieldDescription.setEnabled(true);
				
				jRadioTo.setSelected(true);
				jRadioTi.setSelected(false);
				jRadioTinternal.setSelected(false);
				dbListFormat.setSelectedIndex(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Error while removing", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Opens a file chooser and puts the approved file's full path into the image field, which
	 * create and save pass to the database. Cancelling shows the error message.
	 */
	private void jButtonImagemMousePressed(MouseEvent evt) {

		boolean ok = false;
		JFileChooser chooser = new JFileChooser();
	     
	    int returnVal = chooser.showOpenDialog(null);
		String nome_arquivo = "";
	  			
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			
			nome_arquivo = chooser.getSelectedFile().getPath();
			
			jTextFieldImage.setText(nome_arquivo);
			ok = true;
		}
							
		if (ok) {
			JOptionPane.showMessageDialog(null,"Imagem carregada com sucesso!");
		} else {
			JOptionPane.showMessageDialog(null,"ERRO: Problema ao carregar imagem!");
		}
	}

    
    /**
     * Writes the current scene as a Java class named after the application into the apps
     * directory, and shows the same text in a read-only window. Every generated line is printed to
     * the file and also appended to the text area.
     */
    public void generateCode(){		
    	LOGGER.info("Generating Code");
    	// Without an application name there is no class or file name, so nothing is generated.
    	if (applicationName == null) {
			LOGGER.error("ERRO: voc\ufffd deve criar uma aplica\ufffd\ufffdo primeiro");
			return;
		}
    	
    	Object stereoObj[] = jCheckBoxEstereo.getSelectedObjects();
    	boolean stereo = stereoObj != null;

    	Object tipoColisao[] = jRadioOctree.getSelectedObjects();
    	if (tipoColisao != null) {
    	} else if (jRadioCJava.getSelectedObjects() != null) {
    	}
    	
    	// Color label of the selected radio, or the white label when none is selected.
    	String cor = "";
    	if(rdbClara.isSelected()){
        	cor = rdbClara.getText();
    	} else if (rdbMorena.isSelected()) {
    		cor = rdbMorena.getText();
    	} else if (rdbNegra.isSelected()) {
    		cor = rdbNegra.getText();
    	} else {
    		cor = rdbClara.getText();
    	}
    	
    	// Labels of the checked lights, each followed by a space except the last, reflective. When
    	// nothing is checked the directional label is used alone; with ambient and reflective
    	// checked the text is the ambient label, a space, then the reflective label.
    	String ilu = "";
    	if (ckbAmbiente.isSelected()) {
    		ilu += ckbAmbiente.getText() + " ";
    	}
    	if (ckbDirecional.isSelected()) {
    		ilu += ckbDirecional.getText() + " ";
    	}
    	if (ckbPontual.isSelected()) {
    		ilu += ckbPontual.getText() + " ";
    	}
    	if (ckbRefletora.isSelected()) {
    		ilu += ckbRefletora.getText();
    	}
    	if (!ckbAmbiente.isSelected() && !ckbDirecional.isSelected() && 
    			!ckbPontual.isSelected() && !ckbRefletora.isSelected()) {
    		ilu += ckbDirecional.getText();
    	}
    	
    	boolean collision = false;
    	boolean def = false;
    	String tipoObjDef;
    	if (collision) {
    		String cParametro = null;
    		tipoObjDef = cParametro;
    	} else {
    		tipoObjDef = "0";
    	}
    	
    	if (def) {
    		tipoObjDef += 0;
    	}
    	
    	if (stereo) {
    		tipoObjDef += 0;
    	}
    	
    	String tipoObjRig = null;
    	if (stereo) {
    		tipoObjRig += 0;
    	} else {
    		tipoObjRig = "0";
    	}
    	
    	JFrame frameCode = new JFrame("Code");
    	Container containerCode = frameCode.getContentPane();
    	JTextArea textCode = new JTextArea();
    	textCode.setEditable(false);
    	JScrollPane scrollCode = new JScrollPane(textCode);
    	containerCode.add(scrollCode);
       	
    	try {
    		// The old file is deleted and the parent directories created, so the FileWriter below,
    		// although in append mode, starts on an empty file.
    		File file = new File(FenvotiaConfigs.getAppsDir() + File.separator + applicationName + ".java");  
    		
    		if (file.exists()) {
				file.delete();
			}
    		file.getParentFile().mkdirs();
    		
    		FileWriter fileWriter = new FileWriter(FenvotiaConfigs.getAppsDir() + File.separator + applicationName + ".java", true );
    		PrintWriter printWriter = new PrintWriter(fileWriter);
    		
    		String text = "import fenvotia.*;";
    		printWriter.println(text);
    		textCode.append(text + "\n");
    		
    		text = "import " + Container.class.getName() + ";";
    		printWriter.println(text);
    		textCode.append(text + "\n");
    		
    		text = "import " + GraphicsConfiguration.class.getName() + ";";
    		printWriter.println(text);
    		textCode.append(text + "\n");
    		
    		text = "import " + GraphicsEnvironment.class.getName() + ";";
    		printWriter.println(text);
    		textCode.append(text + "\n");
    		
    		text = "import " + GraphicsDevice.class.getName() + ";";
    		printWriter.println(text);
    		textCode.append(text + "\n");
    		
    		text = "import javax.media.j3d.*;";
    		printWriter.println(text);
    		textCode.append(text + "\n");
    		
    		text = "import " + JFrame.class.getName() + ";";
    		printWriter.println(text);
    		textCode.append(text + "\n");
    		
    		text = "import " + Object3D.class.getName() + ";";
    		printWriter.println(text);
    		textCode.append(text + "\n");
    		
    		text = "import " + Wizard.class.getName() + ";";
    		printWriter.println(text);
    		textCode.append(text + "\n");
    		
    		text = "import " + ObjectTypeEnum.class.getName() + ";";
    		printWriter.println(text);
    		textCode.append(text + "\n");
    		
    		text = "import " + FileTypeEnum.class.getName() + ";";
    		printWriter.println(text);
    		textCode.append(text + "\n");
    		
    		text = "import javax.vecmath.*;";
    		printWriter.println(text);
    		textCode.append(text + "\n");

    		// The generated source has no package line, so the class lands in the default package;
    		// gerarApp's lookup by bare name relies on that.
    		text = "public class " + applicationName + " extends " + Environment.class.getSimpleName() + "{";
    		printWriter.println(text);
    		textCode.append(text + "\n");
			
			text = "//atributos ";
			printWriter.println(text);
			textCode.append(text + "\n");
			
			text = "// - Lista de objetos no universo";
			printWriter.println(text);
			textCode.append(text + "\n");
			
			text = "private " + Object3D.class.getSimpleName() + " organs[];";
			printWriter.println(text);
			textCode.append(text + "\n");
			
			text = "private " + Object3D.class.getSimpleName() + " instrument;";
			printWriter.println(text);
			textCode.append(text + "\n");
			
			text = "private static " + Keyboard.class.getSimpleName() + " keyboard = null;";
			printWriter.println(text);
			textCode.append(text + "\n");
			
			text = "public " + applicationName + "(" + Canvas3D.class.getSimpleName() + " c) {";
			printWriter.println(text);
			textCode.append(text + "\n");
			
			// The constructor passes the canvas, the stereo flag, and the color and lighting
			// texts, each written inside quotes with a space on both sides.
			text = "\tsuper(c, " + stereo + ", \" " + cor + " \", \" " + ilu + " \");";
			printWriter.println(text);
			textCode.append(text + "\n");
			
			text = "try {";
			printWriter.println(text);
			textCode.append(text + "\n");
			
			text = Transform3D.class.getSimpleName() + " transform;";
			printWriter.println(text);
			textCode.append(text + "\n");
			
			text = "//Instancia\ufffdao dos atributos";
			printWriter.println(text);
			textCode.append(text + "\n");
			
			text = "// - Instancia\ufffdao dos objetos";
			printWriter.println(text);
			textCode.append(text + "\n");
			
			// The array gets one slot per key. Organ-typed views go to slot 0 and others to slots
			// 1, 2 and so on in list order: keys A (organ), B and C (internal) give organs[0] for
			// A, organs[1] for B and organs[2] for C, which matches the add loop's indexes 0 to 2.
			if (keyOrgans != null && keyOrgans.size() > 0) {
				text = "organs = new " + Object3D.class.getSimpleName() + "[" + keyOrgans.size() + "];";
				printWriter.println(text);
				textCode.append(text + "\n");
				int index = 1;
				ObjectView objectView = null;
				for (String key : keyOrgans) {
					objectView = organs.get(key);
					
					String organ = "organs [";
					if (objectView.getType().equalsIgnoreCase(ObjectTypeEnum.ORGAN.getTypeDBLabel())) {
						organ += "0";
					} else {
						organ += index;
						index++;
					}
					organ += "]";
					
					// Each backslash in the path is doubled so that it stays valid inside a Java
					// string literal: a\b\c.obj is written as a\\b\\c.obj. Type and format are
					// written as enum constant names.
					text = organ + " = " +  Wizard.class.getSimpleName() + 
						".loadObject(\"" + objectView.getPathObject().replaceAll("\\\\", "\\\\\\\\") + "\", " +
						ObjectTypeEnum.class.getSimpleName() + "." + ObjectTypeEnum.getEnum(objectView.getType()) + ", " +
						FileTypeEnum.class.getSimpleName() + "." + FileTypeEnum.getEnum(objectView.getFormat()) + 
						" );";
					printWriter.println(text);
					textCode.append(text + "\n");
					
					// Only OBJ organs get illumination switched on in the generated code; internal
					// organs and MF files do not.
					if (objectView.getFormat() == FileTypeEnum.OBJ.getCode() && 
							objectView.getType().equalsIgnoreCase(ObjectTypeEnum.ORGAN.getTypeDBLabel()))
					{
						text = organ + ".setApplyIlumination(true);";
						printWriter.println(text);
						textCode.append(text + "\n");
					}
					
					
					// A new transform per object rebuilds the stored scale, translation and
					// rotation, with the angle as the fourth AxisAngle4d argument.
					text = "transform = new " + Transform3D.class.getSimpleName() + "();";
					printWriter.println(text);
					textCode.append(text + "\n");
					
					text = "transform.setScale(new " + Vector3d.class.getSimpleName() + "(" + objectView.getScale().x + ", " + 
					objectView.getScale().y + ", " + objectView.getScale().z + ")); ";
					printWriter.println(text);
					textCode.append(text + "\n");
					
					text = "transform.setTranslation(new " + Vector3d.class.getSimpleName() + "(" + objectView.getTranslation().x +
							", " + objectView.getTranslation().y + ", " + objectView.getTranslation().z + ")); ";
					printWriter.println(text);
					textCode.append(text + "\n");
					
					text = "transform.setRotation(new " + AxisAngle4d.class.getSimpleName() + "(" + objectView.getRotation().x +
							", " + objectView.getRotation().y + ", " + objectView.getRotation().z + ", " + objectView.getRotation().getAngle() + ")); ";
					printWriter.println(text);
					textCode.append(text + "\n");
					
					text = organ + ".setTransformGroup(new " + TransformGroup.class.getSimpleName() + "(transform));";
					printWriter.println(text);
					textCode.append(text + "\n");
				}
			}
			
			// The instrument gets the same load-and-transform block, without the illumination
			// call.
			if (instrument != null) {
				text = "instrument = " +  Wizard.class.getSimpleName() + 
						".loadObject(\"" + instrument.getPathObject().replaceAll("\\\\", "\\\\\\\\") + "\", " +
						ObjectTypeEnum.class.getSimpleName() + "." + ObjectTypeEnum.getEnum(instrument.getType()) + ", " +
						FileTypeEnum.class.getSimpleName() + "." + FileTypeEnum.getEnum(instrument.getFormat()) + 
						" );";
				printWriter.println(text);
				textCode.append(text + "\n");
				
				text = "transform = new " + Transform3D.class.getSimpleName() + "();";
				printWriter.println(text);
				textCode.append(text + "\n");
				
				text = "transform.setScale(new " + Vector3d.class.getSimpleName() + "(" + instrument.getScale().x + ", " + 
						instrument.getScale().y + ", " + instrument.getScale().z + ")); ";
				printWriter.println(text);
				textCode.append(text + "\n");
					
				text = "transform.setTranslation(new " + Vector3d.class.getSimpleName() + "(" +
						instrument.getTranslation().x + ", " + instrument.getTranslation().y + ", " + 
						instrument.getTranslation().z + ")); ";
				printWriter.println(text);
				textCode.append(text + "\n");
					
				text = "transform.setRotation(new " + AxisAngle4d.class.getSimpleName() + "(" +
						instrument.getRotation().x + ", " + instrument.getRotation().y + ", " + 
						instrument.getRotation().z + ", " + instrument.getRotation().getAngle() + ")); ";
				printWriter.println(text);
				textCode.append(text + "\n");
					
				text = "instrument.setTransformGroup(new " + TransformGroup.class.getSimpleName() + "(transform));";
				printWriter.println(text);
				textCode.append(text + "\n");
			}

    		// Parallax is written with an f suffix, so 0.017 becomes super.setEyeOffset(0.017f);.
    		if (stereo) {
    			text = "// - Estereoscopia";
				printWriter.println(text);
				textCode.append(text + "\n");
				
				text = "super.setEyeOffset(" + paralaxe + "f);";
				printWriter.println(text);
				textCode.append(text + "\n");
    		}
    		
    		// def follows the deformation box, as textDef does in gravarAplicacao. The block builds
    		// a MassSpring on organs[0] with forca, massa, damping and contantek as last saved.
    		def = jCheckBoxDeform.isSelected();
    		if (def) {
				text = "// - Instancia\ufffdao da deforma\ufffdao";
    			printWriter.println(text);
				System.out.println(text);
				textCode.append(text + "\n");
					
				text = "\t\tParameters p = new Parameters();";
    			printWriter.println(text);
				textCode.append(text + "\n");
					
				text = "\t\tdeformation.MassSpring def = new deformation.MassSpring(organs[0].getGeometryTemplate());";
    			printWriter.println(text);
				textCode.append(text + "\n");

				// Float values turn into decimal text, so a mass of 300 is written as 300.0f.
				text = "\t\tp.setForce(" + forca.x + "f, " + forca.y + "f, " + forca.z + "f);";
    			printWriter.println(text);
				textCode.append(text + "\n");
					
				text = "\t\tp.setMass(" + massa + "f);";
    			printWriter.println(text);
				textCode.append(text + "\n");
				
				text = "\t\tp.setDamping(" + damping + "f);";
    			printWriter.println(text);
				textCode.append(text + "\n");
				
				text = "\t\tp.setConstSpring(" + contantek + "f);";
    			printWriter.println(text);
				textCode.append(text + "\n");
					
				text = "\t\tdef.setParameters(p);";
    			printWriter.println(text);
				textCode.append(text + "\n");
    			
			}
    		
    		if (collision) {
				text = "// - Instancia\ufffdao da detec\ufffdao de colis\ufffdo";
				printWriter.println(text);
				textCode.append(text + "\n");
				
				String caminhoOrgao = organs.get(keyOrgans.getFirst()).getPathObject().replaceAll("\\\\", "\\\\\\\\");
				String caminhoInstrumento = instrument.getPathObject().replaceAll("\\\\", "\\\\\\\\");
	    		text = " cd = ((TipoObjDef)objetos[0]).getCollisionDetector(\"" + caminhoOrgao + "\",\"" + caminhoInstrumento + "\");";
				printWriter.println(text);
				textCode.append(text + "\n");
					
	    		if(tipoColisao != null){
						text = "\t\t((Octree)cd).setPrecision(" + dist + ");";
	    		}
	    		printWriter.println(text);
				textCode.append(text + "\n");

	    		if(def){
					text = "\t\tcd.setCollisionListener(def);";
				}
	    		printWriter.println(text);
				System.out.println(text);
				textCode.append(text + "\n");
	    		
	    		text = "\t\tBranchGroup bgTemp = new BranchGroup();";
				printWriter.println(text);
				textCode.append(text + "\n");
					
	    		text = "bgTemp.addChild(cd);";
				printWriter.println(text);
				textCode.append(text + "\n");
					
	    		text = "\t\tsuper.myLocale.addBranchGraph(bgTemp);";
				printWriter.println(text);

				textCode.append(text + "\n");

			}
    		
    		// Objects are added after all of them are set up: one add per key, using indexes 0 to
    		// size minus 1, then the instrument when there is one.
    		text = "//Adi\ufffdao dos objetos no universo";
			printWriter.println(text);
			textCode.append(text + "\n");
			
			if (keyOrgans != null && keyOrgans.size() > 0) {
				for (int index = 0; index < keyOrgans.size(); index++) {
					text = "this.add(organs[" + index + "]);";
					printWriter.println(text);
					textCode.append(text + "\n");
				}
			}
			if (instrument != null) {
				text = "this.add(instrument);";
				printWriter.println(text);
				textCode.append(text + "\n");
			}
			
			// The mouse and haptic lines each attach to the instrument's motion group. The two
			// radios share a group, so exactly one of them is emitted.
			if (jRadioMouse.isSelected()) {
				text = TMouse.class.getSimpleName() + " mouse = new " + TMouse.class.getSimpleName() + "( instrument.getTransformGroupMotion(), super.myLocale);";
    			printWriter.println(text);
				textCode.append(text + "\n");
			}	
			if (jRadioHaptico.isSelected()) {
				text = Haptic.class.getSimpleName() + " haptic = new " + Haptic.class.getSimpleName() + "(instrument.getTransformGroupMotion(), null, super.myLocale);";
    			printWriter.println(text);
				textCode.append(text + "\n");
			}

			text = " } catch (" + Exception.class.getSimpleName() + " e) {"; 
			printWriter.println(text);
			textCode.append(text + "\n");
			
			text = "e.printStackTrace();";
			printWriter.println(text);
			textCode.append(text + "\n");
			
			text = "}"; 
			printWriter.println(text);
			textCode.append(text + "\n");
			
			text = "}";
			printWriter.println(text);
			textCode.append(text + "\n");
			
			// The generated main repeats the wizard's canvas setup, constructs the class on the
			// canvas and shows it in a 1000 by 800 frame.
			text = "\tpublic static void main (String arg[]){";
			printWriter.println(text);
			textCode.append(text + "\n");
			
    		text = GraphicsConfigTemplate3D.class.getSimpleName() + " g3d = new " + GraphicsConfigTemplate3D.class.getSimpleName() + "();";
			printWriter.println(text);
			textCode.append(text + "\n");
			
    		text = GraphicsEnvironment.class.getSimpleName() + " ge = " + GraphicsEnvironment.class.getSimpleName() + ".getLocalGraphicsEnvironment();";
			printWriter.println(text);
			textCode.append(text + "\n");
			
    		text = GraphicsDevice.class.getSimpleName() + " defaultScreen = ge.getDefaultScreenDevice();";
			printWriter.println(text);
			textCode.append(text + "\n");
			
    		text = GraphicsConfiguration.class.getSimpleName() + " gcn = defaultScreen.getBestConfiguration(g3d);";
			printWriter.println(text);
			textCode.append(text + "\n");

    		text = Canvas3D.class.getSimpleName() + " c = new " + Canvas3D.class.getSimpleName() + "(gcn);";
			printWriter.println(text);
			textCode.append(text + "\n");
					
    		text = "\t\t" + applicationName + " n = new " + applicationName + "(c);";
			printWriter.println(text);
			textCode.append(text + "\n");
			
    		text = JFrame.class.getSimpleName() + " frm = new " + JFrame.class.getSimpleName() + "(\"" + applicationName + "\");";
			printWriter.println(text);
			textCode.append(text + "\n");
					
    		text = Container.class.getSimpleName() + " ct = frm.getContentPane();";
			printWriter.println(text);
			textCode.append(text + "\n");
			
    		text = "c.addKeyListener(keyboard);";
			printWriter.println(text);
			textCode.append(text + "\n");
					
    		text = "ct.add(c);";
			printWriter.println(text);
			textCode.append(text + "\n");
					
    		text = "frm.setSize(1000,800);";
			printWriter.println(text);
			textCode.append(text + "\n");
			
			text = "frm.setVisible(true);";
			printWriter.println(text);
			textCode.append(text + "\n");
		
			text = "frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);";
			printWriter.println(text);
			textCode.append(text + "\n");
			
			text = "}";
			printWriter.println(text);
			textCode.append(text + "\n");
			
			text = "}";
			printWriter.println(text);
			textCode.append(text + "\n");

			fileWriter.close();
			printWriter.close();
    	} catch (Exception e) {
			e.printStackTrace();
			}
    	
    	// The window is shown even after an exception, holding whatever text was appended before
    	// the exception.
    	frameCode.setSize(800, 600);
		frameCode.setVisible(true);
    }
    
    
    
	/**
	 * Writes into the existing forca object instead of replacing it. Each parse can throw
	 * NumberFormatException, which leaves the components parsed before it updated.
	 */
	public void salvarDef() {
		forca.x = Float.parseFloat(jTextFieldForca_x.getText());
		forca.y = Float.parseFloat(jTextFieldForca_y.getText());
		forca.z = Float.parseFloat(jTextFieldForca_z.getText());
		
		massa = Float.parseFloat(jTextFieldMassa.getText());
		damping = Float.parseFloat(jTextFieldDamping.getText());
		contantek = Float.parseFloat(jTextFieldConst_Mola.getText());
	}

	/**
	 * Bad text throws NumberFormatException, and dist keeps its old value.
	 */
	public void salvarOctree(){
		dist = Double.parseDouble(jTextFieldDistEuc.getText());
	}
	
	/**
	 * Bad text throws NumberFormatException, and paralaxe keeps its old value.
	 */
	public void salvarParalaxe(){
		paralaxe = Float.parseFloat(jTextFieldParalaxe.getText());
	}
	
	/**
	 * Picks the target from the radios: the head of keyOrgans when it is organ-typed, the
	 * instrument, or otherwise the view named in comboInternalApp when it is internal-typed. With
	 * no matching target the fields are ignored and nothing changes.
	 */
	public void mudaEscala() {
		if (jRadioOrg.isSelected()) {
			ObjectView objectView = keyOrgans.isEmpty() ? null : organs.get(keyOrgans.getFirst());
			if (objectView != null && objectView.getType().equalsIgnoreCase(ObjectTypeEnum.ORGAN.getTypeDBLabel())) {
				changeScale(objectView);
			}
		} else if (jRadioInstM.isSelected()) {
			if (instrument != null) {
				changeScale(instrument);
			}
		} else {
			ObjectView objectView = organs.get(comboInternalApp.getSelectedItem());
			if (objectView != null && objectView.getType().equalsIgnoreCase(ObjectTypeEnum.INTERNAL.getTypeDBLabel())) {
				changeScale(objectView);
			}
		}
	}
	
	/**
	 * Changes the view's scale vector in place, then rebuilds the whole transform from the stored
	 * scale, rotation and translation, so earlier translation and rotation are kept. A field that
	 * fails to parse throws after the components before it were written, and the TransformGroup is
	 * then not updated.
	 */
	private void changeScale(ObjectView objectView) {
		objectView.getScale().x = Double.parseDouble(xTextoEscala.getText());
		objectView.getScale().y = Double.parseDouble(yTextoEscala.getText());
		objectView.getScale().z = Double.parseDouble(zTextoEscala.getText());
		
		Transform3D t = new Transform3D();
		t.setScale(objectView.getScale());
		t.setRotation(objectView.getRotation());
		t.setTranslation(objectView.getTranslation());
		objectView.getTransformGroup().setTransform(t);
	}
	
	/**
	 * Chooses the target the same way mudaEscala does.
	 */
	public void mudaTranslacao() {
		if (jRadioOrg.isSelected()) {
			ObjectView objectView = keyOrgans.isEmpty() ? null : organs.get(keyOrgans.getFirst());
			if (objectView != null && objectView.getType().equalsIgnoreCase(ObjectTypeEnum.ORGAN.getTypeDBLabel())) {
				changeTranslation(objectView);
			}
		} else if (jRadioInstM.isSelected()) {
			if (instrument != null) {
				changeTranslation(instrument);
			}
		} else {
			ObjectView objectView = organs.get(comboInternalApp.getSelectedItem());
			if (objectView != null && objectView.getType().equalsIgnoreCase(ObjectTypeEnum.INTERNAL.getTypeDBLabel())) {
				changeTranslation(objectView);
			}
		}
	}
	
	/**
	 * Same in-place update and full rebuild as changeScale. For an organ, a translation of 1 moves
	 * it 0.027 world units because of carregaOrgao's outer scale group.
	 */
	private void changeTranslation(ObjectView objectView) {
		objectView.getTranslation().x = Double.parseDouble(xTextoTransalacao.getText());
		objectView.getTranslation().y = Double.parseDouble(yTextoTransalacao.getText());
		objectView.getTranslation().z = Double.parseDouble(zTextoTransalacao.getText());
		
		Transform3D t = new Transform3D();
		t.setScale(objectView.getScale());
		t.setRotation(objectView.getRotation());
		t.setTranslation(objectView.getTranslation());
		objectView.getTransformGroup().setTransform(t);
	}
	
	/**
	 * Chooses the target the same way mudaEscala does.
	 */
	public void mudaRotacao() {
		if (jRadioOrg.isSelected()) {
			ObjectView objectView = keyOrgans.isEmpty() ? null : organs.get(keyOrgans.getFirst());
			if (objectView != null && objectView.getType().equalsIgnoreCase(ObjectTypeEnum.ORGAN.getTypeDBLabel())) {
				changeRotation(objectView);
			}
		} else if (jRadioInstM.isSelected()) {
			if (instrument != null) {
				changeRotation(instrument);
			}
		} else {
			ObjectView objectView = organs.get(comboInternalApp.getSelectedItem());
			if (objectView != null && objectView.getType().equalsIgnoreCase(ObjectTypeEnum.INTERNAL.getTypeDBLabel())) {
				changeRotation(objectView);
			}
		}
	}
	
	/**
	 * The axis from X, Y and Z and the angle in radians from A go into the stored AxisAngle4d,
	 * then the transform is rebuilt as in changeScale.
	 */
	private void changeRotation(ObjectView objectView) {
		objectView.getRotation().x = Double.parseDouble(xTextoRotacao.getText());
		objectView.getRotation().y = Double.parseDouble(yTextoRotacao.getText());
		objectView.getRotation().z = Double.parseDouble(zTextoRotacao.getText());
		objectView.getRotation().angle = Double.parseDouble(aTextoRotacao.getText());
		
		Transform3D t = new Transform3D();
		t.setScale(objectView.getScale());
		t.setRotation(objectView.getRotation());
		t.setTranslation(objectView.getTranslation());
		objectView.getTransformGroup().setTransform(t);
	}
   
	/**
	 * Writes the saved values back as text. If 300 was last saved and the user typed 500 into the
	 * mass field, Cancelar shows 300.0 again.
	 */
	public void cancelarAlteracoes(){
		jTextFieldForca_x.setText("" + forca.x);
		jTextFieldForca_y.setText("" + forca.y);
		jTextFieldForca_z.setText("" + forca.z);
		
		jTextFieldConst_Mola.setText("" + contantek);
		jTextFieldMassa.setText("" + massa);
		jTextFieldDamping.setText("" + damping);
		
		jTextFieldDistEuc.setText("" + dist);
		
		jTextFieldParalaxe.setText("" + paralaxe);
	}
    
 
    public void gerarApp() {
    	try {
    		// The Java 3D threads drop to minimum priority while the generated class compiles and
    		// loads, and the old priority is restored after its frame is shown.
    		System.gc();
			int prioridade = VirtualUniverse.getJ3DThreadPriority();
			VirtualUniverse.setJ3DThreadPriority(Thread.MIN_PRIORITY);
			System.out.println("reduzindo prioridade de " + prioridade + " para "
					+ Thread.MIN_PRIORITY);
			
			// The whole command is one string, split on whitespace into the argument list. The
			// classpath and the directories therefore must not contain spaces.
			String compilar = "javac -classpath " + FenvotiaConfigs.getClasspathFenvotia() + " -d " + 
				FenvotiaConfigs.getAppsClassDir() + " " + FenvotiaConfigs.getAppsDir() + File.separator + applicationName + ".java";
			LOGGER.debug(compilar);
			
			LOGGER.info("compilando");
			// inheritIO sends the compiler's messages to this process's console, so javac never
			// waits on a full pipe.
			Process pComp = new ProcessBuilder(compilar.split("\\s+")).inheritIO().start();
			// waitFor makes the compile finish before the class file is looked up below; a failed
			// compile stops here, so no class left from an earlier compile is run.
			if (pComp.waitFor() != 0) {
				throw new Exception("javac failed for " + applicationName);
			}
			
			LOGGER.info("executando");
			JFrame fApp = new JFrame(applicationName);
			GraphicsConfigTemplate3D g3d = new GraphicsConfigTemplate3D();
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			GraphicsDevice defaultScreen = ge.getDefaultScreenDevice();
			GraphicsConfiguration gcn = defaultScreen.getBestConfiguration(g3d);
			Canvas3D cApp = new Canvas3D(gcn);

			// The generated class must have a public constructor that takes exactly a Canvas3D,
			// which generateCode writes; getConstructor looks it up by that parameter type.
			Class partypes[] = new Class[1];
			partypes[0] = cApp.getClass();

			File root = new File(FenvotiaConfigs.getAppsClassDir());
			LOGGER.debug("ClassLoader for Application " + root.getAbsolutePath());
			// Each call makes a new loader over the compiled class directory. The class is looked
			// up by its bare name because the generated source has no package.
			URLClassLoader classLoader = URLClassLoader.newInstance(new URL[]{root.toURI().toURL()});

			Class cExecutar = Class.forName(applicationName, true, classLoader);
			Constructor consExec = cExecutar.getConstructor(partypes);

			Object arglist[] = new Object[1];
			arglist[0] = cApp;
			// The constructor builds the scene on cApp, and the canvas is then placed in the frame
			// and shown.
			consExec.newInstance(arglist);

			Container ctApp = fApp.getContentPane();
			ctApp.add(cApp);
			fApp.setSize(1000, 800);
			fApp.setVisible(true);
			// Closing the generated frame disposes it without ending the wizard.
			fApp.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			fApp.setExtendedState( JFrame.NORMAL );
			
			VirtualUniverse.setJ3DThreadPriority(prioridade);
    	} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
    }
}
