/*
 * Turns the comments attached to one question's user answer into a JSON string that holds an HTML
 * block tagged with the response id of the question's last sub-quiz. getCommentJson looks up the
 * quiz in the ProblemContext, takes the mode id from generateLastModeId and the comment list from
 * getComments, and formats each comment with the CommentsHtml templates. It then wraps the result
 * with a localized title and serializes an ExtraHtmlInfo with the shared object mapper.
 */
package com.nd.ele.android.exp.core.data.manager;

import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.common.constant.CommentsHtml;
import com.nd.ele.android.exp.core.data.model.CommentExtraInfo;
import com.nd.ele.android.exp.core.data.model.ExtraHtmlInfo;
import com.nd.ele.android.exp.data.model.SubQuestionType;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExpCommentManager {
    public ExpCommentManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns null at each early exit: null context, negative position, no quiz, no response id on
     * the last sub-quiz, or no comments. HTML is built only after all of these pass.
     */
    public static String getCommentJson(ProblemContext problemContext, int position) {
        if (problemContext == null || position < 0) {
            return null;
        }
        Quiz quiz = problemContext.getQuiz(position);
        if (quiz == null) {
            return null;
        }
        String modeId = generateLastModeId(quiz);
        if (modeId == null) {
            return null;
        }
        List<UserQuestionMark.CommentVo> comments = getComments(problemContext, position);
        if (comments == null || comments.isEmpty()) {
            return null;
        }

        StringBuilder sbContent = new StringBuilder();
        int size = comments.size();
        // Numbering uses the list index plus one, so a comment of another or null type is skipped
        // but still uses up its number. For types text, image, audio, the audio entry is numbered
        // 3 and no number 2 appears.
        for (int i = 0; i < size; i++) {
            UserQuestionMark.CommentVo comment = comments.get(i);
            String type = comment.getType();
            if (type != null) {
                switch (type) {
                    case "text":
                        // Content is HTML-escaped before it is inserted into the template.
                        sbContent.append(String.format(CommentsHtml.COMMENT_TEXT_HTML, i + 1, htmlEncode(comment.getContent())));
                        break;
                    case "audio":
                        CommentExtraInfo extraInfo = CommentExtraInfo.create(comment.getExtraInfo());
                        String duration = "";
                        if (extraInfo != null) {
                            // The duration is integer-divided by 1000, so 61500 becomes "61''".
                            // Without extra info the audio template gets an empty duration.
                            duration = extraInfo.getDuration() / 1000 + "''";
                        }
                        sbContent.append(String.format(CommentsHtml.COMMENT_AUDIO_HTML, i + 1, htmlEncode(comment.getUrl()), duration));
                        break;
                }
            }
        }
        String html = String.format(CommentsHtml.COMMENT_HTML, AppContextUtil.getString(R.string.ele_exp_core_remark_title), sbContent.toString());
        ExtraHtmlInfo extraHtmlInfo = new ExtraHtmlInfo(modeId, html);
        String value = null;
        // A serialization failure is only printed and leaves value null, so callers see the same
        // result as when there are no comments.
        try {
            value = ObjectMapperUtils.getMapperInstance().writeValueAsString(extraHtmlInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }

    private static String htmlEncode(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * Only the last sub-quiz counts. A quiz with no sub-quizzes, or whose last sub-quiz lacks an
     * EXPAND_SUB_TYPE expand, yields null.
     */
    private static String generateLastModeId(Quiz quiz) {
        String modeId = null;
        if (quiz != null) {
            List<Quiz> subQuizzes = quiz.getSubQuizzes();
            if (subQuizzes != null && !subQuizzes.isEmpty()) {
                Quiz subQuiz = subQuizzes.get(subQuizzes.size() - 1);
                SubQuestionType subType = (SubQuestionType) subQuiz.getSerialExpand("EXPAND_SUB_TYPE");
                if (subType != null) {
                    modeId = subType.getResponseId();
                }
            }
        }
        return modeId;
    }

    /**
     * Reads the "comments" expand of the user's answer and returns it only when it is an
     * ArrayList; anything else, including absence, gives null. The unchecked cast assumes its
     * elements are CommentVo.
     */
    public static List<UserQuestionMark.CommentVo> getComments(ProblemContext problemContext, int position) {
        Answer answer = problemContext.getUserAnswer(position);
        if (answer == null) {
            return null;
        }
        Serializable serial = answer.getSerialExpand("comments");
        if (serial instanceof ArrayList)
            return (List)serial;
        else
            return null;
    }
}
