/*
 * Holds the server's reply to an upload-to-server command, with UploadToServerMessageSender as its
 * sender. Setting the content parses the JSON into a file name, error description, error code and
 * upload status, exposed through getters. The error code can also be overwritten by hand
 * afterwards.
 */
package com.nd.android.coresdk.message.body.impl.controlMessageBody;

import com.google.gson.annotations.SerializedName;
import com.nd.android.coresdk.message.messageSender.impl.UploadToServerMessageSender;
import com.nd.sdp.imapp.fix.ImAppFix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器消息转发回复Body
 */
public class ControlBody_UploadToServerResponse extends ControlBody {
    private static final long serialVersionUID = 2571836858825012406L;

    public ControlBody_UploadToServerResponse() {
        super();
        this.mControlType = "UPLOAD_TO_SERVER_RESPOND";
        this.mSender = new UploadToServerMessageSender();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The SerializedName keys match the JSON keys that setContent reads, so Gson and setContent
     * fill the same fields from the same payload.
     */
    @SerializedName("name")
    private String fileName;

    @SerializedName("errordesc")
    private String errorDesc;

    @SerializedName("errorcode")
    private int errorCode;

    @SerializedName("status")
    private int uploadStatus;

    public String getFileName() {
        return fileName;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    @Override
    public void setContent(String Content) {
        super.setContent(Content);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(mContent);
            this.fileName = jsonObject.optString("name");
            this.errorDesc = jsonObject.optString("errordesc");
            this.errorCode = jsonObject.optInt("errorcode");
            this.uploadStatus = jsonObject.optInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * This value lasts only until the next setContent call, which re-reads "errorcode" from the
     * content.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
