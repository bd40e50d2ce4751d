/*
 * Builds and binds the sub-task rows of a RecyclerView through the intermediary interface of
 * RecyclerViewHeaderFooterAdapter. getViewHolder inflates one row layout, and populateViewHolder
 * passes each position to bindTaskData. bindTaskData fills the cover, the tag, the name, the
 * deadline and period or the lock state, the status icon, and a nested list of resources and
 * chapters. Call setData, setSubTaskStatus and setIonSubTaskItemClick before rows are bound or
 * clicked, because binding and clicks read those fields directly. A row click either posts an
 * EventBus event or passes the link, the ids and two derived status strings to the listener.
 */
package nd.sdp.elearning.studytasks.view.tasknew;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.sdp.android.ele.indicator.utils.DensityUtils;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.studytasks.module.UserCateLog;
import nd.sdp.elearning.studytasks.module.UserResource;
import nd.sdp.elearning.studytasks.module.UserStudyDetail;
import nd.sdp.elearning.studytasks.module.UserSubTaskVo;
import nd.sdp.elearning.studytasks.utils.TimeFormat;
import nd.sdp.elearning.studytasks.widget.custom.ChapterView;
import nd.sdp.elearning.studytasks.widget.custom.RecyclerViewHeaderFooterAdapter;
import nd.sdp.elearning.studytasks.widget.custom.ResourceView;

/**
 * 任务明细的子任务列表的代理控制器
 */
public class SubTaskListIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<RecyclerView.ViewHolder> {
    /**
     * 子任务的未开始状态
     */
    public final static int TASK_STATUS_UN_START = 0;

    /**
     * 子任务的进行中状态
     */
    public final static int TASK_STATUS_UNDERWAY = 1;

    /**
     * 子任务的未通过的状态
     */
    public final static int TASK_STATUS_NOT_PASSED = 2;

    /**
     * 子任务的通过的状态
     */
    public final static int TASK_STATUS_PASSED = 3;

    /**
     * Used as the Glide context and as the source of resource strings when rows are bound.
     */
    private FragmentActivity mActivity;
    /**
     * Rows to show, held by reference as setData received it. While it is null, getItemCount
     * reports 0 and no row is bound.
     */
    protected List<UserSubTaskVo> mSubTaskList;
    /**
     * List mode, 0 until set. In bindTaskData the value -1 selects lock display. In a click, 1
     * takes the ended branch and decides the required status string.
     */
    private int subTaskStatus;
    /**
     * Optional receiver for clicks on linked items. While it is null, a click only posts the ended
     * or locked event.
     */
    private IonSubTaskItemClick ionSubTaskItemClick;

    public void setIonSubTaskItemClick(IonSubTaskItemClick ionSubTaskItemClick) {
        this.ionSubTaskItemClick = ionSubTaskItemClick;
    }

    public void setSubTaskStatus(int subTaskStatus) {

        this.subTaskStatus = subTaskStatus;
    }

    public SubTaskListIntermediary(FragmentActivity activity) {
        this.mActivity = activity;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Stores the list without copying it, so later changes the caller makes to that list show on
     * the next bind.
     */
    public void setData(List<UserSubTaskVo> orderList) {
        this.mSubTaskList = orderList;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(ViewGroup viewGroup, int type) {
        // Every row inflates the same layout, which matches getItemViewType returning 0 for every
        // position.
        View v = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.el_task_sub_task_list_item, viewGroup, false);

        return new SubTaskItemViewHolder(v);
    }

    @Override
    public void populateViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        bindTaskData(viewHolder, position);
    }

    /**
     * The chapter step runs last because it reads the heights of views that the earlier steps
     * fill. A null element returns before any step, so a recycled holder keeps what it showed for
     * its previous item.
     */
    private void bindTaskData(final RecyclerView.ViewHolder viewHolder, final int position) {
        final SubTaskItemViewHolder subTaskItemViewHolder = (SubTaskItemViewHolder) viewHolder;
        final UserSubTaskVo userSubTaskVo = mSubTaskList.get(position);

        if (userSubTaskVo == null) {
            return;
        }
        // 添加各种点击事件
        setListener(subTaskItemViewHolder, userSubTaskVo);
        // 图标显示
        disposeSubTaskLogo(subTaskItemViewHolder, userSubTaskVo);
        // 运营维护的各种标签
        disposeSubTaskTypeTag(subTaskItemViewHolder, userSubTaskVo);
        // Mode -1 shows a lock or the status icon and hides the deadline and period labels. Any
        // other mode shows the deadline and period labels and always shows the status icon.
        if (subTaskStatus == -1) {
            //处理进度tab的 锁状态
            disposeSubTaskLockedStatus(subTaskItemViewHolder, userSubTaskVo);
            disposeSubTaskName(subTaskItemViewHolder, userSubTaskVo);
        } else {
            // 必修或选修,任务名称,截止日期或者周期
            disposeSubTaskInfoWithoutStatus(subTaskItemViewHolder, userSubTaskVo);
            // 子任务的状态显示.
            disposeSubTaskStatus(subTaskItemViewHolder, userSubTaskVo);
        }
        //处理章节 隐藏tab的特殊逻辑
        disposeSubTaskChapter(subTaskItemViewHolder, userSubTaskVo, position);

    }

    /**
     * Rebuilds the nested container for this item. It appends one ResourceView per resource and
     * then one ChapterView per child entry, shows the container only if something was appended,
     * and then sizes mBtmLineView to span the row.
     */
    private void disposeSubTaskChapter(final SubTaskItemViewHolder subTaskItemViewHolder, UserSubTaskVo userSubTaskVo, int pos) {
        UserStudyDetail userStudyDetail = userSubTaskVo.getUserStudyDetail();
        // Child 0 comes from the layout, and the others were appended by an earlier bind of this
        // recycled holder, so they are cleared to avoid duplicates. With 4 children,
        // removeViews(1, 3) leaves only the first.
        if (subTaskItemViewHolder.mLlytChaptView.getChildCount() > 1) {
            subTaskItemViewHolder.mLlytChaptView.removeViews(1, subTaskItemViewHolder.mLlytChaptView.getChildCount() - 1);
        }
        // Without a study detail the container is hidden and nothing is appended.
        if (subTaskItemViewHolder == null || userSubTaskVo == null || userStudyDetail == null) {
            // 隐藏
            subTaskItemViewHolder.mLlytChaptView.setVisibility(View.GONE);
        }
        if (userStudyDetail != null) {

            ArrayList<UserResource> userResources = userStudyDetail.getResources();

            if (userResources != null) {
                for (int m = 0; m < userResources.size(); m++) {
                    ResourceView resourceView = new ResourceView(subTaskItemViewHolder.mLlytChaptView.getContext());
                    resourceView.init(userResources.get(m));
                    // Only the first resource gets the extra 3dp top margin.
                    if (m == 0) {
                        resourceView.setTopMargin(DensityUtils.dpToPx(3));
                    }
                    // Every resource except the last shows its separator line. With 3 resources,
                    // indexes 0 and 1 show it and index 2 does not.
                    resourceView.setLineVisible(m != userResources.size() - 1);
                    subTaskItemViewHolder.mLlytChaptView.addView(resourceView);
                }
            }

            ArrayList<UserCateLog> userCateLogs = userStudyDetail.getChildren();

            if (userCateLogs != null) {

                for (int i = 0; i < userCateLogs.size(); i++) {
                    ChapterView resourceView = new ChapterView(subTaskItemViewHolder.mLlytChaptView.getContext());
                    resourceView.init(userCateLogs.get(i));
                    subTaskItemViewHolder.mLlytChaptView.addView(resourceView);
                }
            }

            // 显示

            if ((userResources != null && userResources.size() > 0) || (userCateLogs != null && userCateLogs.size() > 0)) {
                subTaskItemViewHolder.mLlytChaptView.setVisibility(View.VISIBLE);
            } else {
                subTaskItemViewHolder.mLlytChaptView.setVisibility(View.GONE);
            }

        }
        // Line height = info root height + 10dp − 20dp − status icon height, plus the container
        // height when it is visible. With an info root of 200px, an icon of 40px, and dpToPx(10)
        // and dpToPx(20) as 20px and 40px, the result is 200 + 20 − 40 − 40 = 140px. A view that
        // has not been laid out yet reports a height of 0, so this first value can be off.
        if (subTaskItemViewHolder.mLlytChaptView.getVisibility() == View.GONE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subTaskItemViewHolder.mBtmLineView.getLayoutParams();

            layoutParams.height = subTaskItemViewHolder.mRlytInfoRoot.getHeight() + DensityUtils.dpToPx(10) - DensityUtils.dpToPx(20) - subTaskItemViewHolder.mIvStatus.getHeight();

            subTaskItemViewHolder.mBtmLineView.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subTaskItemViewHolder.mBtmLineView.getLayoutParams();

            layoutParams.height = subTaskItemViewHolder.mLlytChaptView.getHeight() + subTaskItemViewHolder.mRlytInfoRoot.getHeight() + DensityUtils.dpToPx(10) - DensityUtils.dpToPx(20) - subTaskItemViewHolder.mIvStatus.getHeight();
            subTaskItemViewHolder.mBtmLineView.setLayoutParams(layoutParams);
        }
        // 布局完成后按实际高度再调整一次底部线条
        subTaskItemViewHolder.mLlytChaptView.post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            // Runs later from the view's message queue, after the current bind. By then the newly
            // appended children can have been measured, and the same formula is applied with those
            // heights.
            @Override
            public void run() {
                if (subTaskItemViewHolder.mLlytChaptView.getVisibility() == View.GONE) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subTaskItemViewHolder.mBtmLineView.getLayoutParams();

                    layoutParams.height = subTaskItemViewHolder.mRlytInfoRoot.getHeight() + DensityUtils.dpToPx(10) - DensityUtils.dpToPx(20) - subTaskItemViewHolder.mIvStatus.getHeight();

                    subTaskItemViewHolder.mBtmLineView.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subTaskItemViewHolder.mBtmLineView.getLayoutParams();

                    layoutParams.height = subTaskItemViewHolder.mLlytChaptView.getHeight() + subTaskItemViewHolder.mRlytInfoRoot.getHeight() + DensityUtils.dpToPx(10) - DensityUtils.dpToPx(20) - subTaskItemViewHolder.mIvStatus.getHeight();
                    subTaskItemViewHolder.mBtmLineView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Used in mode -1. Both labels are hidden here because a recycled holder may still show them
     * from an earlier bind in the other mode.
     */
    private void disposeSubTaskName(SubTaskItemViewHolder subTaskItemViewHolder, UserSubTaskVo userSubTaskVo) {
        if (subTaskItemViewHolder == null || userSubTaskVo == null) {
            return;
        }
        // 子任务名称
        subTaskItemViewHolder.mTvTaskName.setText(userSubTaskVo.getName());
        subTaskItemViewHolder.mTvTimeRequire.setVisibility(View.GONE);
        subTaskItemViewHolder.mTvSubTaskPeriod.setVisibility(View.GONE);
    }


    /**
     * 做锁状态
     *
     * @param subTaskItemViewHolder
     * @param userSubTaskVo
     */
    private void disposeSubTaskLockedStatus(SubTaskItemViewHolder subTaskItemViewHolder, UserSubTaskVo userSubTaskVo) {
        if (subTaskItemViewHolder == null || userSubTaskVo == null) {
            return;
        }
        // A locked item replaces the status icon with the lock drawable. An unlocked item falls
        // back to the normal status mapping.
        boolean locked = userSubTaskVo.isLock();
        if (locked) {
            subTaskItemViewHolder.mIvStatus.setImageResource(R.drawable.el_task_sub_task_status_lock);
        } else {
            disposeSubTaskStatus(subTaskItemViewHolder, userSubTaskVo);
        }

    }


    /**
     * add click listener
     *
     * @param subTaskItemViewHolder
     */
    private void setListener(SubTaskItemViewHolder subTaskItemViewHolder, final UserSubTaskVo userSubTaskVo) {
        if (subTaskItemViewHolder == null || userSubTaskVo == null) {
            return;
        }
        // The lambda captures this row's item at bind time but reads subTaskStatus and the
        // listener when the click happens. The checks run in order: list status 1 or an ended item
        // posts the ended event; otherwise a locked item posts the locked event; otherwise the
        // click is forwarded only when the item has a non-empty link and a listener is set.
        subTaskItemViewHolder.mRlRoot.setOnClickListener(v -> {
            // 子任务的跳转,及事件的发送
            if (subTaskStatus == 1 || userSubTaskVo.getEnded()) {
                EventBus.postEvent("ELE_TASK_EVENT_SUB_TASK_ENDED");
                return;
            }
            if (userSubTaskVo.isLock()) {
                EventBus.postEvent("ELE_TASK_EVENT_SUB_TASK_LOCKED");
                return;
            }
            // 先依据子任务的状态发送事件给活动
            // URL是否为空
            if (!TextUtils.isEmpty(userSubTaskVo.getLink()) && ionSubTaskItemClick != null) {
                // Required status: list status 1 gives "1", and every other value, including 0 and
                // -1, gives "0".
                String requiredStatusStr = "";
                if (subTaskStatus == 0) {
                    requiredStatusStr = String.valueOf(SubTaskListIntermediary.TASK_STATUS_UN_START);
                } else if (subTaskStatus == 1) {
                    requiredStatusStr = String.valueOf(SubTaskListIntermediary.TASK_STATUS_UNDERWAY);
                } else {
                    requiredStatusStr = String.valueOf(SubTaskListIntermediary.TASK_STATUS_UN_START);
                }

                // Current status is folded to two values: item status 0 or 1 gives "0", and 2 or 3
                // gives "1". For example, a passed item (3) sends "1". Any other status leaves the
                // string empty.
                String subTaskStatusStr = "";
                if (userSubTaskVo.getStatus() == TASK_STATUS_UN_START || userSubTaskVo.getStatus() == TASK_STATUS_UNDERWAY) {
                    subTaskStatusStr = String.valueOf(SubTaskListIntermediary.TASK_STATUS_UN_START);
                } else if (userSubTaskVo.getStatus() == TASK_STATUS_NOT_PASSED || userSubTaskVo.getStatus() == TASK_STATUS_PASSED) {
                    subTaskStatusStr = String.valueOf(SubTaskListIntermediary.TASK_STATUS_UNDERWAY);
                }
                ionSubTaskItemClick.onSubTaskItemClick(userSubTaskVo.getLink(), userSubTaskVo.getTaskId(), userSubTaskVo.getSubTaskId(), requiredStatusStr, subTaskStatusStr, userSubTaskVo.getActivityId());

            }
        });
    }

    /**
     * 处理子任务的状态
     *
     * @param subTaskItemViewHolder
     * @param userSubTaskVo
     */
    private void disposeSubTaskStatus(SubTaskItemViewHolder subTaskItemViewHolder, UserSubTaskVo userSubTaskVo) {
        if (subTaskItemViewHolder == null || userSubTaskVo == null) {
            return;
        }
        // Statuses 0 and 1 share the waiting icon. A status outside 0–3 leaves the icon as it was
        // from the previous bind.
        switch (userSubTaskVo.getStatus()) {
            case TASK_STATUS_UN_START:
            case TASK_STATUS_UNDERWAY:
                setStatusWaitComplete(subTaskItemViewHolder);
                break;
            case TASK_STATUS_NOT_PASSED:
                setStatusNotPassed(subTaskItemViewHolder);
                break;
            case TASK_STATUS_PASSED:
                setStatusPassed(subTaskItemViewHolder);
                break;
            default:
                break;
        }
    }

    /**
     * 设置状态为待完成
     *
     * @param subTaskItemViewHolder
     */
    private void setStatusWaitComplete(SubTaskItemViewHolder subTaskItemViewHolder) {
        if (subTaskItemViewHolder == null) {
            return;
        }
        subTaskItemViewHolder.mIvStatus.setImageResource(R.drawable.el_task_sub_task_status_not_start);

    }

    /**
     * 设置状态为已通过
     *
     * @param subTaskItemViewHolder
     */
    private void setStatusPassed(SubTaskItemViewHolder subTaskItemViewHolder) {

        if (subTaskItemViewHolder == null) {
            return;
        }
        subTaskItemViewHolder.mIvStatus.setImageResource(R.drawable.el_task_sub_task_status_passed);
    }

    /**
     * 设置状态为未通过
     *
     * @param subTaskItemViewHolder
     */
    private void setStatusNotPassed(SubTaskItemViewHolder subTaskItemViewHolder) {

        if (subTaskItemViewHolder == null) {
            return;
        }
        subTaskItemViewHolder.mIvStatus.setImageResource(R.drawable.el_task_sub_task_status_underway);
    }

    /**
     * 子任务的任务显示
     *
     * @param subTaskItemViewHolder
     * @param userSubTaskVo
     */
    private void disposeSubTaskInfoWithoutStatus(SubTaskItemViewHolder subTaskItemViewHolder, UserSubTaskVo userSubTaskVo) {
        if (subTaskItemViewHolder == null || userSubTaskVo == null) {
            return;
        }
        // 子任务名称
        subTaskItemViewHolder.mTvTaskName.setText(userSubTaskVo.getName() + "");
        // 截止时间
        if (TextUtils.isEmpty(userSubTaskVo.getEndTime())) {
            subTaskItemViewHolder.mTvTimeRequire.setVisibility(View.GONE);
        } else {
            subTaskItemViewHolder.mTvTimeRequire.setVisibility(View.VISIBLE);
            subTaskItemViewHolder.mTvTimeRequire.setText(String.format(mActivity.getResources().getString(R.string.el_task_time_end_time), TimeFormat.formatToYmdhm(userSubTaskVo.getEndTime())));
        }
        // period周期
        if (userSubTaskVo.getPeriod() == 1) {
            subTaskItemViewHolder.mTvSubTaskPeriod.setVisibility(View.GONE);
        } else {
            subTaskItemViewHolder.mTvSubTaskPeriod.setVisibility(View.VISIBLE);
        }
        if (userSubTaskVo.getPeriod() == 2) {
            subTaskItemViewHolder.mTvSubTaskPeriod.setText(mActivity.getResources().getString(R.string.el_task_per_day));
        } else if (userSubTaskVo.getPeriod() == 3) {
            subTaskItemViewHolder.mTvSubTaskPeriod.setText(mActivity.getResources().getString(R.string.el_task_per_week_day));
        } else if (userSubTaskVo.getPeriod() == 4) {
            subTaskItemViewHolder.mTvSubTaskPeriod.setText(mActivity.getResources().getString(R.string.el_task_per_week));
        } else if (userSubTaskVo.getPeriod() == 5) {
            subTaskItemViewHolder.mTvSubTaskPeriod.setText(mActivity.getResources().getString(R.string.el_task_per_moth));
        }
    }

    /**
     * 子任务运营维护的标签显示
     *
     * @param subTaskItemViewHolder
     * @param userSubTaskVo
     */
    private void disposeSubTaskTypeTag(SubTaskItemViewHolder subTaskItemViewHolder, UserSubTaskVo userSubTaskVo) {
        if (subTaskItemViewHolder == null || userSubTaskVo == null) {
            return;
        }
        // Set on every bind so that a recycled row does not keep the previous item's tag.
        subTaskItemViewHolder.mTvSubTaskTag.setText(userSubTaskVo.getTag());
    }


    /**
     * 处理子任务的封面显示
     *
     * @param subTaskItemViewHolder
     * @param userSubTaskVo
     */
    private void disposeSubTaskLogo(SubTaskItemViewHolder subTaskItemViewHolder, UserSubTaskVo userSubTaskVo) {
        if (subTaskItemViewHolder == null || userSubTaskVo == null) {
            return;
        }
        // The cover address is wrapped by FixedEbpUrl before Glide loads it into the logo. The
        // type-based drawable is shown until the image arrives.
        Glide.with(mActivity).load(FixedEbpUrl.from(userSubTaskVo.getCover())).placeholder(getDefaultCoverByType(userSubTaskVo)).into(subTaskItemViewHolder.mIvLogo);

    }


    /**
     * 返回子任务的默认封面
     *
     * @return 默认封面的资源Id
     */
    private int getDefaultCoverByType(UserSubTaskVo userSubTaskVo) {
        // Each type string is compared with equals on the literal, so a null type falls through to
        // el_task_default, as does any unlisted type.
        int retCover = R.drawable.el_task_default;
        if (userSubTaskVo != null) {

            if ("qti".equals(userSubTaskVo.getType())) {
                retCover = R.drawable.el_task_sub_task_type_qti;
            } else if ("periodic_exam".equals(userSubTaskVo.getType())) {
                retCover = R.drawable.el_task_sub_task_type_question_bank;
            } else if ("examinationpapers".equals(userSubTaskVo.getType())) {
                retCover = R.drawable.el_task_sub_task_type_paper;
            } else if ("custom".equals(userSubTaskVo.getType())) {
                retCover = R.drawable.el_task_sub_task_type_custom;
            }
        }


        return retCover;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return mSubTaskList == null ? 0 : mSubTaskList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for any index. Binding reads mSubTaskList directly instead of going through
        // this method.
        return null;
    }

    /**
     * 点击子任务的列表的子条目的事件接口
     */
    public interface IonSubTaskItemClick {

        /**
         * 响应子任务的点击事件
         *
         * @param preUrl                跳转的URL
         * @param subTaskTaskId         子任务所属的任务Id
         * @param subTaskTaskSubTaskId  子任务的Id
         * @param subTaskTaskStatus     子任务的要求的状态
         * @param currentSubTaskTaskId  子任务的当前的状态
         * @param subtaskdiffusionId    子任务的活动Id
         */
        void onSubTaskItemClick(String preUrl, String subTaskTaskId, String subTaskTaskSubTaskId, String subTaskTaskStatus, String currentSubTaskTaskId, String subtaskdiffusionId);
    }

    /**
     * Looks up the row's views once per inflated layout, so each rebind reuses these references
     * instead of searching the view tree again.
     */
    public static class SubTaskItemViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvStatus;
        ImageView mIvLogo;
        TextView mTvSubTaskTag;
        TextView mTvTaskName;
        TextView mTvTimeRequire;
        RelativeLayout mRlRoot;
        TextView mTvSubTaskPeriod;
        LinearLayout mLlytChaptView;
        View mBtmLineView;
        RelativeLayout mRlytInfoRoot;

        public SubTaskItemViewHolder(View v) {
            super(v);
            mIvStatus = (ImageView) v.findViewById(R.id.iv_status_icon);
            mIvLogo = (ImageView) v.findViewById(R.id.iv_task_logo);
            mTvSubTaskTag = (TextView) v.findViewById(R.id.tv_sub_task_tag);
            mTvTaskName = (TextView) v.findViewById(R.id.tv_task_name);
            mTvTimeRequire = (TextView) v.findViewById(R.id.tv_time_require);
            mRlRoot = (RelativeLayout) v.findViewById(R.id.ll_root);
            mTvSubTaskPeriod = (TextView) v.findViewById(R.id.tv_sub_task_period);
            mLlytChaptView = (LinearLayout) v.findViewById(R.id.llyt_charptView);
            mBtmLineView = v.findViewById(R.id.btmLineView);
            mRlytInfoRoot = (RelativeLayout) v.findViewById(R.id.rl_item_info_root);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
