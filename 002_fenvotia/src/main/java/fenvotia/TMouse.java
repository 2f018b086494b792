/*
 * Connects the Java 3D utility mouse behaviors for rotate, translate and zoom to one transform
 * group, and attaches them to a new branch graph on the given locale. A static block runs once,
 * when the class loads. It pushes an event queue that adds modifier flags to mouse events before
 * they are dispatched.
 */
package fenvotia;

import com.sun.j3d.utils.behaviors.mouse.MouseRotate;
import com.sun.j3d.utils.behaviors.mouse.MouseTranslate;
import com.sun.j3d.utils.behaviors.mouse.MouseZoom;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Locale;
import javax.media.j3d.TransformGroup;

public class TMouse {

    public MouseRotate myMouseRotate;
    public MouseTranslate myMouseTranslate;
    public MouseZoom myMouseZoom;

    // Desde o Java 9 o AWT nao marca mais o arraste com o botao direito como Meta nem o do meio
    // como Alt, que e o que MouseTranslate e MouseZoom esperam: as marcas sao postas de volta.
    static {
        // Once pushed, this queue handles every later AWT event in the application, not only
        // events for the 3D canvas.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(new EventQueue() {
            protected void dispatchEvent(AWTEvent e) {
                if (e instanceof MouseEvent) {
                    MouseEvent m = (MouseEvent) e;
                    int mod = m.getModifiersEx();
                    // A right-button event gains META_DOWN_MASK and a middle-button event gains
                    // ALT_DOWN_MASK; for example, a drag with BUTTON3_DOWN_MASK set arrives as a
                    // Meta drag.
                    if ((mod & InputEvent.BUTTON3_DOWN_MASK) != 0 || m.getButton() == MouseEvent.BUTTON3) mod |= InputEvent.META_DOWN_MASK;
                    if ((mod & InputEvent.BUTTON2_DOWN_MASK) != 0 || m.getButton() == MouseEvent.BUTTON2) mod |= InputEvent.ALT_DOWN_MASK;
                    // A new event is built only when a flag was added; otherwise the original
                    // event passes through unchanged.
                    if (mod != m.getModifiersEx()) e = new MouseEvent(m.getComponent(), m.getID(), m.getWhen(), mod, m.getX(), m.getY(),
                            m.getXOnScreen(), m.getYOnScreen(), m.getClickCount(), m.isPopupTrigger(), m.getButton());
                }
                super.dispatchEvent(e);
            }
        });
    }

    public TMouse(TransformGroup vector3d, Locale l) {
        BranchGroup bg = new BranchGroup();

        // MouseRotate behavior node
        myMouseRotate = new MouseRotate();
        myMouseRotate.setTransformGroup(vector3d);
        // Each behavior gets its own default bounding sphere and runs only while the view's
        // activation region intersects it.
        myMouseRotate.setSchedulingBounds(new BoundingSphere());
        bg.addChild(myMouseRotate);
        // MouseTranslate behavior node
        myMouseTranslate = new MouseTranslate();
        myMouseTranslate.setTransformGroup(vector3d);
        myMouseTranslate.setSchedulingBounds(new BoundingSphere());
        bg.addChild(myMouseTranslate);
        // MouseZoom behavior node
        myMouseZoom = new MouseZoom();
        myMouseZoom.setTransformGroup(vector3d);
        myMouseZoom.setSchedulingBounds(new BoundingSphere());
        bg.addChild(myMouseZoom);
        l.addBranchGraph(bg);
    }
}
