/*
 * Waits for the fragment's RecyclerView to lay out, then places a two-layer guide over one album
 * cell, sets the swipe spinner offset and unregisters itself. It works directly on the fragment's
 * adapter, RecyclerView, swipe layout and mHighLightNormalAlbum fields. The first layer is placed
 * by positionTipAboveItem and the second by resetTipMargins. dismissNormalAlbumGuide is the
 * callback given with the second layer and removes the guide.
 */
package com.nd.module_cloudalbum.ui.fragments.group;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewTreeObserver;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.ui.util.DimenUtils;
import com.nd.module_cloudalbum.ui.widget.HighLight.HighLight;
import com.nd.sdp.imapp.fix.ImAppFix;

class CloudalbumGroupMainAlbumFragment$2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final CloudalbumGroupMainAlbumFragment fragment;

    CloudalbumGroupMainAlbumFragment$2(CloudalbumGroupMainAlbumFragment cloudalbumGroupMainAlbumFragment) {
        this.fragment = cloudalbumGroupMainAlbumFragment;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onGlobalLayout() {
        View view = null;
        // Picks child 1 when there is no header view and child 2 when there is one, so a header
        // shifts the target cell by one.
        int i = this.fragment.mAlbumDisplayAdapter.getHeaderView() == null ? 1 : 2;
        if (i < this.fragment.mRecyclerView.getChildCount()) {
            view = this.fragment.mRecyclerView.getLayoutManager().getChildAt(i);
        }
        if (view != null) {
            // Returning here skips the listener removal at the end, so the guide is tried again on
            // the next layout pass.
            if (this.fragment.getActivity() == null) {
                return;
            }
            this.fragment.mHighLightNormalAlbum = new HighLight(this.fragment.getActivity());
            this.fragment.mHighLightNormalAlbum.addHighLight(view, R.layout.cloudalbum_layout_guide_normal_album, this::positionTipAboveItem, null);
            this.fragment.mHighLightNormalAlbum.addHighLight(view, R.layout.cloudalbum_layout_guide_tips, CloudalbumGroupMainAlbumFragment$2::resetTipMargins, this::dismissNormalAlbumGuide);
            if (this.fragment.isAdded()) {
                this.fragment.mHighLightNormalAlbum.show();
            }
        }
        if (this.fragment.isAdded()) {
            this.fragment.mSwipeLayout.setProgressViewOffset(true, 0, this.fragment.getResources().getDimensionPixelSize(R.dimen.cloudalbum_srlayout_offset));
        } else {
            this.fragment.mSwipeLayout.setProgressViewOffset(true, 0, 60);
        }
        this.fragment.mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    /**
     * Puts the first tip 90dp above the item: if 90dp converts to 180px and f2 is 800,
     * bottomMargin is 800 - 180 = 620.
     */
    final void positionTipAboveItem(float f, float f2, RectF rectF, HighLight.MarginInfo marginInfo) {
        int dip2px = DimenUtils.dip2px(this.fragment.getActivity(), 90.0f);
        marginInfo.rightMargin = 0.0f;
        marginInfo.bottomMargin = (float) (((double) f2) - ((double) dip2px));
    }

    /**
     * Calls saveNormalAlbumGuideInfo(false), removes the guide, then resets the long-click
     * position to -1 and redraws every item.
     */
    final void dismissNormalAlbumGuide() {
        this.fragment.saveNormalAlbumGuideInfo(false);
        this.fragment.mHighLightNormalAlbum.remove();
        this.fragment.mAlbumDisplayAdapter.setLongClickPosition(-1);
        this.fragment.mAlbumDisplayAdapter.notifyDataSetChanged();
    }

    /**
     * Ignores the item geometry and uses zero side margins and a bottom margin of 2.
     */
    private static void resetTipMargins(float f, float f2, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.rightMargin = 0.0f;
        marginInfo.bottomMargin = 2.0f;
        marginInfo.leftMargin = 0.0f;
    }
}
