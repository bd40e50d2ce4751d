package com.nd.android.social.mediaRecorder.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The recorder's confirm dialog: a message with a negative and a positive button.
 */
public final class CommonDialog {

    private CommonDialog() {
    }

    /** Builds the dialog. */
    public static class Builder {

        private final AlertDialog.Builder mBuilder;

        public Builder(Context context) {
            mBuilder = new AlertDialog.Builder(context);
        }

        public Builder setMessage(int messageId) {
            mBuilder.setMessage(messageId);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            mBuilder.setNegativeButton(textId, listener);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            mBuilder.setPositiveButton(textId, listener);
            return this;
        }

        public AlertDialog create() {
            return mBuilder.create();
        }
    }
}
