/*
 * Builds a debug screen of runtime-created buttons that exercise the collection module through the
 * app factory's page routes, named events, search registration and key-value data center. onCreate
 * inflates the layout, finds the root ViewGroup, then calls createButton, and createSplitline
 * between groups, in code order, so the on-screen order follows the source order. Every button
 * that calls triggerEventSync moves that blocking call off the main thread with an RxJava
 * scheduler or a plain Thread, and some log fields of the first result map. Pages opened with
 * goPageForResult report back through onActivityResult, which reacts to one request code.
 * register, called last in onCreate, watches the module's key-value provider and copies fav_id
 * from add_fav changes into mFavId, which the delete button later sends.
 */
package com.nd.module_collections.ui.activity.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_collections.CollectionsSearchProvider;
import com.nd.module_collections.ui.activity.CollectionsTagActivity;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Activity whose whole UI is a vertical list of test buttons; each click handler builds a
 * MapScriptable payload or a page URI and hands it to AppFactory, and most results are only logged
 * under the "Alex" tag.
 */
public class CollectionDebugActivity extends CommonBaseCompatActivity {
    /**
     * Container found in onCreate that createButton and createSplitline append to; it must be
     * assigned before the first createButton call, or addView would run on a null reference.
     */
    private ViewGroup mRootLayout;
    /**
     * Favorite id taken from the latest add_fav key-value change in register; it stays null until
     * that observer has fired, and the cross-component delete button sends whatever it holds at
     * click time, null included.
     */
    private String mFavId;
    /**
     * The constructor does no setup; all view work waits for onCreate.
     */
    public CollectionDebugActivity() {
        // Boolean.FALSE unboxes to false, so the println never runs; the branch only keeps a
        // compile-time reference to ImAppFix.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Rich-text sample used by the plain rich-text save button: an HTML div with two spans and an
     * img whose src uses a dentry: scheme and carries mime, width, height, encoding, size, alt and
     * md5 attributes.
     */
    private static final String RICHTXT_MSG = "<div style=\"color:red;text-decoration:underline;\">\n" +
            "  <span>这是一段文本消息[sys:1001]</span> \n" +
            "   <img src=\"dentry://e206d268-dba1-4048-bad7-eaf05fec4668\" mime=\"jpeg\" width=\"240\" height=\"320\" encoding='zip' size=\"1201024\" alt=\"图片说明\" " +
            "md5=\"bcb31b38e4c01691881e38023dea69e9\" />\n" +
            "  <br /> <span>这是另一段文本消息</span>\n" +
            "</div>";
    /**
     * Full message JSON for the message-based save: content_type RICHTEXT, a content object
     * holding rich_text with escaped quotes and slashes, plus icon, source_id, tagview_enable and
     * title at the top level. It is parsed with JSONObject at click time, so any escaping mistake
     * here appears only as a logged JSONException.
     */
    private static final String RICHTXT_MSG_JSON = "{\"content_type\":\"RICHTEXT\",\"content\":{\"rich_text\":\"<div style=\\\"font-size:12pt;&#x20;font-family:微软雅黑;&#x20;color:#000000;\\\">" +
            "<img src=\\\"50dec5d8-e565-4f38-94a7-981c4fc209fb\\\" size=\\\"26092\\\" mime=\\\"gif\\\" width=\\\"100\\\" height=\\\"100\\\" md5=\\\"f42496f036861961579db57e65546f6e\\\" name=\\\"img.gif\\\" \\/><span>天呐，竟然正常了<\\/span><\\/div>\"},\"icon\":\"https:\\/\\/cs.example\\/v0.1\\/static\\/cscommon\\/avatar\\/952716\\/952716.jpg?size=80\",\"source_id\":\"com.nd.social.im_70854893_5685\",\"tagview_enable\":true,\"title\":\"李明\"}";

    /**
     * Sets up the whole screen; the order matters because every createButton call needs
     * mRootLayout, and register runs only after all buttons exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain a view with id rootLayout that is a ViewGroup, otherwise the
        // cast on the next line or the later addView calls fail.
        setContentView(R.layout.collections_activity_test_main);
        mRootLayout = (ViewGroup) findViewById(R.id.rootLayout);

        // Final local so the anonymous listeners and ICallBackListener implementations below can
        // pass this activity as the context for AppFactory calls.
        final Activity activity = this;
        createButton(this, "收藏列表").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(activity, "cmp://com.nd.social.collection/collection_main_page");
            }
        });

        // Fires collection_save_event asynchronously with a TEXT payload; triggerEvent returns
        // nothing here, so success or failure is not observed by this screen. Tags go in as a
        // String array of three entries.
        createButton(this, "收藏文字").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapScriptable<String, Object> param = new MapScriptable<>();
                param.put("text", "This is a text");
                param.put("icon", "https://cs-beta.example/v0.1/static/preproduction_content_cscommon/avatar/2107149139/2107149139.jpg?size=80");
                param.put("title", "title2107149139");
                param.put("content_type", "TEXT");
                param.put("source_id", "com.nd.social.im_14243646_1");
                param.put("source_uid", "123456");
                String[] tagStrs = new String[]{"测试标签1", "测试标签2", "测试标签3"};
                param.put("tags", tagStrs);
                AppFactory.instance().triggerEvent(activity, "collection_save_event", param);
            }
        });

        // Saves RICHTXT_MSG as RICHTEXT content with tagview_enable true and a source_display
        // label, through the same asynchronous save event as the text button.
        createButton(this, "收藏富文本").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapScriptable<String, Object> param = new MapScriptable<>();
                param.put("rich_text", RICHTXT_MSG);
                param.put("icon", "https://cs.example/v0.1/static/cscommon/avatar/952716/952716.jpg?size=80");
                param.put("title", "李明");
                param.put("content_type", "RICHTEXT");
                param.put("source_id", "com.nd.social.im_70854893_5685");
                param.put("tagview_enable", true);
                param.put("source_display", "新闻");
                AppFactory.instance().triggerEvent(activity, "collection_save_event", param);
            }
        });
        // Sends the whole message as one parsed JSONObject under the "message" key instead of
        // separate fields.
        createButton(this, "收藏富文本Msg").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapScriptable<String, Object> param = new MapScriptable<>();
                try {
                    // Parsing comes first; if RICHTXT_MSG_JSON is not valid JSON, the
                    // JSONException skips triggerEvent entirely and only a stack trace is printed.
                    JSONObject msg= new JSONObject(RICHTXT_MSG_JSON);
                    param.put("message", msg);
                    AppFactory.instance().triggerEvent(activity, "collection_save_event", param);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens the collection send page expecting a result; the listener supplies the request
        // code and the activity that receives the result.
        createButton(this, "收藏选择").setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                PageUri uri = new PageUri("cmp://com.nd.social.collection/collection_send_page");

                AppFactory.instance().goPageForResult(uri, new ICallBackListener() {
                    @Override
                    public int getRequestCode() {
                        // Request code 34 is not handled in onActivityResult's switch, so whatever
                        // this page returns falls through without being logged.
                        return 34;
                    }

                    @Override
                    public Activity getActivityContext() {
                        return activity;
                    }
                });
            }
        });

        // Opens the catalog page by route with no query parameters, unlike the dictionary variants
        // further down that add from, source and sort.
        createButton(this, "收藏夹").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(activity, "cmp://com.nd.social.collection/collection_catalog_page");
            }
        });

        // Same TEXT payload as the text-save button, apart from the title, but routed through
        // collection_add_event_sync_new.
        createButton(this, "跨组件访问（收藏文字）").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapScriptable<String, Object> param = new MapScriptable<>();
                param.put("text", "This is a text");
                param.put("icon", "https://cs-beta.example/v0.1/static/preproduction_content_cscommon/avatar/2107149139/2107149139.jpg?size=80");
                param.put("title", "2107149139");
                param.put("content_type", "TEXT");
                param.put("source_id", "com.nd.social.im_14243646_1");
                param.put("source_uid", "123456");
                String[] tagStrs = new String[]{"测试标签1", "测试标签2", "测试标签3"};
                param.put("tags", tagStrs);

                // Fire-and-forget trigger; the fav_id of the new entry reaches this screen only
                // indirectly, through the add_fav observer set up in register.
                AppFactory.instance().triggerEvent(activity, "collection_add_event_sync_new", param);
            }
        });

        // Deletes by the id captured in mFavId. Adding through the previous button first and
        // letting the add_fav change arrive is what fills that field; before that, the payload
        // carries a null fav_id.
        createButton(this, "跨组件访问（删除文字）").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapScriptable<String, Object> param = new MapScriptable<>();
                param.put("fav_id", mFavId);
                AppFactory.instance().triggerEvent(activity, "collection_delete_event_sync_new", param);
            }
        });
        // Reuses the main list route with tag=2 in the query string to ask for a list filtered by
        // tag.
        createButton(this, " 根据标签查询收藏列表").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(activity, "cmp://com.nd.social.collection/collection_main_page?tag=2");
            }
        });

        // Removes a favorite by a fixed fav_id passed as a Long, running the synchronous delete
        // event through RxJava.
        createButton(this, " 移除收藏（通过fav_id）").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapScriptable<String, Object> parmas = new MapScriptable<>();
                parmas.put("fav_id", 111111111L);
                // Observable.create wraps the blocking triggerEventSync; subscribeOn(io) runs
                // call() on an I/O thread and observeOn(mainThread) delivers the callbacks on the
                // UI thread.
                Observable.create(new Observable.OnSubscribe<MapScriptable[]>() {
                    @Override
                    public void call(Subscriber<? super MapScriptable[]> subscriber) {
                        // Skips the event when the subscriber has already unsubscribed before
                        // call() runs.
                        if (!subscriber.isUnsubscribed()) {
                            MapScriptable[] result = null;
                            try {
                                // triggerEventSync blocks until the handler answers and returns an
                                // array of result maps, which is why it runs off the main thread.
                                result = AppFactory.instance().triggerEventSync(activity, "collection_delete_event", parmas);
                            } catch (Exception e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }

                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapScriptable[]>() {
                    // All three callbacks are empty, so the returned array and any error are
                    // dropped after delivery.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MapScriptable[] result) {
                    }
                });
            }
        });

        // Removes a single tag from one favorite; here fav_id is a String, not the Long used by
        // the delete-by-id button.
        createButton(this, " 移除收藏标签").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapScriptable<String, Object> param = new MapScriptable<>();
                param.put("fav_id", "19085");
                // The tag goes in as one plain String under "tag", not as the array used by the
                // save payloads.
                String tagStrs = "测试标签1";
                param.put("tag", tagStrs);

                // Same io/main-thread wrapping as the delete-by-id button, but for
                // remove_favorite_tag_event.
                Observable.create(new Observable.OnSubscribe<MapScriptable[]>() {
                    @Override
                    public void call(Subscriber<? super MapScriptable[]> subscriber) {
                        if (!subscriber.isUnsubscribed()) {
                            MapScriptable[] result = null;
                            try {
                                result = AppFactory.instance().triggerEventSync(activity, "remove_favorite_tag_event", param);
                            } catch (Exception e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }

                            // The result array, possibly null, is passed to an empty onNext, so
                            // nothing about the removal is shown or logged.
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapScriptable[]>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MapScriptable[] result) {
                    }
                });
            }
        });

        // Requests the tag list with an empty parameter map on a plain background thread.
        createButton(this, " 获取标签列表").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The returned array is not kept, so this button only shows whether the
                        // event runs, through whatever the handler itself does.
                        AppFactory.instance().triggerEventSync(activity, "get_tag_list_event", new MapScriptable<String,Object>());
                    }
                }).start();


            }
        });

        // Saves a LINK item whose picture is given by an https url; image size and dimensions go
        // in as the string "0", not as numbers.
        createButton(this, "上传Link(图片以https形式)").setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                MapScriptable param = new MapScriptable();
                param.put("img_size","0");
                param.put("title","粉丝134267");
                param.put("text", "自动化测试专用图文素材");
                param.put("source_id", "com.nd.social.im_3317941_137");
                param.put("source_uid", "123456");
                param.put("link", "https://shorturl.example/yeeame");
                // link_for_web is sent verbatim, including the #uckey# token and a fixed
                // activity_id in the query string.
                param.put("link_for_web","https://activity.example/v1.0/portal/activity2/detail?activity_id=12121212&auth=#uckey#");
                param.put("img_height", "0");
                param.put("img_width", "0");
                param.put("content_type", "LINK");
                param.put("url", "https://cs-beta.example/v0.1/realUrl?dentryId=e206d268-dba1-4048-bad7-eaf05fec4668&size=120");

                AppFactory.instance().triggerEvent(activity, "collection_save_event", param);
            }
        });

        // Synchronous LINK save; unlike the previous button, the payload is built inside call(),
        // so map construction also happens on the new thread.
        createButton(this, "上传Link(图片以https形式，sync)").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Observable.create(new Observable.OnSubscribe<MapScriptable>() {
                    @Override
                    public void call(Subscriber<? super MapScriptable> subscriber) {
                        MapScriptable param = new MapScriptable();
                        param.put("img_size","0");
                        param.put("title","粉丝134267");
                        param.put("text", "自动化测试专用图文素材");
                        param.put("source_id", "com.nd.social.im_3317941_137");
                        param.put("source_uid", "com.nd.social.im_3317941_137");
                        param.put("link", "https://shorturl.example/yeeame");
                        param.put("link_title","link_title123456");
                        param.put("img_height", "0");
                        param.put("img_width", "0");
                        param.put("content_type", "LINK");
                        param.put("url", "https://cs-beta.example/v0.1/realUrl?dentryId=e206d268-dba1-4048-bad7-eaf05fec4668&size=120");

                        // The save returns an array of result maps; only element 0 is forwarded.
                        MapScriptable[] result = AppFactory.instance().triggerEventSync(activity, "collection_save_event_sync", param);
                        // A null or empty array becomes onError with a fixed message, so onNext
                        // fires only for a non-empty result.
                        if (result != null && result.length > 0) {
                            subscriber.onNext(result[0]);
                        } else {
                            subscriber.onError(new Exception("collection_save_event_sync error"));
                        }
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapScriptable>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(MapScriptable result) {
                        // Logs the new favorite's id only when the first result map has a fav_id
                        // key; other result shapes are ignored silently.
                        if (result != null && result.containsKey("fav_id")) {
                            Log.i("Alex", "collection_save_event_sync :: " + "fav_id-->" + result.get("fav_id"));
                        }
                    }
                });
            }
        });

        // Saves a FILE item synchronously, with the file described by url, dentryid, md5, size,
        // mime and filename.
        createButton(this, "FileType").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Observable.create(new Observable.OnSubscribe<MapScriptable>() {
                    @Override
                    public void call(Subscriber<? super MapScriptable> subscriber) {
                        MapScriptable param = new MapScriptable();

                        param.put("icon","https://cs-beta.example/v0.1/static/preproduction_content_cscommon/avatar/10004088/10004088.jpg?size=80&version=1437449119346");
                        param.put("title", "小助手");
                        param.put("source_id", "com.nd.social.im_3317941_137_DSDAD");
                        param.put("source_uid", "com.nd.social.im_3317941_137_DSDAD");
                        param.put("content_type", "FILE");
                        param.put("url", "https://cs-beta.example/v0.1/realUrl?dentryId=e206d268-dba1-4048-bad7-eaf05fec4668&size=120");
                        param.put("dentryid", "cc1b89fb-c543-450f-89df-e636ebe6d2d2");
                        param.put("md5", "de113530815d8eb6ff9086dc13bb430b");
                        // size is an Integer here (2048), while the LINK payloads pass numbers as
                        // strings; the handler sees whichever type is put in.
                        param.put("size", 2048);
                        param.put("mime", "jpg");
                        param.put("filename", "害你加班的bug就是我写的");

                        // Same handling as the synchronous LINK save: first map forwarded, null or
                        // empty becomes onError, and fav_id is logged on success.
                        MapScriptable[] result = AppFactory.instance().triggerEventSync(activity, "collection_save_event_sync", param);
                        if (result != null && result.length > 0) {
                            subscriber.onNext(result[0]);
                        } else {
                            subscriber.onError(new Exception("collection_save_event_sync error"));
                        }
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapScriptable>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(MapScriptable result) {
                        if (result != null && result.containsKey("fav_id")) {
                            Log.i("Alex", "collection_save_event_sync :: " + "fav_id-->" + result.get("fav_id"));
                        }
                    }
                });
            }
        });

        // LINK save whose image comes from the device: local_path is a directory and filename
        // names the file in it, replacing the url field of the https variant.
        createButton(this, "上传Link(图片以本地形式)").setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                MapScriptable param = new MapScriptable();
                param.put("img_size","0");
                param.put("title","粉丝11111");
                param.put("text", "自动化测试专用图文素材222222222");
                param.put("source_id", "com.nd.social.im_3317941_137");
                param.put("source_uid", "com.nd.social.im_3317941_137");
                param.put("link", "https://shorturl.example/yeeame");
                param.put("img_height", "0");
                param.put("img_width", "0");
                param.put("content_type", "LINK");
                param.put("local_path", "/sdcard/Pictures/Screenshots");
                param.put("filename", "03986_proximainferi_2560x1440.jpg");
                AppFactory.instance().triggerEvent(activity, "collection_save_event", param);
            }
        });


        createButton(this, "一个失败的案例").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapScriptable param=new MapScriptable<>();
                param.put("img_size","0");
                param.put("icon","https://cs-beta.example/v0.1/realUrl?path=%2Fpreproduction_content_cscommon%2Favatar%2F2107140764%2F2107140764.jpg&size=80");
                param.put("title","粉丝134267");
                param.put("text", "[发呆2][酷][大哭7][得意1][得意1][尴尬1][e喜极而泣][e眨眼][e眨眼][e喜极而泣][e害羞][e哭][e花心][e哭][e害羞][e花心][e害羞][e满足][e花心][e哭][e大笑][e眨眼][e花心][e花心][e眨眼][e大笑][e惊悚][e眨眼][e飞吻][e调皮][e飞吻][e眨眼]");
                param.put("img_mime","jpg");
                param.put("source_id","com.nd.social.im_22168472_1");
                param.put("link","cmp://com.nd.social.weibo/weiboDetailPage?id=e97e47b2-9a17-4551-b788-3546fb647780");
                param.put("img_height","100");
                param.put("link_title","快来顶我的微博");
                param.put("img_width","100");
                param.put("content_type","LINK");
                param.put("url","https://cs-beta.example/v0.1/realUrl?path=%2Fpreproduction_content_cscommon%2Favatar%2F2107156015%2F2107156015.jpg&size=80");
                AppFactory.instance().triggerEvent(activity, "collection_save_event", param);
            }
        });

        // Starts CollectionsTagActivity directly with an explicit Intent, bypassing the AppFactory
        // router.
        createButton(this, "启动标签管理页面").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CollectionDebugActivity.this, CollectionsTagActivity.class);
                startActivity(intent);
            }
        });


        // Queries favorites synchronously, filtered by two tags, a keyword, a type, source and
        // source_id, with offset 0, limit 30 and an orderby clause; the call runs on a new thread.
        createButton(this, "Test getFavoritesEventSync").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Observable.create(new Observable.OnSubscribe<MapScriptable>() {
                    @Override
                    public void call(Subscriber<? super MapScriptable> subscriber) {
                        MapScriptable params = new MapScriptable();
                        String[] tags = new String[]{"测试标签1", "测试标签2"};
                        params.put("tags", tags);
                        params.put("keyword", "测试关键字");
                        params.put("type", "IMAGE");
                        params.put("source", "android");
                        params.put("source_id", "collection_test_1234");
                        params.put("offset", 0);
                        params.put("limit", 30);
                        params.put("orderby", "create_time desc");
                        MapScriptable[] result = AppFactory.instance().triggerEventSync(activity, "collection_get_favorites_event_sync", params);
                        // A non-empty result forwards map 0; otherwise onError carries the
                        // getFavoritesEventSync message.
                        if (result != null && result.length > 0) {
                            subscriber.onNext(result[0]);
                        } else {
                            subscriber.onError(new Exception("getFavoritesEventSync error"));
                        }

                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapScriptable>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MapScriptable result) {
                        // Only the "total" entry of the first map is logged; the favorites
                        // themselves are not read.
                        if (result != null && result.containsKey("total")) {
                            Log.i("Alex", "Get timeline photos, total --> " + result.get("total"));
                        }
                    }
                });
            }
        });

        // Times one synchronous LINK save carrying link, link_web, md5 and identical source_id and
        // source_uid values.
        createButton(this, "Test save to collection sync").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Observable.create(new Observable.OnSubscribe<MapScriptable>() {
                    @Override
                    public void call(Subscriber<? super MapScriptable> subscriber) {
                        // Start time taken just before the payload is built, so the logged
                        // duration covers map building plus the blocking event.
                        long t = System.currentTimeMillis();
                        MapScriptable params = new MapScriptable();
                        params.put("icon", "https://cs-beta.example/v0.1/static/preproduction_content_cscommon/avatar/2107170337/2107170337.jpg");
                        params.put("source", "");
                        params.put("title", "wh测试3123123");
                        params.put("link", "cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=eb029d5d-2889-4698-bb9e-5d9dc3885f39");
                        params.put("link_web", "https://course-gateway.example/onetest/course/eb029d5d-2889-4698-bb9e-5d9dc3885f39");
                        params.put("text", "asdfasdf");
                        params.put("source_id", "eLearning-businesscourse_2-eb029d5d-2889-4698-bb9e-5d9dc3885f39");
                        params.put("source_uid", "eLearning-businesscourse_2-eb029d5d-2889-4698-bb9e-5d9dc3885f39");
                        params.put("md5", "c6c88524bcfd7d81d5062e8d349bad2f");
                        params.put("content_type", "LINK");
                        MapScriptable[] result = AppFactory.instance().triggerEventSync(activity, "collection_save_event_sync", params);
                        // This log line reads result[0] only when the array has an element.
                        Log.i("Alex", "Test save to collection sync :: time-->" + String.valueOf(System.currentTimeMillis() - t) + " , " + (result != null && result.length > 0 && result[0] != null ? result[0].get("result") : null));
                        // Same success and failure split as the other synchronous saves, reusing
                        // the getFavoritesEventSync error text.
                        if (result != null && result.length > 0) {
                            subscriber.onNext(result[0]);
                        } else {
                            subscriber.onError(new Exception("getFavoritesEventSync error"));
                        }

                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapScriptable>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MapScriptable result) {
                        // The onNext check looks for "total" rather than fav_id, so a result map
                        // without that key logs nothing.
                        if (result != null && result.containsKey("total")) {
                            Log.i("Alex", "Get timeline photos, total --> " + result.get("total"));
                        }
                    }
                });
            }
        });

        // Visual divider between the collection buttons above and the search buttons below.
        createSplitline(this);
        createButton(this, "注册搜索源").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the provider key "im-collection" to CollectionsSearchProvider, then
                // registers a portal "im" whose provider list holds that key, so the portal can
                // find the provider by name.
                SearchManager.INSTANCE.registerSearchProvider("im-collection", CollectionsSearchProvider.class);
                List<String> providers = new ArrayList<>();
                providers.add("im-collection");
                SearchManager.INSTANCE.registerSearchPortal("im", providers);
            }
        });
        createButton(this, "启动内容搜索界面").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches search for the "im" portal that the previous button registers; this
                // button does not register it itself.
                SearchManager.INSTANCE.startSearchActivity(CollectionDebugActivity.this, "im");
            }
        });

        // Second divider, starting the dictionary-related buttons.
        createSplitline(this);
        createButton(this, "辞书fragment").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Starts DictionarySupportTestActivity with an explicit Intent.
                intent.setClass(CollectionDebugActivity.this, DictionarySupportTestActivity.class);
                startActivity(intent);
            }
        });
        createButton(this, "辞书收藏夹").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Catalog page in dictionary mode: from=dictionary, a source name, and
                // sort=score,time passed as raw query text.
                AppFactory.instance().goPage(activity, "cmp://com.nd.social.collection/collection_catalog_page?from=dictionary&source=新编学生字典&sort=score,time");
            }
        });
        createButton(this, "辞书收藏夹弹窗").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same catalog route as above, but as a dialog page opened for a result.
                PageUri uri = new PageUri("cmp://com.nd.social.collection/collection_catalog_dialog_page?from=dictionary&source=新编学生字典&sort=score,time");
                AppFactory.instance().goPageForResult(uri, new ICallBackListener() {
                    @Override
                    public int getRequestCode() {
                        // 34952 is the one code onActivityResult handles, so a fav_id and
                        // source_id returned by this dialog get logged.
                        return 34952;
                    }

                    @Override
                    public Activity getActivityContext() {
                        return activity;
                    }
                });
            }
        });
        createButton(this, "辞书收藏内容列表").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(activity, "cmp://com.nd.social.collection/collection_dic_collection_list_page");
            }
        });
        // Adds a dictionary LINK entry whose title prefix and score come from one random index
        // letter, tagged with a single-entry array.
        createButton(this, "添加辞书收藏").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] INDEXES = new String[] {
                        "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
                };

                Random random = new Random();
                // nextInt(INDEXES.length) returns 0..26, so the label is taken from all 27 entries.
                int result = random.nextInt(INDEXES.length);
                try {
                    MapScriptable<String, Object> param = new MapScriptable<>();
                    // Both link_title and score use INDEXES[result]; for example result 3 gives
                    // the prefix "C" and score "C", keeping them in step.
                    param.put("link_title", INDEXES[result] + "不作死就不会死<sub>3</sub>");
                    param.put("text", "bu zuo si jiu bu hui si");
                    param.put("content_type", "LINK");
                    param.put("link", "https://www.baidu.com");
                    param.put("source", "com.nd.android.sdp.dictionary_123456_1");
                    param.put("score", INDEXES[result]);
                    String[] tagStrs = new String[]{"成语"};
                    param.put("tags", tagStrs);
                    // Asynchronous trigger inside try, so an exception from building or sending
                    // the payload is printed and the click does nothing else.
                    AppFactory.instance().triggerEvent(activity, "collection_add_event_sync_new", param);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Opens the catalog dialog with a prepared dictionary entry attached as the page
        // parameter, instead of saving it directly.
        createButton(this, "添加辞书收藏到收藏夹[随机数据]").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String ALPHABET = "abcdefghijklmnopqrstuvwxyz";
                // Math.random() is in [0,1), so times 26 and cast to int gives 0..25; for example
                // 0.5 gives 13, which picks 'n'.
                char s = ALPHABET.charAt((int) (Math.random() * 26));

                MapScriptable<String, Object> param = new MapScriptable<>();
                param.put("link_title", "<font face=\"Hzxy-shusongfont\">丿</font>");
                param.put("text", "<a href=\"djfklsjdfkl\">山东</a>面积、数量、力量、规模、程度等方面超过一般或超过所比较的对象");
                // score is a Character here, boxed from char, not a String as in the previous
                // button.
                param.put("score", s);
                param.put("content_type", "LINK");
                // Each of the two randomUUID calls yields its own value, so source_id and
                // source_uid get the same prefix but different suffixes, and every click produces
                // new ids.
                param.put("source_id", "com.nd.sdp.component.cmp-dictionary.10.cbfe8883-ddb2-4c99-ad9d-e1e95a62dce7.zi" + UUID.randomUUID().toString());
                param.put("source_uid", "com.nd.sdp.component.cmp-dictionary.10.cbfe8883-ddb2-4c99-ad9d-e1e95a62dce7.zi" + UUID.randomUUID().toString());
                param.put("link", "cmp://com.nd.sdp.component.cmp-dictionary/dictionary_detail_page?dict_id=10&word_id=cbfe8883-ddb2-4c99-ad9d-e1e95a62dce7&spell=zi");
                param.put("source", "新编学生字典");
                param.put("tags", new String[]{"字"});

                // Raw HashMap of dictionary-specific fields placed under extra_data; the
                // ${ref_path} prefix in the file path is sent as literal text.
                Map data = new HashMap();
                data.put("dic_spell", "dà");
                data.put("dic_spell_file_path", "${ref_path}/edu_product/esp/assets/a8d05ca0-28a9-4c53-8ff1-334dba401a56/áng.mp3");
                data.put("dic_layout_type", "dic_layout_type_001");
                param.put("extra_data", data);

                PageUri uri = new PageUri("cmp://com.nd.social.collection/collection_catalog_dialog_page?from=dictionary");
                // setParam attaches the payload to the URI so the dialog page receives it; the
                // result comes back under request code 34952.
                uri.setParam(param);
                AppFactory.instance().goPageForResult(uri, new ICallBackListener() {
                    @Override
                    public int getRequestCode() {
                        return 34952;
                    }

                    @Override
                    public Activity getActivityContext() {
                        return activity;
                    }
                });
            }
        });

        // Opens the catalog dialog in move mode, passing a target catalog_id and the favorite ids
        // as one comma-separated string.
        createButton(this, "收藏夹选择移动").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapScriptable<String, Object> params = new MapScriptable<>();
                params.put("catalog_id", "1234");
                params.put("favorite_ids", "1,2,3,4,5,6");

                PageUri uri = new PageUri("cmp://com.nd.social.collection/collection_catalog_dialog_page?from=dictionary&action=move");
                uri.setParam(params);

                AppFactory.instance().goPageForResult(uri, new ICallBackListener() {
                    @Override
                    public int getRequestCode() {
                        // Shares 34952 with the other dialog buttons, so onActivityResult logs its
                        // result the same way when both extras are present.
                        return 34952;
                    }

                    @Override
                    public Activity getActivityContext() {
                        return activity;
                    }
                });
            }
        });

        createButton(this, "收藏夹红点事件测试").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on a plain thread with a null param. The badge flag is read only when
                // "result" is a Boolean, and it defaults to false otherwise.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        MapScriptable[] result = AppFactory.instance().triggerEventSync(activity, "collection_catalog_badge_event", null);
                        // Guards against a null array, an empty array and a null first element
                        // before reading the map.
                        if (result != null && result.length > 0 && result[0] != null) {
                            MapScriptable map = result[0];
                            boolean has = false;
                            if (map.containsKey("result") && map.get("result") instanceof Boolean) {
                                has = (Boolean)map.get("result");
                            }
                            Log.i("Alex", "收藏夹红点事件测试-->" + has);
                        }
                    }
                }).start();
            }
        });

        // Logs how CommonUtils.isChineseByREG classifies six sample strings, printed
        // comma-separated in the order str1 to str6.
        createButton(this, "生僻字测试").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str1= "阿扎良";
                String str2= "绿色奥运";
                String str3 = "福娃";
                // A single character written as a Unicode escape.
                String str4= "\u4d16";
                // Mixes a Latin letter with Chinese text and ends with a space, so the check sees
                // a string that is not purely Chinese characters.
                String str5= "A组裁判员 ";
                String str6= "刑";


                Log.i("Alex", CommonUtils.isChineseByREG(str1) + " , " + CommonUtils.isChineseByREG(str2) + " , " + CommonUtils.isChineseByREG(str3)
                        + " , " + CommonUtils.isChineseByREG(str4)+ " , " + CommonUtils.isChineseByREG(str5)+ " , " + CommonUtils.isChineseByREG(str6));
            }
        });

        // Attaches the key-value observers last; until this runs, mFavId cannot be filled.
        register();
    }

    /**
     * Only request code 34952 is handled; other codes, such as 34 from the send-page button, pass
     * through after the super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 34952:
                // Logs only when the returned Intent exists and has both fav_id and source_id
                // extras; a cancelled dialog or missing extra gives no output.
                if (data != null && data.hasExtra("fav_id") && data.hasExtra("source_id")) {
                    Log.i("Alex", "onActivityResult :: CollectionsSelectCatalogDialogActivity :: fav_id-->" + data.getStringExtra("fav_id") + " , source_id-->" + data.getStringExtra("source_id"));
                }
                break;
        }
    }

    /**
     * Appends a full-width, wrap-height Button to mRootLayout and returns it so the caller can
     * attach a listener; buttons appear in call order.
     */
    private Button createButton(Context context, String title) {
        Button btn = new Button(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRootLayout.addView(btn, lp);
        btn.setText(title);
        return btn;
    }

    /**
     * Adds a full-width divider 10dp tall with 13dp margins above and below, tinted with color14
     * at half alpha, converting dp to pixels with CommonUtils.dip2px.
     */
    private View createSplitline(Context context) {
        View line = new View(context);
        line.setBackgroundColor(getResources().getColor(R.color.color14));
        line.setAlpha(0.5f);
        int margin = CommonUtils.dip2px(context, 13);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 10));
        lp.setMargins(0, margin, 0, margin);
        mRootLayout.addView(line, lp);
        return line;
    }

    /**
     * Looks up the collection module's key-value provider by module name and watches two keys; if
     * the data center has no such provider, no observers are added and mFavId stays null.
     */
    public void register(){
        IDataCenter dataCenter = AppFactory.instance().getDataCenter();
        String name="com.nd.module_collections";
        String key1="add_fav";
        String key2="del_fav";
        IKvDataProvider returnValue = dataCenter.getKvProvider(name);
        Log.e("35hwm","returnValue="+returnValue);
        if (returnValue!=null) {
            // On an add_fav change, parses the value as JSON and stores its fav_id in mFavId for
            // the delete button; a JSONException leaves the previous id in place.
            returnValue.addObserver(key1, new IKvDataObserver() {
                @Override
                public void onChange(KvDataProviderBase kvDataProvider, String key, String value) {
                    Log.e("35hwm","key="+key+"   value="+value);
                    try {
                        JSONObject jsonObject=new JSONObject(value);
                        mFavId = (String) jsonObject.get("fav_id");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // del_fav changes are only logged.
            returnValue.addObserver(key2, new IKvDataObserver() {
                @Override
                public void onChange(KvDataProviderBase kvDataProvider, String key, String value) {
                    Log.e("35hwm","key="+key+"   value="+value);
                }
            });
        }

    }
    /**
     * Builds a string of len characters, each decoded from two random bytes with the "GBk"
     * charset; len of zero or less returns an empty string.
     */
    private static String getRandomChinese(int len) {
        StringBuilder sb = new StringBuilder();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                try {
                    Random rd = new Random();
                    // nextInt(0x27) is 0..38 and nextInt(0x5D) is 0..92, so high runs 0xB0..0xD6
                    // and low runs 0xA1..0xFD.
                    int high = Math.abs(rd.nextInt(0x27)) + 0xB0;
                    int low = Math.abs(rd.nextInt(0x5D)) + 0xA1;
                    byte[] b = new byte[2];
                    // byteValue keeps the low 8 bits, so values above 0x7F become negative bytes;
                    // for example 0xB0 is stored as -80.
                    b[0] = (new Integer(high)).byteValue();
                    b[1] = (new Integer(low)).byteValue();
                    // If decoding throws, the empty catch skips that character, so the result can
                    // be shorter than len.
                    String str = new String(b, "GBk");
                    sb.append(str);
                } catch (Exception e) {
                }
            }

        }
        return sb.toString();
    }

}
