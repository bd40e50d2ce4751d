package com.nd.module_collections;

import android.content.Context;

import com.nd.module_collections.sdk.http.CollectionsHttpCom;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONObject;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The collection component (com.nd.social.collection): its save event ("collection_save_event",
 * sent by the IM chat's long-press "collect" with the message as JSON under "message", or with the
 * item's own fields) saves the item as a favorite of the user at the collection service.
 */
public class CollectionsComponent extends ComponentBase {

    private static final String TAG = "CollectionsComponent";
    private static final String EVENT_SAVE = "collection_save_event";

    @Override
    public void afterInit() {
        AppFactory.instance().registerEvent(getContext(), EVENT_SAVE, getId(), EVENT_SAVE, true);
    }

    /** Its pages (the send, catalog and dictionary pages) are in no file; the list is a web page (a route). */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String name, MapScriptable param) {
        if (EVENT_SAVE.equals(name) && param != null) {
            Object message = param.get("message");
            final String favorite = message instanceof JSONObject ? message.toString()
                    : new JSONObject(param).toString();
            Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return CollectionsHttpCom.addFavorite(favorite);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String favId) {
                            Logger.i(TAG, "saved " + favId);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            Logger.e(TAG, "save failed " + e);
                        }
                    });
        }
        return super.receiveEvent(context, name, param);
    }
}
