/*
 * Stacks a wrapped chat item view and an optional time divider vertically, in the order they are
 * appended. setData, getData and destroy forward to the wrapped item without null checks, so
 * appendChatItemView must come first. setData also needs appendTimeDivider beforehand.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.im.extend.interfaces.view.IChatListItemView;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class ExtendChatItemView extends LinearLayout implements IChatListItemView {
    private View mChatItemView;
    private IChatListItemView mItemView;
    private MessageTimeDivider mTimeDivider;

    public ExtendChatItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void appendChatItemView(View view) {
        // The wrapped view must also be an IChatListItemView, because data binding is forwarded to
        // it.
        if (!(view instanceof IChatListItemView)) {
            throw new RuntimeException("View must implement from IChatListItemView");
        }

        mItemView = (IChatListItemView) view;
        mChatItemView = view;
        addView(view);
    }

    public void appendTimeDivider() {
        // Repeated calls add only one divider.
        if (mTimeDivider == null) {
            mTimeDivider = new MessageTimeDivider(getContext());
            addView(mTimeDivider);
        }
    }

    @Override
    public void setData(@NonNull ISDPMessage msg) {
        mItemView.setData(msg);
        mTimeDivider.setData(msg);
    }

    @Override
    public ISDPMessage getData() {
        return mItemView.getData();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void destroy() {
        mItemView.destroy();
    }

    public View getChatItemView() {
        return mChatItemView;
    }
}
