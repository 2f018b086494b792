package util;

/**
 * Iluminacao da aplicacao, salva no DB pelo codigo.
 * O label e a palavra que CorIluminacao procura.
 */

public enum LightingEnum
{
    //|Id|Label|
    AMBIENCE(1,     "Ambiente"),
    DIRECTIONAL(2,  "Direcional"),
    PUNCTUAL(3,     "Pontual"),
    REFLECTIVE(4,   "Refletora");

    private int code;
    private String label;

    private LightingEnum(int code, String label)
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

    public static LightingEnum getEnum(int code)
    {
        if(code == AMBIENCE.getCode())
            return AMBIENCE;
        if(code == DIRECTIONAL.getCode())
            return DIRECTIONAL;
        if(code == PUNCTUAL.getCode())
            return PUNCTUAL;
        if(code == REFLECTIVE.getCode())
            return REFLECTIVE;

        // An unknown code falls back to DIRECTIONAL, the lighting stored when none is chosen.
        return DIRECTIONAL;
    }
}
