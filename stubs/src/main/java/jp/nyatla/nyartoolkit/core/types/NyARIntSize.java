// Stand-in for NyARToolkit (README, "Stand-ins"): only what fenvotia's marker classes call.
package jp.nyatla.nyartoolkit.core.types;

public class NyARIntSize {
    public int w, h;
}
