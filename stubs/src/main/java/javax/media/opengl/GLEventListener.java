// Stand-in for JOGL 1's javax.media.opengl.GLEventListener: the callbacks GLCanvas makes.
package javax.media.opengl;

public interface GLEventListener {
    void init(GLAutoDrawable drawable);
    void display(GLAutoDrawable drawable);
    void reshape(GLAutoDrawable drawable, int x, int y, int width, int height);
}
