/*
 * Reads session status codes and converts a stored ExerciseSetting into the AnswerSetting sent
 * when a session is created. The status codes follow SessionEntry: 0 answering, 1 submitted, 2
 * scored and 3 not started.
 */
package com.nd.sdp.android.activityframe.exercise.utils;

import com.nd.sdp.android.activityframe.exercise.model.AnswerSetting;
import com.nd.sdp.android.activityframe.exercise.model.ExerciseSetting;

public class ExerciseUtil {
    /**
     * 是否正在答题
     */
    public static boolean isAnswering(int status) {
        return status == 0;
    }

    /**
     * 是否未开始
     */
    public static boolean isNotStart(int status) {
        return 3 == status ;
    }

    /**
     * 是否已交卷
     */
    public static boolean isFinish(int status) {
        return 1 == status ;
    }

    /**
     * 是否已打分
     */
    public static boolean isScored(int status) {
        return 2 == status ;
    }

    /**
     * 是否正在答题或未开始
     */
    public static boolean isAvailable(int status) {
        // Any code other than 0 or 3, including an unknown one, counts as unavailable.
        return status == 0 || 3 == status ;
    }

    /**
     * 转换setting
     *
     * @param exerciseSetting 原始设置
     * @param totalCount      总的练习
     */
    public static AnswerSetting getAnswerSetting(ExerciseSetting exerciseSetting, int totalCount) {
        // Each field is normalised on its own by the converter below it, so a bad type never
        // affects mode or count.
        AnswerSetting answerSetting = new AnswerSetting();
        answerSetting.question_type = getExerciseType(exerciseSetting.getExerciseType());
        answerSetting.answer_mode = getExerciseMode(exerciseSetting.getExerciseMode());
        answerSetting.question_num = getExerciseCount(exerciseSetting.getExerciseCount(), totalCount);
        return answerSetting;
    }

    public static int getExerciseType(int exerciseType) {
        // Only 0 and 1 pass through, so 5 or -1 becomes 0; getExerciseMode applies the same rule.
        if(exerciseType > 1 || exerciseType < 0){
            return 0;
        }
        return exerciseType;
    }

    public static int getExerciseMode(int exerciseMode) {
        if(exerciseMode > 1 || exerciseMode < 0){
            return 0;
        }
        return exerciseMode;
    }

    public static int getExerciseCount(int exerciseCount, int totalCount) {
        int exercisesTotal;
        // A count of 0 means the whole set, so totalCount 25 gives 25.
        if (0 == exerciseCount) {
            exercisesTotal = totalCount;
        } else {
            // Otherwise the setting is counted in tens: 3 gives 30, and this is not compared with
            // totalCount. A negative count, or a product that wraps below zero, falls to min(10,
            // totalCount), so -1 with totalCount 7 gives 7.
            exercisesTotal = exerciseCount * 10;
            if (exercisesTotal <= 0 ) {
                exercisesTotal =  Math.min(10, totalCount);
            }
        }
        return exercisesTotal;
    }
}
