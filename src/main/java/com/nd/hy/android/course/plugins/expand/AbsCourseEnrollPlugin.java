/*
 * Drives the enrollment entry on a course page by reading status codes from the course's extended
 * data. It either shows a built-in enroll button with a state label and a count or time line, or
 * hands the area to an external enroll component placed in a container. onCreated binds views,
 * attaches the click listener and runs a first refresh. onCourseUpdate stores the course info that
 * every later step reads. refreshView fetches the edu-pay flag on an IO scheduler and applies it
 * on the main thread through showEnrollView. Clicks route either to unlock dialogs or to launching
 * enrollment.
 */
package com.nd.hy.android.course.plugins.expand;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.inject.ECourseViewModule;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.ComponentUtil;
import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.course.utils.CourseEnrollUtil;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.course.utils.CourseLoginValidateUtil;
import com.nd.hy.android.course.utils.CourseViewUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.course.widget.dialog.CommonConfirmDlg;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ElePayUtil;
import com.velsavan.android.executor.pool.rx.SchedulerCompat;

import java.util.Date;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

public abstract class AbsCourseEnrollPlugin extends AbsCsPlugin {

    /**
     * Last seen course status code. The value -1 means none has been received yet, so the first
     * update never triggers a catalog refresh.
     */
    private int mCourseStatusCode = -1;

    private RelativeLayout mRlEnroll;

    private TextView mtvEnroll;

    private TextView mtvlastnum;

    /**
     * Set by onCourseUpdate and null until then. The refresh and click paths check it before
     * reading extended data.
     */
    private PlatformCourseInfo platformCourseInfo;

    private FrameLayout mEnrollContainer;// 报名组件容器
    private TextView mTvHint;//添加组件提示

    /**
     * Pay mode in effect when the component was last placed. doEnroll clears the container when
     * this mode changes off pad.
     */
    private boolean isEduPay = false;


    public AbsCourseEnrollPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);

    }

    /**
     * Order matters: views must be bound before setListener attaches to mRlEnroll and before
     * refreshView may touch them.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        initView();
        setListener();
        refreshView();
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        // Resets the static field on the study policy when the app is destroyed.
        ECourseViewModule.ECourseStudyPolicy.mCourseStudyExpanderWeakRef = null;
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
        super.onCourseUpdate(platformCourseInfo);
        this.platformCourseInfo = platformCourseInfo;
        if(platformCourseInfo != null) {
            int statusCode = (Integer) platformCourseInfo.getExData().get("course_status_code");
            // A status change between two updates (for example 0 then 4) refreshes the catalog.
            // The first update, while mCourseStatusCode is still -1, does not.
            if(mCourseStatusCode != -1 && mCourseStatusCode != statusCode) {
                MethodBridgeUtil.refreshCatalog();//刷新目录
            }
            mCourseStatusCode = statusCode;
            // When visible, the full async refresh runs. Otherwise only the base show(true) is
            // called, and the labels keep their previous values.
            if(isVisible()) {
                refreshView();
            } else {
                showEnroll();
            }
        } else {
            // A null course hides the entry, and later clicks and refreshes then do nothing
            // because they check platformCourseInfo.
            hideEnroll();
        }
    }

    private void initView() {
        mRlEnroll = (RelativeLayout) this.findViewById(R.id.ele_rl_course_enroll);
        mtvEnroll = (TextView) this.findViewById(R.id.ele_tv_course_enroll);
        // The remaining-count view is looked up only off pad, so on pad mtvlastnum stays null.
        // That is why every later use is guarded by isPad().
        if(!isPad()) {
            mtvlastnum = (TextView) this.findViewById(R.id.ele_tv_course_last_num);
        }
        mEnrollContainer = (FrameLayout) this.findViewById(R.id.course_enroll_container);
        mTvHint = (TextView) this.findViewById(R.id.tv_hint);
    }

    private void setListener() {
        mRlEnroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickEnroll();
            }
        });
    }

    private void onClickEnroll() {
        // Nothing happens unless login validation passes. With no fragment manager, validation is
        // skipped and treated as passed.
        if(!loginValidate()) {
            return;
        }
        if(platformCourseInfo != null) {
            ExtendData courseInfoExtend = platformCourseInfo.getExData();
            int statusCode = (Integer) courseInfoExtend.get("course_status_code");
            // Status 23 (course unlock) branches on the unlock type. Every other status logs an
            // analytics event and launches the enroll component for the course id.
            switch (statusCode) {
                case 23:
                    int unLockType = (Integer) courseInfoExtend.get("courseinfo_unlocktype");
                    switch (unLockType) {
                        // Type 1 shows the voucher-or-unlock prompt naming the prior course. Type
                        // 2 opens the voucher screen only when all prior courses are passed,
                        // otherwise explains which prior course is missing, and does nothing when
                        // the pass flag is absent. Type 3 opens the voucher screen directly, and
                        // other types do nothing.
                        case 1:
                            String periorTitle = (String) courseInfoExtend.get("courseinfo_perior_course_title");
                            showStockOrUnLockDlg(periorTitle);
                            break;
                        case 2:
                            Object isPassAllObj = courseInfoExtend.get("courseinfo_pass_all_prior_course");
                            if(isPassAllObj != null) {
                                boolean isPassAll = (boolean) isPassAllObj;
                                if(isPassAll) {
                                    showUsableCoinCertificateDialogFragment();
                                } else {
                                    String periorTitle2 = (String) courseInfoExtend.get("courseinfo_perior_course_title");
                                    showUnPassAllDlg(periorTitle2);
                                }
                            }
                            break;
                        case 3:
                            showUsableCoinCertificateDialogFragment();
                            break;
                    }
                    break;
                default:
                    CourseAnalyticsUtil.ele2CourseApply();
                    CmpLaunchUtil.cmpLaunchEnroll(getContext(), platformCourseInfo.getCourseId());
                    break;
            }
        }
    }

    /**
     * 刷新报名入口状态
     */
    private void refreshView() {
        if(platformCourseInfo != null) {
            // isEduPay is deferred onto the IO scheduler and its result is applied on the main
            // thread, because showEnrollView changes views. Any error hides the entry.
            Observable.defer(new Func0<Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call() {
                    return Observable.just(ElePayUtil.isEduPay());
                }
            })
                    .subscribeOn(SchedulerCompat.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean isEduPay) {
                            //课程当前的状态
                            showEnrollView(isEduPay);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            hideEnroll();
                        }
                    });
        }
    }

    private void showEnrollView(boolean isEduPay) {
        ExtendData courseInfoExtend = platformCourseInfo.getExData();
        int statusCode = (Integer) courseInfoExtend.get("course_status_code");
        int registType = (Integer) courseInfoExtend.get("course_regist_type");
        Boolean isAccessed = (Boolean) courseInfoExtend.get("is_accessed");
        // When CourseEnrollUtil decides the external component should own the area, doEnroll
        // places it in non-cadet mode and the built-in button is not used.
        if(CourseEnrollUtil.isShowEnrollContainer(isAccessed, registType, statusCode)) {
            doEnroll(isEduPay, false);
        } else {
            // Built-in button path: the hint and the component container are hidden before the
            // status switch sets the label and enabled state.
            mRlEnroll.setVisibility(View.VISIBLE);
            mTvHint.setVisibility(View.GONE);
            mEnrollContainer.setVisibility(View.GONE);
            // Statuses 5, 7 and 23 keep the button clickable, and status 0 may too depending on
            // the regist type. Only 5 and the enabled regist types show remaining places; 1 and 21
            // show a start time under a disabled button.
            switch (statusCode) {
                case 0:
                    //报名方式
                    refreshRegistStatus(registType);
                    break;
                case 1://尚未开始报名
                    unEnableEnroll(R.string.course_state_will_enroll, courseInfoExtend.get("courseinfo_regist_start_time"));
                    break;
                case 2: // 报名结束
                    unEnableEnroll(R.string.course_finish_enroll);
                    break;
                case 3: // 人数已满
                    unEnableEnroll(R.string.course_number_full);
                    break;
                case 4: // 审核中
                    unEnableEnroll(R.string.course_state_waiting_auditings);
                    break;
                case 5: // 重新报名
                    enableEnroll(R.string.course_state_enroll_again, true);
                    break;
                case 6: // 线下报名中
                    unEnableEnroll(R.string.course_offline_enroll);
                    break;
                case 7: // 未登录
                    enableEnroll(R.string.course_unlogin, false);
                    break;
                case 20: // 参加
                    // Status 20 hides the entry in edu-pay mode and otherwise places the external
                    // component in cadet mode.
                    if(isEduPay) {
                        hideEnroll();
                    } else {
                        doEnroll(isEduPay, true);
                    }
                    break;
                case 21: // 将要开始
                    unEnableEnroll(R.string.course_will_begin, courseInfoExtend.get("courseinfo_course_start_time"));
                    break;
                case 22: // 课程结束
                    unEnableEnroll(R.string.course_course_over);
                    break;
                case 23: // 课程解锁
                    enableEnroll(R.string.course_course_unlock, false);
                    break;
                default: // 其他情况，不显示
                    hideEnroll();
                    break;
            }
        }
    }

    /**
     * 刷新报名状态
     *
     * @param registType 报名方式
     */
    private void refreshRegistStatus(int registType) {
        // Types 2 and 3 enable the button with the remaining-places line. Type 4 disables it with
        // the offline text, and type 1 or any other type hides the entry.
        switch (registType) {
            case 1:
                hideEnroll();
                break;
            case 2:
            case 3:
                // The label depends on whether VR LAN learning is on.
                enableEnroll(CourseLaunchUtil.isVrLanLearn() ? R.string.course_enroll : R.string.course_join_this_course, true);
                break;
            case 4: // 线下报名中
                unEnableEnroll(R.string.course_offline_enroll);
                break;
            default:
                hideEnroll();
                break;
        }
    }

    private void showEnroll() {
        show(true);
    }

    /**
     * Hides both the button layout and, through the base hide(), the whole plugin.
     */
    private void hideEnroll() {
        mRlEnroll.setVisibility(View.GONE);
        hide();
    }

    /**
     * 可以使用报名
     */
    private void enableEnroll(int statusRes, boolean showccessCount) {
        // If the enroll component is not available, only the hint is shown and the button keeps
        // its previous label and enabled state.
        if(!ComponentUtil.isEnrollComponentExist()) {
            mTvHint.setVisibility(View.VISIBLE);
        } else {
            mTvHint.setVisibility(View.GONE);
            mRlEnroll.setEnabled(true);
            mtvEnroll.setText(statusRes);
            if(!isPad()) {
                if(platformCourseInfo != null && showccessCount) {
                    ExtendData courseInfoExtend = platformCourseInfo.getExData();
                    int limitAccessCount = (Integer) courseInfoExtend.get("limit_access_count");
                    // A zero limit hides the count line. Otherwise the remaining places are limit
                    // minus registered, so a limit of 50 with 38 registered shows 12.
                    if(limitAccessCount == 0) {
                        mtvlastnum.setVisibility(View.GONE);
                    } else {
                        mtvlastnum.setVisibility(View.VISIBLE);
                        int registNum = (Integer) courseInfoExtend.get("regist_num");
                        mtvlastnum.setText(StringUtil.getAppContextString(R.string.course_enroll_last_num, limitAccessCount - registNum));
                    }
                } else {
                    mtvlastnum.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * 不可以使用报名
     */
    private void unEnableEnroll(int statusRes) {
        mRlEnroll.setEnabled(false);
        mtvEnroll.setText(statusRes);
        // The remaining-count view only exists off pad.
        if(!isPad()) {
            mtvlastnum.setVisibility(View.GONE);
        }
    }

    /**
     * 不可以使用报名
     */
    private void unEnableEnroll(int statusRes, Object time) {
        mRlEnroll.setEnabled(false);
        mtvEnroll.setText(statusRes);
        // On pad there is no count or time line to fill, so only the label and the disabled state
        // are set.
        if(isPad()) {
            return;
        }
        // The time is read as an ISO string from extended data, parsed and reformatted for
        // display. A missing time hides the line.
        if(time != null) {
            mtvlastnum.setVisibility(View.VISIBLE);
            String timeStr = (String) time;
            Date timeDate = TimeUtil.isoToDate(timeStr);
            mtvlastnum.setText(StringUtil.getAppContextString(R.string.course_enroll_time, TimeUtil.getDateStr(timeDate)));
        } else {
            mtvlastnum.setVisibility(View.GONE);
        }
    }

    private boolean loginValidate() {
        FragmentManager fragmentManager = getFragmentManager();
        return fragmentManager == null ? true : CourseLoginValidateUtil.loginValidate(fragmentManager);
    }

    /**
     * 显示使用课程券或解锁提示框
     *
     * @param periorTitle
     */
    private void showStockOrUnLockDlg(final String periorTitle) {
        FragmentManager fragmentManager = getFragmentManager();
        if(fragmentManager != null) {
            // The dialog is built lazily through safeShowDialogFragment under a fixed tag. Nothing
            // is shown when there is no fragment manager.
            CourseViewUtil.safeShowDialogFragment(fragmentManager, new CourseViewUtil.IDialogBuilder<CommonConfirmDlg>() {
                @Override
                public CommonConfirmDlg build() {
                    return getStockOrUnLockDlg(periorTitle);
                }
            }, "stockOrUnLockDlg");
        }
    }

    /**
     * 显示未通过全部前置课程提示框
     *
     * @param periorTitle
     */
    private void showUnPassAllDlg(final String periorTitle) {
        FragmentManager fragmentManager = getFragmentManager();
        if(fragmentManager != null) {
            CourseViewUtil.safeShowDialogFragment(fragmentManager, new CourseViewUtil.IDialogBuilder<CommonConfirmDlg>() {
                @Override
                public CommonConfirmDlg build() {
                    return getUnPassAllDlg(periorTitle);
                }
            }, "unPassAllDlg");
        }
    }

    /**
     * 未通过全部前置课程提示框
     *
     * @param periorTitle
     * @return
     */
    private CommonConfirmDlg getUnPassAllDlg(final String periorTitle) {
        // Single-button notice whose button only dismisses it. It names the prior course that has
        // not been passed.
        final CommonConfirmDlg unPassAllDlg = new CommonConfirmDlg();
        unPassAllDlg.setTitle(R.string.ele_cs_alert);
        unPassAllDlg.setContent(AppContextUtil.getString(R.string.course_stock_and_unlock_content, periorTitle));
        unPassAllDlg.setSingleBtn(R.string.course_i_known_btn);
        unPassAllDlg.setShowSingleBtn(true);
        unPassAllDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {
                unPassAllDlg.dismiss();
            }

            @Override
            public void OnLeftClickListener() {

            }

            @Override
            public void OnRightClickListener() {

            }
        });
        return unPassAllDlg;
    }

    /**
     * 使用课程券或解锁提示框
     *
     * @param periorTitle
     * @return
     */
    private CommonConfirmDlg getStockOrUnLockDlg(final String periorTitle) {
        // Two-button prompt: the left button dismisses it and opens the voucher screen, and the
        // right button only dismisses it.
        final CommonConfirmDlg stockOrUnLockDlg = new CommonConfirmDlg();
        stockOrUnLockDlg.setTitle(R.string.ele_cs_alert);
        stockOrUnLockDlg.setContent(AppContextUtil.getString(R.string.course_stock_or_unlock_content,
                periorTitle));
        stockOrUnLockDlg.setLeftBtn(R.string.course_use_stock_btn);
        stockOrUnLockDlg.setRightBtn(R.string.course_i_known_btn);
        stockOrUnLockDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {
            }

            @Override
            public void OnLeftClickListener() {
                stockOrUnLockDlg.dismiss();
                showUsableCoinCertificateDialogFragment();
            }

            @Override
            public void OnRightClickListener() {
                stockOrUnLockDlg.dismiss();
            }
        });
        return stockOrUnLockDlg;
    }

    /**
     * 打开课程券界面
     */
    private void showUsableCoinCertificateDialogFragment() {
        // Opens the voucher screen with object type "course", keyed by getObjectId and titled with
        // the course title.
        if(platformCourseInfo != null) {
            Context context = getContext();
            Object customIdObj = platformCourseInfo.getExData().get("courseinfo_custom_id");
            String courseId = platformCourseInfo.getCourseId();
            CmpLaunchUtil.cmpLaunchCoinCertificate(context, getObjectId
                    (customIdObj, courseId), "course", platformCourseInfo.getTitle());
        }
    }

    /**
     * Prefixes the course id with the custom id when that is present and non-empty, so "c1" and
     * "42" give "c1_42". A null or empty custom id returns the course id unchanged.
     */
    private String getObjectId(Object customIdObj, String courseId) {
        if(customIdObj != null) {
            String customId = (String) customIdObj;
            if(!StringUtil.isEmpty(customId)) {
                courseId = customId + "_" + courseId;
            }
        }
        return courseId;
    }

    /**
     * 做课程报名操作
     *
     * @param isEduPay
     * @param isCadet
     */
    private void doEnroll(boolean isEduPay, boolean isCadet) {
        // Whenever this path runs, the component container replaces the built-in button.
        mRlEnroll.setVisibility(View.GONE);
        mEnrollContainer.setVisibility(View.VISIBLE);

        // When the pay mode flips off pad, the old component is removed so the container is empty
        // and gets refilled in the matching form below.
        if(isEduPay != this.isEduPay && !CourseDeviceModeUtil.isPad()) {
            this.isEduPay = isEduPay;
            mEnrollContainer.removeAllViews();
        }
        if(ComponentUtil.isEnrollComponentExist()) {
            // An empty container gets a fresh component, keyed by this plugin's hashCode and
            // targeting course_enroll_container. Off pad in edu-pay mode that is the whole enroll
            // form, otherwise a simple button. Placement needs a FragmentActivity context. A
            // filled container is only asked to refresh.
            if(mEnrollContainer.getChildCount() == 0 || getContext() == null) {
                Context context = getContext();
                if(context instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) context;
                    if(isEduPay && !CourseDeviceModeUtil.isPad()) {
                        CmpLaunchUtil.triggerWholeEnroll(fragmentActivity, platformCourseInfo.getCourseId(), hashCode(), R.id.course_enroll_container);
                    } else {
                        CmpLaunchUtil.triggerEnrollSimpleBtn(fragmentActivity, platformCourseInfo.getCourseId(), hashCode(), R.id.course_enroll_container, isCadet);
                    }
                }
            } else {
                CmpLaunchUtil.triggerRefreshEnroll(getContext(), platformCourseInfo.getCourseId(), hashCode(), isCadet);
            }
            mTvHint.setVisibility(View.GONE);
        } else {
            mTvHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Subclasses return true for the pad layout, where mtvlastnum is never looked up and every
     * count or time line update is skipped.
     */
    protected boolean isPad() {
        return false;
    }
}
