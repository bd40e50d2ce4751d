/*
 * A serializable step that extends a Path, given the previous step, and exposes its point.
 */
package nd.com.handwrite.stroke;

import android.graphics.Path;

import java.io.Serializable;

public interface PathAction extends Serializable {
    Path doAction(PathAction lastAction, Path prev);
    public float getX();
    public float getY();
}
