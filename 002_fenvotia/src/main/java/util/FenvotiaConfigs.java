package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * CLasse faz o load do fenvotia e mantem comunicação com o properties
 *
 */
public class FenvotiaConfigs
{

    /** Logger */
    private static final Logger LOGGER                  = Logger.getLogger( FenvotiaConfigs.class );
    /**
     * Loaded on first use and then reused for the life of the process. Later edits to the file are
     * not seen.
     */
    private static Properties properties =null;

    private static Properties getInstance() throws FileNotFoundException, IOException{
        if(properties==null){
            properties = new Properties();
            // fenvotia.properties is looked up here only to tell whether the class runs from a jar.
            // Inside a jar, fenvotiaJar.properties is read instead.
            URL url = FenvotiaConfigs.class.getResource("/conf/fenvotia.properties");

            if(url != null && url.toString().contains(".jar"))//Caso executando via JAR. Carrega os dados do arquivo dentro do JAR
                 properties.load(FenvotiaConfigs.class.getResourceAsStream("/conf/fenvotiaJar.properties"));
            else //Caso executando normalmente no workspace, ele carrega os dados pela pasta conf
                 properties.load(new FileInputStream(new File("conf/fenvotia.properties")));

             LOGGER.debug("Properties loaded");
        }

        return properties;
    }

    /**
     * Busca pela propriedade
     * @param key
     * @return
     * @throws FileNotFoundException
     * @throws IOException
     */
    private static String getProperty( String key ) throws FileNotFoundException, IOException{
         return getInstance().getProperty( key );
    }

    public static String getDatabaseUrl() throws FileNotFoundException, IOException{
        // A missing key makes trim() throw NullPointerException. Values lose any surrounding
        // spaces.
        return getProperty( "database.dir" ).trim();
    }

    public static String getAppsDir() throws FileNotFoundException, IOException{
        return getProperty( "apps.dir" ).trim();
    }

    public static String getAppsClassDir() throws FileNotFoundException, IOException{
        return getProperty( "apps.class.dir" ).trim();
    }

    public static String getClasspathFenvotia() throws FileNotFoundException, IOException{
        return getProperty( "classpath.fenvotia" ).trim();
    }



}
