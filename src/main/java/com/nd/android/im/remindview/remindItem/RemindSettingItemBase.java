package com.nd.android.im.remindview.remindItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * A remind editor row of a label and the chosen value; the row opens its choice when tapped.
 */
public abstract class RemindSettingItemBase implements IRemindSettingItem {

    protected final ItemView mView;

    public RemindSettingItemBase(Context pContext) {
        mView = new ItemView(pContext);
    }

    public ItemView getView() {
        return mView;
    }

    @Override
    public void setEditable(boolean pEditable) {
        mView.setEnabled(pEditable);
    }

    @Override
    public void onDestroy() {
    }

    /** The row's view: a label and the value. */
    public static class ItemView extends LinearLayout {

        private final TextView mTvLabel;
        private final TextView mTvContent;

        public ItemView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.im_remind_view_setting_item, this, true);
            mTvLabel = (TextView) findViewById(R.id.tvLabel);
            mTvContent = (TextView) findViewById(R.id.tvContent);
        }

        public void setLabel(int pRes) {
            mTvLabel.setText(pRes);
        }

        public void setContent(String pContent) {
            mTvContent.setText(pContent);
        }
    }
}
