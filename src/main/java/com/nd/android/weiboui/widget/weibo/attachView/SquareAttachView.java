package com.nd.android.weiboui.widget.weibo.attachView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.widget.SquareRelativeLayout;
import com.nd.android.weiboui.widget.cropimg.CropImageView;

/**
 * A square attachment tile of a list (audio): the subclass builds its content (initView) and its
 * overlays (initChildViews); a tap goes to the action listener first, else to onAttachItemClick.
 */
public abstract class SquareAttachView extends SquareRelativeLayout implements View.OnClickListener,
        AttachViewFactory.AttachView {

    protected Context context;
    protected int margin;
    protected CropImageView contentView;
    protected AttachInfo attachInfo;
    protected MicroblogInfoExt microblogInfo;
    protected AttachViewFactory.onAttachActionListener attachActionListener;

    public SquareAttachView(Context context) {
        this(context, null);
    }

    public SquareAttachView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareAttachView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
        initChildViews();
        setOnClickListener(this);
    }

    protected abstract void initView();

    protected abstract void initChildViews();

    public void setStrokeWidth(int width) {
        if (contentView != null) {
            contentView.setStrokeWidth(width);
        }
    }

    public void setStrokeColor(int color) {
        if (contentView != null) {
            contentView.setStrokeColor(color);
        }
    }

    public void setShowStoke(boolean showStoke) {
        if (contentView != null) {
            contentView.setShowStoke(showStoke);
        }
    }

    @Override
    public void setAttachActionListener(AttachViewFactory.onAttachActionListener attachActionListener) {
        this.attachActionListener = attachActionListener;
    }

    public void setMicroblogInfo(MicroblogInfoExt microblogInfo) {
        this.microblogInfo = microblogInfo;
    }

    @Override
    public void onClick(View v) {
        if (attachActionListener == null || !attachActionListener.onAttachItemClick(this, attachInfo)) {
            onAttachItemClick();
        }
    }
}
