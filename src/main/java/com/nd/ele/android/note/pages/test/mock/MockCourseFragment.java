/*
 * Mock course-study page. Two buttons post the same EventBus event, one with false and one with
 * true. A one-page pager shows a CourseNoteFragment built from five strings. newInstance stores
 * the strings in the arguments under keys that match the @Restore fields. afterCreate wires up the
 * buttons and the adapter, and the adapter reads the fields only when it builds its page.
 */
package com.nd.ele.android.note.pages.test.mock;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.Button;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.base.BaseFragment;
import com.nd.ele.android.note.pages.course.CourseNoteFragment;
import com.nd.ele.android.note.view.NoteViewPager;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 模拟课程内容，暂时用于课程学习界面
 */
public class MockCourseFragment extends BaseFragment {

    /**
     * 传递入列表页面，目标的id，关联class
     */
    @Restore("target_id")
    private String mTargetId;
    /**
     * Each key matches the one written in newInstance.
     */
    @Restore("context_id")
    private String mContextId;
    @Restore("biz_view")
    private String mBizView;
    @Restore("biz_url")
    private String mBizUrl;
    @Restore("biz_param")
    private String mBizParam;

    /**
     * Pager that holds the single note page.
     */
    private NoteViewPager vp;
    private Button btnNotStudy;
    private Button btnStudyYet;

    public MockCourseFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Null values are stored as null arguments under the same keys.
     */
    public static MockCourseFragment newInstance(String targetId,
                                                 String bizView,
                                                 String contextId,
                                                 String bizUrl,
                                                 String bizParam) {

        Bundle args = new Bundle();
        args.putString("target_id", targetId);
        args.putString("context_id", contextId);
        args.putString("biz_view", bizView);
        args.putString("biz_url", bizUrl);
        args.putString("biz_param", bizParam);
        MockCourseFragment fragment = new MockCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_course_mock;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        btnNotStudy = (Button) findView(R.id.btn_not_start_study);
        btnNotStudy.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Both buttons post the same event name, so listeners tell them apart only by the
                // boolean; this one sends false.
                EventBus.postEvent("ele_note_cmp.EVENT_NOTE_COURSE_STUDY", false);
            }
        });

        btnStudyYet = (Button) findView(R.id.btn_start_study_yet);
        btnStudyYet.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Sends true under the same event name.
                EventBus.postEvent("ele_note_cmp.EVENT_NOTE_COURSE_STUDY", true);
            }
        });

        vp = (NoteViewPager) findView(R.id.vp);

        // Child fragment manager is used because the pager's pages are nested inside this
        // fragment.
        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Fragment getItem(int position) {
                // The position is ignored since there is only one page; a fixed false and the
                // label "技能测试" are passed, and this call takes bizUrl before contextId, unlike
                // newInstance.
                return CourseNoteFragment.newInstance(mTargetId,
                        false,
                        mBizUrl,
                        "技能测试",
                        mContextId,
                        mBizParam,
                        mBizView);
            }

            @Override
            public int getCount() {
                // Exactly one page, so getItem is only asked for position 0.
                return 1;
            }
        };
        vp.setAdapter(pagerAdapter);

    }

    /**
     * Assigned in afterCreate, so it is null before that runs.
     */
    private FragmentStatePagerAdapter pagerAdapter;
}
