package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.adapter.ELessonMenuKnowledgeAdapter;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformKnowledgeTree;
import com.nd.hy.android.lesson.core.utils.TreeUtil;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.data.EleCourseClient;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeVo;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;

import rx.functions.Action1;

/**
 * The study page's skills tab (type 3): the course's knowledge points and their resources (read
 * from the course service when the tab is built and after each catalogue refresh). A tapped
 * resource opens in the page; the player menu's choice scrolls the list to it.
 */
public class CourseKnowledgeFragment extends BaseCourseFragment {

    private static final String COURSE_ID = "course_id";

    @Restore(COURSE_ID)
    private String mCourseId;

    private RecyclerView mRvKnowledge;
    private ELessonMenuKnowledgeAdapter mAdapter;

    public static StudyTabItem createTabItem(String courseId) {
        Bundle args = new Bundle();
        args.putSerializable(COURSE_ID, courseId);
        StudyTabItem item = new StudyTabItem();
        item.setArguments(args);
        item.setFragmentClazz(CourseKnowledgeFragment.class);
        item.setTitleResId(R.string.e_lesson_str_course_knowledge);
        item.setAutoShow(false);
        item.setType(3);
        return item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_course_tree;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        mRvKnowledge = findViewCall(R.id.rv_list);
        mRvKnowledge.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshKnowledge();
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.AfterRefreshCatalog")
    private void refreshKnowledge() {
        if (mRvKnowledge == null) {
            return;
        }
        EleCourseClient.getClientApi().knowledges(mCourseId)
                .compose(this.<List<CourseKnowledgeVo>>applyIoSchedulers())
                .subscribe(new Action1<List<CourseKnowledgeVo>>() {
                    @Override
                    public void call(List<CourseKnowledgeVo> knowledges) {
                        PlatformResourceVo playing = mAdapter != null ? mAdapter.getCurrentPlayRes() : null;
                        mAdapter = new ELessonMenuKnowledgeAdapter(mCourseId, playing, new PlatformKnowledgeTree(knowledges));
                        mRvKnowledge.setAdapter(mAdapter);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showMessage(throwable.getMessage());
                    }
                });
    }

    @ReceiveEvents(name = "com.nd.hy.android.platform.course.KnowledgeListScrollToPosition")
    private void scrollToResource(MapScriptable map) {
        if (mAdapter == null || map == null) {
            return;
        }
        int index = TreeUtil.computeResourceIndex(mAdapter.getRealData(), (PlatformResourceVo) map.get("resource"));
        if (index >= 0) {
            mRvKnowledge.scrollToPosition(index);
        }
    }
}
