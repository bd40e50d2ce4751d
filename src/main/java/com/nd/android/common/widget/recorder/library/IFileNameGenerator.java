package com.nd.android.common.widget.recorder.library;

/** Gives the file a new recording is written to. */
public interface IFileNameGenerator {
    String getFileName();
}
