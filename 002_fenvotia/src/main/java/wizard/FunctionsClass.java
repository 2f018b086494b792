/*
 * Assembles a 3D application from organ, internal-organ and instrument models. It loads models
 * into Java 3D scene branches, keeps them in the static NovaWizard collections, and stores
 * applications and model records through the database facade opened in the constructor.
 * applicationName is the shared state that links the calls: only criaNova and retornaApp set it,
 * and salvaApp, generateCode, gerarApp and the internal-organ queries read it. generateCode turns
 * the current NovaWizard contents and the chosen options into Java source for a subclass of
 * Environment, and gerarApp then compiles that source and builds it in a window, so the two must
 * run in that order. The change methods edit an object's stored scale, translation and rotation
 * and reapply them to its live TransformGroup, and generateCode writes out those stored values.
 */
package wizard;

import com.sun.j3d.loaders.Scene;
import com.sun.j3d.loaders.objectfile.ObjectFile;
import com.sun.j3d.utils.behaviors.keyboard.KeyNavigatorBehavior;
import com.sun.j3d.utils.behaviors.mouse.MouseRotate;
import com.sun.j3d.utils.behaviors.mouse.MouseTranslate;

import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.channels.FileChannel;
import java.security.CodeSource;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.media.j3d.Appearance;
import javax.media.j3d.BoundingLeaf;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.GraphicsConfigTemplate3D;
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
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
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
import fenvotia.banco.entity.ApplicationTable;
import fenvotia.banco.entity.ObjectTable;
import fenvotia.loaders.CheLoader;
import fenvotia.loaders.LoaderObject;
import fenvotia.loaders.MfLoader;
import fenvotia.loaders.ObjLoader;
import fenvotia.object.Object3D;

import wizard.util.ObjectView;

public class FunctionsClass {

	/**
	 * Database facade used by every query and save in this class; the constructor opens it, so
	 * each instance holds an open database before any other method runs.
	 */
	AplicacaoBancoFramework ap = new AplicacaoBancoFramework();
	
	/**
	 * Name of the application being edited; null until criaNova accepts a name or retornaApp finds
	 * one, and used as the database key, the generated class name and the source file name.
	 */
	String applicationName;
	
	/**
	 * Messages go to the logger category of the Wizard class, not of this one.
	 */
	private static final Logger LOGGER = Logger.getLogger(Wizard.class);
	
	String pathFile;
	
	private boolean aberto = false;
	
	/**
	 * Set only at the end of generateCode; gerarApp refuses to compile until it is true.
	 */
	private boolean gerouCodigo = false;

	public boolean isGerouCodigo() {
		return gerouCodigo;
	}

	public void setGerouCodigo(boolean gerouCodigo) {
		this.gerouCodigo = gerouCodigo;
	}
	
	/**
	 * Set by generateCode when the SHUTTERGLASS stereo mode is chosen, so that gerarApp asks for a
	 * stereo-capable canvas just as the generated main does.
	 */
	private boolean shutterGlass = false;

	public FunctionsClass(){
		//abre a conexão com o banco . . .
		ap.AbrirBanco();
	}

	/**
	 * Returns the model file path stored for a description; callers treat an empty string as no
	 * stored path.
	 */
	public String getPathFile(String description){
		return ap.pathImage(description);
	}

	/*Constrói o branch View para os olho . . . */
	public BranchGroup buildViewBranch(Canvas3D c) {

		// Builds a view branch whose single TransformGroup carries the ViewPlatform, so moving
		// that group moves the camera: it starts 2 units along +z, and the keyboard, mouse-rotate
		// and mouse-translate behaviors all write to that same group.
		BranchGroup viewBranch = new BranchGroup();
		Transform3D viewXfm = new Transform3D();
		viewXfm.set(new Vector3f(0.0f, 0.0f, 2.0f));
		TransformGroup viewXfmGroup = new TransformGroup(viewXfm);
		// Read and write capabilities must be set before the branch goes live, because the three
		// behaviors change this transform while the scene runs.
		viewXfmGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		viewXfmGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		// A behavior runs only while the view platform's activation region meets its scheduling
		// bounds, so this sphere of radius 100 around the origin limits where navigation keeps
		// responding.
		BoundingSphere movingBounds =
		new BoundingSphere(new Point3d(0.0, 0.0, 0.0), 100);
		// The BoundingLeaf sits under the moving group, so its bounds travel with the viewer; the
		// behaviors below are given the plain sphere, not this leaf.
		BoundingLeaf boundLeaf = new BoundingLeaf(movingBounds);
		ViewPlatform myViewPlatform = new ViewPlatform();
		viewXfmGroup.addChild(boundLeaf);
		PhysicalBody myBody = new PhysicalBody();
		PhysicalEnvironment myEnvironment = new PhysicalEnvironment();
		viewXfmGroup.addChild(myViewPlatform);
		viewBranch.addChild(viewXfmGroup);
		// The View links the canvas to the platform; without addCanvas3D and attachViewPlatform
		// nothing seen from this branch would be drawn on c.
		View myView = new View();
		myView.addCanvas3D(c);
		myView.attachViewPlatform(myViewPlatform);
		myView.setPhysicalBody(myBody);
		myView.setPhysicalEnvironment(myEnvironment);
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
	 * Accepts a new application name only when it is non-null and ap.Existe reports it absent;
	 * only then is it stored, so a rejected name leaves the previous applicationName in place.
	 */
	boolean criaNova(String aux) {
		if(aux!=null&&!ap.Existe(aux)) {
			applicationName = aux;
			return true;
		}
		else
			return false;
	}

	/**
	 * Saves the wizard state under applicationName, reading the organ map, the key order and the
	 * instrument straight from NovaWizard. It creates the record when ap.Existe reports it absent
	 * and edits it otherwise. Errors are logged and shown in a dialog rather than thrown, so
	 * callers get no return value or exception that reports a failure.
	 */
	public void salvaApp (Vector3f forca, float massa, float damping, 
			float contantek, double dist, float paralaxe, String textCol, String textDef, String textEst, ColorEnum colorEnum, List<LightingEnum> lighting){

		if(!ap.Existe(applicationName))	{
			try {
				ap.createApplication(NovaWizard.organs, NovaWizard.keyOrgans, NovaWizard.instrument, forca, 
						massa, damping, contantek, dist, paralaxe, textCol, textDef, textEst,applicationName ,colorEnum, lighting);
				JOptionPane.showMessageDialog(null,	"Application created with Sucess");
			} catch (SQLException e) {
				LOGGER.error("Error while creating app: "+ e.getMessage());
				e.printStackTrace();
				JOptionPane.showMessageDialog(null,	"Error to save application on DataBase");
			} catch (Exception e) {
				LOGGER.error("Error while creating app: "+ e.getMessage());
				e.printStackTrace();
				JOptionPane.showMessageDialog(null,	"Error to save application on DataBase");
			}

		}
		else
		{
			try {
				ap.editApplication(NovaWizard.organs, NovaWizard.keyOrgans, NovaWizard.instrument, forca, 
						massa, damping, contantek, dist, paralaxe, textCol, textDef, textEst,applicationName , colorEnum, lighting);
				JOptionPane.showMessageDialog(null,	"Application saved with Sucess");
			} catch (SQLException e) {
				LOGGER.error("Error while creating app: "+ e.getMessage());
				JOptionPane.showMessageDialog(null,	"Error to save application on DataBase");
			} catch (Exception e) {
				LOGGER.error("Error while creating app: "+ e.getMessage());
				JOptionPane.showMessageDialog(null,	"Error to save application on DataBase");
			}
		}


	}

	/**
	 * Returns the application list from the database; a null result shows a dialog and returns
	 * null, while an empty non-null vector is returned as it is.
	 */
	public Vector buscaApp(){
		Vector apps = ap.Aplicacoes();
		if(apps == null){
			JOptionPane.showMessageDialog(null, "None application find");
			return null;
		}
		else return apps;
	}

	/**
	 * Loads an application record by name and makes it current only when it is found. A missing
	 * record returns null and keeps the old applicationName, and SQL or parse errors are logged
	 * and also return null.
	 */
	public ApplicationTable retornaApp(String app){
		try {
			ApplicationTable appT = ap.findApplication(app);
			if(appT != null)
				applicationName = app;
			return appT;

		} catch (SQLException ex) {
			java.util.logging.Logger.getLogger(FunctionsClass.class.getName()).log(Level.SEVERE, null, ex);
			return null;
		} catch (ParseException ex) {
			java.util.logging.Logger.getLogger(FunctionsClass.class.getName()).log(Level.SEVERE, null, ex);
			return null;
		}
	}

	/*
	* metodo que carrega objeto Shape3d no universo
	*/

	private BranchGroup carregaOrgao(Shape3D shape, ObjectView objectView, FileTypeEnum format) {
		
		// Wraps a shape in a detachable BranchGroup above one TransformGroup and records both on
		// the ObjectView. ALLOW_DETACH is what lets carregaObjeto and addInternalOrgan detach the
		// old branch later, when a model is replaced.
		BranchGroup bgTemp = new BranchGroup();
		bgTemp.setCapability(BranchGroup.ALLOW_DETACH);
		// Material read and write capabilities allow the material to change after the shape is
		// live. The polygon attributes draw lines with back faces culled, so models show as
		// wireframe.
		Appearance appearance = new Appearance();
		appearance.setCapability(Appearance.ALLOW_MATERIAL_READ);
		appearance.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
		PolygonAttributes attributes = new PolygonAttributes();
		attributes.setPolygonMode(PolygonAttributes.POLYGON_LINE);
		attributes.setCullFace(PolygonAttributes.CULL_BACK);
		appearance.setPolygonAttributes(attributes);
		Color3f objColor = new Color3f( 0.0f, 0.0f, 0.0f );
		Color3f black = new Color3f( 0.0f, 0.0f, 0.0f );
		Color3f white = new Color3f( 1.0f, 1.0f, 1.0f );
		appearance.setColoringAttributes(new ColoringAttributes(0.5f,0.3f,0.1f,ColoringAttributes.FASTEST));
		appearance.setMaterial(new Material(objColor, black, objColor, white, 64.0f));
		shape.setAppearance(appearance);
		TransformGroup tgAux = new TransformGroup();
		Transform3D aux = new Transform3D();
		// Every organ loaded here is scaled to 0.027 of its loaded size, and INTERNAL models are
		// also shifted 0.2 along x. setTranslation changes only the translation part of a
		// Transform3D, so the 0.2 offset is not shrunk by the scale.
		aux.setScale(0.027f);
		if(objectView.getType().equals(ObjectTypeEnum.INTERNAL.getTypeDBLabel())){
			aux.setTranslation(new Vector3d(0.2,0.0,0.0));
		}
		tgAux.setTransform(aux);
		TransformGroup transformGroup = new TransformGroup();
		transformGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		transformGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		tgAux.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		tgAux.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		tgAux.addChild(shape);
		bgTemp.addChild(tgAux);
		objectView.setTransformGroup(tgAux);
		objectView.setBranchGroup(bgTemp);

		return objectView.getBranchGroup();
	}
	
	/**
	 * Loads the model stored under item into a new branch and registers it in NovaWizard by type
	 * code. ORGAN replaces the current organ and goes to the head of keyOrgans, INTERNAL is
	 * appended, and any other code first detaches the current instrument, but only the INSTRUMENT
	 * code builds a new one. Returns the new branch for the caller to attach, or null when no path
	 * is stored, when loading fails, or when the code matches none of the three types.
	 */
	public BranchGroup carregaObjeto(int tipo, String item, int selecionado){
		//Pega o caminho da imagem na db
		String nome_arquivo = "";
		String description = "";
		if (tipo == ObjectTypeEnum.ORGAN.getCode()) {
			if (NovaWizard.keyOrgans.size() > 0) {
				// The head of keyOrgans is the current ORGAN when it is organ-typed; an INTERNAL
				// head stays. Its listaO entry may carry the colorInternalOrgan prefix, so the
				// prefixed form is tried when the plain key is absent.
				if (NovaWizard.organs.get(NovaWizard.keyOrgans.getFirst()) != null && NovaWizard.organs.get(NovaWizard.keyOrgans.getFirst())
						.getType().equalsIgnoreCase(ObjectTypeEnum.ORGAN.getTypeDBLabel())) {
					if (NovaWizard.organs.get(NovaWizard.keyOrgans.getFirst()).getBranchGroup() != null) {
						NovaWizard.organs.get(NovaWizard.keyOrgans.getFirst()).getBranchGroup().detach();
						String itemRemovido = NovaWizard.keyOrgans.getFirst()+"";
						if (!NovaWizard.listaO.contains(itemRemovido)) { 
							itemRemovido = NovaWizard.colorInternalOrgan + itemRemovido; 
						}
						NovaWizard.listaO.removeElement(itemRemovido);
						NovaWizard.keyOrgans.remove(NovaWizard.keyOrgans.getFirst());
					}
				}
			}
			description = item;
		} else if (tipo == ObjectTypeEnum.INTERNAL.getCode()) {
			description = item;
		} else {
			// The old instrument is detached and listaI is emptied before the new file is even
			// looked up, so an empty path or a failed load still leaves the previous instrument
			// out of the scene.
			if (NovaWizard.instrument != null) {
				if (NovaWizard.instrument.getBranchGroup() != null) {
					NovaWizard.instrument.getBranchGroup().detach();
					NovaWizard.listaI.removeAllElements();
				}
			}
			description = item;
		}
		// An empty path means there is no record for the description, and the method then returns
		// null without loading anything.
		nome_arquivo = ap.pathImage(description);
		BranchGroup bgAux = null;
		if (!nome_arquivo.equalsIgnoreCase("")) { //se o caminho existir
			try {
				FileTypeEnum format = ap.fileType(description);
				bgAux = load(nome_arquivo, ObjectTypeEnum.getEnum(tipo), format).getSceneGroup();
				// The loader must put a Shape3D as the first child of its scene group; any other
				// node there throws ClassCastException, which the catch below turns into a dialog
				// and a null return.
				Shape3D temp = (Shape3D) bgAux.getChild(0);
				// A new Shape3D that shares the loaded geometry and appearance is needed because
				// temp is still a child of bgAux, and a Java 3D node can have only one parent.
				Shape3D shape = new Shape3D(temp.getGeometry(), temp.getAppearance()); 
				if (tipo == ObjectTypeEnum.ORGAN.getCode()) {
					if (NovaWizard.keyOrgans.size() > 0) {
						// Loading the same description again detaches and forgets the earlier copy
						// first, when that copy has a branch, so organs and keyOrgans do not gain
						// a second entry for it.
						if (NovaWizard.organs.get(description) != null) {
							if (NovaWizard.organs.get(description).getBranchGroup() != null) {
								NovaWizard.organs.get(description).getBranchGroup().detach();
								NovaWizard.organs.remove(description);
								NovaWizard.keyOrgans.remove(description);
							}
						}
					}
					ObjectView objectView = new ObjectView();
					objectView.setPathObject(nome_arquivo);
					objectView.setDescription(description);
					objectView.setType(ObjectTypeEnum.ORGAN.getTypeDBLabel());
					objectView.setFormat(format.getCode());
					NovaWizard.organs.put(description, objectView);
					// addFirst keeps the organ at the head of keyOrgans, which is where the
					// eviction step at the top of this method looks for the organ to replace.
					NovaWizard.keyOrgans.addFirst(description);
					return carregaOrgao(shape, objectView, format);
				} else if (tipo == ObjectTypeEnum.INTERNAL.getCode()) {
					if (NovaWizard.organs.size() > 0) {
						if (NovaWizard.organs.get(description) != null) {
							if (NovaWizard.organs.get(description).getBranchGroup() != null) {
								NovaWizard.organs.get(description).getBranchGroup().detach();
								NovaWizard.organs.remove(description);
								NovaWizard.keyOrgans.remove(description);
							}
						}
					}
					ObjectView objectView = new ObjectView();
					objectView.setPathObject(nome_arquivo);
					objectView.setDescription(description);
					objectView.setType(ObjectTypeEnum.INTERNAL.getTypeDBLabel());
					objectView.setFormat(format.getCode());
					NovaWizard.organs.put(description, objectView);
					// Internal organs are appended, so they keep the order in which they were
					// chosen; generateCode numbers them organs [1], organs [2] and so on in that
					// order.
					NovaWizard.keyOrgans.add(description);
					return carregaOrgao(shape, objectView, format);
				} else if (tipo == ObjectTypeEnum.INSTRUMENT.getCode()){
					if (NovaWizard.instrument != null) {
						if (NovaWizard.instrument.getBranchGroup() != null) {
							NovaWizard.instrument.getBranchGroup().detach();
						}
					}
					// A new ObjectView replaces the old instrument. Unlike organs, it gets no
					// 0.027 scale, so it appears at the size the loader produced, and its
					// TransformGroup starts as the identity.
					NovaWizard.instrument = new ObjectView();
					NovaWizard.instrument.setPathObject(nome_arquivo);
					NovaWizard.instrument.setDescription(description);
					NovaWizard.instrument.setType(ObjectTypeEnum.INSTRUMENT.getTypeDBLabel());
					NovaWizard.instrument.setFormat(format.getCode());
					BranchGroup bgInst = new BranchGroup();
					bgInst.setCapability(BranchGroup.ALLOW_DETACH);
					TransformGroup tgInst = new TransformGroup();
					Appearance appearance = new Appearance();
					appearance.setCapability(Appearance.ALLOW_MATERIAL_READ);
					appearance.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
					PolygonAttributes attributes = new PolygonAttributes();
					attributes.setPolygonMode(PolygonAttributes.POLYGON_LINE);
					attributes.setCullFace(PolygonAttributes.CULL_BACK);
					appearance.setPolygonAttributes(attributes);
					Color3f objColor = new Color3f( 0.0f, 0.0f, 0.0f );
					Color3f black = new Color3f( 0.0f, 0.0f, 0.0f );
					Color3f white = new Color3f( 1.0f, 1.0f, 1.0f );
					appearance.setMaterial(new Material(objColor, black, objColor, white, 64.0f));
					shape.setAppearance(appearance);
					tgInst.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
					tgInst.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
					bgInst.addChild(tgInst);
					tgInst.addChild(shape);
					NovaWizard.instrument.setBranchGroup(bgInst);
					NovaWizard.instrument.setTransformGroup(tgInst);
					return bgInst;
				}
			} 
			catch (Exception e) {
				// Any failure in loading or building, including the loader failing to read the
				// file, is logged and shown, and null is returned.
				LOGGER.error(e.getMessage());
				JOptionPane.showMessageDialog(null, "Error occurred while loading object", 
						"Error", JOptionPane.ERROR_MESSAGE);
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Static so that generated applications can call it directly as FunctionsClass.loadObject. The
	 * loader is chosen by format code: CHE gets CheLoader, MF gets MfLoader with flags -1, and
	 * every other format falls to ObjLoader with the ObjectFile.RESIZE flag. The returned Object3D
	 * keeps its loader, which the code generated for the new deformation casts back to MfLoader.
	 */
	public static Object3D loadObject(String pathObject, ObjectTypeEnum typeObject, FileTypeEnum format) throws Exception {
		LoaderObject loaderObject = null;
		if (format.getCode() == FileTypeEnum.CHE.getCode()) {
			loaderObject = new CheLoader();
		} else if (format.getCode() == FileTypeEnum.MF.getCode()) {
			loaderObject = new MfLoader();
			loaderObject.setFlags(-1);
		} else {
			loaderObject =  new ObjLoader();
			loaderObject.setFlags(ObjectFile.RESIZE);
		}
		Object3D loadedObject = loaderObject.loadObject3D(pathObject);
		loadedObject.typeObject = format.getCode();
		loadedObject.setLoaderObject(loaderObject);
		return loadedObject;
	}

	/**
	 * Returns only the loaded Scene and drops the Object3D and its loader; the wizard preview uses
	 * only the first shape of the scene group.
	 */
	private Scene load(String pathObject, ObjectTypeEnum typeObject, FileTypeEnum format) throws Exception {
		return loadObject(pathObject, typeObject, format).getScene();
	}

	/**
	 * Adds one internal organ by description and returns its ObjectView, not the branch; the
	 * caller attaches the branch group held by that view. An empty path or a load error shows a
	 * dialog and returns null, but a failure after the view has been created still returns that
	 * view.
	 */
	protected ObjectView addInternalOrgan(String description){
		ObjectView objectView = null;
		try{
			String pathFile = getPathFile(description);
			// The empty-path case is turned into an exception so that it takes the same dialog
			// path as a load error.
			if (pathFile.equalsIgnoreCase("")) {
				throw new Exception("Invalid Path");
			}
			FileTypeEnum format = ap.fileType(description);
			BranchGroup bgAux = load(pathFile, ObjectTypeEnum.INTERNAL, format).getSceneGroup();
			Shape3D temp = (Shape3D) bgAux.getChild(0);
			Shape3D shape = new Shape3D(temp.getGeometry(), temp.getAppearance()); 
			// As in carregaObjeto, an earlier copy of the same description that has a branch is
			// detached and removed first, so adding it again replaces it instead of duplicating
			// it.
			if (NovaWizard.keyOrgans.size() > 0) {
				if (NovaWizard.organs.get(description) != null) {
					if (NovaWizard.organs.get(description).getBranchGroup() != null) {
						NovaWizard.organs.get(description).getBranchGroup().detach();
						NovaWizard.organs.remove(description);
						NovaWizard.keyOrgans.remove(description);
					}
				}
			}
			objectView = new ObjectView();
			objectView.setPathObject(pathFile);
			objectView.setDescription(description);
			objectView.setFormat(format.getCode());
			objectView.setType(ObjectTypeEnum.INTERNAL.getTypeDBLabel());	
			NovaWizard.organs.put(description, objectView);
			NovaWizard.keyOrgans.addLast(description);
			carregaOrgao(shape, objectView, format);
		} 		catch (Exception e) {
			LOGGER.error(e.getMessage());
			JOptionPane.showMessageDialog(null, "Error occurred while loading object", 
					"Error", JOptionPane.ERROR_MESSAGE);
		}
		return objectView;
	}

	/**
	 * Updates the stored record for description through ap.save and reports success in a dialog.
	 * Only SQLException is caught, so other runtime errors reach the caller.
	 */
	public boolean saveImage(String type, String format, FileTypeEnum fileTypeEnum, String image, String description) {
		try {
			ap.save(type, description, image, fileTypeEnum.getCode());
			JOptionPane.showMessageDialog(null, "Object update with sucess!");
			return true;
		} catch (SQLException e) {
			LOGGER.error(e.getMessage());
			JOptionPane.showMessageDialog(null, "ERROR: Problem with database. Changes were not saved.");
			return false;
		}
	}

	/**
	 * Creates a record only when ap.find returns none for description, so this method never stores
	 * the same description twice. It returns false with a dialog when the record exists or when
	 * the database fails.
	 */
	public boolean createImage(String type, String format, FileTypeEnum fileTypeEnum, String image, String description){
		try {
			ObjectTable objectTable = ap.find(description);
			if (objectTable != null) {
				JOptionPane.showMessageDialog(null, "file already exists in database, rename");
				return false;
			} else {
				ap.create(type, description, image, fileTypeEnum.getCode());
				JOptionPane.showMessageDialog(null, "New object created!");
				return true;
			}
		} catch (SQLException e) {
			LOGGER.error(e.getMessage());
			JOptionPane.showMessageDialog(null, "ERROR: Problem with database. Changes were not saved.");
			return false;
		}
	}

	/**
	 * Copies origem to destino in one channel transfer from position 0 to the source's size. An
	 * existing target is left untouched unless overwrite is true, and IO errors are printed rather
	 * than thrown.
	 */
	public void copy(File origem, File destino, boolean overwrite){
		try {
			if (destino.exists() && !overwrite) {
				LOGGER.info(destino.getName()+" já existe, ignorando...");
				return;
			}
			FileInputStream fisOrigem = new FileInputStream(origem);
			FileOutputStream fisDestino = new FileOutputStream(destino);
			FileChannel fcOrigem = fisOrigem.getChannel();
			FileChannel fcDestino = fisDestino.getChannel();
			fcOrigem.transferTo(0, fcOrigem.size(), fcDestino);
			fisOrigem.close();
			fisDestino.close();
		} catch (IOException e) { 
			System.err.println(e.toString());
		}	
	}  

	/**
	 * Writes the application source, named after applicationName, into the configured apps
	 * directory and echoes each line into a read-only text window, so the window matches the file.
	 * The parameters choose the generated features: stereo, collision and deformation mode
	 * strings, where "NONE" turns each off; color and lighting labels for the Environment
	 * constructor; constants for the mass-spring model; and d, E and T for the new deformation.
	 * The organs and the instrument come from NovaWizard as they are at the time of the call.
	 */
	public void generateCode(String stereo, String tipoColisao, String deformation, ColorEnum cor, LightingEnum ilu,
			double dist, Point3f forca, double massa, double damping, double contantek,
			boolean mouse, boolean haptic, float valorstereo, float forcaNovaDeform, 
			float d[] , float E[], float T[]) {
		if (LOGGER.isInfoEnabled()) {
			LOGGER.info("Generating Code");
		}
		// Without a current application there is no class or file name, so the method stops before
		// it creates any file or window.
		if (applicationName == null) {
			JOptionPane.showMessageDialog(new JFrame(), 
					"Application not found. Create a New Application or Open an existing Application.",
					"Application is not set", JOptionPane.ERROR_MESSAGE);
			return;
		}
		JFrame frameCode = new JFrame("Code");
		Container containerCode = frameCode.getContentPane();
		JTextArea textCode = new JTextArea();
		textCode.setEditable(false);
		JScrollPane scrollCode = new JScrollPane(textCode);
		containerCode.add(scrollCode);
		try {
			URL resource = FenvotiaConfigs.class.getResource("/conf/fenvotia.properties");
			String appsDir = "";
			if (resource == null)
				System.out.println("Nao achou o contexto");
			File file;
			// When the properties file is inside a jar, the apps directory is resolved against the
			// jar location and the URL is turned into a file path. A jar at
			// file:/C:/fenvotia/fenvotia.jar with appsDir "apps" gives C:\fenvotia\apps.
			if (resource!=null && resource.toString().contains(".jar")) {
				appsDir = FenvotiaConfigs.getAppsDir();
				CodeSource src = FunctionsClass.class.getProtectionDomain().getCodeSource();
				if (src != null) {
					resource = new URL(src.getLocation(), appsDir);
					appsDir = new File(resource.toURI()).getPath();
				}
				file =  new File(appsDir+File.separator+applicationName+".java");	
			} else {
				file =  new File(FenvotiaConfigs.getAppsDir()+File.separator+applicationName+".java");
			}
			// The writer below opens in append mode, so an earlier file of the same name is
			// deleted first; otherwise the new source would be added after the old one.
			if(file.exists()){
				file.delete();
			}
			// Creates the apps directory on first use; the parent of file is the apps directory
			// resolved above.
			file.getParentFile().mkdirs();
			// The properties URL is looked up again because, in the jar case, resource was
			// reassigned to the apps directory URL.
			resource = FenvotiaConfigs.class.getResource("/conf/fenvotia.properties");
			FileWriter arq;
			if (resource!=null && resource.toString().contains(".jar")) {
				// In the jar case, appsDir here is the path resolved in the jar branch above.
				arq = new FileWriter(appsDir+"/"+applicationName+".java",true);				
			} else {
				arq = new FileWriter(FenvotiaConfigs.getAppsDir()+File.separator+applicationName+".java",true);
			}
			PrintWriter gravarArq = new PrintWriter(arq);
			// Each generated line is printed to the file and appended to the text area in the same
			// step; keeping the two calls paired is what keeps the preview identical to the file.
			String text = "import fenvotia.*;";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "import "+Container.class.getName()+";";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "import "+GraphicsConfiguration.class.getName()+";";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "import "+GraphicsEnvironment.class.getName()+";";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "import "+GraphicsDevice.class.getName()+";";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "import javax.media.j3d.*;";		
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "import "+JFrame.class.getName()+";";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "import "+Object3D.class.getName()+";";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "import "+FunctionsClass.class.getName()+";";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "import "+ObjectTypeEnum.class.getName()+";";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "import Collision.*;";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "import deformation.*;";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "import "+FileTypeEnum.class.getName()+";";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "import javax.vecmath.*;";
			gravarArq.println(text);
			textCode.append(text+"\n");
			// These imports are written only when their modes are chosen, matching the conditional
			// code further down that uses them.
			if(deformation.equals("DEFORMACAO_NOVA")){
				text = "import obdaRex.DeformacaoNova;";
				gravarArq.println(text);
				textCode.append(text+"\n");
				text = "import fenvotia.loaders.MfLoader;";
				gravarArq.println(text);
				textCode.append(text+"\n");
			}
			if(stereo.equals("SHUTTERGLASS")){ 
				text = "import java.awt.GraphicsConfigTemplate;";
				gravarArq.println(text);
				textCode.append(text+"\n");
			}
			// The generated class takes the application name and has no package statement, so
			// applicationName must be a valid Java identifier for javac to accept it, and gerarApp
			// loads it by that bare name.
			text = "public class "+applicationName+" extends " + Environment.class.getSimpleName() + "{";
			gravarArq.println(text);	
			textCode.append(text+"\n");
			text = "//atributos ";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "// - Lista de objetos no universo";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "private " + Object3D.class.getSimpleName() + " organs[];";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "private " + Object3D.class.getSimpleName() + " instrument;";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "private static " + Keyboard.class.getSimpleName() +" keyboard = null;";
			gravarArq.println(text);
			textCode.append(text+"\n");
			if(haptic){
				text = "TransformGroup transformgroup;";
				gravarArq.println(text);
				textCode.append(text+"\n");
			}
			text = "public " + applicationName + "(" + Canvas3D.class.getSimpleName() + " c) {";
			gravarArq.println(text);
			textCode.append(text+"\n");
			// The boolean argument is true for any stereo mode other than "NONE". Without a color,
			// the two-argument constructor is used; otherwise the color and lighting labels are
			// passed as string literals with a space on each side, so a label L becomes " L ".
			if(cor.getCode() == ColorEnum.NONE.getCode()){
				text = "\tsuper(c, " + !stereo.equals("NONE") + ");";
			}else{
				text = "\tsuper(c, "+ !stereo.equals("NONE") + ", \" "+ cor.getLabel() + " \", \" " + ilu.getLabel() + " \");";
			}
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "try {";
			gravarArq.println(text);
			textCode.append(text+"\n");
			if(haptic){
				text = "transformgroup = new TransformGroup();";
				gravarArq.println(text);
				textCode.append(text+"\n");
			}
			text = Transform3D.class.getSimpleName() + " transform;";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "//Instanciacao dos atributos";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "// - Instanciacao dos objetos";
			gravarArq.println(text);
			textCode.append(text+"\n");
			// The array is sized to keyOrgans, which holds the organ and every internal organ.
			if(NovaWizard.keyOrgans != null && NovaWizard.keyOrgans.size()>0){
				text = "organs = new " + Object3D.class.getSimpleName() + "["+NovaWizard.keyOrgans.size()+"];";	
				gravarArq.println(text);
				textCode.append(text+"\n");
				int index = 1;
				ObjectView objectView = null;
				// A lone entry that is internal means no organ was chosen, so the method shows an
				// error and returns, leaving gerouCodigo false and the code window unshown.
				if (NovaWizard.keyOrgans.size() == 1) {
					objectView = NovaWizard.organs.get(NovaWizard.keyOrgans.get(0));
					if (objectView.getType().equalsIgnoreCase(ObjectTypeEnum.INTERNAL.getTypeDBLabel())) {
						JOptionPane.showMessageDialog(new JFrame(), 
								"Choose an Organ in order to set an Internal Organ.",
								"Internal Organ set without an Organ", JOptionPane.ERROR_MESSAGE);
						return;
					}
				}
				// Array slots come from the type, not from the list position: an ORGAN entry
				// always writes organs [0], and each non-ORGAN entry takes the next index starting
				// at 1. With keyOrgans holding an organ and then internals A and B, the lines
				// assign organs [0], organs [1] and organs [2].
				for(String key : NovaWizard.keyOrgans){ 
					objectView = NovaWizard.organs.get(key);
					String organ = "organs [";
					if (objectView.getType().equalsIgnoreCase(ObjectTypeEnum.ORGAN.getTypeDBLabel())) {
						organ += "0";
					} else {
						organ += index;
						index++;
					}
					organ += "]";
					// Backslashes in the stored path are doubled so that the path survives as a
					// Java string literal: a\b in the path becomes a\\b in the source. The pattern
					// and replacement are escaped once for the regex and once for the Java
					// literal, hence four and eight backslashes.
					text = organ + " = " + FunctionsClass.class.getSimpleName() + ".loadObject(\"" + objectView.getPathObject().replaceAll("\\\\", "\\\\\\\\") + "\", " 
							+ ObjectTypeEnum.class.getSimpleName()+ "." + ObjectTypeEnum.getEnum(objectView.getType()) + ", "+ 
							FileTypeEnum.class.getSimpleName() + "." + FileTypeEnum.getEnum(objectView.getFormat()) + " );";
					gravarArq.println(text);
					textCode.append(text+"\n");
					if(!objectView.getType().equalsIgnoreCase(ObjectTypeEnum.INSTRUMENT.getTypeDBLabel())){
						if(cor.getCode() != ColorEnum.NONE.getCode()){
							text = organ + ".setApplyIlumination(true);";
							gravarArq.println(text);
							textCode.append(text+"\n");
						}
						else{
							text = organ + ".setApplyIlumination(false);";
							gravarArq.println(text);
							textCode.append(text+"\n");
						}
					}
					// The transform is rebuilt from the ObjectView's stored scale, translation and
					// axis-angle rotation, the values edited by changeScale, changeTranslation and
					// changeRotation, and not from the live TransformGroup.
					text = "transform = new " + Transform3D.class.getSimpleName() + "();";
					gravarArq.println(text);
					textCode.append(text+"\n");
					text = "transform.setScale(new " + Vector3d.class.getSimpleName() + "(" + objectView.getScale().x + ", " + 
							objectView.getScale().y + ", " + objectView.getScale().z + ")); ";
					gravarArq.println(text);
					textCode.append(text+"\n");
					text = "transform.setTranslation(new " + Vector3d.class.getSimpleName() + "(" + objectView.getTranslation().x + 
							", " + objectView.getTranslation().y + ", " + objectView.getTranslation().z + ")); ";
					gravarArq.println(text);
					textCode.append(text+"\n");
					text = "transform.setRotation(new " + AxisAngle4d.class.getSimpleName() + "(" + objectView.getRotation().x + ", " + 
							objectView.getRotation().y + ", " + objectView.getRotation().z + ", " + objectView.getRotation().getAngle() + ")); ";
					gravarArq.println(text);
					textCode.append(text+"\n");
					text = organ+".setTransformGroup(new " + TransformGroup.class.getSimpleName() + "(transform));";
					gravarArq.println(text);
					textCode.append(text+"\n");
					// Internal organs are marked non-collidable, so Java 3D collision does not
					// report them.
					if (objectView.getType().equalsIgnoreCase(ObjectTypeEnum.INTERNAL.getTypeDBLabel())) {
						text = organ+".getShape3d().setCollidable(false);";
						gravarArq.println(text);
						textCode.append(text+"\n");
					}
				}
			}
			// The instrument gets the same load and transform lines. Illumination is switched on
			// only when a color is chosen; unlike for organs, no false call is written otherwise.
			if(NovaWizard.instrument != null){
				text = "instrument = " + FunctionsClass.class.getSimpleName() + ".loadObject(\"" +
						NovaWizard.instrument.getPathObject().replaceAll("\\\\", "\\\\\\\\") + "\", " + ObjectTypeEnum.class.getSimpleName() + "." +
						ObjectTypeEnum.getEnum(NovaWizard.instrument.getType()) + ", "+
						FileTypeEnum.class.getSimpleName() + "." + FileTypeEnum.getEnum(NovaWizard.instrument.getFormat())	+ " );";	
				gravarArq.println(text);
				textCode.append(text+"\n");
				if(cor.getCode() != ColorEnum.NONE.getCode()){
					text = "instrument.setApplyIlumination(true);";
					gravarArq.println(text);
					textCode.append(text+"\n");
				}
				text = "transform = new " + Transform3D.class.getSimpleName() + "();";
				gravarArq.println(text);
				textCode.append(text+"\n");
				text = "transform.setScale(new " + Vector3d.class.getSimpleName() + "(" + NovaWizard.instrument.getScale().x + ", " + 
						NovaWizard.instrument.getScale().y + ", " + NovaWizard.instrument.getScale().z + ")); ";
				gravarArq.println(text);
				textCode.append(text+"\n");
				text = "transform.setTranslation(new " + Vector3d.class.getSimpleName() + "(" + NovaWizard.instrument.getTranslation().x + 
						", " + NovaWizard.instrument.getTranslation().y + ", " + NovaWizard.instrument.getTranslation().z + ")); ";
				gravarArq.println(text);
				textCode.append(text+"\n");
				text = "transform.setRotation(new " + AxisAngle4d.class.getSimpleName() + "(" + NovaWizard.instrument.getRotation().x + ", " + 
						NovaWizard.instrument.getRotation().y + ", " + NovaWizard.instrument.getRotation().z + ", " + 
						NovaWizard.instrument.getRotation().getAngle() + ")); ";
				gravarArq.println(text);
				textCode.append(text+"\n");
				text = "instrument.setTransformGroup(new " + TransformGroup.class.getSimpleName() + "(transform));";
				gravarArq.println(text);
				textCode.append(text+"\n");
			}	
			// The eye offset is written as a float literal, so 0.06 gives
			// super.setEyeOffset(0.06f).
			if(!stereo.equals("NONE")){
				text = "// - Estereoscopia";
				gravarArq.println(text);
				textCode.append(text+"\n");
				text = "super.setEyeOffset("+ valorstereo + "f);";  
				gravarArq.println(text);
				textCode.append(text+"\n");
			}
			// The detector is always built around organs[0]. OCTREE also takes dist as its
			// precision, CJAVA takes only the shape, and any other value except "NONE" selects
			// CollisionNova, which also reads instrument, so that mode needs an instrument.
			if(!tipoColisao.equals("NONE")){
				text = "// - Instanciacao da deteccao de colisao";
				gravarArq.println(text);
				textCode.append(text+"\n");
				if(tipoColisao.equals("OCTREE")){
					text = "Octree cd = new Octree(organs[0].getShape3d());"; 
					gravarArq.println(text);
					textCode.append(text+"\n");
					text = "cd.setPrecision("+dist+");";
					gravarArq.println(text);
					textCode.append(text+"\n");
				}
				else if(tipoColisao.equals("CJAVA")){
					text = "CollisionJava cd= new CollisionJava(organs[0].getShape3d());"; 
					gravarArq.println(text);
					textCode.append(text+"\n");
				}
				else{
					text = "CollisionNova cd = new CollisionNova(organs[0].getShape3d(), organs[0].toString(), instrument.toString());"; 
					gravarArq.println(text);
					textCode.append(text+"\n");
				}
				// The scheduling bounds come from the organ's shape bounds, and organ 0 is then
				// marked non-collidable as well.
				text = "cd.setSchedulingBounds(organs[0].getShape3d().getBounds());";
				gravarArq.println(text);
				textCode.append(text+"\n");
				text = "organs [0].getShape3d().setCollidable(false);";
				gravarArq.println(text);
				textCode.append(text+"\n");
			}
			if(!deformation.equals("NONE")){
				text = "// - Instanciacao da deformacao";
				gravarArq.println(text);
				textCode.append(text+"\n");
				text = "\t\tParameters p = new Parameters();";
				gravarArq.println(text);
				textCode.append(text+"\n");
				// Each constant is written with an f suffix: forca (1, 2, 3) and massa 0.5 give
				// p.setForce(1.0f, 2.0f, 3.0f); p.setMass(0.5f). The deformer is linked to the
				// detector only when a detector is generated.
				if(deformation.equals("MASSSPRING")){
					text = "MassSpring def = new MassSpring(organs[0].getGeometryTemplate());";
					gravarArq.println(text);
					textCode.append(text+"\n");
					text = "p.setForce(" + forca.x + "f, " + forca.y + "f, " + forca.z + "f); p.setMass(" + massa + "f); p.setDamping(" + damping + "f); p.setConstSpring(" + contantek + "f); def.setParameters(p);";
					gravarArq.println(text);
					textCode.append(text+"\n");
					if(!tipoColisao.equals("NONE")){
						text = "cd.setCollisionListener(def);";
						gravarArq.println(text);
						textCode.append(text+"\n");
					}
				}
				else if(deformation.equals("DEFORMACAO_NOVA")){
					// The generated code casts organs[0].loaderObject to MfLoader, so in this mode
					// the organ's file format must be MF, the only format loadObject loads with
					// MfLoader.
					text = "float forca ="+forcaNovaDeform+"f;";
					gravarArq.println(text);
					textCode.append(text+"\n");
					text = "MfLoader mFLoader = (MfLoader)organs[0].loaderObject;";
					gravarArq.println(text);
					textCode.append(text+"\n");
					text = "mFLoader.setShape(organs[0].getShape3d());";
					gravarArq.println(text);
					textCode.append(text+"\n");
					text = "mFLoader.inicializaCelulasVertices();";
					gravarArq.println(text);
					textCode.append(text+"\n");
					text = "DeformacaoNova novaDeformacao = new DeformacaoNova((MfLoader)organs[0].loaderObject,forca);";
					gravarArq.println(text);
					textCode.append(text+"\n");
					// Arrays are written only when d, E and T are all non-null. Each element gets
					// an f suffix, and the last one gets a marker E that the replace turns into
					// the closing brace: d {1.0, 2.5} builds {1.0f,2.5f,E and then {1.0f,2.5f};.
					// All three loops run to d.length, so E and T must have at least as many
					// elements as d.
					if(d!= null && E!= null && T!= null){
						String vetor = "{";
						for(int i= 0; i<d.length; i++){
							vetor = vetor + d[i]+"f,";
							if( i == d.length-1){
								vetor = vetor+"E";
							}					
						}
						vetor = vetor.replace(",E","};");
						text = "float d[] = " + vetor;
						gravarArq.println(text);
						textCode.append(text+"\n");
						vetor = "{";
						for(int i= 0; i<d.length; i++){
							vetor = vetor + E[i]+"f,";
							if( i == E.length-1){
								vetor = vetor+"E";
							}					
						}
						vetor = vetor.replace(",E","};");
						text = "float E[] = " + vetor;
						gravarArq.println(text);
						textCode.append(text+"\n");
						vetor = "{";
						for(int i= 0; i<d.length; i++){
							vetor = vetor + T[i]+"f,";
							if( i == T.length-1){
								vetor = vetor+"E";
							}					
						}
						vetor = vetor.replace(",E","};");
						text = "float T[] = " + vetor;
						gravarArq.println(text);
						textCode.append(text+"\n");
						text = "novaDeformacao.setParametros(d, T, E);";
						gravarArq.println(text);
						textCode.append(text+"\n");
					}
					// cd exists only with a collision type, and only Octree and CollisionJava
					// have setObjetoInterseccao and setAplicacao.
					if(!tipoColisao.equals("NONE")){
						text = "cd.setNovaDeformacao(novaDeformacao);";
						gravarArq.println(text);
						textCode.append(text+"\n");
					}
					// setForcaSegundaCamada receives the forca local declared earlier in the
					// generated source, not the mass-spring force parameters.
					text = "novaDeformacao.setForcaSegundaCamada(forca);";
					gravarArq.println(text);
					textCode.append(text+"\n");
					text = "novaDeformacao.nome=\"mama orgao\";";
					gravarArq.println(text);
					textCode.append(text+"\n");
					if(tipoColisao.equals("OCTREE") || tipoColisao.equals("CJAVA")){
						text = "cd.setObjetoInterseccao(organs);";
						gravarArq.println(text);
						textCode.append(text+"\n");
						text = "cd.setAplicacao(this);";
						gravarArq.println(text);
						textCode.append(text+"\n");
					}
					if(!tipoColisao.equals("NONE")){
						text = "cd.setInstrumento(instrument);";
						gravarArq.println(text);
						textCode.append(text+"\n");
					}
				}
			}
			// bgTemp holds the collision detector when one exists and is added to the locale; the
			// organs and the instrument are added separately afterwards through this.add.
			text = "BranchGroup bgTemp = new BranchGroup();";
			gravarArq.println(text);
			textCode.append(text+"\n");
			if(!tipoColisao.equals("NONE")){
				text = "\t\tbgTemp.addChild(cd);";
				gravarArq.println(text);
				textCode.append(text+"\n");
				text = "bgTemp.setCapability(BranchGroup.ALLOW_DETACH);";
				gravarArq.println(text);
				textCode.append(text+"\n");
				if(tipoColisao.equals("OCTREE") || tipoColisao.equals("CJAVA")){
					text = " cd.setBranchColisao(bgTemp);";
					gravarArq.println(text);
					textCode.append(text+"\n");
				}
			}
			text = "\t\tsuper.myLocale.addBranchGraph(bgTemp);";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "//Adicao dos objetos no universo";
			gravarArq.println(text);
			textCode.append(text+"\n");
			// Organs are added in index order from 0 to size minus 1, covering every slot assigned
			// above.
			if(NovaWizard.keyOrgans != null && NovaWizard.keyOrgans.size()>0){
				for(int index = 0; index < NovaWizard.keyOrgans.size(); index++){
					text = "this.add(organs[" + index + "]);";
					gravarArq.println(text);
					textCode.append(text+"\n");
				}
			}
			if(NovaWizard.instrument != null){
				if(cor.getCode() != ColorEnum.NONE.getCode()){
					text = "super.setCor(\"instrumento\");";
					gravarArq.println(text);
					textCode.append(text+"\n");
				}
				text = "this.add(instrument);";
				gravarArq.println(text);
				textCode.append(text+"\n");
			}
			// This call uses mFLoader, which is declared only in the DEFORMACAO_NOVA block above,
			// so both conditions must stay the same; it is written after the objects are added.
			if(deformation.equals("DEFORMACAO_NOVA")){
				text = "mFLoader.calculaAreasAV();";
				gravarArq.println(text);
				textCode.append(text+"\n");
			}
			// Mouse and haptic control both drive the instrument's TransformGroup, so enabling
			// either needs an instrument. The haptic device receives the collision detector only
			// when one is generated, and null otherwise.
			if(mouse){
				text = TMouse.class.getSimpleName() + " mouse = new " + TMouse.class.getSimpleName() + "( instrument.getTransformGroup(), super.myLocale);";
				gravarArq.println(text);
				textCode.append(text+"\n");
			}
			if(haptic){
				if(!tipoColisao.equals("NONE")){
					text = Haptic.class.getSimpleName() + " haptic = new " + Haptic.class.getSimpleName() + "(instrument.getTransformGroup(), cd, super.myLocale);";
				}
				else{
					text = Haptic.class.getSimpleName() + " haptic = new " + Haptic.class.getSimpleName() + "(instrument.getTransformGroup(), null, super.myLocale);";
				}
				gravarArq.println(text);
				textCode.append(text+"\n");
			}
			// The whole generated constructor body sits in one try block, whose generated catch
			// only prints the stack trace.
			text = " } catch (" + Exception.class.getSimpleName() + " e) {";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "e.printStackTrace();";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "}";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "}";
			gravarArq.println(text);
			textCode.append(text+"\n");
			// The generated main does what gerarApp does at run time: it builds a Canvas3D from
			// the default screen, prefers stereo with SHUTTERGLASS, constructs the application on
			// that canvas and shows it in a 1000 by 800 frame.
			text = "\tpublic static void main (String arg[]){";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = GraphicsConfigTemplate3D.class.getSimpleName() + " g3d = new " + GraphicsConfigTemplate3D.class.getSimpleName() + "();";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = GraphicsEnvironment.class.getSimpleName() + " ge = " + GraphicsEnvironment.class.getSimpleName() + ".getLocalGraphicsEnvironment();";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = GraphicsDevice.class.getSimpleName() + " defaultScreen = ge.getDefaultScreenDevice();";
			gravarArq.println(text);
			textCode.append(text+"\n");
			if (stereo.equals("SHUTTERGLASS")) {
				text = "g3d.setStereo(GraphicsConfigTemplate.PREFERRED);";
				gravarArq.println(text);
				textCode.append(text+"\n");
				// Setting shutterGlass here is what makes gerarApp request a stereo canvas for the
				// same application.
				shutterGlass = true;
			}
			text = GraphicsConfiguration.class.getSimpleName() + " gcn = defaultScreen.getBestConfiguration(g3d);";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = Canvas3D.class.getSimpleName() + " c = new " + Canvas3D.class.getSimpleName() + "(gcn);";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "\t\t" + applicationName + " n = new "+ applicationName + "(c);";	
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = JFrame.class.getSimpleName() + " frm = new " + JFrame.class.getSimpleName() + "(\"" + applicationName + "\");";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = Container.class.getSimpleName() + " ct = frm.getContentPane();";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "c.addKeyListener(keyboard);";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "ct.add(c);";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "frm.setSize(1000,800);";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "frm.setVisible(true);";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "}";
			gravarArq.println(text);
			textCode.append(text+"\n");
			text = "}";
			gravarArq.println(text);
			textCode.append(text+"\n");
			arq.close();
			gravarArq.close();

		}catch (Exception e){e.printStackTrace();};
		// Reached whether or not the write succeeded: any exception above is only printed, the
		// window still opens with the lines appended so far, and gerouCodigo becomes true.
		frameCode.setSize(800, 600);
		frameCode.setVisible(true);

		gerouCodigo = true;

	}

	/**
	 * Compiles the source from generateCode with javac into the configured class directory, loads
	 * the class through a new class loader, calls its Canvas3D constructor and shows that canvas
	 * in a window. It refuses to run before generateCode has set gerouCodigo, and every failure, a
	 * javac error included, is logged and printed rather than thrown.
	 */
	public void gerarApp() {
		if (!gerouCodigo) {
			JOptionPane.showMessageDialog(new JFrame(), 
					"Try to Generate Code before Generating Application.",
					"Code not found", JOptionPane.ERROR_MESSAGE);
			return;
		}
		try {
			// The current Java 3D thread priority is saved and normal priority is set while
			// compiling and starting the application; the saved value is restored at the end of
			// the try block.
			int prioridade = VirtualUniverse.getJ3DThreadPriority();
			VirtualUniverse.setJ3DThreadPriority(Thread.NORM_PRIORITY);
			Runtime r = Runtime.getRuntime();
			r.gc();
			String[] cmd;
			//Compilando a aplicação
			cmd = new String[6];
			cmd[0] = "javac";
			cmd[1] = "-cp";
			cmd[3] = "-d";
			URL resource = FenvotiaConfigs.class.getResource("/conf/fenvotia.properties");
			if (resource == null) {
				LOGGER.info("Erro ao localizar o arquivo de propriedades antes da compilacao");
			}
			if (resource!=null && resource.toString().contains(".jar")) {
				String temp = FenvotiaConfigs.getClasspathFenvotia();
				CodeSource src = FunctionsClass.class.getProtectionDomain().getCodeSource();
				if (src != null) {				
					// The configured classpath is split on ";", each entry is resolved against the
					// jar location as a file path, and the entries are joined again with a trailing
					// path separator (";" on Windows). With the jar in C:/fenvotia,
					// "lib/a.jar;lib/b.jar" becomes "C:\fenvotia\lib\a.jar;C:\fenvotia\lib\b.jar;".
					String[] classpath = temp.split(";");
					temp = "";
					for (int i=0;i<classpath.length;i++) {
						resource = new URL(src.getLocation(), classpath[i]);
						classpath[i] = new File(resource.toURI()).getPath();
						temp += classpath[i]+File.pathSeparator;
					}
				}
				// When the code source is null, temp still holds the configured classpath
				// unchanged.
				cmd[2] = temp;
				temp = FenvotiaConfigs.getAppsClassDir();
				src = FunctionsClass.class.getProtectionDomain().getCodeSource();
				if (src != null) {				
					resource = new URL(src.getLocation(), temp);
					temp = new File(resource.toURI()).getPath();
				}
				// The class directory and the apps directory are resolved against the jar location
				// in the same way, so javac writes the class where the class loader below looks
				// for it.
				cmd[4] = temp;
				temp = FenvotiaConfigs.getAppsDir();
				src = FunctionsClass.class.getProtectionDomain().getCodeSource();
				if (src != null) {				
					resource = new URL(src.getLocation(), temp);
					temp = new File(resource.toURI()).getPath();
				}
				// The source path must match the file that generateCode wrote: the apps directory,
				// then applicationName, then .java.
				cmd[5] = temp+"/"+applicationName+".java";
			} else {
				cmd[2] = FenvotiaConfigs.getClasspathFenvotia();
				cmd[4] = FenvotiaConfigs.getAppsClassDir();
				cmd[5] = FenvotiaConfigs.getAppsDir()+"/"+applicationName+".java";
			}		
			LOGGER.info("compilando");
			// inheritIO sends compiler messages to this process's console. waitFor blocks until
			// javac exits; a failed compile stops here, so no class left from an earlier compile
			// is run.
			ProcessBuilder p1 = new ProcessBuilder(cmd).inheritIO();
			Process p = p1.start();
			if (p.waitFor() != 0) {
				throw new Exception("javac failed for " + applicationName);
			}
			LOGGER.info("executando");
			JFrame fApp = new JFrame(applicationName);
			GraphicsConfigTemplate3D g3d1 = new GraphicsConfigTemplate3D();
			GraphicsEnvironment ge1 = GraphicsEnvironment.getLocalGraphicsEnvironment();
			GraphicsDevice defaultScreen = ge1.getDefaultScreenDevice();		
			// The canvas uses a stereo template only after a generateCode call has chosen
			// SHUTTERGLASS, matching the generated main.
			if (shutterGlass) {
				g3d1.setStereo(GraphicsConfigTemplate3D.PREFERRED);
			}
			GraphicsConfiguration gcn1 = defaultScreen.getBestConfiguration(g3d1);
			Canvas3D cApp = new Canvas3D(gcn1);
			// The constructor is looked up by the canvas's runtime class, so the generated class
			// must declare a constructor that takes exactly a Canvas3D, which generateCode writes.
			Class[] partypes = new Class[1];
			partypes[0] = cApp.getClass();
			//Executando aplicação: - muda de acordo com o modo de instalação do fenvotia
			resource = FenvotiaConfigs.class.getResource("/conf/fenvotia.properties");
			if (resource == null) {
				LOGGER.info("Erro ao localizar o arquivo de propriedades antes da execucao");
			}
			URLClassLoader classLoader;
			if (resource!=null && resource.toString().contains(".jar")) {
				// The trailing slash matters: URLClassLoader treats a URL ending in / as a
				// directory of class files and any other URL as a jar.
				String temp = FenvotiaConfigs.getAppsClassDir()+"/";
				CodeSource src = FunctionsClass.class.getProtectionDomain().getCodeSource();
				if (src != null) {				
					resource = new URL(src.getLocation(), temp);
					temp = resource.toString();
					if (temp.contains("file:/")) {
						temp = temp.replace("file:/", "");
					}
				}
				// In the jar case the loader's root is the class directory resolved against the
				// jar location, the same place javac was told to write to.
				classLoader = URLClassLoader.newInstance(new URL[] { resource });
				LOGGER.debug("ClassLoader for Application " +resource.getPath());
			} else {
				File root = new File( FenvotiaConfigs.getAppsClassDir() );
				classLoader = URLClassLoader.newInstance(new URL[] { root.toURI().toURL() });
				LOGGER.debug("ClassLoader for Application " +root.getAbsolutePath());
			}
			// A new loader is made on each call, so a class recompiled under the same name is read
			// again, as long as the parent loader cannot already see that name; true runs the
			// class's static initializers.
			Class cExecutar = Class.forName(applicationName, true, classLoader);
			Constructor consExec = cExecutar.getConstructor(partypes);
			Object[] argList = new Object[1];
			// associa o objeto ao argumento a ser passado para o construtor
			argList[0] = cApp; 

			// cria um novo objeto da classe
			consExec.newInstance(argList); 

			// The new instance is not kept here; the frame holds only the canvas it was built on.
			Container ctApp = fApp.getContentPane();
			ctApp.add(cApp);
			fApp.setSize(1000,800);
			fApp.setVisible(true);
			// DISPOSE_ON_CLOSE closes only this window, whereas the generated main's EXIT_ON_CLOSE
			// ends the whole process.
			fApp.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			fApp.setExtendedState(JFrame.NORMAL);
			VirtualUniverse.setJ3DThreadPriority(prioridade);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			System.err.println(e.toString());
			e.printStackTrace();
		}

	}

	/**
	 * Returns the organ list straight from the database facade; this method and the next two query
	 * methods add no handling of null or errors.
	 */
	public Vector<String> retornaOrgaos(){
		return ap.Orgao();
	}

	public Vector<String> retornaInstrumentos(){
		return ap.InstrMed();
	}

	public Vector<String> retornaVetorInternos(){
		return ap.Internos();
	}

	/**
	 * Lists internal organs for applicationName. An empty name returns null, and applicationName
	 * must not be null, because equals is called on it.
	 */
	public Vector<String> retornaInternos(){
		Vector<String> org;
		if(!applicationName.equals("")){
			org = ap.internal(applicationName);
		}
		else
			return null;
		return org;
	}

	/**
	 * Same contract as retornaInternos, but through ap.internalApp.
	 */
	public Vector<String> retornaInternosApp(){
		Vector<String> org;
		if(!applicationName.equals("")){
			org = ap.internalApp(applicationName);
		}
		else
			return null;
		return org;
	}

	/**
	 * Parses the three texts into the ObjectView's stored scale in place and rebuilds the whole
	 * transform from the stored scale, rotation and translation, so changing one keeps the other
	 * two. setRotation keeps the scale set just before it, and setTranslation changes only the
	 * translation. A bad number throws NumberFormatException after the earlier parts are stored
	 * and before the transform is reapplied: x "2" and y "a" leave x at 2 and the scene unchanged.
	 * The TransformGroup must allow transform writes, which carregaOrgao and carregaObjeto grant.
	 */
	public void changeScale(ObjectView objectView, String x, String y, String z) {
		objectView.getScale().x = Double.parseDouble(x);
		objectView.getScale().y = Double.parseDouble(y);
		objectView.getScale().z = Double.parseDouble(z);
		Transform3D t = new Transform3D();
		t.setScale(objectView.getScale());
		t.setRotation(objectView.getRotation());
		t.setTranslation(objectView.getTranslation());
		objectView.getTransformGroup().setTransform(t);
	}

	/**
	 * Same rebuild as changeScale, for the translation. The first call of any of these three
	 * methods replaces the 0.027 scale and the internal 0.2 offset set by carregaOrgao with the
	 * ObjectView's stored values.
	 */
	public void changeTranslation(ObjectView objectView, String x, String y, String z) {
		objectView.getTranslation().x = Double.parseDouble(x);
		objectView.getTranslation().y = Double.parseDouble(y);
		objectView.getTranslation().z = Double.parseDouble(z);
		Transform3D t = new Transform3D();
		t.setScale(objectView.getScale());
		t.setRotation(objectView.getRotation());
		t.setTranslation(objectView.getTranslation());
		objectView.getTransformGroup().setTransform(t);
	}

	/**
	 * angulo becomes the angle of the stored AxisAngle4d, which that type measures in radians; the
	 * same stored rotation is what generateCode writes out.
	 */
	public void changeRotation(ObjectView objectView, String x, String y, String z, String angulo) {
		objectView.getRotation().x = Double.parseDouble(x);
		objectView.getRotation().y = Double.parseDouble(y);
		objectView.getRotation().z = Double.parseDouble(z);
		objectView.getRotation().angle = Double.parseDouble(angulo);
		Transform3D t = new Transform3D();
		t.setScale(objectView.getScale());
		t.setRotation(objectView.getRotation());
		t.setTranslation(objectView.getTranslation());
		objectView.getTransformGroup().setTransform(t);
	}

	/**
	 * Launches the executable at a fixed Windows path with caminho as its only argument and blocks
	 * until that process exits; start failures and interruption are printed, not thrown.
	 */
	public void abrirAplicativo(String caminho){
		Runtime rt = Runtime.getRuntime();
		String[] callAndArgs = {"C:\\Arquivos de programas\\Internet Explorer\\iexplore.exe", caminho};
		try {
			Process child = rt.exec(callAndArgs);
			child.waitFor();
		} catch (IOException e) {
			System.err.println("IOException starting process!");
		} 
		catch (InterruptedException e) {
			System.err.println("Interrupted waiting for process!");
		}

	}
	
	/**
	 * Returns the record for description, or null when it is absent or when the database fails.
	 */
	public ObjectTable pegaObjeto(String description){
		//encontra o objeto a partir do description
		try {
			return ap.find(description);
		} catch (SQLException ex) {
			java.util.logging.Logger.getLogger(FunctionsClass.class.getName()).log(Level.SEVERE, null, ex);
			return null;
		}
	}
	
	/**
	 * Passes null as the argument to findObjectDescription; database errors are logged and return
	 * null.
	 */
	public Vector retornaObjetos(){
		try {
			return ap.findObjectDescription(null);
		} catch (SQLException ex) {
			java.util.logging.Logger.getLogger(FunctionsClass.class.getName()).log(Level.SEVERE, null, ex);
			return null;
		}
	}
	
	/**
	 * Deletes the record by its id when it is found and returns the row it held, so callers can
	 * still read the removed record; null means not found or a database error.
	 */
	public ObjectTable removeObjeto(String description){
		ObjectTable objectTable;
		try {
			objectTable = ap.find(description);
			if (objectTable != null) {
				ap.removeObject(objectTable.getId());
			}
			return objectTable;
		} catch (SQLException ex) {
			java.util.logging.Logger.getLogger(FunctionsClass.class.getName()).log(Level.SEVERE, null, ex);
			return null;
		}
	}

}
