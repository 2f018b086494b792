// Stand-in for JOGL 1's javax.media.opengl.GL: the constants and calls the project makes, each
// handed on to JOGL 2's GL2.
package javax.media.opengl;

import com.jogamp.opengl.GL2;

/**
 * JOGL 1's GL is an interface with the full set of OpenGL calls; this stub is a class offering
 * only these constants and calls, each passed to the wrapped GL2.
 */
public class GL {
    public static final int GL_COLOR_BUFFER_BIT = GL2.GL_COLOR_BUFFER_BIT;
    public static final int GL_DEPTH_BUFFER_BIT = GL2.GL_DEPTH_BUFFER_BIT;
    public static final int GL_MODELVIEW = GL2.GL_MODELVIEW;
    public static final int GL_PROJECTION = GL2.GL_PROJECTION;
    public static final int GL_FLAT = GL2.GL_FLAT;
    public static final int GL_PERSPECTIVE_CORRECTION_HINT = GL2.GL_PERSPECTIVE_CORRECTION_HINT;
    public static final int GL_NICEST = GL2.GL_NICEST;
    public static final int GL_LIGHTING = GL2.GL_LIGHTING;
    public static final int GL_LIGHT0 = GL2.GL_LIGHT0;
    public static final int GL_LIGHT_MODEL_AMBIENT = GL2.GL_LIGHT_MODEL_AMBIENT;
    public static final int GL_AMBIENT = GL2.GL_AMBIENT;
    public static final int GL_DIFFUSE = GL2.GL_DIFFUSE;
    public static final int GL_SPECULAR = GL2.GL_SPECULAR;
    public static final int GL_POSITION = GL2.GL_POSITION;
    public static final int GL_SHININESS = GL2.GL_SHININESS;
    public static final int GL_COLOR_MATERIAL = GL2.GL_COLOR_MATERIAL;
    public static final int GL_DEPTH_TEST = GL2.GL_DEPTH_TEST;
    public static final int GL_FRONT = GL2.GL_FRONT;
    public static final int GL_FRONT_AND_BACK = GL2.GL_FRONT_AND_BACK;
    public static final int GL_LINE = GL2.GL_LINE;
    public static final int GL_FILL = GL2.GL_FILL;
    public static final int GL_LINES = GL2.GL_LINES;
    public static final int GL_TRIANGLES = GL2.GL_TRIANGLES;

    private final GL2 gl;

    public GL(GL2 gl) { this.gl = gl; }

    public void glClearColor(float r, float g, float b, float a) { gl.glClearColor(r, g, b, a); }
    public void glClear(int mask) { gl.glClear(mask); }
    public void glShadeModel(int mode) { gl.glShadeModel(mode); }
    public void glHint(int target, int mode) { gl.glHint(target, mode); }
    public void glViewport(int x, int y, int w, int h) { gl.glViewport(x, y, w, h); }
    public void glMatrixMode(int mode) { gl.glMatrixMode(mode); }
    public void glLoadIdentity() { gl.glLoadIdentity(); }
    public void glPushMatrix() { gl.glPushMatrix(); }
    public void glPopMatrix() { gl.glPopMatrix(); }
    public void glTranslatef(float x, float y, float z) { gl.glTranslatef(x, y, z); }
    public void glScalef(float x, float y, float z) { gl.glScalef(x, y, z); }
    public void glOrtho(double l, double r, double b, double t, double n, double f) { gl.glOrtho(l, r, b, t, n, f); }
    public boolean glIsEnabled(int cap) { return gl.glIsEnabled(cap); }
    public void glEnable(int cap) { gl.glEnable(cap); }
    public void glDisable(int cap) { gl.glDisable(cap); }
    public void glMaterialfv(int face, int name, float[] v, int off) { gl.glMaterialfv(face, name, v, off); }
    public void glMateriali(int face, int name, int v) { gl.glMateriali(face, name, v); }
    public void glLightModelfv(int name, float[] v, int off) { gl.glLightModelfv(name, v, off); }
    public void glLightfv(int light, int name, float[] v, int off) { gl.glLightfv(light, name, v, off); }
    public void glPolygonMode(int face, int mode) { gl.glPolygonMode(face, mode); }
    public void glBegin(int mode) { gl.glBegin(mode); }
    public void glEnd() { gl.glEnd(); }
    public void glColor3f(float r, float g, float b) { gl.glColor3f(r, g, b); }
    public void glNormal3f(float x, float y, float z) { gl.glNormal3f(x, y, z); }
    public void glVertex3f(float x, float y, float z) { gl.glVertex3f(x, y, z); }
    public void glFlush() { gl.glFlush(); }
}
