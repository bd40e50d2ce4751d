package nd.com.handwrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The hand-writing page: the written characters (each a small bitmap), spaces and line breaks laid
 * out like text from the left, line by line, with a cursor after the last one.
 */
public class ChatViewWrite extends View {

    private static final String STATE_TEXTS = "write_texts";
    private static final String STATE_IMAGE = "write_image";
    /** Characters of full line height that fit on one line. */
    private static final int CHARS_PER_LINE = 8;

    protected final List<ChatWriteHandText> texts = new ArrayList<>();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    protected final Rect padding = new Rect();
    protected int spacing;
    protected int lineHeight;
    protected int skipWidth;
    protected int cursorX;
    protected int cursorY;
    protected int cursorColor = Color.GRAY;
    protected boolean showCursor = true;
    /** Index of the last line drawn. */
    protected int lineCount;

    private Bitmap bgBitmap;
    private String imagePath;

    public ChatViewWrite(Context context) {
        this(context, null);
    }

    public ChatViewWrite(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatViewWrite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        padding.set(pad, pad, pad, pad);
        spacing = (int) (2 * density);
        paint.setStrokeWidth(2 * density);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measure();
        initCursor();
    }

    /** Line height and space width follow the page's width. */
    protected void measure() {
        lineHeight = Math.max(1, (getWidth() - padding.left - padding.right) / CHARS_PER_LINE);
        skipWidth = lineHeight / 2;
    }

    protected void resetCursor() {
        cursorX = padding.left;
        cursorY = padding.top;
    }

    public void initCursor() {
        resetCursor();
        lineCount = 0;
    }

    protected boolean isLineFull(int lineWidth) {
        return (cursorX + lineWidth + padding.right + spacing) >= getWidth();
    }

    protected int getLineTop(int line) {
        return padding.top + line * (lineHeight + spacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    protected void drawContent(Canvas canvas) {
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            canvas.drawBitmap(bgBitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }
        drawTexts(canvas, true);
    }

    /** Lays the items out from the left and draws them; the cursor too when drawSpacing is set. */
    protected void drawTexts(Canvas canvas, boolean drawSpacing) {
        int textLeft = padding.left;
        int textTop = padding.top;
        int lc = 0;
        cursorX = textLeft;
        cursorY = textTop;
        for (ChatWriteHandText text : texts) {
            switch (text.getType()) {
                case TEXT:
                    Bitmap bitmap = text.getBitmap();
                    if (bitmap != null) {
                        if (isLineFull(bitmap.getWidth())) {
                            textLeft = padding.left;
                            textTop = getLineTop(++lc);
                        }
                        Matrix matrix = new Matrix();
                        matrix.postTranslate(textLeft, textTop + (lineHeight - bitmap.getHeight()) / 2);
                        canvas.drawBitmap(bitmap, matrix, paint);
                        textLeft = textLeft + bitmap.getWidth() + spacing;
                    }
                    break;
                case SKIP:
                    if (isLineFull(skipWidth)) {
                        textLeft = padding.left;
                        textTop = getLineTop(++lc);
                    } else {
                        textLeft = textLeft + skipWidth + spacing;
                    }
                    break;
                case ENTER:
                    textLeft = padding.left;
                    textTop = getLineTop(++lc);
                    break;
            }
            cursorX = textLeft;
            cursorY = textTop;
        }
        if (drawSpacing && showCursor) {
            paint.setColor(cursorColor);
            canvas.drawLine(textLeft, textTop, textLeft, textTop + lineHeight, paint);
        }
        lineCount = lc;
    }

    /** Adds an item after the last one; false (nothing added) when the page is full. */
    public boolean addText(ChatWriteHandText textWriteSpan) {
        if (textWriteSpan == null || isFull()) {
            return false;
        }
        texts.add(textWriteSpan);
        flush();
        return true;
    }

    /** True when no further line fits below the last one. */
    public boolean isFull() {
        return getHeight() > 0 && getLineTop(lineCount + 1) + lineHeight > getHeight() - padding.bottom;
    }

    protected boolean hasText() {
        return !texts.isEmpty();
    }

    public ChatWriteHandText getLastText() {
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }

    /** Lays the page out again (cursor and line count) and redraws it. */
    public void flush() {
        if (getWidth() > 0 && getHeight() > 0) {
            drawTexts(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)), false);
        }
        invalidate();
    }

    protected void reset() {
        texts.clear();
        initCursor();
    }

    protected void clear() {
        reset();
        setImagePath(null);
        flush();
    }

    public void release() {
        reset();
        setBgBitmap(null);
        imagePath = null;
    }

    /** The whole page, background and items, without the cursor. */
    protected Bitmap getBigBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            canvas.drawBitmap(bgBitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }
        drawTexts(canvas, false);
        return bitmap;
    }

    /**
     * The page to send: without a background only down to the last written line; null when
     * nothing is written or the page has no size yet.
     */
    public Bitmap getBitmapOnSend() {
        if (!hasText() || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap big = getBigBitmap();
        if (bgBitmap != null) {
            return big;
        }
        int height = Math.min(big.getHeight(), getLineTop(lineCount) + lineHeight + padding.bottom);
        if (height == big.getHeight()) {
            return big;
        }
        Bitmap cut = Bitmap.createBitmap(big, 0, 0, big.getWidth(), height);
        big.recycle();
        return cut;
    }

    public void setBgBitmap(Bitmap bg) {
        if (bgBitmap != null && bgBitmap != bg && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
        }
        bgBitmap = bg;
        invalidate();
    }

    /** The picture under the writing, decoded to the page's size; null removes it. */
    protected void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        setBgBitmap(TextUtils.isEmpty(imagePath) ? null
                : HandwriteFileUtils.decodeScaled(imagePath, getWidth(), getHeight()));
    }

    public void saveState(Bundle outState) {
        outState.putParcelableArrayList(STATE_TEXTS, new ArrayList<>(texts));
        outState.putString(STATE_IMAGE, imagePath);
    }

    public void restoreState(Bundle state) {
        ArrayList<ChatWriteHandText> saved = state.getParcelableArrayList(STATE_TEXTS);
        texts.clear();
        if (saved != null) {
            texts.addAll(saved);
        }
        String image = state.getString(STATE_IMAGE);
        if (!TextUtils.isEmpty(image)) {
            setImagePath(image);
        }
        flush();
    }
}
