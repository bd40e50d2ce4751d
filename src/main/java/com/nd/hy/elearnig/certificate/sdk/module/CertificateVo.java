package com.nd.hy.elearnig.certificate.sdk.module;

import org.json.JSONObject;

/**
 * One certificate of the certificate service's lists: its id, name, description, picture and the
 * user's status for it (0 may not be issued, 1 pending, 2 may apply, 3 got).
 */
public class CertificateVo {

    private String id;
    private String name;
    private String description;
    private String photoUrl;
    private int status;

    public static CertificateVo from(JSONObject json) {
        CertificateVo vo = new CertificateVo();
        vo.id = json.optString("id", null);
        vo.name = json.optString("name", null);
        vo.description = json.optString("description", null);
        vo.photoUrl = json.optString("photo_url", null);
        vo.status = json.optInt("status");
        return vo;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getStatus() {
        return status;
    }
}
