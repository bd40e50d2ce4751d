package com.nd.ele.android.exp.core.data.model;

import java.io.Serializable;

/**
 * A file the user attaches to an answer (a photo), kept with the answer while it is picked,
 * uploaded and sent: its id and address once uploaded, its type and name, the upload state and
 * progress, and the check code of the upload.
 */
public class UserAnswerAttachment implements Serializable {

    private String attachmentId;
    private String attachmentUrl;
    private String attachmentType;
    private String attachmentName;
    private int status;
    private int percent;
    private String verifyCode;

    /** A file picked on the device (its local address), not yet uploaded. */
    public UserAnswerAttachment(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public UserAnswerAttachment(String attachmentId, String attachmentUrl, String attachmentType,
                                String attachmentName, int status, int percent, String verifyCode) {
        this.attachmentId = attachmentId;
        this.attachmentUrl = attachmentUrl;
        this.attachmentType = attachmentType;
        this.attachmentName = attachmentName;
        this.status = status;
        this.percent = percent;
        this.verifyCode = verifyCode;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
