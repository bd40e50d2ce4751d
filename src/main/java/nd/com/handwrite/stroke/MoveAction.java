/*
 * Starts a new subpath at its point; it first resets the path, discarding everything replayed
 * before it.
 */
package nd.com.handwrite.stroke;

import android.graphics.Path;

public class MoveAction extends ActionPoint {

    public MoveAction(float x,float y){
        super(x,y);
    }

    @Override
    public Path doAction(PathAction lastAction, Path prev) {
        prev.reset();
        prev.moveTo(mX,mY);
        return prev;
    }
}
