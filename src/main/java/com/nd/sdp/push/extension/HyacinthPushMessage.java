/*
 * Holds a push message together with the Android Context it arrived with, built only through the
 * nested Builder. newHyacinthPushMessage gives an empty Builder whose chained setters store
 * values, and build passes them to the private constructor, which also stamps the creation time.
 * The message has no setters, so its fields keep what the Builder held at build time.
 */
package com.nd.sdp.push.extension;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

/**
 * 描述 Push Message
 */
public class HyacinthPushMessage {

    private Context context;
    private String messageId;
    private String sdkName;
    private String content;
    private Map<String, String> extrasMap;
    /**
     * Milliseconds since the epoch at the moment build ran, not when the push was sent; the
     * Builder has no setter for it.
     */
    private long timestamp;

    public String getMessageId() {
        return messageId;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getContent() {
        return content;
    }

    public Context getContext() {
        return context;
    }

    public Map<String, String> getExtrasMap() {
        return extrasMap;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        // Prints only sdkName and content, omitting context, messageId, extras and timestamp.
        return "sdkName=" + sdkName + ",content=" + content;
    }

    private HyacinthPushMessage(Builder builder) {
        context = builder.context;
        messageId = builder.messageId;
        sdkName = builder.sdkName;
        content = builder.content;
        extrasMap = builder.extrasMap;
        // Each build call stamps its own time, so two messages built from one Builder can differ
        // here.
        timestamp = System.currentTimeMillis();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Builder newHyacinthPushMessage() {
        return new Builder();
    }


    public static final class Builder {
        private Context context;
        private String messageId;
        private String sdkName;
        private String content;
        private Map<String, String> extrasMap;

        private Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public HyacinthPushMessage build() {
            return new HyacinthPushMessage(this);
        }

        public Builder messageId(String val) {
            messageId = val;
            return this;
        }

        public Builder sdkName(String val) {
            sdkName = val;
            return this;
        }

        public Builder content(String val) {
            content = val;
            return this;
        }

        public Builder context(Context ctx) {
            context = ctx;
            return this;
        }

        public Builder extrasMap(Map<String, String> val) {
            extrasMap = val;
            return this;
        }
    }


}
