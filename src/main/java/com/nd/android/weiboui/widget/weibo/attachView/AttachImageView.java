/*
 * Shows one image attachment of a microblog post inside a RelativeLayout whose children are
 * inflated once at construction. setAttachInfo binds an attachment and a display config: it sizes
 * and scales the image, toggles the delete button and GIF badge, loads the preview through
 * Universal Image Loader, and hands the lock state to a new MultiMediaViewHandler. Taps on the
 * view itself and on the delete button reach the onAttachActionListener, and with no listener set
 * they do nothing. setMicroblogInfo must come before setAttachInfo, because the handler built
 * there captures microblogInfo at that moment.
 */
package com.nd.android.weiboui.widget.weibo.attachView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weiboui.activity.MicroblogComposeActivity;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.common.ImageUtils2;
import com.nd.android.weiboui.utils.weibo.PhotoViewUtil;
import com.nd.android.weiboui.widget.weibo.SecretCoverView;
import com.nd.android.weiboui.widget.weibo.attachView.AttachViewFactory.AttachViewConfig;
import com.nd.android.weiboui.widget.weibo.attachView.AttachViewFactory.OnSecretActionListener;
import com.nd.android.weiboui.widget.weibo.attachView.AttachViewFactory.onAttachActionListener;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.weibo.GlobalSetting;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 动态附件图片视图
 *
 */
public class AttachImageView extends RelativeLayout implements View.OnClickListener, AttachViewFactory.AttachView, OnSecretActionListener {
    protected AttachViewConfig attachViewConfig;
    protected AttachInfo attachInfo;
    protected ImageView contentView; //图片
    protected ImageView flagView;
    protected ImageButton deleteButton;
    protected onAttachActionListener attachActionListener;

    /**
     * Pixel top margin, read from weibo_margin_xsmall, that is applied to this view only when the
     * config enables dragging.
     */
    protected int itemMargin;

    protected SecretCoverView secretCoverView;
    protected CheckBox secretCheckBox;
    protected MicroblogVisibility microblogVisibility;
    protected MicroblogInfoExt microblogInfo;
    /**
     * Replaced by a fresh handler on every setAttachInfo call and never reused between bindings.
     */
    protected MultiMediaViewHandler multiMediaHandler;
    protected List<AttachInfo> attachInfoList;
    public AttachImageView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public AttachImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor chains to this one, so the child views exist before any setter can
        // run.
        initView(context);
    }


    protected void initView(Context context) {

        // Inflating with this as the root makes the layout's views children of this view, so the
        // id lookups below depend on ids in weibo_view_attch_image.
        inflate(getContext(), R.layout.weibo_view_attch_image, this);

        secretCoverView = (SecretCoverView) findViewById(R.id.view_coverage);
        contentView = (ImageView) findViewById(R.id.ivContent);
        flagView = (ImageView) findViewById(R.id.ivFlag);
        deleteButton = (ImageButton) findViewById(R.id.ibDelete);

        secretCheckBox = (CheckBox) findViewById(R.id.iv_secret);
        secretCheckBox.setOnClickListener(this);

        // onClick treats a source whose id is -1 (View.NO_ID) as the item itself, which holds
        // while this view is given no id.
        this.setOnClickListener(this);
        deleteButton.setOnClickListener(this);


        itemMargin = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_xsmall);
    }


    @Override
    public void setMicroblogInfo(MicroblogInfoExt microblogInfo) {
        this.microblogInfo = microblogInfo;
    }

    @Override
    public void setAttachInfo(AttachInfo attachInfo, AttachViewConfig attachViewConfig, List<AttachInfo> attachInfoList) {
        // A null attachment or config returns at once and keeps the previous binding on screen.
        if (null == attachInfo || null == attachViewConfig) {
            return;
        }


        this.attachInfoList = attachInfoList;
        this.attachInfo = attachInfo;

        this.attachViewConfig = attachViewConfig;
        String path = PhotoViewUtil.getImgPreviewUrl(this.attachInfo, attachViewConfig);
        deleteButton.setVisibility(this.attachViewConfig.isEditMode ? View.VISIBLE : View.GONE);
        contentView.setTag(path);
        // Only positive sizes override the layout's size, so a config width of 0 keeps what the
        // layout file gives.
        if (this.attachViewConfig.width > 0) {
            contentView.getLayoutParams().width = attachViewConfig.width;
        }

        if (this.attachViewConfig.height > 0) {
            contentView.getLayoutParams().height = attachViewConfig.height;
        }

        // The FIT_CENTER fallback also clears a scale type left by an earlier binding of a reused
        // view.
        if (this.attachViewConfig.scaleType != null) {
            contentView.setScaleType(attachViewConfig.scaleType);
        } else {
            contentView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Drag mode replaces this view's own layout params with full width, wrapped height and a
        // top margin of itemMargin.
        if (this.attachViewConfig.ifCouldDrag) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, itemMargin, 0, 0);
            setLayoutParams(lp);
        }
        // In the multi-picture template the image is given new match-parent params, which discards
        // the config width and height set just above.
        if (this.attachViewConfig.isMultiPicTemplate) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            contentView.setLayoutParams(lp);
        }
        // The GIF badge is chosen from the attachment's extension and uri, not from the preview
        // URL being shown.
        if (ImageUtils2.isGif(this.attachInfo.imageExt, this.attachInfo.getUri())) {
            flagView.setVisibility(VISIBLE);
        } else {
            flagView.setVisibility(GONE);
        }
        ImageLoader.getInstance().displayImage(path, contentView, GlobalSetting.getWeiboCacheOpt());


        microblogVisibility = this.attachInfo.getMicroblogVisibility();
        multiMediaHandler = new MultiMediaViewHandler(secretCoverView, secretCheckBox, contentView, microblogVisibility, microblogInfo, attachInfo, getContext(), attachInfoList);
        multiMediaHandler.refreshSecretState();
    }

    @Override
    public void onClick(View v) {
        if (null != attachActionListener) {
            int id = v.getId();
            if (id == -1) { //item

                // A true return from the listener means it handled the tap; false falls through to
                // this view's own onAttachItemClick hook.
                if (!attachActionListener.onAttachItemClick(this, attachInfo)) {
                    onAttachItemClick();
                }

            } else if (id == R.id.ibDelete) {
                // The checkbox also reports clicks here, but its id matches neither branch, so it
                // only toggles.
                attachActionListener.onAttachDelete(attachInfo);
            }

        }
    }

    @Override
    public void setAttachActionListener(onAttachActionListener attachActionListener) {
        this.attachActionListener = attachActionListener;

    }

    /**
     * Empty default that is reached when the listener declines an item tap; subclasses can
     * override it.
     */
    @Override
    public void onAttachItemClick() {

    }

    public AttachInfo getAttachInfo() {
        return attachInfo;
    }

    /**
     * Only swaps the field: nothing is reloaded, and the handler still holds the previous
     * attachment.
     */
    public void setAttachInfo(AttachInfo mAttachInfo) {
        this.attachInfo = mAttachInfo;
    }

    @Override
    public boolean secrectLock() {
        return secretCheckBox.isChecked();
    }

    @Override
    public void setOnLockCbCheckdListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // The checkbox is tagged with TAG_SECRET_LOCK before the listener is attached, and this
        // listener replaces any earlier one.
        secretCheckBox.setTag(MicroblogComposeActivity.TAG_SECRET_LOCK);
        secretCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }

}
