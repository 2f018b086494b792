package util;

/**
 * Tipo do objeto, representado na base de dados com o mesmo label atual.
 * O label serve para mostrar o tipo nas Tables
 *
 */

public enum ObjectTypeEnum
{        
    //|Id| texto informacao na base dados|
    ORGAN(0,        "Orgao"),
    INSTRUMENT(1,   "Instrumento Medico"),
    INTERNAL(2,     "Internos");

    private int code;
    private String label;

    private ObjectTypeEnum(int code, String label)
    {
        this.code = code;
        this.label = label;
    }

    public int getCode()
    {
        return this.code;
    }

    /**
     * Retorna a descricao para ser salva no DB
     * @return
     */
    public String getTypeDBLabel()
    {
        // This label is what the database stores, and getEnum(String) compares it
        // case-insensitively. Renaming a label stops existing rows from matching.
        return this.label;
    }

    public static ObjectTypeEnum getEnum(int code)
    {
        if(code == ORGAN.getCode())
            return ORGAN;
        if(code == INSTRUMENT.getCode())
            return INSTRUMENT;
        if(code == INTERNAL.getCode())
            return INTERNAL;

        // An unknown code falls back to INTERNAL.
        return INTERNAL;
    }

    public static ObjectTypeEnum getEnum(String type)
    {
        // A null type throws NullPointerException. Any text that matches no label maps to
        // INTERNAL.
        if(type.equalsIgnoreCase(ORGAN.getTypeDBLabel()))
            return ORGAN;
        if(type.equalsIgnoreCase(INSTRUMENT.getTypeDBLabel()))
            return INSTRUMENT;
        if(type.equalsIgnoreCase(INTERNAL.getTypeDBLabel()))
            return INTERNAL;

        return INTERNAL;
    }

}
