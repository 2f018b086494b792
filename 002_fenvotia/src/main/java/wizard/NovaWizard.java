package wizard;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

import wizard.util.ObjectView;

/**
 * Objects of the running Wizard, shared with FunctionsClass. Wizard uses these fields as its own.
 */
public class NovaWizard {

    /**
     * Null when no instrument is loaded.
     */
    public static ObjectView instrument;
    /**
     * Maps each description to its ObjectView. keyOrgans holds the descriptions in order, with the
     * organ-typed one at the head and internal organs appended at the tail; code that needs the
     * main organ reads keyOrgans.getFirst().
     */
    public static HashMap<String, ObjectView> organs = new HashMap<String, ObjectView>();
    public static LinkedList<String> keyOrgans = new LinkedList<String>();
    /**
     * Descriptions listed for the organs and for the instrument. Internal organs are listed with
     * the colorInternalOrgan prefix.
     */
    public static Vector<String> listaO = new Vector<String>();
    public static Vector<String> listaI = new Vector<String>();
    public static String colorInternalOrgan = "<html><font color=blue>";
}
