package com.nd.hy.android.lesson.core.views.common;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.views.common.ItemType;
import com.nd.hy.android.platform.course.core.views.content.BaseStudyViewHolder;

/** How a lesson's study page shows its catalog rows and which resources it opens itself. */
public interface ICourseStudyPolicy {

    int getItemLayoutId(ItemType itemType);

    BaseStudyViewHolder getViewHolderFromType(View rootView, ItemType itemType);

    boolean isSwipeRefreshEnabled();

    boolean isSupportOpenResource(PlatformResource resource);

    /** Opens a resource the page has no player for; false when nothing could open it. */
    boolean openUnsupportedResource(FragmentActivity activity, PlatformResource resource);

    boolean hasListHeader();

    void setFragmentManager(FragmentManager fragmentManager);

    void setCatalogVisibleFlag(int catalogVisibleFlag);
}
