package com.nd.android.socialshare.sdk.controller.listener;

import android.content.Context;
import android.os.Bundle;

import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.exception.SocializeException;

/**
 * The share sdk's listeners.
 */
public interface SocializeListeners {

    /** A share's progress; onComplete gets {@code UMSsoHandler.ST_CODE_SUCCESSED} or {@code ST_CODE_ERROR}. */
    interface SnsPostListener {
        void onStart();

        void onComplete(SHARE_MEDIA media, int stCode, SocializeEntity entity);

        void onCancel(SHARE_MEDIA media);
    }

    interface UMAuthListener {
        void onStart(SHARE_MEDIA media);

        void onComplete(Bundle value, SHARE_MEDIA media);

        void onError(SocializeException e, SHARE_MEDIA media);

        void onCancel(SHARE_MEDIA media);
    }

    interface OnSnsPlatformClickListener {
        void onClick(Context context, SocializeEntity entity, SnsPostListener listener);
    }
}
