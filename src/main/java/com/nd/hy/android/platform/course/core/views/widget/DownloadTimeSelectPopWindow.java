/*
 * A PopupWindow that lists string values in a RecyclerView, highlights the selected one and passes
 * a tapped value to a TimeItemClick callback. initPop runs once from the constructor and builds
 * the window and the adapter. Each showPopupWindow call either hides an open popup or, if it is
 * hidden, loads the adapter with that call's list, selection and callback. It then measures the
 * content, caps its height and places it below the anchor, or above it when the screen lacks room
 * below.
 */
package com.nd.hy.android.platform.course.core.views.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.platform.course.core.utils.DimensUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

/**
 * 时间选择弹窗，显示在锚点视图的上方或下方
 */
public class DownloadTimeSelectPopWindow extends PopupWindow{


    private Context context;
    private View contentView;
    private RecyclerView rcvList;
    private TimeAdapter timeAdapter;

    public interface TimeItemClick {
        void onClick(String seletedValue);
    }

    public DownloadTimeSelectPopWindow(Context mContext) {
        super(mContext);
        this.context = mContext;
        initPop();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The window is not focusable but is outside-touchable, with a fully transparent background so
     * only the inflated content is visible.
     */
    public void initPop() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.e_course_select_time_popwindow, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        rcvList = (RecyclerView) contentView.findViewById(R.id.rcv_list);
        rcvList.setLayoutManager(new LinearLayoutManager(context));
        timeAdapter = new TimeAdapter();
        rcvList.setAdapter(timeAdapter);
    }

    /**
     * Acts as a toggle: if the popup is already showing, it is dismissed and every argument is
     * ignored.
     */
    public void showPopupWindow(View parent, View anchorView, List<String> datas, String seletedValue, TimeItemClick itemClick, boolean isParentInWindow) {
        if (!isShowing()) {
            timeAdapter.setDatas(datas);
            timeAdapter.setSelectedValue(seletedValue);
            timeAdapter.setItemClick(itemClick);
            timeAdapter.notifyDataSetChanged();
            // indexOf gives -1 when seletedValue is not in the list.
            rcvList.scrollToPosition(datas.indexOf(seletedValue));
            // Measuring with UNSPECIFIED specs gives the content's natural height before the
            // window is placed.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int height = contentView.getMeasuredHeight();
            // Height is capped at the e_course_pad_386px dimension; longer lists scroll inside the
            // RecyclerView.
            if(height > context.getResources().getDimensionPixelSize(R.dimen.e_course_pad_386px)){
                height = context.getResources().getDimensionPixelSize(R.dimen.e_course_pad_386px);
            }
            setHeight(height);
            setClippingEnabled(false);
            int[] locationOnScreen = new int[2];
            anchorView.getLocationOnScreen(locationOnScreen);
            int[] locationInWindow = new int[2];
            anchorView.getLocationInWindow(locationInWindow);
            // The x and y come from window coordinates when isParentInWindow is set, and from
            // screen coordinates otherwise.
            int[] location = locationOnScreen;
            if(isParentInWindow){
                location = locationInWindow;
            }
            // the free space below the anchor is always measured on screen
            if(DimensUtil.getScreenHeight(context) - locationOnScreen[1] - anchorView.getHeight() < height){
                showAtLocation(parent, Gravity.TOP + Gravity.START, location[0], location[1] - height);
            }else{
                showAtLocation(parent, Gravity.TOP + Gravity.START, location[0], location[1] + anchorView.getHeight());
            }
        } else {
            dismiss();
        }
    }

    /**
     * Holds only references to the list, selection and callback set by showPopupWindow;
     * notifyDataSetChanged then rebinds every row.
     */
    private class TimeAdapter extends RecyclerView.Adapter<TimeViewHoler>{

        private List<String> datas;
        private String selectedValue;
        private TimeItemClick itemClick;

        public TimeAdapter() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        @NonNull
        public TimeViewHoler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TimeViewHoler(LayoutInflater.from(context).inflate(R.layout.e_course_dl_item_time, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TimeViewHoler holder, int position) {
            final String value = datas.get(position);
            holder.tvTime.setText(value);
            // Matches with equals on the value, so a null selection marks no row.
            holder.tvTime.setSelected(value.equals(selectedValue));
            holder.tvTime.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // Only reports the value and does not dismiss the popup; the callback set for
                    // this show must be non-null when a row is tapped.
                    itemClick.onClick(value);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list is shown as empty.
            return datas != null ? datas.size() : 0;
        }

        public void setDatas(List<String> datas) {
            this.datas = datas;
        }

        public void setSelectedValue(String selectedValue) {
            this.selectedValue = selectedValue;
        }

        public void setItemClick(TimeItemClick itemClick) {
            this.itemClick = itemClick;
        }
    }

    private class TimeViewHoler extends RecyclerView.ViewHolder {

        TextView tvTime;

        public TimeViewHoler(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

    }
}
