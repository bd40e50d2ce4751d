package com.nd.hy.android.lesson.core.views.common;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.views.common.ItemType;
import com.nd.hy.android.platform.course.core.views.content.BaseStudyViewHolder;

/**
 * The lesson study page's default policy: catalogue rows as the course platform's default policy
 * lays them out, and every lesson resource opened by the page itself.
 */
public class SimpleCourseStudyPolicy implements ICourseStudyPolicy {

    private final com.nd.hy.android.platform.course.core.views.common.SimpleCourseStudyPolicy mRowPolicy =
            new com.nd.hy.android.platform.course.core.views.common.SimpleCourseStudyPolicy();

    @Override
    public int getItemLayoutId(ItemType itemType) {
        return mRowPolicy.getItemLayoutId(itemType);
    }

    @Override
    public BaseStudyViewHolder getViewHolderFromType(View rootView, ItemType itemType) {
        return mRowPolicy.getViewHolderFromType(rootView, itemType);
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isSupportOpenResource(PlatformResource resource) {
        return true;
    }

    @Override
    public boolean openUnsupportedResource(FragmentActivity activity, PlatformResource resource) {
        return false;
    }

    @Override
    public boolean hasListHeader() {
        return false;
    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        mRowPolicy.setFragmentManager(fragmentManager);
    }

    @Override
    public void setCatalogVisibleFlag(int catalogVisibleFlag) {
        mRowPolicy.setCatalogVisibleFlag(catalogVisibleFlag);
    }
}
