package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.adapter.ELessonMenuChapterAdapter;
import com.nd.hy.android.lesson.core.expand.listener.OnChapterReady;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.core.utils.TreeUtil;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;

/**
 * The study page's catalogue tab (type 2): the course's chapters and resources as the page holds
 * them (shown again after each catalogue refresh). A tapped resource opens in the page; the page's
 * "start / go on" request opens the first or the last studied resource; the player menu's choice
 * scrolls the list to it.
 */
public class CourseChapterFragment extends BaseCourseFragment {

    private static final String COURSE_ID = "course_id";

    @Restore(COURSE_ID)
    private String mCourseId;

    private RecyclerView mRvChapter;
    private ELessonMenuChapterAdapter mAdapter;

    public static StudyTabItem createTabItem(String courseId) {
        Bundle args = new Bundle();
        args.putSerializable(COURSE_ID, courseId);
        StudyTabItem item = new StudyTabItem();
        item.setArguments(args);
        item.setFragmentClazz(CourseChapterFragment.class);
        item.setTitleResId(R.string.e_lesson_str_course_chapter);
        item.setAutoShow(false);
        item.setType(2);
        return item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_course_tree;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        mRvChapter = findViewCall(R.id.rv_list);
        mRvChapter.setLayoutManager(new LinearLayoutManager(getContext()));
        MethodBridge.registerAnnotatedClass(this);
        refreshCatalog();
    }

    @Override
    public void onDestroyView() {
        MethodBridge.unregisterAnnotatedClass(this);
        super.onDestroyView();
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.AfterRefreshCatalog")
    private void refreshCatalog() {
        if (mRvChapter == null) {
            return;
        }
        PlatformChapterTree tree = (PlatformChapterTree) MethodBridge.callSafe("com.nd.hy.android.platform.course.GetCatalog", null);
        if (tree == null) {
            return;
        }
        PlatformResourceVo playing = mAdapter != null ? mAdapter.getCurrentPlayRes() : null;
        mAdapter = new ELessonMenuChapterAdapter(mCourseId, playing, tree);
        mRvChapter.setAdapter(mAdapter);
        if (getActivity() instanceof OnChapterReady) {
            ((OnChapterReady) getActivity()).onChapterReady();
        }
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.ListViewScrollToPosition")
    private void scrollToResource(MapScriptable map) {
        if (mAdapter == null || map == null) {
            return;
        }
        int index = TreeUtil.computeResourceIndex(mAdapter.getRealData(), (PlatformResourceVo) map.get("resource"));
        if (index >= 0) {
            mRvChapter.scrollToPosition(index);
        }
    }

    /** "type_start": the first resource; "type_go_on": the named resource of the named lesson. */
    @ReceiveEvents(name = "com.nd.hy.android.platform.course.StartOrGoOn")
    private void startOrGoOn(MapScriptable map) {
        if (mAdapter == null || map == null) {
            return;
        }
        EventBus.clearStickyEvents("com.nd.hy.android.platform.course.StartOrGoOn");
        boolean goOn = "type_go_on".equals(map.get("type"));
        List<TreeNode> nodes = mAdapter.getRealData();
        for (int i = 0; nodes != null && i < nodes.size(); i++) {
            PlatformResourceVo res = nodes.get(i).getResInfo();
            if (res == null) {
                continue;
            }
            if (!goOn || (String.valueOf(map.get("resource_id")).equals(res.getResourceId())
                    && String.valueOf(map.get("lesson_id")).equals(res.getLessonId()))) {
                mRvChapter.scrollToPosition(i);
                mAdapter.clickResource(res, i);
                return;
            }
        }
    }
}
