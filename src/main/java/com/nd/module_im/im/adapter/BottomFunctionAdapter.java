package com.nd.module_im.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.widget.chat_bottom.ChatBottomMenuItemView;

import java.util.List;

/**
 * One page of the chat input's function panel: each entry shown with its icon and label; the
 * item of a position is the entry itself (its click runs it).
 */
public class BottomFunctionAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<IBottomFunction> mFunctions;

    public BottomFunctionAdapter(Context context, List<IBottomFunction> functions) {
        mContext = context;
        mFunctions = functions;
    }

    @Override
    public int getCount() {
        return mFunctions == null ? 0 : mFunctions.size();
    }

    @Override
    public IBottomFunction getItem(int position) {
        return mFunctions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatBottomMenuItemView itemView = convertView instanceof ChatBottomMenuItemView
                ? (ChatBottomMenuItemView) convertView : new ChatBottomMenuItemView(mContext);
        IBottomFunction function = getItem(position);
        itemView.setData(function.getLabel(mContext), function.getAppResId());
        function.addSelfToParentView(mContext, itemView.getLogoParent(), itemView);
        return itemView;
    }
}
