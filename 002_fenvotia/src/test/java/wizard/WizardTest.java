package wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.media.j3d.Transform3D;
import javax.vecmath.Vector3d;

import org.junit.BeforeClass;
import org.junit.Test;

import util.FileTypeEnum;
import util.ObjectTypeEnum;

/**
 * The Wizard's Loader tab and Salve/Open, on a Derby database under target/testdb and the shipped
 * meshes.
 */
public class WizardTest {

	static Wizard w;
	static String orgao = "orgao" + System.nanoTime(), interno = "interno" + System.nanoTime(),
			instrumento = "instrumento" + System.nanoTime();

	@BeforeClass
	public static void abrir() throws Exception {
		w = new Wizard();
		w.ap.create(ObjectTypeEnum.ORGAN.getTypeDBLabel(), orgao, "./objects/organs/mama.obj", FileTypeEnum.OBJ.getCode());
		w.ap.create(ObjectTypeEnum.INTERNAL.getTypeDBLabel(), interno, "./objects/organs/mama.obj", FileTypeEnum.OBJ.getCode());
		w.ap.create(ObjectTypeEnum.INSTRUMENT.getTypeDBLabel(), instrumento, "./objects/instruments/seringa.obj", FileTypeEnum.OBJ.getCode());
		w.comboOrgao.addItem(orgao);
		w.comboInstM.addItem(instrumento);
	}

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
		w.comboOrgao.setSelectedItem(orgao);
		w.comboInstM.setSelectedItem(instrumento);
		assertEquals(orgao, NovaWizard.keyOrgans.getFirst());
		assertEquals(instrumento, NovaWizard.instrument.getDescription());

		w.xTextoEscala.setText("2.0");
		w.mudaEscala();
		assertEquals(2.0, escala(orgao).x, 1e-6);

		w.addInternalOrgan(interno);
		assertSame(NovaWizard.organs.get(interno), NovaWizard.organs.get(NovaWizard.keyOrgans.getLast()));
		w.comboInternalApp.addItem(interno);
		w.comboInternalApp.setSelectedItem(interno);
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
		w.salvarDef();
		w.jCheckBoxDeform.setSelected(true);
		w.gravarAplicacao();

		w.limparValores();
		w.abrirAplicacao();
		assertTrue(w.apps.contains(nome));
		w.cApps.setSelectedItem(nome);
		w.carregaAplicacao();
		assertEquals(3.0, escala(orgao).z, 1e-6);
		assertEquals(instrumento, NovaWizard.instrument.getDescription());
		assertEquals("0.9", w.jTextFieldConst_Mola.getText());
		assertEquals("0.4", w.jTextFieldDamping.getText());
		assertTrue(w.jCheckBoxDeform.isSelected());
	}
}
