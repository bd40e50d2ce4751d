package com.nd.hy.elearnig.certificate.sdk.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A certificate as the signed-in user sees it (the certificate service's detail): what it is, the
 * user's status for it (0 may apply, 1 may not apply yet, 2 pending, 3 granted, 4 refused, 5 got),
 * whether it is a paper one sent by post (is_entity 1) and its delivery, the conditions to meet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CertificateDetailVo implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("introduction")
    private String introduction;
    @JsonProperty("custom_type")
    private String customType;
    @JsonProperty("photo_url")
    private String photoUrl;
    @JsonProperty("preview_url")
    private String previewUrl;
    @JsonProperty("preview_status")
    private String previewStatus;
    @JsonProperty("html")
    private String html;
    @JsonProperty("status")
    private int status;
    @JsonProperty("is_entity")
    private int isEntity;
    @JsonProperty("need_upload_photo")
    private int needUploadPhoto;
    @JsonProperty("appraise_total")
    private int appraiseTotal;
    @JsonProperty("express_name")
    private String expressName;
    @JsonProperty("express_number")
    private String expressNumber;
    @JsonProperty("rejected_reason")
    private String rejectedReason;
    @JsonProperty("certificate_number")
    private String certificateNumber;
    @JsonProperty("generate_time")
    private String generateTime;
    @JsonProperty("apply_condition_list")
    private List<CommonVo> applyConditionList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCustomType() {
        return customType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getPreviewStatus() {
        return previewStatus;
    }

    public String getHtml() {
        return html;
    }

    public int getStatus() {
        return status;
    }

    public int getIsEntity() {
        return isEntity;
    }

    public int getNeedUploadPhoto() {
        return needUploadPhoto;
    }

    public int getAppraiseTotal() {
        return appraiseTotal;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public String getRejectedReason() {
        return rejectedReason;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public String getGenerateTime() {
        return generateTime;
    }

    public List<CommonVo> getApplyConditionList() {
        return applyConditionList;
    }
}
