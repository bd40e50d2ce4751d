package com.nd.android.skin.listener;

/**
 * The progress of a skin change ({@link com.nd.android.skin.Skin#changeSkin}).
 */
public interface ILoaderListener {
    void onStart();

    void onSuccess();

    void onFailed();
}
