/*
 * Shows course search results as RecyclerView rows with a cover image, title, HTML description and
 * total hours, and opens the course study screen when a row is tapped. The item list starts empty
 * in the constructor; setItems replaces it with the caller's list and addItems appends to
 * whichever list is current. Each holder is non-static and uses the outer context to load images,
 * format strings and launch the course.
 */
package com.nd.hy.android.course.intermediary;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.adapter.LoadMoreIntermediary;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.course.utils.HourUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.elearning.course.data.model.CourseQueryItem;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.ArrayList;
import java.util.List;

public class CourseListIntermediary extends LoadMoreIntermediary<CourseListIntermediary.ViewHolder, CourseQueryItem> {
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Starts as an empty ArrayList, so getItemCount is 0 before any data is set.
     */
    private List<CourseQueryItem> courseQueryItems;

    public CourseListIntermediary(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        courseQueryItems = new ArrayList<>();
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent without attaching, so the root's layout params from XML are kept.
        return new ViewHolder(layoutInflater.inflate(R.layout.course_course_item, viewGroup, false));
    }

    @Override
    public void populateViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.populate(courseQueryItems.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return courseQueryItems.size();
    }

    /**
     * Always returns null; rows are bound by index through populateViewHolder instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public void setItems(List<CourseQueryItem> courseQueryItems) {
        this.courseQueryItems = courseQueryItems;
    }

    /**
     * Appends into the list last passed to setItems, so that caller's list grows too.
     */
    @Override
    public void addItems(List<CourseQueryItem> courseQueryItems) {
        this.courseQueryItems.addAll(courseQueryItems);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvCourseLogo;
        private TextView mTvCourseTitle;
        private TextView mTvCourseDescription;
        private TextView mTvCourseTotalHour;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvCourseLogo = (ImageView) itemView.findViewById(R.id.iv_course_search_logo);
            mTvCourseTitle = (TextView) itemView.findViewById(R.id.tv_course_search_title);
            mTvCourseDescription = (TextView) itemView.findViewById(R.id.tv_course_search_desc);
            mTvCourseTotalHour = (TextView) itemView.findViewById(R.id.tv_course_search_total_hour);
        }

        /**
         * Each bind reloads the cover and resets every text, so a recycled row shows nothing from
         * its previous item.
         */
        public void populate(final CourseQueryItem courseQueryItem) {

            String des = courseQueryItem.getDescription();

            // FixedEbpUrl wraps the picture URL for Glide; ele_default_3 shows until the image
            // loads, which is then cropped to fill the view and faded in.
            Glide.with(mContext)
                    .load(FixedEbpUrl.from(courseQueryItem.getPicUrl()))
                    .centerCrop()
                    .placeholder(R.drawable.ele_default_3)
                    .crossFade()
                    .into(mIvCourseLogo);

            mTvCourseTitle.setText(courseQueryItem.getTitle());

            // The description is parsed as HTML so its markup is rendered; an empty one clears the
            // view instead of keeping the previous item's text.
            if (!StringUtil.isEmpty(des)) {
                mTvCourseDescription.setText(Html.fromHtml(des));
            } else {
                mTvCourseDescription.setText("");
            }
            // Total time is formatted by HourUtil.getHourStr and substituted into
            // R.string.course_job_total_hour.
            mTvCourseTotalHour.setText(mContext.getString(R.string.course_job_total_hour,
                    HourUtil.getHourStr(courseQueryItem.getTotalTime())));

            // The listener captures this bind's item, so a tap launches the course currently shown
            // in the row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goCourse(courseQueryItem.getId());
                }

            });

        }

        private void goCourse(String courseId) {
            CourseLaunchUtil.startCourseStudyActivity(mContext, courseId);
        }
    }


}
