package nd.com.handwrite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of pen colours; a tap picks one, which is ringed and handed to the listener.
 */
public class ChatViewUniversalColor extends View {

    private static final int[] COLORS = {Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW,
            0xFF4CAF50, Color.BLUE, 0xFF9C27B0, Color.WHITE};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ChatViewScrawlContainer.ColorSwitchListener listener;
    private int color = COLORS[0];

    public ChatViewUniversalColor(Context context) {
        this(context, null);
    }

    public ChatViewUniversalColor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorSwitchListener(ChatViewScrawlContainer.ColorSwitchListener colorSwitchListener) {
        listener = colorSwitchListener;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    private float cellWidth() {
        return getWidth() / (float) COLORS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellWidth();
        float radius = Math.min(cell, getHeight()) / 3F;
        for (int i = 0; i < COLORS.length; i++) {
            float cx = cell * i + cell / 2;
            float cy = getHeight() / 2F;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(COLORS[i]);
            canvas.drawCircle(cx, cy, radius, paint);
            if (COLORS[i] == color) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(radius / 4);
                paint.setColor(Color.GRAY);
                canvas.drawCircle(cx, cy, radius * 1.3F, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int index = Math.min(COLORS.length - 1, Math.max(0, (int) (event.getX() / cellWidth())));
            setColor(COLORS[index]);
            if (listener != null) {
                listener.onColorSwitch(color);
            }
        }
        return true;
    }
}
