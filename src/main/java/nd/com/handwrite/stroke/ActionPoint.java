/*
 * Base for path actions holding one point; subclasses read the protected coordinates when
 * extending a path.
 */
package nd.com.handwrite.stroke;

public abstract class ActionPoint implements PathAction{

    protected float mX;
    protected float mY;

    public ActionPoint(float x,float y) {
        this.mX = x;
        this.mY = y;
    }

    @Override
    public float getX() {
        return mX;
    }

    @Override
    public float getY() {
        return mY;
    }

}
