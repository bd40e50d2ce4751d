/*
 * Turns an OnlineExamDetail into an OnlineExamStatusWrapper holding button text, an optional tip
 * and whether the user may respond. get switches on the user's status code and loads localized
 * strings through AppContextUtil. It calls isUnlimitedChance to decide whether to show a count of
 * attempts. isExamEnd tests one status code. All methods are static and keep no state.
 */
package com.nd.ele.android.exp.period.common.util;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodicExam;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionUser;
import com.nd.ele.android.exp.period.common.model.OnlineExamStatusWrapper;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 根据 {@link OnlineExamDetail} 展示其考试状态和显示内容
 */
public class OnlineExamStatusUtil {

    public OnlineExamStatusUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds a new wrapper on each call. Locals collect content, tip and enableResponse and are
     * copied in only at the end, so both early returns hand back an empty wrapper with null text
     * and response disabled. A status code with no case also ends with null content and false.
     * onlineExamDetail is dereferenced at once, so it must not be null.
     */
    public static OnlineExamStatusWrapper get(OnlineExamDetail onlineExamDetail) {
        OnlineExamStatusWrapper onlineExamStatusWrapper = new OnlineExamStatusWrapper();
        PeriodicExam periodicExam = onlineExamDetail.getPeriodicExam();
        if (periodicExam == null) {
            return onlineExamStatusWrapper;
        }
        String content = null;
        String tip = null;
        boolean enableResponse = false;
        switch (onlineExamDetail.getPeriodicExamUserStatus()) {
            case 1:
                content = AppContextUtil.getString(R.string.ele_exp_ped_upcoming);
                enableResponse = false;
                break;
            case 5:
                // Prefers the start time of the next session object and falls back to the exam's
                // own next-session start time when that object is absent.
                if (onlineExamDetail.getNextPeriodicExamSession() != null) {
                    tip = TimeUtils.dateToMDhhmmString(onlineExamDetail.getNextPeriodicExamSession().getStartTime());
                } else {
                    tip = TimeUtils.dateToMDhhmmString(onlineExamDetail.getPeriodicExam().getNextSessionStartTime());
                }
                content = AppContextUtil.getString(R.string.ele_exp_ped_next_exam_time1);
                enableResponse = false;
                break;
            case 2:
                content = AppContextUtil.getString(R.string.ele_exp_ped_start_immediately);
                enableResponse = true;
                // The total-attempts tip appears only when chances are finite. For example, chance
                // 3 formats the chance_total string with 3.
                if (!isUnlimitedChance(onlineExamDetail)) {
                    tip = AppContextUtil.getString(R.string.ele_exp_ped_chance_total, periodicExam.getChance());
                }
                break;
            case 3:
                content = AppContextUtil.getString(R.string.ele_exp_ped_continue);
                enableResponse = true;
                break;
            case 4:
                PeriodicExamSessionUser periodicExamSessionUser = onlineExamDetail.getPeriodicExamSessionUser();
                if (isUnlimitedChance(onlineExamDetail)) {
                    content = AppContextUtil.getString(R.string.ele_exp_ped_test_again);
                    enableResponse = true;
                } else {
                    // With finite chances the used-session count is needed, so a missing
                    // session-user record returns the empty wrapper.
                    if (periodicExamSessionUser == null) {
                        return onlineExamStatusWrapper;
                    }
                    // Example: chance 3 with 3 sessions used gives out-of-chances and disables
                    // response. Chance 3 with 1 used enables a retake, with a tip of 2 remaining.
                    if (periodicExamSessionUser.getUserExamSessionCount() >= periodicExam.getChance()) {
                        content = AppContextUtil.getString(R.string.ele_exp_ped_chance_ran_out);
                        enableResponse = false;
                    } else {
                        content = AppContextUtil.getString(R.string.ele_exp_ped_test_again);
                        enableResponse = true;
                        int chance = periodicExam.getChance() - periodicExamSessionUser.getUserExamSessionCount();
                        tip = AppContextUtil.getString(R.string.ele_exp_ped_chance_remain, chance);
                    }
                }
                break;
            case 6:
                content = AppContextUtil.getString(R.string.ele_exp_ped_finished);
                enableResponse = false;
                break;
        }
        onlineExamStatusWrapper.setEnableResponse(enableResponse);
        onlineExamStatusWrapper.setTip(tip);
        onlineExamStatusWrapper.setContent(content);
        return onlineExamStatusWrapper;
    }

    /**
     * 【无限制重复考试】
     * chance=-1，或 chance 减去已考次数≥1000：无限制重复考试
     * 否则：可重复考试次数有限
     *
     * @param examDetail 考试信息类
     * @return 是否是无限次重复考试
     */
    public static boolean isUnlimitedChance(OnlineExamDetail examDetail) {
        // A null detail or a null exam counts as limited. A missing session-user record counts as
        // zero sessions taken. Example: chance 1005 with 5 taken leaves 1000, which is true. With
        // 6 taken it leaves 999, which is false, so get then shows a remaining-count tip.
        if (examDetail == null || examDetail.getPeriodicExam() == null) {
            return false;
        }
        PeriodicExam periodicExam = examDetail.getPeriodicExam();
        int chance = periodicExam.getChance();
        if (chance == -1) {
            return true;
        }
        PeriodicExamSessionUser periodicExamSessionUser = examDetail.getPeriodicExamSessionUser();
        int userExamSessionCount =
                periodicExamSessionUser == null ? 0 : periodicExamSessionUser.getUserExamSessionCount();
        return chance - userExamSessionCount >= 1000;
    }

    /**
     * state=6，考试已结束
     */
    public static boolean isExamEnd(int status) {
        return 6 == status;
    }
}
