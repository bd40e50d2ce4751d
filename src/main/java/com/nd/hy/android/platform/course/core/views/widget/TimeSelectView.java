/*
 * Lets the user pick a download duration as a count plus an hour-or-day unit, using two tappable
 * rows that each open one shared DownloadTimeSelectPopWindow with a list of choices. The choice
 * lives in the time and timeUnit fields, starting at 1 hour. Each popup selection updates those
 * fields, adjusts the count against the unit's maximum and rewrites both labels. setParent chooses
 * the view handed to the popup as its first view, while setTime and the getters let callers preset
 * and read the choice.
 */
package com.nd.hy.android.platform.course.core.views.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.platform.course.core.model.TimeUnit;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

/**
 * 课程下载时间选择控件
 */
public class TimeSelectView extends RelativeLayout {

    private RelativeLayout rlTime, rlTimeUnit;
    private TextView tvTime, tvTimeUnit;
    private ImageView ivArrow, ivUnitArrow;

    /**
     * Count in the current unit; choices made through the popups keep it within
     * 1..timeUnit.getMax(), but setTime stores whatever it is given.
     */
    private int time = 1;
    private TimeUnit timeUnit = TimeUnit.HOUR;
    /**
     * Created lazily on the first tap on either row and then shared by both.
     */
    private DownloadTimeSelectPopWindow popWindow;
    private int xOff, yOff;
    /**
     * Optional view passed to the popup in place of the tapped row; when it is null the row itself
     * is used and the popup's last argument is true.
     */
    private View parent;

    public TimeSelectView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public TimeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeSelectView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * Every shorter constructor ends here; the four-argument RelativeLayout constructor exists
     * from API 21, which the annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TimeSelectView(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.course_dl_time_select, this, true);
        rlTime = (RelativeLayout) findViewById(R.id.rl_time);
        tvTime = (TextView) findViewById(R.id.tv_time);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        rlTimeUnit = (RelativeLayout) findViewById(R.id.rl_time_unit);
        tvTimeUnit = (TextView) findViewById(R.id.tv_time_unit);
        ivUnitArrow = (ImageView) findViewById(R.id.iv_unit_arrow);
        rlTime.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (popWindow == null) {
                    popWindow = new DownloadTimeSelectPopWindow(getContext());
                }
                ArrayList<String> list = new ArrayList<String>();
                // Options are the strings from "1" up to the unit's maximum; for a unit whose
                // getMax() is 7 the list is "1" through "7".
                for (int i = 1; i <= timeUnit.getMax(); i++) {
                    list.add(String.valueOf(i));
                }
                View parentView;
                if (parent == null) {
                    parentView = rlTime;
                } else {
                    parentView = parent;
                }
                // The current count is passed as a string, the same format as the list entries.
                popWindow.showPopupWindow(parentView, rlTime, list,
                        String.valueOf(time), new DownloadTimeSelectPopWindow.TimeItemClick() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onClick(String value) {
                                // The value is one of the numeric strings built above, so this
                                // parse does not throw.
                                time = Integer.valueOf(value);
                                // Picking the top hour value rolls over into one day: with an HOUR
                                // maximum of M, choosing M stores time 1 and unit DAY before both
                                // labels are rewritten.
                                if (time == timeUnit.getMax() && timeUnit == TimeUnit.HOUR) {
                                    time = 1;
                                    timeUnit = TimeUnit.DAY;
                                }
                                tvTime.setText(String.valueOf(time));
                                tvTimeUnit.setText(timeUnit.getDesc(context));
                                popWindow.dismiss();
                            }
                        }, parent == null);
            }
        });
        rlTimeUnit.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (popWindow == null) {
                    popWindow = new DownloadTimeSelectPopWindow(context);
                }
                ArrayList<String> list = new ArrayList<String>();
                // Only the two unit descriptions are listed, so the callback can tell them apart
                // by comparing with HOUR's description.
                list.add(TimeUnit.HOUR.getDesc(context));
                list.add(TimeUnit.DAY.getDesc(context));
                View parentView;
                if (parent == null) {
                    parentView = rlTimeUnit;
                } else {
                    parentView = parent;
                }
                popWindow.showPopupWindow(parentView, rlTimeUnit, list,
                        timeUnit.getDesc(context), new DownloadTimeSelectPopWindow.TimeItemClick() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onClick(String value) {
                                // Any value other than HOUR's description is taken as DAY.
                                timeUnit = TimeUnit.HOUR.getDesc(context).equals(value) ? TimeUnit.HOUR : TimeUnit.DAY;
                                // Switching units resets an out-of-range count to 1 rather than
                                // capping it, so a count above DAY's getMax() becomes 1 after
                                // switching from HOUR.
                                if (time > timeUnit.getMax())
                                    time = 1;
                                tvTime.setText(String.valueOf(time));
                                tvTimeUnit.setText(timeUnit.getDesc(context));
                                popWindow.dismiss();
                            }
                        }, parent == null);
            }
        });
    }

    public void setParent(View parent) {
        this.parent = parent;
    }

    /**
     * No range check is made, so the caller must pass a time within 1..timeUnit.getMax(); timeUnit
     * must not be null, because getDesc is called on it.
     */
    public void setTime(int time, TimeUnit timeUnit) {
        this.time = time;
        this.timeUnit = timeUnit;
        tvTime.setText(String.valueOf(time));
        tvTimeUnit.setText(timeUnit.getDesc(getContext()));
    }

    /**
     * The count only has meaning together with getTimeUnit, since a popup selection can change
     * both at once.
     */
    public int getTime() {
        return time;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }
}
