/*
 * Opens the wrong-question list screen, which hosts one `WqListFragment`. `launch` packs the
 * title, subject and course tag stats, component, tag parameters, user id and filter flag into
 * intent extras under string keys. Fields marked `@Restore` with those same keys carry the values
 * to `onCreateFragment`, which hands them to the fragment unchanged.
 */
package com.nd.ele.android.exp.wq.wqlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.ele.android.exp.data.model.wq.SubjectTagStat;
import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.wq.base.BaseWqSingleFragmentActivity;
import com.nd.ele.android.exp.wq.model.Component;
import com.nd.hy.android.commons.data.Restore;

import java.util.ArrayList;

public class WqListActivity extends BaseWqSingleFragmentActivity<WqListFragment> {

    private static final String TITLE_NAME = "title_name";
    private static final String SUBJECT_TAG_STAT = "subject_tag_stat";
    private static final String TAG_STAT = "tag_stat";
    private static final String COMPONENT_NAME = "component_name";
    private static final String TAG_PARAM = "tag_param";
    public static final String USER_ID = "user_id";
    public static final String SHOW_FILTER = "show_filter";

    /**
     * `tagParams` is an `ArrayList` rather than a `List` because it goes into the bundle as a
     * `Serializable`.
     */
    public static void launch(Context context, String titleName, SubjectTagStat subjectTagStat,
                              TagStat courseTagStat, Component component, ArrayList<TagParam> tagParams, String userId, boolean showFilter) {
        Intent intent = new Intent(context, WqListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_NAME, titleName);
        bundle.putSerializable(SUBJECT_TAG_STAT, subjectTagStat);
        bundle.putSerializable(TAG_STAT, courseTagStat);
        bundle.putSerializable(COMPONENT_NAME, component);
        bundle.putSerializable(TAG_PARAM, tagParams);
        bundle.putString(USER_ID, userId);
        bundle.putBoolean(SHOW_FILTER, showFilter);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Restore(TITLE_NAME)
    private String mTitleName;
    @Restore(SUBJECT_TAG_STAT)
    private SubjectTagStat mSubjectTagStat;
    @Restore(TAG_STAT)
    private TagStat mCourseTagStat;
    @Restore(COMPONENT_NAME)
    private Component mComponent;
    @Restore(TAG_PARAM)
    private ArrayList<TagParam> mTagParams;
    @Restore(USER_ID)
    private String mUserId;
    @Restore(SHOW_FILTER)
    private boolean mShowFilter;

    /**
     * The seven values are forwarded in the order `newInstance` declares them. `mShowFilter` falls
     * back to false if the extra was not set.
     */
    @Override
    protected WqListFragment onCreateFragment() {
        return WqListFragment.newInstance(mTitleName, mSubjectTagStat, mCourseTagStat,
                mComponent, mTagParams, mUserId, mShowFilter);
    }

    /**
     * Nothing beyond the fragment setup is needed at creation, so this hook is left empty.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }
}
