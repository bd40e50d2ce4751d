/*
 * Decides whether a course resource may be opened or downloaded, and starts enrollment where the
 * course's state calls for it. Course state is read from the ExtendData keys of PlatformCourseInfo
 * (is_accessed, course_status_code, course_regist_type, unlock type, prior-course flag and title).
 * getUnLearnTip turns that state into either a blocking message or null. openResourceIfCan uses
 * the result to post an open event, show a login dialog, trigger a before-action event, or enroll
 * over the network and then re-check. Network calls run on the io scheduler, and their results are
 * handled on the Android main thread.
 */
package com.nd.hy.android.course.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.course.widget.dialog.CommonConfirmDlg;
import com.nd.hy.android.elearning.course.data.model.UsableCoinCertificateStatus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceStatus;
import com.nd.hy.android.platform.course.core.service.store.CourseAccessStore;
import com.nd.hy.android.platform.course.core.service.store.CourseUsableCoinQueryStore;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.jetbrains.annotations.Nullable;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CourseEnrollUtil {
    public CourseEnrollUtil() {
    }

    /**
     * True only when isAccessed is non-null and false, registType is neither 1 nor 4, and the
     * status is not 23. Examples: (false, 2, 0) gives true; (null, 2, 0) and (false, 1, 0) give
     * false.
     */
    public static boolean isShowEnrollContainer(Boolean isAccessed, int registType, int statusCode) {
        return isAccessed != null && !isAccessed && registType != 1 && registType != 4 && statusCode != 23;
    }

    /**
     * With auto-enroll on, a non-accessed course of regist type 1 fires requestEnroll, which runs
     * asynchronously and is not awaited. The tip is then computed from the same pre-enrollment
     * values, so it does not reflect the enrollment just started.
     */
    public static String getUnLearnTip(String courseId, Boolean isAccessed, int registType, int courseStatus,
                                       String periorCourseTitle, int unLockType, Object isPassAllPriorCourseObj,
                                       boolean isNeedAutoEnroll) {
        if (isNeedAutoEnroll) {
            if (isAccessed != null && !isAccessed) {
                if (1 == registType) {
                    requestEnroll(courseId);
                }
            }
        }

        return getUnLearnTip(isAccessed,
                registType,
                courseStatus,
                periorCourseTitle,
                unLockType,
                isPassAllPriorCourseObj);
    }

    /**
     * When the enroll container is hidden, statuses 0 and 20 return null; every other case yields
     * a string. Status 22 yields course_course_over, status 23 depends on unLockType, and all else
     * yields the enroll hint. Example: isAccessed=false, registType=2, status=0 shows the
     * container, skips the early return and gives the enroll hint.
     */
    @Nullable
    private static String getUnLearnTip(Boolean isAccessed,
                                        int registType,
                                        int courseStatus,
                                        String periorCourseTitle,
                                        int unLockType,
                                        Object isPassAllPriorCourseObj) {
        String unLearnTip;
        boolean isShowEnrollContainer = isShowEnrollContainer(isAccessed, registType, courseStatus);
        if (!isShowEnrollContainer) {
            switch (courseStatus) {
                case 0:
                case 20:
                    return null;
                default:
                    break;
            }
        }
        // The context is used only to resolve string resources.
        Context context = AppContextUtil.getContext();
        if (courseStatus == 22) {
            unLearnTip = context.getString(R.string.course_course_over);
        } else if (courseStatus == 23) {
            //锁定
            switch (unLockType) {
                case 1:
                    unLearnTip = context.getString(R.string.course_stock_or_unlock_content, periorCourseTitle);
                    break;
                case 2:
                    // A non-null flag must be a Boolean, or the cast throws. A missing flag falls
                    // through to the generic unlock tip.
                    if (isPassAllPriorCourseObj != null) {
                        boolean isPassAllPriorCourse = (Boolean) isPassAllPriorCourseObj;
                        if (!isPassAllPriorCourse) {
                            //没有通过全部前置课程
                            unLearnTip = context.getString(R.string.course_stock_and_unlock_content, periorCourseTitle);
                            // The break sits inside the not-passed branch. When all prior courses
                            // are passed, control falls through to default and shows
                            // course_course_unlock_tip.
                            break;
                        }
                    }
                default:
                    unLearnTip = context.getString(R.string.course_course_unlock_tip);
                    break;
            }
        } else {
            unLearnTip = context.getString(R.string.course_enroll_hint_choice_enroll_new);
        }

        return unLearnTip;
    }

    /**
     * 打开资源，不满足学习条件时给出提示
     */
    public static void openResourceIfCan(final Context context,
                                         final PlatformCourseInfo courseInfo,
                                         final PlatformResource resource) {
        // A null argument returns silently, with no toast or dialog.
        if (context == null || courseInfo == null || resource == null) {
            return;
        }

        // The status, regist-type and unlock-type keys must be present, since unboxing a missing
        // Integer throws NullPointerException. is_accessed may be null, and each later check tests
        // it for null.
        ExtendData courseInfoExtend = courseInfo.getExData();
        final Boolean isAccessed = (Boolean) courseInfoExtend.get("is_accessed");
        final int unLockType = (int) (Integer) courseInfoExtend.get("courseinfo_unlocktype");
        final Object isPassAllPriorCourseObj = courseInfoExtend.get("courseinfo_pass_all_prior_course");
        final String periorCourseTitle = (String) courseInfoExtend.get("courseinfo_perior_course_title");
        final int courseStatus = (int) (Integer) courseInfoExtend.get("course_status_code");
        final int registType = (int) (Integer) courseInfoExtend.get("course_regist_type");

        // When experience is allowed and the resource is not locked, the resource opens on this
        // path without any login or access check.
        boolean isCanExperience = ExperienceUtil.isCanExperience(resource, courseInfo);
        // Enrollment is fired only for regist type 1 outside status 23. requestEnroll itself does
        // nothing when no user is logged in.
        if (isCanExperience && resource.getStatus() != ResourceStatus.LOCK) {
            //允许体验并且没有被锁
            if (courseStatus != 23
                    && registType == 1) {
                //打开课件时触发报名
                requestEnroll(courseInfo.getCourseId());
            }
            // The preview analytics are recorded before the open event is posted.
            buryingPoint(courseInfo.getCourseId(), resource.getResourceId(), courseStatus, registType);
            // This method only posts the resource under this event name; opening it is up to
            // whichever subscriber listens for that name.
            EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResource", resource);
        } else {
            //未登录时提示登录
            if (!UCManagerUtil.isUserLogin()) {
                // Only a FragmentActivity can host the login dialog; any other context gets no
                // prompt at all.
                if (context instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) context;
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        CourseLoginValidateUtil.showLoginDialog(fragmentManager);
                    }
                }
            } else {
                // A pending before-action, with both source and id non-empty, takes precedence
                // over every course-state check. The event is triggered and the resource is not
                // opened here.
                String beforeActionSource = CourseLaunchUtil.getBeforeActionSource();
                String beforeActionId = CourseLaunchUtil.getBeforeActionId();
                if (!StringUtil.isEmpty(beforeActionSource) && !StringUtil.isEmpty(beforeActionId)) {
                    MapScriptable param = new MapScriptable();
                    param.put("before_action_source", beforeActionSource);
                    param.put("before_action_id", beforeActionId);
                    AppFactory.instance().getIApfEvent().triggerEvent(context, "before_action_event", param);
                } else if (isAccessed != null && isAccessed && courseStatus == 20) {
                    // When the course is accessed and has status 20, only the resource's lock
                    // state decides between the toast and opening.
                    if (checkLock(resource)) {
                        ToastUtil.showShort(R.string.course_catalog_unlock_tip);
                    } else {
                        EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResource", resource);
                    }
                } else if (isAccessed != null && !isAccessed && courseStatus == 0 && 1 == registType) {
                    // Runs the same access request as requestEnroll, but adds a success handler
                    // that re-checks and opens the resource.
                    CourseAnalyticsUtil.ele2CourseApply();
                    CourseAccessStore.get(courseInfo.getCourseId())
                            .network()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String courseId) {
                                    // The enroll data refresh is requested before the tip is
                                    // computed; the tip does not depend on its outcome.
                                    MethodBridgeUtil.refreshEnroll();

                                    // Uses the values captured before the request. With
                                    // isAccessed=false and registType=1 the container is hidden,
                                    // so status 0 returns null and the resource opens unless it is
                                    // locked.
                                    String unLearnTip = getUnLearnTip(
                                            isAccessed,
                                            registType,
                                            courseStatus,
                                            periorCourseTitle,
                                            unLockType,
                                            isPassAllPriorCourseObj);
                                    if (TextUtils.isEmpty(unLearnTip)) {
                                        if (checkLock(resource)) {
                                            ToastUtil.showShort(R.string.course_catalog_unlock_tip);
                                        } else {
                                            EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResource", resource);
                                        }
                                    } else {
                                        ToastUtil.showShort(unLearnTip);
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // On a request failure only the throwable's message is shown,
                                    // and the resource is not opened.
                                    ToastUtil.showShort(throwable.getMessage());
                                }
                            });
                } else {
                    // Every other combination shows the blocking tip; with no tip the resource is
                    // opened unless it is locked.
                    String unLearnTip = getUnLearnTip(
                            isAccessed,
                            registType,
                            courseStatus,
                            periorCourseTitle,
                            unLockType,
                            isPassAllPriorCourseObj);
                    // Example: isAccessed=null with status 0 reaches this branch, because both
                    // earlier branches require a non-null isAccessed. The container is hidden, so
                    // the tip is null and the resource opens. Status 22 instead toasts
                    // course_course_over.
                    if (TextUtils.isEmpty(unLearnTip)) {
                        if (checkLock(resource)) {
                            ToastUtil.showShort(R.string.course_catalog_unlock_tip);
                        } else {
                            EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResource", resource);
                        }
                    } else {
                        ToastUtil.showShort(unLearnTip);
                    }
                }
            }
        }
    }


    /**
     * 检查资源是否被锁定
     */
    private static boolean checkLock(PlatformResource platformResource) {
        // Only the LOCK status counts as locked.
        return platformResource.getStatus() == ResourceStatus.LOCK;
    }

    /**
     * 查询货币证书
     */
    private static void requestUsableCoin(final Context context, final PlatformCourseInfo platformCourseInfo, final String chapter, final String chapterTitle) {
        // The dialog appears only when a non-null status reports a usable coin certificate; a
        // false or null result does nothing, and errors are toasted.
        CourseUsableCoinQueryStore.get(platformCourseInfo.getCourseId(), chapter)
                .network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UsableCoinCertificateStatus>() {
                    @Override
                    public void call(UsableCoinCertificateStatus usableCoinCertificateStatus) {
                        if (usableCoinCertificateStatus != null) {
                            boolean hasUsableCoinCert = usableCoinCertificateStatus.isHasUsableCoinCert();
                            if (hasUsableCoinCert) {
                                showStockDlg(context, platformCourseInfo, chapter, chapterTitle);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort(throwable.getMessage());
                    }
                });
    }

    /**
     * 解锁/购买框
     */
    private static void showStockDlg(final Context context, final PlatformCourseInfo platformCourseInfo, final String chapter, final String chapterTitle) {
        // Without a FragmentActivity context or a fragment manager, no dialog is shown.
        if (context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();

            if (fragmentManager != null) {
                // The dialog is built through the builder callback and shown under the tag
                // "showStockDlg".
                CourseViewUtil.safeShowDialogFragment(fragmentManager, new CourseViewUtil.IDialogBuilder<CommonConfirmDlg>() {
                    @Override
                    public CommonConfirmDlg build() {
                        return getStockDlg(context, platformCourseInfo, chapter, chapterTitle);
                    }
                }, "showStockDlg");
            }
        }
    }

    /**
     * The left button dismisses the dialog and opens the certificate page for the chapter. The
     * right button only dismisses, and a single click does nothing.
     */
    private static CommonConfirmDlg getStockDlg(final Context context, final PlatformCourseInfo platformCourseInfo, final String chapter, final String chapterTitle) {
        final CommonConfirmDlg justStockDlg = new CommonConfirmDlg();
        justStockDlg.setTitle(R.string.ele_cs_alert);
        justStockDlg.setContent(R.string.ele_cs_course_unlock_type_4);
        justStockDlg.setLeftBtn(R.string.course_use_stock_btn);
        justStockDlg.setRightBtn(R.string.course_i_known_btn);
        justStockDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {

            }

            @Override
            public void OnLeftClickListener() {
                justStockDlg.dismiss();
                showUsableCoinCertificateDialogFragment(context, platformCourseInfo, chapter, chapterTitle);
            }

            @Override
            public void OnRightClickListener() {
                justStockDlg.dismiss();
            }
        });
        return justStockDlg;
    }

    /**
     * 打开购买货币证书页面
     */
    private static void showUsableCoinCertificateDialogFragment(Context context, PlatformCourseInfo platformCourseInfo, String chapter, String chapterTitle) {
        // With null course info nothing happens. The page is opened for the combined object id
        // with type "chapter".
        if (platformCourseInfo != null) {
            Object customIdObj = platformCourseInfo.getExData().get("courseinfo_custom_id");
            String objectId = platformCourseInfo.getCourseId();
            objectId = getObjectId(customIdObj, objectId, chapter);

            CmpLaunchUtil.cmpLaunchCoinCertificate(context, objectId, "chapter", chapterTitle);
        }
    }

    /**
     * Custom id "c1", course "42" and chapter "3" give "c1_42_3"; a null or empty custom id gives
     * "42_3". A non-null customIdObj must be a String.
     */
    private static String getObjectId(Object customIdObj, String objectId, String chapter) {
        if (customIdObj != null) {
            String customId = (String) customIdObj;
            if (!StringUtil.isEmpty(customId)) {
                return customId + "_" + objectId + "_" + chapter;
            }
        }
        return objectId + "_" + chapter;
    }

    /**
     * <h3>打开资源时打点</h3>
     */
    private static void buryingPoint(String courseId, String resourceId, int courseStatus, int regType) {
        // The preview event is skipped only when the status is 23, the regist type is not 1 and a
        // user is logged in. Example: status 23, regist type 2, logged out still logs the event.
        if (courseStatus != 23
                || regType == 1
                || !UCManagerUtil.isUserLogin())
        {
            CourseAnalyticsUtil.ele2CoursePreview(resourceId, courseId);
        }
    }

    /**
     * 报名请求，并刷新报名数据
     */
    public static void requestEnroll(String courseId) {
        // Returns at once and does nothing without a logged-in user. The result string is ignored:
        // success refreshes enroll data, and failure refreshes course info instead.
        if (UCManagerUtil.isUserLogin()) {
            CourseAnalyticsUtil.ele2CourseApply();
            CourseAccessStore.get(courseId)
                    .network()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String result) {
                            MethodBridgeUtil.refreshEnroll();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            MethodBridgeUtil.refreshCourseInfo();
                        }
                    });
        }
    }

    /**
     * True only for non-null course info whose downloadable flag is true and whose tip is null.
     * Example: accessed, status 20, downloadable gives true.
     */
    public static boolean isCanDownload(PlatformCourseInfo platformCourseInfo) {
        boolean isCanDownloadFlag = false;

        if (platformCourseInfo != null) {
            ExtendData courseInfoExtend = platformCourseInfo.getExData();
            int courseStatus = (int) (Integer) courseInfoExtend.get("course_status_code");
            int registType = (int) (Integer) courseInfoExtend.get("course_regist_type");
            Boolean isAccessed = (Boolean) courseInfoExtend.get("is_accessed");
            int unLockType = (int) (Integer) courseInfoExtend.get("courseinfo_unlocktype");
            Object isPassAllPriorCourseObj = courseInfoExtend.get("courseinfo_pass_all_prior_course");
            String periorCourseTitle = (String) courseInfoExtend.get("courseinfo_perior_course_title");
            // Every key read here must be present, because each unboxing cast throws on a missing
            // value.
            boolean downloadable = (boolean) (Boolean) courseInfoExtend.get("courseInfo_resource_downloadable");

            String courseId = platformCourseInfo.getCourseId();
            // Auto-enroll is passed as false, so checking downloadability never starts an
            // enrollment request.
            String unLearnTip = getUnLearnTip(courseId,
                    isAccessed,
                    registType,
                    courseStatus,
                    periorCourseTitle,
                    unLockType,
                    isPassAllPriorCourseObj,
                    false);
            if (downloadable && unLearnTip == null) {
                isCanDownloadFlag = true;
            }
        }

        return isCanDownloadFlag;
    }

}
