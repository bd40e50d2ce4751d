/*
 * Shared base for audio tiles. It builds a colored square with a centered icon and a top-left
 * duration label. Each bind stores the attachment and config, lets the subclass size itself, and
 * shows the duration in whole seconds. It then resolves a local storage path asynchronously,
 * clears the download bookkeeping, and passes visibility data to a media handler created once and
 * reused. Subclasses provide applyViewSize and getMultiMediaViewHandler. The label is created in
 * initChildViews and must exist before setAttachInfo calls updateDurationText.
 */
package com.nd.android.weiboui.widget.weibo.attachView;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.cropimg.CropImageView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import utils.LanguageUtils;

public abstract class AttachAudioBaseView extends SquareAttachView
{
    protected TextView durationText;
    protected String tempFilePath; // 音频下载时的临时文件名
    /**
     * Id of the download started for the current binding; subclass listeners compare each
     * callback's task id against it.
     */
    protected String downloadTaskId;
    protected AttachViewFactory.AttachViewConfig attachConfig;

    protected MicroblogVisibility microblogVisibility;

    /**
     * Created on the first bind and kept for later rebinds of this view.
     */
    protected MultiMediaViewHandler multiMediaViewHandler;

    public AttachAudioBaseView(Context context)
    {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public AttachAudioBaseView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AttachAudioBaseView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAttachInfo(AttachInfo attachInfo, AttachViewFactory.AttachViewConfig attachViewConfig, List<AttachInfo> attachInfoList) {
        // If either argument is null the bind is skipped, and the view keeps showing the previous
        // attachment.
        if (attachInfo == null || attachViewConfig == null) {
            return;
        }

        this.attachInfo = attachInfo;
        this.attachConfig = attachViewConfig;

        // This runs after attachConfig is assigned, because subclasses read the new sizes from it.
        applyViewSize();

        updateDurationText();

        final AttachInfo queriedInfo = this.attachInfo;
        WeiboUtil.queryResultSet(this.attachInfo.getUri(), new WeiboUtil.ResultCallback()
        {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onResult(String localPath)
            {
                // Writes to the attachment that was queried, so a rebind before the callback
                // leaves the newer attachment untouched.
                queriedInfo.setAudioOrVideoLocalStorageUri(localPath);
            }
        });

        // Clearing these on each bind stops progress or success callbacks from a download started
        // for an earlier attachment from matching this view.
        tempFilePath = null;
        downloadTaskId = null;
        microblogVisibility = attachInfo.getMicroblogVisibility();
        if(multiMediaViewHandler == null){
            multiMediaViewHandler = getMultiMediaViewHandler();
        }
        // microblogInfo is inherited rather than declared here; the handler gets the visibility,
        // the post, this attachment and the full list, and then refreshes what it shows.
        multiMediaViewHandler.setSecretData(microblogVisibility,microblogInfo,attachInfo,attachInfoList);
        multiMediaViewHandler.refreshSecretState();
    }

    /**
     * 更新录音时间
     */
    protected void updateDurationText()
    {
        // Duration is in milliseconds, truncated to seconds and floored at zero, e.g. 12500 gives
        // 12, shown as 12", and a negative value shows 0".
        long _duration = Math.max(attachInfo.duration / 1000, 0);
        durationText.setText(_duration+"\"");
    }

    @Override
    protected void initView()
    {
        margin = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_xsmall);

        // Every audio tile starts on the color14 background; the list subclass switches it to
        // color4 when it fails.
        setAudioBackgroundColor(R.color.color14);

        // 初始化内容View
        contentView = new CropImageView(getContext());
        contentView.setId(R.id.attach_image_iv_content_id);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentView.setLayoutParams(lp);
        addView(contentView);
    }

    @Override
    protected void initChildViews()
    {
        addDurationText();
    }

    /**
     * 设置语音背景色
     */
    protected void setAudioBackgroundColor(@ColorRes int colorId)
    {
        setBackgroundColor(getResources().getColor(colorId));
    }

    /**
     * 添加语音时长文本
     */
    protected void addDurationText()
    {
        // The label sits top-left with the xsmall margin on the top and left; for Arabic it also
        // gets a start rule and a start margin of the same size.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        durationText = new TextView(context);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        int resSize = context.getResources().getDimensionPixelSize(R.dimen.weibo_margin_xsmall);
        lp.leftMargin = resSize;
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        
        if(LanguageUtils.isArabic())
        {
        	lp.setMarginStart(resSize);
        	lp.addRule(RelativeLayout.ALIGN_PARENT_START);
        }
        lp.topMargin = resSize;
        durationText.setLayoutParams(lp);
        durationText.setTextColor(context.getResources().getColor(R.color.color7));
        // The dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid a
        // second density scaling.
        durationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.weibo_audio_duration_text_size));
        durationText.setVisibility(VISIBLE);
        addView(durationText);
    }

    /**
     * 配置视图大小
     */
    protected abstract void applyViewSize();

    /**
     * 获取对应的多媒体处理类
     */
    protected abstract MultiMediaViewHandler getMultiMediaViewHandler();
}
