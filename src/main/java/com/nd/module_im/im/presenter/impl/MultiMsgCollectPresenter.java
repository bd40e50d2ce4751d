/*
 * Saves a message to the collection and deletes collected items. collect hands the message to
 * MessageCollector. delete runs two blocking app-factory events on the network scheduler: a
 * batch-get that maps the source id to a favourite id, then a delete event for that id. Any
 * missing or failed reply throws, and the view gets the error on the main thread. Only one delete
 * runs at a time.
 */
package com.nd.module_im.im.presenter.impl;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.forward.MessageCollector;
import com.nd.module_im.im.presenter.IMultiMsgCollectPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.IAssociateMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MultiMsgCollectPresenter implements IMultiMsgCollectPresenter {

    private static final String KEY_RESULT = "result";
    private static final String KEY_FAV_ID = "fav_id";

    private static final String KEY_ERROR = "error";
    private static final String KEY_TOTAL = "total";
    private static final String KEY_ITEMS = "items";
    private static final String KEY_SOURCE_IDS = "source_ids";

    private static final String KEY_EVENT_DELETE_COLLECTION = "collection_delete_event";
    private static final String KEY_EVENT_GET_COLLECTION_STAFF = "collection_batch_get_event";

    private IMultiMsgCollectPresenter.IView mView;
    private Subscription mDeleteSub;

    public MultiMsgCollectPresenter(IMultiMsgCollectPresenter.IView view) {
        this.mView = view;

    }

    @Override
    public void collect(Context context, IAssociateMessage imMessage) {
        MessageCollector.INSTANCE.saveToCollection(context, imMessage, true);
    }

    @Override
    public void delete(final Context context, final String sourceId) {

        // A non-null handle means a delete is running; further calls are dropped until it finishes
        // or fails.
        if (mDeleteSub == null) {
            mView.showPending(R.string.im_chat_deleting);

            mDeleteSub = Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    try {

                        // Order matters: the delete event needs the favourite id that the lookup
                        // returns.
                        long falId = getCollectStaffFavId(context, sourceId);
                        deleteCollect(context, falId);
                        // A null item serves only as the success signal for onNext.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);

                    }
                }
            })
                    .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            mDeleteSub = null;
                            mView.dismissPend();

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            mDeleteSub = null;
                            mView.dismissPend();
                            mView.onDeleteFaild(e);
                        }

                        @Override
                        public void onNext(Object o) {
                            mView.onDeleteSuccess();
                        }
                    });
        }
    }

    @Override
    public void quit() {
        // Cancels a running delete so no view callback fires after quit.
        if (mDeleteSub != null) {
            mDeleteSub.unsubscribe();
        }
    }

    private long getCollectStaffFavId(Context context, String conversationId) throws Exception {

        List<String> list = new ArrayList<String>();
        // The batch-get event takes a list of ids; here it always holds the single source id
        // passed to delete.
        list.add(conversationId);

        MapScriptable obj = new MapScriptable<String, Object>();
        obj.put(KEY_SOURCE_IDS, list);

        MapScriptable[] scriptables = AppFactory.instance().triggerEventSync(context, KEY_EVENT_GET_COLLECTION_STAFF, obj);

        // A null or empty reply array becomes an exception, which delete turns into onError.
        if (scriptables == null || scriptables.length == 0) {
            throw new Exception("result is null");
        }

        MapScriptable map = scriptables[0];

        // A reply without items counts as failure; its error text, possibly null, becomes the
        // exception message.
        if (!map.containsKey(KEY_ITEMS)) {
            String error = (String) map.get(KEY_ERROR);
            throw new Exception(error);
        }

        JSONArray result = (JSONArray) map.get(KEY_ITEMS);

        if (result.length() == 0) {
            throw new Exception("item is empty");
        }

        JSONObject object = result.getJSONObject(0);
        // Only the first item is used; optLong yields 0 when fav_id is absent, and that 0 is
        // passed on to the delete event.
        long favId = object.optLong(KEY_FAV_ID);

        return favId;
    }

    private void deleteCollect(Context mContext, long favId) throws Exception {

        MapScriptable myFriendCollected = new MapScriptable();
        myFriendCollected.put(KEY_FAV_ID, favId);

        MapScriptable[] scriptables = AppFactory.instance().triggerEventSync(mContext, KEY_EVENT_DELETE_COLLECTION, myFriendCollected);
        if (scriptables == null || scriptables.length == 0) {
            throw new Exception("result is null");
        }

        MapScriptable map = scriptables[0];
        // The reply must hold a Boolean under result; false throws with the reply's error text.
        boolean result = (Boolean) map.get(KEY_RESULT);

        if (!result) {
            String error = (String) map.get(KEY_ERROR);
            throw new Exception(error);
        }
    }
}
