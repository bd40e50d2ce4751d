/*
 * Course introduction tab filled from the course data held by CourseDataUtil.INSTANCE. afterCreate
 * reads that data once; if it is null the views stay as inflated. Otherwise findViews binds them,
 * and initView fills the title, learner count, pass rule and an optional progress block. It also
 * adds an appraise fragment that GetFragmentUtil resolves from the course's appraise URL, and
 * shows the introduction HTML in a WebView.
 */
package com.nd.sdp.android.efv.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.ele.common.widget.CommonRingProgressBar;
import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.sdp.android.efv.base.BaseFragment;
import com.nd.sdp.android.efv.getplugin.GetFragmentUtil;
import com.nd.sdp.android.efv.model.BizCourseInfo;
import com.nd.sdp.android.efv.utils.CourseDataUtil;
import com.nd.sdp.android.efv.utils.CourseUrlUtil;
import com.nd.sdp.android.efv.utils.HtmlUtils;

public class CourseIntroFragment extends BaseFragment {

    private TextView tvTitle;//课程标题
    private TextView tvProgress;//进度
    private CommonRingProgressBar rpbProgress;//进度条
    private TextView tvAccessCount;//在学
    private TextView tvPercent;//进度条百分比
    private RelativeLayout rlProgress;
    private TextView tvPassWay;//结业规则
    private WebView webView;//课程介绍

    /**
     * Read once in afterCreate; initView and showIntro assume both it and its courseDetail are
     * non-null.
     */
    private BizCourseInfo bizCourseInfo;

    /**
     * The bundle stays empty because all data comes from CourseDataUtil, not from arguments.
     */
    public static CourseIntroFragment newInstance(){
        Bundle bundle = new Bundle();
        CourseIntroFragment courseIntroFragment = new CourseIntroFragment();
        courseIntroFragment.setArguments(bundle);
        return courseIntroFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.course_v5_fragment_course_intro;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        bizCourseInfo = CourseDataUtil.INSTANCE.getCourseInfo();
        // Without course data, findViews and initView are skipped, so every view field stays null.
        if(bizCourseInfo != null){
            findViews();
            initView();
        }
    }

    private void findViews() {
        tvTitle = (TextView) findViewCall(R.id.tv_course_title);
        tvProgress = (TextView) findViewCall(R.id.tv_progress);
        rpbProgress = (CommonRingProgressBar) findViewCall(R.id.rpb_progress);
        tvAccessCount = (TextView) findViewCall(R.id.tv_course_available_access_count);
        tvPercent = (TextView) findViewCall(R.id.tv_progress_percent);
        rlProgress = (RelativeLayout) findViewCall(R.id.rl_progress);
        tvPassWay = (TextView) findViewCall(R.id.tv_pass_way);
        webView = (WebView) findViewCall(R.id.wv_course_intro);
    }

    private void initView() {
        tvTitle.setText(bizCourseInfo.courseDetail.name);
        tvAccessCount.setText(String.valueOf(bizCourseInfo.courseDetail.accessCount));

        // The appraise page is resolved from a URL; when GetFragmentUtil returns null, the
        // fl_appraise container stays empty.
        Fragment fragment = GetFragmentUtil.get(getContext(),
                CourseUrlUtil.getAppraiseUrl(bizCourseInfo.courseDetail.courseId,bizCourseInfo.courseDetail.name));
        if(fragment != null){
            // The child fragment manager ties the appraise fragment to this fragment's lifecycle;
            // commitAllowingStateLoss avoids an exception if state was already saved.
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.fl_appraise,fragment);
            ft.commitAllowingStateLoss();
        }

        // Progress shows only when the user has progress. For example, percent 40 and totalPeriod
        // 12 set the ring to 40 and the label to "40%", and efv_progress_total is formatted with
        // "40%" and "12".
        if(bizCourseInfo.userProgress != null){
            rlProgress.setVisibility(View.VISIBLE);
            rpbProgress.setProgress(bizCourseInfo.userProgress.percent);
            tvPercent.setText(bizCourseInfo.userProgress.percent + "%");

            String text = getString(R.string.efv_progress_total, bizCourseInfo.userProgress.percent + "%",String.valueOf(bizCourseInfo.userProgress.totalPeriod));
            tvProgress.setText(text);
        }else{
            rlProgress.setVisibility(View.GONE);
        }

        tvPassWay.setText(bizCourseInfo.passRule);
        showIntro();
    }

    private void showIntro(){
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示小box
        webView.setVerticalScrollBarEnabled(false); //垂直不显示小box
        String text = bizCourseInfo.courseDetail.introduction;
        // A null or empty introduction shows efv_no_intro instead, wrapped in a right-aligned div
        // when the layout is right-to-left.
        if(TextUtils.isEmpty(text)){
            String noIntro = getString(R.string.efv_no_intro);
            if (RtlUtil.isRtl()){
                noIntro = "<div style=\"text-align:right;\">" + noIntro + "</div>";
            }
            webView.loadDataWithBaseURL(null, noIntro, "text/html", "UTF-8", null);
        }else{
            // Each img tag gets an inline style capping its width at the page width, so wide
            // images scale down instead of overflowing; the result then passes through
            // HtmlUtils.normalizeHtml and getDivHtml.
            text = text.replace("<img","<img style='max-width:100%;height:auto'");
            webView.loadDataWithBaseURL(null, HtmlUtils.getDivHtml(HtmlUtils.normalizeHtml(text)), "text/html", "UTF-8", null);
        }
    }
}
