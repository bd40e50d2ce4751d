package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * The lesson component's test page ("test"), as the course component's: opens its pages as other
 * components open them: the course list, the download list, and a course by its id.
 */
public class ELessonTestFragment extends BaseCourseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.course_fragment_test;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        final EditText etCourseId = findViewCall(R.id.et_course_id);
        View btnCourseList = findViewCall(R.id.btn_course_list);
        btnCourseList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(getActivity(), CourseLaunchUtil.getComponentUrlBase()
                        + CourseLaunchUtil.PAGE_NAME_COURSE_LIST);
            }
        });
        View btnDownloadList = findViewCall(R.id.btn_download_list);
        btnDownloadList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(getActivity(), CourseLaunchUtil.getComponentUrlBase()
                        + CourseLaunchUtil.PAGE_NAME_ALL_DOWNLOAD_LIST);
            }
        });
        View btnCourse = findViewCall(R.id.btn_course);
        btnCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String courseId = etCourseId.getText().toString().trim();
                if (!TextUtils.isEmpty(courseId)) {
                    AppFactory.instance().goPage(getActivity(), CourseLaunchUtil.getCourseComponentUrl(courseId));
                }
            }
        });
    }
}
