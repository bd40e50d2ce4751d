/*
 * Turns CourseExam server data into CourseExamVM rows for display. convertToList picks a path for
 * each item based on login state. Signed-out users get only the title, duration and deadline.
 * Signed-in users get a status chosen by setByStatus, a score from setScore, and the registration
 * and click flags. Both status and score branch on the exam source type, and only source 0 goes
 * through the status-code switch. Localized text comes from the Context's resources, and dates
 * pass through getTime, which turns parse failures into empty text.
 */
package com.nd.hy.android.course.model.converter;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.course.model.CourseExamVM;
import com.nd.hy.android.course.utils.DateUtil;
import com.nd.hy.android.course.utils.ExamBusinessUtil;
import com.nd.hy.android.course.utils.NumUtil;
import com.nd.hy.android.elearning.course.data.model.CourseExam;
import com.nd.hy.android.elearning.course.data.model.CourseExamItem;
import com.nd.hy.android.elearning.course.data.model.OfflineExamVo;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 考试的转换器
 * <p/>
 */

public class CourseExamConverter {

    public CourseExamConverter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns a new list, which is empty when the input is null or its items are null or empty.
     * Login state is read through UCManagerUtil.isUserLogin for each item: signed-in users go
     * through convertToVm, all others through converToVmNoUser.
     */
    public List<CourseExamVM> convertToList(Context ctx, CourseExam courseExamList) {
        List<CourseExamVM> courseResourceVMs = new ArrayList<>();
        if (courseExamList != null && courseExamList.getItems() != null && courseExamList.getItems().size() > 0) {
            for (CourseExamItem item : courseExamList.getItems()) {
                if (UCManagerUtil.isUserLogin()) {
                    courseResourceVMs.add(convertToVm(ctx, item));
                } else {
                    courseResourceVMs.add(converToVmNoUser(ctx, item));
                }
            }
        }
        return courseResourceVMs;
    }

    /**
     * Signed-out path: no user exam data is read, so status, score and the registration flags keep
     * their defaults. examStatus is UNKNOWN, enableClick is true, and time always shows the
     * deadline.
     */
    public CourseExamVM converToVmNoUser(Context ctx, CourseExamItem item) {
        CourseExamVM viewModel = new CourseExamVM();
        viewModel.id = item.getId();
        viewModel.name = item.getTitle();
        //时长
        if (item.getDuration() != 0) {
            String hourStr = ExamBusinessUtil.formatRemainTime(item.getDuration());
            viewModel.duration = ctx.getResources().getString(R.string.course_exam_hour, hourStr);
        } else {
            viewModel.duration = null;
        }
        //截至时间
        viewModel.time = getTime(ctx, item.getEndTime(), R.string.course_exam_end_time);
        viewModel.examStatus = CourseExamVM.ExamStatus.UNKNOWN;
        viewModel.enableClick = true;
        viewModel.examSourceType = item.getExamSourceType();
        viewModel.businessType = item.getBusinessType();
        viewModel.examChance = item.getExamChance();
        return viewModel;
    }

    /**
     * Signed-in path. setByStatus runs before setScore, and they write separate fields: status,
     * examStatus and time on one side; hasScore, isPassed and score on the other.
     */
    public CourseExamVM convertToVm(Context ctx, CourseExamItem item) {
        CourseExamVM viewModel = new CourseExamVM();
        viewModel.id = item.getId();
        viewModel.name = item.getTitle();
        //时长
        if (item.getDuration() != 0) {
            String hourStr = ExamBusinessUtil.formatRemainTime(item.getDuration());
            viewModel.duration = ctx.getResources().getString(R.string.course_exam_hour, hourStr);
        } else {
            viewModel.duration = null;
        }
        // For source type 0 both this call and the flag helpers below read getUserExamVo(), so
        // that object is expected to be present.
        setByStatus(ctx, viewModel, item);
        setScore(ctx, viewModel, item);
        viewModel.isRegist = isRegistStatus(item);
        viewModel.enableClick = isEnableClick(item);
        viewModel.isNeedAutoAccess = isNeedAutoAccess(item);
        viewModel.examSourceType = item.getExamSourceType();
        viewModel.businessType = item.getBusinessType();
        viewModel.examChance = item.getExamChance();
        return viewModel;
    }

    /**
     * Like every setExam helper except the insufficient-hours one, this sets the status label, the
     * matching enum value and the deadline text taken from getEndTime.
     */
    private void setExamStart(Context ctx, CourseExamVM viewModel, CourseExamItem item) {
        //开始考试
        viewModel.status = ctx.getResources().getString(R.string.course_exam_status_start);
        viewModel.examStatus = CourseExamVM.ExamStatus.START;
        //截至时间
        viewModel.time = getTime(ctx, item.getEndTime(), R.string.course_exam_end_time);
    }

    private void setExamContinue(Context ctx, CourseExamVM viewModel, CourseExamItem item) {
        //继续考试
        viewModel.status = ctx.getResources().getString(R.string.course_exam_status_continue);
        viewModel.examStatus = CourseExamVM.ExamStatus.CONTINUE;
        //截至时间
        viewModel.time = getTime(ctx, item.getEndTime(), R.string.course_exam_end_time);
    }

    private void setExamNeedCorrect(Context ctx, CourseExamVM viewModel, CourseExamItem item) {
        //等待老师批改题目
        viewModel.status = ctx.getResources().getString(R.string.course_exam_status_need_correct);
        viewModel.examStatus = CourseExamVM.ExamStatus.NEED_CORRECT;
        //截至时间
        viewModel.time = getTime(ctx, item.getEndTime(), R.string.course_exam_end_time);
    }

    private void setExamNoChance(Context ctx, CourseExamVM viewModel, CourseExamItem item) {
        //没有机会
        viewModel.status = ctx.getResources().getString(R.string.course_exam_status_no_chance);
        viewModel.examStatus = CourseExamVM.ExamStatus.NO_CHANCE;
        //截至时间
        viewModel.time = getTime(ctx, item.getEndTime(), R.string.course_exam_end_time);
    }

    private void setExamRetry(Context ctx, CourseExamVM viewModel, CourseExamItem item) {
        //再来一次
        viewModel.status = ctx.getResources().getString(R.string.course_exam_status_retry);
        viewModel.examStatus = CourseExamVM.ExamStatus.RETRY;
        //截至时间
        viewModel.time = getTime(ctx, item.getEndTime(), R.string.course_exam_end_time);
    }

    /**
     * Here time holds the required progress instead of a date. For example, a condition of 80 is
     * inserted into course_exam_need_progress_percent, and then a literal percent sign is appended
     * in code.
     */
    private void setExamInsufficientHours(Context ctx, CourseExamVM viewModel, CourseExamItem item) {
        //没有足够学习进度
        viewModel.status = ctx.getResources().getString(R.string.course_exam_status_insufficient_hours);
        viewModel.examStatus = CourseExamVM.ExamStatus.INSUFFICIENT_HOURS;
        //设置不满足条件的进度
        viewModel.time = ctx.getResources()
                .getString(R.string.course_exam_need_progress_percent, item.getProgressPercentCondition());
        viewModel.time += "%";
    }

    /**
     * 该对象是否可以点击进入考试，注意true并不意味着可以进入考试的界面
     */
    private boolean isEnableClick(CourseExamItem courseExam) {
        // True when the user is registered or can be registered automatically, and the study-hour
        // requirement is met. For example, not registered with registration type 1 and enough
        // hours gives true; registered but short of hours gives false.
        return ((isRegistStatus(courseExam) || isNeedAutoAccess(courseExam)) && !isInsufficientHours(courseExam));
    }

    /**
     * 判断是否学时不满足
     */
    private boolean isInsufficientHours(CourseExamItem item) {
        // Source 0 reads the flag from the user exam object; every other source type reads the
        // item's own enoughStudyHour field.
        if (item.getExamSourceType() == 0) {
            return !item.getUserExamVo().isEnoughStudyHour();
        } else {
            return !item.enoughStudyHour;
        }
    }

    /**
     * 是否需要自动注册
     */
    private boolean isNeedAutoAccess(CourseExamItem courseExam) {
        // Only registration type 1 qualifies. An already-registered user never needs it, so
        // isRegist and isNeedAutoAccess are never both true.
        return !isRegistStatus(courseExam) && courseExam.getCourseRegistType() == 1;
    }

    /**
     * 是否已经注册
     */
    private boolean isRegistStatus(CourseExamItem item) {
        // Source 0 treats a registration status of 1 as registered; other sources use the item's
        // accessed flag.
        if (item.getExamSourceType() == 0) {
            return item.getUserExamVo().getUserCourseRegistStatus() == 1;
        } else {
            return item.getIsAccessed();
        }
    }

    private void setByStatus(Context ctx, CourseExamVM viewModel, CourseExamItem item) {
        // The insufficient-hours check wins over every status code. A user who is registered, or
        // could be, but lacks study hours gets INSUFFICIENT_HOURS and the method returns early.
        // Unregistered users without auto-registration skip this check even when they are short of
        // hours.
        if (((isRegistStatus(item)) || isNeedAutoAccess(item)) && isInsufficientHours(item)) {
            //没有足够学习进度
            setExamInsufficientHours(ctx, viewModel, item);
            return;
        }
        // Only the standard source (0) has status codes. The other sources get UNKNOWN, with the
        // deadline as time and no status label.
        if (item.getExamSourceType() == 0) {
            switch (item.getUserExamVo().getStatus()) {
                case 64:
                    //已结束
                    viewModel.status = ctx.getResources().getString(R.string.course_exam_status_finished);
                    viewModel.examStatus = CourseExamVM.ExamStatus.FINISHED;
                    //截至时间
                    viewModel.time = getTime(ctx, item.getEndTime(), R.string.course_exam_end_time);
                    break;
                case 1:
                    //即将开始
                    viewModel.status = ctx.getResources().getString(R.string.course_exam_status_upcoming);
                    viewModel.examStatus = CourseExamVM.ExamStatus.UPCOMING;
                    //开始时间
                    viewModel.time = getTime(ctx, item.getBeginTime(), R.string.course_exam_start_time);
                    break;
                case 96:
                    //已结束--有成绩的
                    viewModel.status = ctx.getResources().getString(R.string.course_exam_status_finished);
                    viewModel.examStatus = CourseExamVM.ExamStatus.FINISHED_AND_SCORE;
                    //截至时间
                    viewModel.time = getTime(ctx, item.getEndTime(), R.string.course_exam_end_time);
                    break;
                // Codes 0 and 101 set nothing, so status and time stay null and examStatus stays
                // UNKNOWN.
                case 0:
                case 101:
                    break;
                // Any other code, such as 8 or 32, is resolved by setStatusInExam.
                default:
                    //处于考试之中
                    setStatusInExam(ctx, viewModel, item);
                    break;
            }
        } else {
            viewModel.examStatus = CourseExamVM.ExamStatus.UNKNOWN;
            //截至时间
            viewModel.time = getTime(ctx, item.getEndTime(), R.string.course_exam_end_time);
        }
    }

    /**
     * Codes that no case matches leave status and time null and examStatus UNKNOWN, just as codes
     * 0 and 101 do in setByStatus.
     */
    private void setStatusInExam(Context ctx, CourseExamVM viewModel, CourseExamItem item) {
        switch (item.getUserExamVo().getStatus()) {
            case 8:
                //继续考试
                setExamContinue(ctx, viewModel, item);
                break;

            // Case 80 has no statements and falls through to 16, so both codes mean waiting for
            // grading.
            case 80:
                //等待老师批改题目
            case 16:
                setExamNeedCorrect(ctx, viewModel, item);
                break;

            case 32:
                // 没有考试机会了
                if (item.getUserExamVo().getExamChance() == 0) {
                    setExamNoChance(ctx, viewModel, item);
                    break;
                }
                // 再来一次
                setExamRetry(ctx, viewModel, item);
                break;

            case 4:
            case 112:
                // 开始考试
                setExamStart(ctx, viewModel, item);
                break;

            default:
                break;
        }
    }

    /**
     * Returns empty text when the input is null or empty, or when DateUtil cannot parse it.
     * Otherwise the date, reformatted by getYyyyMmDdHhMm, is inserted into the given string
     * resource.
     */
    private String getTime(Context ctx, String timeStr, int resId) {
        if (TextUtils.isEmpty(timeStr)) {
            return "";
        }
        try {
            String time = DateUtil.getYyyyMmDdHhMm(timeStr);
            return ctx.getResources().getString(resId, time);
        } catch (ParseException e) {
            // A parse failure is only logged; control falls through to the empty-string return.
            e.printStackTrace();
        }
        return "";
    }

    //--------------   考试分数 ---------------//
    private void setScore(Context ctx, CourseExamVM viewModel, CourseExamItem item) {
        /*
            考试服务返回的考试来源。0：新标准考试，1：在线考试，2：离线考试。
        */
        int examType = item.getExamSourceType();
        // Standard exams: isPassed compares the best attempt's score with the passing score. Pads
        // show the bare score from NumUtil.decimalFormatScore; phones wrap it in a pass or fail
        // string. For example, a best score of 85 against a passing score of 60 gives the pass
        // string containing the formatted 85.
        if (examType == 0) {
            viewModel.hasScore = isStandardExamHasScore(item);
            if (viewModel.hasScore) {
                // isPass returns a primitive, so isPassed is non-null here and the unboxing below
                // cannot fail.
                viewModel.isPassed = isPass(item);
                String maxScore = NumUtil.decimalFormatScore(item.getUserExamVo().getMaxUserData().getScore(), 2);
                if (CourseDeviceModeUtil.isPad()) {
                    viewModel.score = maxScore;
                }else{
                    if (viewModel.isPassed) {
                        viewModel.score = ctx.getString(R.string.course_exam_pass_score, maxScore);
                    } else {
                        viewModel.score = ctx.getString(R.string.course_exam_no_pass_score, maxScore);
                    }
                }
            }
        } else if (1 == examType) {
            // Online exams: phones show only a pass or fail label, without the number, and show
            // nothing when isPassed is null; pads show the highest score.
            viewModel.hasScore = isOnlineExamHasScore(item);
            if (viewModel.hasScore) {
                CourseExamItem.OnlineExamUserVo vo = item.getOnlineExamUserVo();
                viewModel.isPassed = vo.isPassed();
                String maxScore = NumUtil.decimalFormatScore(vo.getHighestScore(), 2);
                if (CourseDeviceModeUtil.isPad()) {
                    viewModel.score = maxScore;
                }else{
                    if (viewModel.isPassed != null) {
                        if (viewModel.isPassed) {
                            viewModel.score = ctx.getString(R.string.course_main_exam_pass);
                        } else {
                            viewModel.score = ctx.getString(R.string.course_main_exam_no_pass);
                        }
                    }
                }
            }
        } else if (2 == examType) {
            // Offline exams follow the online display rules but read score and isPassed directly
            // from offlineExamUserVo. Source types other than 0, 1 and 2 leave hasScore false and
            // score null.
            viewModel.hasScore = isNewOfflineHasScore(item);
            if (viewModel.hasScore) {
                OfflineExamVo vo = item.offlineExamUserVo;
                viewModel.isPassed = vo.isPassed;
                String score = NumUtil.decimalFormatScore(vo.score, 2);
                if (CourseDeviceModeUtil.isPad()) {
                    viewModel.score = score;
                }else{
                    if (viewModel.isPassed != null) {
                        if (viewModel.isPassed) {
                            viewModel.score = ctx.getString(R.string.course_main_exam_pass);
                        } else {
                            viewModel.score = ctx.getString(R.string.course_main_exam_no_pass);
                        }
                    }
                }
            }
        }
    }

    private boolean isPass(CourseExamItem item) {
        // Uses the best attempt, and the comparison is inclusive, so a score equal to the passing
        // score passes.
        return item.getUserExamVo().getMaxUserData().getScore() >= item.getPassingScore();
    }

    /**
     * 是否有考试分数
     */
    private boolean isStandardExamHasScore(CourseExamItem item) {
        // A score counts only when best-attempt data exists and the remaining chances are below
        // the total. For example, a total of 3 with 3 remaining means none has been used, so the
        // result is false.
        return item.getUserExamVo().getMaxUserData() != null && item.getUserExamVo().getExamChance() < item.getExamChance();
    }

    private boolean isOnlineExamHasScore(CourseExamItem item) {
        CourseExamItem.OnlineExamUserVo vo = item.getOnlineExamUserVo();
        // Needs at least one session, plus either a highest score or a highest accuracy.
        return vo != null && vo.getUserExamSessionCount() > 0L && (vo.getHighestScore() != null || vo.getHighestAccuracy() != null);
    }

    private boolean isNewOfflineHasScore(CourseExamItem item) {
        OfflineExamVo vo = item.offlineExamUserVo;
        // Only the presence of a score value decides this; isPassed may still be null.
        return vo != null && vo.score != null;
    }
}
