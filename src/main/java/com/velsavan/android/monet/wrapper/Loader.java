package com.velsavan.android.monet.wrapper;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;

import com.velsavan.android.monet.core.LoadContext;
import com.velsavan.android.monet.core.LoadWorker;
import com.velsavan.android.monet.core.WorkerManager;
import com.velsavan.android.monet.core.key.IKeyGenerator;

/**
 * Entry for the loads of one context: starts requests and reaches the worker's caches.
 */
public class Loader {

    private final LoadContext mLoadContext;

    Loader(LoadContext loadContext) {
        mLoadContext = loadContext;
    }

    /**
     * A request for an address (http, file:, content: ...).
     */
    public RequestBuilder load(String url) {
        return new RequestBuilder(mLoadContext).url(url);
    }

    /**
     * A request for a drawable resource.
     */
    public RequestBuilder load(@DrawableRes int res) {
        return new RequestBuilder(mLoadContext).drawable(res);
    }

    /**
     * The disk cache, by address.
     */
    public Cache disk() {
        return new Cache() {
            @Override
            public void remove(String url) {
                worker().getDiskCache().remove(mLoadContext, url);
            }
        };
    }

    /**
     * The memory cache, by address.
     */
    public Cache memory() {
        return new Cache() {
            @Override
            public void remove(String url) {
                worker().getMemCache().remove(mLoadContext, url);
            }
        };
    }

    /**
     * Cancels the load into the view.
     */
    public void clear(@NonNull View view) {
        worker().clear(view);
    }

    /**
     * Sets how addresses become cache keys.
     */
    public void setKeyGenerator(@NonNull IKeyGenerator keyGenerator) {
        worker().setKeyGenerator(keyGenerator);
    }

    private static LoadWorker worker() {
        return WorkerManager.getInstance().getLoadWorker();
    }

    /**
     * One of the worker's caches.
     */
    public interface Cache {
        void remove(String url);
    }
}
