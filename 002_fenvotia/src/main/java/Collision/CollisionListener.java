/*
 * Callback that collision behaviors call with a point describing where a collision occurred.
 */
package Collision;

import javax.vecmath.Point3d;

public interface CollisionListener {
    void collisionPerformed(Point3d pos);
    
    }
