package com.nd.smartcan.appfactory.script.common;

import com.nd.smartcan.frame.js.IJsModule;

/**
 * Registers any object as a JS module under a given entry name; calls go to the object.
 */
public class AdapterJsModule implements IJsModule {
    private final String mEntryName;
    private final Object mJsObject;

    public AdapterJsModule(String entryName, Object jsObject) {
        mEntryName = entryName;
        mJsObject = jsObject;
    }

    @Override
    public String getEntryName() {
        return mEntryName;
    }

    /**
     * @return the object whose methods the module's calls reach
     */
    public Object getJsObject() {
        return mJsObject;
    }
}
