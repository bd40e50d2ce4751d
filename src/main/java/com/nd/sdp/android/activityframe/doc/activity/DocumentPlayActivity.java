/*
 * Plays a document resource as a full-screen image reader. start() passes the resource in the
 * intent extra "param_activity", which fills resVo. afterCreate then builds the reader
 * configuration and player, attaches the content listener, and starts the player. When the reader
 * starts, the content provider fetches the resource URL, builds one image page per item, and
 * stores the player data in the player's arguments under the DocumentPlayerVo class simple name.
 * The plugins read that entry back from the player arguments.
 */
package com.nd.sdp.android.activityframe.doc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.plugin.frame.PluginApplication;
import com.nd.sdp.android.activityframe.data.BaseActivity;
import com.nd.sdp.android.activityframe.sdk.api.ServiceManager;
import com.nd.sdp.android.activityframe.sdk.model.ActivityVo;
import com.nd.sdp.android.activityframe.sdk.model.DocumentPlayerVo;
import com.nd.sdp.android.activityframe.sdk.model.ImageItem;
import com.nd.sdp.android.activityframe.sdk.model.ResUrlVo;
import com.nd.sdp.android.activityframe.sdk.model.ResVo;
import com.nd.sdp.ele.android.reader.ContentProvider;
import com.nd.sdp.ele.android.reader.ReaderConfiguration;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.app.ActivityDelegate;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.Page;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 文档播放activity
 */
public class DocumentPlayActivity extends BaseActivity {

    /**
     * Filled from the intent extra under the same "param_activity" key that start() writes; the
     * content provider reads its ids and try-access settings.
     */
    @Restore("param_activity")
    private ResVo resVo;
    /**
     * Set in buildReaderPlayer and set back to null by the delegate's finish, so null marks a
     * player that has been shut down; the load callback and onBackPressed both check it.
     */
    private ReaderPlayer mReaderPlayer;
    private ReaderConfiguration mReaderConfiguration;
    private static final String PLUGIN_PATH = "e_efv_af_reader_config.xml";

    /**
     * 跳转文档播放页面
     *
     * @param context 上下文
     * @param resVo 资源信息
     */
    public static void start(Context context, ResVo resVo) {
        // Returns without opening anything when either argument is null.
        if (context == null || resVo == null) {
            return;
        }
        Intent intent = new Intent(context, DocumentPlayActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; an
        // Activity context keeps the current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("param_activity", resVo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.efv_activity_frame_reader_player;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: the player builder reads mReaderConfiguration, the listener is set on
        // mReaderPlayer, and start runs only after both exist.
        buildReaderConfiguration();
        buildReaderPlayer();
        buildReaderListener();
        startPlayer();
    }

    /**
     * 配置插件
     */
    private void buildReaderConfiguration() {
        mReaderConfiguration = new ReaderConfiguration.Builder().setPluginPath(PLUGIN_PATH).build();
    }

    /**
     * 初始化阅读器
     */
    private void buildReaderPlayer() {
        mReaderPlayer = new ReaderPlayer.Builder().setAppDelegate(new ActivityDelegate(this) {
            @Override
            public void setFullScreen(boolean isFullScreen) {
                // Leaving full screen is treated as closing, so the player is finished instead of
                // being shown inline.
                if (!isFullScreen) {
                    finish(mReaderPlayer);
                }
            }

            @Override
            public boolean isFullScreen() {
                // Always reports full screen, so the reader runs as the whole page.
                return true;
            }

            @Override
            public void finish(ReaderPlayer readerPlayer) {
                // Clearing the field after the player finishes makes onBackPressed fall through to
                // normal back handling and makes late network replies return early.
                super.finish(readerPlayer);
                mReaderPlayer = null;
            }
        }).setConfiguration(mReaderConfiguration)
                .setContainerId(R.id.fl_player)
                .build();
    }

    /**
     * 初始化监听器
     */
    private void buildReaderListener() {
        mReaderPlayer.setOnApplicationListener(new PluginApplication.OnApplicationListener<ReaderPlayer>() {
            @Override
            public void onApplicationStart(ReaderPlayer readerPlayer) {
                // Content is supplied on demand: the reader calls load, and the listener receives
                // start, failure or the finished Document.
                readerPlayer.open(new ContentProvider() {
                    @Override
                    public void load(final OnDocLoadingListener onContentLoadingListener) {
                        // Without activity data there are no ids to request, so loading fails at
                        // once and no network call is made.
                        if (resVo == null || resVo.getActivityVo() == null) {
                            onContentLoadingListener.onDocLoadingFailed(new Exception());
                            return;
                        }
                        final ActivityVo activityVo = resVo.getActivityVo();
                        // The request is made on the IO scheduler and observed on the main thread,
                        // so the callbacks below can touch the player.
                        ServiceManager.getResGateWayApi()
                                .getResUrl(activityVo.getContainerId(), activityVo.getResourceId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<ResUrlVo>() {
                                    @Override
                                    public void call(ResUrlVo resUrlVo) {
                                        // The player may have been finished while the request was
                                        // pending; in that case the reply is dropped and the
                                        // listener is not called.
                                        if (mReaderPlayer == null) {
                                            return;
                                        }
                                        // The start signal is sent only after the reply arrives,
                                        // before any of the checks below.
                                        onContentLoadingListener.onDocLoadingStart();
                                        if (resUrlVo == null) {
                                            onContentLoadingListener.onDocLoadingFailed(new Exception());
                                            return;
                                        }
                                        // Each image becomes one page, numbered from 0 in list
                                        // order; for example, three images give pages 0, 1 and 2.
                                        // A missing image list leaves the document with no pages.
                                        Document document = new Document(resUrlVo.getTitle());
                                        document.setDocType(Document.Type.IMAGE);
                                        if (resUrlVo.getPlayInfo() != null
                                                && resUrlVo.getPlayInfo().getDocumentPlayer() != null
                                                && resUrlVo.getPlayInfo().getDocumentPlayer().getImageList() != null) {
                                            List<ImageItem> imageList = resUrlVo.getPlayInfo().getDocumentPlayer().getImageList();
                                            for (int i = 0; i < imageList.size(); i++) {
                                                Page page = new Page();
                                                page.setNumber(i);
                                                page.setPageUrl(imageList.get(i).getSrc());
                                                document.addPage(page);
                                            }
                                        }
                                        // Read outside the null check above; a reply without
                                        // play info or document player fails loading here.
                                        DocumentPlayerVo documentPlayer = resUrlVo.getPlayInfo() != null
                                                ? resUrlVo.getPlayInfo().getDocumentPlayer() : null;
                                        if (documentPlayer == null) {
                                            onContentLoadingListener.onDocLoadingFailed(new Exception());
                                            return;
                                        }
                                        // Any existing arguments bundle is reused so its other
                                        // entries are kept.
                                        Bundle args = mReaderPlayer.getArguments();
                                        if (args == null) {
                                            args = new Bundle();
                                        }
                                        // The experience position is replaced by the allowed page
                                        // value only when the access type is "try_access" and the
                                        // try setting is present, enabled and has a page;
                                        // otherwise the value from the reply stays.
                                        if ("try_access".equals(activityVo.getAccessType())
                                                && activityVo.getActivitySetting() != null
                                                && activityVo.getActivitySetting().getTrySetting() != null
                                                && activityVo.getActivitySetting().getTrySetting().getPage() != null
                                                && activityVo.getActivitySetting().getTrySetting().isEnable()) {
                                            documentPlayer.setExperiencePos(activityVo.getActivitySetting().getTrySetting().getPage().getAllowValue());
                                        }
                                        // Ids from the launch data are copied onto the player
                                        // data; for example, the activity instance id is what the
                                        // report plugin uses for its session.
                                        documentPlayer.setResourceId(activityVo.getResourceId());
                                        documentPlayer.setContextId(resVo.getContextId());
                                        documentPlayer.setActivityInstanceId(resVo.getActivityInstanceId());
                                        args.putSerializable(DocumentPlayerVo.class.getSimpleName(), documentPlayer);
                                        mReaderPlayer.setArguments(args);
                                        // The arguments are set before completion is signalled, so
                                        // code that reads them on completion finds the updated
                                        // entry.
                                        onContentLoadingListener.onDocLoadingComplete(document);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(final Throwable throwable) {
                                        // Errors are delivered 100 ms later on the main looper,
                                        // wrapped in a new Exception that carries only the
                                        // throwable's message.
                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                onContentLoadingListener.onDocLoadingFailed(new Exception(throwable.getMessage()));
                                            }
                                        }, 100);
                                    }
                                });
                    }
                });
            }

            @Override
            public void onApplicationStop(ReaderPlayer readerPlayer) {
            }
        });
    }

    /**
     * 开始播放
     */
    private void startPlayer() {
        mReaderPlayer.setGrayFilterOpen(false);
        mReaderPlayer.start();
    }

    @Override
    public void onBackPressed() {
        // While the player is alive, back finishes the player, which clears the field through the
        // delegate; once the field is null, back closes the activity normally.
        if (mReaderPlayer != null) {
            mReaderPlayer.finish();
        } else {
            super.onBackPressed();
        }
    }
}
