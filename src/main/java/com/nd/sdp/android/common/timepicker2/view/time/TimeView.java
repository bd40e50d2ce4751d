/*
 * Shows the value chosen in a time picker as text: three main slots whose meaning depends on the
 * TimeUnit, plus hour and minute fields used only for the full date-time unit. setViewType hides
 * unused slots and picks the separators. The per-field setters write text and enlarge and bold a
 * field while it is scrolling, and resetView returns every field to normal size. getString joins
 * the visible fields, and it appends hour and minute only after setViewType has set the full
 * date-time unit.
 */
package com.nd.sdp.android.common.timepicker2.view.time;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.timepicker2.config.TimeUnit;
import com.nd.sdp.android.common.timepicker2.utils.WheelUtils;

public class TimeView extends LinearLayout {
    private TextView tvYearOrHour;
    private TextView tvTipLeft;
    private TextView tvMonthOrMinute;
    private TextView tvTipRight;
    private TextView tvDayOrSecond;
    /**
     * Stays null until setViewType runs; until then getString never appends hour and minute.
     */
    private TimeUnit timeUnit;
    private Context mContext;
    private TextView tvHour;
    private TextView tvMin;
    private TextView tvTip;
    private View view;

    /**
     * 构造方法
     * @param context 上下文
     * @param attrs 属性
     * @param defStyleAttr 默认属性
     */
    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 构造方法
     * @param context 上下文
     * @param attrs 属性
     */
    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 构造方法
     * @param context 上下文
     */
    public TimeView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 获取需要的控件
     * @param context
     */
    private void init(Context context) {
        mContext = context;
        // Inflating with this as the parent attaches the layout and returns this view, so later
        // lookups search the whole layout.
        view = LayoutInflater.from(context).inflate(R.layout.layout_nd_time_view, this);
        view.setLayoutDirection(0);
        view.setTextDirection(3);
        tvYearOrHour = view.findViewById(R.id.tv_nd_text1);
        tvTipLeft = view.findViewById(R.id.tv_nd_text_tip1);
        tvMonthOrMinute = view.findViewById(R.id.tv_nd_text2);
        tvTipRight = view.findViewById(R.id.tv_nd_text_tip2);
        tvDayOrSecond = view.findViewById(R.id.tv_nd_text3);

        // setViewType shows these three views only for YEAR_MONTH_DAY_HOURS_MINS.
        tvHour = view.findViewById(R.id.tv_nd_text4);
        tvMin = view.findViewById(R.id.tv_nd_text5);
        tvTip = view.findViewById(R.id.tv_nd_text_tip4);

        // Every digit field starts at the normal size and weight.
        setScale(false, tvMonthOrMinute, tvYearOrHour, tvDayOrSecond, tvHour, tvMin);

        setGravity(Gravity.CENTER);
        // The spaced colon is the default used by time units; the date units replace it with "-".
        setTip(" : ");
    }


    /**
     * 设置中间数字
     *
     * @param centerStr 数值
     */
    public void setMonthOrMinute(String centerStr, boolean isScrolling) {
        // True enlarges and bolds only this field; false puts it back to normal, so the caller
        // decides when scrolling ends.
        tvMonthOrMinute.setText(centerStr);
        setScale(isScrolling, tvMonthOrMinute);
    }


    /**
     * 设置左边数字
     *
     * @param leftStr 向左的数值
     */
    public void setYearOrHour(String leftStr, boolean isScrolling) {
        tvYearOrHour.setText(leftStr);
        setScale(isScrolling, tvYearOrHour);
    }

    /**
     * 设置右边数字
     *
     * @param rightStr 向右的数值
     */
    public void setDayOrSecond(String rightStr, boolean isScrolling) {
        tvDayOrSecond.setText(rightStr);
        setScale(isScrolling, tvDayOrSecond);
    }

    /**
     * 设置小时
     *
     * @param hour 小时
     */
    public void setHour(String hour, boolean isScrolling) {
        tvHour.setText(hour);
        setScale(isScrolling, tvHour);
    }

    /**
     * 设置分钟
     *
     * @param min 分钟
     */
    public void setMin(String min, boolean isScrolling) {
        tvMin.setText(min);
        setScale(isScrolling, tvMin);
    }

    /**
     * 设置分隔符
     *
     * @param tip 分隔符
     */
    public void setTip(String tip) {
        // The left and right separators always share one text; the hour-minute separator tvTip is
        // set apart in setViewType.
        tvTipLeft.setText(tip);
        tvTipRight.setText(tip);
    }


    /**
     * 控件显示的类型
     *
     * @param timeUnit
     */
    public void setViewType(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
        // The switch only hides or shows views and never shows a main slot again, so fields hidden
        // by one call stay hidden after a later call with another unit.
        switch (timeUnit) {
            // Shows only the middle and right slots with the colon, so getString gives for example
            // "05:30".
            case MINS_SECOND:
                WheelUtils.hideViews(tvYearOrHour, tvTipLeft);
                break;
            case MONTH_DAY:
                WheelUtils.hideViews(tvYearOrHour, tvTipLeft);
                setTip("-");
                break;
            case HOURS_MINS:
                WheelUtils.hideViews(tvDayOrSecond, tvTipRight);
                break;
            case YEAR_MONTH:
                WheelUtils.hideViews(tvDayOrSecond, tvTipRight);
                setTip("-");
                break;
            case YEAR_MONTH_DAY:
                setTip("-");
                break;
            // Keeps all three date slots and also shows the hour and minute fields joined by ":".
            case YEAR_MONTH_DAY_HOURS_MINS:
                setTip("-");
                tvHour.setVisibility(VISIBLE);
                tvMin.setVisibility(VISIBLE);
                tvTip.setVisibility(VISIBLE);
                tvTip.setText(":");
                break;
            // Leaves only the left slot visible, so getString returns just that field, for example
            // "2024".
            case YEAR:
                WheelUtils.hideViews(tvMonthOrMinute, tvTipLeft, tvDayOrSecond, tvTipRight);
                break;
            // Any other unit leaves the layout as it is.
            default:
                break;
        }

    }

    /**
     * 字体放大
     *
     * @param isBig    是否放大
     * @param textView 控件
     */
    private void setScale(boolean isBig, TextView... textView) {
        // Sizes come from dimension resources in pixels and are applied in pixel units, so no
        // further scaling happens.
        for (TextView view : textView) {
            if (isBig) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimensionPixelSize(R.dimen.nd_timerpicker_fontsize1));
                view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mContext.getResources().getDimensionPixelSize(R.dimen.nd_timerpicker_fontsize4));
            }
        }
    }

    /**
     * 恢复初始状态
     */
    public void resetView() {
        // Covers every digit field at once, whatever the current unit.
        setScale(false, tvYearOrHour, tvMonthOrMinute, tvDayOrSecond, tvMin, tvHour);
    }

    /**
     * 设置是否选中
     *
     * @param selected 是否
     */
    @Override
    public void setSelected(boolean selected) {
        // Passes the state to each child text field, hidden ones included; super is not called, so
        // the layout's own selected state is unchanged.
        tvYearOrHour.setSelected(selected);
        tvTipLeft.setSelected(selected);
        tvDayOrSecond.setSelected(selected);
        tvTipRight.setSelected(selected);
        tvMonthOrMinute.setSelected(selected);
        tvHour.setSelected(selected);
        tvMin.setSelected(selected);
        tvTip.setSelected(selected);
    }

    /**
     * 输入结果
     *
     * @return
     */
    public String getString() {
        // Only visible fields add their text. Date units give "2024-05-06", for example, and the
        // trim turns the " : " separator into ":".
        String resultStr = visibleText(tvYearOrHour) +
                visibleText(tvTipLeft) +
                visibleText(tvMonthOrMinute) +
                visibleText(tvTipRight) +
                visibleText(tvDayOrSecond);

        // Hour and minute are read directly rather than through visibleText, so they are added
        // even if those views are not visible.
        if (timeUnit == TimeUnit.YEAR_MONTH_DAY_HOURS_MINS) {
            // A space separates the date from the hour, so "2024-05-06" with 09 and 30 gives
            // "2024-05-06 09:30".
            resultStr = resultStr + " " + tvHour.getText().toString().trim() +
                    tvTip.getText().toString().trim() +
                    tvMin.getText().toString().trim();
        }
        return resultStr;
    }

    /**
     * Fields that are INVISIBLE or GONE add an empty string, so hidden slots and their separators
     * drop out of the result.
     */
    private String visibleText(TextView textView) {
        return textView.getVisibility() == VISIBLE ? textView.getText().toString().trim() : "";
    }
}
