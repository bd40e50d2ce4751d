package com.nd.ele.android.note.exception;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * The app's own texts for error codes of the note service whose server message is not shown.
 */
public final class LocalErrMessageWrapper {

    /** The code of a note refused for words the censor service does not allow. */
    public static final String CODE_CENSOR_HARMONY_WORD = "SDKCENSOR/CONTAIN_HARMONY_WORD";

    private LocalErrMessageWrapper() {
    }

    /** The local text for the code, or null when the server's message stands. */
    public static String findLocalErrMessage(String code) {
        if (CODE_CENSOR_HARMONY_WORD.equals(code)) {
            return AppContextUtil.getString(R.string.ele_note_censor_check_error);
        }
        return null;
    }
}
