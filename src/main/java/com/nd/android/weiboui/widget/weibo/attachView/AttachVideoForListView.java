/*
 * Video attachment for lists: on top of the base children it adds an NdLoading spinner and a
 * secret cover stretched to full height. The layout hook is left empty, any visible loading is
 * finished on each binding, and the handler it supplies is bound to the cover with no lock
 * checkbox.
 */
package com.nd.android.weiboui.widget.weibo.attachView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.nd.android.weiboui.widget.weibo.SecretCoverView;
import com.nd.sdp.android.common.res.widget.NdLoading;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AttachVideoForListView extends AttachVideoBaseView {
    private NdLoading loadingView;
    private SecretCoverView coverView;

    public AttachVideoForListView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public AttachVideoForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachVideoForListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    protected void setupContent() {
        // super runs first, so the base icon and label are added before this class's spinner and
        // cover, which therefore draw above them; these private methods do not replace the base's
        // methods of the same name.
        super.setupContent();
        addVideoIcon();
        addDurationView();
    }

    @Override
    protected void setupVideoLayout() {
        // do nothing;
    }
    
    private void addVideoIcon() {
        loadingView = AttachOverlayFactory.createLoading(context);
        addView(loadingView);
    }

    private void addDurationView() {
        coverView = AttachOverlayFactory.createSecretCover(context);
        // The cover's layout params are cast to the RelativeLayout kind and then stretched from
        // top to bottom.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        coverView.setLayoutParams(lp);
        addView(coverView);
    }
    
    @Override
    protected void updateLoading() {
        // finishLoading is called only on a spinner that is still visible.
        if (loadingView.getVisibility() == VISIBLE) {
            loadingView.finishLoading(false, null);
        }
    }

    @Override
    protected MultiMediaViewHandler getMultiMediaViewHandler() {
        // The null argument means this handler has no lock checkbox to manage.
        return new MultiMediaViewHandler(coverView, null, context);
    }
}
