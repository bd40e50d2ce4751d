package com.nd.hy.android.platform.course.core.player.reader.html5;

/** Told when an offline html5 document's package has been unpacked (destPath ends with a separator). */
public interface DecompressListener {

    void onComplete(String destPath);

    void onError(Throwable exception);
}
