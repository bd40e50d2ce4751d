package nd.sdp.elearning.lecture.view.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that tells its listener whether it is being dragged, flinging or has come
 * to rest (IDLE), so the lecturer rows can snap to a whole item when the scrolling stops.
 */
public class ScrollListenerHorizontalScrollView extends HorizontalScrollView {

    public enum ScrollType {
        IDLE, TOUCH_SCROLL, FLING
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScrollType scrollType);
    }

    /** How often the position is checked after the finger is lifted (ms). */
    private static final int CHECK_DELAY = 50;

    private Handler mHandler;
    private ScrollViewListener mScrollViewListener;
    private int mLastScrollX = -1;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (getScrollX() == mLastScrollX) {
                mLastScrollX = -1;
                if (mScrollViewListener != null) {
                    mScrollViewListener.onScrollChanged(ScrollType.IDLE);
                }
                return;
            }
            mLastScrollX = getScrollX();
            if (mScrollViewListener != null) {
                mScrollViewListener.onScrollChanged(ScrollType.FLING);
            }
            mHandler.postDelayed(this, CHECK_DELAY);
        }
    };

    public ScrollListenerHorizontalScrollView(Context context) {
        super(context);
    }

    public ScrollListenerHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setOnScrollStateChangedListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mHandler != null) {
                    mHandler.removeCallbacks(mScrollRunnable);
                }
                if (mScrollViewListener != null) {
                    mScrollViewListener.onScrollChanged(ScrollType.TOUCH_SCROLL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mHandler != null) {
                    mHandler.post(mScrollRunnable);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
