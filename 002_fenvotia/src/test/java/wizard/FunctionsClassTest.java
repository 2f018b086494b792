/*
 * Checks FunctionsClass from generated source to running window: generateCode writes an
 * application's Java source into the apps directory, javac is run on it against the Fenvotia
 * classpath, and gerarApp compiles and opens it. The helper gera fills the static NovaWizard state
 * (organs, keyOrgans, instrument) that code generation reads, clearing it first because every test
 * shares it. Other tests check that carregaObjeto orders organs ahead of internal organs and that
 * buildViewBranch adds mouse rotate and translate behaviors.
 */
package wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.tools.ToolProvider;
import javax.vecmath.Point3f;

import org.junit.Test;

import com.sun.j3d.utils.behaviors.mouse.MouseRotate;
import com.sun.j3d.utils.behaviors.mouse.MouseTranslate;
import com.sun.j3d.utils.universe.SimpleUniverse;

import util.ColorEnum;
import util.FenvotiaConfigs;
import util.FileTypeEnum;
import util.LightingEnum;
import util.ObjectTypeEnum;
import wizard.util.ObjectView;

public class FunctionsClassTest {

    /**
     * Fills an ObjectView the way a database row describes an object: its path, the type's
     * database label and the format's code.
     */
    private static ObjectView objeto(String caminho, ObjectTypeEnum tipo, FileTypeEnum formato) {
        ObjectView o = new ObjectView();
        o.setPathObject(caminho);
        o.setType(tipo.getTypeDBLabel());
        o.setFormat(formato.getCode());
        return o;
    }

    /** An application as the Wizard leaves it: an MF organ, an internal organ and an instrument. */
    private static FunctionsClass gera(String nome, String estereo, String colisao, String deformacao, ColorEnum cor,
            LightingEnum luz, boolean mouse) {
        // NovaWizard's collections are static and outlive each test, so they are emptied before
        // refilling; keyOrgans holds the order and organs maps each key to its object.
        NovaWizard.organs.clear();
        NovaWizard.keyOrgans.clear();
        NovaWizard.organs.put("mama", objeto(".\\objects\\organs\\mama.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF));
        NovaWizard.keyOrgans.add("mama");
        NovaWizard.organs.put("ductos", objeto(".\\objects\\organs\\ductos.off", ObjectTypeEnum.INTERNAL, FileTypeEnum.MF));
        NovaWizard.keyOrgans.add("ductos");
        NovaWizard.instrument = objeto(".\\objects\\instruments\\seringaPronta.off", ObjectTypeEnum.INSTRUMENT, FileTypeEnum.CHE);
        FunctionsClass f = new FunctionsClass();
        f.applicationName = nome;
        // generateCode alone must leave the source file in the apps directory, since
        // codigoDaColisaoNovaCompila runs javac right after gera without calling gerarApp.
        f.generateCode(estereo, colisao, deformacao, cor, luz, 0.001, new Point3f(3, 0, 0), 300, 0.7, 0.3, mouse, !mouse,
                0.017f, 0, null, null, null);
        return f;
    }

    /**
     * The system compiler returns 0 on success and nonzero on any error; the null streams send its
     * messages to the standard ones, and classes land in the apps class directory.
     */
    private static int javac(String nome) throws Exception {
        return ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp",
                FenvotiaConfigs.getClasspathFenvotia(), "-d", FenvotiaConfigs.getAppsClassDir(),
                FenvotiaConfigs.getAppsDir() + "/" + nome + ".java");
    }

    /**
     * Counts only frames with this exact title that are showing, so a window opened and then
     * hidden does not count.
     */
    private static int janelas(String titulo) {
        int n = 0;
        for (Frame f : Frame.getFrames()) {
            n += f.getTitle().equals(titulo) && f.isShowing() ? 1 : 0;
        }
        return n;
    }

    @Test
    public void codigoDaColisaoNovaCompila() throws Exception {
        gera("AppColisaoNova", "NONE", "CNOVA", "NONE", ColorEnum.WHITE, LightingEnum.AMBIENCE, false);
        assertEquals(0, javac("AppColisaoNova"));
    }

    // The new deformation compiles without collision and with CollisionNova.
    @Test
    public void deformacaoNovaCompila() throws Exception {
        // Each collision setting gets its own application name, so the two sources and their
        // classes do not overwrite each other.
        for (String colisao : new String[] { "NONE", "CNOVA" }) {
            gera("AppDeformacaoNova" + colisao, "NONE", colisao, "DEFORMACAO_NOVA", ColorEnum.WHITE, LightingEnum.AMBIENCE, true);
            assertEquals(colisao, 0, javac("AppDeformacaoNova" + colisao));
        }
    }

    // A compile that fails runs no class left from an earlier compile.
    @Test
    public void compilacaoFalhaNaoRoda() throws Exception {
        FunctionsClass f = gera("AppRecompilada", "NONE", "NONE", "NONE", ColorEnum.WHITE, LightingEnum.AMBIENCE, true);
        // The first build compiles and opens one window, leaving AppRecompilada's class in the
        // class directory.
        f.gerarApp();
        assertEquals(1, janelas("AppRecompilada"));
        // An unclosed class body makes the next compile fail; had gerarApp still run the class
        // left from the first build, a second window would push the count to 2.
        Files.write(Paths.get(FenvotiaConfigs.getAppsDir(), "AppRecompilada.java"), "public class AppRecompilada {".getBytes());
        f.gerarApp();
        assertEquals(1, janelas("AppRecompilada"));
    }

    // An organ loaded after an internal organ leaves the internal organ in place.
    @Test
    public void orgaoDepoisDoInterno() throws Exception {
        // The nanoTime suffix gives descriptions that earlier runs have not already put in the
        // database.
        String orgao = "orgao" + System.nanoTime(), interno = "interno" + System.nanoTime();
        FunctionsClass f = new FunctionsClass();
        f.ap.create(ObjectTypeEnum.ORGAN.getTypeDBLabel(), orgao, "./objects/organs/mama.obj", FileTypeEnum.OBJ.getCode());
        f.ap.create(ObjectTypeEnum.INTERNAL.getTypeDBLabel(), interno, "./objects/organs/mama.obj", FileTypeEnum.OBJ.getCode());
        NovaWizard.organs.clear();
        NovaWizard.keyOrgans.clear();
        // The internal organ is loaded first, yet the expected order puts the organ at the front,
        // so loading an organ must insert ahead of internal organs rather than append.
        f.carregaObjeto(ObjectTypeEnum.INTERNAL.getCode(), interno, 1);
        f.carregaObjeto(ObjectTypeEnum.ORGAN.getCode(), orgao, 1);
        assertEquals(Arrays.asList(orgao, interno), NovaWizard.keyOrgans);
    }

    // The view branch carries the mouse navigation it builds.
    @Test
    public void vistaComMouse() {
        // buildViewBranch is called directly here; the behaviors are looked for only among the
        // branch's direct children.
        BranchGroup vista = new FunctionsClass().buildViewBranch(new Canvas3D(SimpleUniverse.getPreferredConfiguration()));
        boolean rotate = false, translate = false;
        for (int i = 0; i < vista.numChildren(); i++) {
            rotate |= vista.getChild(i) instanceof MouseRotate;
            translate |= vista.getChild(i) instanceof MouseTranslate;
        }
        assertTrue(rotate && translate);
    }

    @Test
    public void aplicacaoComMassSpringAbre() throws Exception {
        // A different set of options from the other tests: anaglyph stereo, octree collision and
        // mass-spring deformation.
        gera("AppMassSpring", "ANAGLIPH", "OCTREE", "MASSSPRING", ColorEnum.BLACK, LightingEnum.REFLECTIVE, true)
                .gerarApp();
        String codigo = new String(Files.readAllBytes(Paths.get(FenvotiaConfigs.getAppsDir(), "AppMassSpring.java")));
        // The generated source must hand the parameters to the deformation and register it as the
        // collision detector's listener.
        assertTrue(codigo.contains("def.setParameters(p);") && codigo.contains("cd.setCollisionListener(def);"));
        boolean aberta = false;
        for (Frame f : Frame.getFrames()) {
            aberta |= f.getTitle().equals("AppMassSpring") && f.isShowing();
        }
        assertTrue(aberta);
    }
}
