// Stand-in for JOGL 1's javax.media.opengl.GLAutoDrawable: the drawable handed to a
// GLEventListener, over a JOGL 2 drawable.
package javax.media.opengl;

public class GLAutoDrawable {
    private final com.jogamp.opengl.GLAutoDrawable drawable;

    public GLAutoDrawable(com.jogamp.opengl.GLAutoDrawable drawable) { this.drawable = drawable; }

    public GL getGL() { return new GL(drawable.getGL().getGL2()); }
}
