/*
 * An InputFilter that caps an editable's length at mMaxLength and shows a toast with the limit
 * whenever an edit is cut short or rejected.
 */
package com.nd.ele.android.note.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MaxToastInputFilter implements InputFilter {

    private int mMaxLength;
    private Context mContext;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param maxLength 最大长度
     */
    public MaxToastInputFilter(Context context, int maxLength) {
        this.mContext = context;
        this.mMaxLength = maxLength;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
            int dend) {

        // keep is the room left once the replaced range is removed. With a limit of 10, a current
        // length of 8 and 2 characters being replaced, keep = 10 - 6 = 4, so pasting 6 characters
        // shows the toast and keeps only the first 4.
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if (keep < end - start && mContext != null) {
            ToastUtils.display(mContext, mContext.getString(R.string.ele_note_input_limit, mMaxLength));
        }
        // keep of zero or less rejects the insertion with "". Enough room returns null, which
        // accepts the source unchanged. Otherwise the source is cut to keep characters.
        return keep <= 0 ? "" :
                keep >= (end - start) ? null : source.subSequence(start, start + keep);
    }


}
