/*
 * Fills a pad course-info header with the title, the total study hours with a grey unit, download
 * and calendar buttons, and an embedded price fragment. onCreated finds the views and binds the
 * button clicks. onCourseUpdate then stores the course and refreshes the text, button visibility,
 * cached price and price view from the course's extended data, and onCatalogUpdate stores the
 * catalog that the download panel needs. The calendar dialog is built from fields filled by
 * onCourseUpdate and the price callback. The download panel opens only after login and enrollment
 * checks, and only once both course and catalog are present.
 */
package com.nd.hy.android.course.plugins.expand.pad;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.plugins.ECourseDownloadPolicy;
import com.nd.hy.android.course.utils.CourseEnrollUtil;
import com.nd.hy.android.course.utils.CourseLoginValidateUtil;
import com.nd.hy.android.course.utils.CoursePayUtil;
import com.nd.hy.android.elearning.course.data.utils.CourseCommonUtil;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.fragment.CalendarFragment;
import com.nd.hy.android.platform.course.core.fragment.SlideRightDownloadFragment;
import com.nd.hy.android.platform.course.core.model.CalendarData;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PriceItem;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.CalendarUtil;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.hy.ele.common.widget.util.ShowFragmentUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Map;

public class PadCourseInfoPlugin extends AbsCsPlugin {

    // 课程信息View
    private TextView              tvTitle;
    private TextView              tvHours;
    private ImageButton           ibDownload;
    private ImageButton           ibCalendar;

    /**
     * Set on each onCourseUpdate; read by the click handlers and by both price lookups.
     */
    private PlatformCourseInfo    platformCourseInfo;
    /**
     * Set by onCatalogUpdate; the download panel does not open while it is null.
     */
    private PlatformCatalog       platformCatalog;
    /**
     * Non-null once the pay callback has attached a price fragment; later course updates then send
     * a refresh event instead of requesting another view.
     */
    private Fragment              priceFragment;
    /**
     * Filled asynchronously by getPrice; while it is null, the calendar dialog leaves price and
     * unit unset.
     */
    private PriceItem             priceItem;
    /**
     * Kept with hoursUnit so the calendar dialog shows the same hours as the header.
     */
    private String                courseHours;
    private String                hoursUnit;

    public PadCourseInfoPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();

        // Views must be found first, since bindListeners sets click listeners on the two buttons.
        findViews();
        bindListeners();
    }

    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvHours = (TextView) findViewById(R.id.tv_hours);
        ibDownload = (ImageButton) findViewById(R.id.ib_download);
        ibCalendar = (ImageButton) findViewById(R.id.ib_calendar);
    }

    @Override
    public void onCourseUpdate(PlatformCourseInfo platformResource) {
        super.onCourseUpdate(platformResource);

        // Stored before getPrice and getPriceView, which both read platformCourseInfo.
        platformCourseInfo = platformResource;
        ExtendData extendData = platformResource.getExData();

        // 标题
        tvTitle.setText(platformResource.getTitle());
        // 查询price
        getPrice();
        // 价格视图
        getPriceView();
        // 学习时长
        courseHours = extendData.get("courseInfo_total_period").toString();
        hoursUnit = AppContextUtils.getContext().getString(R.string.course_train_course_unit);
        // Number and unit swap places for right-to-left layouts, and the span below colours only
        // the unit. Example: hours "12" and a three-character unit give a six-character string,
        // with the span at [3, 6) left-to-right or [0, 3) right-to-left.
        String hoursStr = "";
        if (RtlUtil.isRtl()) {
            hoursStr = hoursUnit + " " + courseHours;
        } else {
            hoursStr = courseHours + " " + hoursUnit;
        }
        SpannableString ss = new SpannableString(hoursStr);
        if (RtlUtil.isRtl()) {
            ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.e_course_color_999999)), 0, hoursUnit.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            ss.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.e_course_color_999999)), hoursStr.length() - hoursUnit.length(), hoursStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvHours.setText(ss);

        // 下载
        boolean isShowDownload = (boolean) extendData.get("courseInfo_resource_downloadable");
        // The flag above is cast straight from the extended data's Object value, so
        // courseInfo_resource_downloadable must hold a Boolean.
        ibDownload.setVisibility(isShowDownload ? View.VISIBLE : View.GONE);

         // 日历
        Map<String, Map> biz_view_config = (Map<String, Map>) extendData.get("biz_view_config");
        // BizViewUtil decides from the biz_view_config map whether the calendar button is shown.
        boolean isShowCalendar = BizViewUtil.calendarEnabled(biz_view_config);
        ibCalendar.setVisibility(isShowCalendar ? View.VISIBLE : View.GONE);
    }

    /*
     * 绑定事件处理函数
     */
    private void bindListeners() {

        ibCalendar.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The builder reads fields when build runs, so the dialog gets whatever course,
                // price and hours the latest updates left; the tag names the fragment for the
                // fragment manager.
                ShowFragmentUtil.safeShowDialogFragment(getFragmentManager(), new ShowFragmentUtil.IDialogBuilder<DialogFragment>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public DialogFragment build() {

                        CalendarData calendarData = new CalendarData();
                        calendarData.courseId = platformCourseInfo.getCourseId();
                        calendarData.courseName = platformCourseInfo.getTitle();
                        calendarData.courseBGUrl = platformCourseInfo.getImageUrl();
                        // The price callback may not have returned yet; in that case the calendar
                        // gets no price or unit.
                        if (priceItem != null) {
                            calendarData.coursePrice = priceItem.price;
                            calendarData.priceUnit = priceItem.unit;
                        }
                        calendarData.courseHours = courseHours;
                        calendarData.hoursUnit = hoursUnit;
                        // The course CMP and web URLs are both derived from the course id alone.
                        calendarData.courseCmp = CourseCommonUtil.getCourseCmpUrl(calendarData.courseId);
                        calendarData.courseWebUrl = CourseCommonUtil.getCourseWebUrl(calendarData.courseId);
                        return CalendarFragment.newInstance(calendarData);
                    }
                }, "CalendarFragment");
            }
        });

        ibDownload.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                checkDownloadActivity();
            }
        });

    }
    /**
     * 检测下载面板
     */
    private void checkDownloadActivity() {
        // 登录检测
        if (loginValidate() && null != platformCourseInfo && platformCatalog != null) {
            // 是否报名，是否有下载权限
            if (isOpenDownload(platformCourseInfo)) {
                // Reached only when login passes first, so a logged-out user never sees an
                // enrollment tip; both course and catalog must also have arrived, and
                // isOpenDownload must find no tip.
                ShowFragmentUtil.safeShowDialogFragment(getFragmentManager(), new ShowFragmentUtil.IDialogBuilder<DialogFragment>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public DialogFragment build() {

                        // A fresh ECourseDownloadPolicy is created on each show, with the catalog
                        // visibility flag taken from MethodBridgeUtil.
                        return SlideRightDownloadFragment.newInstance(platformCourseInfo, platformCatalog, MethodBridgeUtil.getCatalogVisibleFlag(), new ECourseDownloadPolicy());
                    }
                }, "SlideRightDownloadFragment");
            }
        }
    }

    /**
     * 是否有下载权限
     */
    private boolean isOpenDownload(PlatformCourseInfo platformCourseInfo) {

        // Reads enrollment state from extended data; the int casts unbox, so these keys must hold
        // numbers.
        ExtendData courseInfoExtend = platformCourseInfo.getExData();
        int statusCode = (int) courseInfoExtend.get("course_status_code");
        int registType = (int) courseInfoExtend.get("course_regist_type");
        Boolean isAccessed = (Boolean) courseInfoExtend.get("is_accessed");
        int unLockType = (int) courseInfoExtend.get("courseinfo_unlocktype");
        Object passAllObj = (Object) courseInfoExtend.get("courseinfo_pass_all_prior_course");

        String title = (String) courseInfoExtend.get("courseinfo_perior_course_title");
        String courseId = platformCourseInfo.getCourseId();
        String tip = null;

        // Every enrollment field read above goes into this single call, and its result alone
        // decides access.
        tip = CourseEnrollUtil.getUnLearnTip(courseId, isAccessed, registType, statusCode, title, unLockType, passAllObj, false);

        // 没有提示则有权限，否则显示提示
        if (tip == null) {
            return true;
        } else {
            showMessage(tip);
        }

        return false;
    }

    /**
     * 判断是否处于登录状态
     */
    private boolean loginValidate() {
        // Defaults to true, so only FragmentActivity hosts get the login check; other hosts pass
        // without it.
        boolean isLogin = true;
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            isLogin = CourseLoginValidateUtil.loginValidate(activity.getSupportFragmentManager());
        }

        return isLogin;
    }

    @Override
    public void onCatalogUpdate(PlatformCatalog platformCatalog) {
        super.onCatalogUpdate(platformCatalog);

        // Only stored here; the download click reads it.
        this.platformCatalog = platformCatalog;
    }

    private void getPrice() {
        // Requests only while no price is cached, so each update that arrives before the callback
        // issues another request.
        if (priceItem == null) {
            CoursePayUtil.get(platformCourseInfo.getCourseId()).getPrice(new CoursePayUtil.PayCallback() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void returnPrice(String price) {
                    // CalendarUtil turns the returned price string into the price and unit used by
                    // the calendar dialog.
                    priceItem = CalendarUtil.getPrice(price);
                }

                @Override
                public void returnPriceFragment(Fragment fragment) {

                }
            });
        }
    }

    // 商业框架获取是否报名，获取价钱
    private void getPriceView() {
        // Works out cadet status from status code, registration type and access. It then either
        // asks the pay module to refresh the attached price view or, the first time, requests the
        // view and attaches it.
        ExtendData courseInfoExtend = platformCourseInfo.getExData();
        int statusCode = (int) courseInfoExtend.get("course_status_code");
        int registType = (int) courseInfoExtend.get("course_regist_type");
        Boolean isAccessed = (Boolean) courseInfoExtend.get("is_accessed");
        boolean isCadet=CoursePayUtil.isCadet(statusCode,registType,isAccessed);

        // unit_id and is_cadet form the payload of the refresh event.
        MapScriptable catalogInfo = new MapScriptable();
        catalogInfo.put("unit_id", platformCourseInfo.getCourseId());
        catalogInfo.put("is_cadet", isCadet);
        if (priceFragment != null) {
            // A refresh goes through the app factory event bus with the current course id and
            // cadet flag, rather than replacing the fragment.
            AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "EVENT_NOTIFY_PAY_REFRESH_PRICE_VIEW", catalogInfo);
        } else {
            // 查询报名情况
            CoursePayUtil.get(platformCourseInfo.getCourseId()).getPriceView(new CoursePayUtil.PayCallback() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void returnPrice(String price) {

                }

                @Override
                public void returnPriceFragment(Fragment fragment) {
                    // Remembered so later updates take the refresh branch; an update arriving
                    // before this callback requests another view, and replace then swaps in the
                    // newer one.
                    priceFragment = fragment;
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fl_price, priceFragment);
                    // commitAllowingStateLoss lets the callback commit even after the activity
                    // state is saved, at the cost that this change may be lost if the activity is
                    // recreated.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }, isCadet);
        }
    }

}
