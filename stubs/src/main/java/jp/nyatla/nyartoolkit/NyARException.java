// Stand-in for NyARToolkit (README, "Stand-ins"): only what fenvotia's marker classes call.
package jp.nyatla.nyartoolkit;

public class NyARException extends Exception {
}
