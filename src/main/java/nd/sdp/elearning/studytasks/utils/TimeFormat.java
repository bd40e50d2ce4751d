package nd.sdp.elearning.studytasks.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The service's times ("2017-05-23T10:01:20.645+0800") as the pages show them.
 */
public final class TimeFormat {

    private TimeFormat() {
    }

    /** "yyyy-MM-dd HH:mm" in the device's time zone; the text itself when it is no service time. */
    public static String formatToYmdhm(String serviceTime) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(serviceTime);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return serviceTime;
        }
    }
}
