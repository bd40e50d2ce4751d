package com.nd.module_im.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.module_im.im.bean.QuickReply;
import com.nd.module_im.im.widget.quick_replay.QuickReplayItemView;

import java.util.List;

/**
 * The quick replies' rows (their text), all in one state: in the pop-up, the editor or its edit
 * mode.
 */
public class QuickReplyAdapter extends BaseAdapter {

    private final Context mContext;
    private List<?> mReplies;
    private QuickReplayItemView.ITEM_STATE mState = QuickReplayItemView.ITEM_STATE.NORMAL_STATE;

    public QuickReplyAdapter(Context context, List<?> replies) {
        mContext = context;
        mReplies = replies;
    }

    public void setData(List<?> replies) {
        mReplies = replies;
    }

    public void setState(QuickReplayItemView.ITEM_STATE state) {
        mState = state;
    }

    @Override
    public int getCount() {
        return mReplies == null ? 0 : mReplies.size();
    }

    @Override
    public Object getItem(int position) {
        return mReplies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuickReplayItemView itemView = convertView instanceof QuickReplayItemView
                ? (QuickReplayItemView) convertView : new QuickReplayItemView(mContext);
        Object item = getItem(position);
        itemView.setData(item instanceof QuickReply ? ((QuickReply) item).getText() : String.valueOf(item), mState);
        return itemView;
    }
}
