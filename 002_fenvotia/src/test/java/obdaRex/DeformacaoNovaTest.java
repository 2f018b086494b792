package obdaRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.vecmath.Point3f;

import org.junit.Test;

import util.FileTypeEnum;
import util.ObjectTypeEnum;

import fenvotia.loaders.MfLoader;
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
}
