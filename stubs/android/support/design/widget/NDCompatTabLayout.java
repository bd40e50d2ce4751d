package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stands in for the app's compat tab layout (not in this source, not served): the design
 * library's {@link TabLayout} (its tabs and listeners), with a column count and a listener of
 * its horizontal scrolling.
 */
public class NDCompatTabLayout extends TabLayout {

    /** Told when the tab strip scrolls. */
    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener mOnScrollChangedListener;
    private int mColumn;

    public NDCompatTabLayout(Context context) {
        super(context);
    }

    public NDCompatTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The number of tabs laid out across the width in fixed mode. */
    public void setColomn(int column) {
        mColumn = column;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedListener != null) {
            mOnScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
