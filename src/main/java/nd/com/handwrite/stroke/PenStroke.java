/*
 * Draws a coloured pen line: appended actions are replayed in order into a fresh Path on each draw
 * call, then stroked with round joins and caps at the given width and colour.
 */
package nd.com.handwrite.stroke;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

public class PenStroke implements Stroke {

    private ArrayList<PathAction> mActions = new ArrayList<PathAction>();
    private float size;
    private int color;

    public PenStroke(int color,float size){
        this.color = color;
        this.size = size;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint p = new Paint();

        Path mPath = new Path();
        PathAction lastAction = null;
        // Each action receives its predecessor (null for the first) and may return the same path
        // or a reset one.
        for(PathAction con : mActions) {
            mPath = con.doAction(lastAction, mPath);
            lastAction = con;
        }
        p.setAntiAlias(true);
        p.setDither(false);
        p.setColor(color);
        p.setStrokeWidth(size);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPath(mPath, p);
    }

    @Override
    public void appendAction(PathAction action) {
        mActions.add(action);
    }
}
