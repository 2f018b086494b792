/*
 * Holds three package-visible int fields x, y and z, with no behavior.
 */
package fenvotia;

public class Face {
	int x;
	int y;
	int z;
}
