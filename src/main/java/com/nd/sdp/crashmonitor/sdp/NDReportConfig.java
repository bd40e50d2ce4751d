/*
 * Reads SDK report settings from a bundled asset whose content is Base64 text holding JSON.
 * hasReportConfig only checks that the asset can be opened. get reads all lines, joins them,
 * decodes the Base64 and maps the JSON onto NDReportBean with Gson. Failures are printed, not
 * thrown: the reader falls back to an empty string, and get can return null.
 */
package com.nd.sdp.crashmonitor.sdp;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.google.gson.Gson;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class NDReportConfig {

    public static final String ASSET_REPORT_SDK = "reportsdk.nd";

    public NDReportConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public boolean hasReportConfig(Context context) {
        AssetManager am = context.getAssets();
        boolean r;
        try {
            // Opening the stream and closing it at once is the whole existence check; any
            // IOException counts as absent.
            am.open(ASSET_REPORT_SDK).close();
            r = true;
        } catch (IOException ex) {
            r = false;
        }
        return r;
    }

    private String getContentFromAssets(Context context) {
        String result = "";
        BufferedReader bufReader = null;
        try {
            // The stream is closed in finally, on success or failure.
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(ASSET_REPORT_SDK));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            // readLine strips line breaks, so wrapped Base64 lines are joined into one continuous
            // string before decoding.
            while ((line = bufReader.readLine()) != null) {
                result += line;
            }
            // the asset content is Base64 encoded
            return new String(Base64.decode(result.getBytes(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception, so callers get an empty string rather than null.
        return "";
    }

    @Nullable
    public NDReportBean get(Context context) {
        NDReportBean reportBean = null;
        try {
            String content = getContentFromAssets(context);
            Gson gson = new Gson();
            // Any exception from reading or parsing is caught below, leaving reportBean null.
            reportBean = gson.fromJson(content, NDReportBean.class);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return reportBean;
    }
}
