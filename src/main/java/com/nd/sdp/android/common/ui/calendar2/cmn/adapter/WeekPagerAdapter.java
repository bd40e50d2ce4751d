/*
 * Supplies week pages to a ViewPager. setData fixes mFirstDay, the week-start day of page 0, and
 * the page count. instantiateItem dates each page mFirstDay plus seven days per position, and
 * scrollTo maps a date back to its page, can select it in the model, and moves the pager. All
 * pages share one ICalendarModel, and their clicks come back through onCalendarClick to the
 * registered listeners. setData must run before pages are built or scrollTo is called, since both
 * read mFirstDay.
 */
package com.nd.sdp.android.common.ui.calendar2.cmn.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.common.ui.calendar2.base.AbsView;
import com.nd.sdp.android.common.ui.calendar2.base.ICalendarClickListener;
import com.nd.sdp.android.common.ui.calendar2.cmn.NdWeekPager;
import com.nd.sdp.android.common.ui.calendar2.cmn.NdWeekView;
import com.nd.sdp.android.common.ui.calendar2.model.CalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.util.CalendarUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * <p>Description：周 的 ViewPager的Adapter</p>
 */
public class WeekPagerAdapter extends PagerAdapter implements ICalendarClickListener, IWeekRangeAdapter {

    private NdWeekPager mPager;
    private Context mContext;
    private ICalendarModel mModel;
    private Calendar mCenterWeek;
    /**
     * Week-start day of page 0; every page date is this plus 7 days per position.
     */
    private Calendar mFirstDay;
    /**
     * One page until setData sets the real count.
     */
    private int mCount = 1;
    private final List<ICalendarClickListener> mListeners = new ArrayList<>();
    public static final int ID_WEEK_VIEW = 10096;
    /**
     * Page views by position, held weakly so views removed in destroyItem can be collected while
     * the key stays.
     */
    private final ArrayMap<Integer, WeakReference<View>> mWeakChilds = new ArrayMap<>();

    public WeekPagerAdapter(NdWeekPager pager) {
        mPager = pager;
        mContext = pager.getContext();
        if (mContext == null) {
            throw new RuntimeException("context of RecyclerView is null !!");
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 根据postion获取弱引用的childView
     * @param position 的位置
     * @return childView
     */
    @Nullable
    public View getWeakChildAt(int position) {
        WeakReference<View> weak = mWeakChilds.get(position);
        return weak != null ? weak.get() : null;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged rebuild every page, e.g. after setData.
     */
    @Override
    public int getItemPosition(Object object) {
        // 不断布局更新
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        //当前的日期
        Calendar data = getDataItem(position);

        AbsView weekView = onCreateWeekView(mContext);
        weekView.setShowWeekBar(false);
        weekView.setId(ID_WEEK_VIEW);
        weekView.setDealTouchEventByMan(true);
        // All pages share this model, so a change to selection or disabled days shows on every
        // page once it is redrawn.
        weekView.setModel(getModel());
        weekView.setRenderTime(data);
        container.addView(weekView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        // Routes this page's clicks through onCalendarClick to the adapter's listeners.
        weekView.addCalendarClickListener(this);

        mWeakChilds.put(position, new WeakReference<View>(weekView));

        return weekView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        AbsView view = (AbsView) object;
        if (view != null) {
            container.removeView(view);
        }
    }

    /**
     * Creates a default CalendarModel on first call when none was set.
     */
    public ICalendarModel getModel() {
        if (mModel == null) {
            mModel = new CalendarModel(mContext);
        }
        return mModel;
    }

    /**
     * Pages already built keep the model they were given in instantiateItem.
     */
    public WeekPagerAdapter setModel(ICalendarModel model) {
        mModel = model;
        return this;
    }

    public AbsView onCreateWeekView(Context context) {
        return new NdWeekView(context);
    }

    /**
     * The page count is 1 + |pastWeekMax| + |afterWeekMax|, so past 3 and after 4 give 8 pages,
     * with the given week at position 3.
     */
    @Override
    public WeekPagerAdapter setData(Calendar currentWeek, int pastWeekMax, int afterWeekMax) {
        //判断当前的周
        mCenterWeek = currentWeek == null ? Calendar.getInstance() : currentWeek;
        // A date outside the years 1900–2099 falls back to now.
        if (mCenterWeek.get(Calendar.YEAR) < 1900 || mCenterWeek.get(Calendar.YEAR) > 2099) {
            mCenterWeek = Calendar.getInstance();
        }
        //找到第一个页面的日期
        mFirstDay = (Calendar) mCenterWeek.clone();
        // mFirstDay is a clone, so stepping back 7 days per past week leaves the caller's calendar
        // untouched.
        if (Math.abs(pastWeekMax) > 0) {
            mFirstDay.add(Calendar.DAY_OF_MONTH, -1 * 7 * Math.abs(pastWeekMax));
        }

        // 调整mFirstDay
        int WEEK_START = getModel().getWeekDayStart();//设置显示周起始
        int weekDay = mFirstDay.get(Calendar.DAY_OF_WEEK);//返回指定日历字段的值。
        // Moves back to the model's week-start day. With start 2 (Monday), a Wednesday (4) moves
        // −2 days; a Sunday (1) is below the start, so it moves 2−1−7 = −6 days to the previous
        // Monday.
        if (WEEK_START < weekDay) {
            mFirstDay.add(Calendar.DAY_OF_MONTH, WEEK_START - weekDay);
        } else if (WEEK_START > weekDay) {
            mFirstDay.add(Calendar.DAY_OF_MONTH, WEEK_START - weekDay - 7);
        }

        //计算有多少页
        mCount = 1 + Math.abs(pastWeekMax) + Math.abs(afterWeekMax);
        return this;
    }

    @Override
    public WeekPagerAdapter scrollTo(Calendar calendar) {
        scrollTo(calendar, false);
        return this;
    }

    /**
     * temp starts one day before mFirstDay and gains 7 days per position, so it marks the last day
     * of that page. The loop stops at the first mark the date comes before: 10 days after
     * mFirstDay passes the mark at position 0 (day 6) and stops at position 1 (day 13).
     */
    @Override
    public WeekPagerAdapter scrollTo(Calendar calendar, boolean asSelect) {
        int position;
        Calendar temp = (Calendar) mFirstDay.clone();
        temp.add(Calendar.DAY_OF_MONTH, -1);
        //判断所在的页数
        for (position = 0; position < getCount(); position++) {
            temp.add(Calendar.DAY_OF_MONTH, 7);
            if (CalendarUtil.isBefore(calendar, temp)) {
                break;
            }
        }

        // Dates past the last page land on it; dates before mFirstDay stop at position 0.
        position = position >= getCount()
                ? getCount() - 1 : position;

        // Selection runs before the pager moves. Its listener callback already redraws, and the
        // redraw below still covers asSelect false.
        selectCalendar(calendar, asSelect, position);

        mPager.setCurrentItem(position);

        // 更新所有View
        postInvalidateAllCalendarViews();

        return this;
    }

    /**
     * Acts only when asSelect is set and the model doesn't mark the date disabled; the selection
     * is then replaced by this one date.
     */
    private void selectCalendar(Calendar calendar, boolean asSelect, int position) {
        //日期被禁用后为灰色不可点击
        if (asSelect && !getModel().isInDisableRange(calendar)) {
            ICalendarModel model = getModel();
            //清除所有已选中的日期
            model.clearSelect();
            //添加一个日期为已选中的日期
            model.addSelect(calendar, true);

            View view = null;
            try {
                view = getWeakChildAt(position);
            } catch (Exception ignore) {
            }
            // Uses the pager's root view when the page view isn't built or was collected.
            if (view == null) {
                view = mPager.getRootView();
            }
            //选中后接口调用
            onCalendarClick(view, calendar, model.isSelectFinished(), model.getSortingSelectResult());
        }
    }

    /**
     * 获取某页的日期
     * @param pos 日期的位置
     * @return 日期
     */
    private Calendar getDataItem(int pos) {
        // pos 2 gives mFirstDay + 14 days. Positions beyond the count clamp to the last page, and
        // zero or less returns mFirstDay itself.
        Calendar result;
        if (pos <= 0) {
            result = mFirstDay;
        } else {
            pos = pos >= getCount()
                    ? getCount() - 1 : pos;
            result = (Calendar) mFirstDay.clone();
            result.add(Calendar.DAY_OF_MONTH, pos * 7);
        }
        return result;
    }

    /**
     * Notifies listeners in the order they were added, then redraws all pages.
     */
    @Override
    public void onCalendarClick(View like, Calendar calendar, boolean isSelectReady, List<Calendar> select) {
        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.get(i).onCalendarClick(like, calendar, isSelectReady, select);
        }
        // 更新所有View
        postInvalidateAllCalendarViews();
    }

    /**
     * Ignores null and any listener already added.
     */
    public WeekPagerAdapter addOnCalendarClickListener(ICalendarClickListener listener) {
        if (listener != null) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
        return this;
    }

    public WeekPagerAdapter clearCalendarClickListeners() {
        mListeners.clear();
        return this;
    }

    /**
     * 强制所有的子 view 进行 onDraw 重新绘制
     */
    public final void postInvalidateAllCalendarViews() {
        // postInvalidate may be called off the UI thread; only the pages the pager currently holds
        // as children are redrawn.
        for (int i = 0; i < mPager.getChildCount(); i++) {
            View view = mPager.getChildAt(i);
            if (view != null) {
                view.postInvalidate();
            }
        }
    }
}
