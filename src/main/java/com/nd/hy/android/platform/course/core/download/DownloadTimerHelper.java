/*
 * Keeps per-user, per-course download time windows as CourseTimer rows in the DbFlow database and
 * schedules alarms for their begin and end times. saveToDisk replaces a course's rows after
 * clearing the alarms recorded in the old rows, and deferSaveToDisk runs it on the io scheduler.
 * resetAlarm reads all of the current user's rows, clears and re-arms their alarms, hands out
 * request codes from a counter kept in shared preferences, and toggles each course's waiting list
 * by isStartDownload. Every query is limited to the user id from UCManagerUtil, parsed as a long.
 */
package com.nd.hy.android.platform.course.core.download;

import android.content.Context;
import android.util.Log;

import com.nd.hy.android.elearning.course.data.model.CourseTimer;
import com.nd.hy.android.elearning.course.data.model.CourseTimer_Table;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class DownloadTimerHelper {

    public DownloadTimerHelper() {

    }

    /**
     * 同步数据库
     * 异步调用
     * @param timers
     */
    public static void deferSaveToDisk(final Context context, final List<CourseTimer> timers,
            final String courseId) {
        // defer runs saveToDisk only when subscribed, so the database work happens on the io
        // thread chosen by subscribeOn; the emitted true is only a success signal that is logged
        // on the main thread.
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                saveToDisk(context, timers, courseId);
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean requestCode) {
                        Log.i("DownloadTimerHelper", "saveSuccess:" + requestCode);
                    }
                }, new Action1<Throwable>() {
                    // Any exception thrown by saveToDisk arrives here instead of reaching the
                    // caller.
                    @Override
                    public void call(Throwable throwable) {
                        // getMessage() may be null here, so it is turned into a string first.
                        Log.i("DownloadTimerHelper", String.valueOf(throwable.getMessage()));
                    }
                });
    }

    /**
     * Alarms are cleared before the rows are deleted because the request codes exist only in the
     * old rows. An empty list still clears the course's alarms and rows, leaving it with no
     * timers. No alarm is set here; the saved rows keep whatever request codes the passed objects
     * carry.
     */
    public static void saveToDisk(final Context context, List<CourseTimer> timers,
            String courseId) {
        //删除之前的alarm
        List<CourseTimer> oldTimers = createQueryObj(courseId).queryList();
        for (CourseTimer oldTime : oldTimers) {
            DownloadAlarmHelper.clearAlarm(context, oldTime.getBeginRequestCode(), courseId);
            DownloadAlarmHelper.clearAlarm(context, oldTime.getEndRequestCode(), courseId);
        }

        //删除老数据
        SQLite.delete(CourseTimer.class).where(CourseTimer_Table.course_id.eq(courseId))
                .and(CourseTimer_Table.user_id.eq(Long.valueOf(UCManagerUtil.getUserId())))
                .query();
        if (timers.size() > 0) {
            //绑定userid和courseid
            addCourseAndUserId(timers, courseId);
            //保存数据库
            DbflowBrite.save(CourseTimer.class, timers);
        }
    }

    /**
     * Stamps each timer with the course and the current user so the scoped queries in
     * createQueryObj find it later; the passed objects are changed in place.
     */
    private static void addCourseAndUserId(List<CourseTimer> timers, String courseId) {
        for (CourseTimer timer : timers) {
            timer.setCourseId(courseId);
            timer.setUserId(Long.valueOf(UCManagerUtil.getUserId()));
        }
    }

    /**
     * 开班提醒，从数据库中读取上次保存的开始结束时间，来设置alarm
     * 1、先删除，后设置
     * 应用初始化必须调用
     * @param context
     */
    public static void resetAlarm(final Context context, final long advanceTime) {
        // The query runs lazily on the io scheduler. A request code of 0 on a row means no code
        // has been given to it yet.
        Observable.defer(new Func0<Observable<List<CourseTimer>>>() {
            @Override
            public Observable<List<CourseTimer>> call() {
                return Observable.just(createQueryObj().queryList());
            }
        }).doOnNext(new Action1<List<CourseTimer>>() {
            @Override
            public void call(List<CourseTimer> timers) {
                if (timers == null) {
                    return;
                }
                //获取当前时间
                long currentTime = System.currentTimeMillis();

                // The preferences file name includes the user id, so each user has a separate
                // request-code counter; 10 is used when none is stored.
                SharedPreferencesUtil sp = new SharedPreferencesUtil(context,
                        "sp_course_regular_download_setting_" + UCManagerUtil.getUserId());
                //取出上次的request code
                int requestCode = sp.getInt("download_max_request_code", 10);
                // Each newly assigned code takes the next counter value. With a stored 10 and one
                // timer whose begin and end are both in the future and whose codes are 0, the end
                // code becomes 11, the begin code becomes 12, and 12 is stored back after the
                // loop.
                for (CourseTimer timer : timers) {
                    //清理原来的alarm
                    DownloadAlarmHelper.clearAlarm(context, timer.getBeginRequestCode(),
                            timer.getCourseId());
                    DownloadAlarmHelper.clearAlarm(context, timer.getEndRequestCode(),
                            timer.getCourseId());
                    //当前时间小于课程开始时间，才设置闹钟
                    long beginTime = TimeUtil.isoToDate(timer.getBeginDate()).getTime()
                            - advanceTime;
                    long endTime = TimeUtil.isoToDate(timer.getEndDate()).getTime();

                    //结束闹钟第一次设置，分配独立的 request code
                    if (currentTime < endTime && timer.getEndRequestCode() == 0) {
                        requestCode++;
                        timer.setEndRequestCode(requestCode);
                        timer.save();
                    }

                    //当前时间小于课程开始时间
                    if (currentTime < beginTime) {

                        //第一次设置
                        if (timer.getBeginRequestCode() == 0) {
                            //更新 request code
                            requestCode++;
                            //如果开始时间大于当前时间,才设置alarm;
                            DownloadAlarmHelper.startAlarm(context, beginTime, timer.getCourseId(),
                                    requestCode);
                            //更新数据库
                            timer.setBeginRequestCode(requestCode);
                            timer.save();
                        } else {
                            //已有request code，重新设置alarm，以前的可能被删除了
                            DownloadAlarmHelper.startAlarm(context, beginTime, timer.getCourseId(),
                                    timer.getBeginRequestCode());
                        }
                        //设置结束闹钟
                        DownloadAlarmHelper.startAlarm(context, endTime, timer.getCourseId(),
                                timer.getEndRequestCode());
                    } else {
                        //当前时间小于课程结束时间，重新设置结束闹钟
                        if (currentTime < endTime) {
                            DownloadAlarmHelper.startAlarm(context, endTime, timer.getCourseId(),
                                    timer.getEndRequestCode());
                        }
                    }

                    // This runs once per timer, and isStartDownload re-queries all of the course's
                    // rows, so the toggle depends on every window of the course rather than on
                    // this timer alone.
                    DownloadHelper.toggleCourseWaitingList(timer.getCourseId(),
                            isStartDownload(timer.getCourseId(), advanceTime));
                }
                //更新request code
                sp.putInt("download_max_request_code", requestCode);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CourseTimer>>() {
                    // Both callbacks are empty; all of the work, including the database writes,
                    // happens in doOnNext.
                    @Override
                    public void call(List<CourseTimer> courseTimers) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * 判断当前时间是否处于课程的某个定时下载时间段内
     */
    public static boolean isStartDownload(String courseId, long advanceTime) {
        // Returns true if now lies in any of the course's windows, with the begin moved earlier by
        // advanceTime, the begin inclusive and the end exclusive. With begin 09:00, end 10:00 and
        // ten minutes of advance, 08:50 counts and 10:00 does not.
        List<CourseTimer> cacheTimers = createQueryObj(courseId).queryList();
        //获取当前时间
        long currentTime = System.currentTimeMillis();
        if (cacheTimers != null) {
            for (CourseTimer c : cacheTimers) {
                long cahceBeginTime = TimeUtil.isoToDate(c.getBeginDate()).getTime() - advanceTime;
                long cacheEndTime = TimeUtil.isoToDate(c.getEndDate()).getTime();
                if (currentTime >= cahceBeginTime && currentTime < cacheEndTime) {
                    return true;
                }
            }
        }
        return false;
    }

    //获取所有的课程定时下载数据
    public static BaseModelQueriable<CourseTimer> createQueryObj() {
        // Matches the current user's rows across all courses; resetAlarm uses it.
        return new Select().from(CourseTimer.class)
                .where(CourseTimer_Table.user_id.eq(Long.valueOf(UCManagerUtil.getUserId())));
    }

    //获取指定课程的定时下载数据
    private static BaseModelQueriable<CourseTimer> createQueryObj(String courseId) {
        // The two conditions passed to where are joined with AND, so both the course and the user
        // must match.
        return new Select().from(CourseTimer.class).where(CourseTimer_Table.course_id.eq(courseId),
                CourseTimer_Table.user_id.eq(Long.valueOf(UCManagerUtil.getUserId())));
    }

    /**
     * True when at least one timer's end date is still in the future; begin dates are not checked,
     * and a null or empty list gives false.
     */
    public static boolean isNeedShowDownloadTypeDialog(List<CourseTimer> list) {

        if (null == list || list.isEmpty()) {
            return false;
        } else {
            long currentTime = System.currentTimeMillis();

            for (CourseTimer timer : list) {
                if (TimeUtil.isoToDate(timer.getEndDate()).getTime() > currentTime) {
                    return true;
                }
            }

            return false;
        }
    }

}
