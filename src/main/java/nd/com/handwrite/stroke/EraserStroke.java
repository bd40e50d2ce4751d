/*
 * Erases drawn content along a recorded path: appended actions are replayed in order into one
 * Path, which is drawn with DST_OUT so pixels under the stroke become transparent.
 */
package nd.com.handwrite.stroke;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.ArrayList;

public class EraserStroke implements Stroke {

    /**
     * Replayed in insertion order; each action may depend on the one before it.
     */
    private ArrayList<PathAction> mActions = new ArrayList<PathAction>();
    private float size;

    public EraserStroke(float size){
        this.size = size;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint p = new Paint();
        Path path = new Path();
        PathAction lastAction = null;
        for(PathAction action : mActions) {
            path = action.doAction(lastAction, path);
            lastAction = action;
        }
        p.setAntiAlias(true);
        p.setDither(false);
        p.setColor(Color.WHITE);
        p.setStrokeWidth(size);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.SQUARE);
        // DST_OUT removes destination pixels wherever the paint is opaque, so the white colour
        // matters only for its full alpha.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawPath(path,p);
    }

    @Override
    public void appendAction(PathAction action) {
        mActions.add(action);
    }

}
