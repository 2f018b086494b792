// Stand-in for JOGL 1's javax.media.opengl.GLCanvas: JOGL 2's AWT canvas, taking JOGL 1 listeners.
package javax.media.opengl;

public class GLCanvas extends com.jogamp.opengl.awt.GLCanvas {

    public void addGLEventListener(final GLEventListener listener) {
        addGLEventListener(new com.jogamp.opengl.GLEventListener() {
            public void init(com.jogamp.opengl.GLAutoDrawable d) { listener.init(new GLAutoDrawable(d)); }
            public void display(com.jogamp.opengl.GLAutoDrawable d) { listener.display(new GLAutoDrawable(d)); }
            public void reshape(com.jogamp.opengl.GLAutoDrawable d, int x, int y, int w, int h) {
                listener.reshape(new GLAutoDrawable(d), x, y, w, h);
            }
            // Dispose does nothing, as JOGL 1's GLEventListener has no such callback.
            public void dispose(com.jogamp.opengl.GLAutoDrawable d) { }
        });
    }
}
