/*
 * Contract for items the uploader can send: a local URI, a dentry ID that the uploader writes back
 * on success, and a source of upload sessions. Store folder and store name come from Storable.
 * CSScope maps the scope values 0 and 1 to names.
 */
package com.nd.sdp.im.editwidget.filetransmit;

import android.content.Context;
import android.net.Uri;

import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;

import rx.Observable;

public interface Uploadable extends Storable {
    enum CSScope {
        Private(0),

        Public(1);

        private int mValue;

        CSScope(int pScope) {
            mValue = pScope;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Linear search over the constants; an unknown value such as 2 returns null, so callers
         * must check the result.
         */
        public static CSScope getType(int value) {
            for (CSScope type : values()) {
                if (type.mValue == value) {
                    return type;
                }
            }

            return null;
        }
    }
    int getScope();

    Uri getLocalUri();

    String getDentryID();

    void setDentryID(String id);

    Observable<UploadProgress> getUploadObservable(final Context ctx);

    Observable<CSSession> getUploadSessionObservable();
}
