package com.nd.android.sdp.module_file_explorer.memory;

import android.content.Context;

/**
 * An entry of the file explorer's storage list (phone, SD card, another card, the system's file
 * picker): its icon, its label and what a tap on it opens.
 */
public interface IFMMemory {

    int getIcon();

    String getLabel(Context context);

    void onClick(Context context);
}
