/*
 * Shows one course's detail screen. The course id comes from the launching intent, and the header,
 * a banner image, tabs and a bottom button bar are laid out before any data exists. The course
 * detail JSON is then fetched on an io thread and parsed on the main thread into mCourseInfo, and
 * the banner, tabs, bottom button and header menu are rebuilt from it. Each tab carries a btnKey
 * that picks a plugin button fragment from btnMap when the tab is selected. Bus events trigger a
 * forced refresh after enrolment, and play requests are routed either to a native page or to an H5
 * page.
 */
package com.nd.sdp.android.efv.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.configs.data.base.UcManager;
import com.nd.hy.ele.common.widget.dialog.CommonDialog;
import com.nd.hy.ele.common.widget.header.SimpleHeader;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.hy.ele.common.widget.util.InkDisplayUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.activityframe.data.utils.TimeUtils;
import com.nd.sdp.android.activityframe.sdk.model.RedirectVo;
import com.nd.sdp.android.efv.adapter.StudyPagerAdapter;
import com.nd.sdp.android.efv.base.BaseActivity;
import com.nd.sdp.android.efv.fragment.CourseIntroFragment;
import com.nd.sdp.android.efv.fragment.StatusBtnFragment;
import com.nd.sdp.android.efv.fragment.StudyBtnFragment;
import com.nd.sdp.android.efv.getplugin.GetFragmentUtil;
import com.nd.sdp.android.efv.model.BizCourseInfo;
import com.nd.sdp.android.efv.model.CourseHeaderMenuItem;
import com.nd.sdp.android.efv.model.PluginItem;
import com.nd.sdp.android.efv.model.ResPlayParam;
import com.nd.sdp.android.efv.service.ServiceManager;
import com.nd.sdp.android.efv.tab.TabItem;
import com.nd.sdp.android.efv.utils.CmpLaunchUtil;
import com.nd.sdp.android.efv.utils.CourseDataUtil;
import com.nd.sdp.android.efv.utils.CourseEnrollUtil;
import com.nd.sdp.android.efv.utils.CourseStatusUtil;
import com.nd.sdp.android.efv.utils.CourseUrlUtil;
import com.nd.sdp.android.efv.utils.PluginUrlUtil;
import com.nd.sdp.android.efv.view.CourseHeaderMenuPopupWindow;
import com.nd.sdp.android.efv.widget.bottombar.BottomBar;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.frame.js.IH5SubPage;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 课程详情页面
 */
public class CourseV5Activity extends BaseActivity {

    /**
     * Banner image; initViews sizes it to the screen width at a 15:8 ratio before the image is
     * loaded.
     */
    private ImageView mIvCourse;
    private SimpleHeader mSimpleHeader;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private BottomBar mBottomBar;

    private StudyPagerAdapter mAdapter;
    /**
     * Null until the first detail response parses, then replaced on each fetch; the bottom bar,
     * menu and event handlers all read the status and urls from it.
     */
    private BizCourseInfo mCourseInfo;
    private String mCourseId;

    private StudyBtnFragment mStudyBtnFragment;
    private StatusBtnFragment mStatusBtnFragment;

    /**
     * Built once in initViews and passed to the popup in initHeaderMenuPopWindow; its type values
     * 0 and 1 must match the types given to the quit and share menu items there.
     */
    private CourseHeaderMenuPopupWindow.PopMenuListener mOnItemClickListener;
    private CourseHeaderMenuPopupWindow mHeaderMenuPopupWindow;

    //分享链接
    private String shareUrl;

    /**
     * The same list instance is handed to StudyPagerAdapter; showTab clears and refills it, so an
     * index here equals a tab position, as the tab listener and onActivityResult assume.
     */
    private List<TabItem> mTabItems = new ArrayList<>();
    /**
     * Plugin button fragments keyed by plugin code; showTab only adds or overwrites entries, and
     * they are cleared in onDestroy.
     */
    private Map<String, Fragment> btnMap = new HashMap<>();

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for non-Activity contexts, since Android requires it
     * when starting an activity from outside an activity's task.
     */
    public static void start(Context context, String courseId) {
        Intent intent = new Intent(context, CourseV5Activity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("COURSE_ID", courseId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_v5_activity_course_detail;
    }

    /**
     * Order matters: the id must be read and the views and pager adapter set up before remoteData,
     * because its callback writes into those views and the adapter's list.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        getData();

        findViews();

        initViews();

        initViewPager();

        //加载接口数据展示页面
        remoteData();

    }

    //获取数据
    private void getData() {
        //课程ID
        mCourseId = getIntent().getStringExtra("COURSE_ID");
    }

    //初始化views
    private void findViews() {
        mIvCourse = (ImageView) findViewById(R.id.iv_course);
        mSimpleHeader = (SimpleHeader) findViewById(R.id.simple_header);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mBottomBar = (BottomBar) findViewById(R.id.bottom_bar);
    }

    //初始化views
    private void initViews() {
        // The bottom bar needs the fragment manager before any of its add*BtnView calls in
        // updateBottomBarBtn.
        mBottomBar.setFragmentManager(getSupportFragmentManager());
        mSimpleHeader.bindDefaultLeftView();
        mSimpleHeader.setCenterText(R.string.efv_course_detail);

        // 图片宽度为屏幕宽度，宽 : 高 = 15:8
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = getWindowManager();
        wm.getDefaultDisplay().getMetrics(dm);
        // With a 1080 px wide screen, the width becomes 1080 and the height 1080 * 8 / 15 = 576;
        // integer division truncates any remainder.
        ViewGroup.LayoutParams params = mIvCourse.getLayoutParams();
        params.width = dm.widthPixels;
        params.height = dm.widthPixels * 8 / 15;
        mIvCourse.setLayoutParams(params);

        // Only ink displays get a transparent tab ripple colour; other screens keep the default
        // ripple.
        if (InkDisplayUtil.isInk()) {
            // 电子墨水屏幕，去除tab点击水波纹
            mTabLayout.setTabRippleColorResource(android.R.color.transparent);
        }

        // Type 1 runs the share flow and type 0 the quit dialog; any other type does nothing but
        // still dismisses the popup.
        mOnItemClickListener = new CourseHeaderMenuPopupWindow.PopMenuListener() {
            @Override
            public void onClick(int type) {
                switch (type) {
                    case 1:
                        shareCourse();
                        break;
                    case 0:
                        quitLearning();
                        break;
                    default:
                        break;
                }
                mHeaderMenuPopupWindow.dismiss();
            }
        };

    }

    /**
     * 退出学习
     */
    private void quitLearning() {

        // Only the positive button sends the quit request; cancelling just closes the dialog.
        CommonDialog.getDefaultBuilder(this)
                .title(R.string.efv_course_alert)
                .content(R.string.efv_quit_study_tip)
                .positiveText(R.string.efv_confirm_sure)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The quit call runs on an io thread and reports on the main thread; on
                        // success it refetches the detail without forcing, so the status, bottom
                        // button and menu reflect the quit.
                        ServiceManager.getBizCourseApi().quit(mCourseId, UcManager.getUserId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<String>() {
                                    @Override
                                    public void call(String s) {
                                        remoteData();
                                        showMessage(R.string.efv_quit_success);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // A business error whose code contains QUIT_LEARNING gets
                                        // a dedicated failure text; every other error shows the
                                        // throwable's own message.
                                        if (throwable instanceof CommonBizException) {
                                            String code = ((CommonBizException) throwable).getCode();
                                            if (!TextUtils.isEmpty(code)
                                                    && code.contains("QUIT_LEARNING")) {
                                                showMessage(R.string.efv_quit_train_failure);
                                                return;
                                            }
                                        }
                                        showMessage(throwable.getMessage());
                                    }
                                });
                    }
                })
                .negativeText(R.string.efv_cancel)
                .show();
    }

    /**
     * 分享课程
     */
    private void shareCourse() {
        // Sharing needs a logged-in user and a loaded course detail. The web link is shareUrl, set
        // in initHeaderMenuPopWindow; the share item appears only when that value is non-empty.
        if (UcManager.isUserLogin()) {
            if (mCourseInfo == null || mCourseInfo.courseDetail==null) {
                return;
            }

            MapScriptable map = new MapScriptable();
            map.put("shareTitle",
                    getString(R.string.efv_share_course_content, mCourseInfo.courseDetail.name));
            map.put("shareImgURL", mCourseInfo.courseDetail.courseUrl);
            map.put("shareJumpWebURL", shareUrl);
            // The in-app jump target is a cmp URL with the course id appended as the courseId
            // query value.
            map.put("shareJumpCmpURL", "cmp://com.nd.sdp.component.ele-fullscreen-video/course?courseId=" +
                    mCourseInfo.courseDetail.courseId);
            AppFactory.instance().getIApfEvent().triggerEvent(this, "event_ele_social_share_on_menu", map);
        } else {
            ToastUtil.showShort(R.string.efv_login_first);
        }
    }

    /**
     * 初始化菜单栏
     */
    private void initHeaderMenuPopWindow() {
        // Rebuilt on every detail load. The quit item (type 0) appears only when userProgress
        // exists, and the share item (type 1) only when an H5 url exists; with neither, the right
        // header view is cleared.
        ArrayList<CourseHeaderMenuItem> items = new ArrayList<>();

        if (mCourseInfo.userProgress != null) {
            items.add(new CourseHeaderMenuItem(R.drawable.coursev5_header_menu_quit,
                    getString(R.string.efv_quit_learning), 0));
        }

        // Also stores the link used later by shareCourse, so a refresh that drops the H5 url also
        // clears the share link.
        shareUrl = mCourseInfo.urls==null ? null : mCourseInfo.urls.getH5Url();
        if (!TextUtils.isEmpty(shareUrl)) {
            items.add(new CourseHeaderMenuItem(R.drawable.coursev5_header_menu_share,
                    getString(R.string.efv_course_share), 1));
        }

        if (items.size() > 0) {
            // The popup is created once and reused; initPop gives it the current item list on each
            // refresh.
            if (mHeaderMenuPopupWindow == null) {
                mHeaderMenuPopupWindow = new CourseHeaderMenuPopupWindow(this);
            }

            // Restores full window alpha on dismiss, undoing the 0.5 dimming applied when the more
            // button opens the popup.
            mHeaderMenuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
            mHeaderMenuPopupWindow.initPop(items, mOnItemClickListener);

            mSimpleHeader.bindRightView(R.drawable.coursev5_ic_more_selector, null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 0.5f;
                            getWindow().setAttributes(lp);
                            mHeaderMenuPopupWindow.showPopupWindow(mSimpleHeader.getRightView());
                        }
                    });
        } else {
            // A 0 drawable and null listener leave no active menu button when there are no items.
            mSimpleHeader.bindRightView(0, null, null);
        }

    }

    //初始化ViewPager，页码切换时底部按钮响应切换
    private void initViewPager() {
        // The adapter starts with the still-empty shared tab list; showTab later fills it and
        // calls notifyDataSetChange.
        mAdapter = new StudyPagerAdapter(getSupportFragmentManager(), mTabItems);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // Maps the selected tab's btnKey to a fragment in btnMap; the lookup yields null when the
        // tab has no key or no button fragment was built for that code.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                TabItem tabItem = mTabItems.get(position);

                //切换底部按钮
                mBottomBar.showBtn(btnMap.get(tabItem.btnKey));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 不强制刷新获取课程详情
     */
    private void remoteData() {
        remoteData(false);
    }

    /**
     * 获取课程详情
     * @param forceRefresh 是否强制刷新 true：强制刷新，false：不强制刷新
     */
    private void remoteData(boolean forceRefresh) {
        // Subscribes on an io thread and delivers on the main thread; the same forceRefresh flag
        // is passed as both boolean arguments.
        ServiceManager.getBizCourseGateway().getCourseDetail(mCourseId,
                "mobile", forceRefresh, forceRefresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String bizCourseInfo) {
                        // A parse failure is swallowed and mCourseInfo keeps its earlier value, so
                        // on a first load nothing is shown and no error is reported.
                        try {
                            mCourseInfo = ObjectMapperUtils.getMapperInstance()
                                    .readValue(bizCourseInfo, BizCourseInfo.class);
                        } catch (IOException e) {
                        }
                        if (mCourseInfo != null) {
                            // Caches the raw JSON under the parsed course id in CourseDataUtil;
                            // onDestroy removes the entry for mCourseId.
                            CourseDataUtil.INSTANCE.add(mCourseInfo.courseDetail.courseId, bizCourseInfo);
                            showCourseInfo();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * 展示课程基本数据信息
     */
    private void showCourseInfo() {
        // Guards direct calls; remoteData already calls this only with a non-null mCourseInfo.
        if (mCourseInfo == null) {
            return;
        }

        //设置课程图片
        Glide.with(this).load(FixedEbpUrl.from(mCourseInfo.courseDetail.courseUrl))
                .placeholder(R.drawable.coursev5_bg_default_course)
                .error(R.drawable.coursev5_bg_default_course)
                .into(mIvCourse);

        //Tab数据
        showTab();

        //底部按钮
        updateBottomBarBtn();

        //右上角菜单
        initHeaderMenuPopWindow();
    }

    /**
     * Sorts the plugins in one pass, and one item can count as appraise, tab and button at once.
     * Tab order is intro, then catalog when it is enabled and its fragment resolves, then plugin
     * tabs in list order. Intro and catalog tabs use the appraise plugin's code as btnKey, so they
     * show a button only if that same plugin is also a button plugin.
     */
    private void showTab() {
        PluginItem appraisePlugin = null;
        List<PluginItem> tabPlugins = new ArrayList<>();
        List<PluginItem> btnPlugins = new ArrayList<>();

        // 检索评价扩展点、tab类型扩展点、底部按钮类型扩展点
        for (PluginItem item : mCourseInfo.pluginItems) {
            // If several items are appraise plugins, the last one in the list wins.
            if (item.isAppraise()) {
                appraisePlugin = item;
            }
            if (item.isTab()) {
                tabPlugins.add(item);
            }
            if (item.isBtn()) {
                btnPlugins.add(item);
            }
        }

        //清空旧tab
        mTabItems.clear();

        //课程简介
        TabItem temp = new TabItem(getString(R.string.efv_course_intro), CourseIntroFragment.newInstance());
        // Without an appraise plugin, the intro tab's btnKey is left unset, so selecting it looks
        // up no button.
        if (appraisePlugin != null) {
            temp.btnKey = appraisePlugin.code;
        }
        mTabItems.add(temp);

        //目录
        if (mCourseInfo.courseDetail.openCatalog) {
            // The catalog page is resolved from a URL built from the course's set instance id; if
            // no fragment comes back, the tab is omitted.
            Fragment fragment = GetFragmentUtil.get(CourseV5Activity.this,
                    CourseUrlUtil.getCatalogUrl(mCourseInfo.courseDetail.setInstanceId));
            if (fragment != null) {
                TabItem temp1 = new TabItem(getString(R.string.efv_course_catalog), fragment);
                if (appraisePlugin != null) {
                    temp1.btnKey = appraisePlugin.code;
                }
                mTabItems.add(temp1);
            }
        }

        //动态插件
        for (PluginItem item : tabPlugins) {
            // Plugin URLs are passed through PluginUrlUtil.fix before resolving; unresolved
            // plugins are skipped, and each tab's btnKey is its extendPlugin value.
            Fragment fragment = GetFragmentUtil.get(CourseV5Activity.this, PluginUrlUtil.fix(item.url));
            if (fragment != null) {
                TabItem temp1 = new TabItem(item.displayName, fragment);
                temp1.btnKey = item.extendPlugin;
                mTabItems.add(temp1);
            }
        }

        //按钮Fragment
        for (PluginItem item : btnPlugins) {
            // Button fragments are stored by their own code, which is the key that tab btnKey
            // values must match.
            Fragment fragment = GetFragmentUtil.get(CourseV5Activity.this, PluginUrlUtil.fix(item.url));
            if (fragment != null) {
                btnMap.put(item.code, fragment);
            }
        }

        //设置ViewPager预加载页数，默认加载一页
        mViewPager.setOffscreenPageLimit(mTabItems.size());

        //更新Tab
        mAdapter.notifyDataSetChange(mTabItems);
    }


    /**
     * 更新底部按钮
     */
    private void updateBottomBarBtn() {
        // statusCode 1 shows the enrol control; 3, 11, 12 and 0 show a disabled status button; 10
        // shows the study button; any other code hides both the left and right buttons.
        mBottomBar.setVisibility(View.VISIBLE);

        FragmentManager fm = getSupportFragmentManager();
        int statusCode = mCourseInfo.statusCode;
        if (statusCode == 1) {
            mBottomBar.hideRightBtnView();
            mBottomBar.hideLeftBtnView();
            // The first time, the enrol fragment from CourseEnrollUtil is added. Later loads reuse
            // it, ask it to refresh through an event, and then make it visible.
            if (mBottomBar.getEnrollViewChildCount() == 0) {
                FragmentTransaction transaction = fm.beginTransaction();
                // This activity's hashCode is passed here and again in refreshEnrollBtn, so the
                // refresh event can target the enrol control this screen created.
                mBottomBar.addEnrollBtnView(transaction, CourseEnrollUtil.getEnrollNewWholeBtn(
                        getApplicationContext(), mCourseId, hashCode()));
            } else {
                refreshEnrollBtn();
                mBottomBar.showEnrollBtnView();
            }
        } else {
            mBottomBar.hideLeftBtnView();
            mBottomBar.hideEnrollBtnView();

            switch (statusCode) {
                case 3:
                    showStatusBtnFragment(getString(R.string.efv_offline_enroll), null, false);
                    break;
                case 11:
                    // Status 11 with an empty enrollStartTime changes nothing in the right slot,
                    // which keeps whatever it showed before.
                    if (!TextUtils.isEmpty(mCourseInfo.enrollStartTime)) {
                        // Converts the ISO start time to a Date and then to a display string, used
                        // as the tip under the status text.
                        Date timeDate = TimeUtils.isoToDate(mCourseInfo.enrollStartTime);
                        String startTime = TimeUtils.getDateStr(timeDate);
                        showStatusBtnFragment(getString(R.string.efv_will_begin), startTime, false);
                    }
                    break;
                case 12:
                    showStatusBtnFragment(getString(R.string.efv_course_over), null, false);
                    break;
                case 10:
                    showStudyBtnFragment();
                    break;
                case 0:
                    showStatusBtnFragment(getString(R.string.efv_login_first), null, false);
                    break;
                default:
                    // Hides both sides for unknown codes; the enrol view was already hidden above.
                    mBottomBar.hideLeftBtnView();
                    mBottomBar.hideRightBtnView();
                    break;
            }
        }
    }

    /**
     * 刷新报名按钮，调用报名组件接口
     */
    private void refreshEnrollBtn() {
        // Refreshes the enrol component by event rather than by a direct call, keyed by course id
        // and this activity's hashCode.
        MapScriptable param = new MapScriptable();
        param.put("KEY_ELENROLL_UNIT_ID", mCourseId);
        param.put("KEY_ELENROLL_TARGET_HASHCODE", hashCode());
        AppFactory.instance().getIApfEvent().triggerEvent(this, "ELENROLL_ENROLL_REFRESH", param);
    }

    /**
     * 展示底部状态按钮
     *
     * @param content 状态内容
     * @param tip     其他说明文案，不需要时传null
     * @param enabled 按钮可用状态
     */
    private void showStatusBtnFragment(String content, String tip, boolean enabled) {
        // The right slot is replaced only when it is empty or holds a different class (compared
        // exactly); otherwise the existing StatusBtnFragment is reused and only its text and state
        // change.
        StatusBtnFragment statusBtnFragment = getStatusBtnFragment();

        Fragment rightFragment = mBottomBar.getRightFragment();
        if (rightFragment == null || rightFragment.getClass() != StatusBtnFragment.class) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            mBottomBar.addRightBtnView(transaction, statusBtnFragment);
        }
        mBottomBar.showRightBtnView();

        // Content, tip and enabled are set after the fragment is attached or shown, on the single
        // shared instance.
        statusBtnFragment.setContent(content);
        statusBtnFragment.setTip(tip);
        statusBtnFragment.setEnabled(enabled);
    }

    /**
     * 单例获取StatusBtnFragment
     */
    private StatusBtnFragment getStatusBtnFragment() {
        // The instance is created once, but the click listener is attached again on every call and
        // replaces the previous one.
        if (mStatusBtnFragment == null) {
            mStatusBtnFragment = new StatusBtnFragment();
        }

        mStatusBtnFragment.setOnClickListener(new StatusBtnFragment.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                if (UcManager.isUserLogin()) {
                    // A logged-in tap opens enrolment for mCourseId unless the course is not
                    // loaded yet or its statusCode is 23.
                    if (mCourseInfo != null && mCourseInfo.statusCode != 23) {
                        CmpLaunchUtil.cmpLaunchEnroll(CourseV5Activity.this, mCourseId);
                    }
                } else {
                    ToastUtil.showShort(R.string.efv_login_first);
                }
            }
        });
        return mStatusBtnFragment;
    }


    /**
     * 展示学习按钮
     */
    private void showStudyBtnFragment() {
        // The study button is added only when the right slot does not already hold a
        // StudyBtnFragment; otherwise it is just shown again.
        Fragment rightFragment = mBottomBar.getRightFragment();
        if (rightFragment == null || rightFragment.getClass() != StudyBtnFragment.class) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            StudyBtnFragment studyBtnFragment = getStudyBtnFragment();
            mBottomBar.addRightBtnView(transaction, studyBtnFragment);
        }
        mBottomBar.showRightBtnView();
    }

    /**
     * 单例获取StudyBtnFragment
     *
     * @return StudyBtnFragment
     */
    private StudyBtnFragment getStudyBtnFragment() {
        // Lazily created and then reused, so repeated status changes to 10 keep the same fragment.
        if (mStudyBtnFragment == null) {
            mStudyBtnFragment = new StudyBtnFragment();
        }

        return mStudyBtnFragment;
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Marks this course as current in the shared CourseDataUtil on each resume, so the latest
        // resumed course screen wins.
        CourseDataUtil.INSTANCE.curCourseId = mCourseId;
    }

    @Override
    protected void onDestroy() {
        // Drops this course's cached detail JSON before the normal teardown; btnMap is emptied so
        // its fragments are no longer referenced.
        CourseDataUtil.INSTANCE.remove(mCourseId);
        btnMap.clear();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result only to the fragment of the visible tab, and only if it is an
        // IH5SubPage; an empty tab list or a null entry is absorbed by the catch.
        try {
            int currentItem = mViewPager.getCurrentItem();
            Fragment fragment = mTabItems.get(currentItem).fragment;
            if (fragment instanceof IH5SubPage) {
                IH5SubPage page = (IH5SubPage) fragment;
                page.onActivityResult(requestCode, resultCode, data);
            }
        } catch (NullPointerException | IndexOutOfBoundsException ex) {
            // fragment may be null
        }
    }

    /**
     * 订阅事件 --- 报名成功，刷新当前课程详情
     *
     * @param event 事件名
     */
    @ReceiveEvents(name = "EVENT_REFRESH_COURSE_AFTER_ENROLL")
    public void refreshCourse(String event) {
        // Forces a refetch after enrolment, so status and buttons reflect the new enrolment.
        remoteData(true);
    }

    /**
     * 订阅事件 --- 播放活动
     *
     * @param event 事件名
     * @param param 事件参数
     */
    @ReceiveEvents(name = "EVENT_PLAY_ACTIVITY")
    public void playActivity(String event, ResPlayParam param) {
        //判断当前是否可以学习
        if (CourseStatusUtil.isTrainee(mCourseInfo.statusCode)
                || "access".equalsIgnoreCase(param.accessResult)) {
            // Play is allowed when the status counts as trainee, or when the server granted access
            // ("access", compared case-insensitively); otherwise an error toast is shown.
            doRedirect(param);
        } else {
            showErrorMsg(param);
        }
    }

    /**
     * Asks the activity frame for a "learn" redirect in "native" mode. A cmp URL with a page name
     * opens natively with JSON params; any other result falls back to the H5 player.
     */
    private void doRedirect(final ResPlayParam param) {
        com.nd.sdp.android.activityframe.sdk.api.ServiceManager.getActivityFrameApi()
                .getRedirectUrl(param.activityType, "learn", param.aInstId,
                        param.aSetInstId, "native")
                .compose(applyIoSchedulers())
                .subscribe(new Action1<RedirectVo>() {
                    @Override
                    public void call(RedirectVo redirectVo) {
                        if (redirectVo.url.startsWith("cmp")) {
                            PageUri pageUri = new PageUri(redirectVo.url);
                            String pageName = pageUri.getPageName();
                            if (!TextUtils.isEmpty(pageName)) {
                                String params = "";
                                try {
                                    // Copies access type and node id from the play request into
                                    // the redirect params before they are serialised.
                                    redirectVo.params.access_type = param.accessType;
                                    redirectVo.params.node_id = param.nodeId;
                                    params = ObjectMapperUtils.getMapperInstance()
                                            .writeValueAsString(redirectVo.params);
                                    params = URLEncoder.encode(params, "UTF-8");
                                } catch (JsonProcessingException | UnsupportedEncodingException ignored) {
                                }
                                String cmp = String.format("%s?params=%s",
                                        redirectVo.url, params);
                                AppFactory.instance().getIApfPage().goPage(CourseV5Activity.this, cmp);
                            } else {
                                goH5(param);
                            }
                        } else {
                            goH5(param);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showMessage(throwable.getMessage());
                    }
                });
    }

    private void goH5(ResPlayParam param) {
        // Builds the H5 player URL from the set instance id and node id.
        String resPlayUrl = CourseUrlUtil.getResPlayUrl(param.aSetInstId, param.nodeId);
        AppFactory.instance().getIApfPage().goPage(this, resPlayUrl);
    }

    /**
     * 根据状态展示错误信息
     */
    private void showErrorMsg(ResPlayParam param) {
        // Status 0, 1, 3, 11 and 12 each map to a fixed local message that overrides the server's
        // unAccessMessage. Other codes keep the server text, and an empty result falls back to the
        // generic no-study-condition string.
        String msg = param.unAccessMessage;
        int msgId = 0;
        switch (mCourseInfo.statusCode) {
            case 0:
                msgId = R.string.efv_login_first;
                break;
            case 1:
            case 3:
                msgId = R.string.efv_enroll_first;
                break;
            case 11:
                msgId = R.string.efv_wait_course_start;
                break;
            case 12:
                msgId = R.string.efv_course_end;
                break;
            default:
                break;
        }
        if (msgId != 0) {
            msg = AppContextUtils.getContext().getString(msgId);
        }
        if (TextUtils.isEmpty(msg)) {
            msg = AppContextUtils.getContext().getString(R.string.efv_no_study_condition);
        }

        ToastUtil.showShort(msg);
    }
}
