// Stand-in for JOGL 1's com.sun.opengl.util.GLUT: JOGL 2's GLUT (same stroke fonts and numbers).
package com.sun.opengl.util;

public class GLUT extends com.jogamp.opengl.util.gl2.GLUT {
}
