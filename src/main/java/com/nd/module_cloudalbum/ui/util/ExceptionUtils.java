/*
 * Turns errors from REST calls into text the user can read. getExceptionMessage tries three
 * sources in order: the server error code of a ResourceException, mapped by getDisplayMessage to a
 * module string; then the content service's exception helper; then the given default string
 * resource. Every lookup uses the application context from the app factory.
 */
package com.nd.module_cloudalbum.ui.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.utils.ContentServiceExceptionUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ResourceException;

public class ExceptionUtils {

    private ExceptionUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns null for a null exception, missing extra info, an empty code or any code not listed,
     * so callers can tell "no mapping" apart from a message. Matching is exact and case-sensitive.
     */
    public static String getDisplayMessage(Context context, ResourceException e) {

        if (e == null || e.getExtraErrorInfo() == null
                || TextUtils.isEmpty(e.getExtraErrorInfo().getCode())) {
            return null;
        }

        switch (e.getExtraErrorInfo().getCode()) {

            case "IMALBUM/INVALID_ARGUMENT":
                return context.getString(R.string.cloudalbum_code_invalid_argument);

            case "IMALBUM/INVALID_DENTRY":
                return context.getString(R.string.cloudalbum_code_invalid_dentry);

            case "IMALBUM/INVALID_OWNER":
                return context.getString(R.string.cloudalbum_code_invalid_owner);

            case "IMALBUM/OWNER_DENIED":
                return context.getString(R.string.cloudalbum_code_owner_denied);

            case "IMALBUM/ALBUM_NOT_FOUND":
                return context.getString(R.string.cloudalbum_code_album_not_found);

            case "IMALBUM/ALBUM_EXISTED":
                return context.getString(R.string.cloudalbum_code_album_existed);

            case "IMALBUM/ALBUM_NOT_EMPTY":
                return context.getString(R.string.cloudalbum_code_album_not_empty);

            case "IMALBUM/ALBUM_READ_ONLY":
                return context.getString(R.string.cloudalbum_code_album_read_only);

            case "IMALBUM/PHOTO_NOT_FOUND":
                return context.getString(R.string.cloudalbum_code_photo_not_found);

            case "IMALBUM/PHOTO_EXISTED":
                return context.getString(R.string.cloudalbum_code_photo_existed);

            case "IMALBUM/PHOTO_READ_ONLY":
                return context.getString(R.string.cloudalbum_code_photo_read_only);

            case "IMALBUM/TEMPLATE_ALBUM_EXISTED":
                return context.getString(R.string.cloudalbum_code_template_album_existed);

            case "IMALBUM/TEMPLATE_ALBUM_NOT_FOUND":
                return context.getString(R.string.cloudalbum_code_template_album_not_found);

            case "IMALBUM/ORG_APP_EXISTED":
                return context.getString(R.string.cloudalbum_code_org_app_existed);

            case "IMALBUM/ORG_APP_NOT_FOUND":
                return context.getString(R.string.cloudalbum_code_org_app_not_found);

            case "IMALBUM/ORG_APP_ACCESS_DENIED":
                return context.getString(R.string.cloudalbum_code_org_app_access_denied);

            case "IMALBUM/PILOT_ALBUM_NOT_FOUND":
                return context.getString(R.string.cloudalbum_code_pilot_album_not_found);

            case "IMALBUM/PILOT_BANNER_NOT_FOUND":
                return context.getString(R.string.cloudalbum_code_pilot_banner_not_found);

            // The only code handled outside the album namespace: content rejected by the censor
            // service.
            case "SDKCENSOR/CONTAIN_HARMONY_WORD":
                return context.getString(R.string.cloudalbum_censor_request_content_error);

            default:
                return null;

        }
    }

    /**
     * Never returns null. For example, a plain IOException that neither helper maps yields the
     * text of defaultResId.
     */
    public static String getExceptionMessage(Throwable throwable, @StringRes int defaultResId) {

        Context context = AppFactory.instance().getApplicationContext();

        String message = null;
        // Only ResourceException carries a server code; other throwables go straight to the
        // content service helper.
        if (throwable instanceof ResourceException) {
            message = getDisplayMessage(context, (ResourceException) throwable);
        }

        if (message == null) {
            // Any exception thrown by the content service helper is swallowed, so the default
            // message is still used.
            try {
                message = ContentServiceExceptionUtils.getDisplayMessage(context, throwable);
            } catch (Exception ignore) {
            }
        }

        return message == null ? context.getString(defaultResId) : message;
    }

}
