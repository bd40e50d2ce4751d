package com.nd.smartcan.core.restful;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import org.apache.http.HttpResponse;

/**
 * Typed exception representing an error that occurred while attempting to access a resource.
 * Resource errors typically represent communication problems with remote resources.
 */
public class ResourceException extends Exception {

    /** Indicates the nature of the exception and whether it is client or server related. */
    private Status mStatus;

    private HttpResponse httpResponse;
    private ExtraErrorInfo mExtraErrorInfo;

    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     */
    public ResourceException(Status status) {
        mStatus = status;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the status.
     *
     * @return the status
     */
    public Status getStatus() {
        return mStatus;
    }

    public ExtraErrorInfo getExtraErrorInfo() {
        return mExtraErrorInfo;
    }

    public void setExtraErrorInfo(ExtraErrorInfo extraErrorInfo) {
        this.mExtraErrorInfo = extraErrorInfo;
    }


    /**
     * Returns the human-readable message . The default implementation will return, in order:
     * <ul>
     * <li>the extra error info message</li>
     * <li>the status description</li>
     * <li>or the exception message</li>
     * </ul>
     */
    @Override
    public String getMessage() {
        // Falls through only on empty strings, so an ExtraErrorInfo with a blank message yields
        // the status description instead.
        String message = null;

        // Return the most user-friendly message
        if (mExtraErrorInfo != null) {
            message = mExtraErrorInfo.getMessage();
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
        }

        // Then try to return the status reason phrase
        if (mStatus != null) {
            message = mStatus.getDescription();
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
        }

        // Return the default implementation
        message = super.getMessage();

        return message;
    }

    /**
     * Create a resource exception.
     *
     * @param jsonStr   String
     * @param jsonLibEx JsonConvertException
     * @return json COnvert ResourceException
     */
    static ResourceException createJsonConvertException(String jsonStr, Throwable jsonLibEx) {
        ResourceException resException;
        // A fresh Status copy, so the description edited below does not change the shared
        // constant.
        Status status = new Status(Status.CLIENT_ERROR_UNPROCESSABLE_ENTITY.getCode());

        // The raw content is appended to the message only when it is non-empty, and it is not
        // truncated.
        if (jsonStr != null && jsonStr.length() > 0) {
            status.setDescription(Status.CLIENT_ERROR_UNPROCESSABLE_ENTITY.getDescription() + "  response content: " + jsonStr);
        }
        resException = new ResourceException(status);

        if (jsonLibEx != null) {
            resException.initCause(jsonLibEx);
        }
        return resException;
    }

    public HttpResponse getHttpResponse() {
        return httpResponse;
    }

    public void setHttpResponse(HttpResponse httpResponse) {
        this.httpResponse = httpResponse;
    }
}
