package nd.com.handwrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;

import nd.com.handwrite.stroke.LineAction;
import nd.com.handwrite.stroke.MoveAction;
import nd.com.handwrite.stroke.PenStroke;
import nd.com.handwrite.stroke.Stroke;

/**
 * The scrawl board: free drawing with the finger over an optional picture, in the colour picked
 * on the colour panel below it. Each stroke is kept as its path actions.
 */
public class ChatViewScrawlContainer extends LinearLayout implements ChatOperationView {

    private static final String STATE_STROKES = "scrawl_strokes";
    private static final String STATE_COLOR = "scrawl_color";

    public interface ColorSwitchListener {
        void onColorSwitch(int color);
    }

    private final Board board;
    private final ChatViewColorPanel colorPanel;

    public ChatViewScrawlContainer(Context context) {
        this(context, null);
    }

    public ChatViewScrawlContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        board = new Board(context);
        addView(board, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        colorPanel = new ChatViewColorPanel(context);
        addView(colorPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        colorPanel.setColor(board.color);
        colorPanel.setOnColorSwitchListener(new ColorSwitchListener() {
            @Override
            public void onColorSwitch(int color) {
                board.color = color;
            }
        });
    }

    @Override
    public void bindToolbar(Toolbar toolbar, MenuItem switchItem) {
        toolbar.setTitle(R.string.im_chat_attach_scrawl);
        BaseBottomFunction.setMenuIcon(switchItem, R.drawable.chat_bottom_icon_writing);
    }

    @Override
    public void setActive(boolean active) {
        setVisibility(active ? VISIBLE : GONE);
    }

    @Override
    public void setPenSize(int size) {
        board.penSize = Math.max(1, size) * getResources().getDisplayMetrics().density / 4;
    }

    @Override
    public void saveInstanceState(Bundle outState) {
        outState.putSerializable(STATE_STROKES, board.strokes);
        outState.putInt(STATE_COLOR, board.color);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void restoreInstanceState(Bundle savedInstanceState) {
        ArrayList<Stroke> strokes = (ArrayList<Stroke>) savedInstanceState.getSerializable(STATE_STROKES);
        board.strokes.clear();
        if (strokes != null) {
            board.strokes.addAll(strokes);
        }
        board.color = savedInstanceState.getInt(STATE_COLOR, board.color);
        colorPanel.setColor(board.color);
        board.invalidate();
    }

    @Override
    public void release() {
        clear();
    }

    @Override
    public boolean hasContent() {
        return !board.strokes.isEmpty() || board.background != null;
    }

    @Override
    public void loadBackground(String path, int reservedHeight) {
        board.setPicture(HandwriteFileUtils.decodeScaled(path, board.getWidth(),
                board.getHeight() - reservedHeight), reservedHeight);
    }

    @Override
    public Bitmap getBitmapOnSend() {
        if (board.getWidth() <= 0 || board.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void clear() {
        board.strokes.clear();
        board.setPicture(null, 0);
    }

    private static class Board extends View {
        final ArrayList<Stroke> strokes = new ArrayList<>();
        final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int color = Color.BLACK;
        float penSize = 1;
        Bitmap background;
        int reservedHeight;
        private Stroke current;

        Board(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
        }

        void setPicture(Bitmap bitmap, int reserved) {
            if (background != null && background != bitmap) {
                background.recycle();
            }
            background = bitmap;
            reservedHeight = reserved;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (background != null && !background.isRecycled()) {
                // Fits the picture inside the board above the reserved strip, centred.
                int areaHeight = Math.max(1, getHeight() - reservedHeight);
                float scale = Math.min(getWidth() / (float) background.getWidth(),
                        areaHeight / (float) background.getHeight());
                int w = (int) (background.getWidth() * scale);
                int h = (int) (background.getHeight() * scale);
                int left = (getWidth() - w) / 2;
                int top = (areaHeight - h) / 2;
                canvas.drawBitmap(background, null, new Rect(left, top, left + w, top + h), bitmapPaint);
            }
            for (Stroke stroke : strokes) {
                stroke.draw(canvas);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    current = new PenStroke(color, penSize);
                    current.appendAction(new MoveAction(x, y));
                    strokes.add(current);
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    if (current != null) {
                        current.appendAction(new LineAction(x, y));
                    }
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        current = null;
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
