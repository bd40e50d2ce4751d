/*
 * Packs a recorded audio file into a JSON string for the JS side. The string holds the whole file
 * Base64-encoded, a temp-file id from JsTempFileManager for its URI, and the recording duration.
 */
package com.nd.sdp.component.qa_government.util;

import android.util.Base64;
import android.util.Log;

import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.smartcan.commons.util.helper.JsTempFileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordHandle {

    public RecordHandle() {

    }

    /**
     * Returns null when attachInfo is null or when reading the file or building the JSON fails.
     * The error is only logged.
     */
    public static String buildData(AudioInfo attachInfo) {
        String data = null;
        if (attachInfo != null) {
           try {
               String voice = base64(attachInfo.getUri());
               JSONObject o = new JSONObject();
               o.put("data", voice);
               o.put("file", JsTempFileManager.instance().getUUid(attachInfo.getUri()));
               o.put("duration", attachInfo.getDuration());
               data = o.toString();
           } catch (IOException | JSONException e) {

               Log.e("Sam", "RecordHandle buildData ", e);
           }

        }
        return data;
    }

    // 读取整个文件并进行Base64编码
    public static String base64(String file) throws IOException {
        File f = new File(file);
        FileInputStream inputFile = new FileInputStream(f);
        // The buffer is sized to the whole file and read with one call. Base64.DEFAULT output
        // includes line breaks.
        byte[] buffer = new byte[(int) f.length()];
        try {
            inputFile.read(buffer);
        } finally {
            inputFile.close();
        }
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

}
