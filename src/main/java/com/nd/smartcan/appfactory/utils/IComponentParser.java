package com.nd.smartcan.appfactory.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentEntry;

import java.util.List;

/**
 * Reads the component entries out of a build file and an announce file.
 */
public interface IComponentParser {
    void init(Context context, String buildFileName, String announceFileName);

    List<ComponentEntry> getComponentEntries();
}
