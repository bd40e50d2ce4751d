/*
 * Suggests email domains for the text typed before the '@'. Only the part from the first '@' on is
 * filtered against the suffix list, and both the dropdown rows and the text put back on selection
 * are that name plus a suffix. The adapter is given mEmailSuffixList itself, and the setters clear
 * and refill that list in place.
 */
package com.nd.sdp.uc.nduc.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 * 邮箱输入人性化
 * 功能：
 *    1.自动补全中间不同的后缀
 *    2.邮箱后缀筛选
 */
public class MobileOrEmailAutoCompleteTextView extends ClearAutoCompleteTextView {

    private static final String TAG = MobileOrEmailAutoCompleteTextView.class.getSimpleName();
    private List<String> mEmailSuffixList; //自动补全邮箱后缀

    public MobileOrEmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEmailSuffixList = new ArrayList<>();
        init(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setEmailSuffixList(List<String> suffixList) {
        mEmailSuffixList.clear();
        if (suffixList != null && !suffixList.isEmpty()) {
            mEmailSuffixList.addAll(suffixList);
        }
    }

    /**
     * The string is split on commas without trimming. A null or empty string leaves the current
     * list unchanged, unlike the list setter, which always clears.
     */
    public void setEmailSuffixList(String emailSuffix) {
        if (!TextUtils.isEmpty(emailSuffix)) {
            String [] suffixArr = emailSuffix.split(",");
            setEmailSuffixList(Arrays.asList(suffixArr));
        }
    }

    private void init(Context context) {
        EmailAutoCompleteAdapter adapter = new EmailAutoCompleteAdapter(context,
                android.R.layout.simple_dropdown_item_1line, mEmailSuffixList);
        setAdapter(adapter);
        setThreshold(1);
    }

    @Override
    protected void replaceText(CharSequence text) {
        text = getNameFormEmail(getText().toString()) + text;
        super.replaceText(text);
    }

    @Override
    public boolean isEnabled() {
        // Enabled here depends only on whether any suffixes are stored, and the same check gates
        // performFiltering.
        return !CollectionUtils.isEmpty(mEmailSuffixList);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // With no '@' the dropdown closes. Otherwise only the tail is filtered, e.g. 'tom@q' is
        // filtered as '@q' against the suffix entries.
        if (isEnabled()) {
            String inputStr = text.toString();
            int i = inputStr.indexOf("@");
            if (i == -1) {
                dismissDropDown();
            } else {
                String str = inputStr.substring(i);
                super.performFiltering(str, keyCode);
            }
        }
    }

    /**
     * Returns the text before the first '@'. It returns the input unchanged when the input has no
     * '@' or is null or empty.
     */
    private String getNameFormEmail(String email) {
        if (!TextUtils.isEmpty(email)) {
            int i = email.indexOf("@");
            if (i >= 0) {
                email = email.substring(0, i);
            }
        }
        return email;
    }

    private class EmailAutoCompleteAdapter extends ArrayAdapter<String> {
        public EmailAutoCompleteAdapter(Context context, int textViewResourceId, List<String> email_s) {
            super(context, textViewResourceId, email_s);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Logger.i(TAG, "GetView start");
            View v = super.getView(position, convertView, parent);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                // Each row shows the full address built from the current text, not just the
                // suffix.
                String text = MobileOrEmailAutoCompleteTextView.this.getText().toString();
                text = getNameFormEmail(text) + getItem(position);
                tv.setText(text);
            }
            Logger.i(TAG, "GetView end");
            return v;
        }
    }
}
