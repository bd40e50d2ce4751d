/*
 * Shows a one-tap join button for a course whose id is passed in the fragment arguments. Tapping
 * the root layout while a user is logged in swaps the label for a spinner, records an analytics
 * event and sends a batch request for the current user to the course store. On success it calls
 * MethodBridgeUtil.refreshEnroll and the button stays in its loading state. On failure it shows an
 * error toast and brings back the tappable label. onFirstCreate must bind the three views before
 * join or showLoading can run.
 */
package com.nd.hy.android.lesson.core.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.data.model.BatchResultVoBusinessCourseUserVo;
import com.nd.hy.android.lesson.data.store.BatchResultVoBusinessCourseUserVoStore;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class JoinBtnFragment extends BaseCourseFragment {

    private static final String COURSE_ID = "courseId";
    /**
     * Uses the same key that getInstance writes into the arguments Bundle.
     */
    @Restore(COURSE_ID)
    private String mCourseId;

    private RelativeLayout mRlRoot;
    private TextView mTvContent;
    private ProgressBar mPbLoading;

    public JoinBtnFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 创建JoinBtnFragment对象
     *
     * @param courseId 课程ID
     * @return JoinBtnFragment对象
     */
    public static JoinBtnFragment getInstance(String courseId) {
        JoinBtnFragment joinBtnFragment = new JoinBtnFragment();

        // The id travels in the arguments rather than through a constructor because Android
        // re-creates fragments through the no-argument constructor.
        Bundle bundle = new Bundle();
        bundle.putString(COURSE_ID, courseId);
        joinBtnFragment.setArguments(bundle);
        return joinBtnFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_join_btn;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        // All three views must be bound here before any click, because showLoading dereferences
        // every one of them.
        mRlRoot = findViewCall(R.id.rl_root);
        mRlRoot.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                join();
            }
        });
        mTvContent = findViewCall(R.id.tv_content);
        mPbLoading = findViewCall(R.id.pb_loading);

        // Starts idle: the label is visible, the spinner is gone and the root is clickable.
        showLoading(false);
    }

    private void join() {
        // When no user is logged in the click does nothing and shows no feedback.
        if (UCManagerUtil.isUserLogin()) {
            // Disabling the root while the request is in flight stops repeated taps from sending
            // duplicate join requests.
            showLoading(true);

            CourseAnalyticsUtil.ele2CourseApply();

            String userId = UCManagerUtil.getUserId();
            // The list holds only the current user, whose id is also passed on its own.
            ArrayList<String> userIds = new ArrayList<>();
            userIds.add(userId);

            // The request runs on the IO scheduler and delivers on the main thread, so both
            // callbacks can touch views.
            BatchResultVoBusinessCourseUserVoStore.get(mCourseId, userId, userIds)
                    .network()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<BatchResultVoBusinessCourseUserVo>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(List<BatchResultVoBusinessCourseUserVo> s) {
                            // Nothing here calls showLoading(false), so after success the button
                            // stays disabled with the spinner showing.
                            MethodBridgeUtil.refreshEnroll();
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Throwable throwable) {
                            ErrorHandlerUtil.showErrorToast(throwable);

                            // Re-enables the button so the user can retry after the failure toast.
                            showLoading(false);
                        }
                    });
        }
    }

    /**
     * Toggles between the spinner with a disabled root and the label with an enabled root.
     */
    private void showLoading(boolean isShow) {
        if (isShow) {
            mPbLoading.setVisibility(View.VISIBLE);
            mTvContent.setVisibility(View.GONE);
            mRlRoot.setEnabled(false);
        } else {
            mPbLoading.setVisibility(View.GONE);
            mTvContent.setVisibility(View.VISIBLE);
            mRlRoot.setEnabled(true);
        }
    }
}
