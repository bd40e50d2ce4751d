/*
 * Names the temporary file of a chat video download by appending "_vdtemp" to the name the parent
 * strategy produces.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.model;

import com.nd.android.sdp.dm.options.Md5TempFileNameStragedy;

public class ChatVideoTempFileNameStragedy extends Md5TempFileNameStragedy {

    public ChatVideoTempFileNameStragedy() {
    }

    @Override
    public String getTempFileName(String fileName) {
        return super.getTempFileName(fileName) + "_vdtemp";
    }

}
