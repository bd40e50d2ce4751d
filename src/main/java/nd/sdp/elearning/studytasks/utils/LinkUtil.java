package nd.sdp.elearning.studytasks.utils;

import android.content.Context;
import android.text.SpannableString;

/**
 * Links in a task's text: the web addresses in it become clickable, as in the notes.
 */
public final class LinkUtil {

    private LinkUtil() {
    }

    public static SpannableString getUrlLink(Context context, String str) {
        return com.nd.ele.android.note.util.LinkUtil.getUrlLink(context, str);
    }
}
