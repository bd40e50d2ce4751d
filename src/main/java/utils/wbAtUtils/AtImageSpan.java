package utils.wbAtUtils;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span that stands for one mention in an edit text; its text is the mention markup.
 */
public class AtImageSpan extends ImageSpan {

    private final String mName;
    private final long mUid;

    public AtImageSpan(Drawable drawable, String name, long uid) {
        super(drawable, ImageSpan.ALIGN_BOTTOM);
        mName = name;
        mUid = uid;
    }

    public String getName() {
        return mName;
    }

    public long getUid() {
        return mUid;
    }

    /** The mention markup this span stands for. */
    public String getMTagString() {
        return WbAtView.getMTagString(mName, mUid);
    }
}
