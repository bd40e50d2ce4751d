/*
 * Base for the icon buttons of the chat multi-select bottom menu. getView inflates an ImageView
 * once, fills it from the subclass icon, description and click listener, and leaves it disabled
 * until setEnabled turns it on. Subclasses read the presenter and view through the shared fields.
 * destroy detaches the listener and drops those references.
 */
package com.nd.module_im.im.widget.multi_btn_menu.impl;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;

import java.util.UUID;

public abstract class ChatMutilButtonBase {

    protected IChatFragmentPresenter mPresenter;
    protected Context mContext;
    protected ImageView mView;

    ChatMutilButtonBase(Context context, IChatFragmentPresenter presenter) {
        mPresenter = presenter;
        mContext = context;
    }

    /**
     * 设置图标对应的点击事件
     */
    abstract View.OnClickListener getClickListener();

    @StringRes
    protected abstract int getDescriptionText();

    @DrawableRes
    protected abstract int getIconId();

    private int getViewId() {
        // A random id taken from a UUID hash; distinct ids are likely but not checked.
        return UUID.randomUUID().hashCode();
    }

    /**
     * 当选中的点数大于0的时候即不置灰
     *
     * @param enabled
     */
    public void setEnabled(boolean enabled) {
        if (mView != null) {
            mView.setEnabled(enabled);
        }
    }

    public View getView() {
        if (mView == null) {
            mView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.im_chat_mutil_btn_menu_view, null);
            mView.setId(getViewId());
            mView.setImageResource(getIconId());
            mView.setOnClickListener(getClickListener());
            // Disabled at creation, before anything is selected.
            setEnabled(false);
            mView.setContentDescription(mView.getContext().getString(getDescriptionText()));
        }
        return mView;
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Expects getView to have run, since it reads mView directly.
        mView.setOnClickListener(null);
        mPresenter = null;
        mView = null;
    }
}
