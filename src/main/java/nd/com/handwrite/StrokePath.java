/*
 * Bundles a stroke's color, width, a dithered anti-aliased Paint and the Path it builds. quadTo
 * appends a quadratic curve from the path's current point, through control point (x, y), to (x1,
 * y1).
 */
package nd.com.handwrite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.nd.sdp.imapp.fix.ImAppFix;

public class StrokePath {
    public int color;
    public float strokeWidth;
    public Paint paint;
    public Path path;

    /**
     * Color defaults to black; strokeWidth stays 0 until assigned.
     */
    StrokePath() {
        this.color = Color.BLACK;
        this.paint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    StrokePath(int color) {
        this.color = color;
        this.paint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
    }

    public void draw(Canvas canvas) {

    }

    public void quadTo(float x, float y, float x1, float y1) {
        this.path.quadTo(x, y, x1, y1);
    }

    public void lineTo(float x, float y) {
        this.path.lineTo(x, y);
        this.path.reset();
    }
}
