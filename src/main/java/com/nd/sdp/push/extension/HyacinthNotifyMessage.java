/*
 * Holds a received notification message, built only through the nested Builder.
 * newHyacinthPushMessage returns an empty Builder, each setter stores its value and returns the
 * same Builder for chaining, and build copies the values into a new message. The message has no
 * setters, so its fields keep what the Builder held at build time.
 */
package com.nd.sdp.push.extension;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

/**
 * 描述 Push Message
 */
public class HyacinthNotifyMessage {

    private String messageId;
    private String sdkName;
    private String content;
    private Map<String, String> extrasMap;

    public String getMessageId() {
        return messageId;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getExtrasMap() {
        return extrasMap;
    }

    @Override
    public String toString() {
        // Prints only sdkName and content; messageId and extrasMap are left out, so two different
        // messages can print alike.
        return "sdkName=" + sdkName + ",content=" + content;
    }

    private HyacinthNotifyMessage(Builder builder) {
        messageId = builder.messageId;
        sdkName = builder.sdkName;
        content = builder.content;
        // Only the map reference is stored, so later changes to the caller's map show through
        // getExtrasMap.
        extrasMap = builder.extrasMap;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Builder newHyacinthPushMessage() {
        return new Builder();
    }

    public static final class Builder {
        private String messageId;
        private String sdkName;
        private String content;
        private Map<String, String> extrasMap;

        private Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Can be called more than once; each call yields a new message from the Builder's current
         * values, with unset fields left null.
         */
        public HyacinthNotifyMessage build() {
            return new HyacinthNotifyMessage(this);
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

        public Builder extrasMap(Map<String, String> val) {
            extrasMap = val;
            return this;
        }
    }


}
