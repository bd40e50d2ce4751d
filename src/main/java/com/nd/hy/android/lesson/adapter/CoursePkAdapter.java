/*
 * Lists course chapters in a RecyclerView and highlights the row whose chapter ID equals the
 * selected ID. Tapping a row makes it the selection, redraws the list and records the choice
 * through SelectedChapterUtil. If the chapter has a PK, the tap then either opens a login dialog
 * or logs an analytics event and launches PK preparation. The selected ID is state shared by
 * getSelectedPosition, the row binder and the click handler.
 */
package com.nd.hy.android.lesson.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.lesson.core.model.PlatformCoursePk;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.CourseLoginValidateUtil;
import com.nd.hy.android.lesson.utils.SelectedChapterUtil;
import com.nd.hy.android.course.utils.UCManagerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class CoursePkAdapter extends RecyclerView.Adapter<CoursePkAdapter.CoursePkViewHolder> {

    private Context mContext;
    /**
     * Stays null until setDatas runs. getItemCount then reports zero, so onBindViewHolder is not
     * reached without data.
     */
    private List<PlatformCoursePk> mDatas;
    private String  mCourseId;
    /**
     * Chapter ID of the highlighted row. When it is null or empty, no row is highlighted and
     * getSelectedPosition falls back to 0.
     */
    private String  mChapterId;

    public CoursePkAdapter(Context context, String courseId) {
        this.mContext = context;
        this.mCourseId = courseId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public CoursePkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoursePkViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_lesson_fragment_list_item_chapter_pk, parent, false));
    }

    @Override
    public void onBindViewHolder(CoursePkViewHolder holder, int position) {
        PlatformCoursePk platformCoursePk = mDatas.get(position);
        holder.bindData(platformCoursePk, position);
    }

    /**
     * Replaces the list reference without notifying, so the caller must refresh the RecyclerView.
     */
    public void setDatas(List<PlatformCoursePk> datas) {
        this.mDatas = datas;
    }

    public void setSelectedChapter(String chapterId) {
        this.mChapterId = chapterId;
    }

    /**
     * Linear search for the first row whose chapter ID equals the selection; every item needs a
     * non-null chapter ID. With no selection, no data or no match it returns 0, so a caller
     * scrolling to the result lands on the first row. Example: selection "c2" in rows "c1", "c2"
     * gives 1.
     */
    public int getSelectedPosition() {
        if (!TextUtils.isEmpty(mChapterId) && mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).getChapterId().equals(mChapterId)) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public class CoursePkViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private TextView tvName;
        private TextView tvPk;

        public CoursePkViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPk = (TextView) itemView.findViewById(R.id.tv_pk);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public void bindData(final PlatformCoursePk platformCoursePk, int position) {
            if (platformCoursePk != null) {
                tvName.setText(platformCoursePk.getName());
                // Calling equals on the item's ID rather than on mChapterId works while nothing is
                // selected: equals(null) is false, so every row gets the normal color.
                if (platformCoursePk.getChapterId().equals(mChapterId)) {
                    tvName.setTextColor(mContext.getResources().getColor(R.color.navigation_title_second_pressed_color));
                } else {
                    tvName.setTextColor(mContext.getResources().getColor(R.color.color1));
                }
                tvPk.setVisibility(platformCoursePk.isHasPk() ? View.VISIBLE : View.GONE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        // The selection is updated before notifyDataSetChanged so the rebind
                        // recolors both the old and the new selected rows.
                        setSelectedChapter(platformCoursePk.getChapterId());
                        notifyDataSetChanged();
                        SelectedChapterUtil.selectPk(platformCoursePk.getChapterId(), mCourseId);
                        // Only chapters with a PK go on past the selection step. A signed-out user
                        // sees the login dialog only when the context is a FragmentActivity;
                        // otherwise the tap just changes the selection.
                        if (platformCoursePk.isHasPk()) {
                            if (!UCManagerUtil.isUserLogin()) {
                                if (mContext instanceof FragmentActivity) {
                                    CourseLoginValidateUtil.showLoginDialog(((FragmentActivity) mContext).getSupportFragmentManager());
                                }
                            } else {
                                // The analytics event is recorded before the launch call, using
                                // the same PK ID.
                                CourseAnalyticsUtil.ele2CourseStartpkClick(mCourseId, platformCoursePk.getPkId());
                                CmpLaunchUtil.cmpLaunchPkPreparation(mContext,platformCoursePk.getPkId());
                            }
                        }
                    }
                });
            }
        }
    }
}
