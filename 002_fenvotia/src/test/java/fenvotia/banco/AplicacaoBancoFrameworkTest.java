package fenvotia.banco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

import javax.vecmath.Vector3f;

import org.junit.BeforeClass;
import org.junit.Test;

import util.ColorEnum;
import util.FileTypeEnum;
import util.LightingEnum;
import util.ObjectTypeEnum;

import fenvotia.banco.entity.ObjectTable;

import wizard.util.ObjectView;

/**
 * The database layer against a Derby database made from the shipped schema, under
 * target/testdb.
 */
public class AplicacaoBancoFrameworkTest
{
	static AplicacaoBancoFramework ap = new AplicacaoBancoFramework();

	@BeforeClass
	public static void abrir()
	{
		ap.AbrirBanco();
	}

	// Interface: Gravar copies the chosen file under objects/, Alterar moves it to the new type's
	// folder, Remover deletes the row.
	@Test
	public void gravarAlterarRemover() throws Exception
	{
		String nome = "teste" + System.nanoTime();
		File arquivo = File.createTempFile( nome, ".obj" );
		Files.writeString( arquivo.toPath(), "v 0 0 0\n" );
		String copia = nome + arquivo.getName().substring( nome.length() );

		assertTrue( ap.InserirDados( ObjectTypeEnum.ORGAN.getTypeDBLabel(), nome, arquivo.getPath(), "OBJ(.obj)" ) );
		ObjectTable objeto = ap.find( nome );
		assertEquals( "./objects/organs/" + copia, objeto.getImage() );
		assertEquals( FileTypeEnum.OBJ.getCode(), objeto.getFormat() );
		assertTrue( new File( objeto.getImage() ).delete() );

		assertTrue( ap.AlterarDados( ObjectTypeEnum.INSTRUMENT.getTypeDBLabel(), nome, arquivo.getPath(), "MF(.off)" ) );
		objeto = ap.find( nome );
		assertEquals( ObjectTypeEnum.INSTRUMENT.getTypeDBLabel(), objeto.getType() );
		assertEquals( FileTypeEnum.MF.getCode(), objeto.getFormat() );
		assertTrue( new File( "./objects/instruments/" + copia ).delete() );

		ap.removeObject( nome );
		assertNull( ap.find( nome ) );
	}

	// Wizard, Database tab: Criar, Salvar and Remover; a new object is listed for the Loader tab.
	@Test
	public void criarSalvarRemover() throws Exception
	{
		String nome = "interno" + System.nanoTime();
		ap.create( ObjectTypeEnum.INTERNAL.getTypeDBLabel(), nome, "./objects/organs/mama.obj", FileTypeEnum.OBJ.getCode() );
		assertTrue( ap.internal( null ).contains( nome ) );

		ap.save( ObjectTypeEnum.ORGAN.getTypeDBLabel(), nome, "./objects/organs/mama.off", FileTypeEnum.MF.getCode() );
		assertTrue( ap.Orgao().contains( nome ) );
		assertFalse( ap.internal( null ).contains( nome ) );
		assertEquals( FileTypeEnum.MF, ap.fileType( nome ) );

		ap.removeObject( ap.find( nome ).getId() );
		assertFalse( ap.Orgao().contains( nome ) );
	}

	// Interface: Gravar of a description too long for its column and Alterar of a description that
	// is not there are reported as failures.
	@Test
	public void gravarAlterarFalham() throws Exception
	{
		String nome = "falha" + System.nanoTime();
		File arquivo = File.createTempFile( nome, ".obj" );
		String copia = "./objects/organs/" + arquivo.getName();

		assertFalse( ap.InserirDados( ObjectTypeEnum.ORGAN.getTypeDBLabel(), nome + "x".repeat( 255 ), arquivo.getPath(), "OBJ(.obj)" ) );
		assertFalse( ap.AlterarDados( ObjectTypeEnum.ORGAN.getTypeDBLabel(), nome, arquivo.getPath(), "OBJ(.obj)" ) );
		assertTrue( new File( copia ).delete() );
	}

	// A database that cannot be opened stops its caller in AbrirBanco.
	@Test( expected = RuntimeException.class )
	public void bancoInacessivel()
	{
		AplicacaoBancoFramework banco = new AplicacaoBancoFramework();
		banco.protocol = "jdbc:derby:" + new File( "pom.xml" ).getAbsolutePath() + "/";
		banco.AbrirBanco();
	}

	// Wizard Salve, as gravarAplicacao hands it over: the organ and the instrument if chosen, no
	// lighting.
	static void salvar( String nomeApp, String orgao, String instrumento ) throws Exception
	{
		HashMap<String, ObjectView> organs = new HashMap<String, ObjectView>();
		LinkedList<String> keyOrgans = new LinkedList<String>();
		ObjectView instrument = null;
		if ( instrumento != null )
		{
			instrument = new ObjectView();
			instrument.setDescription( instrumento );
		}
		if ( orgao != null )
		{
			ObjectView organ = new ObjectView();
			organ.setDescription( orgao );
			organs.put( orgao, organ );
			keyOrgans.add( orgao );
		}
		ap.createApplication( organs, keyOrgans, instrument, new Vector3f(), 0, 0, 0, 0, 0, "NONE", "NONE", "NONE", nomeApp, ColorEnum.WHITE,
				new ArrayList<LightingEnum>() );
	}

	// The internal organs still free for a saved application are each listed once; removing an
	// application or an object takes its relations along, so what is loaded afterwards holds no
	// stale or missing organ.
	@Test
	public void aplicacaoRelacoes() throws Exception
	{
		String n = "" + System.nanoTime();
		ap.create( ObjectTypeEnum.ORGAN.getTypeDBLabel(), "orgao" + n, "./objects/organs/mama.obj", FileTypeEnum.OBJ.getCode() );
		ap.create( ObjectTypeEnum.INSTRUMENT.getTypeDBLabel(), "instrumento" + n, "./objects/instruments/seringa.obj", FileTypeEnum.OBJ.getCode() );
		ap.create( ObjectTypeEnum.INTERNAL.getTypeDBLabel(), "interno" + n, "./objects/organs/mama.obj", FileTypeEnum.OBJ.getCode() );

		salvar( "A" + n, "orgao" + n, "instrumento" + n );
		assertEquals( 1, Collections.frequency( ap.internal( "A" + n ), "interno" + n ) );

		// B takes the code that A had.
		assertTrue( ap.ExcluirApp( "A" + n ) );
		salvar( "B" + n, null, "instrumento" + n );
		assertTrue( ap.findApplication( "B" + n ).getOrgan().isEmpty() );

		salvar( "C" + n, "orgao" + n, "instrumento" + n );
		ap.removeObject( "orgao" + n );
		assertTrue( ap.findApplication( "C" + n ).getOrgan().isEmpty() );
	}

	// Wizard: a Salve before an instrument is chosen fails and leaves no application behind, so
	// the next Salve of that name is its only row.
	@Test
	public void salvarSemInstrumento() throws Exception
	{
		String n = "" + System.nanoTime();
		ap.create( ObjectTypeEnum.ORGAN.getTypeDBLabel(), "orgao" + n, "./objects/organs/mama.obj", FileTypeEnum.OBJ.getCode() );
		ap.create( ObjectTypeEnum.INSTRUMENT.getTypeDBLabel(), "instrumento" + n, "./objects/instruments/seringa.obj", FileTypeEnum.OBJ.getCode() );

		try
		{
			salvar( "D" + n, "orgao" + n, null );
		}
		catch ( NullPointerException e )
		{
		}
		salvar( "D" + n, "orgao" + n, "instrumento" + n );
		assertEquals( 1, Collections.frequency( ap.Aplicacoes(), "D" + n ) );
	}
}
