package com.nd.hy.android.lesson.core.expand.listener;

import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;

/**
 * A course's data as the study page gets it; an onBefore...Error that returns true has handled the
 * error itself.
 */
public interface OnPlatformDataListener {

    void onCourseUpdate(PlatformCourseInfo model);

    boolean onBeforeCourseError(Throwable throwable);

    void onCourseError(Throwable throwable);

    void onCatalogUpdate(PlatformChapterTree model);

    boolean onBeforeCatalogError(Throwable throwable);

    void onCatalogError(Throwable throwable);
}
