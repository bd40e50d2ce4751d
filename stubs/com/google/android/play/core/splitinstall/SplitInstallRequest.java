/*
 * Stand-in for Google Play Core (com.google.android.play:core), which Maven Central does not
 * serve. Only the members the app uses. Without the Play Store there is nothing to install from:
 * an install request fails, as Play Core does on a device without the Play Store.
 */
package com.google.android.play.core.splitinstall;

import java.util.ArrayList;
import java.util.List;

public class SplitInstallRequest {
    private final List<String> mModuleNames;

    private SplitInstallRequest(List<String> moduleNames) {
        mModuleNames = moduleNames;
    }

    public List<String> getModuleNames() {
        return mModuleNames;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final List<String> mModuleNames = new ArrayList<>();

        public Builder addModule(String moduleName) {
            mModuleNames.add(moduleName);
            return this;
        }

        public SplitInstallRequest build() {
            return new SplitInstallRequest(new ArrayList<>(mModuleNames));
        }
    }
}
