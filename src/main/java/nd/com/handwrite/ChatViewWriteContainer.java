package nd.com.handwrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The writing board: the page of written characters above a pad. A character written on the pad
 * is taken onto the page, scaled to the page's line height, when the pen has rested for a moment
 * (or when the page is sent).
 */
public class ChatViewWriteContainer extends LinearLayout implements ChatOperationView {

    /** How long the pen rests before the pad's character goes onto the page. */
    private static final long COMMIT_DELAY_MS = 800;

    private final ChatViewWrite write;
    private final Pad pad;
    private final Runnable commit = new Runnable() {
        @Override
        public void run() {
            commitCharacter();
        }
    };

    public ChatViewWriteContainer(Context context) {
        this(context, null);
    }

    public ChatViewWriteContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        boolean rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        write = rtl ? new RtlChatViewWrite(context) : new ChatViewWrite(context);
        addView(write, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        pad = new Pad(context);
        addView(pad, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Takes the pad's character onto the page and empties the pad. */
    private void commitCharacter() {
        pad.removeCallbacks(commit);
        if (pad.strokes.isEmpty() || pad.getHeight() <= 0 || write.lineHeight <= 0) {
            return;
        }
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        for (List<HandwritingBottomFunction> stroke : pad.strokes) {
            for (HandwritingBottomFunction point : stroke) {
                minX = Math.min(minX, point.x);
                maxX = Math.max(maxX, point.x);
            }
        }
        float left = Math.max(0, minX - pad.penSize);
        float right = Math.min(pad.getWidth(), maxX + pad.penSize);
        // The pad's height becomes one line, so small marks stay small beside full characters.
        float scale = write.lineHeight / (float) pad.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) ((right - left) * scale)), write.lineHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        canvas.translate(-left, 0);
        pad.drawStrokes(canvas);
        write.addText(new ChatWriteHandText(getContext(), bitmap, new ArrayList<>(pad.strokes)));
        pad.clear();
    }

    @Override
    public void bindToolbar(Toolbar toolbar, MenuItem switchItem) {
        toolbar.setTitle(R.string.im_chat_attach_writing);
        BaseBottomFunction.setMenuIcon(switchItem, R.drawable.general_top_icon_doodle);
    }

    @Override
    public void setActive(boolean active) {
        setVisibility(active ? VISIBLE : GONE);
        write.showCursor = active;
    }

    @Override
    public void setPenSize(int size) {
        pad.penSize = Math.max(1, size) * getResources().getDisplayMetrics().density / 4;
        pad.ink.setStrokeWidth(pad.penSize);
    }

    @Override
    public void saveInstanceState(Bundle outState) {
        write.saveState(outState);
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
        write.restoreState(savedInstanceState);
    }

    @Override
    public void release() {
        pad.removeCallbacks(commit);
        pad.clear();
        write.release();
    }

    @Override
    public boolean hasContent() {
        return write.hasText() || !pad.strokes.isEmpty();
    }

    @Override
    public void loadBackground(String path, int reservedHeight) {
        write.setImagePath(path);
    }

    @Override
    public Bitmap getBitmapOnSend() {
        commitCharacter();
        return write.getBitmapOnSend();
    }

    @Override
    public void clear() {
        pad.removeCallbacks(commit);
        pad.clear();
        write.clear();
    }

    /** Where one character is written: its strokes kept as sampled points and as paths. */
    private class Pad extends View {
        final List<List<HandwritingBottomFunction>> strokes = new ArrayList<>();
        final List<Path> paths = new ArrayList<>();
        final Paint ink = new Paint(Paint.ANTI_ALIAS_FLAG);
        float penSize = 1;

        Pad(Context context) {
            super(context);
            setBackgroundColor(0xFFF2F2F2);
            ink.setColor(Color.BLACK);
            ink.setStyle(Paint.Style.STROKE);
            ink.setStrokeCap(Paint.Cap.ROUND);
            ink.setStrokeJoin(Paint.Join.ROUND);
        }

        void clear() {
            strokes.clear();
            paths.clear();
            invalidate();
        }

        void drawStrokes(Canvas canvas) {
            for (Path path : paths) {
                canvas.drawPath(path, ink);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawStrokes(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            HandwritingBottomFunction point = new HandwritingBottomFunction(x, y, penSize, event.getPressure());
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    pad.removeCallbacks(commit);
                    List<HandwritingBottomFunction> stroke = new ArrayList<>();
                    stroke.add(point);
                    strokes.add(stroke);
                    Path path = new Path();
                    path.moveTo(x, y);
                    paths.add(path);
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    if (strokes.isEmpty()) {
                        return false;
                    }
                    strokes.get(strokes.size() - 1).add(point);
                    paths.get(paths.size() - 1).lineTo(x, y);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        postDelayed(commit, COMMIT_DELAY_MS);
                    }
                    break;
                default:
                    return false;
            }
            invalidate();
            return true;
        }
    }
}
