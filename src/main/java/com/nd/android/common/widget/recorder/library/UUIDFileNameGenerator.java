package com.nd.android.common.widget.recorder.library;

import java.io.File;
import java.util.UUID;

/** Each recording in a new file of the given folder, named by a random UUID. */
public class UUIDFileNameGenerator implements IFileNameGenerator {

    private final String mDir;

    public UUIDFileNameGenerator(String dir) {
        mDir = dir;
    }

    @Override
    public String getFileName() {
        File dir = new File(mDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, UUID.randomUUID().toString() + ".amr").getAbsolutePath();
    }
}
