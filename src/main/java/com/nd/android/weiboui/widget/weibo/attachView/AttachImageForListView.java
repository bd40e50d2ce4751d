/*
 * Image attachment for list items that adds a SecretCoverView over the image in setupContent and
 * gives it to the MultiMediaViewHandler it creates. The same clip path is passed to the cover and
 * to the image.
 */
package com.nd.android.weiboui.widget.weibo.attachView;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.nd.android.weiboui.widget.weibo.SecretCoverView;

public class AttachImageForListView extends AttachImageBaseView {
    protected SecretCoverView coverView;
    
    public AttachImageForListView(Context context) {
        super(context);
    }

    public AttachImageForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachImageForListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void setupContent() {
        // The base views are created first, so cropImageView exists for the alignment rules, and
        // the cover, added last, is drawn on top.
        super.setupContent();
        coverView = new SecretCoverView(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, cropImageView.getId());
        lp.addRule(RelativeLayout.ALIGN_TOP, cropImageView.getId());
        coverView.setLayoutParams(lp);
        coverView.setVisibility(GONE);
        addView(coverView);
    }
    
    @Override
    protected MultiMediaViewHandler getMultiMediaViewHandler() {
        // This handler gets the cover and image but no secret checkbox.
        return new MultiMediaViewHandler(coverView, cropImageView, visibility, microblogInfo, attachInfo, context);
    }
    
    @Override
    public void setPath(Path path) {
        // The cover gets the same clip path as the image, so their shapes match.
        coverView.setPath(path);
        super.setPath(path);
    }
}
