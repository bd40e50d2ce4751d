package com.nd.smartcan.appfactory.Config;

import android.content.Context;

import java.io.File;

/**
 * Where the skin downloaded for the signed-in user is kept.
 */
public class DynamicSkinConfig {
    private static final String SKIN_DIR = "skin";
    private static final String SKIN_FILE = "custom.skin";

    private final Context mContext;

    public DynamicSkinConfig(Context context) {
        mContext = context;
    }

    /**
     * @return the path of the custom skin file, or "" when no custom skin has been downloaded, so
     * that the default skin is used
     */
    public String getCustomSkinPath(Context context) {
        Context ctx = context != null ? context : mContext;
        File file = new File(new File(ctx.getFilesDir(), SKIN_DIR), SKIN_FILE);
        return file.isFile() ? file.getAbsolutePath() : "";
    }
}
