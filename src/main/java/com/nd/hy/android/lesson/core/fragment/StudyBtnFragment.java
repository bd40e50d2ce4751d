/*
 * Shows the start or continue study button on a course page, driven by the course info and catalog
 * pushed in through onCourseUpdate and onCatalogUpdate. Once the fragment is created, each update
 * runs refreshView. It hides the button unless the info is ready with status 10, fetches the
 * user's last resource record, sets the label and copies the record into the catalog's extended
 * data. A click, or a matching "e_lesson_click_study_btn" event, posts a sticky StartOrGoOn event.
 * Opening a resource hides the button, and closing one restores it only after a successful fetch.
 */
package com.nd.hy.android.lesson.core.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.utils.ConvertPlatformUtil;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.NoteUtil;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.data.model.UserResourceRecordVo;
import com.nd.hy.android.lesson.data.store.UserResourceRecordVoStore;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.Serializable;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class StudyBtnFragment extends BaseCourseFragment {

    private RelativeLayout mRlMain;
    private TextView mTvContent;

    /**
     * Null until onCourseUpdate is called; refreshView hides the button while it is null.
     */
    private PlatformCourseInfo platformCourseInfo;

    /**
     * The last studied record: null selects the start branch in study(), otherwise the continue
     * branch with its ids.
     */
    private UserResourceRecordVo mUserResourceRecordVo;
    /**
     * Collects fetch subscriptions so onDestroy can unsubscribe any that are still running.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    private PlatformChapterTree mPlatformCatalog;
    /**
     * Time of the last started fetch, used to throttle refreshView; it starts at 0, so the first
     * call always fetches.
     */
    private long mLastTime;
    /**
     * Updates that arrive before onFirstCreate are only stored, because refreshData checks this
     * flag.
     */
    private boolean mIsAfterCreatd;
    /**
     * While a resource is open, showMain leaves the button hidden.
     */
    private boolean mIsResourceOpen = false;
    /**
     * True only after a successful record lookup for an enrolled course with catalog data.
     */
    private boolean mCanShow = false;

    public StudyBtnFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_study_btn;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        initView();
        setListener();
        // Consumes any course info or catalog pushed before creation, then sets the flag so later
        // updates refresh directly.
        refreshView();
        mIsAfterCreatd = true;
    }

    private void initView() {
        mRlMain = findViewCall(R.id.rl_main_course_continue);
        mTvContent = findViewCall(R.id.tv_content);
    }

    private void setListener() {
        mRlMain.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                study();
            }
        });
    }

    private void study() {
        if (platformCourseInfo != null) {
            // 课程详情页 "开始学习" / "继续学习" 点击
            CourseAnalyticsUtil.ele2CourseStartClick(platformCourseInfo.getCourseId());
        }
        // Without a record the event carries only type_start; with one it also carries the course,
        // lesson and resource ids.
        if (mUserResourceRecordVo == null) {
            // 课程详情页 "开始学习" 课程点击
            CourseAnalyticsUtil.ele2CourseStartCourse(platformCourseInfo.getCourseId());

            CourseAnalyticsUtil.ele2CourseRecord(getString(R.string.e_lesson_core_start));

            MapScriptable map = new MapScriptable();
            map.put("type", "type_start");
            EventBus.postEventSticky("com.nd.hy.android.platform.course.StartOrGoOn", map);
        } else {
            // 课程详情页 "继续学习" 课程点击
            CourseAnalyticsUtil.ele2CourseContinueCourse(platformCourseInfo.getCourseId());

            CourseAnalyticsUtil.ele2CourseRecord(getString(R.string.e_lesson_core_continue));

            MapScriptable map = new MapScriptable();
            if (mUserResourceRecordVo != null) {
                map.put("type", "type_go_on");
                map.put("course_id", mUserResourceRecordVo.getBusinessCourseId());
                map.put("lesson_id", mUserResourceRecordVo.getLessonId());
                map.put("resource_id", mUserResourceRecordVo.getId());
                EventBus.postEventSticky("com.nd.hy.android.platform.course.StartOrGoOn", map);
            }
        }
    }

    static public void setBeforeActionSource(String beforeActionSource) {
    }

    static public void setBeforeActionId(String beforeActionId) {
    }

    @ReceiveEvents(name = "e_lesson_click_study_btn")
    private void clickStudyBtn(MapScriptable param) {
        // Reacts only when the event's course id matches the loaded course, and clears the sticky
        // event first so the same request is handled once.
        String courseId = (String) param.get("course_id");
        if (platformCourseInfo != null && platformCourseInfo.getCourseId().equals(courseId)) {
            EventBus.clearStickyEvents("e_lesson_click_study_btn");
            study();
        }
    }

    private void refreshView() {

        // Hides the button and marks it not showable unless course info and catalog are both
        // present and isShowLearn passes.
        if (platformCourseInfo == null || mPlatformCatalog == null || !isShowLearn(platformCourseInfo)) {
            mCanShow = false;
            hideMain();
            return;
        }

        // Example: a refresh at 1000 ms fetches, while one at 1500 ms gives a difference of 500,
        // below 1000, so it only reapplies the cached record to the catalog; one at 2100 ms
        // fetches again.
        long time = System.currentTimeMillis();
        // repeated refreshes within a second reuse the last record
        if (time - mLastTime < 1000) {
            setLastToCatalog();
            return;
        }

        final String courseId = platformCourseInfo.getCourseId();
        // Updated before the request, so the one-second window counts from when the fetch starts,
        // not when it completes.
        mLastTime = time;

        Subscription subscription = UserResourceRecordVoStore.get(courseId, UCManagerUtil.getUserId())
                .network()
                .compose(applyIoSchedulers())
                .subscribe(new Action1<UserResourceRecordVo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(UserResourceRecordVo userResourceRecordVo) {
                        // Any earlier record is replaced even when the result is null, which
                        // switches study() to the start branch.
                        mUserResourceRecordVo = userResourceRecordVo;
                        if (userResourceRecordVo != null) {
                            mTvContent.setText(R.string.e_lesson_core_continue);
                            NoteUtil.refreshNoteStatus(true);
                            setLastToCatalog();
                        } else {
                            mTvContent.setText(R.string.e_lesson_core_start);
                        }
                        // Either label makes the button showable; showMain still keeps it hidden
                        // while a resource is open.
                        mCanShow = true;
                        showMain();
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // Clearing mCanShow also stops a later resource CLOSE from showing the
                        // button.
                        mCanShow = false;
                        hideMain();
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * Stores the record in the catalog's extended data under "courseCatalog_last_study_resource".
     * It skips records with no id and stored entries that already hold the same resource id, so an
     * unchanged record is not rebuilt.
     */
    private void setLastToCatalog() {
        if (mUserResourceRecordVo == null || mPlatformCatalog == null) {
            return;
        }
        String curId = mUserResourceRecordVo.getId();
        if (TextUtils.isEmpty(curId)) {
            return;
        }
        ExtendData extendData = mPlatformCatalog.getExData();
        Serializable serializable = extendData.get("courseCatalog_last_study_resource");
        if (serializable != null && serializable instanceof PlatformResource) {
            PlatformResource platformResource = (PlatformResource) serializable;
            if (curId.equals(platformResource.getResourceId())) {
                return;
            }
        }
        PlatformResource platformResource = new PlatformResource();
        platformResource.setOriginalType(mUserResourceRecordVo.getType());
        // Keeps both the raw record type and the form converted by ConvertPlatformUtil.
        platformResource.setType(ConvertPlatformUtil.convertType(mUserResourceRecordVo.getType()));
        platformResource.setResourceId(curId);
        platformResource.setTitle(mUserResourceRecordVo.getName());
        extendData.put("courseCatalog_last_study_resource", platformResource);
    }

    private void hideMain() {
        if (mRlMain != null) {
            mRlMain.setVisibility(View.GONE);
        }
    }

    private void showMain() {
        if (mRlMain != null && !mIsResourceOpen) {
            mRlMain.setVisibility(View.VISIBLE);
        }
    }

    private boolean isShowLearn(PlatformCourseInfo platformCourseInfo) {
        ExtendData exData = platformCourseInfo.getExData();
        int statusCode = platformCourseInfo.getStatusCode();
        boolean isShow = false;
        // status 10: enrolled
        if (statusCode == 10) {
            isShow = true;
        }
        return isShow;
    }

    public void onCourseUpdate(PlatformCourseInfo info) {
        this.platformCourseInfo = info;
        refreshData();
    }

    public void onResourceAction(OnResourceListener.Action action, PlatformResource params) {
        // OPEN always hides the button; CLOSE shows it again only if the last fetch succeeded, and
        // other actions change nothing.
        switch (action) {
            case OPEN:
                mIsResourceOpen = true;
                hideMain();
                break;
            case CLOSE:
                mIsResourceOpen = false;
                if (mCanShow) {
                    showMain();
                }
                break;
            default:
                break;
        }

    }

    private void refreshData() {
        if (mIsAfterCreatd) {
            refreshView();
        }
    }

    public void onCatalogUpdate(PlatformChapterTree catalog) {
        this.mPlatformCatalog = catalog;
        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear unsubscribes pending fetches, so their callbacks do not touch views after
        // destruction.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
}
