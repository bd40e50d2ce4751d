/*
 * Caps an EditText's length at a fixed maximum, trims typed or pasted text to the space left, and
 * shows a toast with the limit whenever input is cut or refused.
 */
package com.nd.hy.android.course.widget;

import android.text.InputFilter;
import android.text.Spanned;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;

public class MaxToastInputFilter implements InputFilter {

    private int mMaxLength;

    public MaxToastInputFilter(int maxLength) {
        mMaxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Space left once the replaced span is removed. For example, with max 10, 8 existing chars
        // and 5 inserted: keep = 2 < 5, so a toast shows and only the first 2 chars are kept.
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if (keep < end - start) {
            ToastUtil.showShort(AppContextUtil.getString(R.string.ele_course_note_limit, mMaxLength));
        }
        if (keep <= 0) {
            // No space left, so the whole insertion is rejected.
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            return source.subSequence(start, start + keep);
        }
    }
}
