package nd.sdp.android.im.reconstruct;

import android.os.Looper;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.io.IOException;

/**
 * Small checks and JSON conversions shared by the group SDK.
 */
public final class GroupCoreUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private GroupCoreUtils() {
    }

    /** Throws when not called on the main thread. */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must be called on the main thread");
        }
    }

    /** Returns the value, or throws IllegalArgumentException with the message when it is less than the limit. */
    public static long checkNotLessThan(long pValue, long pLimit, String pMessage) {
        if (pValue < pLimit) {
            throw new IllegalArgumentException(pMessage);
        }
        return pValue;
    }

    /** Returns the string, or throws IllegalArgumentException with the message when it is empty. */
    public static String checkStringNotEmpty(String pValue, String pMessage) {
        if (TextUtils.isEmpty(pValue)) {
            throw new IllegalArgumentException(pMessage);
        }
        return pValue;
    }

    /** The app's accept-language, as sent to the servers. */
    public static String getAppMafAcceptLanguage() {
        String language = ClientResourceUtils.getAppMafAcceptLanguage();
        return language == null ? "" : language;
    }

    /** Reads an object of the given class from JSON. */
    public static <T> T stringToObj(String pJson, Class<T> pClass) throws IOException {
        return MAPPER.readValue(pJson, pClass);
    }

    /** Writes the object as JSON. */
    public static String turnObjectToJsonParams(Object pObject) throws IOException {
        return MAPPER.writeValueAsString(pObject);
    }
}
