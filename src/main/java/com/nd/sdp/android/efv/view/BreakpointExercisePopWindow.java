/*
 * Shows a small popup above an anchor view, horizontally centred on it, with a breakpoint
 * exercise's remaining time, title and optional status text. The constructor inflates the layout
 * and caches its child views once through initPop, so showPopupWindow only has to fill them,
 * measure the content and place it. Calling showPopupWindow while the popup is visible closes it
 * instead, so repeated calls toggle it. A tap on the container hands the exercise to the caller's
 * listener.
 */
package com.nd.sdp.android.efv.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.activityframe.data.utils.TimeUtils;
import com.nd.sdp.android.efv.model.BreakpointExercise;
import com.nd.sdp.imapp.fix.ImAppFix;

public class BreakpointExercisePopWindow extends PopupWindow{
    private Context context;
    private View contentView;
    private TextView tvTime;
    private TextView tvTitle;
    private RelativeLayout rlContainer;

    private TextView tvStatus;


    public BreakpointExercisePopWindow(Context context) {
        super(context);
        this.context = context;
        initPop();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    /**
     * Must run before showPopupWindow, because the cached text views are used there without
     * checks; the constructor calls it, and calling it again would inflate a fresh layout and
     * replace the cached views.
     */
    public void initPop(){
        //加载弹出框的布局
        contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.efv_vd_pop_breakpoint_exercise, null);

        setContentView(contentView);
        //设置弹出框的宽度和高度
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置弹出框不可获得焦点
        setFocusable(false);

        // Together with the background drawable set below, this lets a touch outside the popup
        // close it.
        setOutsideTouchable(true);
        //刷新状态
        update();
        // A fully transparent colour, so only the inflated layout's own drawing is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出框的背景
        setBackgroundDrawable(dw);
        rlContainer = (RelativeLayout) contentView.findViewById(R.id.rl_container);
        tvTime = (TextView) contentView.findViewById(R.id.tv_time);
        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvStatus = (TextView) contentView.findViewById(R.id.tv_status);
    }

    /*
    显示弹出框
     */
    public void showPopupWindow(View anchorView, final BreakpointExercise exercise, final PopOnClickListener listener) {
        if (!this.isShowing()) {
            //设置数据
            tvTime.setText(TimeUtils.formatRemainTimeMS(exercise.getSecond()));
            tvTitle.setText(exercise.getTitle());

            // Status text is shown only when content is non-empty; otherwise GONE removes its
            // space, so the height measured below shrinks.
            if(exercise.getContent() != null && !TextUtils.isEmpty(exercise.getContent())){
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(exercise.getContent());
            }else{
                tvStatus.setVisibility(View.GONE);
            }

            //获取需要在其上方显示的控件的位置信息
            int[] location = new int[2];
            anchorView.getLocationInWindow(location);
            int xX = location[0];
            int yY = location[1];

            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);

            // The popup has not been laid out yet, so the content is measured with UNSPECIFIED
            // specs to learn its natural size before placing it.
            contentView.measure(w, h);
            //计算需要显示的位置的X、Y坐标
            int width = contentView.getMeasuredWidth();
            int height = contentView.getMeasuredHeight();
            // Centres the popup over the anchor: an anchor at x=100 with width 60 and a popup
            // width of 200 give 100 - 100 + 30 = 30.
            int x = xX - width / 2 +anchorView.getMeasuredWidth()/2;
            // Puts the popup's bottom edge on the anchor's top edge: an anchor top of 500 and a
            // popup height of 120 give y=380.
            int y = yY - height;
            //设置弹出框的显示位置：在参照控件的上方，水平居中对齐
            this.showAtLocation(anchorView, Gravity.START|Gravity.TOP, x, y);

            // The listener is replaced on every show, so a tap reports the exercise from the
            // latest call and not from an earlier one.
            rlContainer.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    listener.onClick(exercise);
                }
            });


        }
        else {
            // A call made while the popup is visible only closes it; the exercise and listener
            // passed in are ignored in this case.
            dismiss();
        }

    }

    /**
     * Receives the exercise whose popup container was tapped.
     */
    public interface PopOnClickListener{
        void onClick(BreakpointExercise exercise);
    }
}
