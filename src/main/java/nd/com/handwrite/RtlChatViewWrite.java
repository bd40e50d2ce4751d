/*
 * Lays out handwriting items right to left, on top of ChatViewWrite. The cursor starts at the
 * right inner edge and moves leftwards, wrapping to the next line once isLineFull reports no room.
 * drawTexts walks texts: it places TEXT bitmaps, advances past SKIP gaps, breaks the line on
 * ENTER, and leaves cursorX, cursorY and lineCount at the final position. The remaining overrides
 * only delegate to ChatViewWrite.
 */
package nd.com.handwrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.AttributeSet;

import com.nd.sdp.imapp.fix.ImAppFix;

public class RtlChatViewWrite extends ChatViewWrite {

    public RtlChatViewWrite(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public RtlChatViewWrite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RtlChatViewWrite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void resetCursor() {
        super.resetCursor();
        cursorX = getWidth() - padding.right;
    }

    @Override
    protected boolean isLineFull(int lineWidth) {
        // Full when cursorX minus lineWidth, padding.right and spacing is zero or less. For
        // example, cursorX 100, width 60, padding 20 and spacing 20 give 0, so the item wraps.
        return (cursorX - lineWidth - padding.right - spacing) <= 0;
    }

    @Override
    protected void drawTexts(Canvas canvas, boolean drawSpacing) {
        int textLeft = getWidth() - padding.right;
        int textTop = padding.top;
        Matrix matrix;
        int count = texts.size();
        cursorX = textLeft;
        cursorY = textTop;
        int lc = 0;
        // cursorX is updated after each item, so isLineFull checks each item against the position
        // the previous item left.
        for (int i = 0; i < count; i++) {
            ChatWriteHandText text = texts.get(i);
            switch (text.getType()) {
                case TEXT:
                    matrix = new Matrix();
                    Bitmap bitmap = text.getBitmap();
                    if (bitmap != null) {
                        if (isLineFull(bitmap.getWidth())) {
                            textLeft = getWidth() - padding.right;
                            textTop = getLineTop(++lc);
                        }
                        // Puts the bitmap's right edge at textLeft and centres it in the line
                        // height. For example, textLeft 480 and a 40 px bitmap put its left edge
                        // at 440, and the next item starts at 440 minus spacing.
                        matrix.postTranslate(textLeft - bitmap.getWidth(), textTop + (lineHeight - bitmap.getHeight()) / 2);
                        canvas.drawBitmap(bitmap, matrix, paint);
                        textLeft = textLeft - bitmap.getWidth() - this.spacing;
                    }
                    break;
                case SKIP:
                    // On a wrap the gap is not carried onto the new line; the next item starts at
                    // the right edge.
                    if (isLineFull(skipWidth)) {
                        textLeft = getWidth() - padding.right;
                        textTop = getLineTop(++lc);
                    } else {
                        textLeft = textLeft - skipWidth - this.spacing;
                    }
                    break;
                case ENTER:
                    textLeft = getWidth() - padding.right;
                    textTop = getLineTop(++lc);
                    break;
            }
            cursorX = textLeft;
            cursorY = textTop;
        }

        // The cursor is a vertical line one line high at the next free x position.
        if (drawSpacing && showCursor) {
            paint.setColor(cursorColor);
            canvas.drawLine(textLeft, textTop, textLeft, textTop + lineHeight, paint);
        }
        // lc counts line breaks, so it is the zero-based index of the last line.
        lineCount = lc;
    }

    @Override
    public void initCursor() {
        super.initCursor();
        // Uses the same right-edge start as resetCursor, applied after the base initialisation.
        cursorX = getWidth() - padding.right;
    }

    @Override
    protected void reset() {
        super.reset();
    }

    @Override
    protected void clear() {
        super.clear();
    }

    @Override
    protected void measure() {
        super.measure();
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public boolean addText(ChatWriteHandText textWriteSpan) {
        return super.addText(textWriteSpan);
    }

    @Override
    protected boolean hasText() {
        return super.hasText();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        super.drawContent(canvas);
    }

    @Override
    protected int getLineTop(int line) {
        return super.getLineTop(line);
    }

    @Override
    public void flush() {
        super.flush();
    }

    @Override
    public ChatWriteHandText getLastText() {
        return super.getLastText();
    }

    @Override
    public Bitmap getBitmapOnSend() {
        return super.getBitmapOnSend();
    }

    @Override
    protected Bitmap getBigBitmap() {
        return super.getBigBitmap();
    }

    @Override
    public void setBgBitmap(Bitmap bg) {
        super.setBgBitmap(bg);
    }

    @Override
    protected void setImagePath(String imagePath) {
        super.setImagePath(imagePath);
    }

    @Override
    public boolean isFull() {
        return super.isFull();
    }

    @Override
    public void restoreState(Bundle state) {
        super.restoreState(state);
    }

    @Override
    public void saveState(Bundle outState) {
        super.saveState(outState);
    }

}
