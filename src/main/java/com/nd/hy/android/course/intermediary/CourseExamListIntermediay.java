/*
 * Binds a list of course exam view models into RecyclerView rows, and picks a tablet or phone row
 * layout from CourseDeviceModeUtil.isPad when each holder is created. The outer adapter methods
 * and the inner holders share one list: setItems stores the caller's list, addItems appends to it,
 * and holders read it through the outer instance. The abstract ViewHolder fills the common texts
 * and sets a click that posts the item on EventBus. It also calls setExamStatus and then setScore,
 * which each device subclass implements to colour the status and show or hide the score views.
 */
package com.nd.hy.android.course.intermediary;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.course.adapter.LoadMoreIntermediary;
import com.nd.hy.android.course.model.CourseExamVM;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;

import java.util.List;

public class CourseExamListIntermediay extends LoadMoreIntermediary<CourseExamListIntermediay.ViewHolder, CourseExamVM> {

    /**
     * Null until setItems is called; getItemCount and getItem treat null as an empty list, and
     * holders skip binding while it is null.
     */
    private List<CourseExamVM> mCourseExamVMs;

    /**
     * Used both to inflate rows and, from the inner holders, to resolve colours and strings.
     */
    private Context mContext;

    public CourseExamListIntermediay(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Device mode is checked on each holder creation: pad_course_exam_item with TabletViewHolder
     * on a pad, otherwise course_exam_item with PhoneViewHolder; viewType is not consulted.
     */
    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return CourseDeviceModeUtil.isPad() ? new TabletViewHolder(LayoutInflater.from(mContext).inflate(R.layout.pad_course_exam_item, parent, false)) : new PhoneViewHolder(LayoutInflater.from(mContext).inflate(R.layout.course_exam_item, parent, false));
    }

    @Override
    public void populateViewHolder(ViewHolder holder, int position) {
        holder.populate(mCourseExamVMs.get(position));
    }

    /**
     * Always 0, because getViewHolder picks the holder class by device rather than by position.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return mCourseExamVMs == null ? 0 : mCourseExamVMs.size();
    }

    @Override
    public Object getItem(int position) {
        return mCourseExamVMs == null ? null : mCourseExamVMs.get(position);
    }

    /**
     * Keeps the given list itself rather than a copy, so later addItems calls append into the
     * caller's list.
     */
    @Override
    public void setItems(List<CourseExamVM> courseExamItems) {
        this.mCourseExamVMs = courseExamItems;
    }

    /**
     * Appends to the list stored by setItems, so setItems must have supplied a list that accepts
     * addAll.
     */
    @Override
    public void addItems(List<CourseExamVM> courseExamItems) {
        mCourseExamVMs.addAll(courseExamItems);
    }

    /**
     * Non-static so it can read the outer list and context; subclasses supply the device-specific
     * status and score styling.
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        protected ViewGroup examLayout;
        protected TextView examName;
        protected TextView examStatus;
        protected TextView examDuration;
        protected TextView examScore;
        protected TextView examTime;

        /**
         * These view ids are looked up for both subclasses, so each row layout used with them
         * carries all six.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            examLayout = (ViewGroup) itemView.findViewById(R.id.rl_exam_layout);
            examName = (TextView) itemView.findViewById(R.id.ele_tv_exam_name);
            examStatus = (TextView) itemView.findViewById(R.id.ele_tv_exam_status);
            examDuration = (TextView) itemView.findViewById(R.id.ele_tv_exam_duration);
            examScore = (TextView) itemView.findViewById(R.id.ele_tv_exam_score);
            examTime = (TextView) itemView.findViewById(R.id.ele_tv_exam_time);
        }

        /**
         * Binding order is texts, then setExamStatus, then setScore, then duration and status
         * visibility, then the click listener; later steps override visibility chosen by earlier
         * ones.
         */
        public void populate(final CourseExamVM courseExamVM) {
            if (mCourseExamVMs == null) {
                return;
            }
            examName.setText(courseExamVM.name);
            examStatus.setText(courseExamVM.status);
            // An empty or null score leaves the score view's existing text unchanged.
            if (!TextUtils.isEmpty(courseExamVM.score)) {
                examScore.setText(courseExamVM.score);
            }
            examTime.setText(courseExamVM.time);

            // Runs before setScore, so any score visibility chosen here is replaced by setScore's
            // own decision.
            setExamStatus(courseExamVM);

            setScore(courseExamVM);

            // A null duration hides the view with GONE so it takes no space; an empty but non-null
            // string still shows it.
            if (courseExamVM.duration != null) {
                examDuration.setVisibility(View.VISIBLE);

                examDuration.setText(courseExamVM.duration);
            } else {
                examDuration.setVisibility(View.GONE);
            }
            // Decided after setExamStatus, so this visibility replaces the INVISIBLE that the
            // UNKNOWN case sets; INVISIBLE rather than GONE keeps the row's spacing.
            if (courseExamVM.isRegist || courseExamVM.isNeedAutoAccess) {
                examStatus.setVisibility(View.VISIBLE);
            } else {
                examStatus.setVisibility(View.INVISIBLE);
            }

            // A new listener is set on each bind, so a recycled row posts the item it currently
            // shows, for example the third exam after scrolling, not the one it was first bound
            // to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.postEvent("exam_item_clicked", courseExamVM);
                }
            });
        }

        /**
         * 考试状态
         *
         * @param courseExamVM
         */
        protected abstract void setExamStatus(CourseExamVM courseExamVM);

        /**
         * 设置考试成绩
         *
         * @param courseExamVM
         */
        protected abstract void setScore(CourseExamVM courseExamVM);
    }

    /**
     * Phone rows add a background that depends on enableClick and colour the score by pass state.
     */
    public class PhoneViewHolder extends ViewHolder {
        public PhoneViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void populate(final CourseExamVM courseExamVM) {
            super.populate(courseExamVM);

            // Transparent background when enableClick is false, otherwise the selector drawable
            // that gives touch feedback.
            if (!courseExamVM.enableClick) {
                examLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            } else {
                examLayout.setBackgroundResource(R.drawable.ele_bg_course_item_selector);
            }
        }

        /**
         * Shows the score only when hasScore is true and isPassed is non-null, using
         * R.color.color20 when passed and R.color.color16 when not; every other case makes it
         * INVISIBLE, overriding what setExamStatus chose.
         */
        @Override
        protected void setScore(CourseExamVM courseExamVM) {
            if (courseExamVM.hasScore) {

                if (courseExamVM.isPassed != null) {
                    examScore.setVisibility(View.VISIBLE);
                    if (courseExamVM.isPassed) {
                        examScore.setTextColor(mContext.getResources().getColor(R.color.color20));
                    } else {
                        examScore.setTextColor(mContext.getResources().getColor(R.color.color16));
                    }
                } else {
                    examScore.setVisibility(View.INVISIBLE);
                }
            } else {
                examScore.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Uses R.color.color4 for INSUFFICIENT_HOURS, UPCOMING, FINISHED, FINISHED_AND_SCORE and
         * NO_CHANCE, and R.color.color14 for START, CONTINUE, RETRY and NEED_CORRECT; its score
         * visibility is later replaced by setScore.
         */
        @Override
        protected void setExamStatus(CourseExamVM courseExamVM) {
            switch (courseExamVM.examStatus) {
                case INSUFFICIENT_HOURS:
                case UPCOMING:
                case FINISHED:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color4));
                    examScore.setVisibility(View.INVISIBLE);
                    break;
                case FINISHED_AND_SCORE:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color4));
                    examScore.setVisibility(View.VISIBLE);
                    break;
                case START:
                case CONTINUE:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color14));
                    examScore.setVisibility(View.INVISIBLE);
                    break;
                case RETRY:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color14));
                    examScore.setVisibility(View.VISIBLE);
                    break;
                case NEED_CORRECT:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color14));
                    examScore.setVisibility(View.INVISIBLE);
                    break;
                case NO_CHANCE:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color4));
                    examScore.setVisibility(View.VISIBLE);
                    break;
                // Keeps the previous text colour and hides both views, though populate sets the
                // status visibility again afterwards.
                case UNKNOWN:
                    examStatus.setVisibility(View.INVISIBLE);
                    examScore.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Tablet rows wrap the score in a FrameLayout and also show the remaining exam chances.
     */
    public class TabletViewHolder extends ViewHolder {

        protected TextView tvChance;
        protected FrameLayout flScore;

        /**
         * Adds two lookups that PhoneViewHolder does not make: the chance text and the score
         * frame.
         */
        public TabletViewHolder(@NonNull View itemView) {
            super(itemView);

            tvChance = (TextView) itemView.findViewById(R.id.ele_tv_exam_chance);
            flScore = (FrameLayout) itemView.findViewById(R.id.fl_score);
        }

        @Override
        public void populate(CourseExamVM courseExamVM) {
            super.populate(courseExamVM);

            // The examChance value is substituted into R.string.ele_course_exam_chance; for
            // example, 2 fills the string's placeholder.
            tvChance.setText(mContext.getResources().getString(R.string.ele_course_exam_chance, courseExamVM.examChance));
        }

        /**
         * Unlike the phone version, only hasScore decides; the frame and score view are shown or
         * hidden together, and no pass colour is applied.
         */
        @Override
        protected void setScore(CourseExamVM courseExamVM) {
            if (courseExamVM.hasScore) {
                flScore.setVisibility(View.VISIBLE);
                examScore.setVisibility(View.VISIBLE);
            } else {
                flScore.setVisibility(View.INVISIBLE);
                examScore.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Same status-to-colour mapping as PhoneViewHolder, also toggling the score frame;
         * setScore runs afterwards and sets both score views again.
         */
        @Override
        protected void setExamStatus(CourseExamVM courseExamVM) {
            switch (courseExamVM.examStatus) {
                case INSUFFICIENT_HOURS:
                case UPCOMING:
                case FINISHED:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color4));
                    examScore.setVisibility(View.INVISIBLE);
                    flScore.setVisibility(View.INVISIBLE);
                    break;
                case FINISHED_AND_SCORE:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color4));
                    examScore.setVisibility(View.VISIBLE);
                    flScore.setVisibility(View.VISIBLE);
                    break;
                case START:
                case CONTINUE:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color14));
                    examScore.setVisibility(View.INVISIBLE);
                    flScore.setVisibility(View.INVISIBLE);
                    break;
                case RETRY:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color14));
                    examScore.setVisibility(View.VISIBLE);
                    flScore.setVisibility(View.VISIBLE);
                    break;
                case NEED_CORRECT:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color14));
                    examScore.setVisibility(View.INVISIBLE);
                    flScore.setVisibility(View.INVISIBLE);
                    break;
                case NO_CHANCE:
                    examStatus.setTextColor(mContext.getResources().getColor(R.color.color4));
                    examScore.setVisibility(View.VISIBLE);
                    flScore.setVisibility(View.VISIBLE);
                    break;
                case UNKNOWN:
                    examStatus.setVisibility(View.INVISIBLE);
                    examScore.setVisibility(View.INVISIBLE);
                    flScore.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
