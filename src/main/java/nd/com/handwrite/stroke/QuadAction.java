/*
 * Adds a quadratic curve ending at its point, using the previous action's coordinates as control
 * point, so it needs a predecessor.
 */
package nd.com.handwrite.stroke;

import android.graphics.Path;

public class QuadAction extends ActionPoint{

    public QuadAction(float x,float y){
        super(x,y);
    }

    @Override
    public Path doAction(PathAction lastAction, Path prev) {
        prev.quadTo(lastAction.getX(), lastAction.getY(), mX, mY);
        return prev;
    }

}
