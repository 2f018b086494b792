// Stand-in for NyARToolkit (README, "Stand-ins"): only what fenvotia's marker classes call.
package jp.nyatla.nyartoolkit.core.transmat;

/** The 3x4 pose of a found marker. */
public class NyARTransMatResult {
    public double m00, m01, m02, m03;
    public double m10, m11, m12, m13;
    public double m20, m21, m22, m23;
}
