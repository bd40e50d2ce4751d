package com.nd.android.sdp.im.common.emotion.library.stragedy.files;

/**
 * Where an emotion package keeps its files (the app's assets, a downloaded folder); the groups
 * and emotions are made with theirs. The app carries no emotion pictures, so nothing asks it for
 * a file yet.
 */
public interface IFileStragedy {
}
