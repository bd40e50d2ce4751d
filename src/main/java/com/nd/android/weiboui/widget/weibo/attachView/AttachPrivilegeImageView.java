/*
 * Shows an image attachment as an item of a MulGraphLayout, with a CropImageView that can be
 * rotated, flipped, cropped and clipped to a Path shape. The selection state decides where taps
 * land. When selected, the stored click and long-click listeners move onto the crop view, which is
 * also made touchable and stroked. When not selected, they stay on this frame. setAttachInfo picks
 * one of two sets of controls depending on whether a path was set, then chooses the image URL from
 * the config flags, so setPath has to come before it. Lock state goes to a new
 * MultiMediaViewHandler on each binding.
 */
package com.nd.android.weiboui.widget.weibo.attachView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weiboui.activity.MicroblogComposeActivity;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.common.ImageUtils2;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.MulGraphLayout;
import com.nd.android.weiboui.widget.cropimg.CropImageView;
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
 */
public class AttachPrivilegeImageView extends FrameLayout implements View.OnClickListener, MulGraphLayout.IMulGraphLayoutItem, AttachViewFactory.AttachView, OnSecretActionListener {
    protected AttachViewConfig attachViewConfig;
    protected AttachInfo attachInfo;
    /**
     * Like deleteButton and secretCheckBox, this stays null until the first setAttachInfo, because
     * the view it points to depends on the path.
     */
    protected ImageView flagView;//gif标签视图
    protected ImageButton deleteButton;//删除按钮
    protected onAttachActionListener attachActionListener;
    protected int itemMargin;
    protected CheckBox secretCheckBox;
    private SecretCoverView secretCoverView;
    private MicroblogVisibility microblogVisibility;
    private MicroblogInfoExt microblogInfo;
    /**
     * Kept so that setSelected can route the same listener again under the new selection state.
     */
    private OnClickListener clickListener;
    private OnLongClickListener longClickListener;
    /**
     * Clip shape for the item; while it is null, the default controls are used.
     */
    private Path path;
    private boolean selected = false;
    protected CropImageView cropImageView; //图片


    public AttachPrivilegeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    public AttachPrivilegeImageView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public AttachPrivilegeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The delete button, GIF flag and lock checkbox are not looked up here, so secrectLock,
     * setOnLockCbCheckdListener and replaceImage need a prior setAttachInfo.
     */
    private void initView(Context context) {
        inflate(getContext(), R.layout.weibo_view_attach_privilege_image, this);
        cropImageView = (CropImageView) findViewById(R.id.ivContent);
        // This goes through the override below, which touches cropImageView, so the crop view must
        // be assigned first; with selected still false, the frame itself gets the listener.
        setOnClickListener(this);
        itemMargin = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_xsmall);
        secretCoverView = (SecretCoverView) findViewById(R.id.view_coverage);
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener l) {
        this.clickListener = l;
        if (selected) {
            // The wrapper reports the frame, not the crop view, as the clicked view, so onClick
            // still sees the frame's id.
            cropImageView.setOnClickListener(new OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    l.onClick(AttachPrivilegeImageView.this);
                }
            });
            // The frame's own listener is cleared so that a tap is handled once, by the crop view
            // only.
            super.setOnClickListener(null);
        } else {
            super.setOnClickListener(l);
            cropImageView.setOnClickListener(null);
        }
    }

    @Override
    public void setOnLongClickListener(@Nullable final OnLongClickListener l) {
        this.longClickListener = l;
        if (selected) {
            // The wrapper returns true even when no listener is given, so a long press on a
            // selected item is always consumed.
            cropImageView.setOnLongClickListener(new OnLongClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public boolean onLongClick(View v) {
                    if (l != null) {
                        l.onLongClick(AttachPrivilegeImageView.this);
                    }
                    return true;
                }
            });
            super.setOnLongClickListener(null);
        } else {
            super.setOnLongClickListener(l);
            cropImageView.setOnLongClickListener(null);
        }
    }

    /**
     * Selection is kept in the field, not in View's built-in selected state, and it also turns on
     * touch handling and the outline on the crop view.
     */
    @Override
    public void setSelected(boolean isSelectEd) {
        selected = isSelectEd;
        cropImageView.setCanTouch(isSelectEd);
        cropImageView.setShowStoke(isSelectEd);
        // Both stored listeners are applied again, so they move between the frame and the crop
        // view to match the new state.
        setOnClickListener(clickListener);
        setOnLongClickListener(longClickListener);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only the outline; selection and touch handling stay as they are.
     */
    public void hideStroke() {
        cropImageView.setShowStoke(false);
    }

    public void showStroke() {
        cropImageView.setShowStoke(true);
    }

    @Override
    public void setMicroblogInfo(MicroblogInfoExt microblogInfo) {
        this.microblogInfo = microblogInfo;
    }

    @Override
    public void setAttachInfo(AttachInfo attachInfo, AttachViewConfig attachViewConfig,
                              List<AttachInfo> attachInfoList) {
        if (null == attachInfo || null == attachViewConfig) {
            return;
        }

        this.attachInfo = attachInfo;
        this.attachViewConfig = attachViewConfig;

        // With a path set, the alternative button bar is shown and the controls ending in Path are
        // used; otherwise the plain ids are used. Listeners are attached again on every binding.
        if (path != null) {
            LinearLayout btnLayout = (LinearLayout) findViewById(R.id.ll_btn_layout);
            btnLayout.setVisibility(View.VISIBLE);
            deleteButton = (ImageButton) findViewById(R.id.ibDeletePath);
            flagView = (ImageView) findViewById(R.id.ivFlagPath);
            secretCheckBox = (CheckBox) findViewById(R.id.iv_secret_path);
        } else {
            deleteButton = (ImageButton) findViewById(R.id.ibDelete);
            flagView = (ImageView) findViewById(R.id.ivFlag);
            secretCheckBox = (CheckBox) findViewById(R.id.iv_secret);
        }
        deleteButton.setOnClickListener(this);
        secretCheckBox.setOnClickListener(this);
        // This String shadows the Path field of the same name, which was already checked above.
        String path;
        // Remote, non-edit images use the thumbnail URL, except a single item in the detail view,
        // which uses the original; for example, a remote picture in a list gets
        // getImageThumbUrlWithJpg. Edit or local mode loads the uri.
        if (!attachViewConfig.isEditMode && !attachViewConfig.isLocal) {
            if (attachViewConfig.isInDetail) {
                if (attachViewConfig.isSingleItem) {
                    path = attachInfo.getImageOriginal();
                } else {
                    path = attachInfo.getImageThumbUrlWithJpg();
                }
            } else {
                path = attachInfo.getImageThumbUrlWithJpg();
            }
        } else {
            path = attachInfo.getUri();
        }
        deleteButton.setVisibility(this.attachViewConfig.isEditMode ? View.VISIBLE : View.GONE);
        cropImageView.setTag(path);
        // Only positive config sizes override the crop view's layout size.
        if (this.attachViewConfig.width > 0) {
            cropImageView.getLayoutParams().width = attachViewConfig.width;
        }

        if (this.attachViewConfig.height > 0) {
            cropImageView.getLayoutParams().height = attachViewConfig.height;
        }
        if (this.attachViewConfig.isMultiPicTemplate) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            cropImageView.setLayoutParams(lp);
        }
        // The GIF flag follows the uri even when a remote URL is what gets displayed.
        if (ImageUtils2.isGif(this.attachInfo.imageExt, this.attachInfo.getUri())) {
            flagView.setVisibility(VISIBLE);
        } else {
            flagView.setVisibility(GONE);
        }
        ImageLoader.getInstance().displayImage(path, cropImageView, GlobalSetting.getWeiboCacheOpt());

        microblogVisibility = this.attachInfo.getMicroblogVisibility();
        // A new handler is built each time, so it captures microblogInfo as set at this moment.
        MultiMediaViewHandler multiMediaHandler = new MultiMediaViewHandler(secretCoverView, secretCheckBox,
                cropImageView, microblogVisibility, microblogInfo, attachInfo, getContext(), attachInfoList);
        multiMediaHandler.refreshSecretState();
    }

    /**
     * 替换图片资源
     *
     * @param path 图片路径
     */
    public void replaceImage(String path) {
        // A null or empty path leaves everything unchanged.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The uri is written into the bound AttachInfo object itself, so every holder of that
        // object sees the new path.
        attachInfo.setUri(path);
        // The picture is reloaded only in edit or local mode, the modes in which setAttachInfo
        // displays the uri; in remote mode only the field and the flag change.
        if (attachViewConfig.isEditMode || attachViewConfig.isLocal) {
            ImageLoader.getInstance().displayImage(path, cropImageView, GlobalSetting.getWeiboCacheOpt());
        }
        if (ImageUtils2.isGif(attachInfo.imageExt, attachInfo.getUri())) {
            flagView.setVisibility(VISIBLE);
        } else {
            flagView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (null != attachActionListener) {
            // An id of -1 marks the frame itself; when the item is selected, the crop view's
            // wrapper also passes the frame.
            if (v.getId() == -1) { //item
                if (!attachActionListener.onAttachItemClick(this, attachInfo)) {
                    onAttachItemClick();
                }

            } else if (v == deleteButton) { //delete
                attachActionListener.onAttachDelete(attachInfo);
            }
        }
    }

    @Override
    public void setAttachActionListener(onAttachActionListener attachActionListener) {
        this.attachActionListener = attachActionListener;
    }

    @Override
    public void onAttachItemClick() {

    }

    public AttachInfo getAttachInfo() {
        return attachInfo;
    }

    public void setAttachInfo(AttachInfo mAttachInfo) {
        this.attachInfo = mAttachInfo;
    }

    @Override
    public boolean secrectLock() {
        return secretCheckBox.isChecked();
    }

    @Override
    public void setOnLockCbCheckdListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        secretCheckBox.setTag(MicroblogComposeActivity.TAG_SECRET_LOCK);
        secretCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * The result is the crop view's transform state, not the touch setting applied by setSelected.
     */
    public boolean isCropImageTouchable() {
        return cropImageView.isTransformed();
    }

    /**
     * Returns the crop view's current crop, including any rotation or flips applied through this
     * view.
     */
    public Bitmap getBitmap() {
        return cropImageView.getCroppedBitmap();
    }

    /**
     * Rotation is added to the current angle, so two calls turn the image 180 degrees.
     */
    public void rotate90() {
        cropImageView.setRotationBy(90);
    }

    public void flipVertical() {
        this.cropImageView.setScale(1, -1);
    }

    public void flipHorizontal() {
        this.cropImageView.setScale(-1, 1);
    }

    /**
     * The same Path object is given to the crop view and to the lock cover, so both share one
     * outline.
     */
    public void setPath(Path mPath) {
        this.path = mPath;
        cropImageView.setPath(this.path);
        secretCoverView.setPath(this.path);
    }

    public Path getPath() {
        return path;
    }

    @Override
    public boolean isContainPoint(float x, float y) {
        // Hit testing uses this view's geometry together with the path, which may still be null.
        return WeiboUtil.isContainPoint(x, y, this, path);
    }

}
