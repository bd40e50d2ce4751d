/*
 * Abstract base for square image-style attachment tiles. The constructor builds a CropImageView
 * sized from a dimension resource, then calls the subclass's setupContent, then registers the tile
 * as its own click listener. A clip path given to setPath is used both to draw the image and to
 * hit-test touches for MulGraphLayout. Secret locking is reported as off by default and its
 * listener is ignored.
 */
package com.nd.android.weiboui.widget.weibo.attachView;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.MulGraphLayout;
import com.nd.android.weiboui.widget.cropimg.CropImageView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class AttachView extends RelativeLayout implements View.OnClickListener,
        MulGraphLayout.IMulGraphLayoutItem,AttachViewFactory.AttachView, AttachViewFactory.OnSecretActionListener{

    protected Context context;
    protected int margin;
    protected CropImageView cropImageView;
    protected AttachInfo attachInfo;
    protected MicroblogInfoExt microblogInfo;
    private Path clipPath;

    protected AttachViewFactory.onAttachActionListener attachActionListener;


    public AttachView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public AttachView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is stored before initLayout runs, because initLayout reads resources through
        // it.
        this.context = context;
        initLayout();
        // This runs inside the base constructor, before the subclass's own field initializers and
        // constructor body, so an override can rely only on the base fields and cropImageView.
        setupContent();
        setOnClickListener(this);


    }

    protected void initLayout() {

        margin = context.getResources().getDimensionPixelOffset(R.dimen.weibo_margin_xsmall);

        cropImageView = new CropImageView(getContext());
        // The fixed id lets subclasses place other views relative to the image.
        cropImageView.setId(R.id.attach_image_iv_content_id);

        int widthAndHeight = getResources().getDimensionPixelSize(R.dimen.weibo_attach_image_view_width_height);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(widthAndHeight, widthAndHeight);
        cropImageView.setLayoutParams(lp);

        addView(cropImageView);

        // A view inflated from XML with an id already has it at this point, so only tiles without
        // an id get the generic image description.
        if (getId() == View.NO_ID) {
            setContentDescription(context.getString(R.string.weibo_ac_image_item));
        }

    }

    public void setStrokeWidth(int width) {
        cropImageView.setStrokeWidth(width);
    }

    public void setStrokeColor(int color) {
        cropImageView.setStrokeColor(color);
    }

    public void setShowStoke(boolean showStoke) {
        cropImageView.setShowStoke(showStoke);
    }

    @Override
    public void setAttachActionListener(AttachViewFactory.onAttachActionListener attachActionListener) {
        this.attachActionListener = attachActionListener;
    }

    @Override
    public void setMicroblogInfo( MicroblogInfoExt microblogInfo ){
        this.microblogInfo = microblogInfo;
    }

    @Override
    public void onClick(View v) {
        if (attachActionListener != null) {
            // A tile with no id maps its own tap to an item click, and the delete id maps to a
            // delete. With no listener set, a tap does nothing, not even onAttachItemClick.
            switch (v.getId()) {
                case View.NO_ID:
                    if(!attachActionListener.onAttachItemClick(this, attachInfo)){
                        onAttachItemClick();
                    }

                    break;
                case R.id.ibDelete:
                    attachActionListener.onAttachDelete(attachInfo);
                    break;
            }
        }
    }

    @Override
    public void onAttachItemClick() {

    }

    protected abstract void setupContent();

    @Override
    public boolean secrectLock() {
        return false;
    }

    @Override
    public void setOnLockCbCheckdListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {

    }

    public void setPath(Path path) {
        // The path is kept so touch hit-testing uses the same shape the image is clipped to.
        clipPath = path;
        cropImageView.setPath(path);
    }

    public void setImage(int resId){
        cropImageView.setImageResource(resId);
    }

    @Override
    public boolean isContainPoint(float x, float y) {
        return WeiboUtil.isContainPoint(x, y, this, clipPath);
    }

}
