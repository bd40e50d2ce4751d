/*
 * Abstract base for image attachments built on cropImageView. setupContent adds a GIF badge at the
 * bottom right of the image. setAttachInfo sizes the image from the config, loads the preview
 * through ImageLoader, shows the badge for GIFs and refreshes the secret state. Subclasses add
 * views through onPrepareViews and onBindExtra and supply the MultiMediaViewHandler, which is
 * created on the first bind and reused after that.
 */
package com.nd.android.weiboui.widget.weibo.attachView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weiboui.utils.common.ImageUtils2;
import com.nd.android.weiboui.utils.weibo.PhotoViewUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.weibo.GlobalSetting;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import utils.LanguageUtils;

/**
 * 图片附件的view
 * 
 */
public abstract class AttachImageBaseView extends AttachView implements View.OnClickListener, AttachViewFactory.AttachView, AttachViewFactory.OnSecretActionListener{
    
    protected ImageView imageView;
    protected MicroblogVisibility visibility;
    
    /**
     * Created on the first bind by getMultiMediaViewHandler, then updated with setSecretData on
     * each later bind.
     */
    protected MultiMediaViewHandler multiMediaHandler;
    
    protected AttachViewFactory.AttachViewConfig viewConfig;
	
    public AttachImageBaseView(Context context) {
        super(context);
    }

    public AttachImageBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachImageBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void setupContent() {
        // Subclass views are prepared before the badge is added, so the badge is drawn above them.
        onPrepareViews();
        imageView = new ImageView(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The badge sits at the bottom right of the image; in Arabic layouts it is also aligned to
        // the end edge.
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, cropImageView.getId());
        lp.addRule(RelativeLayout.ALIGN_RIGHT, cropImageView.getId());
        if (LanguageUtils.isArabic()){
            lp.addRule(RelativeLayout.ALIGN_END, cropImageView.getId());
        }
        imageView.setLayoutParams(lp);
        imageView.setImageResource(R.drawable.weibo_gif_sign);
        imageView.setVisibility(View.GONE);
        addView(imageView);
    }
    
    protected void onPrepareViews() {}
    
    /**
     * 设置附件信息
     * 
     * @param info 附件信息
     * @param config 附件视图配置信息
     */
    @Override
    public void setAttachInfo(com.nd.android.weiboui.bean.AttachInfo info, AttachViewFactory.AttachViewConfig config, List<com.nd.android.weiboui.bean.AttachInfo> attachInfoList) {
        if(info != null && config != null){
            attachInfo = info;
            viewConfig = config;

            String imgUrl = PhotoViewUtil.getImgPreviewUrl(attachInfo,viewConfig);
            cropImageView.setTag(imgUrl);
            
            // A width or height of zero or less leaves the current layout size.
            if (viewConfig.width > 0) {
                cropImageView.getLayoutParams().width = config.width;
            }
            if (viewConfig.height > 0) {
                cropImageView.getLayoutParams().height = config.height;
            }
            // FIT_CENTER is used when no scale type is configured.
            if (viewConfig.scaleType != null) {
                cropImageView.setScaleType(config.scaleType);
            } else {
                cropImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            
            if(ImageUtils2.isGif(attachInfo.imageExt, attachInfo.getUri())){
                imageView.setVisibility(View.VISIBLE);
            }else{
                imageView.setVisibility(View.GONE);
            }
            
            // Draggable items span the parent's full width, with the base class's margin above
            // them.
            if (viewConfig.ifCouldDrag) {
                RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, margin, 0, 0);
                setLayoutParams(layoutParams);
            }
            
            // The multi-picture template fills the parent and replaces the image layout params set
            // above.
            if (viewConfig.isMultiPicTemplate) {
                RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                cropImageView.setLayoutParams(layoutParams);
            }
            
            // The subclass hook runs before the image request starts.
            onBindExtra();
            ImageLoader.getInstance().displayImage(imgUrl, cropImageView, GlobalSetting.getWeiboCacheOpt());
            
            visibility = attachInfo.getMicroblogVisibility();
            if(multiMediaHandler == null){
                multiMediaHandler = getMultiMediaViewHandler();
            }
            multiMediaHandler.setSecretData(visibility, microblogInfo, attachInfo, attachInfoList);
            multiMediaHandler.refreshSecretState();
        }
    }
    
    protected void onBindExtra() {
        
    }
    
    /**
     * Called at most once per view, on its first bind.
     */
    protected abstract MultiMediaViewHandler getMultiMediaViewHandler();
}
