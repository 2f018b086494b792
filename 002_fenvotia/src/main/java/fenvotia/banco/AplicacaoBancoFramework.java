/*
 * Stores and reads 3D scene data in an embedded Derby database. The data covers objects (organs,
 * internal parts and instruments, each with a model file and a format code), applications that
 * combine objects with physical parameters, and each application's lighting. AbrirBanco must run
 * first: it opens the connection, creates the schema on a new database and sets up the one
 * Statement that every other method shares, along with a ResultSet field that each query
 * overwrites. Most SQL is built as text with quoted values passed through escape, and a few
 * deletes bind a parameter instead. createApplication writes an application, its object links and
 * its lighting in one transaction, findApplication(String) reads them back into an
 * ApplicationTable, and FecharBanco closes the connection.
 */
package fenvotia.banco;

import java.io.File;
import java.net.URL;
import java.security.CodeSource;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.apache.log4j.Logger;

import util.ColorEnum;
import util.FileTypeEnum;
import util.InterfaceText;
import util.LightingEnum;
import util.ObjectTypeEnum;
import util.FenvotiaConfigs;

import fenvotia.banco.entity.ApplicationLightingTable;
import fenvotia.banco.entity.ApplicationObjectTable;
import fenvotia.banco.entity.ApplicationTable;
import fenvotia.banco.entity.ObjectTable;

import wizard.FunctionsClass;
import wizard.util.ObjectView;

/**
 * The connection, the Statement and the last ResultSet are instance fields, so every method on one
 * instance shares them. Each new query replaces the ResultSet that the previous query left in
 * result.
 */
public class AplicacaoBancoFramework
{
	private static final Logger LOGGER = Logger.getLogger( AplicacaoBancoFramework.class );

	// Declara variaveis para o banco de dados
	Connection conn = null;
	/**
	 * Null until AbrirBanco succeeds, so AbrirBanco must run before any query method. A failed
	 * AbrirBanco throws, so its caller stops there.
	 */
	Statement stm;

	// Seleciona framework Embarcada
	public String framework = "incorporado";

	/**
	 * Public and mutable, and read by AbrirBanco through Class.forName, so any change must come
	 * before that call. The embedded driver runs the database inside this JVM.
	 */
	public String driver = "org.apache.derby.jdbc.EmbeddedDriver";
	/**
	 * AbrirBanco appends the path and ";create=true" to this prefix. For example, the path ./db
	 * gives jdbc:derby:./db;create=true.
	 */
	public String protocol = "jdbc:derby:";

	// Variaveis globais
	ResultSet result = null;

	// Duplica aspas simples para uso seguro dentro de literais SQL
	private static String escape( String value )
	{
		// Each single quote becomes two, which is how SQL writes a quote inside a '...' literal:
		// it's becomes it''s. Null stays null, and string concatenation then writes the four
		// letters null between the quotes.
		return value == null ? null : value.replace( "'", "''" );
	}

	// Executa um comando cujo único parâmetro é uma descrição
	private void executeUpdate( String sql, String description ) throws SQLException
	{
		// Uses its own PreparedStatement instead of stm, so the ResultSet held in result stays
		// open, and try-with-resources closes it. The sql must have one ? placeholder, which is
		// bound to description as a string, so the value needs no escaping.
		try ( PreparedStatement statement = conn.prepareStatement( sql ) )
		{
			statement.setString( 1, description );
			statement.executeUpdate();
		}
	}

	/**
	 * Loads the driver, works out the database path, connects with create=true and keeps the
	 * Statement in stm. Any failure is printed and rethrown as a RuntimeException that carries the
	 * cause.
	 */
	public void AbrirBanco()
	{
		try
		{// carrega o driver
			System.out.println( "Iniciando AplicacaoBancoFramework em modo " + framework + ".\n" );
			// Loading the class registers the embedded driver with DriverManager. The instance
			// created here is not kept.
			Class.forName( driver ).newInstance();
			System.out.println( "Carregando o Driver apropriado.\n" );

			// Define o caminho da base de dados do framework

			String caminho = "";

			URL url = null;

			// The location of the properties file decides the mode: a URL inside a .jar means the
			// program runs from a jar. A null URL falls to the else branch, which uses the
			// configured path as it is.
			url = FenvotiaConfigs.class.getResource( "/conf/fenvotia.properties" );

			if ( url != null && url.toString().contains( ".jar" ) )
			{
				CodeSource src = AplicacaoBancoFramework.class.getProtectionDomain().getCodeSource();
				if ( src != null )
				{
					// Resolves the configured path against the code source location. For a jar at
					// file:/opt/app/app.jar and a configured path db, the result is
					// file:/opt/app/db. If src is null, caminho stays empty.
					url = new URL( src.getLocation(), FenvotiaConfigs.getDatabaseUrl() );
					caminho = url.toString();

					if ( caminho.contains( "file:/" ) )
					{
						// The jdbc:derby: protocol takes a plain path, so the file URL becomes one.
						// For example, file:/C:/app/db becomes C:\app\db and file:/opt/my%20app/db
						// becomes /opt/my app/db.
						caminho = new File( url.toURI() ).getPath();
					}
				}
			}
			else
			{
				caminho = FenvotiaConfigs.getDatabaseUrl();
			}

			LOGGER.info( "Caminho banco: " + caminho );

			// Because of create=true, Derby builds the database when the path holds none and opens
			// the existing one otherwise.
			conn = DriverManager.getConnection( protocol + caminho + ";create=true" );

			System.out.println( "Conect BancoFramework.\n" );

			// This one Statement is shared by every later query. Running a new query on it closes
			// the ResultSet it returned before.
			stm = conn.createStatement();

			// A missing database is created and given the tables of schema.sql. Derby warns when
			// the database already existed.
			if ( conn.getWarnings() == null )
			{
				// schema.sql is read from this class's package and split at every semicolon, so a
				// semicolon inside a string literal in that file would cut a statement in two. The
				// pieces run in file order, and any failure here lands in the catch below.
				for ( String sql : new String( AplicacaoBancoFramework.class.getResourceAsStream( "schema.sql" ).readAllBytes(), "UTF-8" ).split( ";" ) )
				{
					// The text after the final semicolon is usually only whitespace, so blank
					// pieces are skipped rather than sent.
					if ( !sql.isBlank() )
					{
						stm.executeUpdate( sql );
					}
				}
			}

			// With autocommit on, every executeUpdate commits by itself. A multi-statement
			// operation that fails partway keeps the statements that already ran, except
			// createApplication, which commits as one.
			conn.setAutoCommit( true );
		}
		catch ( Exception e )
		{
			System.out.println( "It wasn't possible conect to Data Base " + e.getMessage() + "\n" );
			throw new RuntimeException( e );
		}
	}

	/**
	 * Copies the model file into the folder for its type, then inserts an objetos row that points
	 * at the copy. Returns false, with no row inserted, for an empty path (after an error dialog),
	 * a format label other than the three below, or an SQL error. Returns true after the insert.
	 */
	public boolean InserirDados( String type, String description, String image, String format )
	{
		// Cod holds the highest code and NovoCod its successor. On an empty table the query finds
		// no row, so the new code stays 1.
		int Cod = 0;
		int NovoCod = 1;

		String imagePath = image;
		if ( imagePath.equals( "" ) )
		{
			JOptionPane.showMessageDialog( new JFrame(), "Choose a valid directory for the file.", "Invalid Path", JOptionPane.ERROR_MESSAGE );
			return false;
		}
		else
		{
			// Objects of any type other than the instrument label go to the organs folder.
			String novoCaminho = "./objects/organs/";

			if ( type.equals( ObjectTypeEnum.INSTRUMENT.getTypeDBLabel() ) )
			{
				novoCaminho = "./objects/instruments/";
			}

			File origem = new File( imagePath );
			// Takes the text after the last backslash or slash. For example, C:\models\liver.off
			// gives liver.off, copied to ./objects/organs/liver.off. With neither, lastIndexOf
			// returns -1, so the whole string is used.
			String nome = imagePath.substring( Math.max( imagePath.lastIndexOf( "\\" ), imagePath.lastIndexOf( "/" ) ) + 1 );
			File destino = new File( novoCaminho + "" + nome );
			new FunctionsClass().copy( origem, destino, false );

			int formatCode;

			// The labels are the exact text of the format choices. The format column stores the
			// code of the matching FileTypeEnum.
			if ( format.equals( "MF(.off)" ) )
			{
				formatCode = FileTypeEnum.MF.getCode();
			}
			else if ( format.equals( "CHE(.off)" ) )
			{
				formatCode = FileTypeEnum.CHE.getCode();
			}
			else if ( format.equals( "OBJ(.obj)" ) )
			{
				formatCode = FileTypeEnum.OBJ.getCode();
			}
			else
			{
				return false;
			}

			try
			{
				// The subquery finds the highest code and the outer query returns that row. With
				// codes 1, 2 and 5 in the table, the new object gets 6. Codes freed below the
				// maximum are not reused.
				result = stm.executeQuery( "select cod_obj from objetos where cod_obj = (select max(cod_obj) from objetos)" );

				if ( result.next() )
				{
					Cod = result.getInt( "cod_obj" );
					NovoCod = Cod + 1;
				}
				// The values follow the table's column order: code, type, description, image path,
				// format. The stored image is the relative path of the copy, not the path the user
				// chose.
				String query = "insert into objetos values(" + NovoCod + ",'" + escape( type ) + "','" + escape( description ) + "','"
						+ escape( novoCaminho + "" + nome ) + "'," + formatCode + ")";
				// Autocommit is on, so the row is committed at once.
				stm.executeUpdate( query );
			}
			catch ( SQLException e )
			{
				System.out.println( "Error to insert: " + e.getMessage() + "\n" );
				LOGGER.error( "Error to insert: " + e.getMessage() + "\n" );
				return false;
			}

			return true;
		}
	}

	/**
	 * Persiste iluminação de uma aplicação
	 * 
	 * @param codApplication
	 * @param lightingEnum
	 * 
	 * @throws SQLException
	 */
	public void createLighting( int codApplication, LightingEnum lightingEnum ) throws SQLException
	{
		// One row links the application code to the lighting enum's code. The method does not
		// check for an existing pair; createApplicationLightning deletes the application's rows
		// before it calls this.
		String queryLighting = " insert into aplicacoes_iluminacao (cod_apli, cod_iluminacao) values ( "
			+ codApplication + "," + lightingEnum.getCode() + ")";

		LOGGER.debug( "Create application lightning with query " + queryLighting );

		stm.executeUpdate( queryLighting );
	}

	/**
	 * Returns the imagem of the object with this description, or an empty string when none matches
	 * or the query fails. If several rows match, the loop keeps the last one read.
	 */
	public String pathImage( String description )
	{
		String image = "";
		try
		{
			String sql = "select imagem from objetos where descricao = '" + escape( description ) + "'";
			result = stm.executeQuery( sql );
			while ( result.next() )
			{
				image = result.getString( "imagem" );
			}
		}
		catch ( SQLException e )
		{
			LOGGER.error( e.getMessage() );
		}

		return image;
	}

	/**
	 * Looks up the format code of the object with this description and maps it through
	 * FileTypeEnum.getEnum. OBJ comes back when no row matches or the query fails, so a caller
	 * cannot tell those cases from a stored OBJ.
	 */
	public FileTypeEnum fileType( String description )
	{
		StringBuffer query = new StringBuffer();
		query.append( "SELECT format FROM objetos " );
		query.append( "WHERE descricao='" + escape( description ) + "'" );

		FileTypeEnum fileTypeEnum = FileTypeEnum.OBJ;

		try
		{
			result = stm.executeQuery( query.toString() );
			if ( result.next() )
			{
				// JDBC matches column labels without regard to case, so FORMAT reads the format
				// column.
				int format = result.getInt( "FORMAT" );
				fileTypeEnum = FileTypeEnum.getEnum( format );
			}
		}
		catch ( SQLException e )
		{
			LOGGER.error( e.getMessage() );
		}

		return fileTypeEnum;
	}

	/**
	 * Copies the chosen file the same way InserirDados does, then updates the type, image and
	 * format of the row found by description. The description is the key and is not changed.
	 */
	public boolean AlterarDados( String type, String description, String image, String format )
	{
		boolean testa = false;

		String imagePath = image;
		if ( imagePath.equals( "" ) )
		{
			JOptionPane.showMessageDialog( new JFrame(), "Choose a valid directory for the file.", "Invalid Path", JOptionPane.ERROR_MESSAGE );
			return false;
		}
		else
		{

			String novoCaminho = "./objects/organs/";

			if ( type.equals( ObjectTypeEnum.INSTRUMENT.getTypeDBLabel() ) )
			{
				novoCaminho = "./objects/instruments/";
			}

			File origem = new File( imagePath );
			String nome = imagePath.substring( Math.max( imagePath.lastIndexOf( "\\" ), imagePath.lastIndexOf( "/" ) ) + 1 );
			File destino = new File( novoCaminho + "" + nome );
			new FunctionsClass().copy( origem, destino, false );

			int formatCode;

			if ( format.equals( "MF(.off)" ) )
			{
				formatCode = FileTypeEnum.MF.getCode();
			}
			else if ( format.equals( "CHE(.off)" ) )
			{
				formatCode = FileTypeEnum.CHE.getCode();
			}
			else if ( format.equals( "OBJ(.obj)" ) )
			{
				formatCode = FileTypeEnum.OBJ.getCode();
			}
			else
			{
				return false;
			}

			try
			{
				String query = "update objetos set tipo = '" + escape( type ) + "', imagem = '" + escape( novoCaminho + "" + nome ) + "', format = "
						+ formatCode + " where descricao = '" + escape( description ) + "'";

				// True only when a row with that description was changed.
				testa = stm.executeUpdate( query ) > 0;
			}
			catch ( SQLException e )
			{
				System.out.println( "Error to alter: " + e.getMessage() + "\n" );
				testa = false;
			}
		}
		return testa;
	}

	/**
	 * Deletes the objetos row and, first, the aplicacao_objeto rows that point at it, as
	 * removeObject(int) does. The SQLException is rethrown after printing.
	 */
	public void removeObject( String description ) throws SQLException
	{
		try
		{
			// The link rows are found by a subquery on the bound description. They are deleted
			// before the object, so no link keeps the code of a deleted object. With autocommit
			// on, if the second delete fails, the links are already gone.
			executeUpdate( "delete from aplicacao_objeto where cod_objeto in (select cod_obj from objetos where descricao = ?)", description );
			String query = "delete from objetos where descricao = '" + escape( description ) + "'";
			stm.executeUpdate( query );
		}
		catch ( SQLException e )
		{
			System.out.println( "Error to remove: " + e.getMessage() + "\n" );
			throw e;
		}
	}

	// ---------Metodo para gerar vetores com Nomes
	public Vector Internos()
	{
		// Builds a list whose first entry is the organ prompt, followed by the descriptions of
		// objects typed 'Internos' in the order the database returns them. If the query itself
		// fails, the list comes back empty.
		Vector<String> orgao = new Vector<String>();

		try
		{
			result = stm.executeQuery( "SELECT descricao FROM objetos where tipo = 'Internos'" );
			orgao.add( InterfaceText.LABEL_SELECT_ORGAN );
			while ( result.next() )
			{
				String Descricao = result.getString( "descricao" );
				orgao.add( Descricao );
			}
			return orgao;
		}
		catch ( SQLException e )
		{
			System.out.println( "Erro no Vetor: " + e.getMessage() + "\n" );
			return orgao;
		}
	}

	/**
	 * Same shape as Internos, but for type 'Orgao', with the organ prompt first.
	 */
	public Vector Orgao()
	{
		Vector<String> orgao = new Vector<String>();

		try
		{
			result = stm.executeQuery( "SELECT descricao FROM objetos where tipo = 'Orgao'" );
			orgao.add( InterfaceText.LABEL_SELECT_ORGAN );
			while ( result.next() )
			{
				String Descricao = result.getString( "descricao" );
				orgao.add( Descricao );
			}
			return orgao;
		}
		catch ( SQLException e )
		{
			System.out.println( "Erro no Vetor: " + e.getMessage() + "\n" );
			return orgao;
		}
	}

	/**
	 * Same shape again, for type 'Instrumento Medico', with the instrument prompt first. The raw
	 * Vector accepts the strings without a type check.
	 */
	public Vector InstrMed()
	{
		Vector instrumento_medico = new Vector();

		try
		{
			result = stm.executeQuery( "SELECT descricao FROM objetos where tipo = 'Instrumento Medico'" );
			instrumento_medico.add( InterfaceText.LABEL_SELECT_INSTRUMENT );
			while ( result.next() )
			{
				String DescricaoI = result.getString( "descricao" );
				instrumento_medico.add( DescricaoI );
			}
			return instrumento_medico;
		}
		catch ( SQLException e )
		{
			System.out.println( "Erro no Vetor: " + e.getMessage() + "\n" );
			return instrumento_medico;
		}
	}

	/**
	 * Lists the internal objects that can still be added to the named application. When the
	 * application exists, the NOT IN subquery drops the objects already linked to it in
	 * aplicacao_objeto. When it does not, every internal object is listed. The prompt comes first.
	 */
	public Vector internal( String nameApp )
	{
		Vector<String> internal = new Vector<String>();

		try
		{
			result = stm.executeQuery( "SELECT cod_apli FROM aplicacoes WHERE descricao = '" + escape( nameApp ) + "'" );
			internal.add( InterfaceText.LABEL_SELECT_ORGAN_INTERNAL );

			StringBuffer query = new StringBuffer();
			query.append( "SELECT descricao " );

			if ( result.next() )
			{
				// The code is read before the next executeQuery on stm, which closes this
				// ResultSet.
				int codApp = result.getInt( "COD_APLI" );
				query.append( "FROM objetos o" );
				query.append( " WHERE tipo = '" + ObjectTypeEnum.INTERNAL.getTypeDBLabel() + "'" );
				query.append( " AND o.cod_obj NOT IN (" );
				query.append( "SELECT cod_objeto FROM aplicacao_objeto" );
				query.append( " WHERE cod_aplicacao = " + codApp + ")" );
			}
			else
			{
				query.append( "FROM objetos WHERE tipo ='" + ObjectTypeEnum.INTERNAL.getTypeDBLabel() + "'" );
			}

			result = stm.executeQuery( query.toString() );
			String description = null;

			while ( result.next() )
			{
				description = result.getString( "descricao" );
				internal.add( description );
			}
		}
		catch ( SQLException e )
		{
			LOGGER.error( e.getMessage() );
		}

		return internal;
	}

	/**
	 * Busca descrição de objetos do banco de acordo com seu tipo
	 * 
	 * @param objectTypeEnum
	 * @return {@link Vector} - Vetor de descrição de objetos
	 * 
	 * @throws SQLException
	 */
	public Vector<String> findObjectDescription( ObjectTypeEnum objectTypeEnum ) throws SQLException
	{
		// A null type leaves out the WHERE clause, so every object is listed. The prompt is added
		// only after the query succeeds, and an SQLException reaches the caller.
		Vector<String> objects = new Vector<String>();

		try
		{
			StringBuffer sql = new StringBuffer( "SELECT descricao FROM objetos" );

			if ( objectTypeEnum != null )
			{
				sql.append( " WHERE tipo = '" );
				sql.append( objectTypeEnum.getTypeDBLabel() );
				sql.append( "'" );
			}

			result = stm.executeQuery( sql.toString() );
			objects.add( InterfaceText.LABEL_SELECT_OBJECT );

			while ( result.next() )
			{
				objects.add( result.getString( "descricao" ) );
			}

			return objects;
		}
		catch ( SQLException e )
		{
			throw e;
		}
	}

	// Metodos de busca no banco
	public boolean ConsultarDados( String description )
	{
		// Shows one information dialog for each matching row, with code, type, description, image
		// and format name. Returns true whenever the query runs, even when no row matches and no
		// dialog appears, and false only on an SQLException.
		boolean testa = false;
		String message = "";

		try
		{
			result = stm.executeQuery( "SELECT * FROM objetos WHERE descricao = '" + escape( description ) + "'" );
			while ( result.next() )
			{
				int Codigo = result.getInt( "cod_obj" );
				String Tipo = result.getString( "tipo" );
				String Descricao = result.getString( "descricao" );
				String Imagem = result.getString( "imagem" );
				int formato = result.getInt( "format" );
				message = "Codigo: " + Codigo + "\n" + "Tipo: " + Tipo + "\n" + "Descricao: " + Descricao + "\n" + "Imagem: " + Imagem + "\n"
						+ "Formato: " + FileTypeEnum.getEnum( formato ).name();

				JOptionPane.showMessageDialog( null, message, "CONSULTA", JOptionPane.INFORMATION_MESSAGE );
			}
			testa = true;
		}
		catch ( SQLException e )
		{
			System.out.println( "Erro na Consulta: " + e.getMessage() + "\n" );
			testa = false;
		}
		return testa;
	}

	/**
	 * Busca um objeto no banco de acordo com sua descrição
	 * 
	 * @param description
	 * @return {@link ObjectTable}
	 * 
	 * @throws SQLException
	 */
	public ObjectTable find( String description ) throws SQLException
	{
		// Returns the first matching row as an ObjectTable, or null when no object has this
		// description. SQLExceptions reach the caller.
		ObjectTable object = null;

		try
		{
			result = stm.executeQuery( "SELECT * FROM objetos WHERE descricao = '" + escape( description ) + "'" );

			if ( result.next() )
			{
				object = new ObjectTable( result.getInt( "cod_obj" ), result.getString( "descricao" ), result.getString( "imagem" ),
						result.getString( "tipo" ), result.getInt( "format" ) );
			}
		}
		catch ( SQLException e )
		{
			throw e;
		}

		return object;
	}

	public void FecharBanco()
	{
		// Fecha a base de dados
		try
		{
			// Closing the connection also closes stm and its ResultSet, so AbrirBanco must run
			// again before any further query. A failure here is printed, not thrown.
			conn.close();
			System.out.println( "Base de dados fechada!\n" );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			System.out.println( "Problema no fechamento da Base de Dados!\n" );
		}
	}

	/**
	 * Apaga todas as lunminações a partir de um código de aplicação
	 * 
	 * @param codeApplication
	 * @throws SQLException
	 */
	public void deleteApplicationLighting( int codeApplication ) throws SQLException
	{
		// Removes every lighting row of the application. A code with no lighting rows is not an
		// error.
		String queryDelete = "delete from aplicacoes_iluminacao where cod_apli = " + codeApplication;

		LOGGER.debug( queryDelete );

		stm.executeUpdate( queryDelete );
	}

	/**
	 * Apaga relações entre objetos de uma mesma aplicação
	 * 
	 * @param codeApplication
	 * @throws SQLException
	 */
	public void deleteApplicationObject( int codeApplication ) throws SQLException
	{
		// Removes every object link of the application, organs and instrument alike. The objetos
		// rows themselves stay.
		String queryDelete = "delete from aplicacao_objeto where cod_aplicacao = " + codeApplication;

		LOGGER.debug( queryDelete );

		stm.executeUpdate( queryDelete );
	}

	public boolean Existe( String appName )
	{
		try
		{
			// Returns true when an application with this name exists.
			result = stm.executeQuery( "select cod_apli from aplicacoes where descricao = '" + escape( appName ) + "'" );
			if ( !( result.next() ) )
			{
				return false;
			}
		}
		catch ( Exception e )
		{
			return true;
		}
		return true;
	}

	public Vector Aplicacoes()
	{
		try
		{
			// Returns an empty string followed by every application name, so a selection list
			// built from it starts with a blank entry. The capacity of 30 only sizes the Vector at
			// first. On an SQL error the result is null, not an empty list.
			result = stm.executeQuery( "SELECT descricao FROM aplicacoes" );
			Vector apps = new Vector( 30 );
			apps.add( "" );
			while ( result.next() )
			{
				String Descricao = result.getString( "descricao" );
				apps.add( Descricao );
			}
			return apps;
		}
		catch ( SQLException e )
		{
			System.out.println( "Erro no Vetor: " + e.getMessage() + "\n" );
			return null;
		}
	}

	/**
	 * Método depreciado.
	 * 
	 * @param organScale
	 * @param organTranslation
	 * @param organRotation
	 * @param instrScale
	 * @param instrTranslation
	 * @param instrRotation
	 * @param force
	 * @param forceParams
	 * @param doubleParams
	 * @param colision
	 * @param deformation
	 * @param stereoscopy
	 * @param description
	 * @param organName
	 * @param instrumentName
	 * @param colorEnum
	 * @return true se a aplicação foi encontrada
	 * @throws SQLException
	 * @throws ParseException
	 */
	@Deprecated
	public boolean findApplication( Vector3d organScale, Vector3d organTranslation, AxisAngle4d organRotation, Vector3d instrScale,
			Vector3d instrTranslation, AxisAngle4d instrRotation, Vector3f force, float[] forceParams, double[] doubleParams,
			StringBuffer colision, StringBuffer deformation, StringBuffer stereoscopy, String description,
			StringBuffer organName, StringBuffer instrumentName, ColorEnum colorEnum ) throws SQLException, ParseException
	{
		// Fills the caller's objects instead of returning them. The StringBuffers get the stored
		// text inserted at position 0, so they should start empty. forceParams needs four slots
		// (mass, damping, spring constant, parallax) and doubleParams needs one. Returns false and
		// changes nothing when no application has the description.
		result = stm.executeQuery( "SELECT * FROM aplicacoes where descricao = '" + escape( description ) + "'" );

		if ( result.next() )
		{
			// Formatting and then parsing back rounds each stored float to at most three decimals
			// before it is used as a double. For example, 1.23456f gives "1.235" and then 1.235,
			// and 0.1f gives 0.1 instead of 0.10000000149011612. DecimalFormat rounds half-even
			// and uses the default locale for both steps.
			DecimalFormat df = new DecimalFormat( "#########.###" );

			// The object codes are read before the later queries on stm, which replace result and
			// close this row.
			int codOrg = result.getInt( "COD_ORGAO" );
			int codIns = result.getInt( "COD_INSTR_MED" );
			colision.insert( 0, result.getString( "COLISAO" ) );
			deformation.insert( 0, result.getString( "DEFORMACAO" ) );
			stereoscopy.insert( 0, result.getString( "ESTEREOSCOPIA" ) );
			organScale.x = df.parse( df.format( result.getFloat( "ORG_ESCALA_X" ) ) ).doubleValue();
			organScale.y = df.parse( df.format( result.getFloat( "ORG_ESCALA_Y" ) ) ).doubleValue();
			organScale.z = df.parse( df.format( result.getFloat( "ORG_ESCALA_Z" ) ) ).doubleValue();
			organTranslation.x = df.parse( df.format( result.getFloat( "ORG_TRANSLACAO_X" ) ) ).doubleValue();
			organTranslation.y = df.parse( df.format( result.getFloat( "ORG_TRANSLACAO_Y" ) ) ).doubleValue();
			organTranslation.z = df.parse( df.format( result.getFloat( "ORG_TRANSLACAO_Z" ) ) ).doubleValue();
			organRotation.x = df.parse( df.format( result.getFloat( "ORG_ROTACAO_X" ) ) ).doubleValue();
			organRotation.y = df.parse( df.format( result.getFloat( "ORG_ROTACAO_Y" ) ) ).doubleValue();
			organRotation.z = df.parse( df.format( result.getFloat( "ORG_ROTACAO_Z" ) ) ).doubleValue();
			organRotation.angle = df.parse( df.format( result.getFloat( "ORG_ROTACAO_ANG" ) ) ).doubleValue();

			instrScale.x = df.parse( df.format( result.getFloat( "INSTR_ESCALA_X" ) ) ).doubleValue();
			instrScale.y = df.parse( df.format( result.getFloat( "INSTR_ESCALA_Y" ) ) ).doubleValue();
			instrScale.z = df.parse( df.format( result.getFloat( "INSTR_ESCALA_Z" ) ) ).doubleValue();
			instrTranslation.x = df.parse( df.format( result.getFloat( "INSTR_TRANSLACAO_X" ) ) ).doubleValue();
			instrTranslation.y = df.parse( df.format( result.getFloat( "INSTR_TRANSLACAO_Y" ) ) ).doubleValue();
			instrTranslation.z = df.parse( df.format( result.getFloat( "INSTR_TRANSLACAO_Z" ) ) ).doubleValue();
			instrRotation.x = df.parse( df.format( result.getFloat( "INSTR_ROTACAO_X" ) ) ).doubleValue();
			instrRotation.y = df.parse( df.format( result.getFloat( "INSTR_ROTACAO_Y" ) ) ).doubleValue();
			instrRotation.z = df.parse( df.format( result.getFloat( "INSTR_ROTACAO_Z" ) ) ).doubleValue();
			instrRotation.angle = df.parse( df.format( result.getFloat( "INSTR_ROTACAO_ANG" ) ) ).doubleValue();

			// Force and the physics parameters are copied as floats without the three-decimal
			// rounding.
			force.x = ( result.getFloat( "DEF_FORCA_X" ) );
			force.y = ( result.getFloat( "DEF_FORCA_Y" ) );
			force.z = ( result.getFloat( "DEF_FORCA_Z" ) );

			forceParams[0] = result.getFloat( "DEF_MASSA" );
			forceParams[1] = result.getFloat( "DEF_DAMPING" );
			forceParams[2] = result.getFloat( "DEF_CONST_MOLA" );
			forceParams[3] = result.getFloat( "EST_PARALAXE" );
			doubleParams[0] = df.parse( df.format( result.getDouble( "COL_DIST_EUCLM" ) ) ).doubleValue();

			String color = result.getString( "COR" );
			if ( color.contains( ColorEnum.BROWN.getLabel() ) )
			{
				colorEnum = ColorEnum.BROWN;
			}
			if ( color.contains( ColorEnum.BLACK.getLabel() ) )
			{
				colorEnum = ColorEnum.BLACK;
			}

			// The codes found in the application row lead to the two object descriptions. A
			// missing object only prints a message, and its buffer stays unchanged.
			result = stm.executeQuery( "SELECT descricao FROM objetos where cod_obj = " + codOrg );
			if ( result.next() )
			{
				organName.insert( 0, result.getString( "DESCRICAO" ) );
			}
			else
			{
				System.out.println( "erro ao procurar o objeto no banco" );
			}

			result = stm.executeQuery( "SELECT descricao FROM objetos where cod_obj = " + codIns );
			if ( result.next() )
			{
				instrumentName.insert( 0, result.getString( "DESCRICAO" ) );
			}
			else
			{
				System.out.println( "erro ao procurar o objeto no banco" );
			}

			return true;
		}
		return false;
	}

	/**
	 * Busca relações de iluminação de uma aplicação
	 * 
	 * @param codeApplication
	 * @return List<ApplicationLightingTable>
	 * 
	 * @throws SQLException
	 */
	public List<ApplicationLightingTable> findApplicationLighting( int codeApplication ) throws SQLException
	{
		// Returns one ApplicationLightingTable per lighting row of the application. Each holds the
		// row id, the lighting enum and an ApplicationTable with only its code set. The list is
		// empty when there are no rows.
		List<ApplicationLightingTable> applicationLighting = new ArrayList<ApplicationLightingTable>();

		String query = "SELECT * FROM aplicacoes_iluminacao where cod_apli = " + codeApplication;

		result = stm.executeQuery( query );

		ApplicationLightingTable applicationLightingTable = null;

		while ( result.next() )
		{
			applicationLightingTable = new ApplicationLightingTable();

			applicationLightingTable.setId( result.getInt( "COD_APP_ILUMINACAO" ) );
			applicationLightingTable.setLighting( LightingEnum.getEnum( result.getInt( "COD_ILUMINACAO" ) ) );
			applicationLightingTable.setApplicationTable( new ApplicationTable( result.getInt( "COD_APLI" ) ) );
			applicationLighting.add( applicationLightingTable );
		}

		return applicationLighting;
	}

	/**
	 * Utilizado para montar aplicação
	 * 
	 * @param desc
	 * @return {@link ApplicationTable} - Aplicação pesquisada
	 * @throws SQLException
	 * @throws ParseException
	 */
	public ApplicationTable findApplication( String desc ) throws SQLException, ParseException
	{
		// Reads the application row, its lighting rows and its object links, then each linked
		// object, into one ApplicationTable. Returns null when no application has the description.
		result = stm.executeQuery( "SELECT * FROM aplicacoes where descricao = '" + escape( desc ) + "'" );

		String query = "SELECT * FROM aplicacoes where descricao = '" + escape( desc ) + "'";

		LOGGER.debug( "Seach application with query: " + query );

		ApplicationTable applicationTable = null;

		if ( result.next() )
		{
			// setId below replaces the 1 passed to the constructor.
			applicationTable = new ApplicationTable( 1 );
			DecimalFormat df = new DecimalFormat( "#########.###" );

			applicationTable.setId( result.getInt( "COD_APLI" ) );

			applicationTable.setColision( result.getString( "COLISAO" ) );
			applicationTable.setDeformation( result.getString( "DEFORMACAO" ) );
			applicationTable.setStereoscopy( result.getString( "ESTEREOSCOPIA" ) );
			applicationTable.setForce( new Vector3f( result.getFloat( "DEF_FORCA_X" ), result.getFloat( "DEF_FORCA_Y" ), result
					.getFloat( "DEF_FORCA_Z" ) ) );

			applicationTable.setDefMass( result.getFloat( "DEF_MASSA" ) );
			applicationTable.setDefDamping( result.getFloat( "DEF_DAMPING" ) );
			applicationTable.setDefConstMola( result.getFloat( "DEF_CONST_MOLA" ) );
			applicationTable.setEstParalaxe( result.getFloat( "EST_PARALAXE" ) );
			applicationTable.setColDistEuclm( df.parse( df.format( result.getDouble( "COL_DIST_EUCLM" ) ) ).doubleValue() );

			String color = result.getString( "COR" );
			ColorEnum colorEnum = ColorEnum.NONE;

			// The checks run in this order and a later match overrides an earlier one. A value
			// containing both the brown and the black label gives BLACK, and one containing the
			// white label gives WHITE. A null or unmatched value stays NONE.
			if ( color != null )
			{
				if ( color.contains( ColorEnum.BROWN.getLabel() ) )
				{
					colorEnum = ColorEnum.BROWN;
				}

				if ( color.contains( ColorEnum.BLACK.getLabel() ) )
				{
					colorEnum = ColorEnum.BLACK;
				}

				if ( color.contains( ColorEnum.WHITE.getLabel() ) )
				{
					colorEnum = ColorEnum.WHITE;
				}
			}

			applicationTable.setColor( colorEnum );

			// --- Busca luzes da aplicação
			List<ApplicationLightingTable> luzesApp = findApplicationLighting( applicationTable.getId() );

			// Only the first lighting row is used; with several, the rest are ignored after the
			// message. get(0) needs at least one row, which createApplicationLightning provides by
			// writing DIRECTIONAL when given an empty list.
			if ( luzesApp.size() != 1 )
			{
				System.out.println( "Muitas Luzes aqui!!!!!" );
			}

			ApplicationLightingTable objLight = luzesApp.get( 0 );

			applicationTable.setLighting( objLight.getLighting() );
			// --- Fim busca luzes

			ResultSet resultObjects = stm.executeQuery( "SELECT * FROM aplicacao_objeto where cod_aplicacao = " + applicationTable.getId()
					+ " ORDER BY order_object ASC" );

			query = "SELECT * FROM aplicacao_objeto where cod_aplicacao = " + applicationTable.getId() + " ORDER BY order_object ASC";
			LOGGER.debug( "Seach application_object with query: " + query );

			// resultObjects comes from stm, so it is read to the end here, before the loop below
			// runs new queries on stm that would close it. The rows arrive sorted by order_object.
			List<ApplicationObjectTable> applicationObjectTables = new ArrayList<ApplicationObjectTable>();

			ApplicationObjectTable applicationObjectTable = null;

			while ( resultObjects.next() )
			{
				applicationObjectTable = new ApplicationObjectTable();

				applicationObjectTable.setApplicationTable( applicationTable );
				// Each scale, translation and rotation value is rounded to three decimals by the
				// same format-then-parse step.
				applicationObjectTable.setScale( new Vector3d( df.parse( df.format( resultObjects.getFloat( "ESCALA_X" ) ) ).doubleValue(), df
						.parse( df.format( resultObjects.getFloat( "ESCALA_Y" ) ) ).doubleValue(), df
						.parse( df.format( resultObjects.getFloat( "ESCALA_Z" ) ) ).doubleValue() ) );

				applicationObjectTable.setTranslation( new Vector3d( df.parse( df.format( resultObjects.getFloat( "TRANSLACAO_X" ) ) )
						.doubleValue(), df.parse( df.format( resultObjects.getFloat( "TRANSLACAO_Y" ) ) ).doubleValue(), df.parse(
						df.format( resultObjects.getFloat( "TRANSLACAO_Z" ) ) ).doubleValue() ) );

				applicationObjectTable.setRotation( new AxisAngle4d( df.parse( df.format( resultObjects.getFloat( "ROTACAO_X" ) ) )
						.doubleValue(), df.parse( df.format( resultObjects.getFloat( "ROTACAO_Y" ) ) ).doubleValue(), df.parse(
						df.format( resultObjects.getFloat( "ROTACAO_Z" ) ) ).doubleValue(), df
						.parse( df.format( resultObjects.getFloat( "ROTACAO_ANG" ) ) ).doubleValue() ) );

				// Only the code is set here; the loop below replaces it with the full object row.
				applicationObjectTable.setObjectTable( new ObjectTable( resultObjects.getInt( "COD_OBJETO" ) ) );

				applicationObjectTables.add( applicationObjectTable );
			}

			// Os objetos chegam ordenados por order_object, o que mantém os órgãos na ordem certa
			int indexOrgan = 1;
			// Each link is handled in order. An object with the instrument type becomes the
			// instrument, and a later one would replace it. Every other object joins the organ
			// list: the first at index 0 and each next one at indexOrgan. If the list starts
			// empty, indexOrgan always equals its size, so organs A, B and C end up as [A, B, C].
			for ( ApplicationObjectTable object : applicationObjectTables )
			{
				result = stm.executeQuery( "SELECT * FROM objetos where cod_obj = " + object.getObjectTable().getId() );

				if ( result.next() )
				{
					String type = result.getString( "TIPO" );

					object.setObjectTable( new ObjectTable( result.getInt( "COD_OBJ" ), result.getString( "DESCRICAO" ), result.getString( "IMAGEM" ),
							type ) );

					if ( type.equalsIgnoreCase( ObjectTypeEnum.INSTRUMENT.getTypeDBLabel() ) )
					{
						applicationTable.setInstrument( object );
					}
					else
					{
						if ( applicationTable.getOrgan().size() == 0 )
						{
							applicationTable.getOrgan().add( 0, object );
						}
						else
						{
							applicationTable.getOrgan().add( indexOrgan, object );

							indexOrgan++;
						}
					}
				}
				else
				{
					// A link whose code has no objetos row stops the whole load with an
					// SQLException.
					LOGGER.error( "erro ao procurar o objeto no banco" );
					throw new SQLException( "Erro ao procurar o objeto no banco" );
				}
			}
		}
		return applicationTable;
	}

	// Metodo que deleta dados do Banco
	public boolean ExcluirApp( String description )
	{
		// Returns true only when the aplicacoes row itself was deleted. A name with no application
		// gives false, and the two link deletes then match nothing. On an SQLException the error
		// is printed and false is returned, while the deletes that already ran stay committed.
		boolean testa = false;
		try
		{
			// Its objects and lighting go first, so an application that later takes the same code
			// starts without them.
			executeUpdate( "delete from aplicacao_objeto where cod_aplicacao in (select cod_apli from aplicacoes where descricao = ?)", description );
			executeUpdate( "delete from aplicacoes_iluminacao where cod_apli in (select cod_apli from aplicacoes where descricao = ?)", description );
			String query = "delete from aplicacoes where descricao = '" + escape( description ) + "'";
			int linhas = stm.executeUpdate( query );

			if ( linhas > 0 )
			{
				testa = true;
			}
			else
			{
				testa = false;
			}
		}
		catch ( SQLException e )
		{
			System.out.println( "Error to remove: " + e.getMessage() + "\n" );
		}
		return testa;
	}

	/**
	 * Cria objeto no banco de dados de acordo com os parâmetros citados
	 * 
	 * @param type
	 * @param description
	 * @param image
	 * @param format
	 * @throws SQLException
	 */
	public void create( String type, String description, String image, int format ) throws SQLException
	{
		// Unlike InserirDados, this query always returns one row. On an empty table max is NULL,
		// getLong reads it as 0 and the first code is 1. The image path is stored as given, with
		// no file copy.
		long code = 0;

		result = stm.executeQuery( "select max(cod_obj) as max_code from objetos" );

		if ( result.next() )
		{
			code = result.getLong( "max_code" ) + 1;
		}

		String query = "insert into objetos values(" + code + ",'" + escape( type ) + "','" + escape( description ) + "','" + escape( image )
				+ "', " + format + ")";

		stm.executeUpdate( query );
	}

	/**
	 * Modifica objeto no banco de dados baseado na descrição
	 * 
	 * @param type
	 * @param description
	 * @param image
	 * @param format
	 * @throws SQLException
	 */
	public void save( String type, String description, String image, int format ) throws SQLException
	{
		// Updates the type, image and format of every row with this description. A description
		// that matches nothing updates nothing and throws nothing.
		String query = "update objetos set tipo = '" + escape( type ) + "', imagem = '" + escape( image ) + "', format = " + format
				+ " where descricao = '" + escape( description ) + "'";

		stm.executeUpdate( query );
	}

	/**
	 * Apaga objetos no banco de dados a partir do código do objeto
	 * 
	 * @param id
	 * @throws SQLException
	 */
	public void removeObject( int id ) throws SQLException
	{
		// The links are deleted first, then the object, and each delete commits on its own under
		// autocommit.
		String removeObjectsRelation = "delete from aplicacao_objeto where cod_objeto = " + id;
		String query = "delete from objetos where cod_obj = " + id;

		stm.executeUpdate( removeObjectsRelation );
		stm.executeUpdate( query );
	}

	public void createApplicationLightning( int codApp, List<LightingEnum> lighting ) throws SQLException
	{
		// Clearing first makes the call a replacement, so editApplication can call it again with a
		// new list. An empty list stores a single DIRECTIONAL row, so the application ends up with
		// at least one lighting row.
		deleteApplicationLighting( codApp );

		if ( lighting.isEmpty() )
		{
			createLighting( codApp, LightingEnum.DIRECTIONAL );
		}
		else
		{
			for ( LightingEnum lightingEnum : lighting )
			{
				createLighting( codApp, lightingEnum );
			}
		}
	}

	public void createApplicationObject( HashMap<String, ObjectView> organs, LinkedList<String> keyOrgans, ObjectView instrument, int codApp )
			throws SQLException, Exception
	{
		// Organ links get order 1, 2, 3 and so on, following keyOrgans. Each key must be present
		// in organs, because a null view fails at getDescription. The instrument is linked last,
		// also with order 1, the same as the first organ.
		int order = 1;

		ObjectView objectView = null;

		int codObj = 0;

		for ( String key : keyOrgans )
		{
			objectView = organs.get( key );

			// Each code is read before the insert in createApplicationObject runs on stm, which
			// closes this ResultSet.
			result = stm.executeQuery( "select cod_obj from objetos where descricao = '" + escape( objectView.getDescription() ) + "'" );

			if ( result.next() )
			{
				codObj = result.getInt( "cod_obj" );

				createApplicationObject( codObj, codApp, objectView.getScale(), objectView.getRotation(), objectView.getTranslation(), order );

				order++;
			}
			else
			{
				// An organ whose description is not in objetos stops the loop. The links inserted
				// before it stay unless a surrounding transaction is rolled back, as in
				// createApplication.
				throw new Exception( "Object not find" );
			}
		}

		/*
		 * Processamento do Instrumento
		 */
		result = stm.executeQuery( "select cod_obj from objetos where descricao = '" + escape( instrument.getDescription() ) + "'" );

		int codInst = 0;

		if ( result.next() )
		{
			codInst = result.getInt( "cod_obj" );

			createApplicationObject( codInst, codApp, instrument.getScale(), instrument.getRotation(), instrument.getTranslation(), 1 );
		}
		else
		{
			throw new Exception( "Object not find" );
		}
	}

	public void createApplicationObject( int codObj, int codApp, Vector3d scale, AxisAngle4d rotation, Vector3d translation, int order )
			throws SQLException
	{
		// Numbers enter the SQL in Java's string form for doubles, such as 1.5 or 1.0E-4. The
		// values follow the column list, so the rotation angle comes before the axis x, y and z,
		// although AxisAngle4d holds them as x, y, z, angle.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append( "insert into aplicacao_objeto (cod_objeto, cod_aplicacao, " );
		stringBuffer.append( "escala_x, escala_y, escala_z, rotacao_ang, rotacao_x, " );
		stringBuffer.append( "rotacao_y, rotacao_z, translacao_x, translacao_y, translacao_z, order_object) values( " );

		stringBuffer.append( codObj + "," + codApp + "," + scale.x + ", " + scale.y + ", " );
		stringBuffer.append( scale.z + ", " + rotation.angle + ", " + rotation.x + ", " + rotation.y + ", " );
		stringBuffer.append( rotation.z + ", " + translation.x + ", " + translation.y + ", " );
		stringBuffer.append( translation.z + ", " + order + ")" );

		LOGGER.debug( "Create application object with query " + stringBuffer.toString() );

		stm.executeUpdate( stringBuffer.toString() );
	}

	/**
	 * Cria a aplicação no banco de dados
	 * 
	 * @param organs
	 * @param keyOrgans
	 * @param instrument
	 * @param forca
	 * @param massa
	 * @param damping
	 * @param contantek
	 * @param dist
	 * @param paralaxe
	 * @param textCol
	 * @param textDef
	 * @param textEst
	 * @param applicationName
	 * @param colorEnum
	 * @param lighting
	 * @throws SQLException
	 * @throws Exception
	 */
	public void createApplication( HashMap<String, ObjectView> organs, LinkedList<String> keyOrgans, ObjectView instrument, Vector3f forca,
			float massa, float damping, float contantek, double dist, float paralaxe, String textCol, String textDef, String textEst,
			String applicationName, ColorEnum colorEnum, List<LightingEnum> lighting ) throws SQLException, Exception
	{
		// When the table is empty, max is NULL, the equality matches no row and codApp stays 0, so
		// the first application gets code 0. With 4 as the highest code, the new one gets 5. This
		// read runs before autocommit is turned off.
		result = stm.executeQuery( "select cod_apli from aplicacoes where cod_apli = (select max(cod_apli) from aplicacoes)" );

		int codApp = 0;

		if ( result.next() )
		{
			codApp = result.getInt( "cod_apli" );
			codApp++;
		}

		StringBuffer query = new StringBuffer();
		query.append( "insert into aplicacoes (cod_apli, " );
		query.append( "descricao, colisao, deformacao, estereoscopia," );
		query.append( "def_forca_x, def_forca_y, def_forca_z, def_massa, def_damping, " );
		query.append( "def_const_mola, col_dist_euclm, est_paralaxe, cor) values(" );
		// The text values go through escape, and colorEnum.getLabel is written as it is.
		query.append( codApp + ",'" + escape( applicationName ) + "','" );
		query.append( escape( textCol ) + "','" + escape( textDef ) + "','" + escape( textEst ) + "'," );
		query.append( forca.x + "," );
		query.append( forca.y + "," + forca.z + "," + massa + "," + damping + "," + contantek + "," );
		query.append( dist + "," + paralaxe + ",'" + colorEnum.getLabel() + "')" );

		LOGGER.debug( "Create application with query " + query.toString() );

		// The application row, its objects and its lighting are committed together, so a save that
		// fails partway, for example before an instrument is chosen, leaves no row behind.
		conn.setAutoCommit( false );
		try
		{
			stm.executeUpdate( query.toString() );

			createApplicationObject( organs, keyOrgans, instrument, codApp );

			createApplicationLightning( codApp, lighting );

			conn.commit();
		}
		catch ( Exception e )
		{
			// Any Exception rolls back the application row and any links and lighting already
			// inserted, then is rethrown. This includes the "Object not find" thrown for an
			// unknown description.
			conn.rollback();
			throw e;
		}
		finally
		{
			// Autocommit comes back on whatever happens, so the other methods go on committing
			// each statement by itself.
			conn.setAutoCommit( true );
		}
	}

	/**
	 * Implementação semelhante ao método createApplication, mas para edição da aplicação
	 * 
	 * @param organs
	 * @param keyOrgans
	 * @param instrument
	 * @param forca
	 * @param massa
	 * @param damping
	 * @param contantek
	 * @param dist
	 * @param paralaxe
	 * @param textCol
	 * @param textDef
	 * @param textEst
	 * @param applicationName
	 * @param colorEnum
	 * @param lighting
	 * @throws SQLException
	 * @throws Exception
	 */
	public void editApplication( HashMap<String, ObjectView> organs, LinkedList<String> keyOrgans, ObjectView instrument, Vector3f forca,
			float massa, float damping, float contantek, double dist, float paralaxe, String textCol, String textDef, String textEst,
			String applicationName, ColorEnum colorEnum, List<LightingEnum> lighting ) throws SQLException, Exception
	{
		int codApp = 0;

		// The code is looked up by name, and the same name is written back, so the name stays
		// unchanged here.
		result = stm.executeQuery( "select cod_apli from aplicacoes where descricao = '" + escape( applicationName ) + "'" );

		if ( result.next() )
		{
			codApp = result.getInt( "cod_apli" );
		}

		StringBuffer query = new StringBuffer();
		query.append( "update aplicacoes set descricao = '" + escape( applicationName ) );
		query.append( "', colisao = '" + escape( textCol ) );
		query.append( "', deformacao = '" + escape( textDef ) + "'" );
		query.append( ", estereoscopia = '" + escape( textEst ) + "'" );
		query.append( ", def_forca_x = " + forca.x + ", def_forca_y = " + forca.y );
		query.append( ", def_forca_z = " + forca.z );
		query.append( ", def_massa = " + massa + ", def_damping = " + damping );
		query.append( ", def_const_mola = " + contantek );
		query.append( ", col_dist_euclm = " + dist + ", est_paralaxe = " );
		query.append( paralaxe + ", cor = '" + colorEnum.getLabel() + "'" );
		query.append( " where cod_apli = " + codApp );

		LOGGER.debug( query.toString() );

		stm.executeUpdate( query.toString() );

		// The old links are deleted before the new ones are written, because
		// createApplicationObject only inserts; without the delete, each object would be linked
		// twice.
		deleteApplicationObject( codApp );

		createApplicationObject( organs, keyOrgans, instrument, codApp );

		createApplicationLightning( codApp, lighting );
	}

	public Vector internalApp( String nameApp )
	{
		// Returns the reverse of internal: the prompt first, then only the internal objects
		// already linked to the named application. An unknown name gives just the prompt. An
		// SQLException prints its stack trace and returns what was built so far.
		Vector<String> internal = new Vector<String>();

		try
		{
			internal.add( InterfaceText.LABEL_SELECT_ORGAN_INTERNAL );

			result = stm.executeQuery( "SELECT cod_apli FROM aplicacoes where descricao = '" + escape( nameApp ) + "'" );

			if ( result.next() )
			{
				int codApp = result.getInt( "COD_APLI" );

				StringBuffer query = new StringBuffer();
				query.append( "SELECT descricao FROM objetos " );
				query.append( "WHERE tipo ='" + ObjectTypeEnum.INTERNAL.getTypeDBLabel() + "' AND cod_obj IN (" );
				query.append( "SELECT cod_objeto " );
				query.append( "FROM aplicacao_objeto " );
				query.append( "WHERE cod_aplicacao = " + codApp + ")" );

				result = stm.executeQuery( query.toString() );

				while ( result.next() )
				{
					internal.add( result.getString( "descricao" ) );
				}
			}
		}
		catch ( SQLException e )
		{
			e.printStackTrace();
		}

		return internal;
	}
}
