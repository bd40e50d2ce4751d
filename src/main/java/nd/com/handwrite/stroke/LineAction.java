/*
 * Extends the path with a straight segment from the current pen position to this action's point.
 */
package nd.com.handwrite.stroke;

import android.graphics.Path;

public class LineAction extends ActionPoint {

    public LineAction(float x,float y){
        super(x,y);
    }

    @Override
    public Path doAction(PathAction lastAction, Path prev) {
        prev.lineTo(mX,mY);
        return prev;
    }

}
