package nd.sdp.elearning.lecture.view.activity;

import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;

import nd.sdp.elearning.lecture.util.LecturesInterface;
import nd.sdp.elearning.lecture.util.ScreenUtil;
import nd.sdp.elearning.lecture.pad.view.customview.PadLecturersView;
import nd.sdp.elearning.lecture.view.customview.LecturersView;

/**
 * Test page of the course lecturers view (page lectureListTest): shows the lecturers of the course
 * given by the "courseId" parameter, as a course page gets them through the onGetLectureListView2
 * event.
 */
public class LecturesTestActivity extends LectureBaseActivity {

    @Override
    protected int setViewResId() {
        return R.layout.lecture_activity_web_detail;
    }

    @Override
    protected void initIntent() {
    }

    @Override
    protected void initView() {
        LecturesInterface lecturers = ScreenUtil.isPad(this) ? new PadLecturersView(this) : new LecturersView(this);
        lecturers.setCourseIdAndCount(getIntent().getStringExtra("courseId"), 3, null);
        ((FrameLayout) findViewById(R.id.flyt_container)).addView((android.view.View) lecturers);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected String getStatisticPageId() {
        return null;
    }
}
