/*
 * Holds a message with a type plus either text and voice content or a target uid with a forceNet
 * flag, depending on the constructor used. Fields a constructor does not set keep Java defaults:
 * null for strings and false for forceNet. All fields are public and mutable.
 */
package com.nd.android.flower.model;

import com.nd.sdp.imapp.fix.ImAppFix;

public class FlowerMessage {
        public String type;
        public String textMsg;
        public String voiceMsg;
        public String uid;
        public boolean forceNet;

        public FlowerMessage(final String type, final String textMsg, final String voiceMsg) {
            this.type = type;
            this.textMsg = textMsg;
            this.voiceMsg = voiceMsg;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * In this form textMsg and voiceMsg stay null, so readers of a uid message must not expect
         * content.
         */
        public FlowerMessage(final String type, final String uid, final boolean forceNet) {
            this.type = type;
            this.uid = uid;
            this.forceNet = forceNet;
        }

        /**
         * With only a type, every other field is null and forceNet is false.
         */
        public FlowerMessage(final String type) {
            this.type = type;
        }

        public String getType() {
            return this.type;
        }

        public String getTextMsg() {
            return this.textMsg;
        }

        public String getVoiceMsg() {
            return this.voiceMsg;
        }

        public String getUid() {
            return this.uid;
        }

        public boolean isForceNet() {
            return this.forceNet;
        }
    }
