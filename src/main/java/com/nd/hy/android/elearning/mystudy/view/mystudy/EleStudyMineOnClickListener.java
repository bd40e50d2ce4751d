package com.nd.hy.android.elearning.mystudy.view.mystudy;

import com.nd.hy.android.elearning.mystudy.module.EleStudyListItem;

/**
 * Told of the clicks in a my-study list: an item, its last course, the bottom "load more" row.
 */
public interface EleStudyMineOnClickListener {

    void onItemClick(EleStudyListItem item);

    void onItemLastCourseClick(EleStudyListItem item);

    void onBottomLoadMoreClick();
}
