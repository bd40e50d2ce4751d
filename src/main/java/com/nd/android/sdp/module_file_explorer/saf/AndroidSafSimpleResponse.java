/*
 * Parses picked Uri strings from a result Intent without checking request or result codes, for
 * callers that have already matched them. The Builder carries only the Intent, and a null Intent
 * yields an empty list.
 */
package com.nd.android.sdp.module_file_explorer.saf;

import android.content.Intent;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class AndroidSafSimpleResponse extends BaseSafResponse {

    private List<String> uris = new ArrayList<>();

    private AndroidSafSimpleResponse(Builder builder) {
        Intent resultData = builder.resultData;
        // Any Intent is parsed, including one from a cancelled pick; only its contents decide the
        // list.
        uris = parseSafUris(resultData);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public List<String> getUris() {
        return uris;
    }

    public static Builder newAndroidSafResponse() {
        return new Builder();
    }


    public static final class Builder {
        private Intent resultData;

        private Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public AndroidSafSimpleResponse build() {
            return new AndroidSafSimpleResponse(this);
        }

        public Builder resultData(Intent resultData) {
            this.resultData = resultData;
            return this;
        }
    }
}
