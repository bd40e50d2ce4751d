package com.nd.hy.android.platform.course.core.expand.listener;

import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;

/** Told when the study page shows another tab. */
public interface OnStudyTabItemChangeListener {

    void onStudyTabChanged(StudyTabItem tabItem);
}
