/*
 * Answers yes-or-no questions about a Quiz by reading values that the quiz stores under string
 * keys through getSerialExpand. The integer code found there is compared against fixed sets of
 * values. Each check returns false when the quiz is null or the key has no value. isSingleChoice
 * and checkAutoChangePage accept the same codes, 201 and 203, so they always agree.
 * isNeedAttachment fetches a quiz from a ProblemContext and negates isObject.
 */
package com.nd.ele.android.exp.core.utils;

import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class ExpBizUtil {

    /**
     * The constructor is private and every member is static, so the class is never instantiated
     * from outside.
     */
    private ExpBizUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 描述：检查答题卡标记 <br>
     *
     * @param quiz quiz
     * @return the boolean
     */
    public static boolean supportCandoMark(Quiz quiz) {
        // Stays false unless the quiz holds an Integer equal to 2 or 3 under
        // EXPAND_PAPER_QUESTION_TYPE.
        boolean canMark = false;
        if (quiz != null) {
            Serializable object = quiz.getSerialExpand("EXPAND_PAPER_QUESTION_TYPE");
            // The instanceof guard sends a missing value or a non-Integer value to false instead
            // of failing on the unboxing cast.
            if (object instanceof Integer) {
                int questionType = (Integer) object;
                if (questionType == 2 || questionType == 3) {
                    canMark = true;
                }
            }
        }

        return canMark;
    }

    /**
     * 描述：是否是单项题 <br>
     *
     * @param quiz quiz
     * @return the boolean
     */
    public static boolean isSingleChoice(Quiz quiz) {
        boolean isSingle = false;
        if (quiz != null) {
            // Unlike supportCandoMark, this cast is unchecked: a value of another type under
            // EXPAND_QT_INFO throws ClassCastException, while null passes the cast and is handled
            // by the next check.
            QuestionTypeInfo typeInfo = (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
            if (typeInfo != null) {
                // For example, type 203 gives true and type 202 gives false; 202 is the one code
                // that isMultiChoice accepts.
                if (typeInfo.getType() == 201 || typeInfo.getType() == 203) {
                    isSingle = true;
                }
            }
        }
        return isSingle;
    }

    /**
     * 描述：是否是多项题 <br>
     *
     * @param quiz quiz
     * @return the boolean
     */
    public static boolean isMultiChoice(Quiz quiz) {
        // The flag keeps the name isSingle here, but it is set only for type 202.
        boolean isSingle = false;
        if (quiz != null) {
            QuestionTypeInfo typeInfo = (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
            if (typeInfo != null) {
                if (typeInfo.getType() == 202) {
                    isSingle = true;
                }
            }
        }
        return isSingle;
    }

    /**
     * 是否自动切换
     *
     * @param quiz quiz
     * @return the boolean
     */
    public static boolean checkAutoChangePage(Quiz quiz) {
        if (quiz != null) {
            QuestionTypeInfo typeInfo = (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
            if (typeInfo != null) {
                // This is the same pair of codes as isSingleChoice, so a page auto-changes exactly
                // when isSingleChoice is true.
                if (typeInfo.getType() == 203 || typeInfo.getType() == 201) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * 描述：是否为调查问卷或量表题 <br>
     *
     * @param quiz quiz
     * @return boolean boolean
     */
    public static boolean isSurveyOrMatrixscale(Quiz quiz) {
        boolean isSurveyOrMatrixscale = false;
        if (quiz != null) {
            QuestionTypeInfo typeInfo = (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
            if (typeInfo != null) {
                // This accepts 241 or 242, but isSurvey accepts only 241, so a quiz of type 242
                // passes here and fails isSurvey.
                if (typeInfo.getType() == 241 || typeInfo.getType() == 242) {
                    isSurveyOrMatrixscale = true;
                }
            }
        }
        return isSurveyOrMatrixscale;
    }

    /**
     * 描述：是否为调查问卷题 <br>
     *
     * @param quiz quiz
     * @return the boolean
     */
    public static boolean isSurvey(Quiz quiz) {
        boolean isSurvey = false;
        if (quiz != null) {
            QuestionTypeInfo typeInfo = (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
            if (typeInfo != null) {
                if (typeInfo.getType() == 241) {
                    isSurvey = true;
                }
            }
        }
        return isSurvey;
    }

    /**
     * 描述：题目是否为客观题 <br>
     *
     * @param quiz quiz
     * @return the boolean
     */
    public static boolean isObject(Quiz quiz) {
        if (quiz != null) {
            QuestionTypeInfo typeInfo = (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
            if (typeInfo != null) {
                // The answer comes from QuestionTypeInfo.isObjective, not from a comparison of
                // codes.
                return typeInfo.isObjective();
            }
        }
        return false;
    }

    /**
     * 描述：是否需要附件 <br>
     *
     * @param context  context
     * @param position position
     * @return the boolean
     */
    public static boolean isNeedAttachment(ProblemContext context, int position) {
        // context must not be null. A null quiz, or one without type info, makes isObject false,
        // so this method returns true.
        Quiz itemQuiz = context.getQuiz(position);
        return !isObject(itemQuiz);
    }
}
