/*
 * Turns an onActivityResult call into the list of picked Uri strings. The Builder collects the
 * request code that was sent, plus the request code, result code and Intent that came back. The
 * constructor parses the Intent only when the two request codes match and the result is RESULT_OK.
 * Otherwise getUris returns an empty list.
 */
package com.nd.android.sdp.module_file_explorer.saf;

import android.app.Activity;
import android.content.Intent;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class AndroidSafResponse extends BaseSafResponse {

    private int requestCode;
    private int onActivityResultRequestCode;
    private int onActivityResultResultCode;
    private Intent resultData;

    /**
     * Starts empty, so a cancelled or unrelated result still yields an empty list rather than
     * null.
     */
    private List<String> uris = new ArrayList<>();

    private AndroidSafResponse(Builder builder) {
        requestCode = builder.requestCode;
        onActivityResultRequestCode = builder.onActivityResultRequestCode;
        onActivityResultResultCode = builder.onActivityResultResultCode;
        resultData = builder.resultData;

        // Example: sent 7 and received 7 with RESULT_OK gives the parsed Uris; received 8, or
        // RESULT_CANCELED, leaves the list empty.
        if (requestCode == onActivityResultRequestCode && onActivityResultResultCode == Activity.RESULT_OK) {
            uris = parseSafUris(resultData);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public List<String> getUris() {
        // Returns the list field itself, so a caller that changes it changes this response.
        return uris;
    }

    public static Builder newAndroidSafResponse() {
        return new Builder();
    }


    public static final class Builder {
        private int requestCode;
        private int onActivityResultRequestCode;
        private int onActivityResultResultCode;
        private Intent resultData;

        private Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public AndroidSafResponse build() {
            return new AndroidSafResponse(this);
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder onActivityResultRequestCode(int onActivityResultRequestCode) {
            this.onActivityResultRequestCode = onActivityResultRequestCode;
            return this;
        }

        public Builder onActivityResultResultCode(int onActivityResultResultCode) {
            this.onActivityResultResultCode = onActivityResultResultCode;
            return this;
        }

        public Builder resultData(Intent resultData) {
            this.resultData = resultData;
            return this;
        }
    }
}
