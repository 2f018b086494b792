/*
 * Checks that building a TransMark on a group and locale makes that group part of the live scene.
 */
package fenvotia;

import static org.junit.Assert.assertTrue;

import javax.media.j3d.Locale;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.VirtualUniverse;

import org.junit.Test;

public class TransMarkTest {

	@Test
	public void oGrupoDadoEntraNaCenaSobOMarcador() {
		Locale l = new Locale(new VirtualUniverse());
		TransformGroup objeto = new TransformGroup();
		new TransMark(objeto, l);
		assertTrue(objeto.isLive());
	}
}
