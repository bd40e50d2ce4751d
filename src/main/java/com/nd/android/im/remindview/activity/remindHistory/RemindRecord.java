/*
 * Maps a remind-history status string to the icon, label text, text colour and sort rank shown for
 * it. Callers look up a constant with getType and then apply it to their TextViews.
 */
package com.nd.android.im.remindview.activity.remindHistory;

import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

public enum RemindRecord {
    FINISHED("FINISHED",R.drawable.remind_list_icon_success, R.string.im_remind_view_already_remind, R.color.im_remind_color_already_remind, 3),
    FAILED("FAILED", R.drawable.remind_list_icon_fail, R.string.im_remind_view_remind_fail, R.color.im_remind_color_not_remind, 1),
    REMINDING("REMINDING", R.drawable.remind_list_icon_ing, R.string.im_remind_view_reminding, R.color.im_remind_color_reminding, 2),
    WAITING("WAITING", R.drawable.remind_list_icon_fail, R.string.im_remind_view_tobe_remind, R.color.im_remind_color_not_remind, 0);

    /**
     * Status string as sent by the service, matched exactly and case-sensitively in getType.
     */
    private String mType;
    private final int mDrawable;
    private final int mDesc;
    private int mColor;
    /**
     * Sort rank used by the history comparator; lower values appear first.
     */
    private int mValue;

    RemindRecord(String pType, int pDrawable, int pDesc, int pColor, int pValue) {
        mType = pType;
        mDrawable = pDrawable;
        mDesc = pDesc;
        mColor = pColor;
        mValue = pValue;
    }

    /**
     * A linear scan over the four constants. Any unmatched string, including null, falls back to
     * FAILED, so every record still gets an icon and a rank.
     */
    public static RemindRecord getType(String pType) {
        for (RemindRecord value : RemindRecord.values()) {
            if (value.mType.equals(pType)) {
                return value;
            }
        }
        return FAILED;
    }


    public void showIcon(TextView pView) {
        // The icon is applied as the view background, not as a compound drawable.
        pView.setBackgroundResource(mDrawable);
    }

    public void showDesc(TextView pView) {
        pView.setText(mDesc);
        // The colour resource is resolved through the view's own resources; WAITING and FAILED
        // share both drawable and colour and differ only in text and rank.
        pView.setTextColor(pView.getResources().getColor(mColor));
    }

    public int getValue() {
        return mValue;
    }
}
