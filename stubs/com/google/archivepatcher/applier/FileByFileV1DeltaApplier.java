/*
 * Stand-in for com.google.archivepatcher.applier.FileByFileV1DeltaApplier of Google's
 * archive-patcher library, which Maven Central does not serve. It can't apply a delta and says
 * so with an IOException; callers check DefaultDeflateCompatibilityWindow first, which reports
 * "not compatible" in this stand-in.
 */
package com.google.archivepatcher.applier;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileByFileV1DeltaApplier {
    public void applyDelta(File oldBlob, InputStream deltaIn, OutputStream newBlobOut)
            throws IOException {
        throw new IOException("archive patches are not supported in this build");
    }
}
