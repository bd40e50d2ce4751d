package com.nd.android.sdp.module_file_explorer.iconLoader.impl;

/**
 * The list's small apk thumbnail: the application's icon, as {@link ApkIconLoader} (the image view
 * sizes it).
 */
public class ApkSmallIconLoader extends ApkIconLoader {
}
