/*
 * Reads remark names from the app-factory key-value provider and turns the provider's change
 * notifications into a change stream per uri. The constructor registers two observers. One
 * receives incremental payloads, a JSON object whose "result" maps uids to new remarks. The other
 * receives a single uri whose remark is then read again. Both do their work on the IO scheduler
 * and publish a RemarkChangeInfo to a shared PublishSubject, which getRemarkNameChangeObs filters
 * by uri. getRemark reads one remark directly, and getRemarks queries a separate batch provider
 * with a JSON array of uris. If the remark provider is missing at construction, no subject exists
 * and every change stream is empty.
 */
package com.nd.module_im.common.helper;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * 备注名辅助class
 */

public class RemarkHelper {

    /**
     * Provider for single remark lookups, and the provider whose change keys are observed.
     */
    public static final String REMARK_PROVIDER_NAME = "com.nd.sdp.component.remark-name-mo.remark-name";
    /**
     * Provider for batch lookups; its key is a JSON array of uris.
     */
    public static final String BATCH_REMARK_PROVIDER_NAME = "com.nd.sdp.component.remark-name-mo.batch_get_remark_name";
    public static final String RESULT = "result";
    public static final String REMARK_NAME_CHANGED = "remark_name_changed";
    public static final String REMARK_NAME = "remark_name";

    /**
     * Field names inside each object of the batch result.
     */
    public static final String TARGET_URI = "target_uri";
    public static final String REMARK = "remark";
    public static final String FULL_SEQUENCER = "full_sequencer";
    public static final String SIMPLE_SEQUENCER = "simple_sequencer";

    private final static RemarkHelper ourInstance = new RemarkHelper();
    /**
     * Created only in the constructor, and only when the remark provider exists; otherwise it
     * stays null.
     */
    private PublishSubject<RemarkChangeInfo> mRemarkPublish;

    public static RemarkHelper getInstance() {
        return ourInstance;
    }

    private RemarkHelper() {
        // The provider is looked up once, when the class first loads; a provider that appears
        // later is never observed.
        IKvDataProvider kvDataProvider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider(REMARK_PROVIDER_NAME);
        if (kvDataProvider == null) {
            return;
        }

        // The subject is created before the observers are registered, so a callback can never find
        // it null.
        mRemarkPublish = PublishSubject.create();
        kvDataProvider.addObserver(REMARK_NAME_CHANGED, mIncrementObserver);
        kvDataProvider.addObserver(REMARK_NAME, mChangeObserver);
    }

    private IKvDataObserver mIncrementObserver = new IKvDataObserver() {
        @Override
        public void onChange(KvDataProviderBase kvDataProviderBase, String key, final String value) {

            // Parsing and publishing are moved off the provider's callback thread onto the IO
            // scheduler.
            startActionWithFixedThreadPool(new Action0() {
                @Override
                public void call() {
                    doRemarkIncreUpdate(value);
                }
            });
        }
    };

    /**
     * Example: the value {"result":{"u1":"Ann","u2":""}} publishes a map of u1 to "Ann" and u2 to
     * "". Subscribers for u1 receive "Ann", and subscribers for u2 receive "". With no "result" an
     * empty map is published, which matches no uri. Unparseable JSON is printed and nothing is
     * published.
     */
    private void doRemarkIncreUpdate(String value) {
        try {
            RemarkChangeInfo remarkChangeInfo = new RemarkChangeInfo();
            JSONObject jsonObject = new JSONObject(value);
            JSONObject resultJsonObject = jsonObject.optJSONObject(RESULT);
            if (resultJsonObject != null) {
                // the result object maps each uid to its new remark
                Iterator<String> wbuidIterator = resultJsonObject.keys();
                while (wbuidIterator.hasNext()) {
                    String uid = wbuidIterator.next();
                    String remark = resultJsonObject.optString(uid);
                    remarkChangeInfo.uidRemakMap.put(uid, remark);
                }
            }
            // Several IO threads can publish at once, and a Subject's onNext calls must not
            // overlap, so publishing is serialized on the subject.
            synchronized (mRemarkPublish) {
                mRemarkPublish.onNext(remarkChangeInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the action once on the IO scheduler; an exception thrown by the action reaches onError,
     * where it is printed rather than propagated.
     */
    public static void startActionWithFixedThreadPool(final Action0 action) {
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                action.call();
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }

    private IKvDataObserver mChangeObserver = new IKvDataObserver() {
        @Override
        public void onChange(KvDataProviderBase kvDataProviderBase, String key, final String value) {
            // An empty value names no uri, so it is ignored.
            if (!TextUtils.isEmpty(value)) {
                startActionWithFixedThreadPool(new Action0() {
                    @Override
                    public void call() {
                        doUpdateRemark(value);
                    }
                });
            }
        }
    };

    /**
     * The provider's value is the uri that changed; its remark is read again. A null remark
     * becomes "", so subscribers see a removed remark as an empty string.
     */
    private void doUpdateRemark(String uri) {
        CharSequence name = getRemark(uri);
        if (name == null) {
            name = "";
        }
        RemarkChangeInfo remarkChangeInfo = new RemarkChangeInfo();
        remarkChangeInfo.uidRemakMap.put(uri, name.toString());
        synchronized (mRemarkPublish) {
            mRemarkPublish.onNext(remarkChangeInfo);
        }
    }

    /**
     * Returns null when the remark provider is unavailable; otherwise returns whatever the
     * provider stores for the uri.
     */
    public String getRemark(String uri) {

        IKvDataProvider kvDataProvider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider(REMARK_PROVIDER_NAME);
        if (kvDataProvider == null) {
            return null;
        }

        return kvDataProvider.getString(uri);
    }

    /**
     * Emits on each published change that includes this uri; a removed remark arrives as an empty
     * string.
     */
    public Observable<String> getRemarkNameChangeObs(final String uri) {
        // With no subject or an empty uri the stream completes immediately without emitting.
        if (mRemarkPublish == null || TextUtils.isEmpty(uri)) {
            return Observable.empty();
        }
        // The subject is hot: a subscriber sees only changes published after it subscribes, never
        // the current value.
        return mRemarkPublish.filter(new Func1<RemarkChangeInfo, Boolean>() {
            @Override
            public Boolean call(RemarkChangeInfo remarkChangeInfo) {
                return remarkChangeInfo.uidRemakMap.containsKey(uri);
            }
        }).map(new Func1<RemarkChangeInfo, String>() {
            @Override
            public String call(RemarkChangeInfo remarkChangeInfo) {
                return remarkChangeInfo.uidRemakMap.get(uri);
            }
        });
    }

    /**
     * The provider answers with a JSON array of objects holding
     * "target_uri", "remark", "full_sequencer" and "simple_sequencer".
     */
    @Nullable
    public List<Remark> getRemarks(List<String> uris) {
        IKvDataProvider kvDataProvider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider(BATCH_REMARK_PROVIDER_NAME);
        if (kvDataProvider == null) {
            return null;
        }

        JSONArray jsonArray = new JSONArray();
        // The request key is the uri list as JSON text, for example ["a","b"].
        for (String uri : uris) {
            jsonArray.put(uri);
        }

        String result = kvDataProvider.getString(jsonArray.toString());
        // An empty answer returns null, which differs from an empty list, meaning that the answer
        // parsed but held no usable entries.
        if (TextUtils.isEmpty(result)) {
            Logger.w("getRemarks", "result:" + result);
            return null;
        }

        try {
            List<Remark> remarks = new ArrayList<>();
            JSONArray resultJsonArray = new JSONArray(result);
            int length = resultJsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = resultJsonArray.optJSONObject(i);
                // Entries that are not objects, that lack a uri or that have an empty remark are
                // skipped rather than failing the batch.
                if (jsonObject == null) {
                    continue;
                }
                String uri = jsonObject.optString(TARGET_URI);
                if (TextUtils.isEmpty(uri)) {
                    continue;
                }
                // getString throws when "remark" is absent, which ends the whole parse in the
                // catch below and returns null instead of skipping just that entry.
                String remarkName = jsonObject.getString(REMARK);
                if (TextUtils.isEmpty(remarkName)) {
                    continue;
                }
                List<String> fullSequencers = new ArrayList<>();
                // A missing sequencer array gives an empty list; optString turns a non-string
                // element into its string form.
                JSONArray fullSequencerJsonArray = jsonObject.optJSONArray(FULL_SEQUENCER);
                if (fullSequencerJsonArray != null) {
                    int fullJsonArrayLength = fullSequencerJsonArray.length();
                    for (int j = 0; j < fullJsonArrayLength; j++) {
                        String fullSequencer = fullSequencerJsonArray.optString(j);
                        fullSequencers.add(fullSequencer);
                    }
                }

                List<String> simpleSequencers = new ArrayList<>();
                JSONArray simpleSequencerJsonArray = jsonObject.optJSONArray(SIMPLE_SEQUENCER);
                if (simpleSequencerJsonArray != null) {
                    int simpleJsonArrayLength = simpleSequencerJsonArray.length();
                    for (int j = 0; j < simpleJsonArrayLength; j++) {
                        String simpleSequencer = simpleSequencerJsonArray.optString(j);
                        simpleSequencers.add(simpleSequencer);
                    }
                }
                Remark remark = new Remark(uri, remarkName, fullSequencers, simpleSequencers);
                remarks.add(remark);
            }

            return remarks;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.w("getRemarks", "result:" + result);
        }
        // Reached only after a JSONException.
        return null;
    }

    /**
     * One published change: uid to new remark, where "" means the remark was removed.
     */
    private static class RemarkChangeInfo {
        Map<String, String> uidRemakMap = new HashMap<>();
    }

}
