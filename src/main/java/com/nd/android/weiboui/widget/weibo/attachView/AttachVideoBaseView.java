/*
 * Abstract base for video attachment thumbnails. initLayout adds a CropImageView, and setupContent
 * places a centred play icon and a bottom-right size label over it and installs a long-press save
 * dialog. setAttachInfo runs the subclass layout hook, loads the thumbnail, fills the label, lets
 * the subclass update its loading state, and starts an asynchronous lookup of a locally stored
 * copy. It then passes the lock state to a handler that the subclass creates once per view and
 * that is refilled on each binding. Subclasses supply setupVideoLayout, updateLoading and
 * getMultiMediaViewHandler.
 */
package com.nd.android.weiboui.widget.weibo.attachView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.utils.weibo.PhotoViewUtil;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.cropimg.CropImageView;
import com.nd.android.weiboui.widget.weibo.attachView.AttachViewFactory.AttachViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.weibo.GlobalSetting;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import utils.LanguageUtils;

public abstract class AttachVideoBaseView extends AttachView {
    protected ImageView videoIconView;
    protected TextView durationView;
    protected MicroblogVisibility microblogVisibility;
    protected MultiMediaViewHandler multiMediaHandler;

    protected AttachViewConfig attachViewConfig;

    public AttachVideoBaseView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public AttachVideoBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachVideoBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAttachInfo(AttachInfo attachInfo, AttachViewConfig attachViewConfig,
                              List<AttachInfo> attachInfoList) {
        // A null attachment or config skips the whole binding, including the local-copy lookup.
        if (null == attachInfo || null == attachViewConfig) {
            return;
        }
        this.attachInfo = attachInfo;
        this.attachViewConfig = attachViewConfig;
        // The subclass layout hook runs before loadThumb applies the config sizes and scale type.
        setupVideoLayout();

        String path = PhotoViewUtil.getVideoThumb(this.attachInfo, attachViewConfig);
        cropImageView.setTag(path);
        bindDuration();
        // The callback writes into the attachment captured here, so a result that arrives after
        // the view is rebound still updates the right AttachInfo.
        final AttachInfo queriedAttachInfo = this.attachInfo;
        WeiboUtil.queryResultSet(this.attachInfo.getUri(), new WeiboUtil.ResultCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onResult(String localPath) {
                queriedAttachInfo.setAudioOrVideoLocalStorageUri(localPath);
            }
        });
        microblogVisibility = this.attachInfo.getMicroblogVisibility();
        // The handler is created once per view and reused; setSecretData gives it this binding's
        // data each time.
        if (null == multiMediaHandler) {
            multiMediaHandler = getMultiMediaViewHandler();
        }
        multiMediaHandler.setSecretData(microblogVisibility, microblogInfo, attachInfo, attachInfoList);
        multiMediaHandler.refreshSecretState();
    }

    @Override
    protected void initLayout() {
        margin = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_xsmall);
        // The crop view is created in code with a fixed id and wrap-content size, which loadThumb
        // may later override.
        cropImageView = new CropImageView(getContext());
        cropImageView.setId(R.id.attach_image_iv_content_id);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        cropImageView.setLayoutParams(lp);
        addView(cropImageView);
    }

    @Override
    protected void setupContent() {
        // Children are drawn in the order they are added, so the icon and label added here appear
        // above the image.
        addVideoIcon();
        addDurationView();
        setupLongClick();
    }

    protected void setupLongClick() {
        setOnLongClickListener(new OnLongClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onLongClick(View v) {
                // Returns false when no cached video exists, so the long press is then not
                // consumed.
                return showSaveDialog();
            }
        });
    }

    protected abstract void setupVideoLayout();

    private void addVideoIcon() {
        videoIconView = new ImageView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoIconView.setBackgroundResource(R.drawable.social_weibo_button_video);
        videoIconView.setLayoutParams(lp);
        addView(videoIconView);
    }

    private void addDurationView() {
        durationView = new TextView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // For Arabic the label is also anchored to the parent's end edge, in addition to the right
        // edge.
        if (LanguageUtils.isArabic()) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        }
        int size = context.getResources().getDimensionPixelSize(R.dimen.weibo_margin_xsmall);
        durationView.setPadding(size, size, size, size);
        durationView.setTextColor(context.getResources().getColor(R.color.weibo_video_size));
        durationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimensionPixelSize(R.dimen.weibo_video_size));
        durationView.setVisibility(VISIBLE);
        durationView.setLayoutParams(lp);
        addView(durationView);
    }
    
    /**
     * The label shows the attachment's size formatted by WeiboUtil.formatMediaSize, and
     * updateLoading runs only after the thumbnail load has started.
     */
    private void bindDuration() {
        videoIconView.setVisibility(VISIBLE);
        loadThumb();
        durationView.setText(WeiboUtil.formatMediaSize(attachInfo.size));
        updateLoading();
    }

    protected abstract void updateLoading();
    
    private void loadThumb() {
        // FIT_CENTER is reset on each load, so a reused view loses an earlier scale type unless
        // the config supplies one.
        cropImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (attachViewConfig.width > 0) {
            cropImageView.getLayoutParams().width = attachViewConfig.width;
        }

        if (attachViewConfig.height > 0) {
            cropImageView.getLayoutParams().height = attachViewConfig.height;
        }

        if (attachViewConfig.scaleType != null) {
            cropImageView.setScaleType(attachViewConfig.scaleType);
        }
        // Uses the video cache options, unlike the image views, which use getWeiboCacheOpt.
        ImageLoader.getInstance().displayImage(PhotoViewUtil.getVideoThumb(attachInfo, attachViewConfig), cropImageView,
                GlobalSetting.getWeiboCacheOptVideo());
    }
    
    public boolean showSaveDialog() {
        // The dialog is offered only when WeiboUtil reports a cached copy for this attachment in
        // the current local and edit modes.
        if (WeiboUtil.isVideoCached(attachInfo, attachViewConfig.isLocal, attachViewConfig.isEditMode)) {
            final String saveAction = getContext().getString(R.string.weibo_save);
            String[] longClickActions = new String[] {saveAction};

            new MaterialDialog.Builder(getContext())
                    .items(longClickActions)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence itemName) {
                            // The chosen item is matched by its text against the saved label, and
                            // there is just one item.
                            if (itemName.equals(saveAction)) {
                                WeiboUtil.saveVideo(getContext(), attachInfo, attachViewConfig.isLocal, attachViewConfig.isEditMode);
                            }
                        }
                    })
                    .negativeText(R.string.weibo_cancel)
                    .build().show();
            return true;
        }
        return false;
    }
    
    /**
     * 获取附件多媒体展示处理类
     * <p>只在本对象没有处理类时才调用
     *
     * @return 对应类型的处理类
     */
    protected abstract MultiMediaViewHandler getMultiMediaViewHandler();
}
