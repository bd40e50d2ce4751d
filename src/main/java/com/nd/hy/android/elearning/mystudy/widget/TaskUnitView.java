/*
 * Renders one task from a UserTaskVo as a card with a cover image loaded through Glide, the task
 * name, a subtask-count line, a formatted end time and a coloured status badge. Every constructor
 * runs initView, which inflates the item layout into this view and binds the children. refreshView
 * then fills those children and keeps the task so onClick can act on it. A click does nothing
 * until refreshView has stored a non-null task. An ended task only shows a toast; any other status
 * posts a refresh event and opens the task detail page for that task's id.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.mystudy.module.UserTaskVo;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TaskUnitView extends RelativeLayout implements View.OnClickListener {

    /**
     * Status codes as returned by UserTaskVo.getStatus; disposeTaskStatus maps each one to a badge
     * label and colour, and codes 0 and 1 share the same badge.
     */
    public static final int TASK_STATUS_UN_START = 0;
    public static final int TASK_STATUS_UNDERWAY = 1;
    public static final int TASK_STATUS_NOT_PASSED = 2;
    public static final int TASK_STATUS_PASSED = 3;
    public static final int TASK_STATUS_END = 4;
    private Context mContext;
    View view;
    private ImageView mIvCover;
    private TextView mTvTitle;
    private TextView mTvRequest;
    private TextView mTvTimeRequest;
    private TextView mTvStatus;
    private UserTaskVo mUserTaskVo;
    RelativeLayout mRelativeLayout;

    public TaskUnitView(Context context) {
        super(context);
        initView(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public TaskUnitView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TaskUnitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        // Inflating with this view as root attaches the layout to it and returns this view itself,
        // so the click listener set below covers the whole card.
        view = LayoutInflater.from(context).inflate(R.layout.ele_mystudy_item_task_unit, this);
        mRelativeLayout = (RelativeLayout)view.findViewById(R.id.rl_roots);
        mIvCover = (ImageView) view.findViewById(R.id.iv_cover);
        mTvTitle = (TextView) view.findViewById(R.id.tv_task_title);
        mTvRequest = (TextView) view.findViewById(R.id.tv_task_request);
        mTvTimeRequest = (TextView) view.findViewById(R.id.tv_task_time_request);
        mTvStatus = (TextView) view.findViewById(R.id.tv_status);

        view.setOnClickListener(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void refreshView(UserTaskVo userTaskVo){
        if (userTaskVo != null) {
            mUserTaskVo = userTaskVo;

            Glide.with(mContext)
                    .load(userTaskVo.getTaskCover())
                    .asBitmap()
                    .placeholder(R.drawable.ele_mystudy_default_4)
                    .centerCrop()
                    .into(mIvCover);
            mTvTitle.setText(userTaskVo.getTaskName());
            // The subtask count is passed as the format argument of the string resource.
            mTvRequest.setText(mContext.getString(R.string.ele_mystudy_accomplish_subtasks, userTaskVo.getSubTaskCount()));

            mTvTimeRequest.setText(com.nd.hy.android.elearning.mystudy.util.TimeUtil.transData(userTaskVo.getEndTime()));
            //0:未开始,1:进行中,2:未及格,3:已及格,4:已结束
            disposeTaskStatus(userTaskVo);

            if(mRelativeLayout!=null){
                // On an ink display the root's background is removed.
                if (CommonUtils.getAppInkDisplay(mRelativeLayout.getContext())) {
                    mRelativeLayout.setBackground(null);
                }
            }
        }
    }

    private void disposeTaskStatus(UserTaskVo userTaskVo) {
        // A status outside 0 to 4 matches no case, so the badge keeps whatever text and colour it
        // had before.
        int status = userTaskVo.getStatus();
        switch (status){
            case TASK_STATUS_UN_START:
            case TASK_STATUS_UNDERWAY:
                mTvStatus.setText(mContext.getString(R.string.el_mystudy_wait_completed));
                mTvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.ele_vt_color5));
                break;
            case TASK_STATUS_NOT_PASSED:
                mTvStatus.setText(mContext.getString(R.string.el_mystudy_unqualified));
                mTvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.ele_vt_color16));
                break;
            case TASK_STATUS_PASSED:
                mTvStatus.setText(mContext.getString(R.string.el_mystudy_completed));
                mTvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.ele_vt_color20));
                break;
            case TASK_STATUS_END:
                mTvStatus.setText(mContext.getString(R.string.el_mystudy_has_end));
                mTvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.ele_vt_color5));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The status is read from the stored task at click time. For example, status 4 gives the
        // toast and no navigation.
        if(mUserTaskVo!=null){
            if(mUserTaskVo.getStatus()==TASK_STATUS_END){
                Toast.makeText(mContext,mContext.getString(R.string.el_mystudy_task_ended_status_tip),Toast.LENGTH_SHORT).show();
            }else{
                // The refresh event is posted before the detail page is opened, and the task id is
                // appended to the query string as it is.
                EventBus.postEventSticky("EVENT_REFRESH_TASK");
                EleAppFactory.getInstance().goPage(mContext, "cmp://com.nd.sdp.component.ele-compulsory-learning-business/taskdetail?taskId="+mUserTaskVo.getTaskId());
            }
        }
    }
}
