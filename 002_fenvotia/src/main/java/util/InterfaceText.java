/*
 * Holds the fixed English strings shown by the object database screens: the category names for
 * instruments, organs and internals, and the "select" prompts.
 */
package util;

public abstract class InterfaceText
{
    // Labels graficos do database    
    public final static String LABEL_INSTRUMENT = "Instrument"; 
    public final static String LABEL_OBJECTS = "Objects"; 
    public final static String LABEL_ORGAN = "Organ"; 
    public final static String LABEL_INTERNAL = "Internal";

    /**
     * The prompts serve as placeholder first items, and FileTypeEnum.formats() puts
     * LABEL_SELECT_FORMAT first.
     */
    public final static String LABEL_SELECT_OBJECT = "-- Select an object --";
    public final static String LABEL_SELECT_ORGAN = "-- Select an organ --";
    public final static String LABEL_SELECT_INSTRUMENT = "-- Select an instrument --";
    public final static String LABEL_SELECT_ORGAN_INTERNAL = "-- Select an organ internal --";
    public final static String LABEL_SELECT_FORMAT = "-- Select an format --";
}
