/*
 * Holds one handwritten chat entry. It is either a TEXT item backed by a bitmap (and, when built
 * from drawing, the raw stroke points) or a bare marker of another ConversationType. The drawing
 * constructor keeps the strokes and saves the bitmap to the image directory on the IO scheduler.
 * Parceling carries only the type and that image path; the parcel constructor reloads the bitmap
 * in the background, and getBitmap decodes it on the calling thread if that load has not finished.
 * draw renders the strokes scaled into the rect given by setDrawRect, or falls back to the bitmap.
 */
package nd.com.handwrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ChatWriteHandText implements Parcelable {
    /**
     * The outer list holds strokes and each inner list holds the sampled points of one stroke.
     * Only the bitmap constructor fills it, so parceled copies and type-only markers keep it
     * empty.
     */
    private List<List<HandwritingBottomFunction>> strokes = new ArrayList<>();
    private ConversationType type;
    private Rect drawRect;
    /**
     * Stays empty until a save succeeds. writeToParcel sends whatever value it holds at that
     * moment, so a copy parceled before the background save ends carries an empty path and has no
     * file to load.
     */
    private String imagePath = "";
    /**
     * Marked volatile because the parcel constructor assigns it on the IO thread while getBitmap
     * and draw read it on other threads.
     */
    private volatile Bitmap bitmap;

    public ChatWriteHandText(final Context context, final Bitmap bitmap, final List<List<HandwritingBottomFunction>> list) {
        this.bitmap = bitmap;
        this.type = ConversationType.TEXT;
        strokes.addAll(list);
        // Saves the bitmap as an image file and remembers its path
        RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // Reset first, so that a missing directory or a failed save leaves the path empty,
                // which getBitmap and the parcel constructor treat as no image.
                imagePath = "";
                File path = nd.com.handwrite.HandwriteFileUtils.getImageDir(context);
                if (path != null) {
                    File pic = new File(path, System.currentTimeMillis() + ".jpg");
                    if (nd.com.handwrite.HandwriteFileUtils.saveBitmap(pic, bitmap, Bitmap.CompressFormat.PNG)) {
                        imagePath = pic.getAbsolutePath();
                    }
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()));
    }

    public ChatWriteHandText(ConversationType type) {
        this.type = type;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private ChatWriteHandText(Parcel in) {
        // Reads in the order writeToParcel wrote: the type value first, then the path for TEXT
        // only.
        type = ConversationType.getType(in.readInt());
        if (type == ConversationType.TEXT) {
            imagePath = in.readString();
            if (!TextUtils.isEmpty(imagePath)) {
                RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        long time = System.currentTimeMillis();
                        // Runs off the main thread. Until this assignment lands, getBitmap may
                        // decode the same file itself.
                        bitmap = BitmapFactory.decodeFile(imagePath);
                        Log.d("ChatWriteHandText_LOG", "getBitmap in io used:" + (System.currentTimeMillis() - time));
                        subscriber.onCompleted();
                    }
                }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()));
            }
        }
    }

    public ConversationType getType() {
        return type;
    }

    /**
     * Decodes synchronously on the calling thread when the background load has not set the field
     * yet. Returns null when there is no path or the decode fails.
     */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            Log.d("ChatWriteHandText_LOG", "getBitmap in main: ");
            if (!TextUtils.isEmpty(imagePath)) {
                bitmap = BitmapFactory.decodeFile(imagePath);
            }
        }
        return bitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the type and, for TEXT, the image path. Strokes and the bitmap itself are
        // not written, so a restored copy draws from the reloaded file.
        dest.writeInt(type.getValue());
        if (type == ConversationType.TEXT) {
            dest.writeString(imagePath);
        }
    }

    public static final Creator<ChatWriteHandText> CREATOR = new Creator<ChatWriteHandText>() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public ChatWriteHandText createFromParcel(Parcel in) {
            return new ChatWriteHandText(in);
        }

        @Override
        public ChatWriteHandText[] newArray(int size) {
            return new ChatWriteHandText[size];
        }
    };

    /**
     * Must be called before draw, which reads drawRect in every branch.
     */
    public void setDrawRect(Rect drawRect) {
        this.drawRect = drawRect;
    }


    public void draw(Canvas canvas, Bitmap paintBitmap, Rect paintBitmapSrc, Paint bitmapPaint) {
        if (strokes != null && !strokes.isEmpty()) {
            // Starts inverted so the first point sets all four edges. This pass finds the bounding
            // box of the raw points.
            Rect rect = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
            for (List<HandwritingBottomFunction> stroke : strokes) {
                for (int i = 0; i < stroke.size(); i++) {
                    HandwritingBottomFunction function = stroke.get(i);
                    rect.left = (int) Math.min(rect.left, function.x);
                    rect.top = (int) Math.min(rect.top, function.y);
                    rect.right = (int) Math.max(rect.right, function.x);
                    rect.bottom = (int) Math.max(rect.bottom, function.y);
                }
            }
            int strokeWidth = paintBitmapSrc.width();
            int strokeHeight = paintBitmapSrc.height();
            // Adds the brush bitmap's size so that brush stamps centred on the outermost points
            // also fit.
            int strokeAreaWidth = rect.width() + strokeWidth;
            int strokeAreaHeight = rect.height() + strokeHeight;
            // Scale comes from width only. For example, points spanning x 100..300 with a 50 px
            // brush give an area width of 250, and a 125 px wide drawRect gives fit 0.5.
            float fit = drawRect.width() / (strokeAreaWidth * 1F);
            Rect fitRect = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
            List<List<HandwritingBottomFunction>> fitStrokes = new ArrayList<>();
            for (List<HandwritingBottomFunction> stroke : strokes) {
                List<HandwritingBottomFunction> fitStroke = new ArrayList<>();
                fitStrokes.add(fitStroke);
                for (int i = 0; i < stroke.size(); i++) {
                    HandwritingBottomFunction source = stroke.get(i);
                    HandwritingBottomFunction function = new HandwritingBottomFunction(source.x, source.y, source.size, source.weight);
                    fitStroke.add(function);
                    // Copies of the stored points are scaled and offset by drawRect, so the
                    // stored points keep their original values.
                    function.x = drawRect.left + (function.x - rect.left) * fit;
                    function.y = drawRect.top + (function.y - rect.top) * fit;
                    // Scales brush size and weight by the same factor so that thickness stays in
                    // proportion to the shrunk drawing.
                    function.size = function.size * fit;
                    function.weight = function.weight * fit;
                    // A second bounding box over the scaled points, used to centre them.
                    fitRect.left = (int) Math.min(fitRect.left, function.x);
                    fitRect.top = (int) Math.min(fitRect.top, function.y);
                    fitRect.right = (int) Math.max(fitRect.right, function.x);
                    fitRect.bottom = (int) Math.max(fitRect.bottom, function.y);
                }
            }
            int width = fitRect.width();
            int height = fitRect.height();
            // Half the free space on each axis centres the scaled box inside drawRect. For
            // example, a width of 100 inside 125 shifts every point right by 12.
            int marginTop = (drawRect.height() - height) / 2;
            int marginLeft = (drawRect.width() - width) / 2;
            for (List<HandwritingBottomFunction> stroke : fitStrokes) {
                for (int i = 0; i < stroke.size(); i++) {
                    HandwritingBottomFunction function = stroke.get(i);
                    function.x += marginLeft;
                    function.y += marginTop;
                }
                int num = stroke.size();
                if (num == 0) continue;
                if (num == 1) {
                    drawPoint(stroke.get(0), paintBitmap, paintBitmapSrc, canvas, bitmapPaint);
                    continue;
                }
                // A two-point stroke draws its start and a segment only to the midpoint, which
                // covers half the distance to the second point.
                if (num == 2) {
                    HandwritingBottomFunction start = stroke.get(0);
                    HandwritingBottomFunction end = stroke.get(1);
                    HandwritingBottomFunction mid = midpoint(start, end);
                    drawPoint(start, paintBitmap, paintBitmapSrc, canvas, bitmapPaint);
                    drawSegment(start, mid, paintBitmap, paintBitmapSrc, canvas, bitmapPaint, fit);
                    continue;
                }
                // Longer strokes begin with the first point and a straight segment to the first
                // midpoint. Each later curve then runs from one midpoint to the next, with the raw
                // point between them as control, so consecutive curves meet at the midpoints.
                HandwritingBottomFunction first = stroke.get(0);
                HandwritingBottomFunction second = stroke.get(1);
                HandwritingBottomFunction firstMid = midpoint(first, second);
                drawPoint(first, paintBitmap, paintBitmapSrc, canvas, bitmapPaint);
                drawSegment(first, firstMid, paintBitmap, paintBitmapSrc, canvas, bitmapPaint, fit);
                HandwritingBottomFunction control = second;
                HandwritingBottomFunction endMid = firstMid;
                // Smooth the stroke with quadratic curves between successive midpoints
                for (int i = 2; i < num; i++) {
                    HandwritingBottomFunction end = stroke.get(i);
                    HandwritingBottomFunction mid = midpoint(end, control);
                    HandwritingBottomFunction startSeg = endMid;
                    // j runs 0..10 against a total of 10, giving 11 samples at a = 0, 0.1 … 1
                    // joined by straight segments. The first segment starts and ends at endMid, so
                    // drawSegment returns at once for it.
                    for (int j = 0; j < 11; ++j) {
                        HandwritingBottomFunction endSeg = bezierPoint(endMid, mid, control, 10, j);
                        drawSegment(startSeg, endSeg, paintBitmap, paintBitmapSrc, canvas, bitmapPaint, fit);
                        startSeg = endSeg;
                    }
                    endMid = mid;
                    control = end;
                }
            }
        } else if (this.bitmap != null) {
            // With no strokes, draws the saved bitmap unscaled at drawRect's top-left corner.
            canvas.drawBitmap(this.bitmap, drawRect.left, drawRect.top, new Paint());
        } else {
            // With neither strokes nor bitmap, draws a fresh ALPHA_8 bitmap the size of drawRect.
            canvas.drawBitmap(Bitmap.createBitmap(drawRect.width(), drawRect.height(), Bitmap.Config.ALPHA_8), drawRect.left, drawRect.top, new Paint());
        }
    }

    /**
     * Stamps region s of brush bitmap b into a square of side handwriting.size centred on the
     * point. It sets the caller's paint alpha to 100 on every call and does nothing when the brush
     * is missing or recycled.
     */
    private void drawPoint(HandwritingBottomFunction handwriting, Bitmap b, Rect s, Canvas c, Paint p) {
        if (b != null && !b.isRecycled() && s != null && handwriting != null) {
            p.setAlpha(100);
            c.drawBitmap(b, s, toRectF(handwriting, 1F), p);
        }
    }

    private RectF toRectF(HandwritingBottomFunction p, float scale) {
        // The half-side is size/2 times scale. For example, size 20 at scale 1 gives a 20 px
        // square.
        float r = p.size / 2 * scale;
        return new RectF(p.x - r, p.y - r, p.x + r, p.y + r);
    }

    private HandwritingBottomFunction midpoint(HandwritingBottomFunction p1, HandwritingBottomFunction p2) {
        // Averages position and size. Weight is set to 0, and none of the drawing helpers read it.
        return new HandwritingBottomFunction((p1.x + p2.x) / 2, (p1.y + p2.y) / 2, (p1.size + p2.size) / 2, 0);
    }

    /**
     * Stamps evenly spaced points from s to e, both included, with size interpolated linearly. The
     * count is the longer axis distance divided by fit, at least 3. For example, dx 30, dy 10 and
     * fit 0.5 give 60 stamps.
     */
    private void drawSegment(HandwritingBottomFunction s, HandwritingBottomFunction e, Bitmap b, Rect r, Canvas c, Paint p, float fit) {
        float xs = e.x - s.x;
        float ys = e.y - s.y;
        // A zero-length segment returns early. The floor of 3 on num keeps the num - 1 divisor
        // above zero.
        if (xs == 0F && ys == 0F) return;
        float cd = e.size - s.size;
        int num = Math.max(3, (int) (Math.max(Math.abs(xs), Math.abs(ys)) / (1F * fit)));
        for (int i = 0; i < num; ++i) {
            float x = s.x + i * xs / (num - 1);
            float y = s.y + i * ys / (num - 1);
            float radius = s.size + i * cd / (num - 1);
            drawPoint(new HandwritingBottomFunction(x, y, radius, 0), b, r, c, p);
        }
    }

    /**
     * Evaluates a quadratic Bezier at a = index/total. For example, index 5 of 10 gives 0.25·start
     * + 0.5·control + 0.25·end for x and y. The radius blends the three sizes with its own
     * weights.
     */
    private HandwritingBottomFunction bezierPoint(HandwritingBottomFunction start, HandwritingBottomFunction end, HandwritingBottomFunction control, int total, int index) {
        float a = (float) index / total;
        float x = (1 - a) * (1 - a) * start.x + 2 * a * (1 - a) * control.x + a * a * end.x;
        float y = (1 - a) * (1 - a) * start.y + 2 * a * (1 - a) * control.y + a * a * end.y;
        float radius = (1 - a) * start.size + (1 - a) * a * control.size + a * a * end.size;
        return new HandwritingBottomFunction(x, y, radius, 0);
    }
}
