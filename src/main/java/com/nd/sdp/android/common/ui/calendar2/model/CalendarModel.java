package com.nd.sdp.android.common.ui.calendar2.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What a calendar shows and how: its colours, today, dots, texts and pictures on days, festivals,
 * the disabled days (ranges, points, months) and the selection (single, range or multiple days).
 * Days are compared by date only.
 */
public class CalendarModel implements ICalendarModel {

    private final Context mContext;
    private int mWeekDayStart = Calendar.SUNDAY;
    private int mMonthDayStart = 1;
    private int mBackgroundColor = Color.WHITE;
    private int mNumberColor = Color.BLACK;
    private int mSelectNumColor = Color.WHITE;
    private int mWeekBarColor = Color.GRAY;
    private int mHighlightColor = 0xFF38ADFF;
    private int mLunarGrayColor = Color.GRAY;
    private int mDisableColor = Color.LTGRAY;
    private int mDisableBgColor = Color.TRANSPARENT;
    private int mSelectEndColor = 0xFF38ADFF;
    private int mSelectBgColor = 0x3338ADFF;
    private Calendar mToday = Calendar.getInstance();
    private boolean mTodayChange;
    private boolean mShowToday = true;
    private boolean mAllowCrossDisable;
    private final Map<Integer, Integer> mDots = new HashMap<>();
    private IFestivalModel mFestival;
    private List<String> mWeekDayTexts;
    private final List<long[]> mDisableRanges = new ArrayList<>();
    private final List<Integer> mDisableMonths = new ArrayList<>();
    private SelectModel mSelectModel = SelectModel.DEFAULT;
    private final List<Calendar> mSelects = new ArrayList<>();
    private final Map<Integer, TextDraw> mTexts = new HashMap<>();
    private final Map<Integer, PicDraw> mPics = new HashMap<>();

    public CalendarModel(Context context) {
        mContext = context;
    }

    private static int key(Calendar day) {
        return day.get(Calendar.YEAR) * 10000 + (day.get(Calendar.MONTH) + 1) * 100 + day.get(Calendar.DAY_OF_MONTH);
    }

    private static String text(Calendar day) {
        return String.format(Locale.US, "%04d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public int getWeekDayStart() {
        return mWeekDayStart;
    }

    @Override
    public IBaseModel setWeekDayStart(int weekDayStart) {
        mWeekDayStart = weekDayStart;
        return this;
    }

    @Override
    public int getMonthDayStart() {
        return mMonthDayStart;
    }

    @Override
    public IBaseModel setMonthDayStart(int monthRenderDayStart) {
        mMonthDayStart = monthRenderDayStart;
        return this;
    }

    @Override
    public ICalendarModel setBackgroundColor(int bgColor) {
        mBackgroundColor = bgColor;
        return this;
    }

    @Override
    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    @Override
    public int getNumberColor() {
        return mNumberColor;
    }

    @Override
    public ICalendarModel setNumberColor(int numberColor) {
        mNumberColor = numberColor;
        return this;
    }

    @Override
    public ICalendarModel setSelectNumColor(int selectNumColor) {
        mSelectNumColor = selectNumColor;
        return this;
    }

    @Override
    public int getSelectNumColor() {
        return mSelectNumColor;
    }

    @Override
    public ICalendarModel setWeekBarColor(int color) {
        mWeekBarColor = color;
        return this;
    }

    @Override
    public int getWeekBarColor() {
        return mWeekBarColor;
    }

    @Override
    public ICalendarModel setHighlightColor(int color) {
        mHighlightColor = color;
        return this;
    }

    @Override
    public int getHighlightColor() {
        return mHighlightColor;
    }

    @Override
    public int getLunarGrayColor() {
        return mLunarGrayColor;
    }

    @Override
    public ICalendarModel setLunarGrayColor(int color) {
        mLunarGrayColor = color;
        return this;
    }

    @Override
    public Calendar getToday() {
        return mToday;
    }

    @Override
    public ICalendarModel setToday(Calendar today) {
        mToday = today;
        return this;
    }

    @Override
    public ICalendarModel setTodayChange(boolean change) {
        mTodayChange = change;
        return this;
    }

    @Override
    public boolean isChangeToday() {
        return mTodayChange;
    }

    @Override
    public ICalendarModel setShowToday(boolean show) {
        mShowToday = show;
        return this;
    }

    @Override
    public boolean isShowToday() {
        return mShowToday;
    }

    @Override
    public ICalendarModel addDot(Calendar point) {
        return addDot(point, mHighlightColor);
    }

    @Override
    public ICalendarModel addDot(Calendar point, int color) {
        mDots.put(key(point), color);
        return this;
    }

    @Override
    public ICalendarModel removeDot(Calendar point) {
        mDots.remove(key(point));
        return this;
    }

    /** The dot colour of the day, 0 when it has none. */
    @Override
    public int getDotColor(Calendar day) {
        Integer color = mDots.get(key(day));
        return color == null ? 0 : color;
    }

    @Override
    public IFestivalModel getFestival() {
        return mFestival;
    }

    @Override
    public ICalendarModel setFestival(IFestivalModel festivalModel) {
        mFestival = festivalModel;
        return this;
    }

    @Override
    public List<String> getWeekDayTexts() {
        return mWeekDayTexts;
    }

    @Override
    public ICalendarModel setWeekDayTexts(List<String> weekDayTexts) {
        mWeekDayTexts = weekDayTexts;
        return this;
    }

    @Override
    public ICalendarModel setRangeMode(boolean rangeMode) {
        return setSelectModel(rangeMode ? SelectModel.RANGE_MODEL : SelectModel.SINGLE_MODEL);
    }

    @Override
    public boolean isRangeMode() {
        return mSelectModel == SelectModel.RANGE_MODEL;
    }

    @Override
    public ICalendarModel setAllowCrossDisable(boolean crossDisable) {
        mAllowCrossDisable = crossDisable;
        return this;
    }

    @Override
    public boolean isAllowCrossDisable() {
        return mAllowCrossDisable;
    }

    /** In range mode without crossing allowed: whether a range from the chosen start to this day holds a disabled day. */
    @Override
    public boolean isCalendarCrossDisable(Calendar calendar) {
        if (mAllowCrossDisable || mSelectModel != SelectModel.RANGE_MODEL || mSelects.size() != 1) {
            return false;
        }
        int from = Math.min(key(mSelects.get(0)), key(calendar));
        int to = Math.max(key(mSelects.get(0)), key(calendar));
        Calendar day = (Calendar) (key(mSelects.get(0)) <= key(calendar) ? mSelects.get(0) : calendar).clone();
        while (key(day) <= to) {
            if (key(day) >= from && isInDisableRange(day)) {
                return true;
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return false;
    }

    @Override
    public ICalendarModel setDisableColor(int color) {
        mDisableColor = color;
        return this;
    }

    @Override
    public ICalendarModel setDisableBgColor(int color) {
        mDisableBgColor = color;
        return this;
    }

    @Override
    public int getDisableColor() {
        return mDisableColor;
    }

    @Override
    public int getDisableBgColor() {
        return mDisableBgColor;
    }

    @Override
    public ICalendarModel addDisableMonth(int years, int month) {
        mDisableMonths.add(years * 100 + month);
        return this;
    }

    @Override
    public boolean isMonthDisable(int years, int month) {
        return mDisableMonths.contains(years * 100 + month);
    }

    @Override
    public List<Integer> getDisableMonthList() {
        return mDisableMonths;
    }

    @Override
    public ICalendarModel addDisableRange(@NonNull Calendar start, @NonNull Calendar end) {
        mDisableRanges.add(new long[]{key(start), key(end)});
        return this;
    }

    @Override
    public ICalendarModel addDisableRangeBefore(@NonNull Calendar end) {
        mDisableRanges.add(new long[]{0, key(end)});
        return this;
    }

    @Override
    public ICalendarModel addDisableRangeAfter(@NonNull Calendar start) {
        mDisableRanges.add(new long[]{key(start), Long.MAX_VALUE});
        return this;
    }

    @Override
    public ICalendarModel addDisablePoint(Calendar disable) {
        return addDisableRange(disable, disable);
    }

    @Override
    public ICalendarModel clearDisable() {
        mDisableRanges.clear();
        mDisableMonths.clear();
        return this;
    }

    /** The disabled days from start to before (both included). */
    @Override
    public DisableResult calculateDisableDateInMonth(Calendar start, Calendar before) {
        DisableResult result = new DisableResult();
        int count = 0;
        Calendar day = (Calendar) start.clone();
        while (key(day) <= key(before)) {
            count++;
            if (isInDisableRange(day)) {
                result.diableDates.add(text(day));
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        result.allDisable = count > 0 && result.diableDates.size() == count;
        result.allEnable = result.diableDates.isEmpty();
        return result;
    }

    /** The first day after the disabled range that holds today (today when it is not disabled). */
    @Override
    public Calendar getDayAfterDisableRange() {
        Calendar day = (Calendar) mToday.clone();
        for (int i = 0; i < 366 * 10 && isInDisableRange(day); i++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return day;
    }

    @Override
    public ICalendarModel setSelectModel(SelectModel model) {
        mSelectModel = model == null ? SelectModel.DEFAULT : model;
        return this;
    }

    @Override
    public SelectModel selectModel() {
        return mSelectModel;
    }

    @Override
    public ICalendarModel addSelect(Calendar day) {
        return addSelect(day, true);
    }

    /**
     * Selects (or unselects) a day: single mode keeps one day, range mode keeps a start and an end (a
     * third day starts a new range), multiple mode adds days.
     */
    @Override
    public ICalendarModel addSelect(Calendar day, boolean select) {
        if (!select) {
            return removeSelect(day);
        }
        if (isInDisableRange(day)) {
            return this;
        }
        switch (mSelectModel) {
            case SINGLE_MODEL:
                mSelects.clear();
                break;
            case RANGE_MODEL:
                if (mSelects.size() >= 2) {
                    mSelects.clear();
                }
                break;
            default:
                break;
        }
        removeSelect(day);
        mSelects.add((Calendar) day.clone());
        return this;
    }

    @Override
    public ICalendarModel addSelectList(List<Calendar> days) {
        for (Calendar day : days) {
            addSelect(day);
        }
        return this;
    }

    @Override
    public SelectResult calculateSelectDateInMonth(Calendar start, Calendar before) {
        SelectResult result = new SelectResult();
        int count = 0;
        Calendar day = (Calendar) start.clone();
        while (key(day) <= key(before)) {
            count++;
            if (isInSelectRange(day)) {
                result.selectDates.add(text(day));
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        result.allSelect = count > 0 && result.selectDates.size() == count;
        return result;
    }

    @Override
    public ICalendarModel removeSelect(Calendar calendar) {
        int key = key(calendar);
        for (int i = mSelects.size() - 1; i >= 0; i--) {
            if (key(mSelects.get(i)) == key) {
                mSelects.remove(i);
            }
        }
        return this;
    }

    @Override
    public ICalendarModel clearSelect() {
        mSelects.clear();
        return this;
    }

    @Override
    public ICalendarModel setSelectEndColor(int selectEndColor) {
        mSelectEndColor = selectEndColor;
        return this;
    }

    @Override
    public int getSelectEndColor() {
        return mSelectEndColor;
    }

    @Override
    public ICalendarModel setSelectBgColor(int selectBgColor) {
        mSelectBgColor = selectBgColor;
        return this;
    }

    @Override
    public int getSelectBgColor() {
        return mSelectBgColor;
    }

    @Override
    public boolean isInSortingSelectHead(Calendar day) {
        List<Calendar> sorted = getSortingSelectResult();
        return !sorted.isEmpty() && key(sorted.get(0)) == key(day);
    }

    @Override
    public boolean isInSortingSelectTail(Calendar day) {
        List<Calendar> sorted = getSortingSelectResult();
        return !sorted.isEmpty() && key(sorted.get(sorted.size() - 1)) == key(day);
    }

    @Override
    public boolean isInUnsortingSelectHead(Calendar day) {
        return !mSelects.isEmpty() && key(mSelects.get(0)) == key(day);
    }

    @Override
    public boolean isInUnsortingSelectTail(Calendar day) {
        return !mSelects.isEmpty() && key(mSelects.get(mSelects.size() - 1)) == key(day);
    }

    /** A range is finished with its two ends, the other modes with any selected day. */
    @Override
    public boolean isSelectFinished() {
        return mSelectModel == SelectModel.RANGE_MODEL ? mSelects.size() == 2 : !mSelects.isEmpty();
    }

    @Override
    public List<Calendar> getSortingSelectResult() {
        List<Calendar> sorted = new ArrayList<>(mSelects);
        Collections.sort(sorted);
        return sorted;
    }

    @Override
    public boolean isInDisableRange(Calendar calendar) {
        int key = key(calendar);
        if (mDisableMonths.contains(key / 100)) {
            return true;
        }
        for (long[] range : mDisableRanges) {
            if (key >= range[0] && key <= range[1]) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isInSelectRange(Calendar calendar) {
        int key = key(calendar);
        if (mSelectModel == SelectModel.RANGE_MODEL && mSelects.size() == 2) {
            int a = key(mSelects.get(0));
            int b = key(mSelects.get(1));
            return key >= Math.min(a, b) && key <= Math.max(a, b);
        }
        for (Calendar day : mSelects) {
            if (key(day) == key) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ICalendarModel addText(Calendar date, String text) {
        return addText(date, text, mNumberColor);
    }

    @Override
    public ICalendarModel addText(Calendar date, String text, int textColor) {
        mTexts.put(key(date), new TextDraw(text, textColor));
        return this;
    }

    @Override
    public ICalendarModel removeText(Calendar date) {
        mTexts.remove(key(date));
        return this;
    }

    @Override
    public TextDraw getText(Calendar date) {
        return mTexts.get(key(date));
    }

    private PicDraw pic(Calendar date) {
        PicDraw draw = mPics.get(key(date));
        if (draw == null) {
            draw = new PicDraw();
            mPics.put(key(date), draw);
        }
        return draw;
    }

    @Override
    public ICalendarModel add24DpPic(Calendar date, int drawable24Dp) {
        return add24DpPic(date, BitmapFactory.decodeResource(mContext.getResources(), drawable24Dp));
    }

    @Override
    public ICalendarModel add24DpPic(Calendar date, Bitmap pic24Dp) {
        pic(date).bitmap24Dp = pic24Dp;
        return this;
    }

    @Override
    public ICalendarModel add40DpPic(Calendar date, int drawable40Dp) {
        return add40DpPic(date, BitmapFactory.decodeResource(mContext.getResources(), drawable40Dp));
    }

    @Override
    public ICalendarModel add40DpPic(Calendar date, Bitmap pic40Dp) {
        pic(date).bitmap40Dp = pic40Dp;
        return this;
    }

    @Override
    public PicDraw getPic(Calendar date) {
        return mPics.get(key(date));
    }
}
