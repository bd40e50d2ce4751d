package com.nd.android.sdp.module_file_explorer.iconStragedy;

import android.content.Context;

/**
 * One rule of the file icon managers: the drawable for a file extension (no leading dot, any
 * case), or 0 or less when the rule does not know the extension.
 */
public interface IconStragedy {

    int getIcon(Context pContext, String ext);
}
