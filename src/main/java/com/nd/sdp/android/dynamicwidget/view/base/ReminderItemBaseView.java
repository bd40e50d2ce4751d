/*
 * Base for reminder item views. The constructor inflates the subclass's layout into this frame,
 * sets match-parent width and wrap-content height, and then calls init. The item click listeners
 * are only stored here, for subclasses to read.
 */
package com.nd.sdp.android.dynamicwidget.view.base;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nd.android.contentwidget.interfacer.IContentViewItemClickListener;
import com.nd.android.contentwidget.interfacer.IContentViewItemDefaultClickListener;
import com.nd.android.contentwidget.interfacer.IContentViewSetItemClickListener;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 智能提醒item的基类
 */
public abstract class ReminderItemBaseView extends FrameLayout implements View.OnClickListener, IContentViewSetItemClickListener {

    protected Context mContext;
    protected IContentViewItemDefaultClickListener mDefaultListener;
    protected IContentViewItemClickListener mListener;

    public ReminderItemBaseView(Context context) {
        super(context);
        mContext = context;
        // getlayoutId and init run inside this constructor, before any subclass field
        // initializers, so neither may rely on subclass fields being set.
        LayoutInflater.from(mContext).inflate(getlayoutId(), this, true);
        LinearLayout.LayoutParams layoutParms = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParms);

        // init comes after inflation so that findViewById in subclasses can find the layout's
        // children.
        init();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    protected abstract void init();
    protected abstract int getlayoutId();

    public void setBackground(@ColorRes int color) {
    }

    @Override
    public void setOnItemDefaultClickListener(IContentViewItemDefaultClickListener l) {
        mDefaultListener = l;
    }

    @Override
    public void setOnItemClickListener(IContentViewItemClickListener l) {
        mListener = l;
    }

}
