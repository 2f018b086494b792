/*
 * Drives the Wizard through its fields and methods instead of clicks, and reads the results from
 * the static NovaWizard state and from the Wizard's own widgets. A single Wizard and four database
 * objects, created once in abrir, are shared by every test, so each test resets what it depends on
 * with limparValores or with novaAplicacao and criaNova. Covers loading, scaling and removing
 * objects, saving and reopening an application with its transforms, parameters and lights,
 * swapping the organ, and building and running the generated application. Private members (light
 * checkboxes, buildViewBranch) are reached by reflection.
 */
package wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Transform3D;
import javax.swing.JCheckBox;
import javax.vecmath.Vector3d;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.j3d.utils.behaviors.mouse.MouseRotate;
import com.sun.j3d.utils.behaviors.mouse.MouseTranslate;
import com.sun.j3d.utils.universe.SimpleUniverse;

import util.FenvotiaConfigs;
import util.FileTypeEnum;
import util.ObjectTypeEnum;

/**
 * The Wizard's Loader tab and Salve/Open, on a Derby database under target/testdb and the shipped
 * meshes.
 */
public class WizardTest {

	/**
	 * One Wizard for all tests: its combo selections and NovaWizard's state carry over from one
	 * test to the next.
	 */
	static Wizard w;
	/**
	 * The nanoTime suffixes make names the database does not hold yet; orgao and interno share the
	 * same OBJ mesh, while orgao2 is the OFF mesh in MF format.
	 */
	static String orgao = "orgao" + System.nanoTime(), interno = "interno" + System.nanoTime(),
			instrumento = "instrumento" + System.nanoTime(), orgao2 = "orgao2" + System.nanoTime();

	@BeforeClass
	public static void abrir() throws Exception {
		w = new Wizard();
		w.ap.create(ObjectTypeEnum.ORGAN.getTypeDBLabel(), orgao, "./objects/organs/mama.obj", FileTypeEnum.OBJ.getCode());
		w.ap.create(ObjectTypeEnum.INTERNAL.getTypeDBLabel(), interno, "./objects/organs/mama.obj", FileTypeEnum.OBJ.getCode());
		w.ap.create(ObjectTypeEnum.INSTRUMENT.getTypeDBLabel(), instrumento, "./objects/instruments/seringa.obj", FileTypeEnum.OBJ.getCode());
		w.ap.create(ObjectTypeEnum.ORGAN.getTypeDBLabel(), orgao2, "./objects/organs/mama.off", FileTypeEnum.MF.getCode());
		// The combos receive the new descriptions so tests can select them by name; index 0 keeps
		// the entry trocarOrgao uses as the placeholder.
		w.comboOrgao.addItem(orgao);
		w.comboOrgao.addItem(orgao2);
		w.comboInstM.addItem(instrumento);
	}

	/**
	 * The light checkboxes are reached through reflection; setAccessible lifts the access check
	 * before the field is read.
	 */
	static JCheckBox luz(String nome) throws Exception {
		Field f = Wizard.class.getDeclaredField(nome);
		f.setAccessible(true);
		return (JCheckBox) f.get(w);
	}

	static int janelas(String titulo) {
		int n = 0;
		for (Frame f : Frame.getFrames()) {
			n += f.getTitle().equals(titulo) && f.isShowing() ? 1 : 0;
		}
		return n;
	}

	/**
	 * getScale gives the scale along each axis, so after "2.0" in the x field the x component
	 * reads 2.0.
	 */
	static Vector3d escala(String description) {
		Transform3D t = new Transform3D();
		NovaWizard.organs.get(description).getTransformGroup().getTransform(t);
		Vector3d escala = new Vector3d();
		t.getScale(escala);
		return escala;
	}

	// Loader tab: the chosen objects are the ones NovaWizard holds, Scale "Ok" changes the preview
	// and an internal organ is added and removed.
	@Test(timeout = 60000)
	public void carregarEscalarRemover() {
		// The asserts run right after the selection, so loading must happen synchronously inside
		// the combo's listener.
		w.comboOrgao.setSelectedItem(orgao);
		w.comboInstM.setSelectedItem(instrumento);
		assertEquals(orgao, NovaWizard.keyOrgans.getFirst());
		assertEquals(instrumento, NovaWizard.instrument.getDescription());

		w.xTextoEscala.setText("2.0");
		w.mudaEscala();
		assertEquals(2.0, escala(orgao).x, 1e-6);

		w.addInternalOrgan(interno);
		// assertSame proves the last key in keyOrgans is the internal organ just added, not
		// another copy.
		assertSame(NovaWizard.organs.get(interno), NovaWizard.organs.get(NovaWizard.keyOrgans.getLast()));
		w.comboInternalApp.addItem(interno);
		w.comboInternalApp.setSelectedItem(interno);
		// Removes whichever internal organ comboInternalApp has selected, which is why interno is
		// added and selected first.
		w.removeOrganInternal();
		assertFalse(NovaWizard.keyOrgans.contains(interno));
	}

	// Salve then Open brings back the objects, their transforms and the parameters.
	@Test(timeout = 60000)
	public void salvarAbrir() {
		String nome = "App" + System.nanoTime();
		w.novaAplicacao();
		w.jtextNova.setText(nome);
		w.criaNova();
		w.comboOrgao.setSelectedItem(orgao);
		w.comboInstM.setSelectedItem(instrumento);
		w.zTextoEscala.setText("3.0");
		w.mudaEscala();
		w.jTextFieldConst_Mola.setText("0.9");
		w.jTextFieldDamping.setText("0.4");
		// The spring and damping values go through salvarDef before gravarAplicacao, and the
		// asserts below need them to come back from the saved application.
		w.salvarDef();
		w.jCheckBoxDeform.setSelected(true);
		w.gravarAplicacao();

		// Clearing first means the values checked after carregaAplicacao come from the saved
		// application, not from what was just typed.
		w.limparValores();
		w.abrirAplicacao();
		// abrirAplicacao refills w.apps with the saved names, which must now include this one.
		assertTrue(w.apps.contains(nome));
		w.cApps.setSelectedItem(nome);
		w.carregaAplicacao();
		assertEquals(3.0, escala(orgao).z, 1e-6);
		assertEquals(instrumento, NovaWizard.instrument.getDescription());
		assertEquals("0.9", w.jTextFieldConst_Mola.getText());
		assertEquals("0.4", w.jTextFieldDamping.getText());
		assertTrue(w.jCheckBoxDeform.isSelected());
	}

	// Loader tab: a second organ replaces the first, and the placeholder takes the organ away but
	// leaves the internal organ.
	@Test(timeout = 60000)
	public void trocarOrgao() {
		w.limparValores();
		w.comboOrgao.setSelectedItem(orgao);
		BranchGroup primeiro = NovaWizard.organs.get(orgao).getBranchGroup();
		w.addInternalOrgan(interno);
		w.comboOrgao.setSelectedItem(orgao2);
		assertEquals(Arrays.asList(orgao2, interno), NovaWizard.keyOrgans);
		// A BranchGroup that is no longer live has been detached from the scene, so the first
		// organ is gone, not just hidden.
		assertFalse(primeiro.isLive());

		// Selecting the placeholder removes the organ but must leave the internal organ live in
		// the scene.
		w.comboOrgao.setSelectedIndex(0);
		assertEquals(Arrays.asList(interno), NovaWizard.keyOrgans);
		assertTrue(NovaWizard.organs.get(interno).getBranchGroup().isLive());
	}

	// Open shows only the opened application's lights, and opens one that has an instrument alone.
	@Test(timeout = 60000)
	public void abrirLuzesESoInstrumento() throws Exception {
		String comOrgao = "App" + System.nanoTime(), soInstrumento = "App" + System.nanoTime();
		w.novaAplicacao();
		w.jtextNova.setText(comOrgao);
		w.criaNova();
		w.comboOrgao.setSelectedItem(orgao);
		w.comboInstM.setSelectedItem(instrumento);
		// The two applications use opposite lights, so opening the second must clear ambient
		// rather than keep the state from the first.
		luz("ckbAmbiente").setSelected(true);
		luz("ckbPontual").setSelected(false);
		w.gravarAplicacao();
		w.novaAplicacao();
		w.jtextNova.setText(soInstrumento);
		w.criaNova();
		// No organ is selected here, so this application holds an instrument only.
		w.comboInstM.setSelectedItem(instrumento);
		luz("ckbAmbiente").setSelected(false);
		luz("ckbPontual").setSelected(true);
		w.gravarAplicacao();

		w.abrirAplicacao();
		w.cApps.setSelectedItem(comOrgao);
		w.carregaAplicacao();
		assertTrue(luz("ckbAmbiente").isSelected());
		w.abrirAplicacao();
		w.cApps.setSelectedItem(soInstrumento);
		w.carregaAplicacao();
		assertEquals(instrumento, NovaWizard.instrument.getDescription());
		assertFalse(luz("ckbAmbiente").isSelected());
		assertTrue(luz("ckbPontual").isSelected());
	}

	// The Wizard's own generateCode writes a deformation that compiles, and its gerarApp runs the
	// class only when the compile succeeds, even one that prints more than a pipe holds.
	@Test(timeout = 120000)
	public void gerarERodar() throws Exception {
		String nome = "AppWizard" + System.nanoTime();
		w.limparValores();
		w.applicationName = nome;
		w.comboOrgao.setSelectedItem(orgao);
		w.comboInstM.setSelectedItem(instrumento);
		w.jCheckBoxDeform.setSelected(true);
		// generateCode writes the source and gerarApp compiles it and opens exactly one window
		// titled with the name.
		w.generateCode();
		w.gerarApp();
		assertEquals(1, janelas(nome));

		// Each of the 100 lines uses an undefined 600-character name, so javac fails and prints
		// more than 60 KB of errors; if that output were not drained the compile could block,
		// which the 120-second timeout would catch.
		String longo = String.join("", Collections.nCopies(600, "x"));
		StringBuilder fonte = new StringBuilder("public class " + nome + " {\n");
		for (int i = 0; i < 100; i++) {
			fonte.append("int a" + i + " = " + longo + i + ";\n");
		}
		Files.write(Paths.get(FenvotiaConfigs.getAppsDir(), nome + ".java"), fonte.append("}\n").toString().getBytes());
		w.gerarApp();
		// Still one window: the failed compile must not start the class built before.
		assertEquals(1, janelas(nome));
	}

	// The preview's view branch carries the mouse navigation it builds.
	@Test(timeout = 60000)
	public void vistaComMouse() throws Exception {
		// buildViewBranch is reached through reflection here, where FunctionsClassTest calls its
		// own directly.
		Method m = Wizard.class.getDeclaredMethod("buildViewBranch", Canvas3D.class);
		m.setAccessible(true);
		BranchGroup vista = (BranchGroup) m.invoke(w, new Canvas3D(SimpleUniverse.getPreferredConfiguration()));
		boolean rotate = false, translate = false;
		for (int i = 0; i < vista.numChildren(); i++) {
			rotate |= vista.getChild(i) instanceof MouseRotate;
			translate |= vista.getChild(i) instanceof MouseTranslate;
		}
		assertTrue(rotate && translate);
	}
}
