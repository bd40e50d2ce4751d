/*
 * Lists a course's notes as RecyclerView rows that show the note text and its formatted update
 * time, and opens the note screen for the tapped note. The course id given at construction is
 * passed along with the note on each tap. The list starts as an empty ArrayList; setItems replaces
 * it with the caller's list and addItems appends to the current one.
 */
package com.nd.hy.android.course.intermediary;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.adapter.LoadMoreIntermediary;
import com.nd.hy.android.course.utils.CourseStartActivityUtil;
import com.nd.hy.android.course.utils.StringUtil;
import com.nd.hy.android.elearning.course.data.model.CourseNote;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class NoteListIntermediary extends LoadMoreIntermediary<NoteListIntermediary.ViewHolder, CourseNote> {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List<CourseNote> courseNoteItems;
    /**
     * Fixed for the adapter's lifetime; every row opens its note under this course id.
     */
    private String mCourseId;

    public NoteListIntermediary(Context context, String courseId) {
        mContext = context;
        mCourseId = courseId;
        layoutInflater = LayoutInflater.from(context);
        // Starts empty so getItemCount is 0 before setItems is called.
        courseNoteItems = new ArrayList<>();
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent without attaching, so the XML root's layout params are kept.
        return new ViewHolder(layoutInflater.inflate(R.layout.course_note_item, viewGroup, false));
    }

    @Override
    public void populateViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.populate(courseNoteItems.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return courseNoteItems.size();
    }

    /**
     * Always null; rows are bound by position in populateViewHolder.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public void setItems(List<CourseNote> courseNoteItems) {
        this.courseNoteItems = courseNoteItems;
    }

    @Override
    public void addItems(List<CourseNote> courseNoteItems) {
        // Appends into the list set by setItems, so the caller's list grows as well.
        this.courseNoteItems.addAll(courseNoteItems);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvcontent;
        private TextView mTvtime;


        public ViewHolder(View itemView) {
            super(itemView);
            mTvcontent = (TextView) itemView.findViewById(R.id.e_course_content);
            mTvtime = (TextView) itemView.findViewById(R.id.e_course_time);
        }

        /**
         * Both texts are reset on every bind, to empty strings when the note has none, so recycled
         * rows never keep old values.
         */
        public void populate(final CourseNote courseNote) {
            String content = courseNote.getContent();
            String update = courseNote.getUpdateTime();
            if (!StringUtil.isEmpty(content)) {
                mTvcontent.setText(content);
            } else {
                mTvcontent.setText("");
            }
            if (!StringUtil.isEmpty(update)) {
                // The update time is an ISO string, turned into a date by TimeUtil.isoToDate and
                // shown with getDateWholeStr.
                mTvtime.setText(TimeUtil.getDateWholeStr(TimeUtil.isoToDate(update)));
            } else {
                mTvtime.setText("");
            }

            // Captures this bind's note together with the adapter's course id, so the tap opens
            // the note the row currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseStartActivityUtil.startCourseNoteActivity(mContext, mCourseId, courseNote);
                }
            });
        }
    }
}
