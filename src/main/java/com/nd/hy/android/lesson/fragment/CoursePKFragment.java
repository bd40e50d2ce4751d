package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.adapter.CoursePkAdapter;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.utils.SelectedChapterUtil;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;

/**
 * The study page's PK tab (type 7, shown for courses in progress): the chapters of the page's
 * catalogue with their PKs, the chosen chapter marked (a tap on a chapter with a PK opens its
 * preparation page).
 */
public class CoursePKFragment extends BaseCourseFragment {

    private static final String COURSE_ID = "course_id";

    @Restore(COURSE_ID)
    private String mCourseId;

    private RecyclerView mRvPk;
    private CoursePkAdapter mAdapter;

    public static StudyTabItem createTabItem(String courseId) {
        Bundle args = new Bundle();
        args.putSerializable(COURSE_ID, courseId);
        StudyTabItem item = new StudyTabItem();
        item.setArguments(args);
        item.setFragmentClazz(CoursePKFragment.class);
        item.setTitleResId(R.string.e_lesson_str_course_pk);
        item.setAutoShow(false);
        item.setType(7);
        return item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_course_tree;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        mRvPk = findViewCall(R.id.rv_list);
        mRvPk.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CoursePkAdapter(getActivity(), mCourseId);
        mRvPk.setAdapter(mAdapter);
        refreshPk();
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.AfterRefreshCatalog")
    private void refreshPk() {
        if (mAdapter == null) {
            return;
        }
        PlatformChapterTree tree = (PlatformChapterTree) MethodBridge.callSafe("com.nd.hy.android.platform.course.GetCatalog", null);
        if (tree == null) {
            return;
        }
        mAdapter.setDatas(tree.getCoursePks());
        mAdapter.setSelectedChapter(SelectedChapterUtil.getSelectedPk(mCourseId));
        mAdapter.notifyDataSetChanged();
        mRvPk.scrollToPosition(mAdapter.getSelectedPosition());
    }
}
