/*
 * Supplies an NdMonthPager with one page per month, between a range start and end that setRange
 * sorts and clamps to fixed bounds. Pages are AbsMonthViews built on demand; each gets the shared
 * ICalendarModel and the current flags and is tracked by position through weak references. Taps on
 * any page come back to onCalendarClick, which passes them to the registered listeners and then
 * redraws every page. The scrollTo methods map a date to a position, optionally select that day,
 * and then move the pager.
 */
package com.nd.sdp.android.common.ui.calendar2.cmn.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.calendar2.base.AbsMonthView;
import com.nd.sdp.android.common.ui.calendar2.base.AbsView;
import com.nd.sdp.android.common.ui.calendar2.base.ICalendarClickListener;
import com.nd.sdp.android.common.ui.calendar2.cmn.NdMonthPager;
import com.nd.sdp.android.common.ui.calendar2.cmn.NdMonthView;
import com.nd.sdp.android.common.ui.calendar2.model.CalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.SelectModel;
import com.nd.sdp.android.common.ui.calendar2.util.CalendarUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class MonthPagerAdapter extends PagerAdapter implements ICalendarClickListener, IMonthRangeAdapter {

    public static final int ID_MONTH_VIEW = 10086;

    /**
     * 可显示的范围
     */
    private final Calendar MIN_CALENDAR = CalendarUtil.makeCalendar(1901, 0, 15);
    /**
     * Together with MIN_CALENDAR, these are the bounds setRange clamps to: January 1901 through
     * December 2099, both on the 15th.
     */
    private final Calendar MAX_CALENDAR = CalendarUtil.makeCalendar(2099, 11, 15);

    protected NdMonthPager mPager;

    /**
     * Created lazily by getModel; setModel only swaps this field, so pages already created keep
     * the old model.
     */
    private ICalendarModel mModel;
    private boolean mAllowSelect = true;
    private int mCount = 1;
    /**
     * After setRange it holds exactly two entries, start then end, in ascending order and within
     * the bounds.
     */
    private final List<Calendar> mRange = new ArrayList<>(2);
    private final List<ICalendarClickListener> mListeners = new ArrayList<>();
    /**
     * Filled in instantiateItem; destroyItem leaves entries in place, so a lookup may return a
     * detached view, or null once the view is collected.
     */
    private final ArrayMap<Integer, WeakReference<View>> mWeakChilds = new ArrayMap<>();
    /**
     * Read only when a page is created.
     */
    private boolean fix6Line;
    private String[] mMonthTextArray;

    private Context mContext;

    public MonthPagerAdapter(NdMonthPager pager) {
        mPager = pager;
        mContext = pager.getContext();
        // Pages, the model and the month names all need this context, so construction fails early
        // without it.
        if (mContext == null) {
            throw new RuntimeException("context of RecyclerView is null !!");
        }
        setRange(CalendarUtil.makeCalendar(1901, 0, 15), CalendarUtil.makeCalendar(2099, 11, 15));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Nullable
    public View getWeakChildAt(int pos) {
        WeakReference<View> weak =  mWeakChilds.get(pos);
        return weak != null ? weak.get() : null;
    }

    public boolean isAllowSelect() {
        return mAllowSelect;
    }

    public void setAllowSelect(boolean allowSelect) {
        // Attached pages are updated first; pages created later get the stored flag in
        // instantiateItem.
        setCalendarViewsAllowSelect(allowSelect);
        mAllowSelect = allowSelect;
    }

    @Override
    public void scrollToMonth(Calendar yearMonth) {
        // Dates outside the range land on the first or last page.
        mPager.setCurrentItem(findPositionOfMonth(yearMonth));
        postInvalidateAllCalendarViews();
    }

    @Override
    public void scrollToMonth(int year, int month) {
        scrollToMonth(CalendarUtil.makeCalendar(year, month, 15));
    }

    @Override
    public void scrollToDay(Calendar yearMonthDay) {
        scrollToDay(yearMonthDay, false);
    }

    @Override
    public void scrollToDay(int year, int month, int day) {
        scrollToDay(year, month, day, false);
    }

    @Override
    public void scrollToDay(Calendar yearMonthDay, boolean selectCurrentDay) {
        // Selection runs before setCurrentItem, so the callback gets the page already instantiated
        // at pos if there is one, and otherwise the pager's root view.
        int pos = findPositionOfDay(yearMonthDay);
        selectCalendar(yearMonthDay, selectCurrentDay, pos);
        mPager.setCurrentItem(pos);
        postInvalidateAllCalendarViews();
    }

    @Override
    public void scrollToDay(int year, int month, int day, boolean selectCurrentDay) {
        scrollToDay(CalendarUtil.makeCalendar(year, month, day), selectCurrentDay);
    }

    private void selectCalendar(Calendar yearMonthDay, boolean selectCurrentDay, int pos) {
        // Nothing happens unless selection was asked for, selection is allowed, and the model does
        // not report the day as disabled.
        if (selectCurrentDay && isAllowSelect() && !getModel().isInDisableRange(yearMonthDay)) {
            // Outside multi-select mode, earlier selections are cleared first, leaving only this
            // day selected.
            if (getModel().selectModel() != SelectModel.MULTI_MODEL) {
                getModel().clearSelect();
            }
            getModel().addSelect(yearMonthDay);
            View view = null;
            // A failed lookup is ignored and falls back to the root view below.
            try {
                view = getWeakChildAt(pos);
            } catch (Exception e) {
                // 有异常时callback给个root
            }
            if (view == null) {
                view = mPager.getRootView();
            }
            // Routed as if the day had been tapped, so listeners get the model's finish state and
            // sorted result, and all pages redraw.
            onCalendarClick(view,
                    yearMonthDay, getModel().isSelectFinished(), getModel().getSortingSelectResult());
        }
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page with the current range,
        // model and flags.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The render date is the range start moved forward by position months.
        Calendar data = getDataItem(position);
        AbsMonthView monthView = onCreateMonthView(mContext);
        monthView.setAllowSelect(mAllowSelect);
        monthView.setDealTouchEventByMan(true);
        monthView.setShowWeekBar(false);
        monthView.setFixed6Lines(fix6Line);
        monthView.setModel(getModel());
        monthView.setRenderTime(data);
        container.addView(monthView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        monthView.setId(position);
        monthView.addCalendarClickListener(this);
        // Instantiating the same position again replaces its entry.
        mWeakChilds.put(position, new WeakReference<View>(monthView));
        return monthView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        AbsView view = (AbsView) object;
        if (view != null) {
            container.removeView(view);
        }
    }

    public ICalendarModel getModel() {
        if (mModel == null) {
            mModel = new CalendarModel(mContext);
        }
        return mModel;
    }

    public MonthPagerAdapter setModel(ICalendarModel model) {
        mModel = model;
        return this;
    }

    public String getTitleByPosition(int position) {
        // For example, position 0 of the default range gives 1901年01月 in Chinese, and otherwise
        // the first month name, a space and 1901.
        Calendar cal = getCalendarByPosition(position);
        return CalendarUtil.isZh() ?
                CalendarUtil.getFormatString(cal, "yyyy年MM月") :
                getMonthText(cal.get(Calendar.MONTH)) + " " + cal.get(Calendar.YEAR);
    }

    private String getMonthText(int month) {
        if (mMonthTextArray == null) {
            mMonthTextArray = mContext.getResources().getStringArray(R.array.com_nd_calendar2_month_string_array);
        }
        return (month >= 0 && month < mMonthTextArray.length) ? mMonthTextArray[month] : "";
    }

    @Override
    public MonthPagerAdapter setRange(int yearStart, int monthStart, int yearEnd, int monthEnd) {
        Calendar start = CalendarUtil.makeCalendar(yearStart, monthStart, 15);
        Calendar end = CalendarUtil.makeCalendar(yearEnd, monthEnd, 15);
        return setRange(start, end);
    }

    /**
     * 注意，我们规定每个日历都以当月的15号做渲染日期，也就是为每个月设置统一精度为以月为单位
     * @param startMonth
     * @param endMonth
     * @return
     */
    @Override
    public synchronized MonthPagerAdapter setRange(@NonNull Calendar startMonth, @NonNull Calendar endMonth) {
        // A null end leaves both the range and the count unchanged.
        if(startMonth != null && endMonth != null) {
            List<Calendar> list = new ArrayList<>(2);
            list.add(startMonth);
            list.add(endMonth);
            // Sorting by time accepts the ends in either order; for example, (March 2030, June
            // 2020) gives a start of June 2020.
            Collections.sort(list);
            mRange.clear();
            mRange.addAll(list);
            // An end outside the bounds becomes the bound itself; for example, an end in 2150
            // becomes December 2099.
            if (mRange.get(0).before(MIN_CALENDAR)) {
                mRange.set(0, MIN_CALENDAR);
            }
            if (mRange.get(1).after(MAX_CALENDAR)) {
                mRange.set(1, MAX_CALENDAR);
            }
            mCount = CalendarUtil.getAbsoluteMonthCount(mRange.get(0), mRange.get(1));
        }
        return this;
    }

    /**
     * Factory for each page; a subclass may return another AbsMonthView, which instantiateItem
     * then configures the same way.
     */
    public AbsMonthView onCreateMonthView(Context context) {
        AbsMonthView ret = new NdMonthView(context);
        return ret;
    }

    @Override
    public int findPositionOfMonth(Calendar calendar) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        int ret = 0;
        // Dates before the start map to page 0, and dates after the end map to the last page.
        if (calendar.before(mRange.get(0))) {
            // 小于正常区间前面
            ret = 0;

        } else if (calendar.after(mRange.get(1))) {
            // 大于区间
            ret = getCount() - 1;

        } else {
            // 正常情况
            ret = CalendarUtil.getAbsoluteMonthCount(mRange.get(0), calendar) - 1;
        }
        return ret;
    }

    @Override
    public int findPositionOfDay(Calendar calendar) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // Starts from the page for the day's month, then steps one page back or forward when the
        // day lies before the first or after the last day that CalendarUtil reports for that page
        // under the model.
        int pos = findPositionOfMonth(calendar);
        Calendar cm = getCalendarByPosition(pos);
        Calendar[] range = CalendarUtil.getStartEndDayOfMonth(cm, getModel());
        if (CalendarUtil.isBeforeNotContain(calendar, range[0])) {
            pos--;
        } else if (CalendarUtil.isAfterNotContain(calendar, range[1])) {
            pos++;
        }
        return pos;
    }

    /**
     * 获取指定position对应的日历
     * @param position
     * @return
     */
    @Override
    public Calendar getCalendarByPosition(int position) {
        // Positions outside the page range return the current time.
        if (position >= 0 && position < getCount()) {
            // Cloned so the stored start stays unchanged. Setting day 15 before adding months
            // keeps every result on the 15th; for example, a start on January 31 with position 1
            // gives February 15.
            Calendar ret = (Calendar) mRange.get(0).clone();
            ret.set(Calendar.DAY_OF_MONTH, 15);
            ret.add(Calendar.MONTH, position);
            return ret;
        } else {
            return Calendar.getInstance();
        }
    }

    private Calendar getDataItem(int position) {
        // Unlike getCalendarByPosition, this keeps the start's own day of month.
        Calendar data = (Calendar) mRange.get(0).clone();
        data.add(Calendar.MONTH, position);
        return data;
    }

    @Override
    public void onCalendarClick(View calendarView, Calendar calendar, boolean isSelectReady, List<Calendar> result) {
        // Listeners run in the order they were registered; then every attached page redraws from
        // the shared model.
        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.get(i).onCalendarClick(calendarView, calendar, isSelectReady, result);
        }

        postInvalidateAllCalendarViews();
    }

    public MonthPagerAdapter addOnCalendarClickListener(ICalendarClickListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        return this;
    }

    public MonthPagerAdapter clearCalendarClickListeners() {
        mListeners.clear();
        return this;
    }

    public final void postInvalidateAllCalendarViews() {
        // Only views attached to the pager are invalidated; postInvalidate allows this to be
        // called from any thread.
        for (int i = 0; i < mPager.getChildCount(); i++) {
            View view = mPager.getChildAt(i);
            if (view != null) {
                view.postInvalidate();
            }
        }
    }

    public void setFixed6Lines(boolean fix6Lines) {
        // Existing pages keep the old setting until they are recreated.
        this.fix6Line = fix6Lines;
    }

    private final void setCalendarViewsAllowSelect(boolean isAllowSelect) {
        for (int i = 0; i < mPager.getChildCount(); i++) {
            View view = mPager.getChildAt(i);
            if (view instanceof AbsView) {
                ((AbsView) view).setAllowSelect(isAllowSelect);
            }
        }
    }
}
