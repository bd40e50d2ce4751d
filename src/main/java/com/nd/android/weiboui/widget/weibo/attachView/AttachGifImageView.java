/*
 * Shows a GIF image attachment: a static thumbnail is shown in contentView first, and once the
 * original image is in the disk cache its file is decoded into a GifImageView that replaces the
 * static view. The GIF container comes from a ViewStub that is inflated on first use. Secret state
 * goes through a MultiMediaViewHandler, which is created on the first update and reused after
 * that. microblogInfo must already be set when setAttachInfo runs, because that method calls it
 * directly.
 */
package com.nd.android.weiboui.widget.weibo.attachView;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.nd.android.weiboui.widget.gif.GifImageView;
import com.nd.app.factory.goodquestion.R;
import com.nd.weibo.GlobalSetting;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.io.FileNotFoundException;
import java.util.List;

import utils.StringUtils;

/**
 * Gif图片附件的view
 * 
 */
public class AttachGifImageView extends AttachImageView {

    /**
     * Inflated from the ViewStub the first time getGifContainer is called, then kept.
     */
    protected View gifContainerView;
    private GifImageView gifImageView;
    /**
     * Most recently requested URI, so that results of earlier loads can be recognised and ignored.
     */
    private String gifUri;
    
    public AttachGifImageView(Context context) {
        super(context);
    }

    public AttachGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachGifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // Calling getGifContainer here inflates the stub during setup, so gifImageView is always
        // found.
        gifImageView = (GifImageView)getGifContainer().findViewById(R.id.ivGif);
    }

    /**
     * 设置附件信息
     * 
     * @param info 附件信息
     * @param config 附件视图配置信息
     */
    @Override
    public void setAttachInfo(com.nd.android.weiboui.bean.AttachInfo info, AttachViewFactory.AttachViewConfig config, List<com.nd.android.weiboui.bean.AttachInfo> attachInfoList) {
        if(info != null && config != null){
        	this.attachInfoList = attachInfoList;
            attachInfo = info;
            attachViewConfig = config;
            
            // The secret cover is turned on when the post's own image is a fake image.
            attachInfo.setSecretVisible(false);
            if (!StringUtils.isEmpty(microblogInfo.getImage()) 
            		&& com.nd.android.weiboui.bean.AttachInfo.isFakeImage(microblogInfo, microblogInfo.getImage())){
            	attachInfo.setNeedSecretCover(true);
            }
            String uri;
            // For a fake image the display URL comes from MultiMediaViewHandler; otherwise the
            // original image URL is used.
            if (com.nd.android.weiboui.bean.AttachInfo.isFakeImage(microblogInfo, attachInfo.getUri())){
                uri = MultiMediaViewHandler.getDisplayImageUrl(microblogInfo ,attachInfo, true, attachInfoList);
            }else {
                uri = attachInfo.getImageOriginal();
            }
            deleteButton.setVisibility(View.GONE);
            contentView.setTag(uri);
            contentView.setScaleType(attachViewConfig.scaleType);
            flagView.setVisibility(View.GONE);
            // updateImage shows the thumbnail at once, and loadGif then fetches the original in
            // the background.
            updateImage();
            loadGif(uri);
        }
    }
    
    public void loadGif(final String uri){
        gifUri = uri;
        // Until the GIF is ready, the static view is shown and the GIF view stays hidden.
        contentView.setVisibility(View.VISIBLE);
        gifImageView.setVisibility(View.GONE);
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.loadImage(uri, GlobalSetting.getWeiboCacheOpt(), new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view,
                    Bitmap loadedImage) {
                // A load finishing after the view was bound to another URI is dropped.
                if (!TextUtils.equals(uri, gifUri)) {
                    return;
                }
                // The click handler is attached only once the image has loaded; the action
                // listener gets first refusal, as in the static view.
                gifImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(attachActionListener.onAttachItemClick(gifImageView, attachInfo) == false){
                            onAttachItemClick();
                        }
                    }
                });
                // The GIF is decoded from the disk cache file, not from the loaded bitmap. If no
                // disk copy exists, the static thumbnail stays.
                java.io.File cached = com.nostra13.universalimageloader.utils.DiskCacheUtils.findInCache(uri, ImageLoader.getInstance().getDiskCache());
                String path = cached == null ? null : cached.getAbsolutePath();
                if (path == null) {
                    return;
                }
                try {
                    gifImageView.setGifImage(path);
                    contentView.setVisibility(View.GONE);
                    gifImageView.setVisibility(View.VISIBLE);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalStateException se) {
                    se.printStackTrace();
                }
            }
        });
    }
    
    /**
     * 图片带锁设置隐私
     * 
     * @param info 附件信息
     * 
     */
    public void setPictureLockData(com.nd.android.weiboui.bean.AttachInfo info) {
        if (info != null && this.attachInfo != null) {
            // Secret data is copied only when both infos have the same URI, but the image is
            // refreshed in every case.
            if(attachInfo.getUri() != null & info.getUri() != null
                    && attachInfo.getUri().equals(info.getUri())) {
                attachInfo.setNeedSecretCover(info.isNeedSecretCover());
                attachInfo.setMicroblogVisibility((info.getMicroblogVisibility()));
            }
            updateImage();
        }
    }

    /**
     * 刷新图片视图，解锁切换时，图标处的图片需要更新为相应的大小
     */
    private void updateImage() {
        // The thumbnail is shown again and the secret state is reapplied from the current
        // attachInfo.
        ImageLoader.getInstance().displayImage(attachInfo.getImageThumbUrl(), contentView, GlobalSetting.getWeiboCacheOpt());

        microblogVisibility = attachInfo.getMicroblogVisibility();
        if (multiMediaHandler == null) {
            multiMediaHandler = new MultiMediaViewHandler(secretCoverView,
                    secretCheckBox, contentView,  microblogVisibility, microblogInfo, attachInfo, getContext(), attachInfoList);
        } else {
            multiMediaHandler.setSecretData(microblogVisibility, microblogInfo, attachInfo, attachInfoList);
        }
        multiMediaHandler.refreshSecretState();
    }
    
    /**
     * 根据imageView的大小适配cover view的大小,在图片背景显示之前调用
     * 
     * @param size 宽和高
     */
    public void setLayoutParams(int[] size) {
        // size[0] is the width and size[1] the height; the cover gets the same values so it fits
        // the image exactly, e.g. {300, 200}.
        RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        contentLp.height = size[1];
        contentLp.width = size[0];
        contentView.setLayoutParams(contentLp);

        RelativeLayout.LayoutParams coverLp = (RelativeLayout.LayoutParams) secretCoverView.getLayoutParams();
        coverLp.height = size[1];
        coverLp.width = size[0];
        secretCoverView.setLayoutParams(coverLp);
    }

    protected final View getGifContainer() {
        if (gifContainerView == null) {
            // A ViewStub can be inflated only once, so the result is cached in gifContainerView.
            ViewStub stub = (ViewStub)findViewById(R.id.vsGifContainer);
            gifContainerView = stub.inflate();
        }
        return gifContainerView;
    }	
}
