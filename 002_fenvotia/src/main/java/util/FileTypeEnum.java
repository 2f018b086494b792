/*
 * Maps object file formats to a numeric code and an extension. MF and CHE share ".off", so lookup
 * by extension always turns ".off" (in any case) into MF and never returns CHE. Lookup by code
 * falls back to OBJ for unknown codes, while lookup by extension gives null for unknown extensions
 * and throws NullPointerException on a null argument.
 */
package util;

import java.util.Vector;

/**
 * Tipo do arquivo do objeto
 * 1 - obj
 * 2 - off (MF)
 * 3 - off (CHE)
 */

public enum FileTypeEnum
{

    //|Id     |Extension|
    OBJ(1,  ".obj"),
        MF(2,   ".off"),
        CHE (3,".off");



    private int code;
    private String extension;

    private FileTypeEnum(int code, String extension)
    {
        this.code = code;
        this.extension = extension;
    }

    public int getCode()
    {
        return this.code;
    }

    public String getExtension()
    {
        return this.extension;
    }

    public static FileTypeEnum getEnum(int code)
    {
        if(code == OBJ.getCode())
            return OBJ;
        if(code == MF.getCode())
            return MF;
        if(code == CHE.getCode())
            return CHE;

        return OBJ;
    }

    public static FileTypeEnum getEnum(String  extension)
    {
        if(extension.equalsIgnoreCase(OBJ.getExtension()))
            return OBJ;
        if(extension.equalsIgnoreCase(MF.getExtension()))
            return MF;
        if(extension.equalsIgnoreCase(CHE.getExtension()))
            return CHE;

        return null;
    }

    /**
     * The list for format pickers starts with a placeholder prompt, followed by the three
     * extensions, with ".off" appearing twice.
     */
    public static Vector<String> formats()
    {
        Vector<String> format = new Vector<String>();
        format.add( InterfaceText.LABEL_SELECT_FORMAT );            //Default item 
        format.add( FileTypeEnum.OBJ.getExtension() );
        format.add( FileTypeEnum.MF.getExtension() );
        format.add( FileTypeEnum.CHE.getExtension() );

        return format;
    }
}
