/*
 * Asks the server whether a question is supported by posting a JSON body to a per-question support
 * path, and turns the reply into an ExerciseCheckCallback. post() stores the request's question ID
 * in a field before getResourceUri() builds the URL from it, so the URL always reflects the most
 * recent post call and one instance should not run concurrent checks. The result starts as a
 * parameter error and is overwritten by success, a question failure, or the server's own error
 * code.
 */
package com.nd.sdp.courseware.exercisemaster.maf.dao;

import android.text.TextUtils;

import com.nd.sdp.courseware.exercisemaster.maf.model.ExerciseCheckCallback;
import com.nd.sdp.courseware.exercisemaster.maf.model.ExerciseCheckCode;
import com.nd.sdp.courseware.exercisemaster.maf.model.ExerciseCheckRequest;
import com.nd.sdp.courseware.exercisemaster.maf.model.ExerciseCheckResponse;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.RestDao;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 题型校验接口
 */
public class ExerciseCheckDao extends RestDao<ExerciseCheckRequest> {

    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    /**
     * MessageFormat fills {0} with the question ID, so host H and ID q1 give
     * H/mobile_player/support/q1.
     */
    private final String path = "/mobile_player/support/{0}";
    private final String host;

    /**
     * Written by post() and read by getResourceUri(); holds the ID of the latest request.
     */
    private String mQuestionID;

    public ExerciseCheckDao(String host) {
        this.host = host;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(host);
        urlSB.append(path);
        return MessageFormat.format(urlSB.toString(), mQuestionID);
    }

    public ExerciseCheckCallback post(ExerciseCheckRequest exerciseCheckRequest) {
        ExerciseCheckCallback exerciseCheckCallback = new ExerciseCheckCallback();
        // Default outcome, left unchanged when the request is null because the try block is then
        // skipped.
        ExerciseCheckCode exerciseCheckCode = ExerciseCheckCode.CODE_ERROR_PARAM;
        exerciseCheckCallback.setErrorCode(exerciseCheckCode.getCode());
        exerciseCheckCallback.setMessage(exerciseCheckCode.getMessage());
        if (exerciseCheckRequest != null) {
            try {
                mQuestionID = exerciseCheckRequest.getQuestionID();
                exerciseCheckCallback.setQuestionID(mQuestionID);
                ClientResource cr = new ClientResource(getResourceUri());
                cr.addHeader(HEADER_CONTENT_TYPE, "application/json");
                // The body is attached only when the request carries data; otherwise the post goes
                // out with just the header.
                if (exerciseCheckRequest.getData() != null) {
                    cr.addField(exerciseCheckRequest.getData());
                }
                Map<String, Object> options = new HashMap<String, Object> ();
                options.put("_maf_no_authorization", true);
                cr.setOptions(options);
                ExerciseCheckResponse exerciseCheckResponse = cr.post(ExerciseCheckResponse.class);
                // A null body maps to CODE_QUESTION_FAIL; any non-null body counts as success and
                // carries its supported flag.
                if (exerciseCheckResponse == null) {
                    exerciseCheckCode = ExerciseCheckCode.CODE_QUESTION_FAIL;
                } else {
                    exerciseCheckCode = ExerciseCheckCode.CODE_SUCCESS;
                    exerciseCheckCallback.setSupported(exerciseCheckResponse.getIs_supported());
                }
                exerciseCheckCallback.setErrorCode(exerciseCheckCode.getCode());
                exerciseCheckCallback.setMessage(exerciseCheckCode.getMessage());
            } catch (ResourceException e) {
                ExtraErrorInfo errorInfo = e.getExtraErrorInfo();
                // Prefers the server's own error code and message when a non-empty code is
                // present, otherwise falls back to CODE_QUESTION_FAIL.
                if (errorInfo != null && !TextUtils.isEmpty(errorInfo.getCode())) {
                    exerciseCheckCallback.setErrorCode(errorInfo.getCode());
                    exerciseCheckCallback.setMessage(errorInfo.getMessage());
                } else {
                    exerciseCheckCode = ExerciseCheckCode.CODE_QUESTION_FAIL;
                    exerciseCheckCallback.setErrorCode(exerciseCheckCode.getCode());
                    exerciseCheckCallback.setMessage(exerciseCheckCode.getMessage());
                }
            }
        }
        // The question ID is already set on the result whenever the request was non-null, even on
        // failure.
        return exerciseCheckCallback;
    }


}
