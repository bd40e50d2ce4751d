package com.nd.hy.android.course.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

/**
 * How a locked course is unlocked, shown on its information tab: learning it in order, or after its
 * prior courses (each with its progress; tapping one opens it, and the listener is told so the tab
 * reloads when the user comes back).
 */
public class CourseUnlockInfo {

    public interface GoCourseListener {
        void goCourse();
    }

    private final Context mContext;
    private final CourseInfo mCourseInfo;
    private GoCourseListener mGoCourseListener;

    public CourseUnlockInfo(Context context, CourseInfo courseInfo) {
        mContext = context;
        mCourseInfo = courseInfo;
    }

    public void setGoCourseListener(GoCourseListener goCourseListener) {
        mGoCourseListener = goCourseListener;
    }

    public View getView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.course_include_unlock_info, null, false);
        TextView tvTip = (TextView) view.findViewById(R.id.tv_unlock_tip);
        LinearLayout llPriorCourses = (LinearLayout) view.findViewById(R.id.ll_prior_courses);
        List<CourseInfo.PriorCourse> priorCourses = mCourseInfo.getPriorCourses();
        boolean hasPrior = priorCourses != null && !priorCourses.isEmpty();
        if (mCourseInfo.getUnlockType() == 2 && hasPrior) {
            tvTip.setText(R.string.course_unlock_after_prior_courses);
        } else if (mCourseInfo.isSequential()) {
            tvTip.setText(R.string.course_unlock_in_order);
        } else {
            tvTip.setText(R.string.course_course_unlock_tip);
        }
        if (hasPrior) {
            for (final CourseInfo.PriorCourse priorCourse : priorCourses) {
                View row = LayoutInflater.from(mContext).inflate(R.layout.course_item_prior_course, llPriorCourses, false);
                ((TextView) row.findViewById(R.id.tv_prior_course_title)).setText(priorCourse.getTitle());
                ((TextView) row.findViewById(R.id.tv_prior_course_progress)).setText(
                        mContext.getString(R.string.course_prior_course_progress, priorCourse.getProgressPercent()));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppFactory.instance().goPage(mContext, CourseLaunchUtil.getCourseComponentUrl(priorCourse.getId()));
                        if (mGoCourseListener != null) {
                            mGoCourseListener.goCourse();
                        }
                    }
                });
                llPriorCourses.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        return view;
    }
}
