/*
 * Turns a quiz's JSON content into a small JSON string that carries its "location" value as
 * questionUrl.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.particle;

import android.text.TextUtils;

import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

public class ParticleUtil {
    public ParticleUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns "" when the quiz is null, its content is empty, the content is not JSON, "location"
     * is missing (getString throws), or the location is empty. For example, content
     * {"location":"x"} yields {"questionUrl":"x"}.
     */
    public static String getDuplicateData( Quiz quiz) {
        String duplicateData = "";
        if (quiz != null && !TextUtils.isEmpty(quiz.getContent())) {
            String content = quiz.getContent();
            try {
                JSONObject jsonObject = new JSONObject(content);
                String partilUrl = jsonObject.getString("location");
                if (!TextUtils.isEmpty(partilUrl)) {
                    duplicateData = String.format("{\"questionUrl\":\"%s\"}", partilUrl);
                }
            } catch (JSONException e) {
                duplicateData = "";
            }
        }
        return duplicateData;
    }
}
