/*
 * Start or continue study button driven by the course data in CourseDataUtil.INSTANCE. afterCreate
 * binds the views, attaches the click handler and then fills the label. With no course data the
 * button is hidden; otherwise the course's setInstanceId is kept, and a click opens the
 * continue-study page for it through AppFactory's page router.
 */
package com.nd.sdp.android.efv.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.efv.base.BaseFragment;
import com.nd.sdp.android.efv.model.BizCourseInfo;
import com.nd.sdp.android.efv.utils.CourseDataUtil;
import com.nd.sdp.android.efv.utils.CourseUrlUtil;
import com.nd.smartcan.appfactory.AppFactory;

public class StudyBtnFragment extends BaseFragment {

    private RelativeLayout mRlMain;
    private TextView mTvContent;
    private String instanceId;

    @Override
    protected int getLayoutId() {
        return R.layout.efv_fragment_study_btn;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        findViews();
        setListener();
        initView();
    }

    private void findViews(){
        mRlMain = findViewCall(R.id.rl_main_course_continue);
        mTvContent = findViewCall(R.id.tv_content);
    }

    private void setListener(){
        mRlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                study();
            }
        });
    }

    private void study(){
        // Stays null when course data was missing, so a click then does nothing.
        if(instanceId != null){
            AppFactory.instance().getIApfPage().goPage(getContext(),
                    CourseUrlUtil.getContinueStudyUrl(instanceId));
        }
    }

    private void initView(){
        BizCourseInfo bizCourseInfo = CourseDataUtil.INSTANCE.getCourseInfo();
        if(bizCourseInfo == null){
            hideMain();
        }else{
            showMain();
            instanceId = bizCourseInfo.courseDetail.setInstanceId;
            // Recorded progress above zero selects the continue label; null progress or 0 percent
            // shows the start label.
            if(bizCourseInfo.userProgress != null && bizCourseInfo.userProgress.percent > 0){
                mTvContent.setText(R.string.efv_continue_study);
            }else{
                mTvContent.setText(R.string.efv_start_study);
            }
        }
    }

    private void hideMain(){
        if(mRlMain != null){
            mRlMain.setVisibility(View.GONE);
        }
    }

    private void showMain(){
        if(mRlMain != null){
            mRlMain.setVisibility(View.VISIBLE);
        }
    }
}
