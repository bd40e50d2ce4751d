/*
 * A square tile that serves as the add-attachment button. It inflates a layout holding one image,
 * sizes that image from the bound config, and sends taps on either the image or the tile to one
 * onClick. onClick offers the tap to the listener first, and falls back to this view's own empty
 * click handler when there is no listener or the listener returns false.
 */
package com.nd.android.weiboui.widget.weibo.attachView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.widget.SquareRelativeLayout;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 附件添加按钮
 */
public class AttachAddView extends SquareRelativeLayout implements View.OnClickListener, AttachViewFactory.AttachView
{
    private AttachViewFactory.onAttachActionListener actionListener;
    /**
     * Top margin in pixels from the xsmall margin resource; it is applied only when the config
     * allows dragging.
     */
    private int margin;
    private ImageView ivContent;
    private AttachInfo attachInfo;

    public AttachAddView(Context context)
    {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public AttachAddView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AttachAddView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView()
    {
        inflate(getContext(), R.layout.weibo_view_attch_add, this);
        margin = getContext().getResources().getDimensionPixelOffset(R.dimen.weibo_margin_xsmall);
        ivContent = (ImageView) findViewById(R.id.ivContent);
        // Both the image and the tile register this view as click listener, so a tap on the image
        // or on the space around it reaches onClick.
        ivContent.setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    public void setAttachInfo(AttachInfo attachInfo, AttachViewFactory.AttachViewConfig attachViewConfig, List<AttachInfo> attachInfoList)
    {
        // A null attachment returns early and leaves the previous binding and sizes unchanged.
        if (attachInfo == null) {
            return;
        }

        if (attachViewConfig.ifCouldDrag) {//可拖动时
            // These new params replace whatever the parent had set: full width, wrap height, plus
            // a top margin.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, margin, 0, 0);
            setLayoutParams(lp);//设置上间距
        }

        this.attachInfo = attachInfo;
        // The width and height both take the config width, so the image stays square.
        ivContent.getLayoutParams().width = attachViewConfig.width;
        ivContent.getLayoutParams().height = attachViewConfig.width;
    }

    @Override
    public void onAttachItemClick()
    {
    }

    @Override
    public void onClick(View v)
    {
        // The listener returns true to consume the tap; with no listener, or a false return, the
        // view's own handler runs, which here does nothing.
        if (actionListener == null || !actionListener.onAttachItemClick(this, attachInfo))
        {
            onAttachItemClick();
        }
    }

    @Override
    public void setAttachActionListener(AttachViewFactory.onAttachActionListener attachActionListener)
    {
        this.actionListener = attachActionListener;
    }

}
