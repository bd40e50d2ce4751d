package com.nd.android.sdp.module_file_explorer.iconStragedy;

import android.content.Context;

/**
 * One rule of the file icon managers: the icon of a file extension, or 0 (or less) when the
 * extension is not its kind.
 */
public interface IconStragedy {

    int getIcon(Context pContext, String ext);
}
