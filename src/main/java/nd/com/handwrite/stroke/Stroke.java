/*
 * Serializable drawable built from appended path actions, rendered onto a Canvas.
 */
package nd.com.handwrite.stroke;

import android.graphics.Canvas;

import java.io.Serializable;

public interface Stroke extends Serializable {
    void draw(Canvas canvas);

    void appendAction(PathAction action);
}
