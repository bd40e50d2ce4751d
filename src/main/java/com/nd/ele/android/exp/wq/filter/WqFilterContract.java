/*
 * Defines the contract between the wrong-question filter screen and its presenter. The presenter
 * loads filter tags, reacts to tag selection, done and reset, and stores the chosen start and end
 * times. The view shows the tags, loading and refreshing states, errors and a time picker.
 */
package com.nd.ele.android.exp.wq.filter;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.wq.model.FilterTag;

import java.util.Calendar;
import java.util.List;

public interface WqFilterContract {
    interface View extends BaseView<Presenter> {
        void refreshFilterTags();
        void setLoadingIndicator(final boolean active);
        void setRefreshing(final boolean active);
        void showErrorIndicator(Throwable throwable);
        void showFilterTags(List<FilterTag> filterTags);
        boolean isAddedFragment();
        void showTimepicker(String title, String initstarttime, String initendtime, FilterTag.FilterTagType filterTagType);
    }

    interface Presenter extends BasePresenter {
        void loadFilterTags();
        void onFilterTagSelect(FilterTag tag);
        void onDone();
        /**
         * The flags are Boolean objects, so a caller can pass null as well as true or false.
         */
        void onReset(Boolean isMarkKey, Boolean isMastered, List<TagStat> knowledgeTags, List<TagStat> sourceTags
        , String startTime, String endTime);
        void setStartTime(Calendar start);
        void setEndTime(Calendar end);
        void reset();
    }
}
