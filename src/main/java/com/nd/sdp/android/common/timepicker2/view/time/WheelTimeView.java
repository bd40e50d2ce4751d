/*
 * Shows a horizontal row of scroll wheels for year, month, day, hour, minute and second, attaching
 * only the wheels that the config's time unit needs and keeping them consistent with each other.
 * setData stores the config, builds or takes a TimeRepository, styles the wheels, chooses which to
 * show, fills them with lists, wires their listeners, then computes a start time and selects it.
 * Scroll callbacks write each picked value into the shared curTimeData and the string fields, then
 * narrow the month and day lists to the min/max bounds. Selection callbacks send a joined time
 * string to the OnTimeChangeListener, while disabled ranges from the repository's time map grey
 * out labels. setData must run before any callback or setSelectionTime(TimeData), because both
 * read config, mRepository and curTimeData.
 */
package com.nd.sdp.android.common.timepicker2.view.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.timepicker2.adapter.ArrayWheelAdapter;
import com.nd.sdp.android.common.timepicker2.config.TimePickerConfig;
import com.nd.sdp.android.common.timepicker2.config.TimeUnit;
import com.nd.sdp.android.common.timepicker2.config.WheelType;
import com.nd.sdp.android.common.timepicker2.config.source.TimeData;
import com.nd.sdp.android.common.timepicker2.config.source.TimeRepository;
import com.nd.sdp.android.common.timepicker2.listener.OnTimeChangeListener;
import com.nd.sdp.android.common.timepicker2.listener.OnWheelItemSelectedListener;
import com.nd.sdp.android.common.timepicker2.utils.WheelUtils;
import com.nd.sdp.android.common.timepicker2.view.wheel.WheelView;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;
import java.util.Map;

/**
 * Description:WheelView的实现
 */
public class WheelTimeView extends LinearLayout {

    /**
     * 资源文件
     */
    private View view;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * Positions found by value in the rebuilt month and day lists; curRealMonth and curRealDay
     * hold the chosen month and day so the same value can be reselected after setReMonth or
     * setReDay replaces a list.
     */
    private int curDayPosition;
    private int curMonthPosition;
    private int curRealMonth;
    private int curRealDay;

    /**
     * Last day offered by the day wheel. setReDay takes it from the repository's getRealDay for
     * the year and month, then may lower it to the max bound's day.
     */
    private int endDay;

    private TimeUnit timeUnit;

    /**
     * Scratch copy of curTimeData that setTextView reuses to test a single label's time without
     * touching curTimeData.
     */
    private TimeData textTimeData;
    /**
     * Set by setData and read by nearly every method afterwards.
     */
    private TimePickerConfig config;
    /**
     * May stay null; every callback checks it before reporting, and setEnableTime runs only when
     * it is set.
     */
    private OnTimeChangeListener changeListener;
    /**
     * timeData当前的时间对象
     */
    private TimeData curTimeData;

    /**
     * 存放时间对象
     */
    private TimeRepository mRepository;

    /**
     * 年
     */
    private int intYear;
    /**
     * 月
     */
    private int intMonth;
    /**
     * 日
     */
    private int intDay;


    /**
     * 选中的年
     */
    private String year;
    /**
     * 选中的月
     */
    private String month;
    /**
     * 选中的日
     */
    private String day;
    /**
     * 选中的时
     */
    private String hour;

    /**
     * 选中的分
     */
    private String min;
    /**
     * 选中的秒
     */
    private String second;

    /**
     * All six wheels are found in init and styled and filled by setData, but setViewState attaches
     * only the ones the time unit uses.
     */
    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;
    private WheelView wvHour;
    private WheelView wvMinute;
    private WheelView wvSecond;

    /**
     * When true, scrolling any of hour, minute or second refreshes the other two with
     * refreshCurrentPosition(false). Stays false unless setDateTime is called.
     */
    private boolean isDateTime;

    /**
     * Every constructor calls init, so the wheel fields are set before setData can be called.
     */
    public WheelTimeView(Context context) {
        super(context);
        init(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public WheelTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Because this view is passed as the root, the layout's children are attached here and
        // inflate returns this view, so view and this refer to the same object.
        view = LayoutInflater.from(context).inflate(R.layout.layout_nd_time_picker, this);
        wvYear = view.findViewById(R.id.nd_wv_year);//年
        wvMonth = view.findViewById(R.id.nd_wv_month);//月
        wvDay = view.findViewById(R.id.nd_wv_day);//日
        wvHour = view.findViewById(R.id.nd_wv_hour);//时
        wvMinute = view.findViewById(R.id.nd_wv_minute);//分
        wvSecond = view.findViewById(R.id.nd_wv_second);//秒
        // Lays the wheels out side by side, centred in the row.
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * 绑定View与数据
     */
    public void setData(TimePickerConfig config) {
        // Passing null makes the other overload build its own repository from config.
        setData(config, null);
    }

    /**
     * 绑定view、数据、以及timeMap
     *
     * @param config
     */
    public void setData(final TimePickerConfig config, TimeRepository timeRepository) {
        this.config = config;
        timeUnit = config.timeUnit;
        mContext = view.getContext();
        // A new repository is built from config and given config.disableTimeMap. A supplied
        // repository is used as it is, and its time map is not replaced.
        if (timeRepository == null) {
            timeRepository = new TimeRepository(config);
            timeRepository.setTimeMap(config.disableTimeMap);
        }
        mRepository = timeRepository;
        // The month list is set up before initData and setReMonth read month lists from the
        // repository.
        mRepository.setMonthList();

        // Order matters: styling first (which also sets each wheel's loop flag), then the visible
        // wheels and adapters, then lists and listeners, then the start selection, which needs
        // wheels that already hold data.
        setViewConfig(wvYear, wvMonth, wvDay, wvHour, wvMinute, wvSecond);
        setViewState();
        initData();
        dealData();
    }

    /**
     * 设置显示的View
     */
    private void setViewState() {
        // Detaches the inflated children so only the wheels of the current unit are added back;
        // calling setData again rebuilds the row.
        removeAllViews();
        // Forces left-to-right layout on the row and on each wheel so the order from year to
        // second holds in right-to-left locales too.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        wvYear.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        wvMonth.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        wvDay.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        wvHour.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        wvMinute.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        wvSecond.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        // Each case adds its wheels in display order and gives each a fresh ArrayWheelAdapter.
        // Labels go on the wheels only when config.lableOutSize is true, and some cases shift
        // gravity so that neighbouring columns sit closer.
        switch (timeUnit) {
            case YEAR_MONTH:
                addViews(wvYear, wvMonth);
                wvMonth.setWheelGravity(Gravity.LEFT);
                if (config.lableOutSize) {
                    wvYear.setLableText(config.yearLable);
                    wvMonth.setLableText(config.monthLable);
                } else {
                    wvYear.setWheelGravity(Gravity.RIGHT);
                }
                wvYear.setWheelAdapter(new ArrayWheelAdapter(mContext));
                wvMonth.setWheelAdapter(new ArrayWheelAdapter(mContext));
                break;

            case YEAR_MONTH_DAY:
                addViews(wvYear, wvMonth, wvDay);
                wvYear.setWheelAdapter(new ArrayWheelAdapter(mContext));
                wvMonth.setWheelAdapter(new ArrayWheelAdapter(mContext));
                wvDay.setWheelAdapter(new ArrayWheelAdapter(mContext));
                break;

            // This unit alone builds its adapters with a false second argument and sets no labels
            // or gravity.
            case YEAR_MONTH_DAY_HOURS_MINS:
                addViews(wvYear, wvMonth, wvDay, wvHour, wvMinute);
                wvYear.setWheelAdapter(new ArrayWheelAdapter(mContext, false));
                wvMonth.setWheelAdapter(new ArrayWheelAdapter(mContext, false));
                wvDay.setWheelAdapter(new ArrayWheelAdapter(mContext, false));
                wvHour.setWheelAdapter(new ArrayWheelAdapter(mContext, false));
                wvMinute.setWheelAdapter(new ArrayWheelAdapter(mContext, false));
                break;

            case MONTH_DAY:
                addViews(wvMonth, wvDay);
                wvDay.setWheelGravity(Gravity.LEFT);
                if (config.lableOutSize) {
                    wvDay.setLableText(config.dayLable);
                    wvMonth.setLableText(config.monthLable);
                } else {
                    wvMonth.setWheelGravity(Gravity.END);
                }

                wvDay.setWheelAdapter(new ArrayWheelAdapter(mContext));
                wvMonth.setWheelAdapter(new ArrayWheelAdapter(mContext));
                break;

            case YEAR:
                addViews(wvYear);
                if (config.lableOutSize) {
                    wvYear.setLableText(config.yearLable);
                }
                wvYear.setWheelAdapter(new ArrayWheelAdapter(mContext));
                break;


            case HOURS_MINS_SECOND:
                addViews(wvHour, wvMinute, wvSecond);
                if (config.lableOutSize) {
                    wvHour.setLableText(config.hourLable);
                    // Hour and minute also get the nd_picker_mh string as extra label text.
                    // Second, the last column, gets none.
                    wvHour.setLableOtherText(mContext.getResources().getString(R.string.nd_picker_mh));
                    wvMinute.setLableText(config.minuteLable);
                    wvMinute.setLableOtherText(mContext.getResources().getString(R.string.nd_picker_mh));
                    wvSecond.setLableText(config.secondLable);
                    wvHour.setWheelGravity(Gravity.LEFT);
                    wvSecond.setWheelGravity(Gravity.LEFT);
                    wvMinute.setWheelGravity(Gravity.LEFT);
                }
                wvHour.setWheelAdapter(new ArrayWheelAdapter(mContext));
                wvMinute.setWheelAdapter(new ArrayWheelAdapter(mContext));
                wvSecond.setWheelAdapter(new ArrayWheelAdapter(mContext));
                break;

            case HOURS_MINS:
                addViews(wvHour, wvMinute);
                removeView(wvYear);
                removeView(wvMonth);
                removeView(wvSecond);
                wvMinute.setWheelGravity(Gravity.LEFT);
                if (config.lableOutSize) {
                    wvHour.setLableText(config.hourLable);
                    wvHour.setLableOtherText(mContext.getResources().getString(R.string.nd_picker_mh));
                    wvMinute.setLableText(config.minuteLable);
                }

                wvHour.setWheelAdapter(new ArrayWheelAdapter(mContext));
                wvMinute.setWheelAdapter(new ArrayWheelAdapter(mContext));
                break;

            case MINS_SECOND:
                addViews(wvMinute, wvSecond);
                wvSecond.setWheelGravity(Gravity.LEFT);
                if (config.lableOutSize) {
                    wvMinute.setLableText(config.minuteLable);
                    wvMinute.setLableOtherText(mContext.getResources().getString(R.string.nd_picker_mh));
                    wvSecond.setLableText(config.secondLable);
                }
                wvMinute.setWheelAdapter(new ArrayWheelAdapter(mContext));
                wvSecond.setWheelAdapter(new ArrayWheelAdapter(mContext));
                break;

            // Any other unit leaves the row empty, since removeAllViews already ran.
            default:
                break;
        }

    }

    /**
     * 选中item滚动时回调
     */
    private void initData() {
        // Every wheel gets a list, even a hidden one. setReMonth and setReDay may later replace
        // the month and day lists once a year or month is known.
        wvYear.setWheelData(mRepository.getYearList());
        // The year wheel never loops, overriding the config.isLoop value that setViewConfig
        // applied.
        wvYear.setLoop(false);
        wvMonth.setWheelData(mRepository.getMonthList(0, 0));
        wvDay.setWheelData(mRepository.getDayList(0, 0));
        wvHour.setWheelData(mRepository.getHourList());
        wvMinute.setWheelData(mRepository.getMinuteList());
        wvSecond.setWheelData(mRepository.getSecondList());
        // In each listener, onItemScrollSelected records the value, reports whether it is enabled
        // and cascades to dependent wheels. onItemSelected reports the joined result only when
        // isTouch is false; the day wheel is the exception.
        wvYear.setOnWheelItemSelectedListener(new OnWheelItemSelectedListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemSelected(int position, Object o, boolean isTouch) {
                if (!isTouch && changeListener != null) {
                    changeListener.onSelectTime(getResultTime());
                }
            }

            @Override
            public void onItemScrollSelected(int position, Object o, boolean changeSize) {
                // The item becomes a digit string through coverToStr. It is stored both as text
                // for getResultTime and as an int for range checks, and parseInt throws if the
                // text is not numeric.
                year = WheelUtils.coverToStr(o);
                intYear = Integer.parseInt(year);
                curTimeData.year = intYear;
                if (changeListener != null) {
                    // Runs after curTimeData.year is updated, because setEnableTime tests
                    // curTimeData's millis against the disabled map.
                    boolean isEnableTime = setEnableTime(wvYear, WheelType.YEAR);
                    changeListener.onWheelScrollSelected(WheelType.YEAR, year, isEnableTime, changeSize);
                }
                // init is false, so the month range is recomputed for every year, not only for the
                // bound years.
                setReMonth(intYear, false);
            }

            @Override
            public void onItemTextSelected(TextView textView, boolean selcted) {
                setTextView(textView, wvYear, WheelType.YEAR, selcted);
            }
        });
        wvMonth.setOnWheelItemSelectedListener(new OnWheelItemSelectedListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemSelected(int position, Object o, boolean isTouch) {
                // Month items may be names rather than digits. otherToChina maps them through the
                // two config arrays before coverToStr extracts the number. The local month hides
                // the field here, so only curRealMonth changes.
                String month = WheelUtils.otherToChina(((String) o), config.mChinaMonthArray,
                        config.mMonthTextArray);
                month = WheelUtils.coverToStr(month);
                curRealMonth = Integer.parseInt(month);
                if (!isTouch && changeListener != null) {
                    changeListener.onSelectTime(getResultTime());
                }
            }

            @Override
            public void onItemScrollSelected(int position, Object o, boolean changeSize) {
                String result = WheelUtils.otherToChina(((String) o), config.mChinaMonthArray,
                        config.mMonthTextArray);
                month = WheelUtils.coverToStr(result);
                intMonth = Integer.parseInt(month);
                curTimeData.month = intMonth;
                if (changeListener != null) {
                    boolean isEnableTime = setEnableTime(wvMonth, WheelType.MONTH);
                    changeListener.onWheelScrollSelected(WheelType.MONTH, month, isEnableTime, changeSize);
                }
                // Uses intYear from the last year scroll or initTimeData, together with the new
                // month.
                setReDay(intYear, intMonth);
            }

            @Override
            public void onItemTextSelected(TextView textView, boolean selcted) {
                setTextView(textView, wvMonth, WheelType.MONTH, selcted);
            }
        });
        wvDay.setOnWheelItemSelectedListener(new OnWheelItemSelectedListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemSelected(int position, Object o, boolean isTouch) {
                // The local day hides the field, so only curRealDay changes. The result is
                // reported whether or not the selection came from touch.
                String day = WheelUtils.coverToStr(o);
                curRealDay = Integer.parseInt(day);
                if (changeListener != null) {
                    changeListener.onSelectTime(getResultTime());
                }
            }

            @Override
            public void onItemScrollSelected(int position, Object o, boolean changeSize) {
                day = WheelUtils.coverToStr(o);
                intDay = Integer.parseInt(day);
                curTimeData.day = intDay;
                if (changeListener != null) {
                    boolean isEnableTime = setEnableTime(wvDay, WheelType.DAY);
                    changeListener.onWheelScrollSelected(WheelType.DAY, day, isEnableTime, changeSize);
                }
            }

            @Override
            public void onItemTextSelected(TextView textView, boolean selcted) {
                setTextView(textView, wvDay, WheelType.DAY, selcted);
            }
        });
        wvHour.setOnWheelItemSelectedListener(new OnWheelItemSelectedListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemSelected(int position, Object o, boolean isTouch) {
                if (!isTouch && changeListener != null) {
                    changeListener.onSelectTime(getResultTime());
                }
            }

            @Override
            public void onItemScrollSelected(int position, Object o, boolean changeSize) {
                hour = WheelUtils.coverToStr(o);
                curTimeData.hour = Integer.parseInt(hour);
                if (changeListener != null) {
                    boolean isEnableTime = setEnableTime(wvHour, WheelType.HOURS);
                    changeListener.onWheelScrollSelected(WheelType.HOURS, hour, isEnableTime, changeSize);
                }

                // In date-time mode, a change of hour makes the minute and second wheels refresh
                // their current positions.
                if (isDateTime) {
                    wvMinute.refreshCurrentPosition(false);
                    wvSecond.refreshCurrentPosition(false);
                }

            }

            @Override
            public void onItemTextSelected(TextView textView, boolean selcted) {
                // The time wheels guard against a null label before comparing its text.
                if (textView != null) {
                    setTextView(textView, wvHour, WheelType.HOURS, selcted);
                }

            }
        });
        wvMinute.setOnWheelItemSelectedListener(new OnWheelItemSelectedListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemSelected(int position, Object o, boolean isTouch) {
                if (!isTouch && changeListener != null) {
                    changeListener.onSelectTime(getResultTime());
                }
            }

            @Override
            public void onItemScrollSelected(int position, Object o, boolean changeSize) {
                min = WheelUtils.coverToStr(o);
                curTimeData.minute = Integer.parseInt(min);
                if (changeListener != null) {
                    boolean isEnableTime = setEnableTime(wvMinute, WheelType.MINS);
                    changeListener.onWheelScrollSelected(WheelType.MINS, min, isEnableTime, changeSize);
                }

                if (isDateTime) {
                    wvHour.refreshCurrentPosition(false);
                    wvSecond.refreshCurrentPosition(false);
                }
            }

            @Override
            public void onItemTextSelected(TextView textView, boolean selcted) {
                if (textView != null) {
                    setTextView(textView, wvMinute, WheelType.MINS, selcted);
                }

            }
        });
        wvSecond.setOnWheelItemSelectedListener(new OnWheelItemSelectedListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemSelected(int position, Object o, boolean isTouch) {
                if (!isTouch && changeListener != null) {
                    changeListener.onSelectTime(getResultTime());
                }
            }

            @Override
            public void onItemScrollSelected(int position, Object o, boolean changeSize) {
                second = WheelUtils.coverToStr(o);
                curTimeData.second = Integer.parseInt(second);
                if (changeListener != null) {
                    boolean isEnableTime = setEnableTime(wvSecond, WheelType.SECOND);
                    changeListener.onWheelScrollSelected(WheelType.SECOND, second, isEnableTime, changeSize);
                }

                if (isDateTime) {
                    wvMinute.refreshCurrentPosition(false);
                    wvHour.refreshCurrentPosition(false);
                }
            }

            @Override
            public void onItemTextSelected(TextView textView, boolean selcted) {
                if (textView != null) {
                    setTextView(textView, wvSecond, WheelType.SECOND, selcted);
                }

            }
        });
    }

    /**
     * @param textView      当前的textView 用于与字符串的比对
     * @param wheelTimeView 通过对话框的wheelType 来判断是哪一个的TimeView
     * @param wheelType     是判断是哪一个的wheelType
     */
    private void setTextView(TextView textView, WheelView wheelTimeView, WheelType wheelType, boolean selected) {
        // Parses a label's number, puts it into a copy of curTimeData in the field for this wheel,
        // and checks that moment against the disabled map. For example, if curTimeData is
        // 2020-05-10 and the day label reads 12, the moment tested is 2020-05-12.
        String time = textView.getText().toString().trim();
        if (wheelType == WheelType.MONTH) {
            time = WheelUtils.otherToChina(time, config.mChinaMonthArray, config.mMonthTextArray);
        }
        time = WheelUtils.coverToStr(time);

        //复制curTimeDate  使其互不干扰
        textTimeData = WheelUtils.copyValue(textTimeData, curTimeData);
        // Throws NumberFormatException if the label text holds no plain number after the
        // conversions above.
        int timeParse = Integer.parseInt(time);
        switch (wheelType) {
            case YEAR:
                textTimeData.year = timeParse;
                break;
            case MONTH:
                textTimeData.month = timeParse;
                break;
            case DAY:
                textTimeData.day = timeParse;
                break;
            case HOURS:
                textTimeData.hour = timeParse;
                break;
            case MINS:
                textTimeData.minute = timeParse;
                break;
            case SECOND:
                textTimeData.second = timeParse;
                break;
            default:
                break;
        }
        // The map check's result is passed to the wheel as its first argument, together with the
        // selected flag, and the wheel uses them to style this label.
        boolean isDisable = WheelUtils.isEnablePosition(mRepository.getTimeMap(),
                textTimeData.getMillis());
        wheelTimeView.setTextView(isDisable, selected, textView);
    }

    /**
     * Joins the string fields in the unit's order, using "-" between date parts, a space before
     * the time and ":" between time parts. A field that no scroll callback has set yet is null,
     * and string concatenation writes it as null. An unlisted unit returns an empty string.
     */
    private String getResultTime() {
        String result = "";
        switch (config.timeUnit) {
            case YEAR_MONTH:
                result = year + "-" + month;
                break;

            case YEAR_MONTH_DAY:
                result = year + "-" + month + "-" + day;
                break;

            case YEAR_MONTH_DAY_HOURS_MINS:
                result = year + "-" + month + "-" + day + " " + hour + ":" + min;
                break;

            case MONTH_DAY:
                result = month + "-" + day;
                break;

            case YEAR:
                result = year;
                break;

            case HOURS_MINS_SECOND:
                result = hour + ":" + min + ":" + second;
                break;

            case HOURS_MINS:
                result = hour + ":" + min;
                break;

            case MINS_SECOND:
                result = min + ":" + second;
                break;

            default:
                break;
        }

        return result;
    }

    /**
     * 只有滑到了现在或者结尾的年 才需要实时监控其月的值
     *
     * @param curYear
     * @param init
     */
    private void setReMonth(int curYear, boolean init) {
        // Narrows the month list for curYear to the min/max bounds. For example, with bounds
        // 2019-03 and 2021-08, year 2019 gives months 3 to 12, 2021 gives 1 to 8 and 2020 gives 1
        // to 12. With bounds 2020-03 and 2020-08, year 2020 gives 3 to 8.
        TimeData startYearMonth = config.minYearMonth;
        TimeData endYearMonth = config.maxYearMonth;
        // With neither bound set, the month list is left as it is.
        if (endYearMonth == null && startYearMonth == null) {
            return;
        }
        int startMonth = 0;
        int endMonth = 0;
        int realStartMonth = 1;
        int realEndMonth = 12;
        int endYear = 0;
        int startYear = 0;
        // A missing bound leaves its year and month at 0, so it never matches a real year.
        if (startYearMonth != null) {
            startYear = startYearMonth.year;
            startMonth = startYearMonth.month;
        }
        if (endYearMonth != null) {
            endYear = endYearMonth.year;
            endMonth = endYearMonth.month;
        }

        // On the first call from dealData, the month list is left unchanged unless the start year
        // equals a bound year.
        if (init && curYear != endYear && curYear != startYear) {
            return;
        }
        //为月-日 做处理
        if (config.timeUnit == TimeUnit.MONTH_DAY || curYear == endYear || curYear == startYear) {
            if (startYear == endYear) {
                realStartMonth = startMonth;
                realEndMonth = endMonth;
            } else {
                if (curYear == startYear) {
                    realStartMonth = startMonth;
                } else {
                    realEndMonth = endMonth;
                }
            }
        }
        List<String> monthList = mRepository.getMonthList(realStartMonth, realEndMonth);
        // Only a null list or one longer than 5 items takes config.isLoop. A shorter list keeps
        // the loop flag the wheel already had.
        if (monthList == null || monthList.size() > 5) {
            wvMonth.setLoop(config.isLoop);
        }
        wvMonth.setWheelData(monthList);
        // Looks up the remembered month value in the new list, but the wheel is moved there only
        // when looping is on.
        curMonthPosition = mRepository.indexOfMonth(curRealMonth);
        if (config.isLoop) {
            wvMonth.setSelection(curMonthPosition);
            wvMonth.setChangeSize(init);
            wvDay.setChangeSize(init);
        }
    }

    /**
     * 只有滑到了现在或者结尾的月 才需要实时监控其日的值
     *
     * @param curYear  当前的年
     * @param monthNum 当前的月
     */
    private void setReDay(int curYear, int monthNum) {
        // Only units that show a day wheel need the day range recomputed.
        if (config.timeUnit != TimeUnit.MONTH_DAY
                && config.timeUnit != TimeUnit.YEAR_MONTH_DAY
                && config.timeUnit != TimeUnit.YEAR_MONTH_DAY_HOURS_MINS) {
            return;
        }
        wvDay.setLoop(config.isLoop);
        TimeData startYearMonth = config.minYearMonth;
        TimeData endYearMonth = config.maxYearMonth;
        int realStartDay = 1;
        // Starts from day 1 up to the repository's day count for this year and month, then narrows
        // that range to the bounds.
        endDay = mRepository.getRealDay(curYear, monthNum);
        if (endYearMonth != null || startYearMonth != null) {
            int startMonth = 0;
            int endMonth = 0;
            int endYear = 0;
            int startYear = 0;
            if (startYearMonth != null) {
                startYear = startYearMonth.year;
                startMonth = startYearMonth.month;
            }
            if (endYearMonth != null) {
                endYear = endYearMonth.year;
                endMonth = endYearMonth.month;
            }
            // For MONTH_DAY, the month wheel is reset to the bound months on every month change.
            if (config.timeUnit == TimeUnit.MONTH_DAY) {
                wvMonth.setWheelData(mRepository.getMonthList(startMonth, endMonth));
            }
            // Example with bounds 2020-03-15 and 2020-06-10: March gives days 15 to the month's
            // end, June gives 1 to 10 and April gives the full month. With bounds 2020-03-15 and
            // 2020-03-20, March gives 15 to 20.
            if (curYear == endYear || curYear == startYear) {
                if (endYear == startYear) {
                    if (startMonth == endMonth) {
                        realStartDay = startYearMonth.day;
                        endDay = endYearMonth.day;
                    } else {
                        if (monthNum == startMonth) {
                            realStartDay = startYearMonth.day;
                        } else if (monthNum == endMonth) {
                            endDay = endYearMonth.day;
                        }
                    }
                } else {
                    // Example with bounds 2019-11-05 and 2021-02-10: November 2019 starts at day 5
                    // and February 2021 ends at day 10. Other months keep the full range.
                    if (curYear == startYear && monthNum == startMonth) {
                        realStartDay = startYearMonth.day;
                    } else if (curYear == endYear && monthNum == endMonth) {
                        endDay = endYearMonth.day;
                    }
                }
            }
        }
        wvDay.setWheelData(mRepository.getDayList(realStartDay, endDay));
        // Reselects the remembered day by value in the rebuilt list and clears the day wheel's
        // change-size flag.
        curDayPosition = mRepository.indexOfDay(curRealDay);
        wvDay.setSelection(curDayPosition);
        wvDay.setChangeSize(false);
    }

    /**
     * Applies the config's sizes, colours, visible count, line colour and loop flag to every wheel
     * passed, hidden ones included. Later code overrides the loop flag for year, month and day.
     */
    private void setViewConfig(WheelView... wheelViews) {
        for (WheelView wheelView : wheelViews) {
            wheelView.setSelectSize(config.wheelSelectSize);
            wheelView.setNormalSize(config.wheelNormalSize);
            wheelView.setLableTextColor(config.wheelLableColor);
            wheelView.setSelectColor(config.wheelSelectColor);
            wheelView.setCenterSelectColor(config.wheelCenterColor);
            wheelView.setNormalColor(config.wheelNormalColor);
            wheelView.setEnableColor(config.wheelDisableColor);
            wheelView.setLableTextSize(config.wheelLableSize);
            wheelView.setWheelSize(config.wheelVisibleSize);
            wheelView.setLoop(config.isLoop);
            wheelView.setLineColor(config.wheelLineColor);
        }
    }

    /**
     * The start time is config.startTime adjusted by getRealTime, or a fresh TimeData if that
     * yields null. It is selected on the wheels, and then the month list is narrowed through
     * setReMonth with init set to true.
     */
    private void dealData() {
        curTimeData = getRealTime(config.startTime);
        if (curTimeData == null) {
            curTimeData = new TimeData();
        }
        initTimeData(curTimeData);
        wvMonth.setLoop(config.isLoop);
        setReMonth(intYear, true);
    }

    /**
     * @param timeData
     * @return 在当前的timeData 的基础上 获取最终的时间 有默认转最近的时间 的设置
     */
    public TimeData getRealTime(TimeData timeData) {
        // Before setData, the input is returned unchanged. Otherwise the repository adjusts the
        // time first. If unavailable hours are removed and the hour is not offered, minute and
        // second are zeroed and the time is adjusted again, then rounded to the configured steps.
        if (mRepository != null) {
            timeData = mRepository.getRealTime(timeData);
            if (mRepository.removeEnableHour && !mRepository.haveHour(timeData.hour)) {
                timeData.second = 0;
                timeData.minute = 0;
                timeData = mRepository.getRealTime(timeData);
            }
            timeData = calculateStepTime(timeData);
        }
        return timeData;
    }

    /**
     * 计算设置每个元素的step后的时间
     *
     * @param timeData
     * @return
     */
    private TimeData calculateStepTime(TimeData timeData) {
        // Rounds the hour up to the next multiple of hourStep, stepping back one step if that
        // passes 23. For example, with step 5, hour 22 becomes 25 and then 20. Minutes work the
        // same way: with step 15, minute 7 becomes 15 and minute 50 becomes 60 and then 45. The
        // object passed in is changed and returned.
        int tempHour = timeData.hour;
        int hourStep = config.hourStep;
        if (hourStep > 1 && tempHour % hourStep != 0) {
            timeData.hour = tempHour - tempHour % hourStep + hourStep;
            if (timeData.hour > 23) {
                timeData.hour -= hourStep;
            }
        }
        int tempMin = timeData.minute;
        int mintueStep = config.mintueStep;
        if (mintueStep > 1 && tempMin % mintueStep != 0) {
            timeData.minute = tempMin - tempMin % mintueStep + mintueStep;
            if (timeData.minute > 59) {
                timeData.minute -= mintueStep;
            }
        }
        return timeData;
    }

    /**
     * 设置选中的时间
     */
    private void setSelectionTime(int Year, int month, int day, int hour, int min, int second) {
        // Without both bounds, the year index is the distance from 1901 divided by yearStep, so
        // 2024 with step 1 gives index 123. Otherwise the repository gives the index.
        if (config.minYearMonth == null || config.maxYearMonth == null) {
            wvYear.setSelection(Math.abs(Year - 1901) / config.yearStep);
        } else {
            wvYear.setSelection(mRepository.indexOfYear(Year));
        }

        // Month and day indexes assume lists that start at the first step. For example, month 3
        // with step 1 gives index 2.
        wvMonth.setSelection(month / config.monthStep - 1);
        wvDay.setSelection(day / config.dayStep - 1);
        // When unavailable hours are removed, the hour list has gaps, so the index comes from the
        // repository rather than from hour / hourStep. With step 5, hour 20 gives index 4.
        if (mRepository.removeEnableHour) {
            wvHour.setSelection(mRepository.indexOfHour(hour));
        } else {
            wvHour.setSelection(hour / config.hourStep);
        }
        wvMinute.setSelection(min / config.mintueStep);
        wvSecond.setSelection(second / config.secondStep);
    }

    /**
     * 设置选中的时间
     */
    public void setSelectionTime(TimeData initTime) {
        // Copies the given time into curTimeData and selects it. Unlike dealData, it applies no
        // repository adjustment or step rounding and does not call setReMonth, so call it after
        // setData.
        curTimeData = WheelUtils.copyValue(curTimeData, initTime);
        initTimeData(curTimeData);
    }

    /**
     * Stores year, month and day as ints and as the remembered values that setReMonth and setReDay
     * reselect. Hour, minute and second only move the wheels, and the string fields are not set
     * here.
     */
    private void initTimeData(TimeData initTime) {
        intYear = initTime.year;
        intMonth = initTime.month;
        intDay = initTime.day;
        curRealDay = intDay;
        curRealMonth = intMonth;
        setSelectionTime(initTime.year, initTime.month, initTime.day, initTime.hour, initTime.minute, initTime.second);
    }

    /**
     * 滑动切换时 设置是否是enable状态
     *
     * @param wheelType 属于
     */
    private boolean setEnableTime(WheelView wheelView, WheelType wheelType) {
        // Returns false at once when there is no disabled map. Otherwise it asks WheelUtils for a
        // scroll direction, based on the map, the current time, the config, the wheel's current
        // direction and the wheel type, and stores it on the wheel. It then stores and returns the
        // map check for curTimeData.
        boolean isEnable = false;
        Map<Long, Long> timeMap = mRepository.getTimeMap();
        if (timeMap == null || timeMap.size() == 0) {
            return isEnable;
        }
        boolean isScrollUp = WheelUtils.isScrollUp(
                timeMap,
                curTimeData,
                config,
                wheelView.isScrollUp(),
                wheelType);
        wheelView.setScrollUp(isScrollUp);
        isEnable = WheelUtils.isEnablePosition(timeMap, curTimeData.getMillis());
        wheelView.setEnable(isEnable);
        return isEnable;
    }

    /**
     * Returns false before setData or when the map is empty. Otherwise it returns the map check
     * for any time the caller passes in.
     */
    public boolean isDisableTime(TimeData wheelTime) {
        boolean isDisableTime = false;
        if (mRepository != null) {
            Map<Long, Long> timeMap = mRepository.getTimeMap();
            if (timeMap != null && timeMap.size() != 0) {
                isDisableTime = WheelUtils.isEnablePosition(timeMap, wheelTime.getMillis());
            }
        }
        return isDisableTime;
    }

    /**
     * Makes each view visible and adds it in the order given, which becomes the left-to-right
     * order of the columns.
     */
    private void addViews(View... views) {
        for (View view : views) {
            view.setVisibility(VISIBLE);
            addView(view);
        }
    }

    /**
     * The listener is read when each event happens, so it can be set at any time. Leaving it null
     * stops all reports and the enable checks made during scrolls.
     */
    public void setTimeChangeListener(OnTimeChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Returns the object that the scroll callbacks write into, so later scrolls change what the
     * caller holds until setData or setSelectionTime reassigns the field.
     */
    public TimeData getCurTimeData() {
        return curTimeData;
    }

    /**
     * Turns on linked refreshing among the hour, minute and second wheels.
     */
    public void setDateTime(boolean isDate) {
        this.isDateTime = isDate;
    }
}
