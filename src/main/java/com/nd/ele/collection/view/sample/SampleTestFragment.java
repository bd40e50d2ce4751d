/*
 * Builds a test screen of buttons, each of which runs one collection operation and reports the
 * outcome through showMessage or the log. createButton appends every button to root_layout, so
 * setupViews must find that layout before it adds any button. Adding and deleting run their
 * blocking work on the scheduler from SchedulerFactory.getIoScheduler() and hand results to the
 * Android main thread, while the two batch queries use RxUtil.applySchedulers() instead.
 * mCollectionId is the state they share: a successful add stores the returned id, and the delete
 * button sends it as fav_id and then stores the fav_id the delete returns.
 */
package com.nd.ele.collection.view.sample;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.collection.data.ImageCollection;
import com.nd.ele.collection.data.LinkCollection;
import com.nd.ele.collection.data.ResultEntry;
import com.nd.ele.collection.data.TextCollection;
import com.nd.ele.collection.data.VideoCollection;
import com.nd.ele.collection.util.EleCollectionUitl;
import com.nd.ele.collection.util.RxUtil;
import com.nd.ele.collection.view.base.BaseFragment;
import com.nd.ele.collection.view.base.SchedulerFactory;
import com.nd.module_collections.sdk.bean.Capture;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

public class SampleTestFragment extends BaseFragment {

    /**
     * Tag for the batch-status error log; the info lines below write the same text as a literal.
     */
    private static final String LOG_TAG = "SampleTestFragment";
    /**
     * Parent of every generated button; it is assigned at the start of setupViews and read by
     * createButton, so createButton fails with a null layout if it is called before that
     * assignment.
     */
    private LinearLayout mRootLayout;
    /**
     * Id of the last collection reported by an add or a delete; it starts at 0 and is written in
     * main-thread callbacks, while the delete event reads it inside its subscribeOn work.
     */
    public long mCollectionId;

    @Override
    protected int getLayoutId() {
        // This layout must contain a LinearLayout with id root_layout, which setupViews casts to.
        return R.layout.ele_collect_sample_fragment_test;
    }

    @Override
    protected void afterCreate(final Bundle savedInstanceState) {
        // Base setup runs before setupViews, which looks up root_layout through findView.
        super.afterCreate(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        // Kept final so the listeners can use it; the page jumps and batch queries reuse this
        // context, while the add and delete handlers call getContext() again when they run.
        final Context context = getContext();
        mRootLayout = (LinearLayout) findView(R.id.root_layout);

        Button collectionListBtn = createButton(context, "collection_list");
        collectionListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the component page by its cmp address through AppFactory; nothing is done
                // after the call.
                AppFactory.instance().goPage(context, "cmp://com.nd.sdp.component.e101-collection/collection_list");
            }
        });

        Button collectionSocialListBtn = createButton(context, "social_collection_list");
        collectionSocialListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(context, "cmp://com.nd.sdp.component.e101-collection/social_collection_list");
            }
        });

        Button addLinkCollectionBtn = createButton(context, "添加收藏：LinkCollection");
        addLinkCollectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bean is built and saved inside getCollectionObservable, which addCollection
                // invokes on the I/O scheduler, not on the click thread.
                addCollection(new IAddCollection() {
                    @Override
                    public ResultEntry getCollectionObservable() {
                        LinkCollection linkCollection = new LinkCollection();
                        // Appending the current time in milliseconds makes each title differ, e.g.
                        // a value of 123456 gives "跳转 123456".
                        linkCollection.setTitle("跳转 " + System.currentTimeMillis());
                        linkCollection.setIcon("http://pic2.cxtuku.com/00/14/60/b2517dacae51.jpg");
                        // The img tag keeps the ${cs_host} placeholder unreplaced; the text is
                        // stored exactly as written.
                        linkCollection.setText("跳转收藏主页 <img src=\"http://${cs_host}/v0.1/download?path=/qa_content_sample_cs/train/1326/webconfirm.png\" /> 测试跳转收藏主页测试跳转收藏主页测试跳转收藏主页测试跳转收藏主页测试跳转收藏主页测试跳转收藏主页测试跳转收藏主页测试跳转收藏主页测试跳转收藏主页测试");
                        // The %s in the link is not formatted here and is passed on as is.
                        linkCollection.setLink("cmp://com.nd.social.collection/collection_main_page?tag=%s");
                        linkCollection.setLinkWeb("http://webfront.example/onetest/train/ee2aceea-4ad8-45b3-bdfe-1e2d818a6331");
                        linkCollection.setImgUrl("https://images.example/s/p/84/802e34f7488042b18a16eaed7c1b24d1.jpg");
                        // Joins the two constants at the bottom of the class, giving
                        // "eLearning-e-train-6fff5245-70db-4732-a9ec-78879b78a3e7" as the source
                        // id.
                        linkCollection.setSourceId(E_TRAIN_COLLECT+TRAIN_ID);
                        // The returned ResultEntry is what addCollection's main-thread callback
                        // inspects for success and id.
                        return EleCollectionUitl.addLinkCollection(getContext(), linkCollection);
                    }
                });
            }
        });


        Button deleteCollectionBtn = createButton(context, "删除收藏");
        deleteCollectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion goes through a synchronous AppFactory event rather than
                // EleCollectionUitl; the event fires inside the subscription, so it runs on the
                // I/O scheduler.
                Observable.create(new Observable.OnSubscribe<MapScriptable[]>() {
                    @Override
                    public void call(final Subscriber<? super MapScriptable[]> subscriber) {
                        MapScriptable mapScriptable = new MapScriptable();
                        // Sends whatever id the last add or delete left in mCollectionId, which is
                        // 0 if none has run.
                        mapScriptable.put("fav_id", mCollectionId);
                        MapScriptable[] mapScriptableResult = AppFactory.instance()
                                .triggerEventSync(getContext(), "ele_collection_delete_event_sync", mapScriptable);
                        // Emits the raw result array, which may be null; the main-thread callback
                        // checks it.
                        subscriber.onNext(mapScriptableResult);
                    }
                })
                        .subscribeOn(SchedulerFactory.getIoScheduler())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<MapScriptable[]>() {
                            @Override
                            public void call(final MapScriptable[] mapScriptableResult) {
                                // Only the first MapScriptable is read; a null or empty array
                                // shows nothing.
                                if (mapScriptableResult != null && mapScriptableResult.length > 0) {
                                    // The casts unbox directly, so this handler expects "result"
                                    // as a Boolean and "fav_id" as a Long in the first map.
                                    final boolean result = (boolean) mapScriptableResult[0].get("result");
                                    // mCollectionId takes the returned fav_id whether or not the
                                    // delete succeeded, and only a true result shows a message;
                                    // e.g. result true with fav_id 42 shows "删除成功--42".
                                    mCollectionId = (long) mapScriptableResult[0].get("fav_id");
                                    if (result) {
                                        showMessage("删除成功--" + mCollectionId);
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            // Errors from the delete event are shown to the user as a message.
                            @Override
                            public void call(final Throwable throwable) {
                                showMessage(throwable.getMessage());
                            }
                        });
            }
        });

        Button addTextCollectionBtn = createButton(context, "添加收藏：TextCollection");
        addTextCollectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addCollection(new IAddCollection() {
                    @Override
                    public ResultEntry getCollectionObservable() {
                        // Only title, icon and text are set for a text collection; the save call
                        // blocks and returns a ResultEntry.
                        TextCollection textCollection = new TextCollection();
                        textCollection.setTitle("文本");
                        textCollection.setIcon("http://pic2.cxtuku.com/00/14/60/b2517dacae51.jpg");
                        textCollection.setText("文本测试");
                        return EleCollectionUitl.addTextCollection(getContext(), textCollection);
                    }
                });
            }
        });


        Button addImageCollectionBtn = createButton(context, "添加收藏：ImageCollection");
        addImageCollectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addCollection(new IAddCollection() {
                    @Override
                    public ResultEntry getCollectionObservable() {
                        ImageCollection image = new ImageCollection();
                        image.setTitle("图片");
                        image.setIcon("http://pic2.cxtuku.com/00/14/60/b2517dacae51.jpg");
                        image.setFileName("sf");
                        image.setMime("jpg");
                        image.setImagePath("dentryid://c83ee0f8-5bc3-4943-9f24-a98b57efc125");
                        return EleCollectionUitl.addImageCollection(getContext(), image);
                    }
                });

            }
        });

        Button addVideoCollectionBtn = createButton(context, "添加收藏：VideoCollection");
        addVideoCollectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addCollection(new IAddCollection() {
                    @Override
                    public ResultEntry getCollectionObservable() {
                        VideoCollection videoCollection = new VideoCollection();
                        videoCollection.setTitle("视频");
                        videoCollection.setIcon("http://pic2.cxtuku.com/00/14/60/b2517dacae51.jpg");
                        videoCollection.setMime("mp4");
                        // 1024 * 1024 is 1,048,576, the same value later used for the capture
                        // size.
                        videoCollection.setFileSize(1024 * 1024);
                        // 60 * 1000 evaluates to 60000.
                        videoCollection.setDura(60 * 1000);
                        videoCollection.setVideoPath("dentryid://7fa222fd-9808-48a0-9859-77a4cd8bd5ce");
                        // The Capture is filled through its public fields and attached before
                        // saving, so the saved video bean carries both the video path and the
                        // capture details.
                        Capture capturePojo = new Capture();
                        capturePojo.image = "cdea51e4-607b-4df5-a4d2-736ff7c19094";
                        capturePojo.mime = "mp4";
                        capturePojo.width = 240;
                        capturePojo.height = 240;
                        capturePojo.size = 1024 * 1024;
                        capturePojo.alt = "alt";
                        capturePojo.md5 = "bcb31b38e4c016918181e3823de23d34";
                        videoCollection.setCapture(capturePojo);
                        return EleCollectionUitl.addVideoCollection(getContext(), videoCollection);
                    }
                });

            }
        });

        Button addCmpCollectionBtn = createButton(context, "添加收藏：CMP方式，LINK");
        addCmpCollectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the no-argument overload, which saves through the save event with a fixed
                // map instead of a bean.
                addCollection();
            }
        });


        Button retrieveCollectionResultBtn = createButton(context, "根据source_id批量查询收藏状态");
        retrieveCollectionResultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The synchronous event runs when the Observable is subscribed, under whatever
                // schedulers RxUtil.applySchedulers() sets.
                Observable.create(new Observable.OnSubscribe<MapScriptable>() {
                    @Override
                    public void call(final Subscriber<? super MapScriptable> subscriber) {

                        // Three fixed source ids, sent to the event as a List under "source_ids".
                        List<String> list = new ArrayList<>();
                        list.add("eLearning-e-course-9c6a49f8-b412-4b25-baa2-1802b08ea89c");
                        list.add("eLearning-e-course-9c6a49f8-b412-4b25-baa2-239018290381");
                        list.add("eLearning-e-course-9c6a49f8-b412-4b25-baa2-289038918309");

                        MapScriptable paramsMap = new MapScriptable();
                        paramsMap.put("source_ids", list);


                        MapScriptable[] resultMap = AppFactory.instance()
                                .triggerEventSync(context, "ele_collection_batch_get_event_sync", paramsMap);

                        // Stays null when the event returns nothing, and that null is still
                        // emitted, so onNext must handle it.
                        MapScriptable result = null;
                        if (resultMap != null && resultMap.length > 0) {
                            result = resultMap[0];
                        }
                        subscriber.onNext(result);
                        // The stream completes right after its single value.
                        subscriber.onCompleted();
                    }
                }).compose(RxUtil.applySchedulers())
                        .subscribe(new Subscriber<MapScriptable>() {
                            @Override
                            public void onCompleted() {

                            }

                            // Failures of the batch query are logged.
                            @Override
                            public void onError(final Throwable e) {
                                Log.e(LOG_TAG, "batch get collection status failed", e);
                            }

                            @Override
                            public void onNext(final MapScriptable c) {
                                // instanceof is false for null, so a missing or non-array "items"
                                // value logs nothing.
                                if (
                                        c != null
                                        && c.containsKey("items")
                                        && c.get("items") instanceof JSONArray
                                        ) {

                                    JSONArray array = (JSONArray) c.get("items");
                                    if (array.length() > 0) {
                                        // Separator lines frame the item logs and are printed only
                                        // when at least one item exists.
                                        Log.i("SampleTestFragment", "++++++++++++++++++++++");
                                        // Each item is read for fav_id, source_id and count; if a
                                        // getter throws for one item, the catch skips only that
                                        // item and the loop goes on.
                                        for (int i=0; i<array.length(); i++) {
                                            try {
                                                JSONObject json = array.getJSONObject(i);
                                                if (json != null) {
                                                    long favId = json.getLong("fav_id");
                                                    String sourceId = json.getString("source_id");
                                                    long count = json.getLong("count");
                                                    Log.i("SampleTestFragment", "favId-->"+favId+" , sourceId-->"+sourceId+" , count-->"+count);
                                                }
                                            } catch (Exception e) {

                                            }

                                        }
                                        Log.i("SampleTestFragment", "++++++++++++++++++++++");
                                    }
                                }
                            }
                        });
            }
        });


        Button hasCollectedByIdsBtn = createButton(context, "根据source_id批量查询是否收藏");
        hasCollectedByIdsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the batch status query, but this event reports a map from source
                // id to fav id.
                Observable.create(new Observable.OnSubscribe<MapScriptable>() {

                    @Override
                    public void call(final Subscriber<? super MapScriptable> subscriber) {

                        List<String> list = new ArrayList<>();
                        list.add("eLearning-e-course-9c6a49f8-b412-4b25-baa2-1802b08ea89c");
                        list.add("eLearning-e-course-9c6a49f8-b412-4b25-baa2-239018290381");
                        list.add("eLearning-e-course-9c6a49f8-b412-4b25-baa2-289038918309");

                        MapScriptable paramsMap = new MapScriptable();
                        paramsMap.put("source_ids", list);

                        MapScriptable[] resultMap = AppFactory.instance()
                                .triggerEventSync(context, "ele_collection_has_collected_by_source_ids_sync", paramsMap);
                        MapScriptable result = null;

                        if (resultMap != null && resultMap.length > 0) {
                            result = resultMap[0];
                        }
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                }).compose(RxUtil.applySchedulers())
                        .subscribe(new Subscriber<MapScriptable>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(final Throwable e) {

                            }

                            @Override
                            public void onNext(final MapScriptable c) {
                                // A null first result ends handling here.
                                if (c == null) return;

                                // The Map check guards the cast; the map is then read as source_id
                                // to fav_id, with Long values unboxed to long.
                                if (c.containsKey("result") && c.get("result") instanceof Map) {
                                    Map<String, Long> mapResult = (Map<String, Long>)c.get("result");

                                    if (! mapResult.isEmpty()) {
                                        Log.i("SampleTestFragment", "++++++++++++++++++++++");
                                        // Iterates the keys and looks each value up; e.g. a key
                                        // ending in "ea89c" with value 7 logs "source_id-->…ea89c
                                        // , fav_id-->7".
                                        Iterator<String> itKey = mapResult.keySet().iterator();
                                        while (itKey.hasNext()) {
                                            String source_id = itKey.next();
                                            long fav_id = mapResult.get(source_id);
                                            Log.i("SampleTestFragment", "source_id-->"+source_id+" , fav_id-->"+fav_id);
                                        }
                                        Log.i("SampleTestFragment", "++++++++++++++++++++++");
                                    }
                                }
                            }
                        });

            }
        });
    }

    /**
     * Runs one bean-based add, and a null provider does nothing. defer delays
     * getCollectionObservable until subscription, so under subscribeOn the blocking save runs on
     * the I/O scheduler; calling Observable.just directly would run the save on the click thread
     * before subscribeOn took effect. Results reach the main thread, where success stores the id
     * and any other outcome shows the entry's message.
     */
    private void addCollection(final IAddCollection addCollection) {
        if (addCollection != null) {
            Observable.defer(new Func0<Observable<ResultEntry>>() {
                @Override
                public Observable<ResultEntry> call() {
                    // The provider runs here, on the subscribeOn thread, once per subscription.
                    return Observable.just(addCollection.getCollectionObservable());
                }

            }).subscribeOn(SchedulerFactory.getIoScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResultEntry>() {
                        @Override
                        public void call(ResultEntry entry) {
                            // On success the entry's id replaces mCollectionId, so a later delete
                            // targets this collection.
                            if (entry.isSuccess()) {
                                mCollectionId = entry.getCollectionId();
                                showMessage("收藏成功");
                            } else {
                                showMessage(entry.getMessage());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Exceptions thrown by the provider, such as from the save call,
                            // arrive here and are shown as a message.
                            showMessage(throwable.getMessage());
                        }
                    });
        }

    }


    /**
     * Saves a LINK collection through the "ele_collection_save_event_sync" event with a hand-built
     * map; the main-thread callback reads result, fav_id and error from the first returned map.
     */
    private void addCollection() {
        Observable.create(new Observable.OnSubscribe<MapScriptable[]>() {
            @Override
            public void call(final Subscriber<? super MapScriptable[]> subscriber) {

                MapScriptable mapScriptable = new MapScriptable();
                mapScriptable.put("title", "标题-标题 ");
                mapScriptable.put("icon", "http://cs.example/v0.1/static/preproduction_content_cscommon/avatar/991102/991102.jpg?size=80");
                mapScriptable.put("image_url", "https://images.example/s/p/84/802e34f7488042b18a16eaed7c1b24d1.jpg");
                // The key is put with a null value rather than left out.
                mapScriptable.put("source", null);
                // This fixed source id uses the same "eLearning-e-train-" prefix as
                // E_TRAIN_COLLECT but a different id from TRAIN_ID.
                mapScriptable.put("source_id", "eLearning-e-train-cdea51e4-607b-4df5-a4d2-736ff7c19094");
                mapScriptable.put("text", "收藏主页测试跳转收藏主页测试跳转收藏主页测试");
                mapScriptable.put("content_type", "LINK");
                mapScriptable.put("link", "cmp://com.nd.sdp.component.e101-collection/collection_list");
                mapScriptable.put("link_web", "http://webfront.example/onetest/train/ee2aceea-4ad8-45b3-bdfe-1e2d818a6331");

                MapScriptable[] mapScriptableResult = AppFactory.instance()
                        .triggerEventSync(getContext(), "ele_collection_save_event_sync", mapScriptable);
                subscriber.onNext(mapScriptableResult);
            }
        })
                .subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MapScriptable[]>() {
                    @Override
                    public void call(final MapScriptable[] mapScriptableResult) {
                        if (mapScriptableResult != null && mapScriptableResult.length > 0) {
                            final boolean result = (boolean) mapScriptableResult[0].get("result");
                            // fav_id is stored even when result is false, and msg is read before
                            // the branch; e.g. a failure with error "x" shows "收藏失败--x".
                            mCollectionId = (long) mapScriptableResult[0].get("fav_id");
                            String msg = (String) mapScriptableResult[0].get("error");
                            if (result) {
                                showMessage("收藏成功--" + mCollectionId);
                            } else {
                                showMessage("收藏失败--" + msg);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        showMessage(throwable.getMessage());
                    }
                });
    }


    /**
     * Creates a full-width, wrap-height button and appends it to mRootLayout, so buttons appear
     * top to bottom in the order setupViews creates them.
     */
    private Button createButton(Context context, String text) {
        Button button = new Button(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mRootLayout.addView(button, lp);
        button.setText(text);
        // Boolean.TRUE is auto-unboxed for setAllCaps, so Latin letters in the labels show in
        // upper case while the Chinese text is unchanged.
        button.setAllCaps(Boolean.TRUE);
        return button;
    }


    /**
     * Supplies one add operation to addCollection(IAddCollection): an implementation builds the
     * bean, saves it synchronously and returns the ResultEntry, and addCollection calls it off the
     * main thread.
     */
    public interface IAddCollection {
        ResultEntry getCollectionObservable();
    }

    /**
     * Joined with E_TRAIN_COLLECT to form the source id of the link collection.
     */
    public static final String TRAIN_ID = "6fff5245-70db-4732-a9ec-78879b78a3e7";
    public static final String E_TRAIN_COLLECT = "eLearning-e-train-";

}
