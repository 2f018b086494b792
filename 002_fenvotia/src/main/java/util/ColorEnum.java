package util;

/**
 * Cor da pele da aplicacao, salva no DB pelo label.
 * O label e a palavra que CorIluminacao procura.
 */

public enum ColorEnum
{
    //|Id|Label|
    NONE(0,     "Nenhuma"),
    WHITE(1,    "Clara"),
    BROWN(2,    "Morena"),
    BLACK(3,    "Negra");

    private int code;
    private String label;

    private ColorEnum(int code, String label)
    {
        this.code = code;
        this.label = label;
    }

    public int getCode()
    {
        return this.code;
    }

    public String getLabel()
    {
        return this.label;
    }
}
