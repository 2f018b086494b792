package obdaRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Locale;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.VirtualUniverse;
import javax.vecmath.Point3f;

import org.junit.Test;

import util.FileTypeEnum;
import util.ObjectTypeEnum;

import fenvotia.loaders.MfLoader;
import fenvotia.object.Object3D;
import wizard.FunctionsClass;

public class DeformacaoNovaTest {

    @Test
    public void forcaNoVerticeDeformaAVizinhancaEMantemOsDistantes() throws Exception {
        MfLoader loader = (MfLoader) FunctionsClass.loadObject("objects/organs/mama.off",
                ObjectTypeEnum.ORGAN, FileTypeEnum.MF).loaderObject;
        int n = loader.malha.vertice.length, longe = n - 1;
        Point3f[] antes = new Point3f[n];
        for (int i = 0; i < n; i++)
            antes[i] = new Point3f(loader.malha.getVertex(i));
        // As the collision does: the force at the touched vertex follows its normal.
        DeformacaoNova def = new DeformacaoNova(loader, 0, 100f);
        def.setPointForca(def.getNormal(0, def.getForca()));

        def.run();

        assertTrue(loader.malha.getVertex(0).distance(antes[0]) > 1f);
        int vizinho = loader.malha.getStar(0, 1).get(1);
        assertTrue(loader.malha.getVertex(vizinho).distance(antes[vizinho]) > 0.1f);
        assertEquals(antes[longe], loader.malha.getVertex(longe));
    }

    /**
     * mama.off live in a scene at the given scale, with the face areas the solvers read, and a
     * deformation set up as Ago12_NewDeform and CollisionJava set it up, touched at vertex 0.
     */
    private static DeformacaoNova deformacao(double escala, int modo) throws Exception {
        Object3D orgao = FunctionsClass.loadObject("objects/organs/mama.off", ObjectTypeEnum.ORGAN, FileTypeEnum.MF);
        Transform3D t = new Transform3D();
        t.setScale(escala);
        TransformGroup tg = new TransformGroup(t);
        tg.addChild(orgao.getShape3d());
        BranchGroup bg = new BranchGroup();
        bg.addChild(tg);
        new Locale(new VirtualUniverse()).addBranchGraph(bg);
        MfLoader loader = (MfLoader) orgao.loaderObject;
        loader.setShape(orgao.getShape3d());
        loader.inicializaCelulasVertices();
        loader.calculaAreasAV();
        DeformacaoNova def = new DeformacaoNova(loader, 2.333f);
        def.setParametros(new float[] { 0.010f }, new float[] { 0.010f }, new float[] { 0.23f });
        def.setVi(0);
        def.setPointForca(def.getNormal(0, def.getForca()));
        def.setModoDeformacao(modo);
        return def;
    }

    /** Modes 8 and 9 come to rest on the organ as Ago12_NewDeform scales it. */
    @Test(timeout = 60000)
    public void modosComCamadasTerminamEMovemOVerticeTocado() throws Exception {
        for (int modo : new int[] { 8, 9 }) {
            DeformacaoNova def = deformacao(0.017, modo);
            Point3f antes = new Point3f(def.mFLoader.malha.getVertex(0));
            def.run();
            assertTrue("modo " + modo, def.mFLoader.malha.getVertex(0).distance(antes) > 1f);
        }
    }

    /** The instrument at pontoA1 stretches the spring to B: |A0 - B0| = 1, A1 - B1 = (1.5, 0, 0). */
    @Test
    public void forcaInicialUsaAPosicaoDoInstrumento() throws Exception {
        DeformacaoNova def = new DeformacaoNova((MfLoader) null);
        Point3f b = new Point3f(1, 0, 0);
        Point3f forca = def.forcaInicial(2f, new Point3f(0, 0, 0), new Point3f(2.5f, 0, 0), b, b);
        assertEquals(new Point3f(-1, 0, 0), forca);
    }

    /**
     * Each spring pulls its two ends with equal and opposite forces, so summed over the whole mesh
     * the feedback is zero.
     */
    @Test
    public void feedbackSomaAsMolasDeCadaVerticeComSeusVizinhos() throws Exception {
        for (int modo : new int[] { 1, 2 }) {
            DeformacaoNova def = deformacao(0.017, modo);
            def.run();
            assertEquals("modo " + modo, 0f, def.getForcaFinal().distance(new Point3f()), 1e-4f);
        }
        // Mode 10 takes its load from the instrument, here 5 units inside the organ.
        DeformacaoNova def = deformacao(1, 10);
        Point3f instrumento = new Point3f(def.getNormal(0, 5f));
        instrumento.add(def.mFLoader.malha.getVertex(0));
        def.pA_ForcaInicial[1] = instrumento;
        def.run();
        assertEquals("modo 10", 0f, def.getForcaFinal().distance(new Point3f()), 1e-4f);
    }
}
