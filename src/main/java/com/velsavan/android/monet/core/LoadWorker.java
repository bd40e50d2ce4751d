package com.velsavan.android.monet.core;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;

import com.velsavan.android.monet.core.key.IKeyGenerator;
import com.velsavan.android.monet.core.target.NonTarget;

import java.io.File;

/**
 * Carries out load requests (an image library behind the loader).
 */
public interface LoadWorker {

    /**
     * The target type the worker draws into besides image views.
     */
    Class getTargetClass();

    DiskCache getDiskCache();

    MemCache getMemCache();

    /**
     * Starts the load into the request's target.
     */
    void doRequest(LoadRequest loadRequest);

    /**
     * Downloads the source file (blocking).
     */
    File downloadFile(LoadRequest request);

    /**
     * Among several workers the highest wins.
     */
    int getPrior();

    void setKeyGenerator(@NonNull IKeyGenerator keyGenerator);

    IKeyGenerator getKeyGenerator();

    void onTrimMemory(@NonNull LoadContext ctx);

    /**
     * Loads the bitmap at the given size (blocking).
     */
    Bitmap get(@NonNull LoadRequest<NonTarget> loadRequest, int width, int height) throws Exception;

    /**
     * Cancels the load into the view.
     */
    void clear(@NonNull View view);
}
