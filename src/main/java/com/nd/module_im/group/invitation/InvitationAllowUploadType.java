/*
 * Lists the media kinds an invitation may allow, each with the keyword searched for in the group
 * detail upload configuration.
 */
package com.nd.module_im.group.invitation;

import com.nd.sdp.imapp.fix.ImAppFix;

//邀请函图片视频是否可以上传
public enum InvitationAllowUploadType {
    Image("picture"),
    Video("video");

    private String mValue = "";

    InvitationAllowUploadType(String pValue) {
        mValue = pValue;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getValue() {
        return mValue;
    }
}
