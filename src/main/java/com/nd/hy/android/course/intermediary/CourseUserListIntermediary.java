/*
 * Lists a course's users as RecyclerView rows with a circular avatar, a name and a user number.
 * setItems stores the caller's list, which stays null until then and counts as empty, and addItems
 * appends into that same list. Holders are non-static so they share the outer context for Glide
 * loads.
 */
package com.nd.hy.android.course.intermediary;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.adapter.LoadMoreIntermediary;
import com.nd.hy.android.course.model.CourseUserVM;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CourseUserListIntermediary extends LoadMoreIntermediary<CourseUserListIntermediary.ViewHolder, CourseUserVM> {

    /**
     * Null until setItems; in that state getItemCount returns 0 and getItem returns null.
     */
    private List<CourseUserVM> mCourseUserVMs;

    private Context mContext;

    public CourseUserListIntermediary(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.course_course_user_item, parent, false));
    }

    @Override
    public void populateViewHolder(ViewHolder holder, int position) {
        holder.populate(mCourseUserVMs.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return mCourseUserVMs == null ? 0 : mCourseUserVMs.size();
    }

    @Override
    public Object getItem(int position) {
        return mCourseUserVMs == null ? null : mCourseUserVMs.get(position);
    }

    @Override
    public void setItems(List<CourseUserVM> courseUserVMs) {
        // Stores the caller's list itself, so later appends change that list.
        this.mCourseUserVMs = courseUserVMs;
    }

    @Override
    public void addItems(List<CourseUserVM> courseUserVMs) {
        // Appends into the list given to setItems, which must already be set and accept addAll.
        mCourseUserVMs.addAll(courseUserVMs);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView userAvatar;
        private TextView userName;
        private TextView userNumber;

        public ViewHolder(View itemView) {
            super(itemView);

            userAvatar = (ImageView) itemView.findViewById(R.id.ele_cs_user_avatar);
            userName = (TextView) itemView.findViewById(R.id.ele_cs_user_name);
            userNumber = (TextView) itemView.findViewById(R.id.ele_cs_user_number);
        }

        /**
         * A null entry leaves the row's views as they were; otherwise the avatar is loaded through
         * FixedEbpUrl, cropped to a circle, with ele_person_image_empty shown until it arrives.
         */
        public void populate(CourseUserVM courseUserVM) {
            if (courseUserVM != null) {
                Glide.with(mContext)
                    .load(FixedEbpUrl.from(courseUserVM.avatarUrl))
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.drawable.ele_person_image_empty)
                    .crossFade()
                    .into(userAvatar);
                userName.setText(courseUserVM.name);
                userNumber.setText(courseUserVM.userNumber);
            }
        }
    }
}
