/*
 * Upload policy handed to IQCLoader.onUpload. It holds when to upload, as an Opportunity, and
 * whether to send everything rather than part. It can be created only through Builder, and it has
 * no setters after build.
 */
package com.nd.apm;

import android.support.annotation.Keep;

@Keep
public class Strategy {

    /**
     * Upload timing choices: with the app in background, in foreground, or at once.
     */
    public enum Opportunity {
        BACKGROUND,
        FOREGROUND,
        IMMEDIATELY
    }

    private Opportunity state;
    private boolean isFullQuantity;

    private Strategy(Builder builder) {
        state = builder.state;
        isFullQuantity = builder.isFullQuantity;
    }

    public Opportunity getState() {
        return state;
    }

    public boolean isFullQuantity() {
        return isFullQuantity;
    }

    public static class Builder {

        private Opportunity state;
        private boolean isFullQuantity;

        public Builder() {
        }

        public Builder state(Opportunity value) {
            this.state = value;
            return this;
        }

        public Builder fullQuantity(boolean isFullQuantity) {
            this.isFullQuantity = isFullQuantity;
            return this;
        }

        /**
         * An unset state becomes BACKGROUND, and fullQuantity stays false unless set. The default
         * is written into the Builder itself, so later build() calls on the same Builder keep
         * BACKGROUND.
         */
        public Strategy build() {
            if (state == null) {
                state = Opportunity.BACKGROUND;
            }

            return new Strategy(this);
        }
    }
}
