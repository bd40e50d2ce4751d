/*
 * Shows the exams of one course for the current user. Pages come from the course exam store's
 * network call and are converted to view models, driven by RefreshAndLoadMoreUtil. Tapping an exam
 * arrives as the "exam_item_clicked" event. The tap is checked against the item's enable flag and
 * the login state, may trigger an automatic enrollment, then launches an exam preparation screen
 * chosen by device type and exam source type. On each resume the fragment registers with
 * MethodBridge, and it reloads when the user id changed or an exam was opened; it unregisters in
 * onDestroyView.
 */
package com.nd.hy.android.course.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.course.intermediary.CourseExamListIntermediay;
import com.nd.hy.android.course.model.CourseExamVM;
import com.nd.hy.android.course.model.converter.CourseExamConverter;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.course.utils.CourseLoginValidateUtil;
import com.nd.hy.android.course.utils.RefreshAndLoadMoreUtil;
import com.nd.hy.android.course.utils.UCManagerUtil;
import com.nd.hy.android.elearning.course.data.model.CourseExam;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.service.store.CourseAccessStore;
import com.nd.hy.android.platform.course.core.service.store.CourseExamStore;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 课程考试Fragment
 */
public class CourseExamFragment extends BaseCourseFragment {

    private static final String COURSE_ID = "course_id";
    private RecyclerView mRvCourseExamList;
    private CourseExamListIntermediay mCourseExamListIntermediay;
    private RefreshAndLoadMoreUtil mRefreshAndLoadMoreUtil;
    private SwipeRefreshLayout mSrlCourseList;
    private NestedScrollView mNsvState;
    private StateViewManager mStateViewManager;
    private RecyclerView.LayoutManager mLayoutManager;

    @Restore(COURSE_ID)
    private String mCourseId;

    /**
     * Set after launching an exam so the next resume reloads the list, then cleared there.
     */
    @Restore
    private boolean isGoExam;

    /**
     * User id of the last load, compared on resume to detect an account switch.
     */
    @Restore
    private String mUserId = null;

    /**
     * Builds the tab descriptor that hosts this fragment, putting the course id under COURSE_ID so
     * the restored field receives it. The tab is not shown automatically and has type 2.
     */
    public static StudyTabItem createTabItem(String courseId) {
        Bundle args = new Bundle();
        args.putSerializable(COURSE_ID, courseId);
        StudyTabItem tab = new StudyTabItem();
        tab.setArguments(args);
        tab.setFragmentClazz(CourseExamFragment.class);
        tab.setTitleResId(R.string.course_str_course_Exam);
        tab.setAutoShow(false);
        tab.setType(2);
        return tab;
    }

    @Override
    protected int getLayoutId() {
        return CourseDeviceModeUtil.isPad() ? R.layout.pad_course_fragment_course_exam_list
                : R.layout.course_fragment_course_exam_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The user id is captured before the first request, so the resume check compares against
        // the user this list was loaded for.
        mUserId = UCManagerUtil.getUserId();
        initView();
        initListener();
        setView();
        // Runs after initView and setView, because request does nothing until the helper exists
        // and the helper needs its refresh and state views wired.
        request();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base tears the view down, so bridge events stop reaching a
        // fragment without views.
        unRegister();
        super.onDestroyView();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        register();
        String changeUserId = UCManagerUtil.getUserId();
        // Reloads when the account changed or an exam was opened. For example, if the list was
        // loaded for user A and B is now logged in, it requests again and stores B.
        if (!changeUserId.equals(mUserId) || isGoExam) {
            mUserId = changeUserId;
            request();
            isGoExam = false;
        }

    }

    /**
     * Exported under a fixed name so other components can trigger a refresh through MethodBridge.
     * The null check makes calls that arrive before initView harmless.
     */
    @ExportMethod(name = "com.nd.hy.android.course.fragment.CourseExamFragment.request")
    public void request() {
        if (mRefreshAndLoadMoreUtil != null) {
            mRefreshAndLoadMoreUtil.requestRefresh();
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        final FragmentActivity context = getActivity();
        mSrlCourseList = findViewCall(R.id.ele_srl_course_list);
        mRvCourseExamList = findViewCall(R.id.ele_rv_course_exam_list);
        mNsvState = findViewCall(R.id.note_state_layout);
        mSrlCourseList.setVisibility(View.VISIBLE);
        mCourseExamListIntermediay = new CourseExamListIntermediay(context);
        // Pages of 20. No local query is supplied (it returns null), so data comes only from the
        // network for the course and the current user. Each response is converted into a list of
        // view models, and that list is used directly as the items, while the total comes from the
        // raw response.
        mRefreshAndLoadMoreUtil = new RefreshAndLoadMoreUtil<CourseExam, List<CourseExamVM>>(context, mRvCourseExamList,
                getLayoutManager(), mCourseExamListIntermediay, 20) {

            @Override
            public List getItems(List<CourseExamVM> courseExamVMs) {
                return courseExamVMs;
            }

            @Override
            public int getTotal(CourseExam courseExamList) {
                return courseExamList.getTotal();
            }

            @Override
            public Observable<CourseExam> getQueyObservable() {
                return null;
            }

            @Override
            public Observable<CourseExam> getRequestObservable(int offset, int limit) {
                return CourseExamStore.get(mCourseId, UCManagerUtil.getUserId()).network(offset, limit);
            }

            @Override
            public List<CourseExamVM> mapObservableT(CourseExam courseExamList) {
                return new CourseExamConverter().convertToList(context, courseExamList);
            }
        };
        FrameLayout frameLayout = findViewCall(R.id.fl_common_state);
        // The state view lives inside the common state frame and is centered. A retry shows
        // loading again and requests the first page.
        mStateViewManager = StateViewManager.in(frameLayout).showModel(StateViewManager.SHOW_MODE_CENTER).retry(
                new RetryListener() {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        request();
                    }
                }).build();
        mStateViewManager.showLoading();
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        if (CourseDeviceModeUtil.isPad()) {
            // Tablets get a two-column grid; other devices get a single-column list.
            return new GridLayoutManager(getContext(), 2);
        }
        return new LinearLayoutManager(getContext());
    }

    private void initListener() {
    }

    private void setView() {
        mSrlCourseList.setColorSchemeResources(R.color.ele_cs_refresh_color_scheme);
        mRefreshAndLoadMoreUtil.setRefreshView(mSrlCourseList);
        // Hands the state manager and the scroll container to the helper, which uses them for the
        // loading, empty and error states.
        mRefreshAndLoadMoreUtil.setCommonStateView(mStateViewManager, mNsvState);
    }

    @ReceiveEvents(name = "exam_item_clicked")
    public void onExamItemClicked(final CourseExamVM courseExamVM) {
        if (courseExamVM == null) {
            return;
        }

        // Analytics is recorded for every non-null tap, before any check decides whether the exam
        // may open.
        CourseCoreAnalyticsUtil.ele2CourseStartExamClick(mCourseId, courseExamVM.id);

        // Disabled items only show a hint: an enroll prompt when the user is not registered,
        // otherwise the item's status text. Enabled items need a logged-in user, and they go
        // through automatic enrollment first when the item asks for it.
        if (courseExamVM.enableClick) {
            if (UCManagerUtil.isUserLogin()) {
                if (courseExamVM.isNeedAutoAccess) {
                    requestAccess(courseExamVM);
                } else {
                    gotoExam(courseExamVM.id, courseExamVM.examSourceType, courseExamVM.businessType);
                }
            } else {
                CourseLoginValidateUtil.showLoginDialog(getActivity().getSupportFragmentManager());
                return;
            }
        } else {
            if (!courseExamVM.isRegist) {
                showMessage(R.string.course_enroll_hint_choice_enroll_new);
            } else {
                showMessage(courseExamVM.status);
            }
            return;
        }
    }

    /**
     * Enrolls the user in the course through the fragment's applyIoSchedulers transformer. On
     * success it refreshes enrollment state and opens the exam; on any error it shows a toast and
     * opens nothing.
     */
    private void requestAccess(final CourseExamVM courseExamVM) {
        Log.d("onExamItemClicked", "自动报名 -->");
        CourseAccessStore.get(mCourseId)
                .network()
                .compose(this.<String>applyIoSchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        MethodBridgeUtil.refreshEnroll();
                        gotoExam(courseExamVM.id, courseExamVM.examSourceType, courseExamVM.businessType);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showMessage(R.string.course_exam_auto_access_error);
                    }
                });
    }

    /**
     * Device type picks the launch path; on tablets businessType is ignored.
     */
    private void gotoExam(String id, int examSourceType, String businessType) {
        if (CourseDeviceModeUtil.isPad()) {
            gotoExamWeb(id, examSourceType);
        } else {
            gotoExamPhone(id, examSourceType, businessType);
        }
    }

    private void gotoExamWeb(String id, int examSourceType) {
        CourseAnalyticsUtil.ele2CourseToexam();
        // Source type 1 uses the web preparation page; any other value uses the online exam
        // preparation.
        if (examSourceType == 1) {
            CmpLaunchUtil.webLaunchOnlineOrOfflineExamPreparation(getActivity(), id);
        } else {
            CmpLaunchUtil.cmpLaunchOnlineExamPreparation(getActivity(), id);
        }
        isGoExam = true;
    }

    private void gotoExamPhone(String id, int examSourceType, String businessType) {
        CourseAnalyticsUtil.ele2CourseToexam();
        // Source type 2 opens the new offline preparation. Type 1 opens offline preparation only
        // when businessType is "offline_exam" and online preparation otherwise. Any other type
        // opens the standard preparation; for example, type 1 with "offline_exam" gives offline
        // preparation.
        if (2 == examSourceType) {
            CmpLaunchUtil.cmpLaunchNewOfflineExamPreparation(getActivity(), id);
        } else if (1 == examSourceType) {
            if ("offline_exam".equals(businessType)) {
                CmpLaunchUtil.cmpLaunchOfflineExamPreparation(getActivity(), id);
            } else {
                CmpLaunchUtil.cmpLaunchOnlineExamPreparation(getActivity(), id);
            }
        } else {
            CmpLaunchUtil.cmpLaunchStandardExamPreparation(getActivity(), id);
        }
        // Flagged after launching so returning to this screen reloads the exam states.
        isGoExam = true;
    }

    /**
     * 注解想要接受指定方法的事件
     */
    private void register() {
        // Called on every resume so that exported methods and received events reach this instance.
        MethodBridge.registerAnnotatedClass(this);
    }

    /**
     * 在不想要接收指定方法的事件时手动注销
     */
    private void unRegister() {
        MethodBridge.unregisterAnnotatedClass(this);
    }
}
