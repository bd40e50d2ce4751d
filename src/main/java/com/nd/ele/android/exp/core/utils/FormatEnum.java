package com.nd.ele.android.exp.core.utils;

import com.nd.app.factory.goodquestion.R;

/**
 * Kinds of attachment files by their extension: the icon shown for them and their type name.
 */
public enum FormatEnum {
    FOLDER(R.drawable.ele_exp_core_ic_file_folder, "folder"),
    IMG(R.drawable.ele_exp_core_ic_file_image, "image", "jpg", "jpeg", "png", "gif", "bmp", "webp"),
    MP3(R.drawable.ele_exp_core_ic_file_audio, "audio", "mp3", "amr", "wav", "aac", "m4a"),
    UNKNOWN(R.drawable.ele_exp_core_ic_file_other, "other");

    public final int ICON;
    public final String TYPE;
    private final String[] mExtensions;

    FormatEnum(int icon, String type, String... extensions) {
        ICON = icon;
        TYPE = type;
        mExtensions = extensions;
    }

    /** The kind of the extension (lower case), UNKNOWN when none has it. */
    public static FormatEnum getFormat(String extension) {
        for (FormatEnum format : values()) {
            for (String ext : format.mExtensions) {
                if (ext.equals(extension)) {
                    return format;
                }
            }
        }
        return UNKNOWN;
    }
}
