package com.nd.module_cloudalbum.sdk.error;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.social3.sensitive.support.ISensitiveFilter;
import com.nd.social3.sensitive.support.SensitiveFilterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud album's sensitive-word reporting, on the social sensitive-word helper: checks the
 * input fields (album names, photo descriptions) under the album's feature before they are sent,
 * and shows the server's sensitive-word answer to a request.
 */
public final class ErrorReporter {

    /** The feature the album's texts are checked under. */
    private static final String FEATURE = "cloudalbum";

    private ErrorReporter() {
    }

    /** Checks the fields' texts; the listener hears whether any holds sensitive words. */
    public static void checkSensitive(Context context, List<? extends TextView> textViews, ISensitiveFilter listener) {
        List<EditText> editTexts = new ArrayList<>(textViews.size());
        for (TextView view : textViews) {
            if (view instanceof EditText) {
                editTexts.add((EditText) view);
            }
        }
        SensitiveFilterHelper.processSensitive(FEATURE, editTexts, listener);
    }

    /** The local check found sensitive words (they are marked in the fields): says so. */
    public static void reportCensor(Context context) {
        SensitiveFilterHelper.toastError(context);
    }

    /** A request was refused for sensitive words: shows the words the server names. */
    public static void reportSensitiveError(Context context, Throwable throwable) {
        if (context != null && throwable != null && SensitiveFilterHelper.isSensitiveException(throwable)) {
            SensitiveFilterHelper.handleServerSensitive(context, throwable);
        }
    }

    /** A page's request was refused: shows the sensitive words, as {@link #reportSensitiveError} does. */
    public static void handleSensitiveError(Context context, Throwable throwable) {
        reportSensitiveError(context, throwable);
    }

    /** Whether a request was refused for sensitive words. */
    public static boolean isSensitiveError(Throwable throwable) {
        return throwable != null && SensitiveFilterHelper.isSensitiveException(throwable);
    }

    /** The local check found sensitive words: says so, as {@link #reportCensor} does. */
    public static void showCensorHint(Context context) {
        reportCensor(context);
    }

    /** A page's request failed: the sensitive words it was refused for, if that was why. */
    public static void report(Context context, Throwable throwable) {
        reportSensitiveError(context, throwable);
    }

    /** A photo's edit was refused: shows the sensitive words, as {@link #reportSensitiveError} does. */
    public static void reportError(Context context, Throwable throwable) {
        reportSensitiveError(context, throwable);
    }

    /** The local check found sensitive words: says so, as {@link #reportCensor} does. */
    public static void showSensitiveWarning(Context context) {
        reportCensor(context);
    }
}
